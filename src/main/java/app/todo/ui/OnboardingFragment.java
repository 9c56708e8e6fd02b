/*
 * Shows the onboarding slides in a ViewPager, where the adapter inflates one page per layout in
 * OnboardingSlides. As the user swipes, OnboardingPageListener relabels the skip button and
 * records currentPage. Clicks on the skip button go to a DispatchClickListener holding this
 * fragment. currentPage stays 0 until a page is selected.
 */
package app.todo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;
import app.tasklist.DispatchClickListener;

import io.github.welvotec.todo.R;

public final class OnboardingFragment extends BaseFragment {
  public ViewPager pager;
  public TextView skipButton;
  public int currentPage;
  public OnboardingPagerAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_onboarding, container, false);

    this.pager = view.findViewById(R.id.viewPager);
    this.pager.setOnPageChangeListener(new OnboardingPageListener(this));
    this.skipButton = view.findViewById(R.id.btn_skip);
    this.skipButton.setOnClickListener(new DispatchClickListener(1, this));

    this.adapter = new OnboardingPagerAdapter(new OnboardingSlides());
    this.pager.setAdapter(this.adapter);
    return view;
  }
}
