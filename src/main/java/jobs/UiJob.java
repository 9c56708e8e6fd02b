package jobs;

/**
 * Work posted to the main thread.
 */
public interface UiJob extends Runnable {
}
