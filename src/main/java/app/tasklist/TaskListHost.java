package app.tasklist;

/**
 * The screen that shows a TaskAdapter's list.
 */
public interface TaskListHost {
}
