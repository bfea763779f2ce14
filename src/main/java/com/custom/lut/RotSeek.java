/*
 * Shows a vertical drag-to-scroll picker of eleven intensity steps, 0.0 to 1.0, whose selection is
 * loaded from and saved to the aux profile preferences. Touch moves shift currentPosToDraw, and
 * checkifCurrentValueHasChanged turns that pixel offset back into an index. A release with a fast
 * last move hands its remaining distance to handleAutoScroll, which posts itself step by step
 * until it snaps through setProgress. Every position uses itemHeight and the realMin/realMax
 * bounds, so onSizeChanged or SetStringValues must have set them before touch input arrives.
 */
package com.custom.lut;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.Utils.Pref;

public class RotSeek extends View {
	/**
	 * The constructor swaps this list for the eleven strings 0.0 to 1.0 before anything is drawn
	 * or stored.
	 */
	private String[] Values = "Auto,100,200,300,400,500,600,700,800,900,1000,1100,1200,1300,1400,1500,1600,1700,1800,1900,2000,2100,2200,2300,2400,2500,2600,2700,2800,2900,3000,3100,3200,6400,12800,25600,51200"
			.split(",");
	private int currentValue = 0;
	private int currentPosToDraw;
	private int viewWidth, viewHeight;
	private SeekBar.OnSeekBarChangeListener mListener;
	private int startY;
	private int textsize = 9;
	private final int textColor = Color.WHITE;
	private boolean autoscroll;
	private Handler handler;
	private Paint paint;
	private int distanceInPixelFromLastSwipe;
	private boolean sliderMoving;
	private int itemHeight;
	private int allItemsHeight;
	private int realMin, realMax;
	private final boolean debug=true;
	private final String TAG=RotSeek.class.getName();
	private final int scrollsubstract=1;
private final int VISIBLE_ITEMS_INVIEW = 16;

	public RotSeek(Context context, AttributeSet attrs) {
		super(context, attrs);
		Values = "0.0,0.1,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9,1.0".split(",");
		
		float s=Pref.getAuxProfilePrefFloatValue(
				"lib_lut_intensity_key", 1f); 
		// Maps the stored fraction to an index: 1.0 gives 10 and 0.5 gives 5. For fractions from 0
		// up to just below 1.1 the result stays in 0..10.
		currentValue =(int)(s*10)%11;
		
		init(context, attrs);
	}

	private float convertDpiToPixel(int dip) {
		Resources r = getResources();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
	}

	private int getSignedDistance(int start, int to) {
		return start - to;
	}

	private void init(Context context, AttributeSet attrs) {
		handler = new Handler();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);

		paint.setTextAlign(Paint.Align.RIGHT);

		textsize = (int) convertDpiToPixel(textsize);
		// Runs before layout, while itemHeight and realMin are still 0, so the position set here
		// is provisional; onSizeChanged places the row again.
		setProgress(currentValue, false);// draw it
	}

	/**
	 * Alpha falls by about 31 per step of distance from the selection: 0 is opaque, 3 gives 155,
	 * and 8 or more gives 0.
	 */
	private int switchAlpha(int alpha) {
		switch (alpha) {
		case 0:
			return 255;
		case 1:
			return 217;
		case 2:
			return 186;
		case 3:
			return 155;
		case 4:
			return 124;
		case 5:
			return 93;
		case 6:
			return 62;
		case 7:
			return 31;
		}
		return 0;
	}

	public String GetCurrentString() {
		return Values[currentValue];
	}

	public boolean IsAutoScrolling() {
		return autoscroll;
	}

	public boolean IsMoving() {
		return sliderMoving;
	}

	public void SetStringValues(String[] values) {
		this.Values = values;
		itemHeight = this.viewHeight / VISIBLE_ITEMS_INVIEW;
		allItemsHeight = itemHeight + (values.length * itemHeight);

		realMin = -viewHeight / 2 - itemHeight / 2;
		realMax = allItemsHeight - viewHeight / 2 ;

		redraw();
	}

	public void checkifCurrentValueHasChanged() {
		// Inverts setProgress: for index p, currentPosToDraw + realMin is -(itemHeight*p +
		// itemHeight/2). With itemHeight 100 and p 3 this is -350 / 100, which truncates to -3,
		// and the sign flip gives 3. itemHeight must be nonzero here.
		int calculateNextValue = (currentPosToDraw + realMin) / itemHeight;
		if (calculateNextValue < 0)// make it positive
			calculateNextValue = calculateNextValue * -1;

		if (calculateNextValue != currentValue) {
			currentValue = calculateNextValue;
			SeekBar.OnSeekBarChangeListener coolListener = mListener;
			performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
			if (coolListener != null) {
				handler.post(new Runnable() {
					public void run() {
						mListener.onProgressChanged(null, currentValue, true);
					}
				});
			}
		}
	}

	public int getProgress() {
		return currentValue;
	}

	/**
	 * A fling is a chain of posted runs, each moving one pixel less than the last and posting the
	 * next. ACTION_DOWN clears autoscroll, so a pending run then does nothing and the chain ends.
	 */
	public void handleAutoScroll() {
		handler.post(new Runnable() {

			public void run() {
				if (autoscroll) {

					int calculateNextPosToDraw = (currentPosToDraw
							- distanceInPixelFromLastSwipe -scrollsubstract) * -1;

					if (calculateNextPosToDraw > realMax
							|| calculateNextPosToDraw < realMin) {

						autoscroll = false;
						distanceInPixelFromLastSwipe = 0;

						if (calculateNextPosToDraw > realMax) {
							setProgress(Values.length - 1, true);
						} else if (calculateNextPosToDraw < realMin) {
							setProgress(0, true);
						} else {
							checkifCurrentValueHasChanged();
							if (currentValue > Values.length - 1)
								currentValue = Values.length - 1;
							if (currentValue < 0)
								currentValue = 0;
							setProgress(currentValue, true);
						}
					} else {
						// Example: a release delta of 20 moves 19, 18 and so on down to 1 px over
						// nineteen runs, 190 px in all, and the next run, with delta 1, snaps.
						boolean condition = false;
						if (distanceInPixelFromLastSwipe < 0
								&& distanceInPixelFromLastSwipe + scrollsubstract < 0) {
							distanceInPixelFromLastSwipe += 1;
							condition = true;
							currentPosToDraw -= distanceInPixelFromLastSwipe;
							checkifCurrentValueHasChanged();
						} else if (distanceInPixelFromLastSwipe > 0
								&& distanceInPixelFromLastSwipe - scrollsubstract > 0) {
							distanceInPixelFromLastSwipe -= 1;
							condition = true;
							currentPosToDraw -= distanceInPixelFromLastSwipe;
							checkifCurrentValueHasChanged();
						} else {
							checkifCurrentValueHasChanged();
							distanceInPixelFromLastSwipe = 0;
							setProgress(currentValue, true);
						}
						if (condition)
							handleAutoScroll();
					}
					redraw();
				}
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final String mp=
				Pref.getAuxProfilePrefStringValue("lib_lut_key");
		// Hides the picker and skips drawing while lib_lut_key is empty, 0 or OFF.
		if (mp.isEmpty() || mp.equals("0") || mp.equals("OFF")) {
			setVisibility(GONE);
			return;
		}
		
		super.onDraw(canvas);

		paint.setColor(textColor);
		paint.setTextSize(textsize);
		for (int i = 0; i < Values.length; i++) {
			String mCurrentValue = Values[i];

			int alpha = currentValue - i;
			if (alpha < 0)
				alpha = alpha * -1;

			if (alpha <= VISIBLE_ITEMS_INVIEW/3 ) {
				paint.setAlpha(switchAlpha(alpha));

				paint.setStrokeWidth(1);

				// Baseline of item i. When setProgress placed index p, currentPosToDraw is
				// viewHeight/2 - itemHeight*p. Item p's tick, textsize/2 above its baseline, then
				// falls within a pixel of viewHeight/2 + itemHeight/2, the y of the thick marker
				// drawn after the loop.
				int height = ((itemHeight * i) + itemHeight / 2 + textsize
						+ currentPosToDraw - textsize / 2);

				float line1x = viewWidth-convertDpiToPixel(30);
				canvas.drawLine(line1x, height - textsize / 2,

				viewWidth - 20, height - textsize / 2,

				paint);

				if (mCurrentValue != null) {
					// The paint is right-aligned, so each label ends at x = 80.
					canvas.drawText(mCurrentValue, 80, height, paint);
				}

			}
		}
		paint.setAlpha(255);
		paint.setStrokeWidth(10);

		canvas.drawLine(viewWidth - convertDpiToPixel(30), viewHeight / 2 + itemHeight / 2,

		viewWidth, viewHeight / 2 + itemHeight / 2,

		paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;

		itemHeight = viewHeight / 12;
		
		allItemsHeight = itemHeight + (Values.length * itemHeight);

		realMin = -viewHeight / 2 - itemHeight / 2;
		// With evenly divisible heights this makes realMax the offset of the last index. For
		// example, 1200 px and 11 values give itemHeight 100, allItemsHeight 1200 and realMax 400,
		// which is 100*10 - 600.
		realMax = allItemsHeight - viewHeight / 2 - (itemHeight * 2);// 2 items less than max size

		setProgress(currentValue, false);// draw it

		redraw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean eventDone = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) event.getY();
			autoscroll = false;
			eventDone = true;
			break;

		case MotionEvent.ACTION_UP:

			if (sliderMoving) {
				sliderMoving = false;
				if (mListener != null) {
					mListener.onStopTrackingTouch(null);
				}
				// Only a last move delta beyond 10 px in either direction starts a fling; gentler
				// releases snap straight to the current index.
				if (distanceInPixelFromLastSwipe > 0
						&& (distanceInPixelFromLastSwipe > 10)
						|| distanceInPixelFromLastSwipe < 0
						&& (distanceInPixelFromLastSwipe < -10)) {// recalculate
																	// again
					autoscroll = true;
					handleAutoScroll();
				} else {
					setProgress(currentValue, true);
				}
				eventDone = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!sliderMoving && (getSignedDistance(this.startY,(int) event.getY()) > 11 
					|| getSignedDistance(this.startY,(int) event.getY()) < -11)) {
				sliderMoving = true;

				if (mListener != null) {
					mListener.onStartTrackingTouch(null);
				}
			}
			if (sliderMoving) {
				// startY is reset after each accepted move, so this is the delta since the last
				// accepted event, not the whole drag.
				this.distanceInPixelFromLastSwipe = getSignedDistance(this.startY, (int) event.getY());

				int mTemp = (currentPosToDraw - distanceInPixelFromLastSwipe) * -1;

				// A move that would bring the offset to or past either bound is dropped and startY
				// is kept, so the delta keeps growing until a move fits.
				if (mTemp < realMax) {
					if (mTemp > realMin) {
						currentPosToDraw = (currentPosToDraw - distanceInPixelFromLastSwipe);

						checkifCurrentValueHasChanged();

						this.startY = (int) event.getY();
					}
				}
			}
			eventDone = sliderMoving;
			break;
		}

		this.redraw();
		return eventDone;
	}

	public void redraw() {
		invalidate();
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener osbcl) {
		mListener = osbcl;
	}

	public void setProgress(int progress, boolean fromUser) {
		// Saves the label of the index, such as 0.7, under the key the constructor reads; progress
		// must lie in 0..Values.length-1.
		Pref.setAuxProfilePrefValue("lib_lut_intensity_key", Values[progress]);
		this.currentValue = progress;
		
		// Centres index p: with a 1200 px view, itemHeight 100 and p 3, this is 300 + 50 - 650 =
		// -300, giving currentPosToDraw 300.
		int calculateWhereToDraw = (itemHeight * progress) + itemHeight / 2 + realMin;

		this.currentPosToDraw = calculateWhereToDraw * -1;
		this.redraw();

		if (mListener != null && fromUser) {
			handler.post(new Runnable() {
				public void run() {
					mListener.onProgressChanged(null, currentValue, true);
				}
			});
		}
	}
}
