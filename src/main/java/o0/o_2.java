package o0;

/**
 * A range still to be diffed: old items a until b against new items c until d.
 */
public final class o_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public o_2() {
    }

    public o_2(int oldSize, int newSize) {
        this.b = oldSize;
        this.d = newSize;
    }
}
