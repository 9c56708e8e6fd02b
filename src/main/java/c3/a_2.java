package c3;

/**
 * How many values a stream may hold while they wait for their thread.
 */
public final class a_2 {
    public static final int a = 128;
}
