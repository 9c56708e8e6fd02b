package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import picker.AlarmPopup;

import util.TimeOfDay;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AlarmPopup dialogHost;

    public TimeSetListener(AlarmPopup host) {
        dialogHost = host;
    }

    /**
     * Passes the picked hour and minute on as one TimeOfDay to the host's callback.
     */
    @Override
    public void onTimeSet(final TimePicker picker, final int hourOfDay, final int minute) {
        dialogHost.callback.onTimeChosen(new TimeOfDay(hourOfDay, minute));
    }
}
