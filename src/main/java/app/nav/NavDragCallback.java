package app.nav;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemTouchCallback;

import o0.n1_2;

public final class NavDragCallback extends ItemTouchCallback {
    public NavDragCallback(NavAdapter adapter) {
        super(adapter);
    }

    @Override
    public final int b(RecyclerView recyclerView, n1_2 viewHolder) {
        boolean lastPosition = true;
        NavAdapter adapter = (NavAdapter) recyclerView.getAdapter();
        int position = viewHolder.c();
        // Dragging is allowed only strictly between the first and the last row.
        if ((position > 0) && (position < adapter.d() - 1)) {
            // Does not drag last and first items
        } else {
            lastPosition = false;
        }
        int dragFlags = 0;
        if (lastPosition) {
            // A non-zero flag value enables dragging. The fixed rows keep 0.
            dragFlags = 3;
        }
        return ItemTouchCallback.d(dragFlags, 0);
    }
}
