package k3;

import app.tasks.ActionTask;

/**
 * The first value of source as a single value; the subscription to source ends after it.
 */
public final class c_2 extends c3.f_2 {
    public final e_2 source;

    public c_2(e_2 source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        source.subscribeObserver(new c3.b_2() {
            public ActionTask upstream;
            public boolean done;

            @Override
            public void onSubscribe(ActionTask upstream) {
                this.upstream = upstream;
                observer.onSubscribe(upstream);
            }

            @Override
            public void onNext(Object value) {
                if (done) {
                    return;
                }
                done = true;
                upstream.dispose();
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
                    done = true;
                    observer.onError(error);
                }
            }
        });
    }
}
