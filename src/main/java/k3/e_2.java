package k3;

import app.tasks.ActionTask;

import common.TaskListSupport;

/**
 * Kind 0 maps each value of source with a function; kind 1 subscribes to source on a scheduler.
 */
public final class e_2 extends TaskListSupport {
    public final TaskListSupport source;
    public final Object operand;
    public final int kind;

    public e_2(TaskListSupport source, Object operand, int kind) {
        this.source = source;
        this.operand = operand;
        this.kind = kind;
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        switch (kind) {
            case 0:
                f3.b_2 function = (f3.b_2) operand;
                source.subscribeObserver(new c3.b_2() {
                    @Override
                    public void onSubscribe(ActionTask upstream) {
                        observer.onSubscribe(upstream);
                    }

                    @Override
                    public void onNext(Object value) {
                        Object mapped;
                        try {
                            mapped = function.c(value);
                        } catch (RuntimeException e) {
                            observer.onError(e);
                            return;
                        }
                        observer.onNext(mapped);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }
                });
                return;
            default:
                ((c3.e_2) operand).scheduleDirect(() -> source.subscribeObserver(observer));
        }
    }
}
