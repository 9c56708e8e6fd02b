package b3;

import app.threading.AppExecutors;

/**
 * The main thread as a place to deliver values.
 */
public final class c_2 {
    public static c3.e_2 a() {
        return task -> AppExecutors.getInstance().postToMainThread(task::run);
    }
}
