/*
 * Shows one Notifi taken from the launching intent's "notifi" extra as a titled list. The list is
 * filled by a NotifiAdapter and clicks go to an ItemClickHandler. The title font is resized in
 * onCreate and again in every onResume, so a size changed while the activity was hidden takes
 * effect when it returns.
 */
package com.ixdeza.appnotification;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.R;

import unnamed.ItemClickHandler;
import unnamed.NotifiAdapter;
import unnamed.TextStyler;
import unnamed.ViewUtils;

public class NotifiActivity extends Activity {

	  private AssetManager assets;
	private NotifiAdapter adapter;
	  private TextView titleView;
	
	/**
	 * Static accessor, because the adapter field is private.
	 */
	public static NotifiAdapter getAdapter(NotifiActivity activity) {
		return activity.adapter;
	}

	
	/**
	 * Built once when the class loads, so every user shares the same filter instance.
	 */
	public static final IntentFilter finishFilter = createFinishFilter();
	
	private static IntentFilter createFinishFilter(){
		IntentFilter finishFilter = new IntentFilter();
		finishFilter.addAction("com.appmaker.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION");
		return finishFilter;
	}
	
	public void refreshFontSize(){
		
		float fontSize = ViewUtils.getTextSize();
		// The title is drawn 1.5 times the shared text size, so a size of 16 gives 24.
		TextStyler.applyFont(assets, fontSize * 1.5f, titleView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifi);
		// Assets are stored before refreshFontSize runs, because applyFont needs them.
		assets = getAssets();
		Notifi notifi = (Notifi) getIntent().getSerializableExtra("notifi");
        Log.i("Start NotifiActivity", (notifi == null) + "");
        
        // The adapter is built from the received Notifi before the list view is looked up, so it
        // is ready to attach.
        adapter = new NotifiAdapter(this, notifi);
        ListView main = (ListView) findViewById(R.id.main_list);
        titleView = (TextView) findViewById(R.id.main_title);
        titleView.setText(notifi.getTitle());

        refreshFontSize();
        main.setAdapter(adapter);
        main.setOnItemClickListener(new ItemClickHandler(this));


	}
	@Override
	protected void onResume() {
		refreshFontSize();
		// Redraws the rows so they also pick up the current font size.
		adapter.notifyDataSetChanged();
		super.onResume();
	}
}
