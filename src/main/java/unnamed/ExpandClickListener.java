/*
 * Row click handler that keeps at most one lesson sentence expanded. It collapses the adapter's
 * previously open sentence and layout, opens its own, and records itself in the adapter as the
 * open pair.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixdeza.languagetopically.italian.classes.Sentence;

class ExpandClickListener implements View.OnClickListener {
	final LessonAdapter adapter;
	LinearLayout details = null;
	Sentence sentence;

	public ExpandClickListener(LessonAdapter adapter, LinearLayout detailLayout,
			Sentence sentence) {
		this.adapter = adapter;
		details = detailLayout;
		this.sentence = sentence;
	}

	@Override
	public void onClick(View v) {
		if (adapter.openSentence != null && adapter.openLayout != null) {
			adapter.openSentence.setOrgShown(false);
			adapter.openLayout.setVisibility(View.GONE);
		}
		sentence.setOrgShown(true);
		details.setVisibility(View.VISIBLE);
		adapter.openSentence = sentence;
		adapter.openLayout = details;
		// Only the first click invalidates the list, so every row rebinds now that openSentence is
		// set and the default first-row expansion no longer applies.
		if (adapter.initial) {
			adapter.initial = false;
			adapter.notifyDataSetInvalidated();
		}

	}
}
