package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * Shows the search box in place of the title.
 */
public class SearchIconClickListener implements View.OnClickListener {
	final SlidingActivity activity;

	public SearchIconClickListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSearchBar(false);
	}
}
