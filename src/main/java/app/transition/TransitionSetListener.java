/*
 * Tracks the children of a TransitionSet through one run. The first child to start makes the set
 * report its own start once. Each ending child lowers runningCount, and only the last end reports
 * the set's end. Example: with three children the count goes 3, 2, 1, 0.
 */
package app.transition;

public final class TransitionSetListener extends TransitionListener {
    public final TransitionSet transitionSet;

    public TransitionSetListener(TransitionSet transitionSet) {
        this.transitionSet = transitionSet;
    }

    @Override
    public final void onTransitionStart() {
        TransitionSet transitionSet = this.transitionSet;
        if (!transitionSet.started) {
            transitionSet.notifyTransitionStart();
            transitionSet.started = true;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        TransitionSet transitionSet = this.transitionSet;
        int i = transitionSet.runningCount - 1;
        transitionSet.runningCount = i;
        if (i == 0) {
            transitionSet.started = false;
            transitionSet.notifyTransitionEnd();
        }
        transition.removeListener(this);
    }
}
