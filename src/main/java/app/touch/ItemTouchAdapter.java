/*
 * Implemented by ListsAdapter and called by ItemTouchCallback. The positions are adapter positions
 * at the moment of each move.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged: told of each move and when a row is picked up and let go.
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemClear(RecyclerView.ViewHolder holder);

    void onItemSelected(RecyclerView.ViewHolder holder);
}
