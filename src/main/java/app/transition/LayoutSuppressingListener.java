/*
 * Listener on r_2 that calls a_2.D0 on its ViewGroup with false from a and d, and with true from
 * c; d also passes this listener to the transition's v.
 */
package app.transition;

import android.view.ViewGroup;

import app.transition.q_2;
import app.transition.r_2;

public final class LayoutSuppressingListener extends r_2 {
    public final ViewGroup group;

    public LayoutSuppressingListener(final ViewGroup viewGroup) {
        super();
        group = viewGroup;
    }

    @Override
    public void a() {
        android.support.v4.media.a_2.D0(group, false);
    }

    @Override
    public void c() {
        android.support.v4.media.a_2.D0(group, true);
    }

    @Override
    public void d(final q_2 transition) {
        android.support.v4.media.a_2.D0(group, false);
        transition.v(this);
    }
}
