package com.elratro.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.LayoutIds;
import unnamed.NumberPickerStyleable;
import unnamed.ViewIds;

/**
 * A number between a start and an end: increment and decrement buttons around a field that takes
 * a typed value. Every value is kept within the range.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

	private final EditText input;
	private int start;
	private int end;
	private int current;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(LayoutIds.number_picker, this, true);
		input = (EditText) findViewById(ViewIds.numpicker_input);
		findViewById(ViewIds.increment).setOnClickListener(this);
		findViewById(ViewIds.decrement).setOnClickListener(this);
		TypedArray a = context.obtainStyledAttributes(attrs, NumberPickerStyleable.numberpicker);
		start = a.getInteger(NumberPickerStyleable.numberpicker_startRange, 0);
		end = a.getInteger(NumberPickerStyleable.numberpicker_endRange, 200);
		int value = a.getInteger(NumberPickerStyleable.numberpicker_defaultValue, start);
		a.recycle();
		setCurrent(value);
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
		setCurrent(current);
	}

	public void setCurrent(int value) {
		current = Math.max(start, Math.min(end, value));
		input.setText(String.valueOf(current));
	}

	/**
	 * The value shown, after a typed one is taken within the range.
	 */
	public int getCurrent() {
		try {
			setCurrent(Integer.parseInt(input.getText().toString().trim()));
		} catch (NumberFormatException e) {
			setCurrent(current);
		}
		return current;
	}

	@Override
	public void onClick(View v) {
		int value = getCurrent();
		setCurrent(v.getId() == ViewIds.increment ? value + 1 : value - 1);
	}
}
