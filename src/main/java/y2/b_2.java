package y2;

import java.util.ArrayList;

import app.tasks.ActionTask;

/**
 * Holds subscriptions so that b() can stop them all; one added after that is stopped at once.
 */
public final class b_2 {
    public final ArrayList<ActionTask> tasks;
    public boolean disposed;

    public b_2(int capacity) {
        this.tasks = new ArrayList<>(capacity);
    }

    public final synchronized void a(ActionTask task) {
        if (disposed) {
            task.dispose();
        } else {
            tasks.add(task);
        }
    }

    public final synchronized void b() {
        disposed = true;
        for (ActionTask task : tasks) {
            task.dispose();
        }
        tasks.clear();
    }
}
