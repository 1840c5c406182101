/*
 * Handles a click on a row of the main menu. It first shows the content over the sliding menu,
 * then tells the rows apart by which text view id the clicked row contains. The close row
 * broadcasts CLOSE_ACTION, which SettingsReceiver answers by finishing its activity. Any other row
 * starts its screen unless that screen's index is already pending.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixdeza.languagetopically.italian.AboutActivity;
import com.ixdeza.languagetopically.italian.HelpActivity;
import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * The rows of the main menu: lessons (2), help (4), about (5) and close. The screen whose pending
 * index is the row's is not opened again.
 */
public class MenuItemClickListener implements View.OnClickListener {
	final SlidingActivity activity;

	public MenuItemClickListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.showContent();
		if (v.findViewById(R.id.txt_close) != null) {
			activity.sendBroadcast(new Intent("com.example.languagetopically.italian.CLOSE_ACTION"));
			return;
		}
		Class<?> screen;
		int index;
		if (v.findViewById(R.id.txt_lessons) != null) {
			screen = LanguageActivity.class;
			index = 2;
		} else if (v.findViewById(R.id.txt_help) != null) {
			screen = HelpActivity.class;
			index = 4;
		} else {
			screen = AboutActivity.class;
			index = 5;
		}
		// For example, a lessons click while the pending index is 2 starts nothing, so no second
		// copy of that screen is stacked.
		if (SlidingActivity.getPendingIndex(activity) != index)
			activity.startActivity(new Intent(activity, screen));
	}
}
