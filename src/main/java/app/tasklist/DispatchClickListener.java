/*
 * One click handler serves three roles, chosen by kind, and target must be of the type each branch
 * casts to. Kind 0 opens the edit screen for the tapped row of a TaskAdapter. Kind 1 steps an
 * onboarding pager forward or closes it on the last page. Any other kind opens the add-task screen
 * from a TasksFragment.
 */
package app.tasklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.github.welvotec.todo.ui.fragments.TasksFragment;

import model.Task;
import app.todo.ui.AddTaskFragment;
import app.todo.ui.EditTaskFragment;
import app.todo.ui.OnboardingFragment;
import app.todo.ui.TasksFragmentObserver;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TaskAdapter adapter = (TaskAdapter) target;
                // Until a presenter is assigned, taps on task rows do nothing.
                if (adapter.presenter != null) {
                    // The position is looked up at click time, so one listener per row view stays
                    // correct after rows move.
                    int position = adapter.recyclerView.getChildAdapterPosition(view);
                    Task task = (Task) adapter.items.get(position);
                    TasksFragmentObserver presenter = adapter.presenter;

                    presenter.fragment.navigationHost.navigate(new EditTaskFragment(task));
                }
                break;
            case 1:
                OnboardingFragment onboardingFragment = (OnboardingFragment) target;
                // When currentPage equals adapter.getCount() - 1 the fragment closes. Otherwise
                // currentPage + 1 is handed to the pager.
                if (onboardingFragment.currentPage == onboardingFragment.adapter.getCount() - 1) {
                    onboardingFragment.navigationHost.close();
                } else {
                    ViewPager pager = onboardingFragment.pager;
                    final int currentPage = onboardingFragment.currentPage + 1;
                    // For example, with 3 pages, page 0 scrolls smoothly to page 1, while page 2
                    // takes the close branch.
                    pager.setCurrentItem(currentPage, true);
                }
                break;
            default:
                // Every kind other than 0 and 1 lands here, so target must be a TasksFragment.
                TasksFragment tasksFragment = (TasksFragment) target;
                tasksFragment.navigationHost.navigate(new AddTaskFragment());
                break;
        }
    }
}
