package app.tasks;

/**
 * Something registered that can be let go: a back or home callback, or a subscription.
 */
public interface ActionTask {
    void dispose();
}
