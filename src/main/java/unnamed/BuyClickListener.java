/*
 * Click handler for the buy dialog's link: it opens the shop through ViewUtils.openShop and then
 * closes the dialog that holds the link.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

class BuyClickListener implements View.OnClickListener {
    private final SlidingActivity activity;
    private final Dialog dialog;

    BuyClickListener(SlidingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.openShop(activity);
        dialog.dismiss();

    }
}
