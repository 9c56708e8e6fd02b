/*
 * Exercises the task screens of a live MainActivity: the add overlay, the editor, dragging,
 * swiping with undo, configuration changes and the scroll-linked add button. The controller is
 * kept so that tests can recreate or rotate the same activity. Results are checked in storage
 * through DeleteTaskAction and FinishTaskAction, and on screen through the adapter's rows and
 * headers.
 */
package io.github.welvotec.todo;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ColorDialogFragment;
import app.tasklist.TaskAdapter;
import app.tasks.DeleteTaskAction;
import app.tasks.FinishTaskAction;
import app.todo.ui.AddTaskFragment;
import app.todo.ui.EditTaskFragment;

import com.google.android.material.snackbar.Snackbar;

import common.TaskListSupport;

import io.github.welvotec.todo.ui.activities.MainActivity;
import io.github.welvotec.todo.ui.fragments.TasksFragment;

import java.util.List;

import model.NavItem;
import model.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import repository.TaskRepository;

import tasklist.TaskDragCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    static final long DAY = 86400000L;
    /**
     * Kept so tests can call recreate or configurationChange on the same activity. After either
     * call, activity must be read from it again.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    long today;

    @Before
    public void start() {
        // Today's midnight is fixed before each test, so dates compare as exact millisecond
        // values.
        today = TaskListSupport.todayMillis();
    }

    void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestSupport.settle();
    }

    RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Returns the stored task for the id, or null once it has been deleted.
     */
    Task stored(int id) {
        return (Task) new DeleteTaskAction(new TaskRepository(2), id).call();
    }

    Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /**
     * Returns the tasks of the All query, read straight from storage.
     */
    List<Task> all() {
        return (List<Task>) new FinishTaskAction(new TaskRepository(2)).call();
    }

    @Test
    public void addsATaskWithADateAndListFromTheOverlay() {
        NavItem work = TestSupport.addList("Work", 1, false);
        open();
        activity.findViewById(R.id.fab).performClick();
        TestSupport.settle();
        assertTrue(top() instanceof AddTaskFragment);

        activity.findViewById(R.id.send_button).performClick();
        TestSupport.settle();
        // Sending empty text saves nothing and leaves the overlay open.
        assertTrue("empty text saves nothing", all().isEmpty());
        assertTrue(top() instanceof AddTaskFragment);

        ((EditText) activity.findViewById(R.id.add_todo_text)).setText("  Water plants ");
        activity.findViewById(R.id.calendar_button).performClick();
        TestSupport.choose("Tomorrow");
        activity.findViewById(R.id.lists_button).performClick();
        TestSupport.choose("Work");
        activity.findViewById(R.id.send_button).performClick();
        TestSupport.settle();

        Task task = all().get(0);
        // The spaces around the typed text are trimmed before saving.
        assertEquals("Water plants", task.text);
        assertEquals(today + DAY, task.date);
        assertEquals(work.id, task.listId);
        // A new task's order equals its id, so the task added later sorts higher.
        assertEquals(task.id, task.order);
        assertFalse(top() instanceof AddTaskFragment);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Tomorrow", ((TaskAdapter) list().getAdapter()).headers.get(0));
    }

    @Test
    public void theDraftSurvivesRecreationAndBackClosesTheOverlay() {
        open();
        activity.findViewById(R.id.fab).performClick();
        TestSupport.settle();
        ((EditText) activity.findViewById(R.id.add_todo_text)).setText("Draft");
        controller.recreate();
        activity = controller.get();
        TestSupport.settle();
        assertEquals("Draft", ((AddTaskFragment) top()).task.text);
        assertEquals("Draft", ((EditText) activity.findViewById(R.id.add_todo_text)).getText().toString());

        activity.onBackPressed();
        TestSupport.settle();
        assertFalse(top() instanceof AddTaskFragment);
    }

    @Test
    public void theReminderButtonAsksForTheNotificationPermissionFirst() {
        open();
        activity.findViewById(R.id.fab).performClick();
        TestSupport.settle();
        // Without the permission, the first click only requests POST_NOTIFICATIONS and shows no
        // choices.
        activity.findViewById(R.id.alarm_button).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.findViewById(R.id.alarm_button).performClick();
        TestSupport.choose(activity.getString(R.string.action_in_the_morning));
        // "In the morning" stores 8 × 60 = 480 minutes.
        assertEquals(8 * 60, ((AddTaskFragment) top()).task.remind);
    }

    @Test
    public void finishesReordersAndDeletesRows() {
        Task first = TestSupport.addTask("first", -1, today, false);
        Task second = TestSupport.addTask("second", -1, today, false);
        TestSupport.addTask("later", -1, today + DAY, false);
        open();
        // Higher order comes first.
        assertEquals("second", ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_text)).getText());

        TaskDragCallback drag = new TaskDragCallback((TaskAdapter) list().getAdapter());
        // Moving row 0 (second) onto row 1 (first) swaps them, so first now has the higher order.
        drag.onMove(list(), list().findViewHolderForAdapterPosition(0), list().findViewHolderForAdapterPosition(1));
        TestSupport.settle();
        assertTrue(stored(first.id).order > stored(second.id).order);

        // After the swap, row 1 holds second, and ticking its box marks it finished.
        list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.finishedCheckBox).performClick();
        TestSupport.settle();
        assertTrue(stored(second.id).finished);
        // Dropped onto a task of another day, a task takes that task's date and finished state.
        drag.onMove(list(), list().findViewHolderForAdapterPosition(1), list().findViewHolderForAdapterPosition(2));
        TestSupport.settle();
        assertEquals(today + DAY, stored(second.id).date);
        assertFalse(stored(second.id).finished);

        // Swiping deletes first, which is now at row 0. The snackbar's action then restores it,
        // and the row count goes from 2 back to 3.
        drag.onSwiped(list().findViewHolderForAdapterPosition(0), 0);
        TestSupport.settle();
        assertNull(stored(first.id));
        assertEquals(2, list().getAdapter().getItemCount());
        Snackbar.SnackbarLayout bar = (Snackbar.SnackbarLayout) TestSupport.findSnackbar(activity.getWindow().getDecorView());
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        TestSupport.settle();
        assertNotNull(stored(first.id));
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void aTaskDraggedUpIntoAnotherDayIsStoredWhereItWasDropped() {
        Task a = TestSupport.addTask("a", -1, today, false);
        Task b = TestSupport.addTask("b", -1, today, false);
        Task c = TestSupport.addTask("c", -1, today + DAY, false);
        open();
        // Shown as b, a, c; c is dropped onto a, between b and a.
        new TaskDragCallback((TaskAdapter) list().getAdapter()).onMove(list(), list().findViewHolderForAdapterPosition(2), list().findViewHolderForAdapterPosition(1));
        TestSupport.settle();
        // c takes the date of the day it was dropped into.
        assertEquals(today, stored(c.id).date);
        // c's order is placed between b and a, matching the spot where it was dropped.
        assertTrue(stored(b.id).order > stored(c.id).order);
        assertTrue(stored(c.id).order > stored(a.id).order);
    }

    @Test
    public void editsATaskAndSavesItFromTheMenu() {
        Task task = TestSupport.addTask("Old text", -1, today, false);
        open();
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        EditTaskFragment editor = (EditTaskFragment) top();
        // A task with no color shows a swatch of 0x66 alpha.
        assertEquals(0x66, Color.alpha(((ColorDrawable) editor.colorView.getDrawable()).getColor()), 1);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("New text");
        // The fixed row sets pinned, and the task then sits under a "Fixed" header.
        activity.findViewById(R.id.item_fixed).performClick();
        activity.findViewById(R.id.item_color).performClick();
        TestSupport.settle();
        // The color dialog is found by its tag. Its second swatch maps to entry 1 of list_colors.
        ColorDialogFragment colors = (ColorDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color_dialog");
        ((ViewGroup) colors.getDialog().findViewById(R.id.color_row)).getChildAt(1).performClick();
        TestSupport.settle();
        int second = activity.getResources().getIntArray(R.array.list_colors)[1];
        assertEquals(second, editor.item.color);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        TestSupport.settle();
        assertEquals("New text", stored(task.id).text);
        assertTrue(stored(task.id).pinned);
        assertEquals(second, stored(task.id).color);
        assertFalse(top() instanceof EditTaskFragment);
        assertEquals("Fixed", ((TaskAdapter) list().getAdapter()).headers.get(0));

        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("");
        activity.onBackPressed();
        TestSupport.settle();
        assertEquals("New text", stored(task.id).text);
        assertEquals(activity.getString(R.string.fragment_edit_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingKeepsTheOpenScreenItsEditsAndTheTitle() {
        NavItem work = TestSupport.addList("Work", 1, false);
        TestSupport.addTask("Old text", work.id, today, false);
        open();
        ((RecyclerView) activity.findViewById(R.id.nav_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.settle();
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Unsaved");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity is read from the controller again, because the configuration change may
        // have replaced it.
        controller.configurationChange(landscape);
        activity = controller.get();
        TestSupport.settle();
        assertTrue(top() instanceof EditTaskFragment);
        assertEquals("Unsaved", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
        assertEquals("Work", activity.getSupportActionBar().getTitle().toString());

        activity.onBackPressed();
        TestSupport.settle();
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_item_settings));
        TestSupport.settle();
        Fragment settings = top();
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        TestSupport.settle();
        // Fragment.equals compares identity, so the same settings fragment must still be on top
        // after rotating back.
        assertEquals(settings, top());
        assertNotNull(activity.findViewById(R.id.item_sort_in_reverse));
    }

    @Test
    public void theAddButtonHidesWhileTheListScrollsDownAndComesBack() {
        open();
        TasksFragment tasks = (TasksFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tasks_fragment);
        // Two scrolls down of 30 pixels each hide the add button as INVISIBLE. Two scrolls back up
        // show it again with no vertical offset.
        tasks.scrollListener.onScrolled(list(), 0, 30);
        tasks.scrollListener.onScrolled(list(), 0, 30);
        TestSupport.settle();
        assertEquals(View.INVISIBLE, tasks.fab.getVisibility());
        tasks.scrollListener.onScrolled(list(), 0, -30);
        tasks.scrollListener.onScrolled(list(), 0, -30);
        TestSupport.settle();
        assertEquals(View.VISIBLE, tasks.fab.getVisibility());
        assertEquals(0f, tasks.fab.getTranslationY(), 0f);
    }
}
