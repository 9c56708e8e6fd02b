/*
 * Mutable a_2 holder with a single public int count field.
 */
package app.geometry;

import r1.a_2;

public final class Counter implements a_2 {
    public int count;
}
