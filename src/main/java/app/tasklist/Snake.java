/*
 * A plain mutable record. DiffResult reads x, y and size, and SnakeComparator orders runs by x,
 * then by y.
 */
package app.tasklist;

/**
 * A run of size matching items starting at old item x and new item y. removal marks that a removal
 * led into it, reverse that the backward search found it.
 */
public final class Snake {
    public int x;
    public int y;
    public int size;
    public boolean removal;
    public boolean reverse;
}
