/*
 * Sums how far the list has scrolled in the direction that would change the add button's state and
 * calls TasksFragment.animateFab once the sum passes THRESHOLD. controlsVisible remembers the last
 * state requested, and scrolledDistance restarts from 0 at each switch.
 */
package screens;

import androidx.recyclerview.widget.RecyclerView;

import io.github.welvotec.todo.ui.fragments.TasksFragment;

/**
 * Hides the add button while the list scrolls down and shows it again when it scrolls up, each
 * after the list has moved more than THRESHOLD pixels that way.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public static final int THRESHOLD = 20;
    public final TasksFragment fragment;
    public boolean controlsVisible = true;
    public int scrolledDistance;

    public ScrollListener(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The test runs before this call's dy is added, so with dy 8 per call the sum is 24 after
        // three calls and the button hides on the fourth.
        if (scrolledDistance > THRESHOLD && controlsVisible) {
            fragment.animateFab(false);
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -THRESHOLD && !controlsVisible) {
            fragment.animateFab(true);
            controlsVisible = true;
            scrolledDistance = 0;
        }
        // Only movement toward a switch is added: scrolling up while visible neither adds nor
        // subtracts, so down 15, up 30, down 10 still sums to 25.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }
}
