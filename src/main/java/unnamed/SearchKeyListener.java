/*
 * Consumes the back key while the search box has the key events: it returns true for both the down
 * and the up event, so the screen does not go back.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * The back key hides the search box and the keyboard.
 */
public class SearchKeyListener implements View.OnKeyListener {
	final SlidingActivity activity;

	public SearchKeyListener(SlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		// Only the up event hides the bar, so one back press hides it once.
		if (event.getAction() == KeyEvent.ACTION_UP)
			activity.toggleSearchBar(true);
		return true;
	}
}
