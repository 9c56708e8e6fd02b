/*
 * Click listener for AddListDialogFragment. Mode 0, set on the positive button, calls saveList;
 * any other mode passes the clicked view to handleRemoveFromAllClick.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AddListDialogFragment fragment;

    public ActionClickListener(AddListDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                fragment.saveList();
                break;
            case 1:
                AddListDialogFragment.handleRemoveFromAllClick(fragment, view);
                break;
            // Mode 2 comes from the row; the handler tells the row from the checkbox by view id.
            default:
                AddListDialogFragment.handleRemoveFromAllClick(fragment, view);
        }
    }
}
