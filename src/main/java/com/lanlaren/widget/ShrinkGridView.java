/*
 * Makes a `GridView` report the full height of all its rows rather than a height clipped to its
 * parent.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ShrinkGridView extends GridView {
	public ShrinkGridView(Context context) {
		super(context);
	}

	public ShrinkGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShrinkGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShrinkGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with a huge AT_MOST height so all rows are laid out
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		// Width passes through unchanged. The `>> 2` keeps the size within the bits `MeasureSpec`
		// leaves for size, because its top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
