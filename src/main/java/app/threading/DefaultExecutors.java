/*
 * Runs background work on a fixed pool of four threads and posts UI jobs to the main thread
 * through a Handler built on first use. The handler is created once under lock with double-checked
 * locking and prefers an asynchronous handler, whose messages are not held back by synchronization
 * barriers.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jobs.UiJob;

public final class DefaultExecutors {
    /**
     * Null until the first postToMainThread; volatile so the unlocked check sees a fully built
     * handler.
     */
    public volatile Handler handler;
    public final Object lock = new Object();
    /**
     * Tasks beyond four running at once wait in the pool's unbounded queue.
     */
    public final ExecutorService pool = Executors.newFixedThreadPool(4, new PoolThreadFactory());

    public static Handler createHandler(Looper looper) {
        // API 28 added the public createAsync factory.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        // Falls back to a plain handler where the async constructor is unavailable.
        try {
            // Below API 28 this reaches the (Looper, Callback, boolean) constructor by reflection,
            // passing true for async.
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public final void executeBackground(Runnable command) {
        this.pool.execute(command);
    }

    public final boolean isMainThread() {
        // Compares threads rather than loopers, so it is true only on the main looper's own
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(UiJob task) {
        if (this.handler == null) {
            synchronized (this.lock) {
                if (this.handler == null) {
                    this.handler = createHandler(Looper.getMainLooper());
                }
            }
        }
        // post only queues the job, so it runs later on the main thread even when called from it.
        this.handler.post(task);
    }
}
