/*
 * Bundles the eleven child views of one lesson list row with the LessonAdapter that built it, in
 * the manner of a view holder kept in a row's tag. The constructor only stores the twelve
 * references it is given. The view fields are public and not final, so the adapter can read and
 * replace them directly.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one row of the lesson list: a sentence row, or the header row with the picture.
 */
class LessonHolder {
	final LessonAdapter adapter;
	public TextView faView;
	public TextView orgView;
	public TextView orgUcView;
	public TextView englishSubView;
	public ImageButton playButton;
	public LinearLayout detailLayout;
	public LinearLayout orgLayout;
	public ImageView imageView;
	public TextView titleLeftView;
	public TextView titleRightView;
	public LinearLayout titleLayout;

	LessonHolder(LessonAdapter adapter, TextView faView, TextView orgView, TextView orgUcView,
			TextView englishSubView, ImageButton playButton, LinearLayout detailLayout,
			LinearLayout orgLayout, ImageView imageView, TextView titleLeftView,
			TextView titleRightView, LinearLayout titleLayout) {
		this.adapter = adapter;
		this.faView = faView;
		this.orgView = orgView;
		this.orgUcView = orgUcView;
		this.englishSubView = englishSubView;
		this.playButton = playButton;
		this.detailLayout = detailLayout;
		this.orgLayout = orgLayout;
		this.imageView = imageView;
		this.titleLeftView = titleLeftView;
		this.titleRightView = titleRightView;
		this.titleLayout = titleLayout;
	}
}
