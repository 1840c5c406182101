/*
 * Animation listener that finishes the given activity only when the animation ends, so the
 * animation plays out before the activity closes; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import ir.adad.AdadActivity;

public final class AnimationFinishListener implements Animation.AnimationListener {
	final AdadActivity activity;

	public AnimationFinishListener(AdadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation){
		activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation){
	}

	@Override
	public final void onAnimationStart(Animation animation){
	}
}
