package settings;

import prefs.PreferenceStore;

/**
 * Stores value under SettingsRepository.KEYS[index] in the store it is given, and passes the
 * store on.
 */
public final class PreferenceWriter implements f3.b_2 {
    public final int index;
    public final boolean value;

    public PreferenceWriter(int index, boolean value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object c(Object store) {
        ((PreferenceStore) store).putBoolean(SettingsRepository.KEYS[index], value);
        return store;
    }
}
