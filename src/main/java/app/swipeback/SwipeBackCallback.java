/*
 * Supplies drag callbacks that steer either a BottomSheetBehavior or a SwipeBackState whose
 * content view is dragged along one edge, chosen by mode and applied to the shared target. A drag
 * runs through tryCaptureView to accept the view, onViewCaptured, the two clamp methods on each
 * move, onViewPositionChanged to update swipeFraction and notify the listener, and onViewReleased
 * to pick a resting position and start settling. The SwipeBackState path keeps its progress in
 * fields of the target (contentLeft, contentTop, swipeFraction, activePointerId), so later
 * callbacks read what earlier ones wrote. Each edge value 1, 2, 4 or 8 fixes one axis and one
 * direction of travel.
 */
package app.swipeback;

import common.TaskListSupport;
import tasks.SettleRunnable;
import swipe.SwipeBackState;
import swipe.SwipeListener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import views.ViewAnimations;
import views.ViewRegistry;

import io.github.welvotec.todo.ui.views.SwipeBackLayout;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SwipeBackCallback extends TaskListSupport {
    // 0 drives a BottomSheetBehavior, any other value a SwipeBackState.
    public int mode;
    /**
     * Cast to BottomSheetBehavior or SwipeBackState on each call according to mode; mode is not
     * final, so changing it must keep the two in step or the casts throw ClassCastException.
     */
    public final Object target;

    public SwipeBackCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Uses mode 1, so every callback takes the SwipeBackState path and casts this layout to
     * SwipeBackState.
     */
    public SwipeBackCallback(SwipeBackLayout layout) {
        this(1, layout);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        switch (this.mode) {
            case 0:
                int sheetState = ((BottomSheetBehavior) this.target).l;
                // Capture is refused outright while l is 1 or w is true.
                if (!(sheetState == 1 || ((BottomSheetBehavior) this.target).w)) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                    // When l is 3 and u matches this pointer, a child held in s that can still
                    // scroll upward keeps the touch, so the sheet is not grabbed.
                    if (sheetState == 3 && bottomSheetBehavior.u == pointerId) {
                        View scrollingChild = (View) ((BottomSheetBehavior) this.target).s.get();
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                    // Only the view currently held by r may be captured; an absent or cleared
                    // reference refuses every view.
                    Reference reference = bottomSheetBehavior.r;
                    if (reference == null || reference.get() != view) {
                        return false;
                    }
                    return true;
                }
                return false;
            default:
                // Only the content view is draggable; other children are never captured.
                return view == ((SwipeBackState) this.target).contentView;
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        switch (this.mode) {
            case 0:
                return view.getLeft();
            default:
                SwipeBackState layout = (SwipeBackState) this.target;
                // Starts pinned at the left padding and stays there unless an edge branch below
                // moves it, so vertical edges, a disabled swipe and a child that can still scroll
                // all keep the content from moving sideways.
                layout.contentLeft = layout.getPaddingLeft();
                if (SwipeBackState.isSwipeEnabled(layout)) {
                    boolean canScroll = false;
                    if (layout.edge == 1) {
                        View scrollChild = layout.scrollChild;
                        float touchX = layout.touchX;
                        float touchY = layout.touchY;
                        // If the touch lies over scrollChild and that child can still scroll left,
                        // the child keeps the gesture and the content does not move.
                        if (scrollChild != null && TaskListSupport.isViewUnder(scrollChild, touchX, touchY)) {
                            WeakHashMap viewMap = ViewRegistry.views;
                            canScroll = scrollChild.canScrollHorizontally(-1);
                        }
                        if (!canScroll) {
                            // Edge 1 allows only rightward travel: with paddingLeft 0 and width
                            // 1080, left 1200 clamps to 1080 and left -50 clamps to 0.
                            layout.contentLeft = Math.min(Math.max(left, layout.getPaddingLeft()), layout.width);
                            return layout.contentLeft;
                        }
                    }
                    if (layout.edge == 2) {
                        View scrollChild = layout.scrollChild;
                        float touchX = layout.touchX;
                        float touchY = layout.touchY;
                        if (scrollChild != null && TaskListSupport.isViewUnder(scrollChild, touchX, touchY)) {
                            WeakHashMap viewMap = ViewRegistry.views;
                            canScroll = scrollChild.canScrollHorizontally(1);
                        }
                        if (!canScroll) {
                            // Edge 2 mirrors this leftward: with width 1080 and paddingRight 0,
                            // left -1200 gives -1080 and left 30 gives 0; the value then falls
                            // through to the return below.
                            layout.contentLeft = Math.min(Math.max(left, -layout.width), layout.getPaddingRight());
                        }
                    }
                }
                return layout.contentLeft;
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        int currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                // The result comes from a_2.n given top, t() and the same j ? q : i value that
                // getViewVerticalDragRange returns.
                return android.support.v4.media.a_2.n(top, bottomSheetBehavior.t(), bottomSheetBehavior.j ? bottomSheetBehavior.q : bottomSheetBehavior.i);
            default:
                SwipeBackState layout = (SwipeBackState) obj;
                // Same pattern as the horizontal clamp on the vertical axis, with edge 4 allowing
                // downward travel and edge 8 upward travel.
                layout.contentTop = layout.getPaddingTop();
                if (SwipeBackState.isSwipeEnabled(layout)) {
                    boolean canScroll = false;
                    if (layout.edge == 4) {
                        View scrollChild = layout.scrollChild;
                        float touchX = layout.touchX;
                        float touchY = layout.touchY;
                        if (scrollChild != null && TaskListSupport.isViewUnder(scrollChild, touchX, touchY)) {
                            WeakHashMap viewMap = ViewRegistry.views;
                            canScroll = scrollChild.canScrollVertically(-1);
                        }
                        if (!canScroll) {
                            // With paddingTop 0 and height 1920, top 2000 clamps to 1920 and top
                            // -40 clamps to 0.
                            layout.contentTop = Math.min(Math.max(top, layout.getPaddingTop()), layout.height);
                            return layout.contentTop;
                        }
                    }
                    if (layout.edge == 8) {
                        View scrollChild = layout.scrollChild;
                        float touchX = layout.touchX;
                        float touchY = layout.touchY;
                        if (scrollChild != null && TaskListSupport.isViewUnder(scrollChild, touchX, touchY)) {
                            WeakHashMap viewMap = ViewRegistry.views;
                            canScroll = scrollChild.canScrollVertically(1);
                        }
                        if (!canScroll) {
                            // Edge 8 holds top between -height and paddingBottom, so with height
                            // 1920 and paddingBottom 0, top -2500 gives -1920.
                            layout.contentTop = Math.min(Math.max(top, -layout.height), layout.getPaddingBottom());
                        }
                    }
                }
                return layout.contentTop;
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        switch (this.mode) {
            case 1:
                // Only mode 1 reports a horizontal range; mode 0 and any other value report 0.
                return ((SwipeBackState) this.target).width;
            default:
                return 0;
        }
    }

    @Override
    public final int getViewVerticalDragRange() {
        int currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                return ((BottomSheetBehavior) obj).j ? ((BottomSheetBehavior) obj).q : ((BottomSheetBehavior) obj).i;
            default:
                return ((SwipeBackState) obj).height;
        }
    }

    @Override
    public final void onViewCaptured(int pointerId) {
        switch (this.mode) {
            case 1:
                ((SwipeBackState) this.target).activePointerId = pointerId;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDragStateChanged(int dragState) {
        int currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                // Only dragState 1 is passed on to the sheet through v; other drag states leave it
                // alone.
                if (dragState == 1) {
                    ((BottomSheetBehavior) obj).v(1);
                    return;
                }
                return;
            default:
                // The listener hears of a settle only when dragState reaches 0 with swipeFraction
                // exactly 0.0 (false) or 1.0 (true); any fraction in between produces no call.
                if (dragState == 0) {
                    SwipeBackState layout = (SwipeBackState) obj;
                    SwipeListener listener = layout.listener;
                    if (listener != null) {
                        float fraction = layout.swipeFraction;
                        if (fraction == 0.0f) {
                            listener.onSwipeSettled(false);
                        } else if (fraction == 1.0f) {
                            listener.onSwipeSettled(true);
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        int currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                View sheetView = (View) ((BottomSheetBehavior) obj).r.get();
                return;
            default:
                // Absolute offsets give both directions on an axis a positive fraction: edge 2 at
                // left -270 with width 1080 gives 0.25, as does edge 1 at left 270.
                int absLeft = Math.abs(left);
                int absTop = Math.abs(top);
                SwipeBackState layout = (SwipeBackState) obj;
                int edge = layout.edge;
                if (edge == 1 || edge == 2) {
                    layout.swipeFraction = (absLeft * 1.0f) / layout.width;
                } else if (edge == 4 || edge == 8) {
                    layout.swipeFraction = (absTop * 1.0f) / layout.height;
                }
                SwipeListener listener = layout.listener;
                if (listener != null) {
                    // Runs on every position change after swipeFraction is updated, so the
                    // fraction is already current when the listener is called.
                    listener.onSwipeMoved(layout.contentView);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int currentMode = this.mode;
        Object obj = this.target;
        // Starts at 0 and stays there in any branch that keeps settleState 3 without assigning it,
        // such as an upward fling with a false and the top not below h.
        int settleTop = 0;
        switch (currentMode) {
            case 0:
                int settleState = 3;
                // An upward fling settles at g when a is true, otherwise at h with state 6 if the
                // top is still below h.
                if (yVelocity < 0.0f) {
                    if (((BottomSheetBehavior) obj).a) {
                        settleTop = ((BottomSheetBehavior) obj).g;
                    } else if (view.getTop() > ((BottomSheetBehavior) obj).h) {
                        settleTop = ((BottomSheetBehavior) obj).h;
                        settleState = 6;
                    }
                } else if (((BottomSheetBehavior) obj).j && ((BottomSheetBehavior) obj).w(view, yVelocity) && (view.getTop() > ((BottomSheetBehavior) obj).i || Math.abs(xVelocity) < Math.abs(yVelocity))) {
                    // A downward release goes to q with state 5 when j is true, w(view, yVelocity)
                    // holds, and the top is below i or the fling is more vertical than horizontal.
                    settleTop = ((BottomSheetBehavior) obj).q;
                    settleState = 5;
                } else if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    // With no vertical speed or a mostly sideways release, the nearest resting
                    // position wins.
                    int top = view.getTop();
                    if (((BottomSheetBehavior) obj).a) {
                        // When a is true the choice is only between g and i, whichever is closer
                        // to the current top.
                        if (Math.abs(top - ((BottomSheetBehavior) obj).g) < Math.abs(top - ((BottomSheetBehavior) obj).i)) {
                            settleTop = ((BottomSheetBehavior) obj).g;
                        } else {
                            settleTop = ((BottomSheetBehavior) obj).i;
                            settleState = 4;
                        }
                    } else if (top < ((BottomSheetBehavior) obj).h) {
                        // Above h the sheet goes to h unless top is nearer 0 than i: with h 600
                        // and i 1200, top 500 gives 500 < 700, so it settles at 0 with state 3.
                        if (top >= Math.abs(top - ((BottomSheetBehavior) obj).i)) {
                            settleTop = ((BottomSheetBehavior) obj).h;
                            settleState = 6;
                        }
                    } else if (Math.abs(top - ((BottomSheetBehavior) obj).h) < Math.abs(top - ((BottomSheetBehavior) obj).i)) {
                        // At or below h the closer of h and i wins: top 650 is 50 from h and 550
                        // from i, so it settles at h with state 6.
                        settleTop = ((BottomSheetBehavior) obj).h;
                        settleState = 6;
                    } else {
                        settleTop = ((BottomSheetBehavior) obj).i;
                        settleState = 4;
                    }
                } else {
                    // A mostly vertical downward fling not caught by the hide branch ends at i
                    // with state 4.
                    settleTop = ((BottomSheetBehavior) obj).i;
                    settleState = 4;
                }
                // If m.r accepts the target, v(2) is applied and a SettleRunnable carrying
                // settleState is posted for the next animation frame; otherwise settleState is
                // applied at once through v.
                if (((BottomSheetBehavior) obj).m.r(view.getLeft(), settleTop)) {
                    ((BottomSheetBehavior) obj).v(2);
                    WeakHashMap viewMap = ViewRegistry.views;
                    ViewAnimations.postOnAnimation(view, new SettleRunnable((BottomSheetBehavior) obj, view, settleState, 4));
                } else {
                    ((BottomSheetBehavior) obj).v(settleState);
                }
                return;
            default:
                SwipeBackState layout = (SwipeBackState) obj;
                // The clamped positions and activePointerId are cleared before anything else, so
                // none keeps a stale value whether or not a settle follows.
                layout.contentTop = 0;
                layout.contentLeft = 0;
                if (!SwipeBackState.isSwipeEnabled(layout)) {
                    layout.activePointerId = -1;
                    return;
                }
                layout.activePointerId = -1;
                int edge = layout.edge;
                // A fling away from the dragged edge dismisses regardless of the distance moved.
                boolean flung = edge == 1 ? xVelocity > layout.velocityThreshold
                        : edge == 2 ? xVelocity < -layout.velocityThreshold
                        : edge == 4 ? yVelocity > layout.velocityThreshold
                        : edge == 8 && yVelocity < -layout.velocityThreshold;
                int offset;
                // Past swipeThreshold or after a fling the content slides fully out by width or
                // height; with threshold 0.5 and width 1080, fraction 0.6 on edge 1 targets x
                // 1080, while 0.3 targets paddingLeft. An edge outside 1, 2, 4 and 8 returns
                // without settling.
                if (flung || layout.swipeFraction >= layout.swipeThreshold) {
                    if (edge == 1) {
                        offset = layout.width;
                    } else if (edge == 2) {
                        offset = -layout.width;
                    } else if (edge == 4) {
                        offset = layout.height;
                    } else if (edge == 8) {
                        offset = -layout.height;
                    } else {
                        return;
                    }
                } else if (edge == 1 || edge == 2) {
                    offset = layout.getPaddingLeft();
                } else if (edge == 4 || edge == 8) {
                    offset = layout.getPaddingTop();
                } else {
                    return;
                }
                // Horizontal edges settle along x, vertical edges along y.
                boolean settling = edge == 1 || edge == 2
                        ? layout.dragHelper.smoothSlideTo(offset, layout.getPaddingTop())
                        : layout.dragHelper.smoothSlideTo(layout.getPaddingLeft(), offset);
                // When the helper starts a settle, a redraw of the layout is posted for the next
                // animation frame; a false result schedules nothing here.
                if (settling) {
                    WeakHashMap viewMap = ViewRegistry.views;
                    ViewAnimations.postInvalidateOnAnimation(layout);
                    return;
                }
                return;
        }
    }
}
