package p3;

import app.threading.AppExecutors;

/**
 * a runs work on the background disk threads.
 */
public final class e_2 {
    public static final c3.e_2 a = AppExecutors.executor::execute;
}
