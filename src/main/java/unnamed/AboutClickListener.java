/*
 * Click handler for the about screen that sends the user home by passing the held activity to
 * ViewUtils.goHome.
 */
package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.AboutActivity;

public class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	public AboutClickListener(AboutActivity aboutActivity) {
		this.activity = aboutActivity;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.goHome(activity);
	}
}
