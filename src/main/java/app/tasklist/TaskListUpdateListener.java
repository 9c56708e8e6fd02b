package app.tasklist;

import android.util.SparseArray;

import o0.j0_2;

/**
 * Passes each reported range to owner.adapter.f as SparseArray keys, not positions.
 */
public final class TaskListUpdateListener implements j0_2 {
    public final TasksObserver owner;
    public final SparseArray oldKeys;
    public final SparseArray newKeys;

    public TaskListUpdateListener(SparseArray newKeys, SparseArray oldKeys, TasksObserver owner) {
        this.owner = owner;
        this.oldKeys = oldKeys;
        this.newKeys = newKeys;
    }

    @Override
    public final void a(int position, int count, Object payload) {
        for (int i = position; i < position + count; i++) {
            int key = oldKeys.keyAt(i);
            owner.adapter.f(key);
        }
    }

    @Override
    public final void h(int position, int count) {
        // Walks the range from its last index back to its first.
        for (int i = position + count - 1; i >= position; i--) {
            int key = oldKeys.keyAt(i);
            owner.adapter.f(key);
        }
    }

    @Override
    public final void k(int position, int count) {
        for (int i = position; i < position + count; i++) {
            // Inserted positions are new ones, so unlike the other callbacks this one reads
            // newKeys.
            int key = newKeys.keyAt(i);
            owner.adapter.f(key);
        }
    }

    @Override
    public final void l(int fromPosition, int toPosition) {
        // Both ends of a move are reported, each by its key in oldKeys.
        int key = oldKeys.keyAt(fromPosition);
        owner.adapter.f(key);
        key = oldKeys.keyAt(toPosition);
        owner.adapter.f(key);
    }
}
