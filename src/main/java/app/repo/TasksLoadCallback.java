/*
 * Adapts TasksViewModel callbacks. smoothScrollToTask reloads the visible tasks. onSettingsChanged
 * re-reads three flags from shared preferences and re-sorts the visible tasks. accept either
 * publishes a task list or replaces the full list, depending on kind. onSettingsChanged ignores
 * kind.
 */
package app.repo;

import androidx.lifecycle.MutableLiveData;

import async.Consumer;
import async.ScrollCallback;

import java.util.List;

import model.Task;

import prefs.PreferenceStore;

import settings.SettingsRepository;

/**
 * Serves three callback roles. In accept(), the kind decides whether the value is a visible list
 * or the full list.
 */
public final class TasksLoadCallback implements Consumer, ScrollCallback {

    public final int kind;
    public final TasksViewModel viewModel;

    public TasksLoadCallback(TasksViewModel viewModel, int kind) {

        this.kind = kind;
        this.viewModel = viewModel;

    }

    /**
     * Only reloads the visible tasks; no scroll position is read or set here.
     */
    @Override // ScrollCallback
    public final void smoothScrollToTask() {

        viewModel.loadVisibleTasks();

    }

    public final void onSettingsChanged(Object value) {

        SettingsRepository repository;
        repository = (SettingsRepository) value;

        TasksViewModel viewModel;
        viewModel = this.viewModel;
        viewModel.getClass();

        PreferenceStore preferences;
        preferences = repository.preferences;
        boolean sortReverse;
        // A missing key reads as false for each of the three flags.
        sortReverse = preferences.sharedPreferences.getBoolean("sort_in_reverse", false);
        viewModel.sortInReverse = sortReverse;

        preferences = repository.preferences;
        boolean sortReverseFinished;
        sortReverseFinished = preferences.sharedPreferences.getBoolean("sort_in_reverse_finished", false);

        viewModel.sortInReverseFinished = sortReverseFinished;

        preferences = repository.preferences;
        boolean moveFinished;
        moveFinished = preferences.sharedPreferences
                .getBoolean("move_finished_tasks_down", false);

        MutableLiveData moveFinishedLive;
        moveFinishedLive = viewModel.moveFinishedDownLive;

        boolean currentValue;
        // A holder with no value counts as false, so a stored false on the first emission leaves
        // the holder unset.
        if (moveFinishedLive.getValue() == null) {
            currentValue = false;
        } else {
            currentValue = (Boolean) moveFinishedLive.getValue();
        }

        // Both branches re-sort the visible tasks. The holder is written only when the flag
        // changed, so its observers fire only on a real change, and sortAndPublish then reads the
        // new value.
        if (moveFinished == currentValue) {
            viewModel.sortAndPublish(Task.copyList(viewModel.getVisibleTasks()));
            return;
        }

        // setValue must run on the main thread, which the observeOn in the TasksViewModel
        // subscription provides.
        moveFinishedLive.setValue(moveFinished);

        viewModel.sortAndPublish(Task.copyList(viewModel.getVisibleTasks()));

    }

    @Override // Consumer
    public final void accept(Object value) {

        TasksViewModel viewModel;
        viewModel = this.viewModel;

        // Kinds 0 and 1 publish a loaded task list. Any other kind, such as 3 from
        // getListsLive, replaces the full list.
        if (this.kind == 0) {
            viewModel.sortAndPublish((List) value);
            return;
        }

        if (this.kind == 1) {
            viewModel.sortAndPublish((List) value);
            return;
        }

        List allTasks;
        allTasks = (List) value;

        MutableLiveData listsLive = viewModel.listsLive;

        listsLive.setValue(allTasks);
        listsLive.postValue(allTasks);

        // Runs after the lists change, so the selected item is looked up again in the new list.
        viewModel.refreshSelectedList();
    }
}
