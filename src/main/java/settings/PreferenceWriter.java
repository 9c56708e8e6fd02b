package settings;

import io.reactivex.rxjava3.functions.Function;

import prefs.PreferenceStore;

/**
 * Stores value under SettingsRepository.KEYS[index] in the store it is given, and passes the
 * store on.
 */
public final class PreferenceWriter implements Function {
    public final int index;
    public final boolean value;

    public PreferenceWriter(int index, boolean value) {
        this.index = index;
        this.value = value;
    }

    /**
     * index must be 0, 1 or 2, a position in KEYS; other values throw
     * ArrayIndexOutOfBoundsException, and an input that is not a PreferenceStore throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object store) {
        ((PreferenceStore) store).putBoolean(SettingsRepository.KEYS[index], value);
        return store;
    }
}
