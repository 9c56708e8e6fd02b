/*
 * Run by Background on the query executor; its result goes to the Consumer.
 */
package async;

/**
 * A job that computes a result off the main thread.
 */
public interface Producer {
    Object call();
}
