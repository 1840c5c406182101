/*
 * Opens a NumberPickerDialog that starts at the stored sound repeat count, with three Persian
 * labels shaped by TextStyler. The activity is made the dialog's listener, so the chosen count
 * goes to the activity and not to this class.
 */
package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * Opens the number picker for how many times a sentence is played.
 */
public class SoundRepeatClickListener implements View.OnClickListener {
	final SlidingActivity activity;

	public SoundRepeatClickListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NumberPickerDialog dialog = new NumberPickerDialog(activity,
				SlidingActivity.settings.getSoundRepeat(), TextStyler.styleText("تکرار تلفظ"),
				TextStyler.styleText("تایید"), TextStyler.styleText("انصراف"));
		dialog.setListener(activity);
		dialog.show();
	}
}
