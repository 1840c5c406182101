/*
 * Copies the night mode check box state into the shared static settings and saves them. It then
 * broadcasts UPDATE_UI_ACTION, which SettingsReceiver answers by refreshing the UI and then the
 * content.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * The check box of the settings menu for night mode.
 */
public class NightModeClickListener implements View.OnClickListener {
	final SlidingActivity activity;

	public NightModeClickListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SlidingActivity.settings.setNightMode(SlidingActivity.getNightModeBox(activity).isChecked());
		activity.saveSettings();
		activity.sendBroadcast(new Intent("com.example.languagetopically.italian.UPDATE_UI_ACTION"));
	}
}
