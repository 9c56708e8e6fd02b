package app.todo.ui;

import android.view.View;

import app.model.NavItem;
import app.time.TimeOfDay;
import app.ui.OnDateSelectedListener;
import app.ui.OnListSelectedListener;
import app.ui.OnTimeSelectedListener;
import app.views.ScrollListener;

/**
 * kind 1 routes chosen times to the alarm; every other kind sets the task time.
 */
public final class EditTaskCallbacks implements ScrollListener, OnDateSelectedListener,
        OnTimeSelectedListener, OnListSelectedListener {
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
        // Stores minutes since midnight. For example, 14:30 gives 14*60+30 = 870. A null time
        // stores 0, the same value the time-delete button sets.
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
    // listItem must not be null; choosing a list re-shows the list delete button.
    fragment.item.listId = listItem.id;
    fragment.listText.setText(listItem.name);
    fragment.listDeleteButton.setVisibility(View.VISIBLE);
  }
}
