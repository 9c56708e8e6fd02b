package app.threading;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * io runs stream work on the background disk threads.
 */
public final class AppSchedulers {
    /**
     * Wraps AppExecutors.executor, so Rx work shares that executor's threads. It is created once,
     * when the class loads.
     */
    public static final Scheduler io = Schedulers.from(AppExecutors.executor);
}
