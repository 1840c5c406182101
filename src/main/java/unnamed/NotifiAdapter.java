/*
 * Feeds a notification's items to a list, one row each. getView inflates notifi_list_row only when
 * no recycled row is given, and keeps the row's two text views in a TextViewHolder set as its tag.
 * It fills them with the item's title and text after TextStyler shaping and sets the asset font.
 * Positions index the Notifi's item list directly, and getItemId gives the item's server id rather
 * than the position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdeza.appnotification.Item;
import com.ixdeza.appnotification.Notifi;
import com.ixdeza.appnotification.NotifiActivity;
import com.ixdeza.languagetopically.italian.R;

/**
 * The items of a notification, one row each with its title and text.
 */
public class NotifiAdapter extends BaseAdapter {
	final NotifiActivity activity;
	private final Notifi notifi;

	public NotifiAdapter(NotifiActivity activity, Notifi notifi) {
		this.activity = activity;
		this.notifi = notifi;
	}

	public Item getItemAt(int position) {
		return notifi.getItems().get(position);
	}

	@Override
	public int getCount() {
		// A notification with no item list counts as empty instead of failing.
		return notifi.getItems() == null ? 0 : notifi.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return getItemAt(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.notifi_list_row, null);
			holder = new TextViewHolder(this,
					(TextView) convertView.findViewById(R.id.notifi_row_title),
					(TextView) convertView.findViewById(R.id.notifi_row_text));
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set as its tag in the branch above.
			holder = (TextViewHolder) convertView.getTag();
		}
		Item item = getItemAt(position);
		holder.labelView.setText(TextStyler.styleText(item.getTitle()));
		holder.valueView.setText(TextStyler.styleText(item.getText()));
		TextStyler.applyFont(activity.getAssets(), null, holder.labelView);
		// The title takes the settings size and the text four fifths of it; a size of 20 gives 16.
		TextStyler.applyFont(activity.getAssets(), ViewUtils.getTextSize() * .8f, holder.valueView);
		return convertView;
	}
}
