/*
 * Listens to the activity's back stack and unlocks its drawer whenever the stack becomes empty; it
 * never locks the drawer itself. The kind argument is not stored, so every instance acts alike.
 */
package listeners;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import io.github.welvotec.todo.ui.activities.MainActivity;

/**
 * Kind 0: once the last screen above the task list is gone, the drawer, locked while a screen was
 * on top, opens again.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        // Each screen added by Navigator.navigate adds one entry, so 0 means no screen remains
        // above the task list.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
