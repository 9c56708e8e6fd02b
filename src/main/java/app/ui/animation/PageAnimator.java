/*
 * Drives the page indicator's transition animation from an IndicatorState. applyAnimation picks a
 * branch by the ordinal of the state's animation type and fetches, or creates on first use, that
 * type's animation in the shared AnimatorSet2. It rebuilds the animation's values only when the
 * inputs differ from those stored last time, then applies the state's duration. Each animating
 * branch either seeks to progress when forward is set or starts the animation, and records it in
 * currentAnimator, so forward and progress must hold their values before the call.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.v4.media.IndicatorCoordinates;
import android.view.animation.AccelerateDecelerateInterpolator;

import animators.BaseAnimation;
import animators.FlipAnimation;
import animators.FlipProperty;
import animators.RotateAnimation;
import animators.SizeAnimation;
import animators.SlideAnimation;
import animators.SquashAnimation;
import animators.ValueAnimation;
import animators.WipeAnimation;

import callback.IndicatorCallback;

import app.geometry.Margins;
import app.geometry.Point2D;

import indicator.IndicatorState;
import indicator.Orientation;

import values.AnimationValues;

public final class PageAnimator
{
	/**
	 * Cache of one animation per type; values rebuilt in one call stay in place for later calls.
	 */
	public final AnimatorSet2 animatorSet;
	public final IndicatorCallback context;
	public final IndicatorState state;

	/**
	 * Animation used by the most recent animating branch; ordinal 0 and unknown types leave it
	 * unchanged.
	 */
	public BaseAnimation currentAnimator;
	/**
	 * Seek position used when forward is set; the flip branch multiplies it by the animation's
	 * duration, so 0.5 seeks to the midpoint.
	 */
	public float progress;

	/**
	 * When true, each animating branch seeks to progress instead of starting its animation to play
	 * on its own.
	 */
	public boolean forward;

	public PageAnimator(IndicatorState state, IndicatorCallback context)
	{
		animatorSet = new AnimatorSet2(context);
		this.context = context;

		this.state = state;
	}

	public final void applyAnimation()
	{
		IndicatorState state = this.state;

		// Branches by ordinal, so reordering the animation type's constants changes which branch
		// runs.
		switch (state.animationType().ordinal())
		{
			case 1:
			{
				// Alpha runs from activeValue down to inactiveValue: fromValue gets alphaMax and
				// toValue gets alphaMin.
				int alphaMin = state.inactiveValue;
				int alphaMax = state.activeValue;
				long duration = state.animationDuration;

				if (animatorSet.alphaAnimator == null)
				{
					animatorSet.alphaAnimator = new ValueAnimation(animatorSet.context, 0);
				}

				ValueAnimation alphaAnimator = animatorSet.alphaAnimator;

				// Values are rebuilt only when an animator already exists and hasChanged reports a
				// difference; holders come in a forward and a reversed form.
				if (alphaAnimator.animator != null && alphaAnimator.hasChanged(alphaMax, alphaMin))
				{
					alphaAnimator.fromValue = alphaMax;
					alphaAnimator.toValue = alphaMin;

					PropertyValuesHolder forwardValues = alphaAnimator.createHolder(false);
					PropertyValuesHolder reverseValues = alphaAnimator.createHolder(true);

					((ValueAnimator) alphaAnimator.animator).setValues(forwardValues, reverseValues);
				}

				alphaAnimator.setDuration(duration);

				// Seek to the stored progress, or otherwise play from the start; the later
				// branches repeat this choice.
				if (forward)
				{
					alphaAnimator.setProgress(progress);
				}
				else
				{
					alphaAnimator.start();
				}

				currentAnimator = alphaAnimator;

				break;
			}

			case 2:
			{
				int rotateStart = state.inactiveValue;
				int rotateEnd = state.activeValue;
				int radiusX = state.radius;
				float rotationProgress = state.scaleFactor;
				long rotateDuration = state.animationDuration;

				if (animatorSet.rotateAnimator == null)
				{
					animatorSet.rotateAnimator = new RotateAnimation(animatorSet.context);
				}

				RotateAnimation rotateAnimator = animatorSet.rotateAnimator;
				// update receives the scale factor, then the active value before the inactive one,
				// then the radius.
				rotateAnimator.update(rotationProgress, rotateEnd, rotateStart, radiusX);
				rotateAnimator.setDuration(rotateDuration);

				if (forward)
				{
					rotateAnimator.setProgress(progress);
				}
				else
				{
					rotateAnimator.start();
				}

				currentAnimator = rotateAnimator;

				break;
			}

			case 3:
			{
				// In interactive state the move runs from the selected to the target position,
				// otherwise from the previous to the selected one; previous 1 and selected 3 give
				// positions 1 to 3 and a forward move.
				int scaleXStart = state.interactive ? state.selectedPosition : state.previousPosition;
				int scaleXEnd = state.interactive ? state.targetPosition : state.selectedPosition;
				int scaleYStart = IndicatorCoordinates.coordinateOf(state, scaleXStart);
				int scaleYEnd = IndicatorCoordinates.coordinateOf(state, scaleXEnd);
				boolean cubeXForward = scaleXEnd > scaleXStart;
				int scaleRadiusX = state.radius;
				long scaleDuration = state.animationDuration;

				if (animatorSet.sizeAnimator == null)
				{
					animatorSet.sizeAnimator = new SizeAnimation(animatorSet.context);
				}

				SizeAnimation scaleAnimator = animatorSet.sizeAnimator;
				// A change in either coordinate, the radius or the direction discards the old set
				// and builds a new one with accelerate-decelerate timing.
				boolean scaleChanged = (scaleAnimator.fromCoordinate != scaleYStart ||
						scaleAnimator.toCoordinate != scaleYEnd ||
						scaleAnimator.radius != scaleRadiusX ||
						scaleAnimator.forward != cubeXForward);

				if (scaleChanged)
				{
					AnimatorSet scaleSet = new AnimatorSet();
					scaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
					scaleAnimator.animator = scaleSet;
					scaleAnimator.fromCoordinate = scaleYStart;
					scaleAnimator.toCoordinate = scaleYEnd;
					scaleAnimator.radius = scaleRadiusX;
					scaleAnimator.forward = cubeXForward;

					Point2D point = scaleAnimator.values;
					// The point holds the indicator's edges at the start coordinate: a start of 40
					// and a radius of 6 give 34 and 46.
					point.originX = scaleYStart - scaleRadiusX;
					point.originY = scaleYStart + scaleRadiusX;

					AnimationValues transform = scaleAnimator.createValues(cubeXForward);
					// Halves come from the duration the animation already holds, since setDuration
					// runs only after this block; the two halves play one after the other.
					long halfDuration = scaleAnimator.duration / 2;

					ValueAnimator scaleAnimatorA = scaleAnimator.createAnimator(transform.firstFrom, transform.firstTo, halfDuration, false, point);
					ValueAnimator scaleAnimatorB = scaleAnimator.createAnimator(transform.secondFrom, transform.secondTo, halfDuration, true, point);

					((AnimatorSet) scaleAnimator.animator).playSequentially(scaleAnimatorA, scaleAnimatorB);
				}

				scaleAnimator.setDuration(scaleDuration);

				if (forward)
				{
					// This branch seeks with applyProgress rather than setProgress.
					scaleAnimator.applyProgress(progress);
				}
				else
				{
					scaleAnimator.start();
				}

				currentAnimator = scaleAnimator;

				break;
			}

			case 4:
			{
				int fadeOutXStart = state.interactive ? state.selectedPosition : state.previousPosition;
				int fadeOutXEnd = state.interactive ? state.targetPosition : state.selectedPosition;
				int fadeOutYStart = IndicatorCoordinates.coordinateOf(state, fadeOutXStart);
				int fadeOutYEnd = IndicatorCoordinates.coordinateOf(state, fadeOutXEnd);
				long fadeOutDuration = state.animationDuration;

				if (animatorSet.fadeOutAnimator == null)
				{
					animatorSet.fadeOutAnimator = new ValueAnimation(animatorSet.context, 1);
				}

				ValueAnimation fadeOutAnimator = animatorSet.fadeOutAnimator;

				// A single holder moves the coordinate from the start position's coordinate to the
				// end position's coordinate.
				if (fadeOutAnimator.animator != null && fadeOutAnimator.hasChanged(fadeOutYStart, fadeOutYEnd))
				{
					fadeOutAnimator.fromValue = fadeOutYStart;
					fadeOutAnimator.toValue = fadeOutYEnd;

					PropertyValuesHolder fadeOutValues = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fadeOutYStart, fadeOutYEnd);
					fadeOutValues.setEvaluator(new IntEvaluator());

					((ValueAnimator) fadeOutAnimator.animator).setValues(fadeOutValues);
				}

				fadeOutAnimator.setDuration(fadeOutDuration);

				if (forward)
				{
					fadeOutAnimator.setProgress(progress);
				}
				else
				{
					fadeOutAnimator.start();
				}

				currentAnimator = fadeOutAnimator;

				break;
			}

			case 5:
			{
				int slideStart = state.inactiveValue;
				int slideEnd = state.activeValue;
				int slideRadiusX = state.radius;
				int slideRadiusY = state.stroke;
				long slideDuration = state.animationDuration;

				if (animatorSet.slideAnimator == null)
				{
					animatorSet.slideAnimator = new SlideAnimation(animatorSet.context);
				}

				SlideAnimation slideAnimator = animatorSet.slideAnimator;
				// The check runs only once an animator exists, and from and to are stored
				// crosswise: fromValue takes activeValue and toValue takes inactiveValue.
				boolean slideChanged = (slideAnimator.animator != null &&
						(slideAnimator.fromValue != slideEnd ||
								slideAnimator.toValue != slideStart ||
								slideAnimator.radius != slideRadiusX ||
								slideAnimator.stroke != slideRadiusY));

				if (slideChanged)
				{
					slideAnimator.fromValue = slideEnd;
					slideAnimator.toValue = slideStart;
					slideAnimator.radius = slideRadiusX;
					slideAnimator.stroke = slideRadiusY;

					// Value, radius and stroke each get a forward and a reversed holder, and one
					// ValueAnimator drives all six.
					PropertyValuesHolder forwardX = slideAnimator.createHolder(false);
					PropertyValuesHolder reverseX = slideAnimator.createHolder(true);

					PropertyValuesHolder forwardY = slideAnimator.createRadiusHolder(false);
					PropertyValuesHolder reverseY = slideAnimator.createRadiusHolder(true);

					PropertyValuesHolder forwardZ = slideAnimator.createStrokeHolder(false);
					PropertyValuesHolder reverseZ = slideAnimator.createStrokeHolder(true);

					((ValueAnimator) slideAnimator.animator).setValues(forwardX, reverseX, forwardY, reverseY, forwardZ, reverseZ);
				}

				slideAnimator.setDuration(slideDuration);

				if (forward)
				{
					slideAnimator.setProgress(progress);
				}
				else
				{
					slideAnimator.start();
				}

				currentAnimator = slideAnimator;

				break;
			}

			case 6:
			{
				int squashStart = state.interactive ? state.selectedPosition : state.previousPosition;
				int squashEnd = state.interactive ? state.targetPosition : state.selectedPosition;
				int squashX = IndicatorCoordinates.coordinateOf(state, squashStart);
				int squashY = IndicatorCoordinates.coordinateOf(state, squashEnd);
				boolean squashForward = squashEnd > squashStart;
				int squashRadiusX = state.radius;
				long squashDuration = state.animationDuration;

				if (animatorSet.squashAnimator == null)
				{
					animatorSet.squashAnimator = new SquashAnimation(animatorSet.context);
				}

				SquashAnimation squashAnimator = animatorSet.squashAnimator;
				// As in the scale branch, any difference in the coordinates, radius or direction
				// replaces the whole set.
				boolean squashChanged = (squashAnimator.fromCoordinate != squashX ||
						squashAnimator.toCoordinate != squashY ||
						squashAnimator.radius != squashRadiusX ||
						squashAnimator.forward != squashForward);

				if (squashChanged)
				{
					AnimatorSet squashSet = new AnimatorSet();
					squashSet.setInterpolator(new AccelerateDecelerateInterpolator());

					squashAnimator.animator = squashSet;
					squashAnimator.fromCoordinate = squashX;
					squashAnimator.toCoordinate = squashY;
					squashAnimator.radius = squashRadiusX;
					squashAnimator.forward = squashForward;

					int radiusX2 = squashRadiusX * 2;

					// The margins hold the start edges and the full diameter: a start of 40 and a
					// radius of 6 give 34, 46 and a depth of 12.
					Margins margins = squashAnimator.thinValues;
					margins.originX = squashX - squashRadiusX;
					margins.originY = squashX + squashRadiusX;
					margins.depth = radiusX2;

					AnimationValues transform = squashAnimator.createValues(squashForward);
					long halfDuration = (long) (squashAnimator.duration * 0.5);

					// Each coordinate animator lasts 0.8 of the duration and the second starts 0.2
					// in, so both end together: with 350 ms they run 0 to 280 and 70 to 350.
					ValueAnimator squashAnimatorA = squashAnimator.createAnimator(transform.firstFrom, transform.firstTo, (long) (squashAnimator.duration * 0.8), false, squashAnimator.thinValues);
					ValueAnimator squashAnimatorB = squashAnimator.createAnimator(transform.secondFrom, transform.secondTo, (long) (squashAnimator.duration * 0.8), true, squashAnimator.thinValues);

					squashAnimatorB.setStartDelay((long) (squashAnimator.duration * 0.2));

					// Height shrinks from twice the radius to the radius over the first half, then
					// the delayed second animator grows it back: a radius of 6 gives 12 to 6, then
					// 6 to 12.
					ValueAnimator squashAnimatorC = squashAnimator.createHeightAnimator(radiusX2, squashRadiusX, halfDuration);
					ValueAnimator squashAnimatorD = squashAnimator.createHeightAnimator(squashRadiusX, radiusX2, halfDuration);

					squashAnimatorD.setStartDelay(halfDuration);

					((AnimatorSet) squashAnimator.animator).playTogether(
							squashAnimatorA,
							squashAnimatorB,
							squashAnimatorC,
							squashAnimatorD);
				}

				squashAnimator.setDuration(squashDuration);

				if (forward)
				{
					squashAnimator.setProgress(progress);
				}
				else
				{
					squashAnimator.start();
				}

				currentAnimator = squashAnimator;

				break;
			}

			case 7:
			{
				int cubeStart = state.interactive ? state.selectedPosition : state.previousPosition;
				int cubeEnd = state.interactive ? state.targetPosition : state.selectedPosition;
				int cubeStartCoord = IndicatorCoordinates.coordinateOf(state, cubeStart);
				int cubeEndCoord = IndicatorCoordinates.coordinateOf(state, cubeEnd);
				// The cross-axis size is the height for horizontal orientation and the width
				// otherwise; a height of 20 and a radius of 6 give 38 for minCoord and 26 for
				// maxCoord.
				int cubeDirection = (state.orientation() == Orientation.HORIZONTAL) ? state.height : state.width;
				int cubeRadiusXDiv = state.radius;

				int minCoord = cubeDirection + (cubeRadiusXDiv * 3);
				int maxCoord = cubeDirection + cubeRadiusXDiv;

				long cubeDuration = state.animationDuration;

				if (animatorSet.flipAnimator == null)
				{
					animatorSet.flipAnimator = new FlipAnimation(animatorSet.context);
				}

				FlipAnimation flipAnimator = animatorSet.flipAnimator;
				// Unlike the other branches, the duration is set before rebuilding, so the halves
				// below come from the new duration.
				flipAnimator.setDuration(cubeDuration);

				boolean flipChanged = (flipAnimator.fromCoordinate != cubeStartCoord ||
						flipAnimator.toCoordinate != cubeEndCoord ||
						flipAnimator.startHeight != minCoord ||
						flipAnimator.endHeight != maxCoord ||
						flipAnimator.radius != cubeRadiusXDiv);

				if (flipChanged)
				{
					AnimatorSet flipSet = new AnimatorSet();
					flipSet.setInterpolator(new AccelerateDecelerateInterpolator());

					flipAnimator.animator = flipSet;
					flipAnimator.fromCoordinate = cubeStartCoord;
					flipAnimator.toCoordinate = cubeEndCoord;
					flipAnimator.startHeight = minCoord;
					flipAnimator.endHeight = maxCoord;
					flipAnimator.radius = cubeRadiusXDiv;

					// The radius shrinks to radius / 1.5, truncated: 6 gives 4.
					int flipRadiusX = (int) (cubeRadiusXDiv / 1.5);
					long flipHalfDuration = flipAnimator.duration / 2;

					// The coordinate animator spans the full duration; in the chain, height B,
					// radius C and coordinate A start together, while the return animators D and E
					// start when B ends, at half time.
					ValueAnimator flipAnimatorA = flipAnimator.createPropertyAnimator(cubeStartCoord, cubeEndCoord, flipAnimator.duration, FlipProperty.Width);
					ValueAnimator flipAnimatorB = flipAnimator.createPropertyAnimator(minCoord, maxCoord, flipHalfDuration, FlipProperty.Height);
					ValueAnimator flipAnimatorC = flipAnimator.createPropertyAnimator(cubeRadiusXDiv, flipRadiusX, flipHalfDuration, FlipProperty.Radius);
					ValueAnimator flipAnimatorD = flipAnimator.createPropertyAnimator(maxCoord, minCoord, flipHalfDuration, FlipProperty.Height);
					ValueAnimator flipAnimatorE = flipAnimator.createPropertyAnimator(flipRadiusX, cubeRadiusXDiv, flipHalfDuration, FlipProperty.Radius);

					((AnimatorSet) flipAnimator.animator).play(flipAnimatorB).with(flipAnimatorC).with(flipAnimatorA).before(flipAnimatorD).before(flipAnimatorE);
				}

				if (forward)
				{
					// Seek each child by hand; children after the full-length one are offset by their own duration.
					Animator anim = flipAnimator.animator;
					if (anim != null)
					{
						// With a duration of 400 and progress 0.75 the seek time is 300 ms;
						// half-length children met before the full-length one clamp to 200, and
						// later ones get 300 - 200 = 100, while at progress 0.25 those later ones
						// get -100 and are skipped.
						long animTime = (long) (progress * flipAnimator.duration);
						boolean skipFirst = false;
						for (Animator child : ((AnimatorSet) anim).getChildAnimations())
						{
							ValueAnimator valueAnim = (ValueAnimator) child;
							long duration = valueAnim.getDuration();
							long playTime = skipFirst ? (animTime - duration) : animTime;
							if (playTime < 0)
							{
								continue;
							}
							if (playTime >= duration)
							{
								playTime = duration;
							}
							// Only children that hold values are moved to the computed play time.
							if (valueAnim.getValues() != null && valueAnim.getValues().length > 0)
							{
								valueAnim.setCurrentPlayTime(playTime);
							}
							// The first child lasting at least the full duration switches every
							// later child to the offset time.
							if (!skipFirst && duration >= flipAnimator.duration)
							{
								skipFirst = true;
							}
						}
					}
				}
				else
				{
					flipAnimator.start();
				}

				currentAnimator = flipAnimator;

				break;
			}

			case 8:
			{
				int fadeInXStart = state.interactive ? state.selectedPosition : state.previousPosition;
				int fadeInXEnd = state.interactive ? state.targetPosition : state.selectedPosition;
				int fadeInYStart = IndicatorCoordinates.coordinateOf(state, fadeInXStart);
				int fadeInYEnd = IndicatorCoordinates.coordinateOf(state, fadeInXEnd);
				long fadeInDuration = state.animationDuration;

				if (animatorSet.fadeInAnimator == null)
				{
					animatorSet.fadeInAnimator = new ValueAnimation(animatorSet.context, 2);
				}

				ValueAnimation fadeInAnimator = animatorSet.fadeInAnimator;

				// The forward holder runs from the start coordinate to the end coordinate and the
				// reversed holder runs back, both evaluated as integers.
				if (fadeInAnimator.animator != null && fadeInAnimator.hasChanged(fadeInYStart, fadeInYEnd))
				{
					fadeInAnimator.fromValue = fadeInYStart;
					fadeInAnimator.toValue = fadeInYEnd;

					PropertyValuesHolder forwardY = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fadeInYStart, fadeInYEnd);
					forwardY.setEvaluator(new IntEvaluator());

					PropertyValuesHolder reverseY = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE_REVERSE", fadeInYEnd, fadeInYStart);
					reverseY.setEvaluator(new IntEvaluator());

					((ValueAnimator) fadeInAnimator.animator).setValues(forwardY, reverseY);
				}

				fadeInAnimator.setDuration(fadeInDuration);

				if (forward)
				{
					fadeInAnimator.setProgress(progress);
				}
				else
				{
					fadeInAnimator.start();
				}

				currentAnimator = fadeInAnimator;

				break;
			}

			case 9:
			{
				int wipeStart = state.inactiveValue;
				int wipeEnd = state.activeValue;
				int wipeRadiusX = state.radius;
				float wipeProgress = state.scaleFactor;
				long wipeDuration = state.animationDuration;

				if (animatorSet.wipeAnimator == null)
				{
					animatorSet.wipeAnimator = new WipeAnimation(animatorSet.context);
				}

				WipeAnimation wipeAnimator = animatorSet.wipeAnimator;
				// Takes the same argument order as the rotate branch: scale factor, active value,
				// inactive value, radius.
				wipeAnimator.update(wipeProgress, wipeEnd, wipeStart, wipeRadiusX);
				wipeAnimator.setDuration(wipeDuration);

				if (forward)
				{
					wipeAnimator.setProgress(progress);
				}
				else
				{
					wipeAnimator.start();
				}

				currentAnimator = wipeAnimator;

				break;
			}

			case 0:
				// Ordinal 0 runs no animation and passes null to the callback, leaving
				// currentAnimator as it was.
				context.onUpdate(null);

				break;

			default:
				break;
		}
	}
}
