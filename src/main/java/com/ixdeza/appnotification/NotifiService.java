/*
 * Background service that regularly fetches a Notifi and either posts a system notification or
 * opens an activity, keeping per-package JSON state on external storage. startAlarm schedules
 * repeated starts of this service. Each onStartCommand registers the receiver once, makes sure the
 * app's own setting file exists and runs the sync work on a new thread. The receiver and runnables
 * reach the private logic through the static dispatch methods. State is shared through the static
 * repeatTime, the "lastTime" and "repeatTime" preferences, and the setting file's lastNotiID,
 * repeat and isShowing fields.
 */
package com.ixdeza.appnotification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotifyReceiver;
import unnamed.SynchRunnable;
import unnamed.NotifiRunnable;
import unnamed.AppHelper;
import unnamed.TextStyler;
import unnamed.NotifiServer;

public class NotifiService extends Service {
	/**
	 * Each setting file in this folder is named after a package name.
	 */
	public static final File settingDir = new File(
			Environment.getExternalStorageDirectory(),
			"Android/data/com.appmaker.setting");

	/**
	 * Shared and rewritten by AutoStart, by the stored preference and by each fetched Notifi's
	 * time, so its value depends on which ran last.
	 */
	public static long repeatTime = 4 * 60 * 60 * 1000; // 4 hours
	public static int startDelayMillis = 4 * 60 * 60 * 1000; // 4 hours
	/**
	 * Also acts as a flag: once it is set, startAlarm schedules nothing more in this process.
	 */
	public static AlarmManager alarmManager = null;

	BroadcastReceiver notifyReceiver = new NotifyReceiver(this);
	/**
	 * Guards registration, because onStartCommand runs again on every alarm.
	 */
	private boolean receiverRegistered;

	/**
	 * Builds a notification whose tap broadcasts NOTIFY_ACTION and whose dismissal broadcasts
	 * DELETE_NOTIFY_ACTION, both carrying the notifi.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	// Because of building notification for different API support 
	private Notification buildNotification(Notifi notifi) {
		Notification notification = null;
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;

		Intent notifyIntent = new Intent(
				"com.appmaker.languagetopically.italian.NOTIFY_ACTION");
		Bundle extras = new Bundle();
		extras.putSerializable("notifi", notifi);
		notifyIntent.putExtras(extras);
		String title = getResources().getString(
				R.string.app_name);
		title = TextStyler.styleText(title);
		
		// Request code 0 with the same action reuses one PendingIntent and replaces its extras
		// with the newest notifi.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		String strTitle = TextStyler.styleText(notifi.getTitle());
		String strText = TextStyler.styleText(notifi.getText());
		
		// From Honeycomb on, the framework builder is used. build() needs Jelly Bean, and
		// getNotification() covers the versions in between. Older versions use NotificationCompat,
		// which here sets neither auto-cancel nor a timestamp.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			Notification.Builder builder = new Notification.Builder(this);
			builder.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.notifi_icon).setTicker(title)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true)
					.setContentTitle(strTitle).setContentText(strText)
					.setLights(Color.BLUE, 3000, 3000);
			if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				notification = builder.build();
			} else if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB
					&& currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				notification = builder.getNotification();
			}
		} else {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this);
			builder.setSmallIcon(R.drawable.notifi_icon)
			.setTicker(title)
			.setContentTitle(strTitle).setContentText(strText)
			.setContentIntent(pendingIntent).setLights(Color.BLUE, 3000, 3000);
			notification = builder.build();
		}

		Intent deleteIntent = new Intent(
				"com.appmaker.languagetopically.italian.DELETE_NOTIFY_ACTION");
		Bundle bundle = new Bundle();
		bundle.putSerializable("notifi", notifi);
		deleteIntent.putExtras(bundle);
		// FLAG_CANCEL_CURRENT drops any earlier delete intent, so dismissing reports only this
		// notifi.
		PendingIntent delete = PendingIntent.getBroadcast(this, 0, deleteIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// Set after building, so it applies to every API branch.
		notification.deleteIntent = delete;

		return notification;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started.
		return null;
	}

	/**
	 * Canonicalizes the name against settingDir and rejects any name that leaves it. For example,
	 * "../other" resolves outside the folder, fails the prefix check and throws IOException. On
	 * success it returns the plain, uncanonicalized path.
	 */
	private static File resolveSettingFile(String fileName) throws IOException {
		File base = settingDir.getCanonicalFile();
		File file = new File(base, fileName).getCanonicalFile();
		if (!file.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid setting file name: " + fileName);
		}
		return new File(settingDir, fileName);
	}

	/**
	 * Joins all lines, trims the result and parses it as JSON. A missing or malformed file throws,
	 * which doSynch uses to fall back to defaults.
	 */
	private JSONObject readSetting(String fileName) throws IOException,
			JSONException {
		String str = "";
		BufferedReader reader = new BufferedReader(new FileReader(
				resolveSettingFile(fileName)));
		String line = null;
		while ((line = reader.readLine()) != null) {
			str += line + "\n";
		}
		reader.close();
		Log.i("getSetting", str);
		JSONObject jsonObj = new JSONObject(str.trim());
		return jsonObj;
	}

	/**
	 * With shouldCreate true, an existing file is returned as read and not written, and a missing
	 * one gets the default state. With shouldCreate false, a non-null setting is required and
	 * overwrites the file.
	 */
	private JSONObject writeSetting(JSONObject setting, boolean shouldCreate,
			String fileName) throws Exception {
		if(!shouldCreate && setting == null){
			throw new Exception("setting is null");
		}
		File settingFile = resolveSettingFile(fileName);
		Log.i("dir", settingFile.getAbsolutePath());
		if (!settingFile.exists()) {
			// Creates the folders first, so FileWriter can create the file.
			settingFile.getParentFile().mkdirs();
		} else {
			if (shouldCreate) {
				return readSetting(fileName);
			}
		}
		if(setting == null){
			// Notifi ID, Repeat times, Show Status (is show?)
			setting = new JSONObject();
			setting.put("lastNotiID", 0); 
			setting.put("repeat", 0);
			setting.put("isShowing", false);
		}
		// false means the file is overwritten, not appended to.
		BufferedWriter writer = new BufferedWriter(new FileWriter(settingFile,
				false));
		writer.write(setting.toString());
		Log.i("writeSetting", setting.toString());
		writer.close();
		return setting;
	}

	private void initSetting() throws Exception {
		// Creates the app's own default setting file only if it is absent.
		writeSetting(null, true, getPackageName());

	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		// Pairs with the registration made in onStartCommand.
		unregisterReceiver(notifyReceiver);
		super.onDestroy();

		Log.i("in Destroy", "Destroy Finished");
	}

	/**
	 * Example: after AutoStart, the first alarm fires 30,000 ms from now and then every 3,600,000
	 * ms. Later calls in the same process change nothing.
	 */
	public static void startAlarm(Context context) {
		if (alarmManager == null) {
			alarmManager = ((AlarmManager) context
					.getSystemService(ALARM_SERVICE));
			Intent intent = new Intent(context, NotifiService.class);
			PendingIntent pendingIntent = PendingIntent.getService(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Calendar cal = Calendar.getInstance();
			// Start after the configured delay
			cal.add(Calendar.MILLISECOND, startDelayMillis);
			// Fetch every REPEAT time
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					cal.getTimeInMillis(), repeatTime, pendingIntent);
			// Starts the service at once as well, without waiting for the first alarm.
			context.startService(intent);
			Log.i("in startService method", "OK");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.i("doSynchAction", "in first");
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.appmaker.languagetopically.italian.NOTIFY_ACTION");
		filter.addAction("com.appmaker.languagetopically.italian.SYNCH_ACTION");
		filter.addAction("com.appmaker.languagetopically.italian.DELETE_NOTIFY_ACTION");
		// Each alarm starts the running service again; the receiver is registered once.
		if (!receiverRegistered)
			registerReceiver(notifyReceiver, filter);
		receiverRegistered = true;

		try {
			initSetting();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The runnable gets its own thread so onStartCommand returns without waiting for network
		// or file work.
		Runnable doSynchRunnable = new SynchRunnable(this);

		new Thread(doSynchRunnable).start();
		Log.i("in onStartCommand method", "OK");
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	// entry point for the receiver and runnables
	public static void dispatchSynch(NotifiService service) {
		service.doSynch();
	}

	// entry point for the receiver and runnables
	public static void dispatchNotifi(NotifiService service, Notifi notifi) {
		service.handleNotifi(notifi);
	}

	// entry point for the receiver and runnables
	public static void dispatchClearShowing(NotifiService service,
			String fileName) {
		service.clearShowing(fileName);
	}

	/**
	 * Throttles by time, needs a connection, fetches a Notifi, loads its per-package counter and
	 * decides whether to show it.
	 */
	private void doSynch() {
		try {
			Log.i("doSynchAction", "in first");
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(this);
			long currentTime = System.currentTimeMillis();
			// Example: with lastTime at 10:00, a 1-hour repeatTime and now 10:30, 30 minutes is
			// less than an hour, so it returns. On the first run (-1) it stores now and goes on.
			long lastTime = pref.getLong("lastTime", -1);
			repeatTime = pref.getLong("repeatTime", repeatTime);
			if (lastTime == -1) {
				pref.edit().putLong("lastTime", currentTime).commit();
				Log.i("doSynchAction", "lastTime == -1");
			} else if (currentTime - lastTime < repeatTime) {
				Log.i("doSynchAction", "currenTime - lastTime < REPEAT_TIME");
				return;
			}

			if (!AppHelper.isConnected()) {
				return;
			}

			Notifi notifi = NotifiServer.fetchNotifi(this);

			if (notifi.getItems().isEmpty()) {
				Log.i("Returenf", "is empty");
				return;
			}

			// Start notifications
			NotificationManager notificationManager = (NotificationManager) this
					.getSystemService(NOTIFICATION_SERVICE);

			// init
			long doRepeat = 0;
			long lastNotiID = 0;
			JSONObject publicSetting = null;
			// If the pack's file cannot be read, it falls back to the app's own file, whose
			// existing contents are returned if present.
			try {
				// read setting for each notification
				publicSetting = readSetting(notifi.getPack());
				doRepeat = publicSetting.getInt("repeat");
				lastNotiID = publicSetting.getInt("lastNotiID");
				Log.i("repeat state", publicSetting.toString());
			} catch (Exception e1) {
				e1.printStackTrace();
				publicSetting = writeSetting(null, true, getPackageName());
				doRepeat = publicSetting.getInt("repeat");
				lastNotiID = publicSetting.getInt("lastNotiID");
			}
			Log.i("time", notifi.getTime() + "");
			// the notification time is in seconds
			repeatTime = notifi.getTime() * 1000;
			Log.i("nofifiID replaced", notifi.getId() + ":" + lastNotiID);
			// Example with repeat 2: a new id shows at counter 0. Once isShowing is cleared, later
			// runs show at 1 and 2. At 3 the check below suppresses it, and since nothing is
			// written, it stays suppressed.
			if (notifi.getId() == lastNotiID) {
				if (doRepeat <= notifi.getRepeat()) {
					doRepeat++; // Do Repeat
				}
			} else {
				// A new id resets the counter and isShowing, so it can be shown at once.
				doRepeat = 0;
				lastNotiID = notifi.getId();
				publicSetting.put("isShowing", false);
			}
			// Saved before the show decision, so suppressed runs also restart the throttle window.
			pref.edit().putLong("repeatTime", repeatTime)
					.putLong("lastTime", currentTime).commit();
			// isShowing stays true until clearShowing resets it, which blocks repeats of a
			// notification still on screen.
			if (publicSetting.getBoolean("isShowing")
					|| doRepeat > notifi.getRepeat()) {
				Log.i("in check isShowing", "OK");
				return;
			} else {
				// A single item of type 8 opens LanguageActivity directly instead of posting a
				// notification.
				if (notifi != null && notifi.getItems() != null
						&& notifi.getItems().size() == 1
						&& notifi.getItems().get(0).getType() == 8) {
					Intent markIntent = new Intent(NotifiService.this,
							LanguageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("item", notifi.getItems().get(0));
					markIntent.putExtras(bundle);
					markIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(markIntent);
					// Puts back the lastTime read at the start, so this run does not count toward
					// the throttle interval.
					pref.edit().putLong("lastTime", lastTime).commit();
				} else {
					// Avoid Notification fails
					try {
						// The fixed id 1 makes each new notification replace the previous one.
						notificationManager.notify(1,
								buildNotification(notifi));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Saved to the pack's own file after showing, which is the file read on the next
				// run.
				try {
					publicSetting.put("lastNotiID", lastNotiID);
					publicSetting.put("repeat", doRepeat);
					publicSetting.put("isShowing", true);
					writeSetting(publicSetting, false, notifi.getPack());
				} catch (Exception e) {
					Log.i("write public setting", "Error");
				}

				Log.i("notifi", notifi.toString());

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single item also starts a NotifiRunnable. Type 2 opens its command as a URL and type 3
	 * opens a market details page for the package in its command. Anything else opens
	 * NotifiActivity.
	 */
	private void handleNotifi(Notifi notifi) {
		if (notifi.getItems().isEmpty()) {
			return;
		}
		if (notifi.getItems().size() == 1) {
			new Thread(new NotifiRunnable(this,
					notifi)).start();
			Item item = notifi.getItems().get(0);
			switch (item.getType()) {
			case 2:
				String url = item.getCommand();
				// Only the scheme is lowercased; the rest of the address may be case-sensitive.
				int schemeEnd = url.indexOf(':') + 1;
				url = url.substring(0, schemeEnd).toLowerCase() + url.substring(schemeEnd);
				Log.i("URL", url);
				Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(urlIntent);
				return;
			case 3:
				String bazaarPackage = item.getCommand();
				Log.i("bazar", bazaarPackage);
				Intent bazaarIntent = new Intent(Intent.ACTION_VIEW);
				bazaarIntent.setData(Uri.parse("bazaar://details?id=" + bazaarPackage));
				bazaarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(bazaarIntent);
				return;
			}
		}
		// Reached with several items, or with one item of any other type.
		Intent showIntent = new Intent(NotifiService.this,
				NotifiActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("notifi", notifi);
		showIntent.putExtras(bundle);
		showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(showIntent);
	}

	/**
	 * Resets isShowing so doSynch can show this pack again. Any failure, such as a missing file,
	 * is ignored and leaves the state unchanged.
	 */
	private void clearShowing(String fileName) {
		try {
			// read setting for each notification
			JSONObject publicSetting = readSetting(fileName);
			publicSetting.put("isShowing", false);
			writeSetting(publicSetting, false, fileName);
		} catch (Exception e) {
		}
	}

}
