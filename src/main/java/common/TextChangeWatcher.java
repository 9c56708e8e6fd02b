/*
 * Copies the whole text into the owner's model after every edit. kind decides how owner is cast
 * and which field is written. The two earlier callbacks are empty, because only the final text is
 * used.
 */
package common;

import android.text.Editable;
import android.text.TextWatcher;

import app.todo.ui.AddTaskFragment;
import app.todo.ui.EditTaskFragment;
import app.ui.AddListDialogFragment;

/**
 * Keeps typed text in the model: kind 1 a list's name, kind 2 a new task's text, kind 3 an edited
 * task's text.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    /**
     * Must match kind: an AddListDialogFragment for 1, an AddTaskFragment for 2, and an
     * EditTaskFragment otherwise. A mismatch makes the cast throw.
     */
    public final Object owner;

    public TextChangeWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        switch (kind) {
            case 1:
                ((AddListDialogFragment) owner).list.name = text.toString();
                return;
            case 2:
                ((AddTaskFragment) owner).task.text = text.toString();
                return;
            // Any kind other than 1 or 2 is treated as 3; for example, kind 0 also writes to
            // EditTaskFragment.item.
            default:
                ((EditTaskFragment) owner).item.text = text.toString();
        }
    }
}
