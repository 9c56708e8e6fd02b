/*
 * Each call returns a new, unstarted thread with the default name, priority and daemon setting.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the threads of the disk pool.
 */
public final class PoolThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
