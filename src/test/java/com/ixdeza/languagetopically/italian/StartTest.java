/*
 * Drives the first screens: the question screen asks for a reshape mode, stores the choice both in
 * default shared preferences under "reShapeMode" and in the static ViewUtils.reshapeMode, finishes
 * itself and starts the lesson list, whose rows are then read back through the list adapter. When
 * a choice is already stored, the question screen applies it and goes straight on to the list
 * without waiting for input.
 */
package com.ixdeza.languagetopically.italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ViewUtils;

/**
 * The start: the reshape question, then the lesson list from the database asset.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartAsksAndOpensTheLessonList() {
		// setupActivity runs create, start and resume, so the question layout is already inflated
		// and its title filled before anything is checked.
		QuestionActivity question = Robolectric.setupActivity(QuestionActivity.class);
		assertTrue(((TextView) question.findViewById(R.id.question_title)).length() > 0);
		((RadioButton) question.findViewById(R.id.with_reshap)).setChecked(true);

		// No confirm button is pressed: checking the with-reshaping button is enough to store "1",
		// finish the question and start the next screen.
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(question)
				.getString("reShapeMode", null));
		assertEquals("1", ViewUtils.reshapeMode);
		assertTrue(question.isFinishing());
		Intent next = shadowOf(question).getNextStartedActivity();
		assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());

		// The list is built from the very intent the question started, so whatever that intent
		// carries reaches LanguageActivity.
		LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
		// Idling the main looper lets posted work run before the adapter is read; the database
		// asset yields three lessons.
		ShadowLooper.idleMainLooper();
		ListView lessons = (ListView) list.findViewById(R.id.lang_list);
		assertEquals(3, lessons.getAdapter().getCount());
		// Laying the list out at 480 by 2000 pixels gives it a size before rows are built through
		// getView without a recycled view.
		lessons.layout(0, 0, 480, 2000);
		TextView title = (TextView) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.lng_txt_row);
		assertEquals("احوالپرسی", title.getText().toString());
		TextView name = (TextView) lessons.getAdapter().getView(1, null, lessons).findViewById(R.id.lng_org_txt_row);
		assertEquals("Al ristorante", name.getText().toString());
		ImageView picture = (ImageView) lessons.getAdapter().getView(2, null, lessons).findViewById(R.id.lng_img_row);
		assertNotNull(picture.getDrawable());
	}

	@Test
	public void savedChoiceGoesStraightToTheList() {
		// commit writes synchronously, so the stored "2" is in place before the question activity
		// starts and reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putString("reShapeMode", "2").commit();
		QuestionActivity question = Robolectric.setupActivity(QuestionActivity.class);

		assertEquals("2", ViewUtils.reshapeMode);
		assertTrue(question.isFinishing());
		assertEquals(LanguageActivity.class.getName(),
				shadowOf(question).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutReshapingSavesTwo() {
		QuestionActivity question = Robolectric.setupActivity(QuestionActivity.class);
		((RadioButton) question.findViewById(R.id.without_reshap)).setChecked(true);

		// The other button stores "2", the same value the saved-choice test plants beforehand.
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(question)
				.getString("reShapeMode", null));
	}
}
