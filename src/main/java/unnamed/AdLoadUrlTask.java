/*
 * Runnable that loads into the ad view the URL returned by ir.adad.l.INSTANCE.b().
 */
package unnamed;

import ir.adad.AdView;

public final class AdLoadUrlTask implements Runnable {
	final AdView adView;

	public AdLoadUrlTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public final void run (){
		adView.loadUrl(ir.adad.l.INSTANCE.b());
	}
}
