/*
 * Bundles several small callbacks in one class: a scroll callback, a LiveData observer, a
 * popup-menu click listener and a background action, each reached through the interface method the
 * caller invokes. The constructor stores target and payload untyped, and each method casts them to
 * what it needs. smoothScrollToTask() and onMenuItemClick() read no type and handle one pairing
 * each: a RecyclerView with an Integer position, and a ListPickerDialog with a list of NavItem.
 */
package app.tasks;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import async.Action;
import async.ScrollCallback;
import data.AppDatabase;
import dao.AppDatabase2;
import app.repo.TasksViewModel;
import app.todo.ui.EditTaskFragment;
import app.todo.ui.ManageFragment;
import app.ui.AddListDialogFragment;
import io.github.welvotec.todo.ui.fragments.TasksFragment;
import model.NavItem;
import app.ui.ListItemCallback;
import app.common.ListPickerDialog;
import repository.TaskRepository;
import app.data.statement.RoomDatabaseBase;
import app.tasklist.TaskAdapter;
import tasklist.TaskDragCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Behavior depends on type. In onChanged(), 4 fills the edit screen's list row, 5 opens the list dialog
 * for a position and any other type applies a show-completed flag. In run(), 0 writes through AppDatabase and any other type through
 * AppDatabase2. target and payload are cast to match the type, so a mismatched pair fails with
 * ClassCastException.
 */
public final class TaskCallback implements Action, PopupMenu.OnMenuItemClickListener, Observer, ScrollCallback {
    /**
     * Selects the branch in onChanged() and run(); the other two methods ignore it.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public TaskCallback(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // ScrollCallback
    public final void smoothScrollToTask() {
        RecyclerView recyclerView = (RecyclerView) target;
        Integer num = (Integer) payload;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Both are adapter positions of the edge rows that are at least partly visible.
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        // Example: with rows 10 to 20 visible, targets 6 to 9 and 21 to 24 are scrolled to.
        // Visible targets and ones farther away are left alone.
        // Only scroll when the target is within five rows outside the visible range
        if ((firstVisible - 5 < num.intValue() && num.intValue() < firstVisible) || (lastVisible + 5 > num.intValue() && num.intValue() > lastVisible)) {
            int intValue = num.intValue();
            recyclerView.smoothScrollToPosition(intValue);
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Object payload = this.payload;
        switch (type) {
            case 4:
                EditTaskFragment editTaskFragment = (EditTaskFragment) target;
                View view = (View) payload;
                List list = (List) value;
                // A null list leaves the fragment's stored lists and the list row as they were.
                if (list == null) {
                    int ZERO_FLAG = EditTaskFragment.ZERO_FLAG;
                    editTaskFragment.getClass();
                    return;
                }
                editTaskFragment.lists = list;
                // With listId -1 the new lists are stored, but the row's visibility and text are
                // left unchanged.
                if (editTaskFragment.item.listId == -1) {
                    return;
                }
                // The row is made visible before the name search, so if no NavItem id matches, it
                // shows whatever text it already had. The loop does not stop at a match; with
                // duplicate ids, the last one's name is kept.
                view.setVisibility(View.VISIBLE);
                for (NavItem navItem : (List<NavItem>) list) {
                    if (editTaskFragment.item.listId == navItem.id) {
                        editTaskFragment.listText.setText(navItem.name);
                    }
                }
                return;
            case 5:
                // A tap on a row of the list manager opens the list dialog on a copy of that list.
                int position = (Integer) value;
                // The Integer value indexes the view model's lists, so a position outside that
                // list throws.
                NavItem chosen = (NavItem) ((TasksViewModel) payload).getLists().get(position);
                // The dialog gets a separate NavItem, so setting fields on it does not change the
                // item held in the view model's list.
                NavItem copy = new NavItem(chosen.color, chosen.name, chosen.id);
                copy.position = chosen.position;
                copy.removeFromAll = chosen.removeFromAll;
                Bundle arguments = new Bundle();
                // The dialog receives the list under "list" and its row under "pos".
                arguments.putParcelable("list", copy);
                arguments.putInt("pos", position);
                AddListDialogFragment dialog = new AddListDialogFragment();
                dialog.setArguments(arguments);
                dialog.show(((ManageFragment) target).getParentFragmentManager(), "Edit list");
                return;
            default:
                // The same Boolean is stored in both the drag callback and the adapter, which
                // keeps the two in step.
                TaskAdapter taskAdapter = (TaskAdapter) payload;
                Boolean showCompletedTasks = (Boolean) value;
                ((TaskDragCallback) target).showCompletedFlag = showCompletedTasks;
                taskAdapter.showCompleted = showCompletedTasks;
                return;
        }
    }

    @Override // PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        ListPickerDialog listMenuController = (ListPickerDialog) target;
        List list = (List) payload;
        listMenuController.getClass();
        // Every NavItem whose id equals the clicked menu item's id is passed to the listener.
        // Duplicate ids trigger it more than once, and nothing is sent while the listener is null.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            NavItem navItem = (NavItem) it.next();
            if (navItem.id == item.getItemId()) {
                ListItemCallback listItemCallback = listMenuController.listener;
                if (listItemCallback == null) {
                    continue;
                } else {
                    listItemCallback.onListChosen(navItem);
                }
            }
        }
        // Returning true reports the click as handled, whether or not a list matched.
        return true;
    }

    @Override // Action
    public final void run() {
        Object payload = this.payload;
        switch (type) {
            case 0:
                TaskRepository taskRepository = (TaskRepository) target;
                List list = (List) payload;
                AppDatabase appDatabase = (AppDatabase) taskRepository.source;
                RoomDatabaseBase roomDatabaseBase = appDatabase.database;
                roomDatabaseBase.assertNotSuspendingTransaction();
                // Both branches do the same batch update: handleAll writes every item of the list
                // inside one transaction, and setTransactionSuccessful is reached only if
                // handleAll returns.
                roomDatabaseBase.beginTransaction();
                try {
                    appDatabase.updateAdapter.handleAll(list);
                    roomDatabaseBase.setTransactionSuccessful();
                    return;
                } finally {
                    // The return inside try does not skip this; endTransaction runs after success
                    // and after a throw.
                    roomDatabaseBase.endTransaction();
                }
            default:
                TaskRepository repository2 = (TaskRepository) target;
                List tasks = (List) payload;
                AppDatabase2 appDatabase2 = (AppDatabase2) repository2.source;
                RoomDatabaseBase roomDatabaseBase2 = appDatabase2.db;
                roomDatabaseBase2.assertNotSuspendingTransaction();
                roomDatabaseBase2.beginTransaction();
                try {
                    appDatabase2.updateAdapter.handleAll(tasks);
                    roomDatabaseBase2.setTransactionSuccessful();
                    return;
                } finally {
                    roomDatabaseBase2.endTransaction();
                }
        }
    }
}
