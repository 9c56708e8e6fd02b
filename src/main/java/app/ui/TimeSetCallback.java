package app.ui;

import d0.n_2;

/**
 * Receives the time chosen in a TimePickerDialog, as delivered by TimeSetListener.
 */
public interface TimeSetCallback {
    void onTimeChosen(n_2 chosenTime);
}
