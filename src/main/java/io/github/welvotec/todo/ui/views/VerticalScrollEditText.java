package io.github.welvotec.todo.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.todo.ui.EditTaskCallbacks;
import app.todo.ui.EditTaskFragment;

import listeners.ScrollListener;

/**
 * An EditText that communicates with its parent.
 */

public class VerticalScrollEditText extends AppCompatEditText {

    /**
     * Minimum pixels to take a touch action.
     */
    public float touchSlop = 20;

    /**
     * Last position on the touch action. Used for determining scrolling.
     */
    public float lastTouchY = 0;

    /**
     * Last view scroll target.
     */
    public int lastScrollY = 0;

    /**
     * ScrollListener to use.
     */
    public ScrollListener scrollListener;

    /**
     * Constructor.
     * @param context context object
     * @param attrs attached XML attributes
     */
    public VerticalScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Scales the 20 px slop from the 160 dpi baseline to the screen. At 480 dpi it becomes 20
        // * 480 / 160 = 60 px.
        touchSlop *= ((float)context.getResources().getDisplayMetrics().densityDpi) / ((float)DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Request disallowance of interception from the parent of the listener's content view:
     * always on down, never on up, and as given on move.
     * @param motionEvent event object from onTouch
     * @param value true or false
     */
    public final void requestParentIntercept(MotionEvent motionEvent, boolean value) {
        ScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            // The listener must be an EditTaskCallbacks, otherwise this cast throws
            // ClassCastException.
            EditTaskFragment fragment = ((EditTaskCallbacks)scrollListener).fragment;
            // Masking drops the pointer index so multi-touch variants still match. Other actions,
            // such as cancel, leave the parent untouched.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    fragment.contentView.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    fragment.contentView.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    fragment.contentView.getParent().requestDisallowInterceptTouchEvent(value);
                    break;
            }
        }
    }

    /**
     * Take control over scrolling events.
     * @param motionEvent object from onTouch
     * @return result from super
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Down and up reset the baseline. requestParentIntercept ignores the flag for
                // these, blocking the parent on down and releasing it on up.
                lastScrollY = this.getScrollY();
                lastTouchY = motionEvent.getY();
                requestParentIntercept(motionEvent, false);
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollPosition = this.getScrollY();

                // Only movement beyond the slop in either direction counts. Smaller moves keep the
                // old lastTouchY, so drift accumulates until it crosses.
                if (lastTouchY + touchSlop < motionEvent.getY() || lastTouchY - touchSlop > motionEvent.getY()) {
                    lastTouchY = motionEvent.getY();
                    // If the text itself scrolled since the last check, the parent is kept from
                    // intercepting. Otherwise the parent may take the gesture.
                    if (lastScrollY != scrollPosition) {
                        lastScrollY = scrollPosition;
                        requestParentIntercept(motionEvent, true);
                    }
                    else requestParentIntercept(motionEvent, false);
                }
                break;
        }

        // Always defers to super, so editing, selection and native scrolling keep working.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Set a ScrollListener object.
     * @param listener scroll listener
     */
    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }
}
