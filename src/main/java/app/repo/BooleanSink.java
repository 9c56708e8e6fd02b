/*
 * Posts each emitted value into the held MutableLiveData. Because it uses postValue, it can run on
 * any thread.
 */
package app.repo;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanSink implements Consumer {

    public final int kind;
    public final MutableLiveData target;

    public BooleanSink(MutableLiveData target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        MutableLiveData target = this.target;
        switch (kind) {
            default:
                // A null value is posted as null, and a value of any other type throws
                // ClassCastException.
                target.postValue((Boolean) value);
                return;
        }
    }
}
