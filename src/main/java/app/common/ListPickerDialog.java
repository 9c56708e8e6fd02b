/*
 * Builds a PopupMenu anchored to a view, with one entry per NavItem. Each menu item uses its
 * list's id as its item id. Clicks go to a TaskCallback created with kind 3, this picker and the
 * same lists.
 */
package app.common;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.tasks.TaskCallback;
import app.ui.ListItemCallback;

import model.NavItem;

/**
 * The menu of task lists under a button, with the current list checked. The choice goes to
 * listener.
 */
public final class ListPickerDialog {
    public final PopupMenu popup;
    /**
     * Public and not set here; the owner assigns it.
     */
    public ListItemCallback listener;

    public ListPickerDialog(FragmentActivity activity, View anchor, List lists, int listId) {
        popup = new PopupMenu(activity, anchor);
        // A null lists gives an empty menu instead of an error.
        if (lists != null) {
            for (NavItem list : (List<NavItem>) lists) {
                // Entries go in group 0, with each list's id as the item id. Only the entry whose
                // id equals listId starts checked; for example, a listId matching no list leaves
                // every entry unchecked.
                popup.getMenu().add(0, list.id, Menu.NONE, list.name).setChecked(list.id == listId);
            }
        }
        // Makes group 0 exclusive, so the menu shows radio-style marks with at most one entry
        // checked.
        popup.getMenu().setGroupCheckable(0, true, true);
        popup.setOnMenuItemClickListener(new TaskCallback(3, this, lists));
    }

    public final void show() {
        popup.show();
    }
}
