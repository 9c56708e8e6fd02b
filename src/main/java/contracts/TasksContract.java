package contracts;

/**
 * The view model that the task screens share.
 */
public interface TasksContract {
}
