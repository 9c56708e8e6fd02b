/*
 * Size2D that adds four public int fields: left, top, right and bottom.
 */
package app.geometry;

public final class Insets extends Size2D {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
