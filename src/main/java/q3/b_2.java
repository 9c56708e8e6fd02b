package q3;

import java.util.concurrent.CopyOnWriteArrayList;

import common.TaskListSupport;

/**
 * A stream that holds its latest value: a new subscriber gets that value at once, and every later
 * value goes to all subscribers.
 */
public final class b_2 extends TaskListSupport {
    public final CopyOnWriteArrayList<c3.b_2> observers = new CopyOnWriteArrayList<>();
    public volatile Object value;

    public b_2(Object value) {
        this.value = value;
    }

    public final void onNext(Object value) {
        this.value = value;
        for (c3.b_2 observer : observers) {
            observer.onNext(value);
        }
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        observers.add(observer);
        observer.onSubscribe(() -> observers.remove(observer));
        observer.onNext(value);
    }
}
