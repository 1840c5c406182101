package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * The check box of the settings menu for close-menu (a closed screen closes the menus of the others).
 */
public class CloseMenuClickListener implements View.OnClickListener {
	final SlidingActivity activity;

	public CloseMenuClickListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SlidingActivity.settings.setCloseMenu(SlidingActivity.getCloseMenuBox(activity).isChecked());
		activity.saveSettings();
		activity.sendBroadcast(new Intent("com.example.languagetopically.italian.UPDATE_UI_ACTION"));
	}
}
