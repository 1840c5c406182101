package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixdeza.languagetopically.italian.HelpActivity;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

class HelpClickListener implements View.OnClickListener{
    private final SlidingActivity activity;
    private final Dialog dialog;

    HelpClickListener(SlidingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
