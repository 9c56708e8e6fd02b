/*
 * Builds a one-shot AnimatorSet that slides the first child of a SwipeBackLayout along one of
 * eight directions, either out from rest or back in to rest. The distance defaults to the display
 * width or height, measured on the first call and then kept in distance. Duration, direction and
 * listener are plain fields that can be set before calling createAnimatorSet. Each frame goes to a
 * SwipeUpdateListener built around this instance, and the optional listener gets the animator's
 * lifecycle events.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import app.listeners.SwipeUpdateListener;

import io.github.welvotec.todo.ui.views.SwipeBackLayout;

import app.activities.HostActivity;

import app.swipe.SwipeDirections;

public final class SwipeBackAnimator {
    public final Activity activity;
    public final SwipeBackLayout layout;
    public int direction;
    public Animator.AnimatorListener listener;
    public final int maskAlpha;
    public int duration;
    /**
     * Travel in pixels; -1 means not yet measured, and createAnimatorSet then fills it from the
     * display size.
     */
    public int distance;
    public final SwipeUpdateListener updateListener;

    public SwipeBackAnimator(HostActivity hostActivity, SwipeBackLayout swipeBackLayout) {
        this.activity = hostActivity;
        this.layout = swipeBackLayout;
        this.distance = -1;
        this.duration = 100;
        this.direction = 1;
        this.maskAlpha = swipeBackLayout.getMaskAlpha();
        this.updateListener = new SwipeUpdateListener(1, this.layout, this);
    }

    public final AnimatorSet createAnimatorSet() {
        View childAt = this.layout.getChildAt(0);
        // The measured value is kept, so later calls reuse it even if direction has changed since.
        if (this.distance == -1) {
            Point point = new Point();
            this.activity.getWindowManager().getDefaultDisplay().getSize(point);
            int i = this.direction;
            // Odd directions move horizontally and use the screen width.
            if (i == 1 || i == 3 || i == 5 || i == 7) {
                this.distance = point.x;
            } else {
                this.distance = point.y;
            }
        }
        float f = (float) this.distance;
        ObjectAnimator ofFloat;
        // Ordinals 1 to 3 and the default move the child from rest out by the distance, while 4 to
        // 7 bring it in from the distance back to rest. Example: distance 1080 with ordinal 6
        // animates translationX from -1080 to 0.
        switch (SwipeDirections.ordinal(this.direction)) {
            case 1:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationY", 0.0f, f);
                break;
            case 2:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationX", 0.0f, -f);
                break;
            case 3:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationY", 0.0f, -f);
                break;
            case 4:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationX", f, 0.0f);
                break;
            case 5:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationY", f, 0.0f);
                break;
            case 6:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationX", -f, 0.0f);
                break;
            case 7:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationY", -f, 0.0f);
                break;
            default:
                ofFloat = ObjectAnimator.ofFloat(childAt, "translationX", 0.0f, f);
                break;
        }
        // Added to each new animator, so every set built here reports frames to the same
        // SwipeUpdateListener.
        ofFloat.addUpdateListener(this.updateListener);
        if (this.listener != null) {
            ofFloat.addListener(this.listener);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Duration in milliseconds, 100 by default, applies to the whole set, which holds only
        // this one animator.
        animatorSet.setDuration((long) this.duration);
        animatorSet.play(ofFloat);
        return animatorSet;
    }
}
