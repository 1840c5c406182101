/*
 * Click handler that either opens the help screen from a dialog or, with no dialog, returns to the
 * lesson list. The public constructor, used by HelpActivity, passes a null dialog, which chooses
 * the home path.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixdeza.languagetopically.italian.HelpActivity;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

public class HelpClickListener implements View.OnClickListener{
    private final SlidingActivity activity;
    private final Dialog dialog;

	public HelpClickListener(HelpActivity helpActivity) {
		this(helpActivity, null);
	}

    HelpClickListener(SlidingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a dialog this is the help screen's home link.
        if (dialog == null) {
            ViewUtils.goHome(activity);
            return;
        }
        // The help screen is started before the dialog is dismissed, so the dialog's activity is
        // still the one that launches it.
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
