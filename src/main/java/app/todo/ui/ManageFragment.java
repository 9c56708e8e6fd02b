/*
 * Serves two screens chosen by kind: kind 0 manages task lists, and any other kind shows settings
 * checkboxes. For lists, a RecyclerView shows the activity-scoped TasksViewModel's lists through
 * ListsAdapter with swipe handling. An options item opens the add-list dialog, and pausing
 * republishes the lists and reloads tasks. For settings, clicks go through ManageClickListener to
 * a PreferencesViewModel kept in this fragment's own store, and LiveData observers push its flags
 * back into the checkboxes. The viewModel field holds whichever model the current kind uses.
 */
package app.todo.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListsAdapter;
import app.common.ViewModelFactory;
import base.BaseFragment;
import contracts.TasksContract;
import model.NavItem;
import app.repo.PreferencesViewModel;
import app.repo.TasksViewModel;
import app.swipe.SwipeCallback;
import app.tasks.TaskCallback;
import app.tasks.TaskNotifier;
import app.ui.AddListDialogFragment;

import io.github.welvotec.todo.R;

import java.util.ArrayList;

public final class ManageFragment extends BaseFragment {
  public static final int ZERO_FLAG = 0;

  /**
   * 0 for the list manager, any other value for settings.
   */
  public final int kind;

  public ViewModel viewModel;

  public ManageFragment(int kind) {
    this.kind = kind;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    switch (kind) {
      case 0: {
        menu.clear();
        inflater.inflate(R.menu.manage_list_menu, menu);
        return;
      }

      default:
        // The settings screen shows no menu items of its own.
        menu.clear();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    switch (kind) {
      case 0: {
        View rootView = inflater.inflate(R.layout.fragment_manage_lists, container, false);

        // Both lookups in this branch return the same activity-scoped TasksViewModel instance.
        final TasksContract listViewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);
        final TaskNotifier taskNotifier = new TaskNotifier(4, this);

        final ListsAdapter listAdapter = new ListsAdapter(getActivity(), taskNotifier);
        final TaskCallback listItemClickCallback = new TaskCallback(5, this, listViewModel);
        listAdapter.clickCallback = listItemClickCallback;

        final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);

        // Attaching an ItemTouchHelper with SwipeCallback lets rows be swiped, with the callback
        // acting on the adapter.
        final SwipeCallback simpleCallback = new SwipeCallback(listAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        final TasksViewModel tasksViewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);
        this.viewModel = tasksViewModel;
        final TaskNotifier lists = new TaskNotifier(5, listAdapter);
        // Observed with this fragment as owner, so updates stop when its lifecycle ends.
        tasksViewModel.getListsLive().observe(this, lists);

        return rootView;
      }

      default: {
        final View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        final CheckBox moveFinishedDownCheckBox =
                rootView.findViewById(R.id.check_box_move_finished_tasks_down);
        final CheckBox sortInReverseCheckBox =
                rootView.findViewById(R.id.check_box_sort_in_reverse);
        final CheckBox sortInReverseFinishedCheckBox =
                rootView.findViewById(R.id.check_box_sort_in_reverse_finished);
        final View moveFinishedDownItem =
                rootView.findViewById(R.id.item_move_finished_tasks_down);
        final View sortInReverseItem = rootView.findViewById(R.id.item_sort_in_reverse);
        final View sortInReverseFinishedItem =
                rootView.findViewById(R.id.item_sort_in_reverse_finished);
        // Rows use actions 0 to 2 and checkboxes use 3 to 5; ManageClickListener maps each pair to
        // one toggle.
        moveFinishedDownItem.setOnClickListener(new ManageClickListener(this, 0));
        sortInReverseItem.setOnClickListener(new ManageClickListener(this, 1));
        sortInReverseFinishedItem.setOnClickListener(new ManageClickListener(this, 2));
        moveFinishedDownCheckBox.setOnClickListener(new ManageClickListener(this, 3));
        sortInReverseCheckBox.setOnClickListener(new ManageClickListener(this, 4));
        sortInReverseFinishedCheckBox.setOnClickListener(new ManageClickListener(this, 5));

        // Looks up the fragment's PreferencesViewModel, creating it on first use.
        Activity activity = getActivity();
        // Throws when the fragment has no activity or application yet, so this screen must be
        // created while attached.
        if (activity == null) {
          throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        Application application = activity.getApplication();
        if (application == null) {
          throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        // The factory is shared process-wide through a static field and is made with the
        // application on first need.
        if (ViewModelFactory.instance == null) {
          ViewModelFactory.instance = new ViewModelFactory(application);
        }
        ViewModelFactory factory = ViewModelFactory.instance;
        // Using the fragment's own store, not the activity's, scopes the preferences model to this
        // fragment.
        ViewModelStore store = getViewModelStore();
        String canonicalName = PreferencesViewModel.class.getCanonicalName();
        if (canonicalName == null) {
          throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the form ViewModelProvider uses for a class-only get, so the same store
        // returns the same model.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
        ViewModel model = new ViewModelProvider(store, factory).get(key, PreferencesViewModel.class);

        final PreferencesViewModel preferencesViewModel = (PreferencesViewModel) model;
        this.viewModel = preferencesViewModel;
        // Each observer copies a Boolean flag into its checkbox, so toggles made through the view
        // model show on screen.
        preferencesViewModel.sortInReverseLive
                .observe(this, new CheckBoxObserver(sortInReverseCheckBox, 0));
        ((PreferencesViewModel) this.viewModel).sortInReverseFinishedLive
                .observe(this, new CheckBoxObserver(sortInReverseFinishedCheckBox, 1));
        ((PreferencesViewModel) this.viewModel).moveFinishedDownLive
                .observe(this, new CheckBoxObserver(moveFinishedDownCheckBox, 2));

        return rootView;
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (kind) {
      case 0: {
        final int id = menuItem.getItemId();

        // Only the add-list item is handled; other ids return false so other handlers can take
        // them.
        if (id != R.id.add_list) {
          return false;
        } else {
          new AddListDialogFragment().show(getActivity().getSupportFragmentManager(), "Add list");
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public void onPause() {
    switch (this.kind) {
      case 0: {
        super.onPause();
        // Republishes a copy of the lists so observers of listsLive get a new value after editing,
        // then reloads the visible tasks.
        TasksViewModel tasksViewModel = (TasksViewModel) this.viewModel;
        ArrayList copiedList = NavItem.copyList(tasksViewModel.getLists());
        tasksViewModel.listsLive.setValue(copiedList);
        tasksViewModel.loadVisibleTasks();
        break;
      }

      default:
        super.onPause();
        return;
    }
  }
}
