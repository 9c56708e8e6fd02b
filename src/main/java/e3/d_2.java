package e3;

/**
 * An error that could not be delivered to any subscriber.
 */
public final class d_2 extends IllegalStateException {
    public d_2(Throwable cause) {
        super(cause);
    }
}
