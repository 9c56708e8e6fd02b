package f3;

/**
 * Turns a value into another.
 */
public interface b_2 {
    Object c(Object value);
}
