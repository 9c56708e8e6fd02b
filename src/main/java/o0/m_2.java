package o0;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;

import app.tasklist.TaskDiffCallback;

/**
 * The result of a diff: the matching runs, in order. a() reports the removals, insertions and
 * changed items that turn the old list into the new one, from the end backwards so that every
 * position is still valid when it is reported.
 */
public final class m_2 {
    public final TaskDiffCallback callback;
    public final ArrayList<p_2> snakes;

    public m_2(TaskDiffCallback callback, ArrayList snakes, int[] oldItemStatuses, int[] newItemStatuses) {
        this.callback = callback;
        this.snakes = snakes;
    }

    public final void a(ListUpdateCallback updates) {
        int oldEnd = callback.getOldListSize();
        int newEnd = callback.getNewListSize();
        for (int index = snakes.size(); index >= 0; index--) {
            // A run of length 0 at the start stands for the head of both lists.
            p_2 snake = index > 0 ? snakes.get(index - 1) : new p_2();
            int oldRunEnd = snake.a + snake.c;
            int newRunEnd = snake.b + snake.c;
            if (oldRunEnd < oldEnd) {
                updates.onRemoved(oldRunEnd, oldEnd - oldRunEnd);
            }
            if (newRunEnd < newEnd) {
                updates.onInserted(oldRunEnd, newEnd - newRunEnd);
            }
            for (int offset = snake.c - 1; offset >= 0; offset--) {
                if (!callback.areContentsTheSame(snake.a + offset, snake.b + offset)) {
                    updates.onChanged(snake.a + offset, 1, null);
                }
            }
            oldEnd = snake.a;
            newEnd = snake.b;
        }
    }
}
