/*
 * Alert dialog that shows a NumberPicker inflated from a layout, starts it at a given value and
 * reports the chosen number through a NumberPickListener when the positive button is pressed. Both
 * constructors share init, which must run before getNumberPicker returns a picker; the negative
 * button has no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.elratro.numberpicker.NumberPicker;

public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private NumberPicker numberPicker;
	private NumberPickListener listener;
	/**
	 * Only the starting value passed to a constructor; it is not updated when the user picks.
	 */
	private int currentValue;

	public NumberPickerDialog(Context context, int theme, int cValue, CharSequence title,
			CharSequence positive, CharSequence negative) {
		super(context, theme);
		init(context, cValue, title, positive, negative);
	}

	public NumberPickerDialog(Context context, int cValue, CharSequence title, CharSequence positive,
			CharSequence negative) {
		super(context);
		init(context, cValue, title, positive, negative);
	}

	private void init(Context context, int cValue, CharSequence title, CharSequence positive,
			CharSequence negative) {
		currentValue = cValue;
		setTitle(title);
		setButton(BUTTON_POSITIVE, positive, this);
		// The cast selects the OnClickListener overload of setButton, since a bare null would be
		// ambiguous with the Message overload.
		setButton(BUTTON_NEGATIVE, negative, (DialogInterface.OnClickListener) null);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(LayoutIds.dialog_number_picker, null);
		setView(view);
		numberPicker = (NumberPicker) view.findViewById(ViewIds.num_picker);
		numberPicker.setCurrent(currentValue);
	}

	public NumberPicker getNumberPicker() {
		return numberPicker;
	}

	public void setListener(NumberPickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no listener set, pressing the positive button only closes the dialog.
		if (listener != null) {
			numberPicker.clearFocus();
			listener.onNumberPicked(numberPicker.getCurrent());
		}
	}
}
