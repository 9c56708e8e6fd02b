/*
 * Binds each NavItem to an item_list row, showing the list's name and its colour as a tint. The
 * owner sets the rows through the public items field, and the adapter keeps no per-row state
 * beyond the views. ItemTouchCallback reports drags to onItemMove. onItemMove swaps the lists in
 * the shared TasksViewModel before it moves the row, so the model and the screen stay in the same
 * order.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.repo.TasksViewModel;
import app.tasks.TaskCallback;
import app.tasks.TaskNotifier;
import app.touch.ItemTouchAdapter;

import io.github.welvotec.todo.R;

import model.NavItem;

/**
 * The list manager's rows, one per task list. A tap goes to clickCallback, a swipe to notifier,
 * both with the row's position; dragging reorders the lists.
 */
public final class ListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    public final TaskNotifier notifier;
    public final TasksViewModel viewModel;
    /**
     * Must be set before any row is tapped, because the row click listener calls it directly.
     */
    public TaskCallback clickCallback;
    /**
     * A raw list. null counts as empty in getItemCount, but onBindViewHolder casts every element
     * to NavItem.
     */
    public List items;

    public ListsAdapter(Activity activity, TaskNotifier notifier) {
        this.notifier = notifier;
        // The activity must be a FragmentActivity for this cast. A provider scoped to the activity
        // returns the same TasksViewModel instance that other users of that activity get.
        this.viewModel = new ViewModelProvider((FragmentActivity) activity).get(TasksViewModel.class);
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The drawable is mutated before tinting, so one row's colour does not spread to other
        // rows that share the same drawable state.
        NavItem item = (NavItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.list_name)).setText(item.name);
        ((ImageView) holder.itemView.findViewById(R.id.list_color)).getDrawable().mutate().setTint(item.color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. It caches no
        // views, so binding looks them up each time.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {};
        // The position is read at tap time, not at bind time, so it is still right after drags.
        // During layout changes it can be -1, and it is passed on unchanged.
        row.setOnClickListener(view -> clickCallback.onChanged(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // The model is swapped before notifyItemMoved, so the rows and the list order agree. For
        // example, dragging row 2 onto row 1 swaps lists 2 and 1 and then moves the row.
        viewModel.swapLists(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Nothing needs undoing when a drag ends or a row is picked up, so both hooks are empty.
     */
    @Override
    public final void onItemClear(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder holder) {
    }
}
