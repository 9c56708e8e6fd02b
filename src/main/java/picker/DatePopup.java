/*
 * Builds a PopupMenu from menu_date anchored to a view and sends its clicks to a
 * DateMenuClickListener holding this popup, the starting date in milliseconds and the activity. It
 * has no show method, so callers call popup.show themselves.
 */
package picker;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.ui.DateMenuClickListener;
import app.ui.DateSetCallback;

import io.github.welvotec.todo.R;

/**
 * The date menu under a button: today, tomorrow, next week or a date from the calendar. The choice
 * goes to listener.
 */
public final class DatePopup {
    public final PopupMenu popup;
    /**
     * Null until the caller sets it; set it before showing.
     */
    public DateSetCallback listener;

    public DatePopup(FragmentActivity activity, View anchor, long dateMillis) {
        popup = new PopupMenu(activity, anchor);
        popup.inflate(R.menu.menu_date);
        popup.setOnMenuItemClickListener(new DateMenuClickListener(this, dateMillis, activity));
    }
}
