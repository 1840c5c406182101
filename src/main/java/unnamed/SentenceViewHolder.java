/*
 * Caches one row's three text views in the row's tag, so SentenceAdapter.getView can refill
 * recycled rows without looking them up again.
 */
package unnamed;

import android.widget.TextView;

class SentenceViewHolder {
	final SentenceAdapter adapter;


	public TextView faText;
	public TextView originalText;
	public TextView englishSubText;


	public SentenceViewHolder(SentenceAdapter sentenceadapter, TextView faText, TextView originalText, TextView englishSubText)
	{
		super();
		adapter = sentenceadapter;
		this.faText = faText;
		this.originalText = originalText;
		this.englishSubText = englishSubText;
	}
}
