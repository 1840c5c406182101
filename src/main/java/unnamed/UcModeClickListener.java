package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * The check box of the settings menu for UC mode (the pronunciation form of the sentences).
 */
public class UcModeClickListener implements View.OnClickListener {
	final SlidingActivity activity;

	public UcModeClickListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SlidingActivity.settings.setUcMode(SlidingActivity.getUcModeBox(activity).isChecked());
		activity.saveSettings();
		activity.sendBroadcast(new Intent("com.example.languagetopically.italian.UPDATE_UI_ACTION"));
	}
}
