/*
 * Exercises what every SlidingActivity screen shares: the action bar toggling the left and right
 * menus, menu rows that start other screens, a settings panel whose changes are saved to default
 * preferences and pushed to every live screen, the font and reshaping of text, and the search box
 * with its suggestions, clear icon and back key. LanguageActivity.sentences,
 * SlidingActivity.settings and ViewUtils.reshapeMode are statics that outlive each activity, so
 * they are reset before every test. Loading and filtering run off the main thread, so the helpers
 * poll with short sleeps and main-looper idles until results appear.
 */
package com.ixdeza.languagetopically.italian.wegets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.AboutActivity;
import com.ixdeza.languagetopically.italian.HelpActivity;
import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.LessonActivity;
import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.classes.Sentence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.NumberPickerDialog;
import unnamed.ViewUtils;

/**
 * The sliding menus, the settings and the search of every screen built on SlidingActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingActivityTest {

	@Before
	public void reset() {
		// These statics survive from one test to the next in the same process; clearing them makes
		// each test load sentences and settings afresh and start in reshape mode "1".
		LanguageActivity.sentences = null;
		SlidingActivity.settings = null;
		ViewUtils.reshapeMode = "1";
	}

	/**
	 * Builds the lesson list and waits up to 100 rounds of 50 ms, about five seconds, for the
	 * sentences to load; on timeout it returns anyway and the later asserts fail.
	 */
	private static LanguageActivity start() {
		LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class).setup().get();
		for (int i = 0; i < 100 && LanguageActivity.sentences == null; i++) {
			SystemClock.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return list;
	}

	private static void click(SlidingActivity activity, int menuText) {
		((View) activity.slidingMenu.findViewById(menuText).getParent()).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void actionBarButtonsOpenAndCloseTheMenus() {
		LanguageActivity list = start();
		ActionBar bar = (ActionBar) list.findViewById(R.id.actionBar);

		// The left button toggles the main menu, which holds the night-mode switch; the right
		// button toggles the secondary menu, and opening it leaves the main menu closed.
		bar.getBtnLeft().performClick();
		assertTrue(list.slidingMenu.isMenuShowing());
		assertEquals(View.VISIBLE, list.slidingMenu.findViewById(R.id.night_mode).getVisibility());
		bar.getBtnLeft().performClick();
		assertFalse(list.slidingMenu.isMenuShowing());

		bar.getBtnRight().performClick();
		assertTrue(list.slidingMenu.isSecondaryMenuShowing());
		assertFalse(list.slidingMenu.isMenuShowing());
		bar.getBtnRight().performClick();
		assertFalse(list.slidingMenu.isSecondaryMenuShowing());
	}

	@Test
	public void actionBarHandsButtonClicksToItsListener() {
		// An ActionBar built outside any activity still reports each button click to its listener
		// as the button's id, in click order.
		ActionBar bar = new ActionBar(RuntimeEnvironment.getApplication());
		List<Integer> clicked = new ArrayList<Integer>();
		bar.setOnItemClickedListener(clicked::add);
		bar.getBtnLeft().performClick();
		bar.getBtnRight().performClick();
		assertEquals(Arrays.asList(R.id.btn_left, R.id.btn_right), clicked);
	}

	@Test
	public void mainMenuOpensScreensButNotTheCurrentOneAndClosesAll() {
		LanguageActivity list = start();
		// Choosing the screen that is already showing starts nothing.
		click(list, R.id.txt_lessons);
		assertNull(shadowOf(list).getNextStartedActivity());
		click(list, R.id.txt_help);
		assertEquals(HelpActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		click(list, R.id.txt_about);
		Intent aboutIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup();
		click(about.get(), R.id.txt_about);
		assertNull(shadowOf(about.get()).getNextStartedActivity());

		// Close-menu on: a destroyed screen closes the menus of the others.
		list.slidingMenu.showSecondaryMenu();
		about.pause().stop().destroy();
		// Close-menu defaults to on, and the idle lets the about screen's destruction reach the
		// list screen, which is still alive.
		ShadowLooper.idleMainLooper();
		assertFalse(list.slidingMenu.isSecondaryMenuShowing());

		ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
		// Close in the help menu finishes not only the help screen but also the list screen
		// beneath it.
		click(help.get(), R.id.txt_close);
		assertTrue(help.get().isFinishing());
		assertTrue(list.isFinishing());
	}

	@Test
	public void settingsChangeEveryScreenAndAreSaved() {
		LanguageActivity list = start();
		// A second live screen shows that a change made on the list screen reaches other screens
		// too.
		ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
		TextView helpText = (TextView) help.get().findViewById(R.id.help_shop);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(list);

		((SeekBar) list.slidingMenu.findViewById(R.id.size_seekbar)).setProgress(4);
		// Size index 4 is saved and applied at once: menu text takes TEXT_SIZES[4] and the help
		// body text 80% of it.
		ShadowLooper.idleMainLooper();
		assertEquals(4, prefs.getInt("sizeIndex", -1));
		assertEquals(ViewUtils.TEXT_SIZES[4],
				((TextView) list.slidingMenu.findViewById(R.id.txt_lessons)).getTextSize(), 0.01);
		assertEquals(ViewUtils.TEXT_SIZES[4] * .8f, helpText.getTextSize(), 0.01);

		// Night mode paints both screens' backgrounds black and ticks the same checkbox in the
		// help screen's menu.
		list.slidingMenu.findViewById(R.id.night_mode).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(prefs.getBoolean("nightMode", false));
		assertEquals(Color.BLACK, ((ColorDrawable) list.findViewById(R.id.layout_bg).getBackground()).getColor());
		assertEquals(Color.BLACK, ((ColorDrawable) help.get().findViewById(R.id.layout_bg).getBackground()).getColor());
		assertTrue(((CheckBox) help.get().slidingMenu.findViewById(R.id.night_mode)).isChecked());

		// Both options default to true, so one click each turns them off; the other screen's UC
		// checkbox follows.
		list.slidingMenu.findViewById(R.id.uc_mode).performClick();
		list.slidingMenu.findViewById(R.id.close_menu).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(prefs.getBoolean("ucMode", true));
		assertFalse(prefs.getBoolean("closeMenu", true));
		assertFalse(((CheckBox) help.get().slidingMenu.findViewById(R.id.uc_mode)).isChecked());

		list.slidingMenu.findViewById(R.id.txt_sound_repeat).performClick();
		// The repeat dialog opens at the current count, 1 by default; choosing 3 and pressing the
		// positive button saves it and rewrites the menu label with the new count.
		NumberPickerDialog dialog = (NumberPickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(1, dialog.getNumberPicker().getCurrent());
		dialog.getNumberPicker().setCurrent(3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(3, prefs.getInt("soundRepeat", -1));
		assertEquals("تکرار تلفظ: 3 بار",
				((TextView) list.slidingMenu.findViewById(R.id.txt_sound_repeat)).getText().toString());

		// A new start loads them back.
		SlidingActivity.settings = null;
		// With settings cleared, a newly built screen reads them back from preferences, so all
		// five values written above reappear.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(4, SlidingActivity.settings.getSizeIndex());
		assertTrue(SlidingActivity.settings.isNightMode());
		assertFalse(SlidingActivity.settings.isUcMode());
		assertFalse(SlidingActivity.settings.isCloseMenu());
		assertEquals(3, SlidingActivity.settings.getSoundRepeat());
		assertTrue(((CheckBox) about.slidingMenu.findViewById(R.id.night_mode)).isChecked());
	}

	@Test
	public void settingsDefaultWhenNothingIsSaved() {
		// With nothing saved the defaults are: size index 2, night mode off, UC mode on,
		// close-menu on, and sound repeated once.
		start();
		assertEquals(2, SlidingActivity.settings.getSizeIndex());
		assertFalse(SlidingActivity.settings.isNightMode());
		assertTrue(SlidingActivity.settings.isUcMode());
		assertTrue(SlidingActivity.settings.isCloseMenu());
		assertEquals(1, SlidingActivity.settings.getSoundRepeat());
	}

	@Test
	public void textTakesTheAssetFontTheSizeAndReshapingInModeOne() {
		LanguageActivity list = start();
		TextView lessons = (TextView) list.slidingMenu.findViewById(R.id.txt_lessons);
		// The menu text gets a typeface other than the platform default, at the default size
		// TEXT_SIZES[2].
		assertTrue(lessons.getTypeface() != android.graphics.Typeface.DEFAULT);
		assertEquals(ViewUtils.TEXT_SIZES[2], lessons.getTextSize(), 0.01);
		String hint = ((TextView) list.findViewById(R.id.search_box)).getHint().toString();
		// In mode "1" the five-letter search hint is reshaped: every character falls in the
		// Unicode Arabic Presentation Forms-B block, U+FE70 to U+FEFF; in mode "2" the same hint
		// keeps its plain letters.
		assertEquals(5, hint.length());
		for (char c : hint.toCharArray())
			assertTrue(c >= '\uFE70' && c <= '\uFEFF');

		ViewUtils.reshapeMode = "2";
		LanguageActivity plain = start();
		assertEquals("جستجو", ((TextView) plain.findViewById(R.id.search_box)).getHint().toString());
	}

	@Test
	public void searchSuggestsSentencesAndOpensTheLesson() {
		LanguageActivity list = start();
		ClearableAutoCompleteTextView box = (ClearableAutoCompleteTextView) list.findViewById(R.id.search_box);

		// The search icon shows the box and hides the title row in its place.
		list.findViewById(R.id.search_icon).performClick();
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.layout_search_title).getVisibility());

		// Matching ignores case, so "bu" finds five sentences whose original starts with "Buon";
		// Persian input matches too, and "lesson=2" lists all twenty sentences of that lesson.
		box.setText("bu");
		awaitSuggestions(list, 5);
		for (int i = 0; i < 5; i++)
			assertTrue(list.searchAdapter.getSentence(i).getOrginal().startsWith("Buon"));
		box.setText("صب");
		awaitSuggestions(list, 2);
		box.setText("lesson=2");
		awaitSuggestions(list, 20);

		// The picked sentence is read first so that the extra "lesson" on the started intent can
		// be compared with its lesson number; the box is hidden again afterwards.
		Sentence picked = list.searchAdapter.getSentence(5);
		box.getOnItemClickListener().onItemClick(null, null, 5, 5);
		Intent lesson = shadowOf(list).getNextStartedActivity();
		assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
		assertEquals(picked.getLesson(), lesson.getIntExtra("lesson", 0));
		assertEquals(View.GONE, box.getVisibility());
	}

	@Test
	public void clearIconEmptiesAndBackKeyHidesTheBox() {
		LanguageActivity list = start();
		ClearableAutoCompleteTextView box = (ClearableAutoCompleteTextView) list.findViewById(R.id.search_box);
		list.findViewById(R.id.search_icon).performClick();

		box.setText("ciao");
		// While the box holds text the clear icon sits at compound index 0, the left; an ACTION_UP
		// at x = 1 lands on it and empties the box, after which the hint icon shows at index 2,
		// the right.
		assertEquals(box.clearIcon, box.getCompoundDrawables()[0]);
		long now = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 5, 0));
		assertEquals("", box.getText().toString());
		assertEquals(box.hintIcon, box.getCompoundDrawables()[2]);

		// The back key needs both its down and up events; together they hide the box and bring the
		// title row back.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, box.getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.layout_search_title).getVisibility());
	}

	/**
	 * Polls up to 100 times, 20 ms apart, until the adapter holds count items, then asserts, so a
	 * timeout fails showing the count actually reached.
	 */
	private static void awaitSuggestions(LanguageActivity list, int count) {
		for (int i = 0; i < 100 && list.searchAdapter.getCount() != count; i++) {
			SystemClock.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(count, list.searchAdapter.getCount());
	}
}
