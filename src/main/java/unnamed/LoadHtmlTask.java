/*
 * Runnable that loads the activity's b field into the WebView as UTF-8 HTML, with d as the base
 * URL and an empty history URL.
 */
package unnamed;

import android.webkit.WebView;

import ir.adad.AdadActivity;

public final class LoadHtmlTask implements Runnable {
	final AdadActivity activity;
	private final WebView webView;

	public LoadHtmlTask(AdadActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public final void run() {
		webView.loadDataWithBaseURL(activity.d, activity.b, "text/html", "utf-8", "");
	}
}
