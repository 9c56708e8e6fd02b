/*
 * Contract for objects that return a text label and accept an e_2 handler.
 */
package app.callback;

import t0.e_2;

public interface Reporter {
    String getLabel();
    void setHandler(e_2 handler);
}
