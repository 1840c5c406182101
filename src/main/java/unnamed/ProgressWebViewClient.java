/*
 * WebView client that shows a progress dialog whenever a link is followed and hides it when a page
 * finishes loading, so the dialog spans each navigation; the client loads the link itself.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.adad.AdadActivity;

public final class ProgressWebViewClient extends WebViewClient {
	final AdadActivity activity;
	private final ProgressDialog dialog;
	

	public ProgressWebViewClient(AdadActivity activity, ProgressDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		dialog.hide();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		dialog.show();
		view.loadUrl(url);
		return false;
	}
}
