/*
 * Callback with one method, called with a view when it is detached.
 */
package app.transition;

import android.view.View;

public interface ViewAction {
    void onViewDetached(View view);

}
