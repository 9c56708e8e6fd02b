/*
 * On a swipe, removes the task from the adapter's visible list, rebuilds the group headers,
 * notifies the RecyclerView, writes the change in the background and offers undo. The base
 * ItemTouchCallback is given the same adapter.
 */
package tasklist;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.tasklist.TaskAdapter;
import app.tasklist.TaskClickListener;
import app.tasks.TaskWriteJob;
import app.touch.ItemTouchCallback;

import async.Background;

import common.TaskListSupport;

import io.github.welvotec.todo.R;

import model.Task;

/**
 * Task rows are dragged up and down to reorder them, and swiped aside to delete them; the deletion
 * can be undone from the snackbar. showCompletedFlag mirrors the "move finished tasks down" setting.
 */
public final class TaskDragCallback extends ItemTouchCallback {
    public final TaskAdapter taskAdapter;
    public Boolean showCompletedFlag;

    public TaskDragCallback(TaskAdapter adapter) {
        super(adapter);
        this.taskAdapter = adapter;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Read before removal; the same index goes to the undo listener so it can put the task
        // back where it was.
        int position = viewHolder.getAdapterPosition();
        Task task = (Task) taskAdapter.dataSource.getVisibleTasks().remove(position);
        // Rebuilt after the removal and before notifyItemRemoved, so rows redrawn by the notify
        // use the new headers.
        taskAdapter.headers = TaskListSupport.buildGroupHeaders(taskAdapter.context, taskAdapter.items, taskAdapter.showCompleted);
        taskAdapter.notifyItemRemoved(position);
        // The write runs off the main thread; the snackbar appears without waiting for it.
        Background.ofAction(new TaskWriteJob(taskAdapter.dataSource.taskRepository, task, 0)).execute();
        Snackbar.make(taskAdapter.emptyView, R.string.task_deleted_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo_text, new TaskClickListener(taskAdapter, task, position))
                .show();
    }
}
