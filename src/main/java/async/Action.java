/*
 * Run by Background on the query executor when the job returns no value.
 */
package async;

/**
 * A job that runs off the main thread and returns nothing.
 */
public interface Action {
    void run();
}
