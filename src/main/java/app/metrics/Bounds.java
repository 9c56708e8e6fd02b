/*
 * Adds a final limit to the offset and count handed to IntPair.
 */
package app.metrics;

import app.util.pair.IntPair;

public final class Bounds extends IntPair {
    public final int limit;

    public Bounds(int offset, int count, int limit) {
        super(offset, count);
        this.limit = limit;
    }
}
