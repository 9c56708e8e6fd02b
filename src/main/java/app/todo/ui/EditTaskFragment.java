/*
 * Edits one task in a form. onCreateView binds the widgets, gives each an EditTaskClickListener
 * action code and fills them from the task. Listeners and pickers then write into the item field
 * and call the update methods to refresh labels and delete buttons. The task survives recreation
 * through the saved-state bundle under "item". Nothing is written while editing: onPause saves the
 * task through the shared TasksViewModel if its text is not blank, so onCreateView must have run
 * first to set viewModel and editText.
 */
package app.todo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseFragment;
import app.color.ColorDialogListener;
import model.Task;
import app.repo.TasksViewModel;
import app.tasks.TaskCallback;

import io.github.welvotec.colorpicker.CircleColorView;
import io.github.welvotec.todo.R;
import io.github.welvotec.todo.ui.views.VerticalScrollEditText;

import java.text.DateFormat;
import java.util.List;
import java.util.Objects;

import common.TextChangeWatcher;
import androidx.lifecycle.ViewModelProvider;

/**
 * Receives the color chosen in the dialog that EditTaskClickListener action 0 opens with this
 * fragment as target.
 */
public final class EditTaskFragment extends BaseFragment implements ColorDialogListener {
  public static final int ZERO_FLAG = 0;

  /**
   * The task being edited, which the form's listeners change in place and onPause saves.
   */
  public Task item;

  /**
   * Lists offered by the list picker.
   */
  public List lists;

  public CheckBox fixedCheckBox;
  public View dateDeleteButton;
  public View timeDeleteButton;
  public View alarmDeleteButton;
  public View listDeleteButton;
  public CircleColorView colorView;
  public CheckBox finishedCheckBox;

  public TextView dateText;
  public TextView timeText;
  public TextView alarmText;
  public TextView listText;

  public EditText editText;

  public TasksViewModel viewModel;

  /**
   * Keeps the result of Task.copy rather than the passed task itself.
   */
  public EditTaskFragment(Task item) {
    this.item = Task.copy(item);
  }

  /**
   * Serves both the finished checkbox and its row. A click on the row flips the box by hand, while
   * a click on the box has already toggled it; either way the task takes the box's new state.
   */
  public static void onFinishedClicked(EditTaskFragment fragment, View v) {
    if (v.getId() == R.id.finished_item) {
      fragment.finishedCheckBox.setChecked(!fragment.finishedCheckBox.isChecked());
    }

    fragment.item.finished = fragment.finishedCheckBox.isChecked();
  }

  /**
   * Same pattern as onFinishedClicked, for the pinned flag and keyed on the item_fixed row.
   */
  public static void onFixedClicked(EditTaskFragment fragment, View v) {
    if (v.getId() == R.id.item_fixed) {
      fragment.fixedCheckBox.setChecked(!fragment.fixedCheckBox.isChecked());
    }

    fragment.item.pinned = fragment.fixedCheckBox.isChecked();
  }

  @Override
  public void onColorSelected(int color) {
    this.item.color = color;
    // The stored color stays as chosen; only the swatch gets alpha 0x66 in its top byte, so
    // 0x00FF0000 shows as 0x66FF0000.
    this.colorView.setColor(color | (0x66 << 0x18));
  }

  public void updateAlarmText() {
    if (this.item.getAlarm() != null) {
      this.alarmDeleteButton.setVisibility(View.VISIBLE);
      this.alarmText.setText(item.getAlarm().toString());
    } else {
      this.alarmText.setText(getResources().getText(R.string.fragment_edit_alarm_text));
      this.alarmDeleteButton.setVisibility(View.GONE);
    }
  }

  public void updateDateText() {
    // A date of 0 means no date, which shows the placeholder and hides the delete button.
    if (this.item.date != 0) {
      this.dateText.setText(DateFormat.getDateInstance().format(this.item.date));
      this.dateDeleteButton.setVisibility(View.VISIBLE);
    } else {
      this.dateText.setText(R.string.fragment_edit_date_text);
      this.dateDeleteButton.setVisibility(View.GONE);
    }
  }

  public void updateTimeText() {
    // A null time means unset; the same label and delete-button rule as the date applies.
    if (this.item.getTime() != null) {
      this.timeText.setText(this.item.getTime().toString());
      this.timeDeleteButton.setVisibility(View.VISIBLE);
    } else {
      this.timeText.setText(getResources().getText(R.string.fragment_edit_time_text));
      this.timeDeleteButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On recreation the bundled task replaces the one from the constructor; a bundle without it
    // throws.
    if (savedInstanceState != null) {
      this.item = Task.copy(Objects.requireNonNull(
              (Task) savedInstanceState.getParcelable("item")));
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clears whatever the host put in the menu before showing only this screen's items.
    menu.clear();
    inflater.inflate(R.menu.edit_task_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_edit_task, container, false);

    this.editText = rootView.findViewById(R.id.edit_text);
    this.dateDeleteButton = rootView.findViewById(R.id.date_delete);
    this.dateText = rootView.findViewById(R.id.date_text);
    this.timeDeleteButton = rootView.findViewById(R.id.time_delete);
    this.timeText = rootView.findViewById(R.id.time_text);
    this.alarmDeleteButton = rootView.findViewById(R.id.alarm_delete);
    this.alarmText = rootView.findViewById(R.id.alarm_text);
    this.listText = rootView.findViewById(R.id.list_text);
    this.listDeleteButton = rootView.findViewById(R.id.list_delete);
    this.finishedCheckBox = rootView.findViewById(R.id.finished_check_box);
    this.fixedCheckBox = rootView.findViewById(R.id.check_box_fixed);
    this.colorView = rootView.findViewById(R.id.color_view);

    rootView.findViewById(R.id.item_color)
            .setOnClickListener(new EditTaskClickListener(this, 0));
    this.editText.addTextChangedListener(new TextChangeWatcher(3, this));
    this.finishedCheckBox.setOnClickListener(new EditTaskClickListener(this, 4));
    rootView.findViewById(R.id.finished_item)
            .setOnClickListener(new EditTaskClickListener(this, 5));
    this.fixedCheckBox.setOnClickListener(new EditTaskClickListener(this, 6));
    rootView.findViewById(R.id.item_fixed)
            .setOnClickListener(new EditTaskClickListener(this, 7));
    rootView.findViewById(R.id.list_delete)
            .setOnClickListener(new EditTaskClickListener(this, 8));
    rootView.findViewById(R.id.list_item)
            .setOnClickListener(new EditTaskClickListener(this, 9));
    rootView.findViewById(R.id.date_delete)
            .setOnClickListener(new EditTaskClickListener(this, 10));
    rootView.findViewById(R.id.date_item)
            .setOnClickListener(new EditTaskClickListener(this, 11));
    rootView.findViewById(R.id.time_delete)
            .setOnClickListener(new EditTaskClickListener(this, 12));
    rootView.findViewById(R.id.time_item)
            .setOnClickListener(new EditTaskClickListener(this, 1));
    rootView.findViewById(R.id.alarm_delete)
            .setOnClickListener(new EditTaskClickListener(this, 2));
    rootView.findViewById(R.id.alarm_item)
            .setOnClickListener(new EditTaskClickListener(this, 3));

    EditText editText = this.editText;

    // The scroll listener is attached only when the layout supplies the scrolling EditText
    // subclass.
    if (editText instanceof VerticalScrollEditText) {
      VerticalScrollEditText verticalScrollEditText = (VerticalScrollEditText) editText;
      verticalScrollEditText.setOnScrollListener(new EditTaskCallbacks(this, 0));
    }

    editText.setText(item.text);

    this.finishedCheckBox.setChecked(item.finished);
    this.fixedCheckBox.setChecked(item.pinned);
    // Same alpha 0x66 display as onColorSelected.
    this.colorView.setColor(item.color | (0x66 << 0x18));

    this.updateDateText();
    this.updateTimeText();
    this.updateAlarmText();

    // The view model is scoped to the activity, so this is the instance other screens of that
    // activity share.
    TasksViewModel viewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);

    // Observing with this fragment as owner ties the observer to the fragment's lifecycle.
    viewModel.getListsLive()
            .observe(this, new TaskCallback(4, this, listDeleteButton));

    this.viewModel = viewModel;

    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();

    // Save only closes the screen; the task itself is written in onPause.
    if (id == R.id.save) {
      this.navigationHost.close();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // A task with empty text, or text of only spaces, is not saved; a toast says so instead.
    if (!"".equals(item.text.trim())) {
      viewModel.saveTask(item);
    } else {
      Toast.makeText(getActivity(), R.string.fragment_edit_not_saved, Toast.LENGTH_SHORT).show();
    }

    // Hides the keyboard opened for the text field, if the service is available.
    InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE);

    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(
              this.editText.getWindowToken(),
              0
      );
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Stores the task so onCreate can restore edits after recreation.
    outState.putParcelable("item", this.item);
  }
}
