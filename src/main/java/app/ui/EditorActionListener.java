/*
 * Saves the list when the keyboard's Done action fires in the name field; returning false for
 * other actions leaves them to default handling.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AddListDialogFragment fragment;

    public EditorActionListener(AddListDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.saveList();
            handled = true;
        }

        return handled;
    }
}
