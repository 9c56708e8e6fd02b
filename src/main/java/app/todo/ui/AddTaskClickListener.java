/*
 * Handles taps in the add-task overlay by an action code that AddTaskFragment fixes per button.
 * Code 0 closes the overlay, 1 saves the draft, 2 and 3 open the date and list pickers, and any
 * other code opens the alarm picker. The pickers report back through a ButtonTintListener, which
 * writes the choice into the fragment's draft task, so saving reads everything from that one
 * object. Saving starts a TaskWriteJob in the background and hands its outcome to a
 * TasksFragmentObserver.
 */
package app.todo.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.repo.TasksFragmentObserver;
import app.repo.TasksViewModel;
import app.tasks.TaskWriteJob;

import async.Background;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.common.ListPickerDialog;

import model.NavItem;
import model.Task;

import picker.AlarmPopup;
import picker.DatePopup;

import repository.TaskRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import notifications.NotificationPermission;

public final class AddTaskClickListener implements View.OnClickListener {
    /**
     * Values run from 0 to 4: 0 for the overlay root, 1 send, 2 calendar, 3 lists and 4 alarm.
     */
    public final int action;
    public final AddTaskFragment fragment;

    public AddTaskClickListener(AddTaskFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AddTaskFragment owner;
        DatePopup date;
        switch(this.action) {
            case 0:
                this.fragment.navigationHost.close();
                return;
            case 1:
                // Empty text, or text of only spaces, saves nothing and leaves the overlay open.
                if (!"".equals(this.fragment.task.text.trim())) {
                    owner = this.fragment;
                    TasksViewModel viewModel = owner.viewModel;
                    Task task = owner.task;
                    // The visible tasks are copied before the write starts; the observer receives
                    // this copy together with the view model and the task.
                    ArrayList<Task> tasks = Task.copyList(owner.viewModel.getVisibleTasks());
                    task.text = task.text.trim();
                    // A task with no list chosen (listId -1) joins the list selected in the
                    // navigation, if one is selected. Example: selected index 2 and listId -1 give
                    // listId = lists.get(2).id. A list picked with the list button is kept.
                    if (viewModel.findSelectedIndex() != -1 && task.listId == -1) {
                        task.listId = ((NavItem)viewModel.getLists().get(viewModel.findSelectedIndex())).id;
                    }

                    TasksFragmentObserver observer = new TasksFragmentObserver(viewModel, task, tasks);
                    TaskRepository repository = viewModel.taskRepository;
                    repository.getClass();
                    Background.ofResult(new TaskWriteJob(repository, task, 3)).subscribe(observer);
                    // Runs right after subscribing, so the overlay closes before the write reports
                    // back.
                    owner.navigationHost.close();
                }
                return;
            case 2:
                // Seeded with the draft's current date so that reopening shows the earlier choice.
                date = new DatePopup(this.fragment.getActivity(), view, this.fragment.task.date);
                date.listener = new ButtonTintListener(this.fragment, view);
                date.popup.show();
                return;
            case 3:
                ListPickerDialog listPicker = new ListPickerDialog(this.fragment.getActivity(), view, this.fragment.tags, this.fragment.task.listId);
                listPicker.listener = new ButtonTintListener(this.fragment, view);
                listPicker.show();
                return;
            default:
                owner = this.fragment;
                owner.getClass();
                // Without notification permission this tap only requests it, and only on API 33 or
                // later; the alarm picker opens on a later tap once permission is granted.
                if (!NotificationPermission.isGranted()) {
                    FragmentActivity activity = owner.getActivity();
                    Objects.requireNonNull(activity);
                    if (Build.VERSION.SDK_INT >= 33) {
                        String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                        if (TextUtils.isEmpty(permissions[0])) {
                            throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
                        }
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                    }
                } else {
                    AlarmPopup alarm = new AlarmPopup(owner.getActivity(), view, owner.task.date, owner.task.getAlarm());
                    alarm.callback = new ButtonTintListener(owner, view);
                    alarm.show();
                }
        }

    }
}
