/*
 * Holds one lazily created process-wide AppExecutors whose methods forward to a DefaultExecutors,
 * plus a static BackgroundExecutor that routes Executor calls through that singleton.
 */
package app.threading;

import jobs.UiJob;

public final class AppExecutors {
    public static final BackgroundExecutor executor = new BackgroundExecutor();
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    public static volatile AppExecutors instance;
    public final DefaultExecutors delegate = new DefaultExecutors();

    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        // Rechecks under the class lock so two threads racing past the first check create only one
        // instance.
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    public final void executeBackground(Runnable command) {
        this.delegate.executeBackground(command);
    }

    public final boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    public final void postToMainThread(UiJob task) {
        this.delegate.postToMainThread(task);
    }
}
