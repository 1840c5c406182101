/*
 * Opens the lesson of a picked search suggestion. The sentence is looked up by list position in
 * the activity's searchAdapter, and the search box loses focus and is hidden. Then LessonActivity
 * starts with the sentence's lesson in the "lesson" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixdeza.languagetopically.italian.LessonActivity;
import com.ixdeza.languagetopically.italian.classes.Sentence;
import com.ixdeza.languagetopically.italian.wegets.ClearableAutoCompleteTextView;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

/**
 * A picked suggestion hides the search box and opens the lesson of its sentence.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SlidingActivity activity;
	private final ClearableAutoCompleteTextView searchBox;

	public SearchItemClickListener(SlidingActivity activity, ClearableAutoCompleteTextView searchBox) {
		this.activity = activity;
		this.searchBox = searchBox;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Sentence sentence = activity.searchAdapter.getSentence(position);
		searchBox.clearFocus();
		activity.toggleSearchBar(true);
		Intent lesson = new Intent(activity, LessonActivity.class);
		lesson.putExtra("lesson", sentence.getLesson());
		activity.startActivity(lesson);
	}
}
