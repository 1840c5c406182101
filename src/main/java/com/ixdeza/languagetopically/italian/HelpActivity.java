/*
 * Shows a help screen. onCreate inflates the layout, sets a fixed title on the left view, centers
 * it, hides the right title and gives the home view a HelpClickListener. initContent runs on every
 * resume: it applies fonts and ViewUtils text sizes, justifies the shop text and sets the
 * background by mode. Any exception there is reported through NotifiServer and printed.
 */
package com.ixdeza.languagetopically.italian;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import unnamed.AppHelper;
import unnamed.ViewUtils;
import unnamed.HelpClickListener;
import unnamed.NotifiServer;
import unnamed.TextStyler;

public class HelpActivity extends SlidingActivity {

	private TextView titleLeftView, titleRightView, shopView, homeView;
	private View backgroundLayout;

	@Override
	protected void initContent() {
		try {
			// Hidden here as well as in onCreate, so each resume leaves it gone.
			titleRightView.setVisibility(View.GONE);
			TextStyler.applyFont(getAssets(), null, titleLeftView);
			// Sizes scale from ViewUtils.getTextSize(): with 20, the shop text gets 16 and the
			// home link 24.
			TextStyler.applyFont(getAssets(), ViewUtils.getTextSize() * .8f,
					shopView);
			TextStyler.applyFont(getAssets(), ViewUtils.getTextSize()
					* 1.2f, homeView);

			AppHelper.justifyText(new TextView[] { shopView });

			ViewUtils.setBackgroundByMode(backgroundLayout);
		} catch (Exception e) {
			NotifiServer.reportCrash(this, e);
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPendingIndex(4);
		setContentView(R.layout.activity_help);
		backgroundLayout = findViewById(R.id.layout_bg);

		titleLeftView = (TextView) findViewById(R.id.note_title_left);
		titleRightView = (TextView) findViewById(R.id.note_title_right);
		shopView = (TextView) findViewById(R.id.help_shop);
		titleLeftView.setText("روش دریافت نسخه جامع زبان کده");
		homeView = (TextView) findViewById(R.id.help_home);

		homeView.setOnClickListener(new HelpClickListener(this));

		titleLeftView.setGravity(Gravity.CENTER);
		titleRightView.setVisibility(View.GONE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		initContent();
	}

}
