/*
 * Point2D that adds one public, mutable int field named depth.
 */
package app.geometry;

public final class Margins extends Point2D {
    public int depth;
}
