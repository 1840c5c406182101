/*
 * An ImageView that takes its width from the layout and derives its height from the drawable's
 * intrinsic aspect ratio.
 */
package com.ixdeza.languagetopically.italian.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a drawable of known size, the view measures as a plain ImageView.
		if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0
				|| getDrawable().getIntrinsicHeight() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Integer arithmetic: width 301 with a 200x100 drawable gives 301*100/200 = 150, with the
		// remainder dropped.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (width * getDrawable().getIntrinsicHeight() / getDrawable()
				.getIntrinsicWidth());
		// The height spec is not consulted, so a parent's height limit does not apply.
		setMeasuredDimension(width, height);
	}
}
