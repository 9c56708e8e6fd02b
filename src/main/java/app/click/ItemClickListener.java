/*
 * Handles taps on the navigation drawer's rows, choosing among three cases by the tapped position.
 * The last row opens AddListDialogFragment, row 0 selects -1, and any other row selects that
 * list's id. A selection is written to the view model and to preferences. The view model then
 * reloads, and the drawer redraws its rows and closes.
 */
package app.click;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.NavAdapter;
import app.repo.TasksViewModel;
import app.ui.AddListDialogFragment;

import io.github.welvotec.todo.R;

import settings.SettingsRepository;

/**
 * A row of the drawer (kind 1): "All" shows every task, a list shows its own tasks, and "Add list"
 * opens the list dialog. The chosen list is kept under "list_position".
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView recyclerView;
    public final NavAdapter adapter;

    public ItemClickListener(int kind, RecyclerView recyclerView, NavAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // -1 means the row has no adapter position, so nothing happens.
        if (position == -1) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) adapter.context;
        // The last row is the "Add list" entry. With 4 rows, tapping position 3 opens the dialog
        // and stores no selection.
        if (position == adapter.getItemCount() - 1) {
            new AddListDialogFragment().show(activity.getSupportFragmentManager(), "Add list");
            return;
        }
        TasksViewModel viewModel = adapter.repository;
        // Row 0 maps to -1. Any other row maps to its list id; for example, tapping row 2 stores
        // adapter.getItem(2).id. The key is named "list_position", but the value stored is this id
        // or -1.
        viewModel.selectedListId = position == 0 ? -1 : adapter.getItem(position).id;
        SettingsRepository.getInstance(activity).preferences.sharedPreferences.edit()
                .putInt("list_position", viewModel.selectedListId).apply();
        // These calls run after selectedListId is set, so both see the new selection. The selected
        // list is refreshed before the visible tasks are loaded.
        viewModel.refreshSelectedList();
        viewModel.loadVisibleTasks();
        // Redraws every drawer row so the new selection shows, then closes the drawer.
        adapter.notifyDataSetChanged();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
    }
}
