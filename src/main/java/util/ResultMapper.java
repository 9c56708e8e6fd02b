package util;

/**
 * The last step of a settings toggle: every kind passes the value through.
 */
public final class ResultMapper implements f3.b_2 {
    public ResultMapper(int kind) {
    }

    @Override
    public final Object c(Object value) {
        return value;
    }
}
