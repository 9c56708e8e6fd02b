/*
 * Holds the per-type animations that PageAnimator creates on first use and then reuses. Each field
 * stays null until its branch first runs, and context is handed to each new animation.
 */
package app.ui.animation;

import animators.FlipAnimation;
import animators.RotateAnimation;
import animators.SizeAnimation;
import animators.SlideAnimation;
import animators.SquashAnimation;
import animators.ValueAnimation;
import animators.WipeAnimation;

import callback.IndicatorCallback;

// Lazily created animations, one per animation type.
public final class AnimatorSet2
{
	public RotateAnimation rotateAnimator;
	public SizeAnimation sizeAnimator;
	/**
	 * The three ValueAnimation fields are told apart by the int that PageAnimator passes when it
	 * creates them.
	 */
	public ValueAnimation fadeInAnimator;
	public ValueAnimation fadeOutAnimator;
	public SlideAnimation slideAnimator;
	public WipeAnimation wipeAnimator;
	public FlipAnimation flipAnimator;
	public SquashAnimation squashAnimator;
	public ValueAnimation alphaAnimator;

	public final IndicatorCallback context;

	public AnimatorSet2(IndicatorCallback context)
	{
		this.context = context;
	}
}
