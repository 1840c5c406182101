/*
 * Shows an about screen for the app. onCreate inflates the layout, looks up the text views, gives
 * the home view an AboutClickListener, and puts the app name in the right title and the installed
 * version name in the left one. onResume calls initContent each time the screen comes to the
 * front, so fonts, sizes, justification and background follow the current ViewUtils settings.
 * Exceptions in either step go to NotifiServer.reportCrash and are printed instead of ending the
 * activity.
 */
package com.ixdeza.languagetopically.italian;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import unnamed.AboutClickListener;
import unnamed.AppHelper;
import unnamed.ViewUtils;
import unnamed.NotifiServer;
import unnamed.TextStyler;

public class AboutActivity extends SlidingActivity {

	private TextView  authorView, bodyView, homeView, subtitleView, versionView,
			titleRightView;
	private View backgroundLayout;

	@Override
	protected void initContent() {
		try {
			// The home link is drawn larger than the rest: with a getTextSize() of 20 it gets 26.
			TextStyler.applyFont(getAssets(), ViewUtils.getTextSize() * 1.3f,
					homeView);
			TextStyler.applyFont(getAssets(), null, authorView, titleRightView,
					versionView, bodyView, subtitleView);
			AppHelper.justifyText(new TextView[] { bodyView });

			ViewUtils.setBackgroundByMode(backgroundLayout);
		} catch (Exception e) {
			NotifiServer.reportCrash(this, e);
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPendingIndex(5);
		setContentView(R.layout.activity_about);
		backgroundLayout = findViewById(R.id.layout_bg);

		versionView = (TextView) findViewById(R.id.about_title_left);
		titleRightView = (TextView) findViewById(R.id.about_title_right);
		authorView = (TextView) findViewById(R.id.about_author);
		bodyView = (TextView) findViewById(R.id.about_body);
		subtitleView = (TextView) findViewById(R.id.about_subtitle);
		homeView = (TextView) findViewById(R.id.about_home);

		homeView.setOnClickListener(new AboutClickListener(this));

		titleRightView.setText(getResources().getString(R.string.app_name));

		// Only the app's own package is queried; if it cannot be found, the version view keeps its
		// layout text.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			String version = packageInfo.versionName;
			versionView.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			NotifiServer.reportCrash(this, e);
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		initContent();
	}

}
