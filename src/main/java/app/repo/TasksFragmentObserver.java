package app.repo;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.MenuItem;

import androidx.lifecycle.q_2;
import androidx.lifecycle.s_2;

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

/**
 * Each method casts the three Object fields to different types. Callers must build it with objects
 * that match the method that will be invoked.
 */
public final class TasksFragmentObserver implements Consumer, PopupMenu.OnMenuItemClickListener, s_2 {

    public final Object adapter;
    public final Object fragment;
    public final Object viewModel;

    public TasksFragmentObserver(TasksFragment fragment, TaskAdapter adapter, TasksViewModel viewModel) {

        this.fragment = fragment;
        this.adapter = adapter;
        this.viewModel = viewModel;

    }

    public TasksFragmentObserver(Object viewModel, Object fragment, Object adapter) {

        this.viewModel = viewModel;
        this.fragment = fragment;
        this.adapter = adapter;

    }

    @Override // androidx.lifecycle.s_2
    public final void c(Object value) {

        TasksFragment  fragment1;
        TaskAdapter    adapter;
        TasksViewModel viewModel;

        fragment1 = (TasksFragment)  this.fragment;
        adapter = (TaskAdapter) this.adapter;
        viewModel = (TasksViewModel) this.viewModel;

        List groups2 = (List) value;

        fragment1.getClass();

        adapter.groups = groups2;
        // The adapter is told of the change only once its items exist.
        if (adapter.items != null) {
            adapter.notifyDataSetChanged();
        }

        q_2 vtaskslive = viewModel.visibleTasksLive;

        // Starts a first load when no visible list has been published yet.
        if (vtaskslive.d() == null) {
            viewModel.loadSelectedTask();
        }

        TasksObserver obsrv;
        obsrv = new TasksObserver(adapter);

        // Each groups update registers a new TasksObserver in place of the fragment's earlier one.
        vtaskslive.removeObservers(fragment1);
        vtaskslive.e(fragment1, obsrv);

    }

    /**
     * Gives a newly saved task the received number as id and order, inserts it where the sort
     * would place it, then scrolls there.
     */
    @Override // Consumer
    public final void accept(Object value) {

        TasksViewModel     viewModel1;
        Task  atask;
        List tmp_items;

        atask = (Task)this.fragment;
        tmp_items = (List) this.adapter;
        viewModel1 = (TasksViewModel) this.viewModel;

        Integer ord2 = (Integer) value;
        viewModel1.getClass();

        atask.id = ord2;
        atask.order = ord2.intValue();

        int sid = viewModel1.findSelectedIndex();

        List t2 = viewModel1.getVisibleTasks();

        // position at which the new task goes into the visible list
        int h2 = 0;

        if (t2 != null) {
            for (int index = 0; index < t2.size(); index++) {
                Task other = (Task) t2.get(index);
                // Pinned tasks are compared only with pinned ones. The first unpinned task ends
                // the search, since pinned tasks come first.
                if (atask.pinned) {
                    if (other.pinned) {
                        // On an equal due date, the new task goes before the first task with lower
                        // order, matching TaskComparator.
                        if (atask.date == other.date && atask.order > other.order) {
                            h2 = index;
                            break;
                        }
                        // A dated task goes before a later or undated one. An undated new task
                        // stops only on a tie.
                        if (atask.date != 0 && (atask.date < other.date || other.date == 0)) {
                            h2 = index;
                            break;
                        }
                    } else {
                        h2 = index;
                        break;
                    }
                    if (index == t2.size() - 1) {
                        h2 = t2.size();
                        break;
                    }
                    continue;
                }
                if (!other.pinned) {
                    if (atask.date == other.date && atask.order > other.order) {
                        h2 = index;
                        break;
                    }
                    if (atask.date != 0 && (atask.date < other.date || other.date == 0)) {
                        h2 = index;
                        break;
                    }
                }
                // If no place is found the task goes at the end, e.g. h2 = 3 for three visible
                // tasks.
                if (index == t2.size() - 1) {
                    h2 = t2.size();
                    break;
                }
            }
        }

        int listId;
        // With no selection, an undated task that has a list is added unless that list is marked
        // removeFromAll and the task is not fixed. Otherwise it is added when nothing is selected
        // or its list id equals selectedTaskId.
        if (sid == -1 && (listId = atask.listId) != -1 && atask.date == 0) {
            NavItem list = viewModel1.findTaskById(listId);
            if (list == null || !list.removeFromAll || atask.pinned) {
                tmp_items.add(h2, atask);
            }
        } else if (atask.listId == viewModel1.selectedTaskId || sid == -1) {
            tmp_items.add(h2, atask);
        }

        viewModel1.sortAndPublish(tmp_items);

        // The scroll target is the insertion index, even when the task was not added.
        viewModel1.scrollPositionLive.g(Integer.valueOf(h2));

        TaskListSupport.updateAlarm(atask);

    }

    /**
     * Returns true when a preset or relative time was chosen. The picker item and unknown items
     * return false.
     */
    @Override // PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {

        AlarmPopup viewModel1;
        int minutes21;

        TimeOfDay b2;

        b2 = (TimeOfDay)this.fragment;
        Context ctx;
        ctx = (Context)this.adapter;

        viewModel1 = (AlarmPopup) this.viewModel;
        viewModel1.getClass();


        int a2;
        a2 = 0;
        int b;
        b = 0;

        int id1;

        if (b2 != null) {
            // Minutes since midnight, e.g. 9:45 gives 585; 0 when no time is set.
            minutes21 = (b2.hour * 60) + b2.minute;
        } else {
            minutes21 = a2;
        }


        id1 = item.getItemId();


        TimeSetCallback callback;
        TimeOfDay time;

        if (id1 == R.id.action_in_the_morning) {
            callback = (TimeSetCallback) viewModel1.callback;
            time = new TimeOfDay(8, 0);

            callback.onTimeChosen(time);
            a2 = 1;
        }else if (id1 == R.id.action_in_the_afternoon) {

            callback = (TimeSetCallback) viewModel1.callback;
            time = new TimeOfDay(13, 0);
            callback.onTimeChosen(time);
            a2 = 1;
        } else if (id1 == R.id.action_in_the_evening) {

            callback = (TimeSetCallback) viewModel1.callback;
            time = new TimeOfDay(18, 0);
            callback.onTimeChosen(time);
            a2 = 1;
        }else if (id1 == R.id.action_on_time) {

            callback = (TimeSetCallback) viewModel1.callback;
            int diff = minutes21;
            TimeOfDay time21;
            // A result of 0 minutes becomes null, so these items cannot choose midnight.
            if (diff == 0) {
                time21 = null;
            } else {
                time21 = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(time21);
            a2 = 1;
        } else if (id1 == R.id.action_five_minutes_before) {

            callback = (TimeSetCallback) viewModel1.callback;
            // Example: 585 - 5 = 580, which is 9:40. A result at or before midnight, e.g. 0:03
            // less 5 minutes, becomes null like 0 minutes.
            int diff = minutes21 - 5;
            TimeOfDay time21;
            if (diff <= 0) {
                time21 = null;
            } else {
                time21 = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(time21);

            a2 = 1;

        } else if (id1 == R.id.action_thirty_minutes_before) {
            callback = (TimeSetCallback) viewModel1.callback;
            int diff = minutes21 - 30;
            TimeOfDay time21;
            if (diff <= 0) {
                time21 = null;
            } else {
                time21 = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(time21);

            a2 = 1;
        } else if (id1 == R.id.action_one_hour) {

            callback = (TimeSetCallback) viewModel1.callback;

            int diff = minutes21 - 60;
            TimeOfDay time21;
            if (diff <= 0) {
                time21 = null;
            } else {
                time21 = new TimeOfDay(diff / 60, diff % 60);
            }
            callback.onTimeChosen(time21);

            a2 = 1;
        } else {

            if (id1 == R.id.action_choose_time) {
                // The picker opens at 0:00 in 24-hour view. The chosen time arrives later through
                // TimeSetListener.
                new TimePickerDialog(ctx, new TimeSetListener(viewModel1), b, b, true).show();

            }

        }


        return a2 == 1;
    }
}
