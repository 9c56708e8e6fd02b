/*
 * Clears z, then passes i_2(2), g_2 and i_2(1) to H, in that order.
 */
package app.transition;

import app.transition.g_2;
import app.transition.i_2;
import app.transition.v_2;

public final class DefaultTransitionSet extends v_2 {
    public DefaultTransitionSet() {
        super();
        z = false;
        H(new i_2(2));
        H(new g_2());
        H(new i_2(1));
    }
}
