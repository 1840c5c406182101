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

	/**
	 * Keeps the drawable's aspect ratio at the given width. Integer math: width 720 with a 400x300
	 * drawable gives 720*300/400 = 540.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (width * getDrawable().getIntrinsicHeight() / getDrawable()
				.getIntrinsicWidth());
		setMeasuredDimension(width, height);
	}
}
