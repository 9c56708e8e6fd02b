/*
 * Write side over SharedPreferences; reads use sharedPreferences directly.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * The app's preferences file.
 */
public final class PreferenceStore {
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
