package j3;

import app.tasks.ActionTask;

/**
 * Takes the one value of a single stream, or its error, each with its own consumer.
 */
public final class a_2 implements c3.b_2, ActionTask {
    public final int kind;
    public final f3.a_2 onSuccess;
    public final f3.a_2 onError;
    public ActionTask upstream;
    public volatile boolean disposed;

    public a_2(int kind, f3.a_2 onSuccess, f3.a_2 onError) {
        this.kind = kind;
        this.onSuccess = onSuccess;
        this.onError = onError;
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
            onSuccess.b(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) {
            onError.b(error);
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
