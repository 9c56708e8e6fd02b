package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import d0.n_2;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final c.g_2 dialogHost;

    public TimeSetListener(c.g_2 host) {
        dialogHost = host;
    }

    /**
     * Passes the picked hour and minute on as one n_2. The host's d_3 must implement
     * TimeSetCallback, or the cast throws.
     */
    @Override
    public void onTimeSet(final TimePicker picker, final int i, final int i2) {
        ((TimeSetCallback) dialogHost.d_3).onTimeChosen(new n_2(i, i2));
    }
}
