/*
 * Keeps ItemTouchCallback's drag and swipe flags and adds the swipe handling. Drags still reach
 * ListsAdapter.onItemMove, and swipes go to the adapter's notifier.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListsAdapter;
import app.touch.ItemTouchCallback;

/**
 * The list manager's rows are dragged up and down to reorder them and swiped aside to delete them.
 */
public final class SwipeCallback extends ItemTouchCallback {
    public final ListsAdapter listsAdapter;

    public SwipeCallback(ListsAdapter adapter) {
        super(adapter);
        this.listsAdapter = adapter;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Nothing is removed here; the notifier decides what a swipe does. The position passed on
        // can be -1 if the row has already lost its adapter position.
        listsAdapter.notifier.accept(viewHolder.getAdapterPosition());
    }
}
