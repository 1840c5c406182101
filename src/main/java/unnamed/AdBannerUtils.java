/*
 * Posts an AdViewPlacer to the activity's UI thread to add a banner aligned as requested.
 */
package unnamed;

import android.app.Activity;

public final class AdBannerUtils {

	public static void showBanner(final Activity activity, final String vertical_align, final String alignment) {
		activity.runOnUiThread(new AdViewPlacer(activity, alignment, vertical_align));
	}

}
