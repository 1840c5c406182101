/*
 * Handles taps on a notification list. It fetches the tapped item through the activity's adapter,
 * starts a NotificationDismissTask for it on a new thread, and then picks a URI by item type. Type
 * 2 opens the command as a lowercased URI and type 3 opens a details URI for the command as an id.
 * Type 1 and unknown types open nothing. If starting the activity throws, a short toast is shown
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixdeza.appnotification.Item;
import com.ixdeza.appnotification.NotifiActivity;

public class ItemClickHandler implements AdapterView.OnItemClickListener {

    final NotifiActivity activity;

    public ItemClickHandler(NotifiActivity notifiactivity)
    {
        activity = notifiactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
		Item item = NotifiActivity.getAdapter(activity).getItemAt(position);
        (new Thread(new NotificationDismissTask(this, item))).start();
        Uri uri = null;
        switch(item.getType())
        {
		default:
			break;
		case 1:
			return;
		case 3:
			uri = Uri.parse("bazaar://details?id=" + item.getCommand());
			break;
		case 2:
			// Lowercasing covers the whole command, including any path or query part.
			uri = Uri.parse(item.getCommand().toLowerCase());
			break;
		}
        if(uri != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                activity.startActivity(intent);
                return;
            }
            catch(Exception exception)
            {
                Toast.makeText(activity.getBaseContext(),
                        TextStyler.styleText("\u0638\u2026\u0637\u00b4\u0639\u00a9\u0638\u201e\u063a\u0152 \u0637\u00af\u0637\u00b1 \u0637\u00a7\u0637\u00ac\u0637\u00b1\u0637\u00a7\u063a\u0152 \u0637\u00af\u0637\u00b3\u0637\u06be\u0638\u02c6\u0637\u00b1 \u0638\u00be\u063a\u0152\u0637\u00b4 \u0637\u00a2\u0638\u2026\u0637\u00af"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        return;
    }
}
