package h;

/**
 * Small shared objects told apart by b: 3 is the database's open helper factory, 7 the app's
 * module.
 */
public final class p_2 {
    public final int b;

    public p_2(int b) {
        this.b = b;
    }

    public final void b(Object value) {
        switch (b) {
            default:
        }
    }
}
