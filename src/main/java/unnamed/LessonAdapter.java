/*
 * Adapter for one lesson's sentences, preceded by a header row. Its list comes from LessonFilter,
 * which keeps the shared LanguageActivity.sentences whose lesson matches "lesson=N" and puts a
 * null at position 0; when that shared list is absent, reload runs LoadLessonsTask to fill it
 * first. configureRow binds the null entry as the header, showing the lesson image and category
 * title, and binds each other entry as a sentence row whose details can expand.
 * ExpandClickListener and RowClickListener write back into openSentence, openLayout, initial and
 * player, so this adapter holds the shared state for row expansion and audio playback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.classes.Sentence;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseAdapter implements Filterable {

	/**
	 * Static and shared by all instances; set from the first activity that constructs an adapter.
	 */
	private static LayoutInflater inflater = null;

	List<Sentence> sentences = new ArrayList<Sentence>();
	/**
	 * The one sentence whose detail panel is expanded; null until the first row click.
	 */
	Sentence openSentence = null;
	LinearLayout openLayout;
	/**
	 * Cleared by the first ExpandClickListener click, which then invalidates the list.
	 */
	boolean initial = true;
	int lessonId;
	SentenceRepository store;
	SlidingActivity activity;
	/**
	 * Single player shared by all rows; RowClickListener stops and releases it before creating the
	 * next one.
	 */
	MediaPlayer player;

	public LessonAdapter(SlidingActivity activity, int lessonId) {
		this.lessonId = lessonId;
		store = new SentenceRepository(activity, "it");
		this.activity = activity;
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	private View configureRow(final int position, View convertView) {
		View newView = null;
		LessonHolder holder;
		Sentence sentence = getSentence(position);
		TextView orgTextView;
		TextView orgUcTextView;
		TextView englishSubView;
		TextView faTextView;
		LinearLayout detailLayout;
		ImageView imageView;
		LinearLayout titleLayout;
		TextView titleLeft;
		TextView titleRight;
		if (convertView == null) {

			ViewGroup vg = (ViewGroup) inflater.inflate(
					R.layout.lesson_list_row, null);
			holder = createHolder(vg);
			vg.setTag(holder);
			newView = vg;
		} else {
			holder = (LessonHolder) convertView.getTag();
			newView = convertView;
		}
		// A non-null sentence is bound as a normal row; the null header entry takes the else
		// branch when the row has an image view.
		if (sentence != null || holder.imageView == null) {
			faTextView = holder.faView;
			orgTextView = holder.orgView;
			orgUcTextView = holder.orgUcView;
			englishSubView = holder.englishSubView;
			detailLayout = holder.detailLayout;
			imageView = holder.imageView;
			titleLayout = holder.titleLayout;

			// Recycled views may come from the header row, so header parts are hidden and the main
			// text view is made visible again explicitly.
			imageView.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			faTextView.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
			faTextView.setText(sentence.getFa());
			orgTextView.setText(sentence.getOrginal());
			englishSubView.setText(sentence.getEnglishSub());
			orgUcTextView.setText(sentence.getOrginalUC());

			TextStyler.applyFont(activity.getAssets(), null, faTextView);
			TextStyler
					.applyScale(null, orgTextView, orgUcTextView, englishSubView);
			ViewUtils.setTextColorForMode(faTextView);

			ViewUtils.setLinkColorForMode(orgTextView, orgUcTextView, englishSubView);

			setupOptions(holder, sentence);

			// A new listener on each bind ties the click to this row's current sentence and detail
			// layout.
			newView.setOnClickListener(new ExpandClickListener(this,
					detailLayout, sentence));

			// Expansion is worked out again on each bind from openSentence, since a recycled view
			// keeps the previous row's visibility.
			if (sentence.equals(openSentence))
				detailLayout.setVisibility(View.VISIBLE);
			else
				detailLayout.setVisibility(View.GONE);

			// Until a row has been opened, a sentence at position 0 is shown expanded by default.
			if (openSentence == null && position == 0)
				detailLayout.setVisibility(View.VISIBLE);

		} else {
			// header row: shows the lesson picture and category title
			titleRight = holder.titleRightView;
			titleLeft = holder.titleLeftView;
			imageView = holder.imageView;
			titleLayout = holder.titleLayout;
			detailLayout = holder.detailLayout;
			orgTextView = holder.faView;
			// The category is the first sentence flagged with isCat; it supplies both header title
			// texts.
			Sentence cat = findCategory();
			titleLeft.setText(cat.getOrginal());
			titleRight.setText(cat.getFa());
			TextStyler.applyFont(activity.getAssets(),
					ViewUtils.getTextSize(), titleRight);
			TextStyler.applyScale(ViewUtils.getTextSize()*0.9f, titleLeft);
			try {
				// The header picture path is built from the lesson id, e.g. lesson 3 loads
				// imgs/p3.jpg from assets; a missing file only prints the error.
				InputStream image = activity.getAssets().open("imgs/p" + this.lessonId + ".jpg");
				imageView.setImageBitmap(BitmapFactory.decodeStream(image));
				image.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			imageView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			orgTextView.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			// The header must not expand, so a click listener left over from a recycled sentence
			// row is removed.
			newView.setOnClickListener(null);

		}
		applyBackground(newView);
		return newView;
	}

	/**
	 * Chooses which form of the original text a row shows and wires its clicks. In UC mode with a
	 * non-empty UC text, the sentence's orgShown flag picks between orgLayout and orgUcView, and
	 * both toggle through one RowClickListener; otherwise the plain original is always shown, the
	 * toggle is removed, and an empty English subtitle is hidden. The play button gets the
	 * listener in both cases.
	 */
	private void setupOptions(LessonHolder holder, Sentence sentence) {
		RowClickListener listener = new RowClickListener(this,
				sentence, holder);
		// Reset first, because a recycled row may have hidden it for a previous sentence.
		holder.englishSubView.setVisibility(View.VISIBLE);

		if (SlidingActivity.settings.isUcMode()
				&& sentence.getOrginalUC() != null
				&& sentence.getOrginalUC().length() > 0) {
			if (sentence.isOrgShown()) {
				holder.orgLayout.setVisibility(View.VISIBLE);
				holder.orgUcView.setVisibility(View.GONE);
			} else {
				holder.orgLayout.setVisibility(View.GONE);
				holder.orgUcView.setVisibility(View.VISIBLE);
			}
			holder.orgUcView.setOnClickListener(listener);
			holder.orgLayout.setOnClickListener(listener);
		} else {
			holder.orgUcView.setOnClickListener(null);
			holder.orgLayout.setOnClickListener(null);
			holder.orgLayout.setVisibility(View.VISIBLE);
			holder.orgUcView.setVisibility(View.GONE);
			if (sentence.getEnglishSub() == null
					|| sentence.getEnglishSub().length() == 0)
				holder.englishSubView.setVisibility(View.GONE);
		}
		holder.playButton.setOnClickListener(listener);
	}

	/**
	 * Looks up every child view once per inflated row; the two title texts are searched within
	 * titleLayout only.
	 */
	private LessonHolder createHolder(View vg) {
		ImageView imageView = (ImageView) vg.findViewById(R.id.image_lesson);
		LinearLayout titleLayout = (LinearLayout) vg
				.findViewById(R.id.title_layout);
		TextView titleLeft = (TextView) titleLayout
				.findViewById(R.id.lesson_title_left);
		TextView titleRight = (TextView) titleLayout
				.findViewById(R.id.lesson_title_right);

		TextView faTextView = (TextView) vg.findViewById(R.id.lesson_txt_fa);
		TextView orgTextView = (TextView) vg.findViewById(R.id.lesson_txt_org);
		TextView orgUcTextView = (TextView) vg
				.findViewById(R.id.lesson_txt_org_uc);
		TextView englishSubView = (TextView) vg
				.findViewById(R.id.lesson_txt_english_sub);
		ImageButton playButton = (ImageButton) vg
				.findViewById(R.id.lessong_img_play);
		LinearLayout detailLayout = (LinearLayout) vg
				.findViewById(R.id.detail_layout);
		LinearLayout orgLayout = (LinearLayout) vg
				.findViewById(R.id.org_layout);
		return new LessonHolder(this, faTextView, orgTextView, orgUcTextView,
				englishSubView, playButton, detailLayout, orgLayout, imageView,
				titleLeft, titleRight, titleLayout);
	}

	public Sentence getSentence(int position) {
		return sentences.get(position);
	}

	/**
	 * With the shared sentences cached, filters them to this lesson asynchronously; otherwise the
	 * load task fills the cache and applies the same filter itself. When the cache exists, a
	 * lessonId of 0 or less leaves the list unchanged.
	 */
	public void reload() {

		if (LanguageActivity.sentences != null) {
			if (lessonId > 0) {
				String q = "lesson=" + this.lessonId;
				LessonFilter filter = (LessonFilter) getFilter();
				filter.filter(q);
			}
		} else {
			new LoadLessonsTask(this).execute(new Integer[] { lessonId });
		}

	}

	/**
	 * Dark gray in night mode, light gray otherwise, including when settings have not been set.
	 */
	public void applyBackground(View v) {
		if (SlidingActivity.settings != null
				&& SlidingActivity.settings.isNightMode()) {
			v.setBackgroundColor(Color.parseColor("#4A4A4A"));
		} else {
			v.setBackgroundColor(Color.parseColor("#E6E6E6"));
		}

	}

	/**
	 * Closes the repository; the adapter should not load through it afterwards.
	 */
	public void release() {
		store.close();

	}

	@Override
	public int getCount() {

		return sentences.size();
	}

	/**
	 * Created lazily and reused, so all queries go through one LessonFilter bound to this adapter.
	 */
	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new LessonFilter(this);
		return filter;
	}

	@Override
	public Object getItem(int position) {

		return getSentence(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return configureRow(position, convertView);
	}

	private LessonFilter filter;

	/**
	 * Returns the first non-null sentence flagged as a category, or null when there is none; the
	 * header binding uses its texts directly.
	 */
	public Sentence findCategory() {
		Sentence result = null;
		for (Sentence s : sentences) {
			if (s != null && s.isCat()) {
				result = s;
				break;
			}
		}

		return result;
	}

}
