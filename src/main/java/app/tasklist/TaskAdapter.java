/*
 * Binds task rows for the task list, together with TasksObserver, which assigns items and headers,
 * and GroupHeaderDecoration, which reads headers. Row colors come from matching each task's listId
 * against the NavItems in groups. A drag updates the tasks' date, finished flag and order, saves
 * the touched tasks, reorders items step by step and rebuilds headers. Row taps go through
 * DispatchClickListener kind 0, which needs recyclerView from onAttachedToRecyclerView. Checkbox
 * taps go to CheckBoxClickListener.
 */
package app.tasklist;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.github.welvotec.todo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.click.CheckBoxClickListener;
import model.NavItem;
import model.Task;
import app.repo.TasksViewModel;
import app.todo.ui.TasksFragmentObserver;
import app.touch.ItemTouchAdapter;
import common.TaskListSupport;

public final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    public final View emptyView;
    public final Context context;
    public final TasksViewModel dataSource;
    public RecyclerView recyclerView;
    /**
     * Stays null until TasksObserver delivers a list; getItemCount treats null as empty.
     */
    public List items;
    /**
     * Must be non-null before any bind because getColorForPosition iterates it; TasksObserver
     * skips diffing while it is null.
     */
    public List groups;
    /**
     * Keys are adapter positions and values are header strings; rebuilt after every move and every
     * observed list.
     */
    public SparseArray headers;
    /**
     * Passed to every buildGroupHeaders call, so changing it affects headers from the next rebuild
     * on.
     */
    public boolean showCompleted = false;
    public final TaskListHost fragment;
    /**
     * When null, row taps are ignored by DispatchClickListener.
     */
    public TasksFragmentObserver presenter;

    public TaskAdapter(
            FragmentActivity activity,
            View emptyView,
            TaskListHost fragment
    ) {
        this.emptyView = emptyView;
        this.context = activity;
        this.fragment = fragment;
        // Activity-scoped, so this is the same view model any other lookup on the same activity
        // gets, such as NavAdapter's.
        this.dataSource = new ViewModelProvider(activity).get(TasksViewModel.class);
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        Task first = (Task) dataSource.getVisibleTasks().get(fromPosition);
        Task second = (Task) dataSource.getVisibleTasks().get(toPosition);
        // Collects every task whose fields change so that one saveTasks call writes them all.
        ArrayList updated = new ArrayList();
        updated.add(first);
        updated.add(second);
        if (first.date == second.date && first.finished == second.finished) {
            // Same date and state: the task stays in its group
        } else {
            first.date = second.date;
            // A date of 0 clears the reminder and alarm before updateAlarm runs on the task.
            if (first.date == 0) {
                first.remind = 0;
                first.setAlarm(null);
            }
            TaskListSupport.updateAlarm(first);
            int firstOrder = first.order;
            int secondOrder = second.order;
            // Swaps orders when they rise in the direction of travel. For example, moving down
            // with first.order 3 and second.order 7 gives 7 and 3.
            if (((fromPosition < toPosition) && (firstOrder < secondOrder))
                    || ((fromPosition > toPosition) && (firstOrder > secondOrder))) {
                first.order = secondOrder;
                second.order = firstOrder;
            }
            if (fromPosition < toPosition) {
                int pos = toPosition;
                // Walks down from the target while adjacent tasks share a date and order rises,
                // swapping each pair. It stops at a date change, a pair already falling, or the
                // list end.
                while (pos < dataSource.getVisibleTasks().size() - 1) {
                    Task task1 = (Task) dataSource.getVisibleTasks().get(pos);
                    Task task2 = (Task) dataSource.getVisibleTasks().get(pos + 1);
                    if (task1.date != task2.date) break;
                    firstOrder = task1.order;
                    secondOrder = task2.order;
                    if (firstOrder < secondOrder) {
                        task1.order = secondOrder;
                        task2.order = firstOrder;
                        // contains keeps a task from being saved twice when the walk touches it
                        // again.
                        if (!updated.contains(task1)) updated.add(task1);
                        if (!updated.contains(task2)) updated.add(task2);
                        ++pos;
                    }
                    else break;
                }
            }
            else {
                int pos = toPosition;
                // Mirror of the downward walk: it goes toward index 0 while same-date neighbours
                // have order falling upward.
                while (pos > 0) {
                    Task task1 = (Task) dataSource.getVisibleTasks().get(pos);
                    Task task2 = (Task) dataSource.getVisibleTasks().get(pos - 1);
                    if (task1.date != task2.date) break;
                    firstOrder = task1.order;
                    secondOrder = task2.order;
                    if (firstOrder > secondOrder) {
                        task1.order = secondOrder;
                        task2.order = firstOrder;
                        if (!updated.contains(task1)) updated.add(task1);
                        if (!updated.contains(task2)) updated.add(task2);
                        --pos;
                    }
                    else break;
                }
            }
        }
        // Applies in both branches, so a task dropped onto a finished one becomes finished and the
        // reverse.
        first.finished = second.finished;
        int firstOrder = first.order;
        int secondOrder = second.order;
        // Ends with first.order no greater than second.order for a downward move and no smaller
        // for an upward one. For example, moving down with 7 and 5 swaps them to 5 and 7.
        if (((fromPosition < toPosition) && (firstOrder > secondOrder))
                || ((fromPosition > toPosition) && (firstOrder < secondOrder))) {
            first.order = secondOrder;
            second.order = firstOrder;
        }
        // Runs after every field change above, so the saved objects carry the final date, finished
        // flag and order.
        dataSource.taskRepository.saveTasks(updated);
        if (fromPosition < toPosition) {
            int pos = fromPosition;
            while (pos < toPosition) {
                // The swap reads pos before ++pos, so each step swaps pos with pos + 1. For
                // example, from 1 to 3 swaps (1,2) then (2,3), carrying the item to 3.
                Collections.swap(items, pos, ++pos);
            }
        } else {
            int pos = fromPosition;
            while (pos > toPosition) {
                int next = pos - 1;
                Collections.swap(items, pos, next);
                // Each row passed on the way up below the moved item is rebound, except when pos +
                // 1 would be past the end.
                if (pos != items.size() - 1) {
                    notifyItemChanged(pos + 1);
                }
                pos = next;
            }
        }
        // Headers are rebuilt before notifyItemMoved so the decoration reads group positions for
        // the new order.
        headers = TaskListSupport.buildGroupHeaders(context, items, showCompleted);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationZ(0.0f);
        holder.itemView.animate().start();
        int position = holder.getAdapterPosition();
        ((TaskViewHolder) holder).bind((Task) items.get(position), getColorForPosition(position));
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationZ(10.0f);
        holder.itemView.animate().start();
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskViewHolder) holder).bind((Task) items.get(position), getColorForPosition(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View listItemLayout = inflater.inflate(R.layout.item_task, viewGroup, false);
        // Listeners are set once per created view; they look up the row position on each click
        // rather than storing it.
        listItemLayout.setOnClickListener(new DispatchClickListener(0, this));
        CheckBox checkBox = listItemLayout.findViewById(R.id.finishedCheckBox);
        checkBox.setOnClickListener(new CheckBoxClickListener(this, listItemLayout, checkBox));
        return new TaskViewHolder(listItemLayout);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for DispatchClickListener, which needs it to turn a tapped view into a position.
        this.recyclerView = recyclerView;
    }

    public final int getColorForPosition(int position) {
        // Linear search of groups for the task's listId. For example, listId 3 with group ids [1,
        // 3] takes the second item's color; no match, or an empty list, gives -1.
        int group = ((Task) items.get(position)).listId;
        int color = -1;
        for (NavItem item : (List<NavItem>) groups) {
            if (item.id == group) {
                color = item.color;
                break;
            }
        }
        return color;
    }
}
