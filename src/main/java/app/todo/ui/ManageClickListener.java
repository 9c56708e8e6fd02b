/*
 * Turns clicks on the settings screen into preference toggles on the fragment's
 * PreferencesViewModel. Actions 0 to 2 come from the rows and 3 to 5 from their checkboxes, so a
 * row and its checkbox toggle the same setting. Any action outside 0 to 4 toggles reverse sorting
 * of finished tasks.
 */
package app.todo.ui;

import android.view.View;

import app.repo.PreferencesViewModel;

public final class ManageClickListener implements View.OnClickListener {
  public final int action;
  public final ManageFragment fragment;

  public ManageClickListener(ManageFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (this.action) {
      case 0: {
        ((PreferencesViewModel) fragment.viewModel).onMoveFinishedChanged();
        return;
      }

      case 1: {
        ((PreferencesViewModel) fragment.viewModel).onSortInReverseChanged();
        return;
      }

      case 2: {
        ((PreferencesViewModel) fragment.viewModel).onSortInReverseFinishedChanged();
        return;
      }

      case 3: {
        ((PreferencesViewModel) fragment.viewModel).onMoveFinishedChanged();
        return;
      }

      case 4: {
        ((PreferencesViewModel) fragment.viewModel).onSortInReverseChanged();
        return;
      }

      default: {
        ((PreferencesViewModel) fragment.viewModel).onSortInReverseFinishedChanged();
      }
    }
  }
}
