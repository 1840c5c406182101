/*
 * Applies the app-wide broadcasts to one SlidingActivity. UPDATE_UI_ACTION, sent by the settings
 * listeners, refreshes its UI and then its content. CLOSE_SLIDING_MENUS_ACTION shows the content
 * over an open menu, and CLOSE_ACTION finishes the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * Tells a screen that the settings changed, that the menus are to close, or that the app closes.
 */
public class SettingsReceiver extends BroadcastReceiver {
	final SlidingActivity activity;

	public SettingsReceiver(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.example.languagetopically.italian.UPDATE_UI_ACTION".equals(action)) {
			SlidingActivity.refreshUi(activity);
			SlidingActivity.refreshContent(activity);
		} else if ("com.example.languagetopically.italian.CLOSE_SLIDING_MENUS_ACTION".equals(action)) {
			// This is skipped when the activity has no sliding menu.
			if (activity.slidingMenu != null)
				activity.slidingMenu.showContent();
		} else if ("com.example.languagetopically.italian.CLOSE_ACTION".equals(action)) {
			activity.finish();
		}
	}
}
