package app.repo;

import androidx.lifecycle.MutableLiveData;

public final class BooleanSink implements f3.a_2 {

    public final int kind;
    public final MutableLiveData target;

    public BooleanSink(MutableLiveData target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // f3.a_2
    public final void b(Object value) {
        int kind = this.kind;
        MutableLiveData target = this.target;
        // Every kind takes the same path: the value is cast to Boolean and handed to the target.
        switch (kind) {
            default:
                target.postValue((Boolean) value);
                return;
        }
    }
}
