/*
 * Orders tasks by due date, with higher order first when the dates are equal. A date of 0 sorts
 * last in both directions.
 */
package app.repo;

import java.util.Comparator;

import model.Task;

public final class TaskComparator implements Comparator {

    public final boolean descending;

    public TaskComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public final int compare(Object a, Object b) {

        Task taskA;
        taskA = (Task) a;
        Task taskB;
        taskB = (Task) b;

        long lhs;
        lhs = taskA.date;

        boolean descending;
        descending = this.descending;
        long rhs;
        rhs = Long.MAX_VALUE;

        // in ascending order tasks without a due date go last
        if (lhs == 0 && !descending) {
            lhs = rhs;
        }
        // In descending order, 0 stays 0 and so also sorts last. For example, a task dated 0
        // against one dated 5 gives compare(5, 0) = 1.
        if (taskB.date != 0 || descending) {
            rhs = taskB.date;
        }

        long result;
        result = lhs;

        if (result != rhs) {
            return descending ? Long.compare(rhs, result) : Long.compare(result, rhs);
        }

        return taskB.order - taskA.order;
    }
}
