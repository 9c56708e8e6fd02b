/*
 * Receives the picked hour and minute as one TimeOfDay, built by TimeSetListener.
 */
package app.ui;

import util.TimeOfDay;

public interface TimeSetCallback {
    void onTimeChosen(TimeOfDay chosenTime);
}
