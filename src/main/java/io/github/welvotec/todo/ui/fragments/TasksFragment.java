/*
 * Main task list screen. It wires a TaskAdapter, drag support, group headers and a scroll listener
 * onto its RecyclerView, and observes the activity-scoped TasksViewModel for lists, the selected
 * list, the move-finished-down flag and the scroll position. The toolbar is installed as the
 * activity's action bar with a drawer toggle, and menu items push other fragments through
 * navigationHost. The floating action button is slid in and out by animateFab. A one-time
 * highlight animation runs on the first creation, and a preference flag stops it from running
 * again.
 */
package io.github.welvotec.todo.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import highlight.HighlightBuilder;

import io.github.welvotec.todo.R;
import io.github.welvotec.todo.ui.adapters.task.TaskLinearLayoutManager;

import onboarding.InstructionLayout;

import app.repo.TasksViewModel;

import app.todo.ui.AboutFragment;
import screens.FabVisibilityListener;
import app.todo.ui.ManageFragment;
import app.todo.ui.OnboardingFragment;
import screens.ScrollListener;
import app.todo.ui.TasksFragmentObserver;

import settings.SettingsRepository;

import app.tasklist.DispatchClickListener;
import app.tasklist.GroupHeaderDecoration;
import app.tasklist.TaskAdapter;
import app.tasklist.TaskListHost;
import tasklist.TaskDragCallback;

import app.tasks.TaskCallback;
import app.tasks.TaskNotifier;

@SuppressLint("NonConstantResourceId")
public class TasksFragment extends BaseFragment implements TaskListHost {

    /**
     * Set in onCreateView before setupDrawerToggle runs, which needs it.
     */
    public Toolbar toolbar;
    /**
     * Both onCreateView and animateFab use this button, so animateFab only works after the view
     * has been created.
     */
    public FloatingActionButton fab;
    public ScrollListener scrollListener;

    /**
     * True when the fragment was recreated from saved state, as set in onActivityCreated.
     */
    public boolean restored;

    /** Lifecycle **/

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Showing slides the button back to its resting offset with deceleration. Hiding moves it down
     * by its height plus its bottom margin with acceleration, so a 56 px button with a 16 px
     * margin moves 72 px and ends fully past the edge.
     */
    public final void animateFab(final boolean visible) {
        ViewPropertyAnimator animator;
        if (visible) {
            animator = fab.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
            animator.setListener(new FabVisibilityListener(this,0));
        } else {
            // The cast assumes the button sits directly in a CoordinatorLayout.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            int margin = layoutParams.bottomMargin;
            animator = fab.animate().translationY(fab.getHeight() + margin).setInterpolator(new AccelerateInterpolator(2));
            animator.setListener(new FabVisibilityListener(this,1));
        }
        animator.start();
    }

    /**
     * Assumes the host is an AppCompatActivity whose layout contains drawer_layout; the toolbar
     * must already be assigned.
     */
    public final void setupDrawerToggle() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(),
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );
        drawerLayout.addDrawerListener(toggle);
        // bring the toggle in line with the current drawer state
        toggle.syncState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The highlight runs only while "instruction_revised" is false. Setting the flag right
        // after starting the animation limits it to one showing across launches.
        if (!SettingsRepository.getInstance(getContext()).preferences.sharedPreferences.getBoolean("instruction_revised", false)) {
            HighlightBuilder builder = HighlightBuilder.create(
                    new InstructionLayout(1)
            );
            // Duration in milliseconds.
            builder.duration = 2000L;
            builder.callbacks.onEnd = new TasksFragmentObserver(
                    this
            );
            builder.animator.start();
            SettingsRepository.getInstance(getContext()).preferences.putBoolean("instruction_revised", true);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // turns on the options menu and refreshes it when the fragment is shown
        setHasOptionsMenu(true);
        // A non-null bundle means this is a recreation rather than a first creation.
        restored = savedInstanceState != null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so menu items left by an earlier inflation are not doubled.
        menu.clear();
        inflater.inflate(
                R.menu.menu_task_list,
                menu
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tasks, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        fab = view.findViewById(R.id.fab);
        // Runs after the toolbar lookup because the toggle binds to that toolbar.
        setupDrawerToggle();
        TaskAdapter adapter = new TaskAdapter(getActivity(), view, this);
        adapter.presenter = new TasksFragmentObserver(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new TaskLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new GroupHeaderDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        TaskDragCallback dragCallback = new TaskDragCallback(adapter);
        new ItemTouchHelper(dragCallback)
                .attachToRecyclerView(recyclerView);
        view.findViewById(R.id.fab).setOnClickListener(new DispatchClickListener(2, this));
        // Scoped to the activity, so this is the same TasksViewModel instance MainActivity reads
        // and writes.
        TasksViewModel viewModel = new ViewModelProvider(getActivity()).get(TasksViewModel.class);

        viewModel.getListsLive().observe(
                this,
                new app.repo.TasksFragmentObserver(this, adapter, viewModel)
        );
        viewModel.selectedListLive.observe(
                this,
                new TasksFragmentObserver(this)
        );
        // Seeded with FALSE when unset, so the observer below first receives a real value and not
        // null.
        if (viewModel.moveFinishedDownLive.getValue() == null) {
            viewModel.moveFinishedDownLive.setValue(Boolean.FALSE);
        }
        viewModel.moveFinishedDownLive.observe(
                this,
                new TaskCallback(6, dragCallback, adapter)
        );
        // Seeded with position 0 when unset, so the first scroll observation has a defined target.
        if (viewModel.scrollPositionLive.getValue() == null) {
            viewModel.scrollPositionLive.setValue(0);
        }
        viewModel.scrollPositionLive.observe(
                this,
                new TaskNotifier(6, recyclerView)
        );
        scrollListener = new ScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        int statusBarHeight = 0;
        // Looks up the platform status bar height; a resource id of 0 means it is not found and no
        // change is made.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight != 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
            // A negative top margin pulls the list up by the status bar height, for example -72 px
            // when the bar is 72 px tall.
            layoutParams.topMargin = -statusBarHeight;
            ViewGroup parent = view.findViewById(R.id.container);
            // The view is removed and added back with the changed params so the new margin takes
            // effect.
            parent.removeView(recyclerView);
            parent.addView(recyclerView, layoutParams);
        }
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_manage_list) {
            navigationHost.navigate(
                    new ManageFragment(0)
            );
        } else if (itemId == R.id.menu_item_settings) {
            navigationHost.navigate(
                    new ManageFragment(1)
            );
        } else if (itemId == R.id.menu_item_instruction) {
            navigationHost.navigate(
                    new OnboardingFragment()
            );
        } else if (itemId == R.id.menu_item_about) {
            navigationHost.navigate(
                    new AboutFragment()
            );
        } else {
            // Unknown ids return false so the item is left for other handlers.
            return false;
        }
        return true;
    }
}
