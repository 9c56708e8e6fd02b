/*
 * Wraps a FragmentManager: navigate commits one add transaction, close pops one entry and
 * popToRoot pops them all.
 */
package navigation;

import androidx.fragment.app.FragmentManager;

import base.BaseFragment;

import io.github.welvotec.todo.R;

/**
 * Adds screens above the task list in the activity's fragment container, one back-stack entry
 * each.
 */
public final class Navigator {
    public final FragmentManager fragmentManager;

    public Navigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void navigate(BaseFragment fragment) {
        // add keeps the task list beneath the new screen, and addToBackStack lets close or Back
        // undo it; commit runs the transaction later, not at once.
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    public final void close() {
        fragmentManager.popBackStack();
    }

    public final void popToRoot() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
