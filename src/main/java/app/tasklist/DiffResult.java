/*
 * Applies the diff runs to a ListUpdateCallback. It walks the gaps between runs from the last run
 * to the first, tracking where the current gap ends in each list. Each matched pair is also
 * checked with callback.areContentsTheSame.
 */
package app.tasklist;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;

/**
 * The result of a diff: the matching runs, in order. dispatchUpdatesTo() reports the removals,
 * insertions and changed items that turn the old list into the new one, from the end backwards so
 * that every position is still valid when it is reported.
 */
public final class DiffResult {
    public final TaskDiffCallback callback;
    public final ArrayList<Snake> snakes;

    public DiffResult(TaskDiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses) {
        this.callback = callback;
        this.snakes = snakes;
    }

    public final void dispatchUpdatesTo(ListUpdateCallback updates) {
        int oldEnd = callback.getOldListSize();
        int newEnd = callback.getNewListSize();
        // Starts at snakes.size(), which gives one more pass than there are runs. The last pass
        // uses an empty run at (0,0) to cover the gap before the first run.
        for (int index = snakes.size(); index >= 0; index--) {
            // A run of length 0 at the start stands for the head of both lists.
            Snake snake = index > 0 ? snakes.get(index - 1) : new Snake();
            int oldRunEnd = snake.x + snake.size;
            int newRunEnd = snake.y + snake.size;
            // Old items after this run and before the later one are removed. For example, a run at
            // x=2 of size 3 with oldEnd 7 removes positions 5 and 6.
            if (oldRunEnd < oldEnd) {
                updates.onRemoved(oldRunEnd, oldEnd - oldRunEnd);
            }
            if (newRunEnd < newEnd) {
                // Insertions are reported at oldRunEnd, because removals after it have already
                // been reported. For example, newRunEnd 4 and newEnd 6 insert 2 items at
                // oldRunEnd.
                updates.onInserted(oldRunEnd, newEnd - newRunEnd);
            }
            // Matched pairs are walked backwards too. A pair whose contents differ is reported as
            // a change at its old position.
            for (int offset = snake.size - 1; offset >= 0; offset--) {
                if (!callback.areContentsTheSame(snake.x + offset, snake.y + offset)) {
                    updates.onChanged(snake.x + offset, 1, null);
                }
            }
            // The gaps of the next, earlier run end where this run begins.
            oldEnd = snake.x;
            newEnd = snake.y;
        }
    }
}
