/*
 * Decides the first screen at startup from the stored "reShapeMode" preference. With a stored
 * value it goes straight to LanguageActivity. Without one it shows a two-option question and
 * leaves the choice to a ReshapeModeListener, which gets this activity and a prepared intent for
 * LanguageActivity.
 */
package com.ixdeza.languagetopically.italian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import unnamed.ViewUtils;
import unnamed.ReshapeModeListener;
import unnamed.TextStyler;

public class QuestionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing key yields null, which selects the question branch.
		String savedMode = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("reShapeMode", null);
		Intent in;
		// A stored mode is copied into ViewUtils. finish() keeps this screen off the back stack.
		if (savedMode != null) {
			ViewUtils.reshapeMode = savedMode;
			in = new Intent(QuestionActivity.this, LanguageActivity.class);

			startActivity(in);
			finish();

		} else {
			setContentView(R.layout.activity_question);
			TextView title;
			RadioGroup rg;
			RadioButton withReshape;
			RadioButton withoutReshape;
			title = (TextView) findViewById(R.id.question_title);
			rg = (RadioGroup) findViewById(R.id.questions);
			withReshape = (RadioButton) findViewById(R.id.with_reshap);
			withoutReshape = (RadioButton) findViewById(R.id.without_reshap);
			in = new Intent(QuestionActivity.this, LanguageActivity.class);
			// The with-reshape option and the title use TextStyler, while the without-reshape
			// option gets the BTRAFFIC.TTF asset font set directly.
			TextStyler.applyFont(getAssets(), null, withReshape, title);
			withoutReshape.setTypeface(Typeface.createFromAsset(getAssets(),
					"BTRAFFIC.TTF"));

			rg.setOnCheckedChangeListener(new ReshapeModeListener(
					QuestionActivity.this, in));
		}
	}

}
