/*
 * Supplies DiffUtil-style comparisons over two snapshots of the same kind. Kind 0 treats oldItems
 * and newItems as header SparseArrays: items match by key and contents match by header string. Any
 * other kind treats them as Task lists: items match by id and contents match by nine fields.
 * TasksObserver builds both kinds and passes them to TaskListSupport.calculateDiff.
 */
package app.tasklist;

import android.util.SparseArray;

import java.util.List;

import model.Task;

public final class TaskDiffCallback {
    public final int kind;
    public final Object oldItems;
    public final Object newItems;

    public TaskDiffCallback(int kind, Object oldItems, Object newItems) {
        super();
        this.kind = kind;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (kind) {
            case 0:
                // Positions are indexes into the SparseArray's sorted key order, not adapter
                // positions. Values are cast to String, and a null old value would throw.
                return ((String) ((SparseArray) oldItems).valueAt(oldItemPosition)).equals(((SparseArray) newItems).valueAt(newItemPosition));
            default:
                Task oldTask = (Task) ((List) oldItems).get(oldItemPosition);
                Task newTask = (Task) ((List) newItems).get(newItemPosition);
                // Any one of these fields differing marks the row as changed; old text must be
                // non-null for equals.
                return oldTask.text.equals(newTask.text)
                        && oldTask.pinned == newTask.pinned
                        && oldTask.date == newTask.date
                        && oldTask.time == newTask.time
                        && oldTask.remind == newTask.remind
                        && oldTask.listId == newTask.listId
                        && oldTask.order == newTask.order
                        && oldTask.finished == newTask.finished
                        && oldTask.color == newTask.color;
        }
    }

    public final boolean areItemsEqual(int oldItemPosition, int newItemPosition) {
        boolean equal = true;
        switch (kind) {
            case 0:
                // Two header entries are the same item only when they sit at the same adapter
                // position, which is the SparseArray key.
                if (((SparseArray) oldItems).keyAt(oldItemPosition) != ((SparseArray) newItems).keyAt(newItemPosition)) {
                    equal = false;
                }
                break;
            default:
                if (((Task) ((List) oldItems).get(oldItemPosition)).id != ((Task) ((List) newItems).get(newItemPosition)).id) {
                    equal = false;
                }
                break;
        }
        return equal;
    }

    /**
     * getNewListSize reports the size of the new snapshot and getOldListSize the size of the old one.
     */
    public final int getNewListSize() {
        switch (kind) {
            case 0:
                return ((SparseArray) newItems).size();
            default:
                return ((List) newItems).size();
        }
    }

    public final int getOldListSize() {
        switch (kind) {
            case 0:
                return ((SparseArray) oldItems).size();
            default:
                return ((List) oldItems).size();
        }
    }
}
