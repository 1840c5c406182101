/*
 * WebView that passes every URL given to loadUrl through ir.adad.l.INSTANCE.a, together with the
 * activity's j and i fields, before loading it.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import ir.adad.AdadActivity;

public final class AdadWebView extends WebView {
	final AdadActivity activity;

	public AdadWebView(AdadActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void loadUrl(final String url){
		super.loadUrl(ir.adad.l.INSTANCE.a(url, activity.j, activity.i));
	}
}
