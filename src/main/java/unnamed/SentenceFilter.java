/*
 * Filters the shared sentence list for SentenceAdapter. performFiltering runs off the UI thread
 * and picks a mode from the query. "lesson=N" keeps sentences of lesson N, other text keeps
 * sentences whose fa, original or English subtitle starts with it, and a null or empty query gives
 * an empty list. publishResults then hands the result list to the adapter and notifies it.
 */
package unnamed;

import android.widget.Filter;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.classes.Sentence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SentenceFilter extends Filter {

	final SentenceAdapter adapter;


	SentenceFilter(SentenceAdapter sentenceadapter)
	{
		super();
		adapter = sentenceadapter;
	}

	private List filterByLesson(int lesson) {
		ArrayList result = new ArrayList();
		if (LanguageActivity.sentences != null) {
			Iterator iterator = LanguageActivity.sentences.iterator();
			while (iterator.hasNext()) {
				Sentence sentence = (Sentence) iterator.next();
				// An exception from one sentence is swallowed, so that sentence is skipped and the
				// loop goes on.
				try {
					if (sentence.getLesson() == lesson) {
						result.add(sentence);
					}
				} catch (Exception e) {
				}
			}
		}
		return result;

	}

	private List filterByPrefix(String prefix) {
		ArrayList result = new ArrayList();
		if ((LanguageActivity.sentences != null)
				&& (prefix.length() != 0)) {
			Iterator iterator = LanguageActivity.sentences.iterator();
			while (iterator.hasNext()) {
				Sentence sentence = (Sentence) iterator.next();
				try {
					// Only fa is trimmed here. The query is already trimmed and lowercased, so
					// "Ciao" matches an original that begins "ciao".
					String fa = sentence.getFa().toLowerCase().trim();
					String original = sentence.getOrginal().toLowerCase();
					String englishSub = sentence.getEnglishSub().toLowerCase();
					if ((fa.startsWith(prefix))
							|| (original.startsWith(prefix))
							|| (englishSub.startsWith(prefix)))

						result.add(sentence);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}

	@Override
	protected Filter.FilterResults performFiltering(
			CharSequence constraint) {
		Filter.FilterResults results = new Filter.FilterResults();
		if ((constraint != null) && (constraint.length() != 0)) {
			String query = constraint.toString().trim().toLowerCase();

			if (query.startsWith("lesson=")) {
				// E.g. "Lesson=12" lowercases to "lesson=12" and substring(7) gives "12"; a
				// non-numeric rest throws NumberFormatException.
				ArrayList<Sentence> lessonSentences = (ArrayList) filterByLesson(Integer
						.valueOf(query.substring(7)).intValue());
				results.values = lessonSentences;
				results.count = lessonSentences.size();
			} else {
				List matches = filterByPrefix(query);
				results.values = matches;
				results.count = matches.size();
			}

		} else {
			ArrayList<Sentence> empty = new ArrayList<Sentence>();
			results.values = empty;
			results.count = empty.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			Filter.FilterResults filterResults) {
		List values = (List) filterResults.values;
		if (values != null) {
			// The adapter gets this list itself rather than a copy.
			this.adapter.sentences = values;
			this.adapter.notifyDataSetChanged();
		}
	}
}
