/*
 * Robolectric tests that run the notification code against a NotificationServer on a port picked
 * at start. Before each test, NotifiServer.serverUrl is pointed at that server. After each test,
 * the URL, the service's alarm and timing statics and the reshape mode are restored, and the
 * settings folder is emptied. notifi and item write the server's JSON, posted notifications are
 * read back from the shadow NotificationManager, and setting reads the per-package settings file.
 * Work done off the test thread is waited for with await, and main-looper work is run with idle.
 */
package com.ixdeza.appnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import notifiserver.NotificationServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppHelper;
import unnamed.NotifiServer;
import unnamed.ViewUtils;

/**
 * The notification part against the replacement server on a free local port: the sync, the tap
 * and the dismissal, the notification screen, crash reports and item info.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	static final String PKG = "com.ixdeza.languagetopically.italian";
	static final String SYNCH = "com.appmaker.languagetopically.italian.SYNCH_ACTION";

	final Application app = RuntimeEnvironment.getApplication();
	final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	NotificationServer server;
	String givenUrl;

	@Before
	public void startServer() {
		// Port 0 lets the system pick a free port; getUrl then gives the address the code under
		// test must use.
		server = new NotificationServer(0);
		server.start();
		givenUrl = NotifiServer.serverUrl;
		NotifiServer.serverUrl = server.getUrl();
		// TextStyler shapes only in mode "1", so mode "2" keeps titles and texts comparable as
		// written.
		ViewUtils.reshapeMode = "2";
		// Each test starts with no stored per-package state.
		clearSettings();
	}

	@After
	public void stopServer() {
		server.stop();
		NotifiServer.serverUrl = givenUrl;
		// These statics outlive a test, so they are reset; 4 * 60 * 60 * 1000 is four hours in
		// milliseconds.
		NotifiService.alarmManager = null;
		NotifiService.repeatTime = 4 * 60 * 60 * 1000;
		NotifiService.startDelayMillis = 4 * 60 * 60 * 1000;
		ViewUtils.reshapeMode = ViewUtils.defaultReshapeMode;
		clearSettings();
	}

	static void clearSettings() {
		File[] files = NotifiService.settingDir.listFiles();
		// listFiles gives null when the folder does not exist, and the loop then does nothing.
		for (int i = 0; files != null && i < files.length; i++)
			files[i].delete();
	}

	/**
	 * Builds a notification for PKG with the title "Nuove frasi", the text "Lezione <id>", active
	 * set, the given repeat and time, and the given item objects joined into the items array.
	 */
	static String notifi(int id, int repeat, int time, String... items) {
		return "{\"id\":" + id + ",\"package\":\"" + PKG + "\",\"title\":\"Nuove frasi\",\"text\":\"Lezione " + id
				+ "\",\"active\":true,\"repeat\":" + repeat + ",\"time\":" + time + ",\"items\":["
				+ String.join(",", items) + "]}";
	}

	static String item(int id, int type, String command) {
		return "{\"id\":" + id + ",\"type\":" + type + ",\"command\":\"" + command + "\",\"title\":\"Voce " + id
				+ "\",\"text\":\"Testo " + id + "\"}";
	}

	static JSONObject setting() throws Exception {
		// The settings file is named after the package and is read as UTF-8 JSON; the tests read
		// lastNotiID, repeat and isShowing from it.
		return new JSONObject(new String(Files.readAllBytes(new File(NotifiService.settingDir, PKG).toPath()), "UTF-8"));
	}

	/** Polls until the condition holds (a failing read counts as not yet), for at most ten seconds. */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			try {
				if (condition.call())
					return;
			} catch (Exception notYet) {
			}
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(20);
		}
	}

	List<Notification> posted() {
		return shadowOf(nm).getAllNotifications();
	}

	void awaitPosted() throws Exception {
		// Waits until there is exactly one posted notification and the settings mark it as
		// showing.
		await(() -> posted().size() == 1 && setting().getBoolean("isShowing"));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsTheServiceThatPostsTheServersNotification() throws Exception {
		server.setNotification(notifi(3, 2, 3600, item(11, 2, "http://example.org/x"), item(12, 1, "")));

		// Boot must schedule a repeating alarm and start NotifiService. Robolectric only records
		// the start, so the service is then built and started by hand.
		new AutoStart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The alarm is expected to repeat every hour.
		assertEquals(60 * 60 * 1000L, alarm.getIntervalMs());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotifiService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(NotifiService.class, started).create().startCommand(0, 1);

		awaitPosted();
		Notification shown = posted().get(0);
		assertEquals("Nuove frasi", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Lezione 3", shown.extras.getString(Notification.EXTRA_TEXT));
		// The fetch request must carry the package and this install's session id.
		JSONObject asked = new JSONObject(server.received(4).get(0));
		assertEquals(PKG, asked.getString("package"));
		assertEquals(AppHelper.getSessionId(app), asked.getString("sID"));
		// The id of the posted notification is stored as lastNotiID.
		assertEquals(3, setting().getInt("lastNotiID"));
	}

	@Test
	public void tapOpensTheSingleItemsUrlAndDismissalLetsTheNextSyncShowItAgain() throws Exception {
		// The upper-case scheme checks that the tapped URL's scheme is lowered while the host and
		// path keep their case.
		server.setNotification(notifi(3, 1, 0, item(11, 2, "HTTP://Example.org/X")));
		Robolectric.buildService(NotifiService.class).create().startCommand(0, 1);
		awaitPosted();
		Notification shown = posted().get(0);

		// Sending the content intent plays a tap; idle runs what the tap queued on the main
		// looper.
		shown.contentIntent.send();
		idle();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://Example.org/X", view.getDataString());
		// The report of the single tapped item does not arrive synchronously, so it is polled for.
		await(() -> server.received(5).size() == 1);
		assertEquals("11", new JSONObject(server.received(5).get(0)).getString("itemID"));

		nm.cancelAll();
		// The notification is cancelled as the user's dismissal would do, then the delete intent
		// must clear isShowing.
		shown.deleteIntent.send();
		idle();
		assertFalse(setting().getBoolean("isShowing"));

		// A sync after the dismissal must post again and count one repeat.
		app.sendBroadcast(new Intent(SYNCH));
		idle();
		awaitPosted();
		assertEquals(1, setting().getInt("repeat"));
	}

	/** Syncs on the calling thread; true when it posted a notification. */
	boolean synced(NotifiService service) {
		// Posted notifications are cleared first, so the size check sees only what this sync
		// posted.
		nm.cancelAll();
		// dispatchSynch runs on the test thread, so the result can be checked without waiting.
		NotifiService.dispatchSynch(service);
		return posted().size() == 1;
	}

	@Test
	public void syncShowsANewIdRepeatTimesMoreAndNeverWhileShowing() throws Exception {
		server.setNotification(notifi(3, 1, 0, item(11, 2, "http://example.org/x"), item(12, 1, "")));
		NotifiService service = Robolectric.buildService(NotifiService.class).create().get();

		// With repeat 1 the notification shows once more after the first time: it is shown, held
		// back while showing, shown again after dismissal, then used up.
		assertTrue("a new id is shown", synced(service));
		assertFalse("not again while it is showing", synced(service));
		NotifiService.dispatchClearShowing(service, PKG);
		assertTrue("shown again: repeat 1", synced(service));
		NotifiService.dispatchClearShowing(service, PKG);
		assertFalse("repeats used up", synced(service));

		server.setNotification(notifi(4, 1, 0, item(13, 3, "com.example.app")));
		// A new id resets the repeat count to 0 and is shown at once.
		assertTrue("a new id starts over", synced(service));
		assertEquals(4, setting().getInt("lastNotiID"));
		assertEquals(0, setting().getInt("repeat"));

		server.setNotification(notifi(5, 0, 3600, item(14, 8, "")));
		// A time of 3600 with a single type 8 item posts nothing; instead LanguageActivity opens
		// with that item in the "item" extra.
		assertFalse("a single open-app item posts nothing", synced(service));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(14, ((Item) open.getSerializableExtra("item")).getId());

		int asked = server.received(4).size();
		// The last notification's time has not passed, so this sync must not send another fetch.
		synced(service);
		assertEquals("the server is not asked before the notification's time", asked, server.received(4).size());
	}

	@Test
	public void screenListsTheItemsAndEachClickReportsAndOpensItsLink() throws Exception {
		// Items of types 1, 2 and 3 cover no action, a URL and a store page.
		server.setNotification(notifi(3, 0, 0, item(11, 1, ""), item(12, 2, "HTTP://Example.org/X"),
				item(13, 3, "com.example.app")));
		NotifiService service = Robolectric.buildService(NotifiService.class).create().get();
		// A notification with several items starts NotifiActivity, and that started intent is used
		// to build the screen.
		NotifiService.dispatchNotifi(service, NotifiServer.fetchNotifi(app));
		Intent screen = shadowOf(app).getNextStartedActivity();
		NotifiActivity activity = Robolectric.buildActivity(NotifiActivity.class, screen).setup().get();

		assertEquals("Nuove frasi", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.main_list);
		assertEquals(3, list.getCount());
		// getView with no recycled row inflates row 2 and fills it with the title of item 13.
		TextView row = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.notifi_row_title);
		assertEquals("Voce 13", row.getText().toString());

		list.performItemClick(null, 0, 11);
		assertNull("type 1 opens nothing", shadowOf(app).getNextStartedActivity());
		list.performItemClick(null, 1, 12);
		assertEquals("http://example.org/x", shadowOf(app).getNextStartedActivity().getDataString());
		list.performItemClick(null, 2, 13);
		// A type 3 item opens the store's details URI for the package named in its command.
		assertEquals("bazaar://details?id=com.example.app", shadowOf(app).getNextStartedActivity().getDataString());

		// With activity checks on, an intent that no activity handles is refused, so this click
		// starts nothing and shows a toast.
		shadowOf(app).checkActivities(true);
		list.performItemClick(null, 1, 12);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("\u0638\u2026\u0637\u00b4\u0639\u00a9\u0638\u201e\u063a\u0152 \u0637\u00af\u0637\u00b1 \u0637\u00a7\u0637\u00ac\u0637\u00b1\u0637\u00a7\u063a\u0152 \u0637\u00af\u0637\u00b3\u0637\u06be\u0638\u02c6\u0637\u00b1 \u0638\u00be\u063a\u0152\u0637\u00b4 \u0637\u00a2\u0638\u2026\u0637\u00af",
				ShadowToast.getTextOfLatestToast());

		// Every click is reported, the refused one included, so four reports arrive for three
		// items.
		await(() -> server.received(5).size() == 4);
		String reported = "";
		for (String data : server.received(5))
			reported += new JSONObject(data).getString("itemID") + " ";
		for (String id : new String[] { "11", "12", "13" })
			assertTrue(reported, reported.contains(id));
	}

	@Test
	public void crashReportSendsTheStackTrace() throws Exception {
		// The report is awaited because it is sent off the test thread; its body carries the
		// package, the session id, the SDK level, the device model and the stack trace.
		NotifiServer.reportCrash(app, new IllegalStateException("lesson missing"));

		await(() -> server.received(7).size() == 1);
		JSONObject report = new JSONObject(server.received(7).get(0));
		assertEquals(PKG, report.getString("package"));
		assertEquals(AppHelper.getSessionId(app), report.getString("sID"));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), report.getString("sdk"));
		assertEquals(Build.MODEL, report.getString("model"));
		assertTrue(report.getString("stackTrace").startsWith("java.lang.IllegalStateException: lesson missing"));
	}

	@Test(expected = JSONException.class)
	public void fetchFromAServerThatIsDownFailsAsJsonException() throws Exception {
		// With the server stopped, fetchNotifi must fail with a JSONException.
		server.stop();
		NotifiServer.fetchNotifi(app);
	}

	@Test
	public void fetchItemInfoReturnsTheServersItem() throws Exception {
		server.setNotification(notifi(3, 0, 0, item(11, 1, ""), item(12, 3, "com.example.app")));

		JSONObject info = NotifiServer.fetchItemInfo(app, 12);

		assertEquals(3, info.getInt("type"));
		assertEquals("com.example.app", info.getString("command"));
		assertEquals("Voce 12", info.getString("title"));
		// The item info request must name the requested id as notifiID in its body.
		assertEquals("12", new JSONObject(server.received(6).get(0)).getString("notifiID"));
	}
}
