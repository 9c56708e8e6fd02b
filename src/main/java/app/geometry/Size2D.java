/*
 * Open a_2 base with public width and height ints, extended by Insets and Spacing.
 */
package app.geometry;

import r1.a_2;

public class Size2D implements a_2 {
    public int width;
    public int height;
}
