/*
 * Final a_2 holder with public, mutable int start and end fields.
 */
package app.geometry;

import r1.a_2;

public final class Range implements a_2 {
    public int start;
    public int end;
}
