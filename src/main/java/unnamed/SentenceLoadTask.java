/*
 * Loads all sentences through the adapter's repository on a background thread. A loading indicator
 * is shown before the load and dismissed after it. The result goes into
 * LanguageActivity.sentences, not into the adapter.
 */
package unnamed;

import android.os.AsyncTask;

import com.ixdeza.languagetopically.italian.LanguageActivity;

import java.util.List;

class SentenceLoadTask extends AsyncTask {


	final SentenceAdapter adapter;

	SentenceLoadTask(SentenceAdapter sentenceadapter) {
		super();
		this.adapter = sentenceadapter;

	}

	protected List loadSentences(Void[] params) {


		return adapter.repository.loadSentences(adapter.activity);

	}

	protected void applyResult(List result) {
		// A null result keeps the previous shared list.
		if (result != null)
			LanguageActivity.sentences = result;
		ViewUtils.dismissLoading(this.adapter.activity);
		System.gc();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.loadSentences((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.applyResult((List)result);
	}

	@Override
	protected void onPreExecute() {
		ViewUtils.showLoading(adapter.activity, true, false);
	}

}
