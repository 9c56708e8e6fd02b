/*
 * Value type for a time of day, made from stored minutes by ofMinutes and printed as hours and
 * two-digit minutes.
 */
package util;

import java.util.Locale;

/**
 * A time of day, as the pickers choose it and as tasks store it in minutes of the day.
 */
public final class TimeOfDay {
    public final int hour;
    public final int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * The stored form, where 0 minutes means no time is set.
     */
    public static TimeOfDay ofMinutes(int minutes) {
        // 450 gives 7:30; 0 gives null, so midnight has no stored form.
        return minutes == 0 ? null : new TimeOfDay(minutes / 60, minutes % 60);
    }

    @Override
    public String toString() {
        // Minutes are zero-padded, so 9 hours 5 minutes prints 9:05; digits follow the default
        // locale.
        return String.format(Locale.getDefault(), "%d:%02d", hour, minute);
    }
}
