/*
 * Touch listener for a language-list row that highlights it on press, restores its background on
 * release or cancel, and on a quick release opens LessonActivity for that row. It returns false,
 * so other handlers still receive the events.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixdeza.languagetopically.italian.LessonActivity;

class RowTouchListener implements View.OnTouchListener {
	final LanguageAdapter adapter;
	private final int position;
	private final View row;

	RowTouchListener(LanguageAdapter adapter, View row, int position) {
		this.adapter = adapter;
		this.position = position;
		this.row = row;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			row.setBackgroundColor(Color.parseColor("#21CFFF"));
			adapter.pressed = true;
			adapter.pressTime = System.currentTimeMillis();

		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			ViewUtils.setRowBackground(row, position);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				long longPress = ViewConfiguration.getLongPressTimeout();
				// A release within the system long-press timeout counts as a tap; the press state
				// lives on the adapter and is shared by all rows.
				if (System.currentTimeMillis() - adapter.pressTime < longPress
						&& adapter.pressed) {

					Intent lesson = new Intent(adapter.activity,
							LessonActivity.class);
					// Lessons are numbered from 1, so row 0 opens lesson 1.
					lesson.putExtra("lesson", position + 1);
					adapter.activity.startActivity(lesson);
				}
			}

		}

		return false;
	}
}
