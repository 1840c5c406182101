/*
 * Shows a number picker in a preference dialog and stores the chosen integer under the preference
 * key. The constructor reads the range and default from attributes and sets the dialog layout.
 * onBindDialogView finds the picker, applies the range and shows the stored value. onDialogClosed
 * writes the picker's value back only on a positive close, and it uses the picker field that
 * onBindDialogView sets, so the dialog must have been bound first.
 */
package com.elratro.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LayoutIds;
import unnamed.NumberPickerStyleable;
import unnamed.ViewIds;

public class NumberPickerPreference extends DialogPreference {

    private NumberPicker picker;
    private int rangeMin;
    private int rangeMax;
    private int defaultValue;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }
    
    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);

		// Without attributes the range and default fields stay 0 and no dialog layout is set here.
		if (attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, NumberPickerStyleable.numberpicker);
        	// The minimum defaults to 0, the maximum to 200 and the default value to 0.
        	rangeMin = typedArray.getInteger(NumberPickerStyleable.numberpicker_startRange, 0);
        	rangeMax = typedArray.getInteger(NumberPickerStyleable.numberpicker_endRange, 200);
        	defaultValue = typedArray.getInteger(NumberPickerStyleable.numberpicker_defaultValue, 0);
        	typedArray.recycle();
            setDialogLayoutResource(LayoutIds.pref_number_picker);
		}
    }

	private int getSavedValue(){
		// Reads shared preferences directly, so a key that has no stored value yields the
		// attribute default.
		return getSharedPreferences().getInt(getKey(), defaultValue);
	}
	
	private boolean saveValue(int value){
		return persistInt(value);
	}
    
    @Override
    protected void onBindDialogView(View view) {
    	super.onBindDialogView(view);
    	
    	picker = (NumberPicker) view.findViewById(ViewIds.pref_num_picker);
    	picker.setRange(rangeMin,rangeMax);
		picker.setCurrent(getSavedValue());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
    	super.onDialogClosed(positiveResult);
    	
    	int currentValue = getSavedValue();
    	int newValue = picker.getCurrent();
    	
    	// A negative close or an unchanged value leaves storage untouched, and a change listener
    	// that returns false stops the save.
    	if(positiveResult && newValue != currentValue) {
    		if(callChangeListener(newValue)) {
    			saveValue(newValue);
    		}
    	}
    }
}
