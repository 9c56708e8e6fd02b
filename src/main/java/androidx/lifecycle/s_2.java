package androidx.lifecycle;

/**
 * An Observer whose callback the app names c().
 */
public interface s_2 extends Observer {
    void c(Object value);

    @Override
    default void onChanged(Object value) {
        c(value);
    }
}
