/*
 * After each edit, passes the new text to the view's updateIcon so the clear icon follows whether
 * there is text; the two other callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdeza.languagetopically.italian.wegets.ClearableAutoCompleteTextView;

public class ClearableTextWatcher implements TextWatcher {
	final ClearableAutoCompleteTextView view;

	public ClearableTextWatcher(ClearableAutoCompleteTextView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.updateIcon(s.toString());
	}
}
