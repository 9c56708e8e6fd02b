package l3;

/**
 * Kind 1 subscribes to source on a scheduler; kind 0 delivers its value or error on one.
 */
public final class e_2 extends c3.f_2 {
    public final c3.f_2 source;
    public final c3.e_2 scheduler;
    public final int kind;

    public e_2(c3.f_2 source, c3.e_2 scheduler, int kind) {
        this.source = source;
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void subscribeActual(c3.b_2 observer) {
        switch (kind) {
            case 1:
                scheduler.scheduleDirect(() -> source.c(observer));
                return;
            default:
                source.c(k3.g_2.deliverOn(scheduler, observer));
        }
    }
}
