/*
 * Runnable that creates an AdView, wraps it in a FrameLayout filling the activity and adds that
 * layer above the existing content, placing the ad by a gravity built from two alignment strings;
 * it builds views, so it is posted with runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ir.adad.AdView;

final class AdViewPlacer implements Runnable {

	private final Activity activity;
	private final String horizontalAlign;
	private final String verticalAlign;

	AdViewPlacer(Activity activity, String horizontalAlign, String verticalAlign) {
		this.activity = activity;
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
	}

	@Override
	public final void run() {
		final AdView av = new AdView(activity);
		final FrameLayout fl = new FrameLayout(activity);
		// Matching ignores case, and a null string matches nothing, so a null horizontal value
		// centres the ad.
		int gravity = 0;
		if("right".equalsIgnoreCase(horizontalAlign))
		{
			gravity = gravity | Gravity.RIGHT;
		}
		else if("left".equalsIgnoreCase(horizontalAlign))
		{
			gravity = gravity | Gravity.LEFT;
		}
		else
		{
			gravity = gravity | Gravity.CENTER;
		}

		if("top".equalsIgnoreCase(verticalAlign))
		{
			gravity = gravity | Gravity.TOP;
		}
		else if("bottom".equalsIgnoreCase(verticalAlign))
		{
			gravity = gravity | Gravity.BOTTOM;
		}
		else
		{
			// Anything other than top is placed at the bottom.
			gravity = gravity | Gravity.BOTTOM;
		}
		// WRAP_CONTENT keeps the ad at its own size so the gravity can position it within the
		// frame.
		fl.addView(av, 
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));

		activity.addContentView(fl, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}
}
