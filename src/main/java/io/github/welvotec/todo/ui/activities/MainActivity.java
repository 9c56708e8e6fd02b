/*
 * Single host activity for the app's fragments. It builds the navigation drawer list from the
 * shared TasksViewModel and forwards fragment navigation to a Navigator. It routes back presses
 * and the toolbar home item through stacks of registered callbacks, newest first. A "taskId" extra
 * on a launch or new intent starts a TaskListJob, and each onCreate clears all notifications and
 * bumps a launch counter in preferences.
 */
package io.github.welvotec.todo.ui.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ActionList;
import actions.BackAction;
import actions.OptionsAction;

import base.BaseFragment;

import io.github.welvotec.todo.App;
import io.github.welvotec.todo.R;

import listeners.BackStackListener;

import app.nav.NavAdapter;
import app.nav.NavDividerDecoration;
import app.nav.NavDragCallback;

import navigation.NavigationHost;
import navigation.Navigator;

import app.repo.TasksViewModel;

import prefs.PreferenceStore;

import repository.TaskRepository;

import settings.SettingsRepository;

import app.tasks.TaskCallback;
import app.tasks.TaskListJob;
import app.tasks.TaskNotifier;

public class MainActivity extends AppCompatActivity implements NavigationHost {
    public static final int START_POSITION = 0;
    public DrawerLayout drawerLayout;
    /**
     * Built during field initialisation, so it is bound to the activity's own support fragment
     * manager from the start.
     */
    public final Navigator navigator = new Navigator(getSupportFragmentManager());

    /**
     * Holds OptionsAction entries that dispatchOptionsItem offers the home item to.
     */
    public final ActionList optionsCallbacks = new ActionList(1);
    /**
     * Holds BackAction entries that dispatchBackPress offers back presses to.
     */
    public final ActionList backCallbacks = new ActionList(0);

    @Override
    public final void navigate(BaseFragment fragment) {
        // Each pushed fragment locks the drawer closed, so it cannot be swiped open over a
        // non-root screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        navigator.navigate(fragment);
    }

    @Override
    public final void close() {
        navigator.close();
    }

    @Override
    public final void popToRoot() {
        navigator.popToRoot();
    }

    @Override
    public final void onBackPressed() {
        // 8388611 is the start-side gravity
        // If the start-side drawer passes this check, the press goes to the drawer layout and not
        // to the callbacks.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            dispatchBackPress();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        // -1 is the "no task" value; processTaskIntent ignores it.
        int taskId = intent.getIntExtra(
                "taskId",
                -1
        );
        processTaskIntent(intent, taskId);


        TasksViewModel viewModel = new ViewModelProvider(this).get(TasksViewModel.class);
        // The selected list is restored from the "list_position" preference, and -1 is used when
        // nothing was saved.
        viewModel.selectedListId = SettingsRepository.getInstance(this).preferences.sharedPreferences.getInt("list_position", -1);
        NavAdapter adapter = new NavAdapter(this, new TaskCallback(2, this, viewModel));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.nav_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new NavDividerDecoration(this));
        new ItemTouchHelper(new NavDragCallback(adapter))
                .attachToRecyclerView(recyclerView);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The nav adapter is refreshed through TaskNotifier whenever the view model's lists
        // change, for as long as this activity is alive.
        viewModel.getListsLive().observe(
                this,
                new TaskNotifier(2, adapter)
        );

        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 0));

        Object systemService = App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager notificationManager;
        // The cast is only made when the service really is a NotificationManager; otherwise
        // cancelAll is skipped.
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        } else {
            notificationManager = null;
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        PreferenceStore store = SettingsRepository.getInstance(this).preferences;
        // Counts creations of this activity: a stored 4 becomes 5, and the first ever launch
        // stores 1 because the default is 0.
        int count = store.sharedPreferences.getInt("counter", 0) + 1;
        store.sharedPreferences.edit().putInt("counter", count).apply();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When more than one fragment is present, the stack returns to the root before the new
        // intent's task is handled.
        if (getSupportFragmentManager().getFragments().size() > 1) {
            popToRoot();
        }
        int taskId = intent.getIntExtra("taskId", -1);
        processTaskIntent(intent, taskId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return dispatchOptionsItem(item);
    }

    public final void dispatchBackPress() {
        boolean handled = false;
        // Walks from the last registered callback to the first, so the most recently added handler
        // gets the press first; the first one whose consume returns true stops the walk.
        for (int index = backCallbacks.actions.size() - 1; index >= 0; index--) {
            //noinspection ConstantConditions
            if (backCallbacks.actions.get(index) != null
                    && ((BackAction) backCallbacks.actions.get(index)).consume()) {
                handled = true;
                break;
            }
        }
        if (!handled) {
            // No callback took the press, so the default handling runs.
            super.onBackPressed();
        }
    }

    public final boolean dispatchOptionsItem(MenuItem item) {
        boolean handled = false;
        // Only the home item goes through the callbacks; any other item goes straight to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            for (int index = optionsCallbacks.actions.size() - 1; index >= 0; index--) {
                //noinspection ConstantConditions
                if (optionsCallbacks.actions.get(index) != null
                        && ((OptionsAction) optionsCallbacks.actions.get(index)).onHomeSelected()) {
                    handled = true;
                    break;
                }
            }
        }
        // Short-circuits, so the superclass is only asked when no callback handled the item.
        return handled || super.onOptionsItemSelected(item);
    }

    private void processTaskIntent(Intent intent, int listTaskId) {
        if (listTaskId != -1) {
            // Resets the extra on the same intent, so reading this intent again, for example
            // through getIntent, yields -1 and does not start the job a second time.
            intent.putExtra("taskId", -1);
            new TaskRepository(2).subscribe(new TaskListJob(listTaskId, this));
        }

    }
}
