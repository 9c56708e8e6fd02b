package app.touch;

import o0.n1_2;

/**
 * An adapter whose rows can be dragged: told of each move and when a row is picked up and let go.
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemClear(n1_2 holder);

    void onItemSelected(n1_2 holder);
}
