/*
 * Feeds the onboarding ViewPager one inflated page per layout resource id in the slides list.
 */
package app.todo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class OnboardingPagerAdapter extends PagerAdapter {
  public final List<Integer> slides;

  public OnboardingPagerAdapter(OnboardingSlides slides) {
    this.slides = slides;
  }

  @Override
  public int getCount() {
    return this.slides.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflates with attachToRoot false, adds the page itself, and returns the view as its own key.
    View page = LayoutInflater.from(container.getContext()).inflate(this.slides.get(position), container, false);
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object page) {
    container.removeView((View) page);
  }

  @Override
  public boolean isViewFromObject(View view, Object page) {
    // Pages are keyed by their own view, so identity suffices.
    return view == page;
  }
}
