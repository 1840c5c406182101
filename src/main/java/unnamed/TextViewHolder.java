package unnamed;

import android.widget.TextView;

/**
 * Keeps a label view and a value view together with the owner they belong to.
 */
class TextViewHolder {
	final TextViewHolderOwner parent;
	public TextView labelView;
	public TextView valueView;

	public TextViewHolder(TextViewHolderOwner parent, TextView labelView, TextView valueView) {
		this.parent = parent;
		this.labelView = labelView;
		this.valueView = valueView;
	}
}
