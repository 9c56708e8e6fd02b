package androidx.lifecycle;

/**
 * A ViewModel whose onCleared the app names a().
 */
public abstract class y_2 extends ViewModel {
    @Override
    protected final void onCleared() {
        a();
    }

    public abstract void a();
}
