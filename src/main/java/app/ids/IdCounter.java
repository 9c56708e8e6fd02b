/*
 * Holds the constant firstInt, fixed at zero when the class loads.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdCounter {
    public static final int firstInt;

    static {
        firstInt = 0;
        new AtomicInteger(1);
    }
}
