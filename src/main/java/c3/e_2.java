package c3;

/**
 * Where a stream's work or delivery runs.
 */
public interface e_2 {
    void scheduleDirect(Runnable task);
}
