package j3;

/**
 * Takes the one value of a single stream, or its error, each with its own consumer.
 */
public final class a_2 extends b_2 {
    public final f3.a_2 onError;

    public a_2(int kind, f3.a_2 onSuccess, f3.a_2 onError) {
        super(onSuccess);
        this.onError = onError;
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) {
            onError.b(error);
        }
    }
}
