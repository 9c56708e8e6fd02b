/*
 * Two callbacks a swipe-back layout makes on its listener.
 */
package swipe;

import android.view.View;

/**
 * Told when a swipe-back layout asks to finish its screen and when its content moved.
 */
public interface SwipeListener {
    void onFinishRequested(boolean finish);

    void onRedraw(View view);
}
