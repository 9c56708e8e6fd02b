/*
 * Identity function: kind is not kept and apply returns its argument unchanged.
 */
package util;

import io.reactivex.rxjava3.functions.Function;

/**
 * The last step of a settings toggle: every kind passes the value through.
 */
public final class ResultMapper implements Function {
    public ResultMapper(int kind) {
    }

    @Override
    public final Object apply(Object value) {
        return value;
    }
}
