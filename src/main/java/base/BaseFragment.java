/*
 * Registers itself in MainActivity's back and options callback lists in onResume, and removes
 * itself in onPause through dispose. As a result, only resumed screens receive presses. A home
 * press is handled exactly like a back press. Subclasses override handleBackPressed and may set
 * cancelable to false.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import actions.BackAction;
import actions.OptionsAction;

import io.github.welvotec.todo.ui.activities.MainActivity;

import navigation.NavigationHost;

/**
 * A screen of the app. While resumed it is offered back and home presses before the screens under
 * it; a screen that is not cancelable keeps them, so only its own controls close it.
 */
public class BaseFragment extends Fragment implements BackAction, OptionsAction {
    /**
     * Set in onAttach from the hosting context, which must implement NavigationHost or the cast
     * throws.
     */
    public NavigationHost navigationHost;
    public View contentView;
    public boolean cancelable = true;

    /**
     * Returns true when the press was used; by default it is left to the screens below.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean consume() {
        // When the screen is not cancelable, every press is used without asking handleBackPressed.
        // For example, cancelable false with handleBackPressed false still returns true.
        return !cancelable || handleBackPressed();
    }

    @Override
    public boolean onHomeSelected() {
        return consume();
    }

    @Override
    public void dispose() {
        // Must run while the fragment is attached to a MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        activity.backCallbacks.actions.remove(this);
        activity.optionsCallbacks.actions.remove(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigationHost = (NavigationHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment in to the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        // Added on every resume and removed on every pause, so the two stay balanced over repeated
        // cycles.
        activity.backCallbacks.add(this);
        activity.optionsCallbacks.add(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause, so a paused screen no longer receives presses.
        dispose();
    }
}
