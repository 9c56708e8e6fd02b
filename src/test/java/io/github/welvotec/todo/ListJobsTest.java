/*
 * Drives the drawer, the add-list dialog and the manage-lists screen of a live MainActivity, then
 * reads the stored lists back through TaskNotifier. Each test seeds its data first and then calls
 * open(). The test reaches into widgets, view holders and callbacks directly, and uses reflection
 * on LiveData internals.
 */
package io.github.welvotec.todo;

import android.app.Dialog;
import android.view.Window;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.NavDragCallback;
import app.nav.NavAdapter;
import app.swipe.SwipeCallback;
import app.tasklist.TaskAdapter;
import app.adapters.ListsAdapter;
import app.tasks.DeleteTaskAction;
import app.tasks.TaskNotifier;
import app.todo.ui.ManageFragment;

import common.TaskListSupport;

import io.github.welvotec.todo.ui.activities.MainActivity;

import java.lang.reflect.Field;
import java.util.List;

import model.NavItem;
import model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import repository.TaskRepository;

import settings.SettingsRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
    /**
     * Stays null until open() is called, so the helpers below may only run after it.
     */
    MainActivity activity;

    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
    }

    RecyclerView drawer() {
        return activity.findViewById(R.id.nav_recycler);
    }

    /**
     * Reads the lists from storage, not from the drawer, so the assertions check what was saved.
     */
    List<NavItem> storedLists() {
        return (List<NavItem>) new TaskNotifier(0, new TaskRepository(1)).call();
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Returns the fragment added last, which here is the screen on top. It throws if the manager
     * holds no fragments.
     */
    Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void choosingAListInTheDrawerShowsItsTasks() {
        NavItem work = TestSupport.addList("Work", 0xFFE53935, false);
        TestSupport.addTask("at work", work.id, 0, false);
        TestSupport.addTask("anywhere", -1, 0, false);
        open();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // The false argument opens the drawer without animation. The same edge constant is used
        // again below to check its state.
        drawerLayout.openDrawer(8388611, false);
        // Back must close the open drawer and not finish the activity. Without that, the
        // isFinishing check would fail.
        activity.onBackPressed();
        TestSupport.animate(activity);
        assertFalse("back closes the drawer first", drawerLayout.isDrawerOpen(8388611));
        assertFalse(activity.isFinishing());

        // Position 0 is the fixed All row, so position 1 is the Work list.
        drawer().findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.settle();
        assertEquals("Work", title());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The preference stores the list's id under the key "list_position", not its row index.
        assertEquals(work.id, SettingsRepository.getInstance(activity).preferences.sharedPreferences.getInt("list_position", -1));
        // A second activity built from the same preferences must restore the Work title.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("Work", restarted.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.fab).performClick();
        TestSupport.settle();
        ((EditText) activity.findViewById(R.id.add_todo_text)).setText("also at work");
        activity.findViewById(R.id.send_button).performClick();
        TestSupport.settle();
        // The task added while Work is shown goes into Work, giving two tasks there.
        assertEquals(2, ((List<Task>) new app.tasks.TaskListJob(work.id, new TaskRepository(2)).call()).size());

        drawer().findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        assertEquals("All", title());
        // All shows the two Work tasks plus the one with no list, because Work was added without
        // the flag that hides it from All.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void draggingListsReordersThemButNotTheFixedRows() {
        TestSupport.addList("A", 1, false);
        TestSupport.addList("B", 2, false);
        TestSupport.addList("C", 3, false);
        open();
        NavDragCallback drag = new NavDragCallback((NavAdapter) drawer().getAdapter());
        // The All row at position 0 and the Add list row at position 4 (after three lists) both
        // return no movement flags, so neither can be dragged.
        assertEquals(0, drag.getMovementFlags(drawer(), drawer().findViewHolderForAdapterPosition(0)));
        assertEquals(0, drag.getMovementFlags(drawer(), drawer().findViewHolderForAdapterPosition(4)));
        // Dropping C (position 3) onto B (position 2) swaps the two, and the stored order becomes
        // A, C, B.
        drag.onMove(drawer(), drawer().findViewHolderForAdapterPosition(3), drawer().findViewHolderForAdapterPosition(2));
        TestSupport.settle();
        List<NavItem> lists = storedLists();
        assertEquals("A", lists.get(0).name);
        assertEquals("C", lists.get(1).name);
        assertEquals("B", lists.get(2).name);
    }

    @Test
    public void addsAListFromTheDialog() throws Exception {
        open();
        // With no lists stored, position 1 is the Add list row, and clicking it opens the dialog.
        drawer().findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.add_list_dialog_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // An empty name shows a toast and keeps the dialog open instead of saving.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.add_list_dialog_no_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.text_list_name)).setText("Garden");
        ((android.view.ViewGroup) dialog.findViewById(R.id.colors_container)).getChildAt(2).performClick();
        // This ticks the same flag that hides a list's tasks from All, which is read back below as
        // removeFromAll.
        dialog.findViewById(R.id.item_remove_from_all).performClick();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertFalse(dialog.isShowing());
        NavItem garden = storedLists().get(0);
        assertEquals("Garden", garden.name);
        // The swatch at index 2 maps to entry 2 of the list_colors array.
        assertEquals(activity.getResources().getIntArray(R.array.list_colors)[2], garden.color);
        assertTrue(garden.removeFromAll);
        assertEquals("Garden", ((TextView) drawer().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_text_view)).getText().toString());
        // The new lists reach the task list without adding another observer of its tasks.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        TaskAdapter tasks = (TaskAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Exactly one observer means the screen kept its existing subscription after the list was
        // added.
        assertEquals(1, ((SafeIterableMap) observers.get(tasks.dataSource.visibleTasksLive)).size());
    }

    @Test
    public void managesListsEditingAndDeletingWithTheirTasks() {
        NavItem home = TestSupport.addList("Home", 1, false);
        Task chore = TestSupport.addTask("chore", home.id, 0, false);
        open();
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_item_manage_list));
        TestSupport.settle();
        ManageFragment manager = (ManageFragment) top();
        RecyclerView rows = manager.getView().findViewById(R.id.recycler_view);
        // Clicking a row opens the edit dialog with the list's current name already filled in.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Home", ((EditText) edit.findViewById(R.id.text_list_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.text_list_name)).setText("House");
        edit.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("House", storedLists().get(0).name);

        // The swipe callback is called directly with direction 0, and the confirmation dialog's
        // positive button is pressed below.
        new SwipeCallback((ListsAdapter) rows.getAdapter()).onSwiped(rows.findViewHolderForAdapterPosition(0), 0);
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertTrue(storedLists().isEmpty());
        // DeleteTaskAction returns null here because the list's task was deleted along with the
        // list.
        assertNull(new DeleteTaskAction(new TaskRepository(2), chore.id).call());
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
