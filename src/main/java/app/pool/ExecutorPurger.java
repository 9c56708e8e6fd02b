/*
 * Runnable whose mode picks its work: mode 0 does nothing and names itself EmptyRunnable, while
 * any other mode sweeps the shared executor registry in ExecutorPools.pools. In that sweep,
 * executors that are shut down are dropped and the rest are purged.
 */
package app.pool;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import scheduling.ExecutorPools;

public final class ExecutorPurger implements Runnable {
    public final int mode;

    public ExecutorPurger(int mode) {
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        switch (i) {
            case 0:
                return;
            default:
                // Drops shut-down executors and purges cancelled tasks from the rest.
                for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<>(ExecutorPools.pools.keySet())) {
                    // The loop walks a snapshot ArrayList of the keys, so removing a map entry
                    // here does not disturb the iteration.
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        ExecutorPools.pools.remove(scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.mode;
        switch (i) {
            case 0:
                return "EmptyRunnable";
            default:
                // Any mode but 0 keeps the default Object identity string.
                return super.toString();
        }
    }
}
