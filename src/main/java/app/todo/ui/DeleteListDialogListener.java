/*
 * Handles confirmation that the list at a given position should be deleted. It clears the
 * selection if that list was selected, then starts background jobs to delete the list and reload
 * tasks. It then removes the list's tasks from the visible tasks and publishes the lists without
 * it. The position must index the view model's current lists when the click arrives.
 */
package app.todo.ui;

import android.content.DialogInterface;

import async.Background;
import contracts.TasksContract;
import model.NavItem;
import model.Task;
import app.repo.TasksLoadCallback;
import app.repo.TasksViewModel;
import app.tasks.TaskDbAction;
import app.tasks.TaskListJob;

import java.util.ArrayList;

public final class DeleteListDialogListener implements DialogInterface.OnClickListener {
  public final TasksContract viewModel;
  public final int position;

  public DeleteListDialogListener(TasksContract viewModel, int position) {
    this.viewModel = viewModel;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    TasksViewModel viewModel = (TasksViewModel) this.viewModel;

    // This check comes before the lists change, because the selected index is compared against
    // positions in the current list.
    if (viewModel.findSelectedIndex() == this.position) {
      viewModel.selectedListId = -1;
    }

    final NavItem listToRemove = (NavItem) viewModel.getLists().get(this.position);
    Background.ofAction(new TaskDbAction(viewModel.listRepository, listToRemove, 2)).execute();

    // Reloads the tasks once the list's tasks are handled in the background.
    int listId = listToRemove.id;
    TasksLoadCallback loadCallback = new TasksLoadCallback(viewModel, 4);
    Background loadJob = Background.ofAction(new TaskListJob(listId, viewModel.taskRepository));
    loadJob.completion = loadCallback;
    loadJob.execute();

    for (int i = 0; i < viewModel.getVisibleTasks().size(); i++) {
      if (((Task) viewModel.getVisibleTasks().get(i)).listId == listToRemove.id) {
        viewModel.getVisibleTasks().remove(i);
        // Steps back because remove shifts the next task into slot i. With list ids [3, 3, 5] and
        // list 3 deleted, both 3s go and 5 stays.
        --i;
      }
    }

    ArrayList listsCopy = NavItem.copyList(viewModel.getLists());
    listsCopy.remove(this.position);
    viewModel.listsLive.setValue(listsCopy);
  }
}
