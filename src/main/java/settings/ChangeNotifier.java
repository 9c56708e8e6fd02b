package settings;

/**
 * Announces that the setting at index was stored: the changes stream emits the repository again,
 * so every reader reads it anew. Passes its value on.
 */
public final class ChangeNotifier implements f3.b_2 {
    public final q3.b_2 source;

    public ChangeNotifier(q3.b_2 source, int index) {
        this.source = source;
    }

    @Override
    public final Object c(Object value) {
        source.onNext(source.value);
        return value;
    }
}
