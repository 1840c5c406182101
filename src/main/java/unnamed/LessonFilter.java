/*
 * Filter that turns a query into LessonAdapter's list. A query "lesson=N", after trimming and
 * lowercasing, keeps the shared sentences whose lesson equals N; any other text keeps those whose
 * fa, original or English-sub text starts with the query. publishResults replaces the adapter's
 * list with a null header slot followed by the matches and notifies the adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.classes.Sentence;

import java.util.ArrayList;
import java.util.List;

class LessonFilter extends Filter {
	final LessonAdapter adapter;

	LessonFilter(LessonAdapter adapter) {
		this.adapter = adapter;
	}

	private List<Sentence> filterByLesson(int i) {
		Sentence sentence;
		List<Sentence> ss = new ArrayList<Sentence>();
		if (LanguageActivity.sentences == null)
			return ss;

		for (Object o : LanguageActivity.sentences) {
			sentence = (Sentence) o;
			try {
				// A sentence that throws while being read is skipped silently.
				if (sentence.getLesson() == i) {
					ss.add(sentence);
				}
			} catch (Exception e) {
			}
		}

		return ss;
	}

	private List<Sentence> filterByText(String text) {
		Sentence sentence;
		String fa;
		String org;
		String eng;
		List<Sentence> ss = new ArrayList<Sentence>();
		if (LanguageActivity.sentences == null)
			return ss;
		if (text.length() == 0)// a query of only whitespace trims to empty
			return ss;
		for (Object o : LanguageActivity.sentences) {
			sentence = (Sentence) o;

			try {
				// Matching is by lowercase prefix, e.g. the query "buon" matches an original of
				// "Buongiorno"; a null text field throws, is caught, and drops that sentence.
				fa = sentence.getFa().toLowerCase().trim();
				org = sentence.getOrginal().toLowerCase();
				eng = sentence.getEnglishSub().toLowerCase();
				if (fa.startsWith(text) || org.startsWith(text)
						|| eng.startsWith(text)) {
					ss.add(sentence);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ss;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		List<Sentence> ret = null;
		FilterResults result = new FilterResults();
		if (constraint != null && constraint.length() != 0) {
			String filterText = constraint.toString().trim().toLowerCase();
			if (filterText.startsWith("lesson=")) {
				String lessonText = filterText.substring("lesson=".length());
				// e.g. the query "Lesson=12 " trims and lowercases to "lesson=12" and yields
				// lesson 12.
				int lesson = Integer.valueOf(lessonText);
				ret = filterByLesson(lesson);
			} else {
				ret = filterByText(filterText);
			}
			result.values = ret;
			result.count = ret.size();
		} else {
			// A null or empty query yields an empty list, which publishResults still turns into a
			// header-only list.
			ret = new ArrayList<Sentence>();
			result.values = ret;
			result.count = ret.size();
		}

		return result;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		List<Sentence> ss = (List<Sentence>) results.values;
		if (ss != null) {
			adapter.sentences = new ArrayList<Sentence>();
			// first row is the header row
			adapter.sentences.add(null);
			adapter.sentences.addAll(ss);
			adapter.notifyDataSetChanged();

		}

	}

}
