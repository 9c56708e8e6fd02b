package app.tasklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.github.welvotec.todo.ui.fragments.TasksFragment;

import app.model.Task;
import app.todo.ui.AddTaskFragment;
import app.todo.ui.EditTaskFragment;
import app.todo.ui.OnboardingFragment;
import app.todo.ui.TasksFragmentObserver;

/**
 * A single listener whose kind selects the target: 0 is a TaskAdapter row, 1 is an
 * OnboardingFragment, and any other value is a TasksFragment.
 */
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
                // Without a presenter the click does nothing.
                if (adapter.presenter != null) {
                    int position = RecyclerView.G(view);
                    // The position read from the clicked view indexes adapter.items directly.
                    Task task = (Task) adapter.items.get(position);
                    TasksFragmentObserver presenter = adapter.presenter;

                    int position2 = TasksFragment.INITIAL_TAB;
                    presenter.fragment.navigator.navigate(new EditTaskFragment(task));
                }
                break;
            case 1:
                OnboardingFragment onboardingFragment = (OnboardingFragment) target;
                // When currentPage equals adapter.a() - 1 the fragment finishes. Otherwise
                // currentPage + 1 is handed to the pager.
                if (onboardingFragment.currentPage == onboardingFragment.adapter.a() - 1) {
                    onboardingFragment.finish();
                } else {
                    ViewPager pager = onboardingFragment.pager;
                    final int currentPage = onboardingFragment.currentPage + 1;
                    pager.u_3 = false;
                    pager.u(currentPage, 0, true, false);
                }
                break;
            default:
                TasksFragment tasksFragment = (TasksFragment) target;
                int initialTab = TasksFragment.INITIAL_TAB;
                // Every click pushes a new AddTaskFragment.
                tasksFragment.navigator.navigate(new AddTaskFragment());
                break;
        }
    }
}
