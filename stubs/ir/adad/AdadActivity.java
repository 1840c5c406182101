// Stand-in for the ad service's full-screen ad activity (an ad service is not rebuilt here): it
// only carries the fields that the project's Ad* classes read.
package ir.adad;

import android.app.Activity;

public class AdadActivity extends Activity {
    /** Ad page address. */
    public String a = "about:blank";
    /** Ad page HTML. */
    public String b = "";
    /** Base address for the HTML. */
    public String d = "about:blank";
    /** Ad id and token passed with every address. */
    public String i = "";
    public String j = "";
}
