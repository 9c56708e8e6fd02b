package androidx.lifecycle;

/**
 * LiveData under the short names the app calls: d() reads the value, e() observes it.
 */
public class q_2 extends LiveData {
    public final Object d() {
        return getValue();
    }

    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }
}
