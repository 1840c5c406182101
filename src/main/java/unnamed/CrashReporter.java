/*
 * Background task that reports an exception to the notification server as a type-7 request, but
 * only when AppHelper says reporting is enabled. It packs the package name, session id, SDK,
 * device model and stack trace into a data object, wraps it with the type, and posts it as the
 * single form field "request". The server's response is ignored and any failure is only printed.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

class CrashReporter implements Runnable {
	private final Context context;
	private final Exception error;

	CrashReporter(Context context, Exception error) {
		this.context = context;
		this.error = error;
	}

	@Override
	public void run() {
		if (!AppHelper.isReportingEnabled())
			return;

		JSONObject data = new JSONObject();
		try {
			data.put("package", context.getPackageName());
			data.put("sID", AppHelper.getSessionId(context));
			data.put("sdk", android.os.Build.VERSION.SDK);
			data.put("model", android.os.Build.MODEL);
			data.put("stackTrace", AppHelper.getStackTraceString(error));

			JSONObject request = new JSONObject();
			HashMap<String, String> params = new HashMap<String, String>();
			request.put("type", 7); // type = crash report
			request.put("data", data);
			params.put("request", request.toString());
			NotifiServer.postData(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
