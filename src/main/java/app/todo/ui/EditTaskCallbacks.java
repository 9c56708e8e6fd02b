/*
 * Routes picker results back into the edit fragment's task and refreshes the matching label. The
 * kind matters only in onTimeChosen: 1 means alarm, and any other value means time of day.
 */
package app.todo.ui;

import android.view.View;

import app.ui.DateSetCallback;
import app.ui.ListItemCallback;
import app.ui.TimeSetCallback;

import listeners.ScrollListener;

import model.NavItem;

import util.TimeOfDay;

public final class EditTaskCallbacks implements ScrollListener, DateSetCallback,
        TimeSetCallback, ListItemCallback {
  public final int kind;
  public final EditTaskFragment fragment;

  public EditTaskCallbacks(EditTaskFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onDateChosen(long date) {
    fragment.item.date = date;
    fragment.updateDateText();
  }

  @Override
  public void onTimeChosen(TimeOfDay time) {
    switch (kind) {
      default:
        // Time of day is stored as minutes after midnight, so 9:30 becomes 570, and a cleared time
        // becomes 0.
        fragment.item.time = (time == null) ? 0 : time.hour * 60 + time.minute;
        fragment.updateTimeText();
        return;

      case 1:
        fragment.item.setAlarm(time);
        fragment.updateAlarmText();
        break;
    }
  }

  @Override
  public void onListChosen(NavItem listItem) {
    fragment.item.listId = listItem.id;
    fragment.listText.setText(listItem.name);
    fragment.listDeleteButton.setVisibility(View.VISIBLE);
  }
}
