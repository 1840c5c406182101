/*
 * Builds eight matching pairs of entrance and exit view animations once, in the static
 * initializer, so a caller picks a style by index 0 to 7 and uses inAnimations[i] with
 * outAnimations[i]. Private helpers create fades, self-relative slides and linear sets. Slot 7
 * reuses the two slot 6 scale objects inside sets that add a rotation, so changing slot 6 also
 * changes slot 7. The public arrays hold single shared Animation objects.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Pairs of in/out animations, indexed 0 to 7.
 */
public final class AdAnimations 
{
	static int relativeToSelfType = Animation.RELATIVE_TO_SELF;
	static int absoluteType = Animation.ABSOLUTE;
	/**
	 * Entry i pairs with outAnimations[i]; both arrays are filled only by the static block below.
	 */
	public static Animation[] inAnimations = new Animation[8];
	public static Animation[] outAnimations = new Animation[8];

	private static AlphaAnimation createFadeAnimation(float fromAlpha, float toAlpha, long duration) 
	{
		AlphaAnimation alpha = new AlphaAnimation(fromAlpha, toAlpha);
		alpha.setDuration(duration);
		return alpha;
	}

	private static AnimationSet createAnimationSet(Animation... anims) 
	{
		AnimationSet animSet = new AnimationSet(false);
		animSet.setDuration(300);
		for (Animation anim : anims) 
		{
			animSet.addAnimation(anim);
		}
		animSet.setInterpolator(new LinearInterpolator());
		return animSet;
	}

	/**
	 * Values are fractions of the view's own size, in the order fromX, toX, fromY, toY; for
	 * example 1, 0, 0, 0 starts the view one width to the right and slides it left into place.
	 */
	private static TranslateAnimation createTranslateAnimation(float x1, float x2, float y1, float y2) 
	{
		TranslateAnimation trans = new TranslateAnimation(
				relativeToSelfType, x1, relativeToSelfType, x2, relativeToSelfType, y1, relativeToSelfType, y2);
		trans.setDuration(300);
		return trans;
	}

	static 
	{
		// A fast fade that keeps full opacity.
		inAnimations[0] = AdAnimations.createFadeAnimation(1, 1, 100);
		outAnimations[0] = AdAnimations.createFadeAnimation(1, 1, 100);

		// BTOT
		inAnimations[1] = AdAnimations.createTranslateAnimation(0, 0, 1, 0);
		outAnimations[1] = AdAnimations.createTranslateAnimation(0, 0, 0, 1);

		// TTOB
		inAnimations[2] = AdAnimations.createTranslateAnimation(0, 0, -1, 0);
		outAnimations[2] = AdAnimations.createTranslateAnimation(0, 0, 0, -1);

		// RTOL
		inAnimations[3] = AdAnimations.createTranslateAnimation(1, 0, 0, 0);
		outAnimations[3] = AdAnimations.createTranslateAnimation(0, 1, 0, 0);

		// LTOR
		inAnimations[4] = AdAnimations.createTranslateAnimation(-1, 0, 0, 0);
		outAnimations[4] = AdAnimations.createTranslateAnimation(0, -1, 0, 0);

		// Fade in for inAnim; fade out for out.
		inAnimations[5] = AdAnimations.createFadeAnimation(0, 1, 300);
		outAnimations[5] = AdAnimations.createFadeAnimation(1, 0, 300);

		// Scale from and to the center.
		inAnimations[6] = new ScaleAnimation(0f, 1f, 0f, 1f, relativeToSelfType, .5f, relativeToSelfType, .5f);
		outAnimations[6] = new ScaleAnimation(1f, 0f, 1f, 0f, relativeToSelfType, .5f, relativeToSelfType, .5f);
		// The ScaleAnimation constructor takes no duration, so both are set here to the 300 ms
		// that the slides and slot 5's fades use.
		inAnimations[6].setDuration(300);
		outAnimations[6].setDuration(300);

		// Scale based animation with rotation added in.
		inAnimations[7] = AdAnimations.createAnimationSet(
				inAnimations[6],
				new RotateAnimation(180, 360, relativeToSelfType, .5f, relativeToSelfType, .5f));
		outAnimations[7] = AdAnimations.createAnimationSet(
				outAnimations[6],
				new RotateAnimation(360, 180, relativeToSelfType, .5f, relativeToSelfType, .5f));
	}
}
