package c3;

import l3.b_2;
import l3.c_2;

/**
 * A stream of exactly one value. b() starts one from a value, a() chains the next stream on its
 * value, c() subscribes.
 */
public abstract class f_2 {
    public static c_2 b(Object value) {
        return new c_2(value);
    }

    public final b_2 a(f3.b_2 next) {
        return new b_2(this, next, 0);
    }

    public final void c(c3.b_2 observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(c3.b_2 observer);
}
