/*
 * Shows the sentences of one lesson. onCreate reads the lesson number from the launching intent,
 * shows the advanced and uc sections of the base class's sliding menu, and attaches a
 * LessonAdapter for that lesson before reloading it. Each resume calls initContent, which tells
 * the adapter to redraw and resets the background; onDestroy releases the adapter.
 */
package com.ixdeza.languagetopically.italian;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import unnamed.ViewUtils;
import unnamed.LessonAdapter;
import unnamed.NotifiServer;

public class LessonActivity extends SlidingActivity {

	public LessonAdapter adapter;
	private ListView sentenceList;
	private int lessonId;
	private View backgroundLayout;

	@Override
	protected void initContent() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (backgroundLayout != null) {
			ViewUtils.setBackgroundByMode(backgroundLayout);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPendingIndex(-1);
		setContentView(R.layout.activity_lesson);
		// The intent must carry extras, or getExtras() returns null and this throws; with extras
		// but no "lesson" key, getInt gives 0.
		lessonId = getIntent().getExtras().getInt("lesson");

		backgroundLayout = findViewById(R.id.layout_bg);
		System.gc();

		((TextView) slidingMenu.findViewById(R.id.txt_advanced))
				.setVisibility(View.VISIBLE);
		((LinearLayout) slidingMenu.findViewById(R.id.uc_layout))
				.setVisibility(View.VISIBLE);

		sentenceList = (ListView) findViewById(R.id.sentence_list);
		if (adapter == null) {

			try {
				adapter = new LessonAdapter(this, lessonId);
			} catch (Exception e) {
				NotifiServer.reportCrash(this, e);
				e.printStackTrace();
			}
		}
		if (adapter != null) {
			sentenceList.setAdapter(adapter);
			adapter.reload();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null)
			adapter.release();
	}

	@Override
	protected void onResume() {
		super.onResume();

		initContent();
	}

}
