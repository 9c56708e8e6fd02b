/*
 * Feeds the navigation RecyclerView with a fixed "all" row at position 0, the extraItems entries
 * in the middle, and a fixed "add" row at the last position. A middle row maps to extraItems index
 * position - 1. The same offset turns adapter positions into view-model indices when a drag
 * reaches swapLists on the shared TasksViewModel. Each bind picks an icon by position and marks
 * the row that matches the view model's selected index.
 */
package app.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.github.welvotec.todo.R;

import java.util.ArrayList;
import java.util.List;

import app.click.ItemClickListener;
import model.NavItem;
import app.repo.TasksViewModel;
import app.tasks.TaskCallback;
import app.touch.ItemTouchAdapter;
import app.ui.list.ListItemViewHolder;
import androidx.fragment.app.FragmentActivity;

public final class NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    public final Context context;
    public final ArrayList fixedItems;
    public final TaskCallback listener;
    public final TasksViewModel repository;
    /**
     * While this is null, getItemCount returns 0, so not even the two fixed rows are shown.
     */
    public List extraItems = null;

    public NavAdapter(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
        this.fixedItems = new ArrayList<>();
        // fixedItems index 0 is always served at position 0, and index 1 at the last position;
        // getItem relies on this order.
        fixedItems.add(new NavItem(-5464645, context.getString(R.string.nav_item_all_text), 0));
        fixedItems.add(new NavItem(-5464655, context.getString(R.string.nav_item_add_text), 0));
        // The cast requires the Context to be a FragmentActivity. The returned view model is the
        // activity-scoped instance, so any other lookup on the same activity gets the same object.
        this.repository = new ViewModelProvider((FragmentActivity) context).get(TasksViewModel.class);
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        boolean lastMove = false;
        // Only targets strictly between the fixed rows are accepted. For example, with three lists
        // the count is 5, so targets 1 to 3 move and targets 0 and 4 are ignored.
        if ((toPosition > 0) && (toPosition < getItemCount() - 1)) {
            lastMove = true;
        }
        if (lastMove) {
            // Both positions drop by one because of the leading "all" row, which has no entry in
            // the repository's lists.
            repository.swapLists(fromPosition - 1, toPosition - 1);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public final void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationZ(0.0f);
        holder.itemView.animate().start();
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder) {
        // Lifts the held row to elevation 10 during a drag; onItemClear sets it back to 0.
        holder.itemView.setTranslationZ(10.0f);
        holder.itemView.animate().start();
    }

    @Override
    public final int getItemCount() {
        int size = 0;
        if (extraItems != null) {
            // For example, three extra lists plus the two fixed rows give 5.
            size = extraItems.size() + fixedItems.size();
        }
        return size;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        NavItem data = getItem(position);
        int flags;
        if (position == 0) {
            flags = R.drawable.nav_item_all;
        } else if (position == getItemCount() - 1) {
            flags = R.drawable.nav_item_add_list;
        } else {
            flags = R.drawable.nav_item_list;
        }
        // The view-model index is shifted by +1 to compare it with adapter positions, so index 0
        // highlights position 1. A result of -1 would mark the "all" row.
        int selectedIndex = repository.findSelectedIndex() + 1;
        listItemViewHolder.bind(data, flags, selectedIndex == position);
    }

    public final NavItem getItem(int position) {
        // extraItems is read only for middle positions, and those exist only once extraItems is
        // non-null.
        return (NavItem) ((position == 0) ? fixedItems.get(0) :
                (position == getItemCount() - 1) ? fixedItems.get(1) :
                        extraItems.get(position - 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View listItemLayout = inflater.inflate(R.layout.item_nav_list, viewGroup, false);
        // The parent cast assumes the view is inflated into a RecyclerView; the listener is set
        // once per created view, not on every bind.
        listItemLayout.setOnClickListener(new ItemClickListener(1, (RecyclerView) viewGroup, this));
        return new ListItemViewHolder(context, listItemLayout);
    }
}
