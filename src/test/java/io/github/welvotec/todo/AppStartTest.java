/*
 * Checks what a first start of MainActivity shows for data that is already stored. One list and
 * two tasks are written through TestSupport before the activity is built, so they exist when the
 * screen first loads. Rows are then read back from the task list and the drawer with rowText. The
 * group headers that TaskListSupport.buildGroupHeaders gives for dates two to fifteen days ahead
 * are compared with a week rule that the test works out for itself.
 */
package io.github.welvotec.todo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tasklist.TaskAdapter;

import common.TaskListSupport;

import io.github.welvotec.todo.ui.activities.MainActivity;

import model.NavItem;
import model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Works only for rows that have been laid out, because findViewHolderForAdapterPosition
     * returns null for any other row. The cast assumes textId names a TextView inside that row.
     */
    static String rowText(RecyclerView list, int position, int textId) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void showsStoredTasksUnderHeadersAndListsInTheDrawer() {
        long today = TaskListSupport.todayMillis();
        // The data goes in before the activity is built, so this checks the first load and not a
        // later refresh.
        NavItem work = TestSupport.addList("Work", 0xFFE53935, false);
        TestSupport.addTask("Call Bob", -1, 0, false);
        TestSupport.addTask("Buy milk", work.id, today, false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();

        assertEquals("All", activity.getSupportActionBar().getTitle().toString());
        RecyclerView tasks = activity.findViewById(R.id.recycler_view);
        // The count is 2 for the two tasks, so headers are not counted as adapter items.
        assertEquals(2, tasks.getAdapter().getItemCount());
        // The task dated today sorts above the undated one, and headers.get(n) gives the header of
        // group n in that order.
        assertEquals("Buy milk", rowText(tasks, 0, R.id.task_text));
        assertEquals("Call Bob", rowText(tasks, 1, R.id.task_text));
        TaskAdapter adapter = (TaskAdapter) tasks.getAdapter();
        assertEquals("Today", adapter.headers.get(0));
        assertEquals("No date", adapter.headers.get(1));
        // This week runs up to next Monday, next week holds the seven days from it.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // Worked example: on a Thursday, next Monday is four days ahead. Day 2, Saturday, gives
        // "This week". Days 4 to 10 give "Next week", and days 11 to 15 give "Later". On a Monday,
        // next() skips today and lands seven days on.
        for (int day = 2; day < 16; day++) {
            LocalDate date = LocalDate.now().plusDays(day);
            Task task = new Task();
            task.date = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            String group = date.isBefore(monday) ? "This week" : date.isBefore(monday.plusDays(7)) ? "Next week" : "Later";
            // The date string is the assertion message, so a failure names the day that was
            // grouped wrongly.
            assertEquals(date.toString(), group, TaskListSupport.buildGroupHeaders(activity, List.of(task), false).get(0));
        }

        RecyclerView drawer = activity.findViewById(R.id.nav_recycler);
        // The three rows are the fixed All row, one row for each stored list, and the Add list row
        // last.
        assertEquals(3, drawer.getAdapter().getItemCount());
        assertEquals("All", rowText(drawer, 0, R.id.list_text_view));
        assertEquals("Work", rowText(drawer, 1, R.id.list_text_view));
        assertEquals("Add list", rowText(drawer, 2, R.id.list_text_view));
    }
}
