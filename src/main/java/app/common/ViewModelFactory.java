/*
 * An AndroidViewModelFactory bound to the Application, so it can build view models whose
 * constructors take the Application.
 */
package app.common;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Creates view models; one instance is shared across the app.
 */
public final class ViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    /**
     * Static and not assigned here; whoever creates the factory stores it.
     */
    public static ViewModelFactory instance;

    public ViewModelFactory(Application application) {
        super(application);
    }
}
