// Stand-in for the ad service's banner view (an ad service is not rebuilt here): a plain web view
// that loads whatever the service stand-in `l` gives it, so the project's Ad* classes run.
package ir.adad;

import android.content.Context;
import android.webkit.WebView;

public class AdView extends WebView {

    public AdView(Context context) {
        super(context);
    }

    public void refresh() {
        loadUrl(l.INSTANCE.b());
    }
}
