package unnamed;

import android.view.View;

import com.ixdeza.languagetopically.italian.HelpActivity;

public class HelpClickListener implements View.OnClickListener {
	final HelpActivity activity;

	public HelpClickListener(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.goHome(activity);
	}
}
