/*
 * Runnable that shows the ad view or hides it with GONE, which also frees its layout space.
 */
package unnamed;

import android.view.View;

import ir.adad.AdView;

public final class AdVisibilityTask implements Runnable {
	final AdView adView;
	private final boolean visible;

	public AdVisibilityTask(final AdView adView, final boolean visible) {
		this.adView = adView;
		this.visible = visible;
	}

	@Override
	public final void run() {
		adView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
