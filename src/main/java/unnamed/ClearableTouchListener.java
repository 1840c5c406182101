package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.ClearableAutoCompleteTextView;

/**
 * A touch that ends on the clear icon (at the left while there is text) clears the view.
 */
public class ClearableTouchListener implements View.OnTouchListener {
	final ClearableAutoCompleteTextView view;

	public ClearableTouchListener(ClearableAutoCompleteTextView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (view.getCompoundDrawables()[0] == null)
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() < view.getPaddingLeft() + view.clearIcon.getIntrinsicWidth()) {
			ClearableAutoCompleteTextView.getOnClearListener(view).clear();
			return true;
		}
		return false;
	}
}
