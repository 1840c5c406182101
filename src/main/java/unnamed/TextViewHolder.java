/*
 * Keeps a label TextView and a value TextView together with a reference to a NotifiAdapter.
 */
package unnamed;

import android.widget.TextView;

class TextViewHolder {
	final NotifiAdapter parent;
	public TextView labelView;
	public TextView valueView;

	public TextViewHolder(NotifiAdapter parent, TextView labelView, TextView valueView) {
		this.parent = parent;
		this.labelView = labelView;
		this.valueView = valueView;
	}
}
