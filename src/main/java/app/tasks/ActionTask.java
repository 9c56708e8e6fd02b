/*
 * BaseFragment's dispose uses this to remove itself from the activity's back and home callback
 * lists.
 */
package app.tasks;

/**
 * Something registered that can be let go: a back or home callback.
 */
public interface ActionTask {
    void dispose();
}
