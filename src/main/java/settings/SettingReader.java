/*
 * A map step chosen by kind: it either passes its input through or reads one boolean setting fresh
 * from the preferences.
 */
package settings;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0 passes the repository on; kinds 1, 2 and 3 read sort_in_reverse,
 * sort_in_reverse_finished and move_finished_tasks_down.
 */
public final class SettingReader implements Function {
    public final SettingsRepository repository;
    public final int kind;

    public SettingReader(SettingsRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                return value;
            default:
                // kind - 1 indexes KEYS, so kind 1 reads KEYS[0]; a missing key reads as false,
                // and kind 4 or more, or below 0, throws.
                return repository.preferences.sharedPreferences.getBoolean(SettingsRepository.KEYS[kind - 1], false);
        }
    }
}
