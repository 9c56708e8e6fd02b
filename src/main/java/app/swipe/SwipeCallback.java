package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListsAdapter;
import app.touch.ItemTouchCallback;

import o0.n1_2;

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
    public final int b(RecyclerView recyclerView, n1_2 viewHolder) {
        return d(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listsAdapter.notifier.accept(viewHolder.getAdapterPosition());
    }
}
