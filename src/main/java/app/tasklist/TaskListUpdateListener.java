package app.tasklist;

import android.util.SparseArray;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Passes each reported range to owner.adapter.notifyItemChanged as SparseArray keys, not positions.
 */
public final class TaskListUpdateListener implements ListUpdateCallback {
    public final TasksObserver owner;
    public final SparseArray oldKeys;
    public final SparseArray newKeys;

    public TaskListUpdateListener(SparseArray newKeys, SparseArray oldKeys, TasksObserver owner) {
        this.owner = owner;
        this.oldKeys = oldKeys;
        this.newKeys = newKeys;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        for (int i = position; i < position + count; i++) {
            int key = oldKeys.keyAt(i);
            owner.adapter.notifyItemChanged(key);
        }
    }

    @Override
    public final void onRemoved(int position, int count) {
        // Walks the range from its last index back to its first.
        for (int i = position + count - 1; i >= position; i--) {
            int key = oldKeys.keyAt(i);
            owner.adapter.notifyItemChanged(key);
        }
    }

    @Override
    public final void onInserted(int position, int count) {
        for (int i = position; i < position + count; i++) {
            // Inserted positions are new ones, so unlike the other callbacks this one reads
            // newKeys.
            int key = newKeys.keyAt(i);
            owner.adapter.notifyItemChanged(key);
        }
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Both ends of a move are reported, each by its key in oldKeys.
        int key = oldKeys.keyAt(fromPosition);
        owner.adapter.notifyItemChanged(key);
        key = oldKeys.keyAt(toPosition);
        owner.adapter.notifyItemChanged(key);
    }
}
