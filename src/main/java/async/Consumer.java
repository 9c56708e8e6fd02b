/*
 * Set through Background.subscribe. It receives null from jobs that return nothing.
 */
package async;

/**
 * Receives a job's result on the main thread.
 */
public interface Consumer {
    void accept(Object value);
}
