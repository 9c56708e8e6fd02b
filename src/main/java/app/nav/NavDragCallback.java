/*
 * Drag-only touch rules for the navigation list. Rows strictly between the first and last can move
 * up or down, while the two end rows get no flags. Swipe flags are always 0.
 */
package app.nav;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemTouchCallback;

public final class NavDragCallback extends ItemTouchCallback {
    public NavDragCallback(NavAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        boolean lastPosition = true;
        NavAdapter adapter = (NavAdapter) recyclerView.getAdapter();
        // A value of -1, for a holder with no adapter position, fails the range check and so gets
        // no drag flags.
        int position = viewHolder.getAdapterPosition();
        if ((position > 0) && (position < adapter.getItemCount() - 1)) {
            // Does not drag last and first items
        } else {
            lastPosition = false;
        }
        int dragFlags = 0;
        if (lastPosition) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }
}
