/*
 * Reacts to page selection in the onboarding pager by labeling the button and storing the page
 * index in the fragment.
 */
package app.todo.ui;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.github.welvotec.todo.R;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {
  public final OnboardingFragment fragment;

  public OnboardingPageListener(OnboardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int i, float offset, int offsetPixels) {
    // Don't do anything.
  }

  @Override
  public void onPageSelected(int i) {
    TextView skipButton = fragment.skipButton;
    // With two slides the count is 2, so page 1 gets the skip text and page 0 gets the next text.
    if (i == fragment.adapter.getCount() - 1) {
      skipButton.setText(R.string.fragment_onboarding_btn_skip);
    } else {
      skipButton.setText(R.string.fragment_onboarding_btn_next);
    }

    fragment.currentPage = i;
  }

  @Override
  public void onPageScrollStateChanged(int i) {
    // Don't do anything.
  }
}
