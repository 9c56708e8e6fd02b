/*
 * Attached to the add button's slide animations, it sets the button's visibility at their start or
 * end, depending on kind.
 */
package screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import io.github.welvotec.todo.ui.fragments.TasksFragment;

/**
 * Kind 0 shows the add button as it slides in; kind 1 hides it once it has slid out and no
 * slide back has begun.
 */
public final class FabVisibilityListener extends AnimatorListenerAdapter {
    public final TasksFragment fragment;
    public final int kind;

    public FabVisibilityListener(TasksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Making the button visible at the start lets the slide-in be seen from its first frame.
        if (kind == 0) {
            fragment.fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // translationY is read when the animation ends; a button resting at 0 stays visible.
        if (kind == 1 && fragment.fab.getTranslationY() != 0) {
            fragment.fab.setVisibility(View.INVISIBLE);
        }
    }
}
