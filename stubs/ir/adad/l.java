// Stand-in for the ad service's client core (an ad service is not rebuilt here): serves no ads;
// it hands out a blank page and counts the load results the project's classes report.
package ir.adad;

public final class l {
    public static final l INSTANCE = new l();

    public int loaded;
    public int failed;

    private l() {
    }

    /** The address to load for an ad, with the activity's token and ad id; unchanged here. */
    public String a(String url, String token, String adId) {
        return url;
    }

    /** The banner address: a blank page, no ad server. */
    public String b() {
        return "about:blank";
    }

    /** A page with content finished loading. */
    public void e() {
        loaded++;
    }

    /** A page finished loading empty. */
    public void f() {
        failed++;
    }
}
