package o0;

/**
 * A run of c matching items starting at old item a and new item b. d marks that a removal led
 * into it, e that the backward search found it.
 */
public final class p_2 {
    public int a;
    public int b;
    public int c;
    public boolean d;
    public boolean e;
}
