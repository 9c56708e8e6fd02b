/*
 * Holds the onboarding slide layouts in display order, two pages in all.
 */
package app.todo.ui;

import io.github.welvotec.todo.R;

import java.util.ArrayList;

public final class OnboardingSlides extends ArrayList<Integer> {
  public OnboardingSlides() {
    this.add(R.layout.fragment_onboarding_slide_1);
    this.add(R.layout.fragment_onboarding_slide_2);
  }
}
