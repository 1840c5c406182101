/*
 * Runnable that shows the progress dialog, then starts loading the URL in the activity's a field
 * into the WebView; it does not hide the dialog itself.
 */
package unnamed;

import android.app.ProgressDialog;
import android.webkit.WebView;

import ir.adad.AdadActivity;

public final class ShowDialogLoadTask implements Runnable {
	final AdadActivity activity;
	private final ProgressDialog dialog;
	private final WebView webView;

	public ShowDialogLoadTask(AdadActivity activity, ProgressDialog dialog, WebView webView) {
		this.activity = activity;
		this.dialog = dialog;
		this.webView = webView;
	}

	@Override
	public final void run() {
		dialog.show();
		webView.loadUrl(activity.a);
	}
}
