/*
 * Maps a clicked dialog row index to the matching NavItem in items, hands it to the
 * ListPickerDialog's listener if one is set, and cancels the dialog either way.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.List;

import app.common.ListPickerDialog;

import model.NavItem;

public final class ListItemClickListener implements DialogInterface.OnClickListener {
    public final ListPickerDialog owner;
    public final List items;

    public ListItemClickListener(final ListPickerDialog listPickerDialogFragment, final List lists) {
        owner = listPickerDialogFragment;
        items = lists;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int index) {
        final ListItemCallback recipient = owner.listener;

        if (recipient != null) {
            // items must be in the same order as the rows shown, or a different list is reported.
            recipient.onListChosen((NavItem) items.get(index));
        }

        dialogInterface.cancel();
    }
}
