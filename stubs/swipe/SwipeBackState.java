package swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the third-party swipe-back layout (no registry serves it): a plain FrameLayout that
 * lets the app's SwipeBackLayout and the listener in TaskRepository compile. It does no swiping;
 * the swipe-back screen is not part of this app.
 */
public class SwipeBackState extends FrameLayout {
    public SwipeBackState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
