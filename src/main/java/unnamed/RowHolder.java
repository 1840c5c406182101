/*
 * Caches a language-list row's title, subtitle and image views so LanguageAdapter rebinds recycled
 * rows without searching again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RowHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView imageView;
	final LanguageAdapter adapter;

	public RowHolder(LanguageAdapter adapter, TextView titleTextView,
			TextView subtitleTextView, ImageView img) {
		this.adapter = adapter;
		this.titleView = titleTextView;
		this.subtitleView = subtitleTextView;
		this.imageView = img;
	}
}
