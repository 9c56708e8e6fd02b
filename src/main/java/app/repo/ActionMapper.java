/*
 * Builds the Single that each toggle step of PreferencesViewModel flatMaps into, with kind
 * choosing the step. Kinds 0, 2 and 4 ignore their input, map the repository's changes subject
 * through a SettingReader and take the first emission. Kinds 1, 3 and any other value cast the
 * input to Boolean, invert it and run the repository's preferences through a PreferenceWriter, a
 * ChangeNotifier on the same subject and a ResultMapper. Each read kind uses SettingReader kind k,
 * and the write that follows it uses writer and notifier kind k - 1. For example, ActionMapper
 * kind 2 reads with SettingReader 1 and kind 3 writes with PreferenceWriter 0.
 */
package app.repo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import settings.ChangeNotifier;
import settings.PreferenceWriter;
import settings.SettingReader;
import settings.SettingsRepository;

import util.ResultMapper;

public final class ActionMapper implements Function {

    /**
     * Values 0 to 4 pick a named case. Every other value, including the 5 used by
     * PreferencesViewModel, falls to the default write with PreferenceWriter kind 1.
     */
    public final int kind;
    /**
     * Only its repository field is used, and it is read again on every apply call.
     */
    public final PreferencesViewModel owner;

    public ActionMapper(PreferencesViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Even kinds read the current value of a setting, odd kinds store its inverse.
    @Override // Function
    public final Object apply(Object value) {
        int kind = this.kind;
        PreferencesViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                SettingsRepository repository = owner.repository;
                repository.getClass();
                SettingReader reader = new SettingReader(repository, 3);
                BehaviorSubject source = repository.changes;
                source.getClass();
                Observable mapped = source.map(reader);
                // BehaviorSubject replays its latest value, so once the subject holds one, this
                // Single succeeds at once. If the subject completes without a value, the Single
                // errors.
                return mapped.firstOrError();
            }
            case 1: {
                Boolean flag = (Boolean) value;
                SettingsRepository repository = owner.repository;
                // Unboxing a null flag throws here, and flatMap routes that exception into the
                // chain's error.
                boolean inverted = !flag;
                // Single.just captures the preferences object when apply runs, not when the chain
                // is subscribed.
                Single stored = Single.just(repository.preferences);
                PreferenceWriter setter = new PreferenceWriter(2, inverted);
                Single step = stored.map(setter);
                BehaviorSubject source = repository.changes;
                source.getClass();
                ChangeNotifier notifier = new ChangeNotifier(source, 2);
                // The notifier stage runs only after the writer stage has produced its value in
                // the same Single.
                Single chain = step.map(notifier);
                ResultMapper mapper = new ResultMapper(4);
                // ResultMapper kinds 4, 2 and 3 pair with writer kinds 2, 0 and 1 respectively.
                return chain.map(mapper);
            }
            case 2: {
                SettingsRepository repository = owner.repository;
                repository.getClass();
                SettingReader reader = new SettingReader(repository, 1);
                BehaviorSubject source = repository.changes;
                source.getClass();
                Observable mapped = source.map(reader);
                return mapped.firstOrError();
            }
            case 3: {
                Boolean flag = (Boolean) value;
                SettingsRepository repository = owner.repository;
                boolean inverted = !flag;
                Single stored = Single.just(repository.preferences);
                PreferenceWriter setter = new PreferenceWriter(0, inverted);
                Single step = stored.map(setter);
                BehaviorSubject source = repository.changes;
                source.getClass();
                ChangeNotifier notifier = new ChangeNotifier(source, 0);
                Single chain = step.map(notifier);
                ResultMapper mapper = new ResultMapper(2);
                return chain.map(mapper);
            }
            case 4: {
                SettingsRepository repository = owner.repository;
                repository.getClass();
                SettingReader reader = new SettingReader(repository, 2);
                BehaviorSubject source = repository.changes;
                source.getClass();
                Observable mapped = source.map(reader);
                return mapped.firstOrError();
            }
            default: {
                Boolean flag = (Boolean) value;
                SettingsRepository repository = owner.repository;
                boolean inverted = !flag;
                Single stored = Single.just(repository.preferences);
                PreferenceWriter setter = new PreferenceWriter(1, inverted);
                Single step = stored.map(setter);
                BehaviorSubject source = repository.changes;
                source.getClass();
                ChangeNotifier notifier = new ChangeNotifier(source, 1);
                Single chain = step.map(notifier);
                ResultMapper mapper = new ResultMapper(3);
                return chain.map(mapper);
            }
        }
    }

}
