/*
 * Turns the picker's year, month and day into local-midnight milliseconds and passes them to the
 * DatePopup's listener, if one is set.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

import picker.DatePopup;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DatePopup owner;

    public DateSetListener(DatePopup finDialogFragment) {
        owner = finDialogFragment;
    }

    @Override
    public void onDateSet(final DatePicker picker, final int year, final int month, final int day) {
        final DateSetCallback recipient = owner.listener;

        if (recipient != null) {
            // Date counts years from 1900, so the year is reduced by 1900; the month is already
            // 0-based.
            recipient.onDateChosen(new Date(year - 1900, month, day).getTime());
        }
    }
}
