/*
 * Stores the text size step picked on the seek bar in the shared settings, saves them and
 * broadcasts UPDATE_UI_ACTION. The callbacks for the start and stop of a touch do nothing.
 */
package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * The text size step (0 to 5, ViewUtils.TEXT_SIZES) of the settings menu.
 */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SlidingActivity activity;

	public SizeSeekListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Returning on an unchanged step avoids a save and a refresh. For example, moving within
		// step 3 or setting the bar to the stored step does no further work.
		if (progress == SlidingActivity.settings.getSizeIndex())
			return;
		SlidingActivity.settings.setSizeIndex(progress);
		activity.saveSettings();
		activity.sendBroadcast(new Intent("com.example.languagetopically.italian.UPDATE_UI_ACTION"));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
