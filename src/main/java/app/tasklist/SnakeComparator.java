/*
 * Sorts runs into list order, the order in which DiffResult walks them.
 */
package app.tasklist;

import java.util.Comparator;

/**
 * Orders diff runs by their old position, then their new position.
 */
public final class SnakeComparator implements Comparator<Snake> {
    @Override
    public int compare(Snake first, Snake second) {
        // Equal x falls back to y. For example, comparing (3,5) with (3,2) returns 3, so (3,2)
        // sorts first.
        int byOld = first.x - second.x;
        return byOld == 0 ? first.y - second.y : byOld;
    }
}
