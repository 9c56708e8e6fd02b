package f3;

/**
 * Takes a value.
 */
public interface a_2 {
    void b(Object value);
}
