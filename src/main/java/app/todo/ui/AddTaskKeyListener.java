/*
 * Closes the add-task overlay when the back key reaches the text field and reports that key as
 * consumed; every other key returns false, so typing passes through.
 */
package app.todo.ui;

import android.view.KeyEvent;
import android.view.View;

public final class AddTaskKeyListener implements View.OnKeyListener {
    public final AddTaskFragment fragment;

    public AddTaskKeyListener(AddTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean ret = false;
        AddTaskFragment owner = this.fragment;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = true;
            owner.navigationHost.close();
        }

        return ret;
    }
}
