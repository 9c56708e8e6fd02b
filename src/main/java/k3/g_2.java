package k3;

import app.tasks.ActionTask;

import common.TaskListSupport;

/**
 * Delivers the values and errors of source on a scheduler, in order.
 */
public final class g_2 extends TaskListSupport {
    public final TaskListSupport source;
    public final c3.e_2 scheduler;

    public g_2(TaskListSupport source, c3.e_2 scheduler, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        source.subscribeObserver(deliverOn(scheduler, observer));
    }

    /**
     * An observer that hands what it gets to observer on the scheduler; the subscription itself is
     * passed on at once.
     */
    public static c3.b_2 deliverOn(c3.e_2 scheduler, c3.b_2 observer) {
        return new c3.b_2() {
            @Override
            public void onSubscribe(ActionTask upstream) {
                observer.onSubscribe(upstream);
            }

            @Override
            public void onNext(Object value) {
                scheduler.scheduleDirect(() -> observer.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.scheduleDirect(() -> observer.onError(error));
            }
        };
    }
}
