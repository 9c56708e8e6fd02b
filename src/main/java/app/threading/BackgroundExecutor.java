/*
 * Adapts the shared AppExecutors to java.util.concurrent.Executor, sending each runnable to its
 * background pool.
 */
package app.threading;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        AppExecutors.getInstance().executeBackground(runnable);
    }
}
