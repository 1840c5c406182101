/*
 * Backs a searchable sentence list. SentenceLoadTask fills the shared LanguageActivity.sentences
 * through the repository. SentenceFilter builds subsets of that list and replaces this adapter's
 * sentences field with them, and count, item and view lookups all read that field. getView
 * recycles rows through SentenceViewHolder, fills three text views and scales their fonts by the
 * app's text size.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.classes.Sentence;

import java.util.ArrayList;
import java.util.List;

public class SentenceAdapter extends BaseAdapter implements Filterable {
	List sentences = new ArrayList();
	Activity activity;

	SentenceRepository repository;
	/**
	 * Static and assigned only once, by the first adapter constructed.
	 */
	private static LayoutInflater inflater = null;

	private SentenceFilter filter;

	public SentenceAdapter(Activity activity) {
		// The repository copies the database into place when it is missing, so this constructor
		// can do file I/O on the calling thread.
		this.repository = new SentenceRepository(activity, "it");

		this.activity = activity;
		if (inflater == null) {
			inflater = (LayoutInflater) this.activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}
	}

	public Sentence getSentence(int position) {
		return (Sentence) this.sentences.get(position);
	}

	/**
	 * Loads when forced or when nothing is loaded yet. The task fills LanguageActivity.sentences,
	 * not this list, so a filter must run afterwards to show rows.
	 */
	public void refresh(boolean force) {
		if (force || LanguageActivity.sentences == null) {
			new SentenceLoadTask(this).execute(new Void[0]);
		}
	}

	@Override
	public int getCount() {
		return this.sentences.size();
	}

	@Override
	public Filter getFilter() {
		if (this.filter == null)
			this.filter = new SentenceFilter(this);
		return this.filter;
	}

	@Override
	public Object getItem(int position) {
		return getSentence(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so ids shift whenever the filter replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		SentenceViewHolder holder;
		TextView faText;
		TextView originalText;
		TextView englishSubText;

		// With no row to recycle, one is inflated and its three views are cached in a holder tag;
		// otherwise the cached views are reused.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.serch_box_list_row, null);

			faText = (TextView) convertView.findViewById(R.id.search_txt_fa);
			originalText = (TextView) convertView.findViewById(R.id.search_txt_org);
			englishSubText = (TextView) convertView.findViewById(R.id.search_txt_ensub);
			holder = new SentenceViewHolder(this, faText, originalText, englishSubText);
			convertView.setTag(holder);

		} else {
			holder = (SentenceViewHolder) convertView.getTag();
			faText = holder.faText;
			originalText = holder.originalText;
			englishSubText = holder.englishSubText;
		}
		Sentence sentence = getSentence(position);
		faText.setText(sentence.getFa());
		originalText.setText(sentence.getOrginal());
		// A blank or whitespace-only subtitle hides the field.
		if (sentence.getEnglishSub().trim().length() > 0) {
			englishSubText.setText(sentence.getEnglishSub());
			// a recycled row may have been hidden before
			englishSubText.setVisibility(View.VISIBLE);
		} else
			englishSubText.setVisibility(View.GONE);
		// The fa view gets an asset font at 0.7 times the configured size and the other two get
		// 0.6 times, e.g. a size of 20 gives 14 and 12.
		TextStyler.applyFont(this.activity.getAssets(), 0.7F*ViewUtils.getTextSize(), faText);
		TextStyler.applyScale(0.6F*ViewUtils.getTextSize(), originalText, englishSubText);
		return convertView;
	}

}
