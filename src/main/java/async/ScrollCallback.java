/*
 * Background's completion hook, run after the Consumer in the same main-thread post.
 */
package async;

/**
 * Told on the main thread that a job has finished.
 */
public interface ScrollCallback {
    void smoothScrollToTask();
}
