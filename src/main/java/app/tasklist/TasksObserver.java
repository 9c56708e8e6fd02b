/*
 * Receives each new task list from the observed data and brings the TaskAdapter up to date. With
 * no groups, items is simply replaced. On the first list, the adapter is fully refreshed.
 * Otherwise task changes are diffed, and when the count is unchanged, header rows are diffed too
 * and notified by key. Headers are then always rebuilt, and the floating button and scroll state
 * are reset unless the fragment is restored.
 */
package app.tasklist;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;

import common.TaskListSupport;

import io.github.welvotec.todo.ui.fragments.TasksFragment;

import java.util.List;

public final class TasksObserver implements Observer {
    public final TaskAdapter adapter;

    public TasksObserver(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        List tasks = (List) obj;
        Context context = adapter.context;
        List groups = adapter.groups;

        // Without groups, items is replaced with no notify call at all.
        if (groups == null) {
            adapter.items = tasks;
        } else {
            List oldTasks = adapter.items;
            if (oldTasks == null) {
                adapter.items = tasks;
                adapter.notifyDataSetChanged();
            } else {
                // The diff is computed while adapter.items still holds the old list, which the
                // callback reads.
                DiffResult result = TaskListSupport.calculateDiff(
                        new TaskDiffCallback(1, oldTasks, tasks)
                );

                // Header diffs run only when the task count is unchanged. For example, a task
                // moved to another date keeps the count but shifts header positions.
                if (adapter.items.size() == tasks.size()) {
                    SparseArray newHeaders = TaskListSupport.buildGroupHeaders(
                            context, tasks, adapter.showCompleted
                    );
                    SparseArray oldHeaders = adapter.headers;
                    // This new observer wraps the same adapter, so TaskListUpdateListener's
                    // notifications reach the adapter being updated.
                    TasksObserver observer = new TasksObserver(adapter);
                    TaskListSupport.calculateDiff(
                            new TaskDiffCallback(0, oldHeaders, newHeaders)
                    ).dispatchUpdatesTo(new TaskListUpdateListener(
                            newHeaders, oldHeaders, observer)
                    );
                }

                // Assigned before dispatching so the rebinds triggered by the notifications read
                // the new list.
                adapter.items = tasks;
                result.dispatchUpdatesTo(new AdapterListUpdateCallback(
                        adapter
                ));
            }
        }
        // Runs on all three paths, so headers always match the latest tasks.
        adapter.headers = TaskListSupport.buildGroupHeaders(
                context, tasks, adapter.showCompleted
        );
        // The cast requires the host passed to TaskAdapter to be a TasksFragment.
        TasksFragment fragment = (TasksFragment) adapter.fragment;
        if (!fragment.restored) {
            fragment.animateFab(true);
            // The scroll listener is reset to visible with zero distance so the next scroll starts
            // counting from the shown state.
            fragment.scrollListener.controlsVisible = true;
            fragment.scrollListener.scrolledDistance = 0;
        }
    }
}
