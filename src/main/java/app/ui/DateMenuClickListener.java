/*
 * Handles the date popup menu of a DatePopup. Today and tomorrow send a local-midnight time to
 * owner.listener, and next week sends next Monday. Choose date opens a DatePickerDialog whose
 * DateSetListener reports the date later; only that item returns true.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import io.github.welvotec.todo.R;

import java.util.Calendar;
import java.util.Date;

import androidx.fragment.app.FragmentActivity;

import picker.DatePopup;

public final class DateMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DatePopup owner;
    /**
     * Preset for the picker; 0 means none, and the picker then opens on today.
     */
    public final long dateMillis;
    public final Context context;

    public DateMenuClickListener(DatePopup finDialogFragment, long millis, FragmentActivity hostActivity) {
        owner = finDialogFragment;
        dateMillis = millis;
        context = hostActivity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        final Date today = Calendar.getInstance().getTime();
        // The deprecated Date constructor drops the time of day, so 15:42 today becomes 00:00
        // today in local time.
        final long dayStart = new Date(today.getYear(), today.getMonth(), today.getDate()).getTime();
        final DateSetCallback recipient;
        final long chosen;
        final int itemId = menuItem.getItemId();

        if (itemId == R.id.action_today) {
            recipient = owner.listener;

            if (recipient == null) {
                // Without a listener nothing is sent, and the click counts as unhandled.
                return false;
            }

            chosen = dayStart;
        } else if (itemId == R.id.action_tomorrow) {
            recipient = owner.listener;

            if (recipient == null) {
                return false;
            }

            // Built from the calendar day, so a daylight-saving change keeps it at local midnight.
            chosen = new Date(today.getYear(), today.getMonth(), today.getDate() + 1).getTime();
        } else if (itemId == R.id.action_next_week) {
            recipient = owner.listener;

            if (recipient != null) {
                // getDay is 0 for Sunday, so this lands on next Monday. Wednesday (3) gives 5 days
                // ahead, Monday gives 7 and Sunday gives 1.
                recipient.onDateChosen(new Date(today.getYear(), today.getMonth(), today.getDate() + 7 - (today.getDay() + 6) % 7).getTime());
            }
            return false;
        } else if (itemId == R.id.action_choose_date) {
            final Date date;
            if (dateMillis != 0L) {
                date = new Date(dateMillis);
            } else {
                date = today;
            }
            final DatePickerDialog dialog = new DatePickerDialog(context,
                    new DateSetListener(owner), date.getYear() + 1900, date.getMonth(), date.getDate());
            dialog.show();
            return true;
        } else {
            return false;
        }

        // Shared send for today and tomorrow once chosen is set.
        recipient.onDateChosen(chosen);
        return false;
    }
}
