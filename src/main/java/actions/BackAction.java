/*
 * A back-press handler that, as an ActionTask, can also be let go through dispose.
 */
package actions;

import app.tasks.ActionTask;

/**
 * Offered a back press; returns true when it used it.
 */
public interface BackAction extends ActionTask {
    boolean consume();
}
