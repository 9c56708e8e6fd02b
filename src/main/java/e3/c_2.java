package e3;

/**
 * An error reached a subscriber that has no error handler.
 */
public final class c_2 extends RuntimeException {
    public c_2(Throwable cause) {
        super(cause);
    }
}
