package r;

import java.util.Comparator;

import o0.p_2;

/**
 * Orders diff runs by their old position, then their new position.
 */
public final class g_2 implements Comparator<p_2> {
    public g_2(int kind) {
    }

    @Override
    public int compare(p_2 first, p_2 second) {
        int byOld = first.a - second.a;
        return byOld == 0 ? first.b - second.b : byOld;
    }
}
