/*
 * Dispatches every click on the task edit screen by an action code fixed in
 * EditTaskFragment.onCreateView. Each code either opens the color, time, alarm, list or date
 * picker, or clears fields and refreshes their labels. Each picker gets an EditTaskCallbacks whose
 * kind decides which task field its result lands in. Any code outside 0 to 11 clears only the
 * time.
 */
package app.todo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.color.ColorDialogFragment;
import app.common.ListPickerDialog;
import model.Task;

import picker.AlarmPopup;
import picker.DatePopup;

import io.github.welvotec.todo.R;

public final class EditTaskClickListener implements View.OnClickListener {
  public final int action;
  public final EditTaskFragment fragment;

  public EditTaskClickListener(EditTaskFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        final int color = fragment.item.color;
        // The dialog is seeded with the task's RGB at alpha 50 rather than the task's stored
        // alpha.
        final int currentColor = Color.argb(50, Color.red(color), Color.green(color), Color.blue(color));
        Bundle arguments = new Bundle();
        arguments.putInt("current_color", currentColor);
        arguments.putInt("alpha_rect_size", 0);
        arguments.putInt("border_width", -1);
        arguments.putBoolean("show_border", true);
        arguments.putBoolean("show_alpha", false);
        arguments.putIntArray("colors", null);
        ColorDialogFragment dialog = new ColorDialogFragment();
        dialog.setArguments(arguments);

        // The dialog reports the chosen color back to this fragment as its target.
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getParentFragmentManager(), "color_dialog");
        return;
      }

      case 1: {
        AlarmPopup dialog = new AlarmPopup(fragment.getActivity(), fragment.timeText,
                  fragment.item.date, null);
        // Kind 4 falls to the default branch of onTimeChosen, which stores the chosen time as
        // minutes.
        dialog.callback = new EditTaskCallbacks(fragment, 4);
        dialog.show();
        return;
      }

      case 2:
        fragment.item.setAlarm(null);
        fragment.updateAlarmText();
        return;

      case 3: {
        Task item = fragment.item;
        AlarmPopup dialog = new AlarmPopup(fragment.getActivity(), fragment.alarmText,
                  item.date, item.getTime());
        // Kind 1 sends the result to setAlarm instead of the time field.
        dialog.callback = new EditTaskCallbacks(fragment, 1);
        dialog.show();
        return;
      }

      case 4:
        // The checkbox and its row share one handler, which flips the box itself only for the row.
        EditTaskFragment.onFinishedClicked(fragment, v);
        return;

      case 5:
        EditTaskFragment.onFinishedClicked(fragment, v);
        return;

      case 6:
        EditTaskFragment.onFixedClicked(fragment, v);
        return;

      case 7:
        EditTaskFragment.onFixedClicked(fragment, v);
        return;

      case 8:
        // A list id of -1 means no list; the placeholder label and the hidden delete button show
        // that state.
        fragment.item.listId = -1;
        fragment.listDeleteButton.setVisibility(View.GONE);
        fragment.listText.setText(fragment.getResources().getText(R.string.fragment_edit_list_text));
        return;

      case 9: {
        ListPickerDialog dialog = new ListPickerDialog(fragment.getActivity(), fragment.listText,
                fragment.lists, fragment.item.listId);
        dialog.listener = new EditTaskCallbacks(fragment, 2);
        dialog.show();
        return;
      }

      case 10: {
        // Clearing the date also clears time and alarm, leaving 0 as the unset date and time.
        Task item = fragment.item;
        item.date = 0L;
        item.time = 0;
        item.setAlarm(null);
        fragment.updateDateText();
        fragment.updateTimeText();
        fragment.updateAlarmText();
        return;
      }

      case 11: {
        DatePopup dialog = new DatePopup(fragment.getActivity(), fragment.dateText,
                  fragment.item.date);
        dialog.listener = new EditTaskCallbacks(fragment, 3);

        // DatePopup is shown through its popup field, unlike the other pickers.
        dialog.popup.show();
        return;
      }

      default:
        fragment.item.time = 0;
        fragment.updateTimeText();
    }
  }
}
