/*
 * AsyncTask that fills the shared LanguageActivity.sentences from the adapter's repository when
 * that cache is empty. It shows a loading indicator first, loads on a background thread, then on
 * the UI thread stores the result, filters the adapter to its lesson and dismisses the indicator.
 */
package unnamed;

import android.os.AsyncTask;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.classes.Sentence;

import java.util.List;

class LoadLessonsTask extends AsyncTask {
	final LessonAdapter adapter;

	LoadLessonsTask(LessonAdapter adapter) {
		this.adapter = adapter;
	}

	protected List loadSentences(Integer... data) {

		return adapter.store.loadSentences(adapter.activity);
	}

	protected void applyResult(List result) {
		List<Sentence> s = result;
		// A null result leaves the cache empty but the loading indicator is still dismissed.
		if (s != null) {
			LanguageActivity.sentences = s;

			if (adapter.lessonId > 0) {
				String q = "lesson=" + adapter.lessonId;
				LessonFilter filter = (LessonFilter) adapter.getFilter();
				filter.filter(q);
			}
		}
		ViewUtils.dismissLoading(adapter.activity);
		System.gc();

	}

	@Override
	protected Object doInBackground(Object... params) {

		// The lesson id argument is passed along, but loading ignores it and reads every sentence.
		return loadSentences((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyResult((List) result);
	}

	@Override
	protected void onPreExecute() {
		ViewUtils.showLoading(adapter.activity, true, false);
	}
}
