/*
 * Static helpers shared by the app and its notification code. They check and switch the locale,
 * justify text views and keep one session id per install in the default shared preferences. They
 * also turn a stack trace into a string, probe whether the notification server accepts a
 * connection, and parse a server notification JSON into a Notifi with its Items. The only state is
 * the public reportingEnabled flag and the sessionId preference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.widget.TextView;

import com.ixdeza.appnotification.Item;
import com.ixdeza.appnotification.Notifi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppHelper {

	/** Whether crash reports are sent to the notification server. */
	public static boolean reportingEnabled = true;

	public static boolean isLanguageSet(Context context, String language) {
		// Only the language code of the current configuration's locale is compared, so a language
		// of "it" also matches an it_CH locale.
		return language.equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static void setLanguage(Context context, String language) {
		Locale locale = new Locale(language);
		// Both the JVM default and the resource configuration are set, so formatting and resource
		// lookups agree. The configuration is copied before it is changed.
		Locale.setDefault(locale);
		Resources res = context.getResources();
		Configuration config = new Configuration(res.getConfiguration());
		config.locale = locale;
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	public static void justifyText(TextView[] views) {
		for (TextView v : views) {
			v.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
		}
	}

	/**
	 * One id per install, kept in the preferences.
	 */
	public static String getSessionId(Context context) {
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String id = prefs.getString("sessionId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so a call made right after this one reads the stored id
			// instead of making a new one.
			prefs.edit().putString("sessionId", id).commit();
		}
		return id;
	}

	public static String getStackTraceString(Exception e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static boolean isReportingEnabled() {
		return reportingEnabled;
	}

	/**
	 * Whether the notification server answers a connection within three seconds.
	 */
	public static boolean isConnected() {
		try {
			URL url = new URL(NotifiServer.serverUrl);
			Socket socket = new Socket();
			// A URL without an explicit port reports -1, so the scheme's default port is used
			// instead, for example 80 for http.
			socket.connect(new InetSocketAddress(url.getHost(),
					url.getPort() == -1 ? url.getDefaultPort() : url.getPort()), 3000);
			socket.close();
			return true;
		} catch (Exception e) {
			// Any failure counts as not connected, whether it is a malformed serverUrl, a refused
			// connection or the three-second timeout.
			return false;
		}
	}

	public static Notifi parseNotifi(JSONObject n) {
		List<Item> items = new ArrayList<Item>();
		// A missing items field leaves the list empty. The opt getters give 0, false or empty
		// strings for missing fields instead of throwing.
		JSONArray array = n.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			items.add(new Item(o.optInt("id"), o.optInt("type"), o.optString("command"),
					o.optString("title"), o.optString("text")));
		}
		return new Notifi(n.optInt("id"), n.optString("package"), n.optString("title"),
				n.optString("text"), n.optBoolean("active"), n.optInt("repeat"),
				n.optInt("time"), items);
	}
}
