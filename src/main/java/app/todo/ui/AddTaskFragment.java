/*
 * Hosts the add-task overlay and owns the draft Task that its listeners edit. AddTaskClickListener
 * handles the buttons, and ButtonTintListener stores picker results in the draft and tints the
 * matching button. The TasksViewModel comes from the activity's ViewModelProvider, so saving sees
 * the same lists and visible tasks as the activity's other screens. The draft survives recreation:
 * onSaveInstanceState writes it under "item" and onCreateView reads it back. The keyboard opens on
 * creation and is hidden on pause.
 */
package app.todo.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.repo.TasksViewModel;
import app.tasks.TaskNotifier;

import base.BaseFragment;

import common.TextChangeWatcher;

import io.github.welvotec.todo.R;

import model.Task;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;

public final class AddTaskFragment extends BaseFragment {
    public static final int NO_VALUE;
    public ImageView sendButton;
    public TasksViewModel viewModel;
    /**
     * Entries handed to ListPickerDialog when the list button is tapped.
     */
    public List tags;
    /**
     * The listeners edit this object in place; saving trims its text before the write.
     */
    public Task task = new Task();

    /**
     * SRC_IN keeps the icon's shape and paints each visible pixel in the given color; this is how
     * a button shows that its value has been set.
     */
    public final void tintIcon(ImageView icon, int colorID) {
        icon.getDrawable().setColorFilter(this.getContext().getColor(colorID), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final boolean handleBackPressed() {
        this.navigationHost.close();
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_add_task, container, false);
        this.sendButton = (ImageView)view.findViewById(R.id.send_button);
        // These codes must match the switch in AddTaskClickListener; code 0 on the root view
        // closes the overlay when the root is tapped.
        view.findViewById(R.id.add_task_fragment).setOnClickListener(new AddTaskClickListener(this, 0));
        view.findViewById(R.id.send_button).setOnClickListener(new AddTaskClickListener(this, 1));
        view.findViewById(R.id.calendar_button).setOnClickListener(new AddTaskClickListener(this, 2));
        view.findViewById(R.id.lists_button).setOnClickListener(new AddTaskClickListener(this, 3));
        view.findViewById(R.id.alarm_button).setOnClickListener(new AddTaskClickListener(this, 4));
        ((TextView)view.findViewById(R.id.add_todo_text)).addTextChangedListener(new TextChangeWatcher(2, this));
        // The view model is scoped to the activity, not the fragment, so it outlives this overlay
        // and is shared with sibling fragments.
        TasksViewModel model = new ViewModelProvider(this.getActivity()).get(TasksViewModel.class);
        this.viewModel = model;
        model.getListsLive().observe(this, new TaskNotifier(3, this));
        EditText textField = (EditText)view.findViewById(R.id.add_todo_text);
        textField.setOnKeyListener(new AddTaskKeyListener(this));
        // Focus comes before the keyboard toggle so that typed input goes straight into the text
        // field.
        textField.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.toggleSoftInput(2, 0);
        }

        // On restore, the saved draft replaces the fresh one and each button is tinted the way
        // ButtonTintListener would. A date of 0 means no date, a listId of -1 means no list,
        // and a null alarm means no alarm.
        if (bundle != null) {
            Task savedTask = (Task)bundle.getParcelable("item");
            this.task = savedTask;
            if (savedTask != null) {
                ((EditText)view.findViewById(R.id.add_todo_text)).setText(savedTask.text);
                ImageView button;
                if (savedTask.date != 0L) {
                    button = (ImageView)view.findViewById(R.id.calendar_button);
                    this.tintIcon(button, R.color.addon_active_buttons_color);
                }

                if (savedTask.listId != -1) {
                    button = (ImageView)view.findViewById(R.id.lists_button);
                    this.tintIcon(button, R.color.addon_active_buttons_color);
                }

                if (savedTask.getAlarm() != null) {
                    button = (ImageView)view.findViewById(R.id.alarm_button);
                    this.tintIcon(button, R.color.addon_active_buttons_color);
                }
            }
        }

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden through the focused view's window token; when no view has focus,
        // the step is skipped.
        View currentFocus = getActivity().getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Uses the same key that onCreateView reads on restore.
        bundle.putParcelable("item", this.task);
    }

    static {
        NO_VALUE = 0;
    }
}
