/*
 * Runnable that posts a type-5 request to the notification server with the package name, session
 * id and item id, then reads and logs the reply. Any failure, including a JSON error or no
 * response, is caught and printed, so the thread ends quietly.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Class used as a thread to send item info to server
 */
class ItemInfoSender implements Runnable {

	private final Context context;
	private final int itemId;

	ItemInfoSender(Context c, int i) {
		context = c;
		itemId = i;
	}

	@Override
	public void run() {
		JSONObject data = new JSONObject();
		try {
			data.put("package", context.getPackageName());
			data.put("sID", AppHelper.getSessionId(context));
			// The id is sent as a string, not as a JSON number.
			data.put("itemID", String.valueOf(itemId));
			JSONObject request = new JSONObject();
			HashMap<String, String> params = new HashMap<String, String>();
			request.put("type", 5); // type = itemInfo
			request.put("data", data);
			params.put("request", request.toString());
			HttpResponse response = NotifiServer.postData(params);
			String json = NotifiServer.readResponse(response);
			Log.i("geting Server  ", json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
