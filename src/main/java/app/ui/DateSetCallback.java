/*
 * Receives a date as epoch milliseconds at local midnight, from the date menu and from the date
 * picker.
 */
package app.ui;

public interface DateSetCallback {
    void onDateChosen(long dateMillis);
}
