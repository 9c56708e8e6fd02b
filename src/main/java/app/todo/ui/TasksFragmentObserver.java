/*
 * Serves TasksFragment in two roles. As a job listener it opens onboarding when a job finishes,
 * and as an observer it titles the toolbar with the observed list.
 */
package app.todo.ui;

import androidx.lifecycle.Observer;

import app.async.JobListener;
import model.NavItem;

import io.github.welvotec.todo.R;
import io.github.welvotec.todo.ui.fragments.TasksFragment;

public final class TasksFragmentObserver implements Observer, JobListener {
  public final TasksFragment fragment;

  public TasksFragmentObserver(TasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDone() {
    fragment.navigationHost.navigate(new OnboardingFragment());
  }

  @Override
  public void onChanged(Object o) {
    final NavItem item = (NavItem) o;

    // A null item means no list is chosen, which is shown with the nav_item_all_text title.
    if (item == null) {
      fragment.toolbar.setTitle(R.string.nav_item_all_text);
    } else {
      fragment.toolbar.setTitle(item.name);
    }
  }
}
