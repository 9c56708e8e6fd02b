package c3;

import app.tasks.ActionTask;

/**
 * Receives what a stream emits. onSubscribe comes first and hands over the way to stop it.
 */
public interface b_2 {
    void onSubscribe(ActionTask upstream);

    void onNext(Object value);

    void onError(Throwable error);
}
