/*
 * When the search box loses focus while it is still visible, asks the activity to hide the search
 * bar through toggleSearchBar(true). The visibility check keeps a box that is already hidden from
 * being toggled again.
 */
package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.ClearableAutoCompleteTextView;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * Hides the search box, and the keyboard, when it loses the focus.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
	final SlidingActivity activity;
	private final ClearableAutoCompleteTextView searchBox;

	public SearchFocusListener(SlidingActivity activity, ClearableAutoCompleteTextView searchBox) {
		this.activity = activity;
		this.searchBox = searchBox;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && searchBox.getVisibility() == View.VISIBLE)
			activity.toggleSearchBar(true);
	}
}
