/*
 * Writes a line of text to either a PrintStream or a PrintWriter, picked once by mode when the
 * writer is built.
 */
package app.logging;

import common.TaskListSupport;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LogWriter extends TaskListSupport {
    // 0 writes to a PrintStream, any other value to a PrintWriter.
    public final int mode;
    public final Object out;

    public LogWriter(int mode, Object out) {
        this.mode = mode;
        this.out = out;
    }

    public final void writeLine(String text) {
        // The object in out must match mode or the cast throws ClassCastException; a null text
        // prints as the word null.
        switch (this.mode) {
            case 0:
                ((PrintStream) this.out).println((Object) text);
                return;
            default:
                ((PrintWriter) this.out).println((Object) text);
                return;
        }
    }
}
