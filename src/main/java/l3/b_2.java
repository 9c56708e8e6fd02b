package l3;

import app.tasks.ActionTask;

/**
 * Kind 0 continues with the single stream that the function makes of the value; any other kind
 * maps the value with the function.
 */
public final class b_2 extends c3.f_2 {
    public final c3.f_2 source;
    public final f3.b_2 function;
    public final int kind;

    public b_2(c3.f_2 source, f3.b_2 function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        source.c(new c3.b_2() {
            @Override
            public void onSubscribe(ActionTask upstream) {
                observer.onSubscribe(upstream);
            }

            @Override
            public void onNext(Object value) {
                Object result;
                try {
                    result = function.c(value);
                } catch (RuntimeException e) {
                    observer.onError(e);
                    return;
                }
                if (kind == 0) {
                    ((c3.f_2) result).c(observer);
                } else {
                    observer.onNext(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
