/*
 * Robolectric tests of NumberPicker and NumberPickerPreference. They check that the range and
 * start value come from attributes, that the buttons and typed text move the value and that every
 * value is clamped to the range. They also check that the preference dialog opens at the saved
 * value, then stores and reports a changed value exactly once. openAndPressOk drives that dialog
 * through a click, some increments and the OK button.
 */
package com.elratro.numberpicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixdeza.languagetopically.italian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void pickerTakesItsRangeFromAttributesAndCountsWithButtonsAndTyping() {
		View layout = LayoutInflater.from(activity).inflate(LayoutIds.dialog_number_picker, null);
		NumberPicker picker = (NumberPicker) layout.findViewById(ViewIds.num_picker);
		// The attributes of dialog_number_picker are expected to start this picker at 1.
		assertEquals(1, picker.getCurrent());

		picker.findViewById(ViewIds.increment).performClick();
		picker.findViewById(ViewIds.increment).performClick();
		assertEquals(3, picker.getCurrent());
		((EditText) picker.findViewById(ViewIds.numpicker_input)).setText("7");
		picker.findViewById(ViewIds.decrement).performClick();
		assertEquals(6, picker.getCurrent());
		// The field is rewritten with the clamped result of the click.
		assertEquals("6", ((EditText) picker.findViewById(ViewIds.numpicker_input)).getText().toString());
	}

	@Test
	public void pickerKeepsEveryValueWithinItsRange() {
		// With no attributes, the picker gets the defaults 0 to 200 and starts at 0 until setRange
		// narrows it.
		NumberPicker picker = new NumberPicker(activity);
		EditText input = (EditText) picker.findViewById(ViewIds.numpicker_input);
		picker.setRange(3, 5);
		picker.setCurrent(9);
		// 9 is clamped to the end, 5, and an increment from 5 stays at 5.
		assertEquals(5, picker.getCurrent());
		picker.findViewById(ViewIds.increment).performClick();
		assertEquals(5, picker.getCurrent());
		picker.setCurrent(-2);
		assertEquals(3, picker.getCurrent());
		picker.findViewById(ViewIds.decrement).performClick();
		// -2 is clamped to the start, 3, and a decrement from 3 stays at 3.
		assertEquals(3, picker.getCurrent());
		input.setText("42");
		// A typed 42 is clamped to 5.
		assertEquals(5, picker.getCurrent());
		input.setText("x");
		// Unparsable text keeps the last value, 5, and the field is rewritten.
		assertEquals(5, picker.getCurrent());
		picker.setRange(0, 4);
		// Narrowing the range clamps the current value again, so 5 becomes 4.
		assertEquals(4, picker.getCurrent());
	}

	@Test
	public void preferenceShowsThePickerAtTheSavedValueAndStoresAChangedOne() {
		NumberPickerPreference pref = new NumberPickerPreference(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.startRange, "2").addAttribute(R.attr.endRange, "9").build());
		pref.setKey("repeat");
		List<Object> changes = new ArrayList<>();
		pref.setOnPreferenceChangeListener((p, value) -> changes.add(value));
		PreferenceManager manager = new PreferenceManager(activity, 1);
		PreferenceScreen screen = manager.createPreferenceScreen(activity);
		screen.addPreference(pref);
		SharedPreferences prefs = manager.getSharedPreferences();
		// The saved value, 8, is the one the dialog must open at.
		prefs.edit().putInt("repeat", 8).commit();

		// Three increments from 8 stop at 9, and 9 is both reported and stored.
		assertEquals(8, openAndPressOk(pref, screen, 3));
		assertEquals(List.of(9), changes);
		assertEquals(9, prefs.getInt("repeat", 0));

		// A step from 9 is clamped back to 9, so pressing OK reports no new change.
		assertEquals(9, openAndPressOk(pref, screen, 1));
		assertEquals(List.of(9), changes);
	}

	/** Opens the preference's dialog, steps up, presses OK; gives the value the picker started at. */
	private int openAndPressOk(NumberPickerPreference pref, PreferenceScreen screen, int steps) {
		pref.performClick(screen);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		NumberPicker picker = (NumberPicker) dialog.findViewById(ViewIds.pref_num_picker);
		// The value is read before any click, so it is the value the dialog opened at.
		int shown = picker.getCurrent();
		for (int i = 0; i < steps; i++)
			picker.findViewById(ViewIds.increment).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Work that the OK click posted to the main looper runs before the caller checks the
		// listener and the preferences.
		ShadowLooper.idleMainLooper();
		return shown;
	}
}
