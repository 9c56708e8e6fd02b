/*
 * Mutable half-open bounds: each start is included and each end is excluded.
 */
package app.tasklist;

/**
 * A range still to be diffed: old items oldListStart until oldListEnd against new items
 * newListStart until newListEnd.
 */
public final class Range {
    public int oldListStart;
    public int oldListEnd;
    public int newListStart;
    public int newListEnd;

    public Range() {
    }

    /**
     * Covers both whole lists, from 0 up to their sizes.
     */
    public Range(int oldSize, int newSize) {
        this.oldListEnd = oldSize;
        this.newListEnd = newSize;
    }
}
