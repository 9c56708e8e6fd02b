/*
 * A home/up handler that, as an ActionTask, can also be let go through dispose.
 */
package actions;

import app.tasks.ActionTask;

/**
 * Offered a press of the home/up button; returns true when it used it.
 */
public interface OptionsAction extends ActionTask {
    boolean onHomeSelected();
}
