package app.tasklist;

import android.util.SparseArray;

import java.util.List;

import app.model.Task;

/**
 * Compares two snapshots. Kind 0 means both are SparseArrays of Strings; any other kind means both
 * are Lists of Task.
 */
public final class TaskDiffCallback extends b2.b_2 {
    public final int kind;
    public final Object oldItems;
    public final Object newItems;

    public TaskDiffCallback(int kind, Object oldItems, Object newItems) {
        super();
        this.kind = kind;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean i(int oldItemPosition, int newItemPosition) {
        switch (kind) {
            case 0:
                return ((String) ((SparseArray) oldItems).valueAt(oldItemPosition)).equals(((SparseArray) newItems).valueAt(newItemPosition));
            default:
                Task oldTask = (Task) ((List) oldItems).get(oldItemPosition);
                Task newTask = (Task) ((List) newItems).get(newItemPosition);
                return oldTask.title.equals(newTask.title)
                        && oldTask.important == newTask.important
                        && oldTask.date == newTask.date
                        && oldTask.time == newTask.time
                        && oldTask.repeat == newTask.repeat
                        && oldTask.listId == newTask.listId
                        && oldTask.order == newTask.order
                        && oldTask.finished == newTask.finished
                        && oldTask.priority == newTask.priority;
        }
    }

    @Override
    public final boolean j(int oldItemPosition, int newItemPosition) {
        boolean equal = true;
        switch (kind) {
            case 0:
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
     * n0 reports the size of the new snapshot and o0 the size of the old one.
     */
    public final int n0() {
        switch (kind) {
            case 0:
                return ((SparseArray) newItems).size();
            default:
                return ((List) newItems).size();
        }
    }

    public final int o0() {
        switch (kind) {
            case 0:
                return ((SparseArray) oldItems).size();
            default:
                return ((List) oldItems).size();
        }
    }
}
