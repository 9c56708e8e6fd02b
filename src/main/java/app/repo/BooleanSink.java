package app.repo;

import androidx.lifecycle.r_2;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanSink implements Consumer {

    public final int kind;
    public final r_2 target;

    public BooleanSink(r_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        r_2 target = this.target;
        // Every kind takes the same path: the value is cast to Boolean and handed to the target.
        switch (kind) {
            default:
                target.g((Boolean) value);
                return;
        }
    }
}
