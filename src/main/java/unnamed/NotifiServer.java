/*
 * Static HTTP bridge to a notification web service. Each request is a JSON object with a numeric
 * type and a data object holding the package name, the session id and any request fields, sent by
 * POST as the single form field "request" to serverUrl plus /WebNotificationService.php. postData
 * and readResponse catch their own errors and return null, which fetchNotifi and fetchItemInfo
 * turn into a JSONException. sendItemInfo and reportCrash hand the work to new threads and return
 * at once.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.ixdeza.appnotification.Notifi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used as a bridge with web service and phone
 */
public class NotifiServer {

	/**
	 * Base URL, overridable with the notifi.server system property; read on each post, so a change
	 * applies to the next request.
	 */
	public static String serverUrl = System.getProperty("notifi.server", "http://notify.example/appnotifi");

	/**
	 * Fetches a new message from server
	 */
	public static Notifi fetchNotifi(Context c) throws JSONException {
		// Blocking type-4 request made on the calling thread; the reply is parsed as one JSON
		// object and converted by AppHelper.parseNotifi.
		JSONObject data, request;
		data = new JSONObject();
		data.put("package", c.getPackageName());
		data.put("sID", AppHelper.getSessionId(c));
		request = new JSONObject();
		HashMap<String, String> params = new HashMap<String, String>();
		request.put("type", 4);
		request.put("data", data);
		params.put("request", request.toString());
		HttpResponse response = postData(params);
		String json = readResponse(response);
		if (json == null)
			throw new JSONException("No response from " + serverUrl);
		Log.i("geting Server  ", json);
		JSONObject n = new JSONObject(json);
		return AppHelper.parseNotifi(n);
	}

	/**
	 * Reads response stream from connection
	 */
	public static String readResponse(HttpResponse response) {
		// Reads the whole entity one character at a time using the platform default charset; a
		// null response or any read error gives null.
		String result = null;
		try {
			if (response != null) {
				InputStream inputstream = response.getEntity().getContent();
				BufferedReader bufferedreader = new BufferedReader(
						new InputStreamReader(inputstream));
				StringBuffer stringbuffer = new StringBuffer();
				int ch;
				while ((ch = bufferedreader.read()) != -1)
					stringbuffer.append((char) ch);
				result = stringbuffer.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Send jsonRequest data to server
	 */
	public static HttpResponse postData(HashMap<String, String> data) {
		// Each call builds a new DefaultHttpClient, and each map entry becomes one form field. Any
		// failure, such as no network, gives null; a response with an HTTP error status is still
		// returned.
		HttpResponse response = null;
		try {
			Log.i("sending Data to Server", data.toString());

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(serverUrl
					+ "/WebNotificationService.php");
			Log.i("Send Data", data.toString());

			ArrayList<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();

			for (String key : data.keySet()) {
				String value = data.get(key);
				formparams.add(new BasicNameValuePair(key, value));
			}

			httppost.setEntity(new UrlEncodedFormEntity(formparams));
			response = httpclient.execute(httppost);
			Log.i("sending Data to Server", "sending Data to Server finished");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Sends item information to server in the background
	 */
	public static JSONObject sendItemInfo(Context context, int itemId) {
		// Returns null at once; the result of the background post is only logged by
		// ItemInfoSender.
		new Thread(new ItemInfoSender(context, itemId)).start();

		return null;
	}

	/**
	 * Method for reporting failure to the server
	 */
	public static void reportCrash(Context context, Exception e) {
		// Fire-and-forget; CrashReporter itself checks whether reporting is enabled before
		// sending.
		new Thread(new CrashReporter(context, e)).start();
	}

	/**
	 * Fetches the full information of an item from server
	 */
	public static JSONObject fetchItemInfo(Context context, int itemId)
			throws JSONException {
		// Blocking type-6 request; the item id goes in the notifiID field as a string, and the raw
		// reply is returned as a JSON object.
		JSONObject data, request;
		data = new JSONObject();
		data.put("package", context.getPackageName());
		data.put("sID", AppHelper.getSessionId(context));
		data.put("notifiID", String.valueOf(itemId));
		request = new JSONObject();
		HashMap<String, String> params = new HashMap<String, String>();
		request.put("type", 6);
		request.put("data", data);
		params.put("request", request.toString());
		HttpResponse response = postData(params);
		String json = readResponse(response);
		if (json == null)
			throw new JSONException("No response from " + serverUrl);
		Log.i("geting Server  ", json);
		return new JSONObject(json);
	}
}
