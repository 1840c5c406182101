/*
 * List adapter for the language screen that binds lesson items from a SentenceRepository opened
 * with "it" to rows showing a title, text and an asset image. Each row is inflated once and its
 * views are cached in a RowHolder tag for reuse. Every bind attaches a new RowTouchListener, and
 * all of them write the adapter's pressed and pressTime fields to tell a tap from a long press.
 * The list starts empty until reload is called, and close releases the repository.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseAdapter {
	/**
	 * Static and shared by all instances; it is set by the first activity that builds an adapter.
	 */
	private static LayoutInflater inflater = null;
	private SentenceRepository store;
	private List<LessonItem> items = new ArrayList<LessonItem>();

	LanguageActivity activity;
	boolean pressed;
	private AssetManager assets;
	/**
	 * Time of the last touch-down, written by RowTouchListener and compared on touch-up against
	 * the long-press timeout.
	 */
	long pressTime = 0;

	public LanguageAdapter(LanguageActivity languageActivity) {
		store = new SentenceRepository(languageActivity, "it");
		assets = languageActivity.getAssets();
		this.activity = languageActivity;
		if (inflater == null)
			inflater = (LayoutInflater) languageActivity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public LessonItem getLessonItem(int position) {
		return items.get(position);
	}

	public void reload() {
		// Replaces the whole list; callers must notify the list view themselves, since no notify
		// call is made here.
		items = store.loadLessonItems();
	}

	public void close() {
		store.close();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getLessonItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id refers to a different item after reload changes the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder = null;
		TextView titleTextView = null;
		TextView subtitleTextView = null;
		ImageView img = null;

		View newView;

		if (convertView == null) {

			ViewGroup vg = (ViewGroup) inflater.inflate(
					R.layout.language_list_row, null);
			titleTextView = (TextView) vg.findViewById(R.id.lng_txt_row);

			subtitleTextView = (TextView) vg.findViewById(R.id.lng_org_txt_row);
			img = (ImageView) vg.findViewById(R.id.lng_img_row);

			holder = new RowHolder(this, titleTextView, subtitleTextView, img);
			vg.setTag(holder);
			newView = vg;
		} else {
			// Recycled row: reuse the views cached at inflation instead of searching the layout
			// again.
			holder = (RowHolder) convertView.getTag();
			titleTextView = holder.titleView;
			subtitleTextView = holder.subtitleView;
			img = holder.imageView;
			newView = convertView;
		}
		ViewUtils.setRowBackground(newView, position);

		// A new listener on each bind, so the captured position matches the item now shown in this
		// recycled row.
		newView.setOnTouchListener(new RowTouchListener(this, newView, position));

		LessonItem item = getLessonItem(position);
		titleTextView.setText(item.getTitle());
		subtitleTextView.setText(item.getText());

		try {
			// getImage is an asset path; if opening fails the error is only printed and the image
			// view keeps whatever bitmap it had.
			InputStream image = assets.open(item.getImage());
			img.setImageBitmap(BitmapFactory.decodeStream(image));
			image.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		TextStyler.applyFont(activity.getAssets(), null, titleTextView);
		// The subtitle is scaled to 90% of the configured text size, e.g. a size of 20 gives 18.
		TextStyler.applyScale(ViewUtils.getTextSize() * 0.9f,
				subtitleTextView);

		ViewUtils.setTextColorForMode(titleTextView, subtitleTextView);

		return newView;
	}

}
