/*
 * Three operations over a stack of screens, the same three Navigator performs on a
 * FragmentManager.
 */
package navigation;

import base.BaseFragment;

/**
 * Shows the app's screens: navigate() puts one on top, close() removes the top one, popToRoot()
 * returns to the task list.
 */
public interface NavigationHost {
    void navigate(BaseFragment fragment);

    void close();

    void popToRoot();
}
