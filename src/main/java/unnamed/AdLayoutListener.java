/*
 * Refreshes the ad view on the first global layout pass, then unregisters itself so the refresh
 * happens only once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import ir.adad.AdView;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AdView adView;

	public AdLayoutListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void onGlobalLayout(){
		adView.refresh();
		adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
