package app.repo;

import settings.ChangeNotifier;
import settings.PreferenceWriter;
import settings.SettingReader;
import settings.SettingsRepository;

import util.ResultMapper;

public final class ActionMapper implements f3.b_2 {

    public final int kind;
    public final PreferencesViewModel owner;

    public ActionMapper(PreferencesViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Even kinds read the current value of a setting, odd kinds store its inverse.
    @Override // f3.b_2
    public final Object c(Object value) {
        int kind = this.kind;
        PreferencesViewModel owner = this.owner;
        switch (kind) {
            // Kinds 0, 2 and 4 ignore the value and build a fresh chain over repository changes,
            // using SettingReader kinds 3, 1 and 2.
            case 0: {
                SettingsRepository repository = owner.repository;
                repository.getClass();
                SettingReader reader = new SettingReader(repository, 3);
                q3.b_2 source = repository.changes;
                source.getClass();
                k3.e_2 mapped = new k3.e_2(source, reader, 0);
                return new k3.c_2(mapped);
            }
            // Kinds 1, 3 and 5 pair PreferenceWriter and ChangeNotifier indexes 2, 0 and 1, so the
            // stored setting and the announced change match; keep each pair in step.
            case 1: {
                Boolean flag = (Boolean) value;
                SettingsRepository repository = owner.repository;
                // Unboxing throws NullPointerException on a null value. Chained after the matching
                // read, storing the inverse toggles the setting.
                boolean inverted = !flag;
                l3.c_2 stored = c3.f_2.b(repository.preferences);
                PreferenceWriter setter = new PreferenceWriter(2, inverted);
                l3.b_2 step = new l3.b_2(stored, setter, 2);
                q3.b_2 source = repository.changes;
                source.getClass();
                // Chained after the write step, so the change is announced only after the store.
                ChangeNotifier writer = new ChangeNotifier(source, 2);
                l3.b_2 chain = new l3.b_2(step, writer, 2);
                ResultMapper mapper = new ResultMapper(4);
                return new l3.b_2(chain, mapper, 1);
            }
            case 2: {
                SettingsRepository repository = owner.repository;
                repository.getClass();
                SettingReader reader = new SettingReader(repository, 1);
                q3.b_2 source = repository.changes;
                source.getClass();
                k3.e_2 mapped = new k3.e_2(source, reader, 0);
                return new k3.c_2(mapped);
            }
            case 3: {
                Boolean flag = (Boolean) value;
                SettingsRepository repository = owner.repository;
                boolean inverted = !flag;
                l3.c_2 stored = c3.f_2.b(repository.preferences);
                PreferenceWriter setter = new PreferenceWriter(0, inverted);
                l3.b_2 step = new l3.b_2(stored, setter, 2);
                q3.b_2 source = repository.changes;
                source.getClass();
                ChangeNotifier writer = new ChangeNotifier(source, 0);
                l3.b_2 chain = new l3.b_2(step, writer, 2);
                ResultMapper mapper = new ResultMapper(2);
                return new l3.b_2(chain, mapper, 1);
            }
            case 4: {
                SettingsRepository repository = owner.repository;
                repository.getClass();
                SettingReader reader = new SettingReader(repository, 2);
                q3.b_2 source = repository.changes;
                source.getClass();
                k3.e_2 mapped = new k3.e_2(source, reader, 0);
                return new k3.c_2(mapped);
            }
            // Covers kind 5 and any other kind, so an unknown kind writes through PreferenceWriter
            // index 1 instead of failing.
            default: {
                Boolean flag = (Boolean) value;
                SettingsRepository repository = owner.repository;
                boolean inverted = !flag;
                l3.c_2 stored = c3.f_2.b(repository.preferences);
                PreferenceWriter setter = new PreferenceWriter(1, inverted);
                l3.b_2 step = new l3.b_2(stored, setter, 2);
                q3.b_2 source = repository.changes;
                source.getClass();
                ChangeNotifier writer = new ChangeNotifier(source, 1);
                l3.b_2 chain = new l3.b_2(step, writer, 2);
                ResultMapper mapper = new ResultMapper(3);
                return new l3.b_2(chain, mapper, 1);
            }
        }
    }

}
