/*
 * A custom toolbar view that inflates R.layout.actionbar into itself, wires its left and right
 * image buttons and hosts one replaceable custom child view. Each constructor stores the context
 * and then calls initLayout, which fills the button and layout fields that the getters and
 * setCustomView depend on. A click on either button goes through onClick to the listener set by
 * setOnItemClickedListener, along with the id of the clicked view.
 */
package com.ixdeza.languagetopically.italian.wegets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdeza.languagetopically.italian.R;

import unnamed.ItemClickListener;

public class ActionBar extends RelativeLayout implements View.OnClickListener {

	// declare buttons
	private ImageButton btnLeft;
	private ImageButton btnRight;
	private LinearLayout customViewLayout;
	private View customView;
	
	// declare layout inflater
	private LayoutInflater inflater;
	
	private ItemClickListener listener;
	/**
	 * Kept so that initLayout can fetch the LayoutInflater system service.
	 */
	private Context context;

	public ActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLayout();
	}
	
	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;	
		initLayout();
	}
	
	public ActionBar(Context context) {
		super(context);
		this.context = context;	
		initLayout();
	}
	
	public void initLayout(){   
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the XML root's layout_ attributes are not applied; the
		// result is then added to this RelativeLayout by addView at the end.
		RelativeLayout actionbar = (RelativeLayout) inflater.inflate(R.layout.actionbar, null);

		// creating layouts
		customViewLayout = (LinearLayout) actionbar.findViewById(R.id.custom_view_layout);
		btnRight = (ImageButton) actionbar.findViewById(R.id.btn_right);
		btnLeft = (ImageButton) actionbar.findViewById(R.id.btn_left);
		// Both buttons report to this view's onClick until someone else replaces their listeners,
		// as SlidingActivity.setContentView does.
		btnRight.setOnClickListener(this);
		btnLeft.setOnClickListener(this);

		// Adding the actionbar to root layout
		addView(actionbar);
	}
	
	public ImageButton getBtnLeft() {
		return btnLeft;
	}

	public ImageButton getBtnRight() {
		return btnRight;
	}

	@Override
	public void onClick(View v) {
		// The view id lets one listener tell the buttons apart, for example R.id.btn_left from
		// R.id.btn_right; with no listener set, clicks are ignored.
		if (listener != null)
			listener.onItemClicked(v.getId());
	}

	/**
	 * Only the field is replaced; the new button is not added to the layout or wired to onClick.
	 */
	public void setBtnLeft(ImageButton btnLeft) {
		this.btnLeft = btnLeft;
	}

	public void setBtnRight(ImageButton btnRight) {
		this.btnRight = btnRight;
	}

	public void setCustomView(View v) {
		
		// Passing the view already shown is a no-op, and a null view is ignored, so the previous
		// custom view stays.
		if(customView != null && customView.equals(v))
			return;
		
		if (v != null) {
			
			// Clearing first keeps at most one custom view in the container, and it is sized to
			// fill it.
			customViewLayout.removeAllViews();
			customViewLayout.addView(v, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			customView = v;
		}
	}
	
	public void setOnItemClickedListener(ItemClickListener listener) {
		this.listener = listener;
	}
}
