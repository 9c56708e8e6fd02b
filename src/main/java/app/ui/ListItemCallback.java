/*
 * Receives the NavItem the user picked from a ListPickerDialog.
 */
package app.ui;

import model.NavItem;

public interface ListItemCallback {
    void onListChosen(NavItem chosenItem);
}
