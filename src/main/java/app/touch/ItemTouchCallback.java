/*
 * Forwards ItemTouchHelper's drag events to the adapter. Each drag step becomes onItemMove, a
 * pickup becomes onItemSelected, and a release becomes onItemClear.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows of an ItemTouchAdapter. By default rows are dragged up and down and swiped aside; a
 * subclass may choose other movement flags in getMovementFlags(). A swipe does nothing unless a
 * subclass handles it.
 */
public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first argument gives the drag directions and the second the swipe directions. START
        // and END follow the layout direction, so swipes work the same in left-to-right and
        // right-to-left layouts.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the row moved to the target's position, so the drag
        // continues from there.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag or swipe is forwarded. The idle state arrives with a null
        // holder and is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onItemSelected(viewHolder);
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first, so the row's drag translation and elevation are reset before the
        // adapter is told.
        super.clearView(recyclerView, viewHolder);
        adapter.onItemClear(viewHolder);
    }
}
