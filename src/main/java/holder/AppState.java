/*
 * Keeps the App object as a plain Context for code that needs one but not App itself.
 */
package holder;

import android.content.Context;

import io.github.welvotec.todo.App;

/**
 * Hands the application context to the parts that App.onCreate builds.
 */
public final class AppState {
    public final Context context;

    public AppState(App app) {
        this.context = app;
    }
}
