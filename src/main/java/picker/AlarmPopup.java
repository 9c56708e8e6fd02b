/*
 * Builds a PopupMenu from menu_reminder anchored to a view and sends its item clicks to a
 * TasksFragmentObserver holding this popup, the current time and the activity. The menu is ready
 * after construction but appears only when show is called.
 */
package picker;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.repo.TasksFragmentObserver;
import app.ui.TimeSetCallback;

import io.github.welvotec.todo.R;

import util.TimeOfDay;

/**
 * The time menu under a button: morning, afternoon, evening, at or before the given time, or a
 * time from the clock. The choice goes to callback.
 */
public final class AlarmPopup {
    public final PopupMenu popup;
    /**
     * The constructor leaves this null; assign it before show so a choice has somewhere to go.
     */
    public TimeSetCallback callback;

    public AlarmPopup(FragmentActivity activity, View anchor, long dateMillis, TimeOfDay time) {
        popup = new PopupMenu(activity, anchor);
        popup.inflate(R.menu.menu_reminder);
        popup.setOnMenuItemClickListener(new TasksFragmentObserver(this, time, activity));
    }

    public final void show() {
        popup.show();
    }
}
