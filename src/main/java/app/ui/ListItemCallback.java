package app.ui;

import app.model.NavItem;

/**
 * Receives the NavItem picked in the list picker dialog.
 */
public interface ListItemCallback {
    void onListChosen(NavItem chosenItem);
}
