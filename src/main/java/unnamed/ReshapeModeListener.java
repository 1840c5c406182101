/*
 * Radio-group listener on the question screen that sets ViewUtils.reshapeMode to "1" or "2" for
 * the two reshape options. It saves the mode under reShapeMode, then starts the given intent and
 * finishes the activity so the screen reopens with the new mode.
 */
package unnamed;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import com.ixdeza.languagetopically.italian.QuestionActivity;
import com.ixdeza.languagetopically.italian.R;

public class ReshapeModeListener implements RadioGroup.OnCheckedChangeListener {
	final QuestionActivity activity;
	private final Intent intent;

	public ReshapeModeListener(QuestionActivity questionActivity, Intent i) {
		this.activity = questionActivity;
		intent = i;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.with_reshap:
			ViewUtils.reshapeMode = "1";
			break;
		case R.id.without_reshap:
			ViewUtils.reshapeMode = "2";
			break;

		// Any other id keeps the current mode but still saves it and restarts.
		default:
			break;
		}

		PreferenceManager
				.getDefaultSharedPreferences(activity.getBaseContext())
				.edit().putString("reShapeMode", ViewUtils.reshapeMode)
				.commit();
		activity.startActivity(intent);
		activity.finish();
	}
}
