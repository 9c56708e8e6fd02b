/*
 * A map step run after a write: it re-emits the subject's current value, which subscribers take as
 * the signal to read again, and returns its input untouched. The index argument is not kept.
 */
package settings;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Announces that the setting at index was stored: the changes stream emits the repository again,
 * so every reader reads it anew. Passes its value on.
 */
public final class ChangeNotifier implements Function {
    public final BehaviorSubject source;

    public ChangeNotifier(BehaviorSubject source, int index) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        // With SettingsRepository.changes as source, the current value is the repository itself,
        // so subscribers receive the same object again.
        source.onNext(source.getValue());
        return value;
    }
}
