/*
 * Used as an Action with Background, so Background's completion fires only after the delay. For
 * example, kind 3 sleeps for 300 ms.
 */
package background;

import async.Action;

/**
 * Waits kind tenths of a second off the main thread, so what runs after it sees the list settled.
 */
public final class BackgroundTask implements Action {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(kind * 100L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the executor thread still sees it. The job then ends
            // early without throwing.
            Thread.currentThread().interrupt();
        }
    }
}
