package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * Opens the right main menu, or closes it when it is open.
 */
public class RightButtonListener implements View.OnClickListener {
	final SlidingActivity activity;

	public RightButtonListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.slidingMenu.isSecondaryMenuShowing())
			activity.slidingMenu.showContent();
		else
			activity.slidingMenu.showSecondaryMenu();
	}
}
