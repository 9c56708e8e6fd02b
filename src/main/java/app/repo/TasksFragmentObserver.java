/*
 * One class serves three callback roles, and each role casts the three Object fields to different
 * types. As a LiveData observer it casts them to TasksFragment, TaskAdapter and TasksViewModel,
 * stores the groups and rebinds the visible-task observer. As an async Consumer of a new id it
 * casts them to Task, List and TasksViewModel, finds where the task belongs in the visible list
 * and inserts it. As a menu listener it casts them to TimeOfDay, Context and AlarmPopup and turns
 * the chosen item into a TimeOfDay for the popup's callback.
 */
package app.repo;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.appcompat.widget.PopupMenu;

import async.Consumer;

import common.TaskListSupport;

import picker.AlarmPopup;

import io.github.welvotec.todo.R;
import io.github.welvotec.todo.ui.fragments.TasksFragment;

import java.util.List;

import model.NavItem;
import model.Task;

import app.tasklist.TaskAdapter;
import app.tasklist.TasksObserver;

import app.ui.TimeSetCallback;
import app.ui.TimeSetListener;

import util.TimeOfDay;

public final class TasksFragmentObserver implements Consumer, PopupMenu.OnMenuItemClickListener, Observer {

    public final Object adapter;
    public final Object fragment;
    public final Object viewModel;

    public TasksFragmentObserver(TasksFragment fragment, TaskAdapter adapter, TasksViewModel viewModel) {

        this.fragment = fragment;
        this.adapter = adapter;
        this.viewModel = viewModel;

    }

    /**
     * viewModel comes first here, unlike in the typed constructor. A field of the wrong type fails
     * with ClassCastException only when the role's method casts it.
     */
    public TasksFragmentObserver(Object viewModel, Object fragment, Object adapter) {

        this.viewModel = viewModel;
        this.fragment = fragment;
        this.adapter = adapter;

    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {

        TasksFragment  tasksFragment;
        TaskAdapter    adapter;
        TasksViewModel viewModel;

        tasksFragment = (TasksFragment)  this.fragment;
        adapter = (TaskAdapter) this.adapter;
        viewModel = (TasksViewModel) this.viewModel;

        List groups = (List) value;

        tasksFragment.getClass();

        // The adapter is refreshed only when its items are already set, so a groups update that
        // arrives before any tasks is just stored.
        adapter.groups = groups;
        if (adapter.items != null) {
            adapter.notifyDataSetChanged();
        }

        LiveData visibleTasks = viewModel.visibleTasksLive;

        // Tasks are loaded only while the holder has no value; later group updates reuse the
        // existing value.
        if (visibleTasks.getValue() == null) {
            viewModel.loadVisibleTasks();
        }

        TasksObserver observer;
        observer = new TasksObserver(adapter);

        // Each groups update registers a new TasksObserver in place of the fragment's earlier one.
        visibleTasks.removeObservers(tasksFragment);
        visibleTasks.observe(tasksFragment, observer);

    }

    @Override // Consumer
    public final void accept(Object value) {

        TasksViewModel     tasksViewModel;
        Task  task;
        List items;

        // In this role, fragment holds the new task, adapter holds the backing list, and viewModel
        // holds the TasksViewModel.
        task = (Task)this.fragment;
        items = (List) this.adapter;
        tasksViewModel = (TasksViewModel) this.viewModel;

        Integer id = (Integer) value;
        tasksViewModel.getClass();

        // The stored id also becomes the order, so a task with a larger id gets a larger order.
        task.id = id;
        task.order = id.intValue();

        int selectedIndex = tasksViewModel.findSelectedIndex();

        List visibleTasks = tasksViewModel.getVisibleTasks();

        // position at which the new task goes into the visible list
        int position = 0;

        // With a null or empty visible list, position stays 0.
        if (visibleTasks != null) {
            for (int index = 0; index < visibleTasks.size(); index++) {
                Task other = (Task) visibleTasks.get(index);
                // A pinned task goes before the first unpinned task. Among pinned tasks, it goes
                // before one with the same date and lower order, or, when it has a date, before
                // one with a later date or no date.
                if (task.pinned) {
                    if (other.pinned) {
                        if (task.date == other.date && task.order > other.order) {
                            position = index;
                            break;
                        }
                        if (task.date != 0 && (task.date < other.date || other.date == 0)) {
                            position = index;
                            break;
                        }
                    } else {
                        position = index;
                        break;
                    }
                    // Reached only when no rule matched at this index, so at the last index the
                    // task goes at the end.
                    if (index == visibleTasks.size() - 1) {
                        position = visibleTasks.size();
                        break;
                    }
                    continue;
                }
                // An unpinned task passes over pinned entries and applies the same date and order
                // rules to unpinned ones. For example, with visible [pinned, dated 100, undated],
                // a new unpinned task dated 50 gets position 1.
                if (!other.pinned) {
                    if (task.date == other.date && task.order > other.order) {
                        position = index;
                        break;
                    }
                    if (task.date != 0 && (task.date < other.date || other.date == 0)) {
                        position = index;
                        break;
                    }
                }
                // If no place is found the task goes at the end, e.g. position = 3 for three visible
                // tasks.
                if (index == visibleTasks.size() - 1) {
                    position = visibleTasks.size();
                    break;
                }
            }
        }

        int listId;
        // With no selection, an undated task that has a list is added unless that list is marked
        // removeFromAll and the task is not fixed. Otherwise it is added when nothing is selected
        // or its list id equals selectedListId.
        if (selectedIndex == -1 && (listId = task.listId) != -1 && task.date == 0) {
            NavItem list = tasksViewModel.findListById(listId);
            if (list == null || !list.removeFromAll || task.pinned) {
                items.add(position, task);
            }
        } else if (task.listId == tasksViewModel.selectedListId || selectedIndex == -1) {
            items.add(position, task);
        }

        // Sorts items in place and posts them as the visible list.
        tasksViewModel.sortAndPublish(items);

        // The scroll position is posted even when the task was not added, for example when it
        // belongs to a list other than the selected one.
        tasksViewModel.scrollPositionLive.postValue(Integer.valueOf(position));

        TaskListSupport.updateAlarm(task);

    }

    @Override // PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {

        AlarmPopup popup;
        int minutes;

        TimeOfDay setTime;

        // In this role, fragment holds the current alarm time or null, adapter holds the Context
        // and viewModel holds the AlarmPopup.
        setTime = (TimeOfDay)this.fragment;
        Context ctx;
        ctx = (Context)this.adapter;

        popup = (AlarmPopup) this.viewModel;
        popup.getClass();


        int handled;
        handled = 0;
        int midnight;
        midnight = 0;

        int id;

        if (setTime != null) {
            // The current time is turned into minutes since midnight, so 9:45 gives 585; with no
            // time set, minutes is 0.
            minutes = (setTime.hour * 60) + setTime.minute;
        } else {
            minutes = 0;
        }


        id = item.getItemId();


        TimeSetCallback callback;
        TimeOfDay time;

        // The three preset items give fixed times of 8:00, 13:00 and 18:00, whatever the current
        // time is.
        if (id == R.id.action_in_the_morning) {
            callback = popup.callback;
            time = new TimeOfDay(8, 0);

            callback.onTimeChosen(time);
            handled = 1;
        }else if (id == R.id.action_in_the_afternoon) {

            callback = popup.callback;
            time = new TimeOfDay(13, 0);
            callback.onTimeChosen(time);
            handled = 1;
        } else if (id == R.id.action_in_the_evening) {

            callback = popup.callback;
            time = new TimeOfDay(18, 0);
            callback.onTimeChosen(time);
            handled = 1;
        }else if (id == R.id.action_on_time) {

            // Keeps the current time. When minutes is 0, from no time or exactly 0:00, the
            // callback gets null.
            callback = popup.callback;
            int diff = minutes;
            TimeOfDay result;
            if (diff == 0) {
                result = null;
            } else {
                result = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(result);
            handled = 1;
        } else if (id == R.id.action_five_minutes_before) {

            callback = popup.callback;
            // Example: 585 - 5 = 580, which is 9:40. A result at or before midnight, e.g. 0:03
            // less 5 minutes, becomes null like 0 minutes.
            int diff = minutes - 5;
            TimeOfDay result;
            if (diff <= 0) {
                result = null;
            } else {
                result = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(result);

            handled = 1;

        } else if (id == R.id.action_thirty_minutes_before) {
            callback = popup.callback;
            int diff = minutes - 30;
            TimeOfDay result;
            if (diff <= 0) {
                result = null;
            } else {
                result = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(result);

            handled = 1;
        } else if (id == R.id.action_one_hour) {

            callback = popup.callback;

            // For example, 585 - 60 = 525, which is 8:45.
            int diff = minutes - 60;
            TimeOfDay result;
            if (diff <= 0) {
                result = null;
            } else {
                result = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(result);

            handled = 1;
        } else {

            // Opens a 24-hour picker starting at 0:00, and the picked time is handed to a
            // TimeSetListener built on popup. handled stays 0, so this item returns false.
            if (id == R.id.action_choose_time) {
                new TimePickerDialog(ctx, new TimeSetListener(popup), midnight, midnight, true).show();

            }

        }


        // Returns false for unknown ids and for the picker item.
        return handled == 1;
    }
}
