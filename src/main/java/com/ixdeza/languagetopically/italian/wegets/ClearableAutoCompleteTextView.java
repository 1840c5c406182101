/*
 * An AutoCompleteTextView that shows a hint icon on the right while empty and a clear icon on the
 * left once it holds text. Field initializers run after the superclass constructor returns, so
 * getResources works and both drawables are loaded before init. Each constructor calls init, which
 * clears through the current clear listener, sets the empty-state icon, and attaches a text
 * watcher and a touch listener that are both given this view.
 */
package com.ixdeza.languagetopically.italian.wegets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.ixdeza.languagetopically.italian.R;

import unnamed.Clearable;
import unnamed.ClearableTextWatcher;
import unnamed.ClearableTouchListener;
import unnamed.ViewClearer;

public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    public boolean clearVisible = false;

    private Clearable defaultClearListener = new ViewClearer(this);
    /**
     * Starts as the ViewClearer default; setOnClearListener can swap it only after construction,
     * so init always uses the default.
     */
    private Clearable clearListener = defaultClearListener;
    public Drawable clearIcon = getResources().getDrawable(R.drawable.clear_icon);
    public Drawable hintIcon = getResources().getDrawable(R.drawable.hint_search);

    //constructors
    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    /**
     * A static accessor so outside helpers can reach the current clear listener.
     */
    public static Clearable getOnClearListener(ClearableAutoCompleteTextView et) {
        return et.clearListener;
    }

    void init() {
        clearListener.clear();
        updateIcon(null);
        this.addTextChangedListener(new ClearableTextWatcher(this));

        this.setOnTouchListener(new ClearableTouchListener(this));
    }

    public void updateIcon(String text) {
        // For example, null or "" gives a grey hint color and the search icon on the right, while
        // "ab" removes the right icon and puts the clear icon on the left.
        if (text == null  || text.length() == 0) {
            this.setHintTextColor(Color.parseColor("#ADADAD"));
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, hintIcon, null);
        }
        else {
            this.setCompoundDrawablesWithIntrinsicBounds(clearIcon, null, null, null);
        }
    }

    /**
     * Takes effect the next time updateIcon runs with non-empty text; the drawable already shown
     * is not changed.
     */
    public void setImgClearButton(Drawable id) {
        clearIcon = id;
    }

    public void setOnClearListener(Clearable newListener) {
        this.clearListener = newListener;
    }
}
