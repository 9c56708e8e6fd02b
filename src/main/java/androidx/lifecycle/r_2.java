package androidx.lifecycle;

/**
 * MutableLiveData under the short names the app calls: f() sets the value at once on the main
 * thread, g() posts it to the main thread.
 */
public final class r_2 extends q_2 {
    public final void f(Object value) {
        setValue(value);
    }

    public final void g(Object value) {
        postValue(value);
    }
}
