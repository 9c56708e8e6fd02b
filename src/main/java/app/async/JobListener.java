package app.async;

/**
 * Told on the main thread that a timed job has ended.
 */
public interface JobListener {
    void onDone();
}
