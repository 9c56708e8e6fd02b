/*
 * Collects ActionTask objects in a public list and disposes of them together, leaving the list
 * empty and reusable.
 */
package app.animation;

import java.util.ArrayList;
import java.util.Iterator;

import app.tasks.ActionTask;

public final class ActionList {
    public final ArrayList<ActionTask> actions = new ArrayList<>();

    // Every kind starts with the same empty list.
    public ActionList(int kind) {
    }

    public final void add(ActionTask actionTask) {
        this.actions.add(actionTask);
    }

    public final void disposeAll() {
        Iterator<ActionTask> it = this.actions.iterator();
        while (it.hasNext()) {
            ActionTask task = it.next();
            // Null entries can reach the list through add, so they are skipped here.
            if (task != null) {
                task.dispose();
            }
        }
        this.actions.clear();
    }
}
