/*
 * WebView client for the ad view that keeps every followed link inside the same WebView and, after
 * each page other than about:blank loads, calls ir.adad.l.INSTANCE.f() for an untitled page or e()
 * otherwise.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.adad.AdView;

public final class AdWebViewClient extends WebViewClient {
	final AdView adView;
	
	public AdWebViewClient (final AdView adView) {
		super();
		this.adView = adView;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		if (!url.equals("about:blank")) {
			if(AdUtils.isEmpty(adView.getTitle())) {
				ir.adad.l.INSTANCE.f();
			} else {
				ir.adad.l.INSTANCE.e();
			}
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url){
		view.loadUrl(url);
		return true;
	}
}
