/*
 * Puts a task back at a fixed position when clicked. It inserts the task into the view model's
 * visible task list, and a TaskWriteJob (with 2 as its mode argument) runs through Background on
 * the task repository. Headers are then rebuilt and the insert is reported to the adapter.
 */
package app.tasklist;

import android.view.View;

import model.Task;
import app.repo.TasksViewModel;
import app.tasks.TaskWriteJob;
import async.Background;
import common.TaskListSupport;
import repository.TaskRepository;

public final class TaskClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final Task task;
    public final int position;

    public TaskClickListener(
            TaskAdapter adapter, Task task, int position
    ) {
        this.adapter = adapter;
        this.task = task;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TasksViewModel dataSource = adapter.dataSource;
        dataSource.getVisibleTasks().add(position, task);
        TaskRepository repository = dataSource.taskRepository;
        Background.ofResult(new TaskWriteJob(repository, task, 2)).execute();
        // Rebuilt before notifyItemInserted so the header keys already reflect the shifted
        // positions when rows rebind.
        adapter.headers = TaskListSupport.buildGroupHeaders(adapter.context, adapter.items, adapter.showCompleted);
        adapter.notifyItemInserted(position);
    }
}
