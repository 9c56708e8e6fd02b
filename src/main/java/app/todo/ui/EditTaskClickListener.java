package app.todo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.color.ColorDialogFragment;
import app.common.ListPickerDialog;
import app.model.Task;
import app.picker.DatePickerDialog;
import app.picker.TimePickerDialog;

import fragment.BackStackRecord;
import fragment.Fragment;
import fragment.FragmentManager;

import io.github.welvotec.todo.R;

import menu.MenuPopupHelper;

import widget.PopupMenu;

/**
 * One listener class serves every control on the edit screen; action selects the behaviour and
 * must match the codes EditTaskFragment.onCreateView passes in.
 */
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
        // Keeps the task's RGB but sets alpha to 50 of 255. For example, 0xFF2196F3 becomes
        // 0x322196F3.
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
        FragmentManager dialogManager = dialog.mFragmentManager;
        FragmentManager fragmentManager = fragment.mFragmentManager;
        // A fresh dialog has no manager yet, so this only throws if both managers are set and
        // differ.
        if (dialogManager != null && fragmentManager != null && dialogManager != fragmentManager) {
          throw new IllegalArgumentException("Fragment " + fragment
                  + " must share the same FragmentManager to be set as a target fragment");
        }
        // Walks the target chain from the fragment and refuses to link if the dialog is already in
        // it.
        for (Fragment target = fragment; target != null; target = target.mTarget) {
          if (target == dialog) {
            throw new IllegalArgumentException("Setting " + fragment + " as the target of " + dialog
                    + " would create a target cycle");
          }
        }
        dialog.mTarget = fragment;
        dialog.mTargetRequestCode = 0;

        FragmentManager manager = fragment.mFragmentManager;
        // These flags are set before the add transaction so the dialog counts as shown by this
        // code.
        dialog.mDismissed = false;
        dialog.mShownByMe = true;
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.doAddOp(0, dialog, "color_dialog");
        transaction.commitInternal(false);
        return;
      }

      case 1: {
        TimePickerDialog dialog = new TimePickerDialog(fragment.getActivity(), fragment.timeText,
                  fragment.item.date, null);
        // Callback kind 4 takes the default branch of onTimeChosen, which sets the task time; kind
        // 1 (case 3) sets the alarm.
        dialog.listener = new EditTaskCallbacks(fragment, 4);
        dialog.show();
        return;
      }

      case 2:
        fragment.item.setAlarm(null);
        fragment.updateAlarmText();
        return;

      case 3: {
        Task item = fragment.item;
        TimePickerDialog dialog = new TimePickerDialog(fragment.getActivity(), fragment.alarmText,
                  item.date, item.getTime());
        dialog.listener = new EditTaskCallbacks(fragment, 1);
        dialog.show();
        return;
      }

      // Cases 4/5 and 6/7 are the checkbox and its surrounding row. The shared handler toggles
      // manually only for the row.
      case 4:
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
        // -1 means the task belongs to no list.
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
        Task item = fragment.item;
        // Removing the date also clears the time and alarm, and all three labels are refreshed.
        item.date = 0L;
        item.time = 0;
        item.setAlarm(null);
        fragment.updateDateText();
        fragment.updateTimeText();
        fragment.updateAlarmText();
        return;
      }

      case 11: {
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), fragment.dateText,
                  fragment.item.date);
        dialog.listener = new EditTaskCallbacks(fragment, 3);

        // Shows the date popup, which needs an anchor view.
        boolean shown = false;
        // Throws ClassCastException if the picker's menu is not a PopupMenu. A popup that is
        // already showing is left alone.
        MenuPopupHelper popupHelper = ((PopupMenu) dialog.menu).mPopup;
        if (!popupHelper.isShowing()) {
          if (popupHelper.mAnchorView != null) {
            popupHelper.showPopup(0, 0, false, false);
            shown = true;
          }
        } else {
          shown = true;
        }
        if (!shown) {
          throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
        return;
      }

      // Code 12 (time delete) and any unmatched code clear the time.
      default:
        fragment.item.time = 0;
        fragment.updateTimeText();
    }
  }
}
