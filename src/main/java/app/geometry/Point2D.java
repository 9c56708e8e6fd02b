/*
 * Open a_2 base with public originX and originY ints; Margins extends it.
 */
package app.geometry;

import r1.a_2;

public class Point2D implements a_2 {
    public int originX;
    public int originY;
}
