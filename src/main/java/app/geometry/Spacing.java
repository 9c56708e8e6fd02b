/*
 * Size2D that adds public int rows and columns fields beside width and height.
 */
package app.geometry;

public final class Spacing extends Size2D {
    public int rows;
    public int columns;
}
