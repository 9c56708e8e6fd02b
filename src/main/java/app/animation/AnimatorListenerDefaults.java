/*
 * Gives empty default bodies for cancel, repeat and start, so implementers of
 * Animator.AnimatorListener need only write onAnimationEnd.
 */
package app.animation;

import android.animation.Animator;

public interface AnimatorListenerDefaults extends Animator.AnimatorListener {
    @Override
    public default void onAnimationCancel(Animator animator) {
    }

    @Override
    public default void onAnimationRepeat(Animator animator) {
    }

    @Override
    public default void onAnimationStart(Animator animator) {
    }
}
