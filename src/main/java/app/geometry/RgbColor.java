/*
 * Final a_2 holder with three public int fields: red, green and blue.
 */
package app.geometry;

import r1.a_2;

public final class RgbColor implements a_2 {
    public int red;
    public int green;
    public int blue;
}
