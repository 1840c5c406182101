/*
 * Checks the ad helpers. showBanner lays a full-height FrameLayout over the activity's content and
 * puts an AdView in it at the requested edge and side. resolveUrl joins relative links, returning
 * null for ones it cannot parse. The listener, web view client and task classes each drive an
 * AdView or AdadWebView: they load pages, report finished pages to the shared counters on
 * l.INSTANCE, change visibility, show and hide a progress dialog, or finish the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.adad.AdView;
import ir.adad.AdadActivity;
import ir.adad.l;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

	@Test
	public void bannerLiesOverTheScreenAtTheAskedEdgeAndSide() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Edge and side are matched ignoring case; an unknown edge such as "middle" falls back to
		// bottom, and null for both gives bottom with horizontal centring.
		String[][] asked = { { "top", "left" }, { "TOP", "Right" }, { "bottom", "center" },
				{ "bottom", "right" }, { "middle", "left" }, { null, null } };
		int[] gravity = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT,
				Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL };
		for (int i = 0; i < asked.length; i++) {
			AdBannerUtils.showBanner(activity, asked[i][0], asked[i][1]);
			// Each call adds a new frame to the content, so the newest banner is the last child.
			FrameLayout frame = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
			assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
			View ad = frame.getChildAt(0);
			assertTrue(ad instanceof AdView);
			assertEquals(asked[i][0] + " " + asked[i][1], gravity[i],
					((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		}
	}

	@Test
	public void unparsableLinkResolvesToNull() {
		assertEquals("http://example.com/alpha/baz/QUX.html",
				AdUtils.resolveUrl("http://example.com/alpha/bar/", "../baz/QUX.html"));
		assertNull(AdUtils.resolveUrl("http://example.com/alpha/bar/", "baz qux.html"));
	}

	@Test
	public void adClassesRunAgainstTheStandIn() {
		AdadActivity activity = Robolectric.buildActivity(AdadActivity.class).setup().get();
		AdView ad = new AdView(activity);
		// The layout listener loads about:blank, the client's override loads the URL it is given
		// into the view, and the load task returns the view to about:blank.
		new AdLayoutListener(ad).onGlobalLayout();
		assertEquals("about:blank", shadowOf(ad).getLastLoadedUrl());
		new AdWebViewClient(ad).shouldOverrideUrlLoading(ad, "http://ad/1");
		assertEquals("http://ad/1", shadowOf(ad).getLastLoadedUrl());
		new AdLoadUrlTask(ad).run();
		assertEquals("about:blank", shadowOf(ad).getLastLoadedUrl());
		// Of the two finished pages, exactly one is reported, raising the sum of loaded and failed
		// by one.
		int reported = l.INSTANCE.loaded + l.INSTANCE.failed;
		new AdWebViewClient(ad).onPageFinished(ad, "about:blank");
		new AdWebViewClient(ad).onPageFinished(ad, "http://ad/1");
		assertEquals(reported + 1, l.INSTANCE.loaded + l.INSTANCE.failed);
		// The visibility task with false hides the ad completely (GONE), not just invisibly.
		new AdVisibilityTask(ad, false).run();
		assertEquals(View.GONE, ad.getVisibility());

		// Fields a and b carry the page URL and HTML: the dialog task shows the dialog and loads
		// a, the progress client hides it once a finishes, the HTML task loads b as data, and the
		// animation listener finishes the activity.
		activity.a = "http://ad/page";
		activity.b = "<p>ad</p>";
		AdadWebView web = new AdadWebView(activity, activity);
		ProgressDialog dialog = new ProgressDialog(activity);
		new ShowDialogLoadTask(activity, dialog, web).run();
		assertTrue(dialog.isShowing());
		assertEquals("http://ad/page", shadowOf(web).getLastLoadedUrl());
		new ProgressWebViewClient(activity, dialog).onPageFinished(web, activity.a);
		assertFalse(dialog.isShowing());
		new LoadHtmlTask(activity, web).run();
		assertEquals("<p>ad</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		new AnimationFinishListener(activity).onAnimationEnd(null);
		assertTrue(activity.isFinishing());
	}
}
