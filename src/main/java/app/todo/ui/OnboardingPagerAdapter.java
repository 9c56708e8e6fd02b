package app.todo.ui;

import java.util.List;

import paging.PageAdapter;

public final class OnboardingPagerAdapter extends PageAdapter {
  public final List<Integer> slides;

  public OnboardingPagerAdapter(OnboardingSlides slides) {
    this.slides = slides;
  }

  @Override
  public int getCount() {
    // One page per slide layout, so two pages with OnboardingSlides.
    return this.slides.size();
  }
}
