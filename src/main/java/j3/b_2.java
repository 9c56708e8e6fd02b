package j3;

import app.tasks.ActionTask;

import common.TaskListSupport;

/**
 * Hands every value to a consumer until disposed; an error has no handler and is reported.
 */
public class b_2 implements c3.b_2, ActionTask {
    public final f3.a_2 consumer;
    public ActionTask upstream;
    public volatile boolean disposed;

    public b_2(f3.a_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public synchronized void onSubscribe(ActionTask upstream) {
        this.upstream = upstream;
        if (disposed) {
            upstream.dispose();
        }
    }

    @Override
    public void onNext(Object value) {
        if (!disposed) {
            consumer.b(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) {
            TaskListSupport.reportError(new e3.c_2(error));
        }
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
        if (upstream != null) {
            upstream.dispose();
        }
    }
}
