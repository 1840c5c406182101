/*
 * Main list screen. onCreate starts the notification alarm through NotifiService, inflates the
 * layout, sets fixed titles and fills the list from a new LanguageAdapter, which is reloaded
 * before it is attached. The list's scroll position is saved and restored through the
 * instance-state bundle under "listState", and the adapter is closed in onDestroy. initContent
 * runs on each resume to restyle the titles and background.
 */
package com.ixdeza.languagetopically.italian;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdeza.appnotification.NotifiService;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import java.util.List;

import unnamed.ViewUtils;
import unnamed.LanguageAdapter;
import unnamed.NotifiServer;
import unnamed.TextStyler;

public class LanguageActivity extends SlidingActivity {

	public LanguageAdapter adapter;
	private ListView listView;
	public static List sentences;
	private View backgroundLayout;
	private TextView titleRightView, titleLeftView;

	@Override
	protected void initContent() {
		// Styling runs only when all three views were found, so a missing view leaves the screen
		// unstyled instead of throwing.
		if (titleLeftView != null && titleRightView != null
				&& backgroundLayout != null) {

			TextStyler.applyFont(getAssets(), null, titleRightView);
			TextStyler.applyScale(ViewUtils.getTextSize() * .9f,
					titleLeftView);

			ViewUtils.setBackgroundByMode(backgroundLayout);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotifiService.startAlarm(this);
		setContentView(R.layout.activity_language);
		setPendingIndex(2);
		titleRightView = (TextView) findViewById(R.id.language_title_right);
		titleLeftView = (TextView) findViewById(R.id.language_title_left);
		System.gc();

		backgroundLayout = findViewById(R.id.layout_bg);

		listView = (ListView) findViewById(R.id.lang_list);

		// On a new instance the adapter is null, so the titles are set and the adapter is built
		// here; if construction throws, the crash is reported and the list stays without an
		// adapter.
		if (adapter == null) {
			titleRightView.setText("ایتالیایی");
			titleLeftView.setText("italiano");

			try {
				adapter = new LanguageAdapter(this);
			} catch (Exception e) {
				NotifiServer.reportCrash(this, e);
				e.printStackTrace();
			}
		}
		if (adapter != null) {
			adapter.reload();
			listView.setAdapter(adapter);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null)
			adapter.close();
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {

		if (listView != null) {

			Parcelable v = state.getParcelable("listState");
			listView.onRestoreInstanceState(v);
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.i("onResume", "OK");

		initContent();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		if (listView != null) {

			Parcelable v = listView.onSaveInstanceState();
			outState.putParcelable("listState", v);
		}
		super.onSaveInstanceState(outState);
	}
}
