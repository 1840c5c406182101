package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * Opens the left settings menu, or closes it when it is open.
 */
public class LeftButtonListener implements View.OnClickListener {
	final SlidingActivity activity;

	public LeftButtonListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.slidingMenu.isMenuShowing())
			activity.slidingMenu.showContent();
		else
			activity.slidingMenu.showMenu();
	}
}
