package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the list about adapter changes: a() everything, b() a move, d() an insertion.
 */
public final class ChangeNotifier {
    public final RecyclerView.Adapter adapter;

    public ChangeNotifier(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void a() {
        adapter.notifyDataSetChanged();
    }

    public final void b(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    public final void d(int position) {
        adapter.notifyItemInserted(position);
    }
}
