package l3;

/**
 * A single value that is there from the start.
 */
public final class c_2 extends c3.f_2 {
    public final Object value;

    public c_2(Object value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        observer.onSubscribe(() -> { });
        observer.onNext(value);
    }
}
