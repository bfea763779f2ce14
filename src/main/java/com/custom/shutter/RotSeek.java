/*
 * Shows a vertical drag-to-scroll picker of exposure labels from Auto to 59s, starting at index 0,
 * and passes each settled index to slider.setShutterSeek instead of a preference. A drag shifts
 * the drawn offset and re-derives the index after every accepted move. A quick release continues
 * as a fling that handleAutoScroll advances through Handler posts until it reaches a bound or
 * slows to a snap. Listener start, progress and stop callbacks all receive a null SeekBar, and
 * progress callbacks run later on the Handler.
 */
package com.custom.shutter;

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
import com.custom.slider;

public class RotSeek extends View {
	/**
	 * Twenty-six labels, so valid indices are 0 to 25; onSizeChanged sizes the scroll range from
	 * this length.
	 */
	private String[] Values = "Auto,1/1ks,1/500s,1/250s,1/125s,1/60s,1/30s,1/15s,1/8s,1/4s,1/3s,1/2s,1s,2s,3s,4s,6s,8s,10s,12s,16s,20s,30s,40s,50s,59s"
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
	/**
	 * Positive when the finger moves up, which raises the offset and brings higher indices to the
	 * marker. After release it is the fling speed in pixels per step.
	 */
	private int distanceInPixelFromLastSwipe;
	private boolean sliderMoving;
	private int itemHeight;
	private int allItemsHeight;
	/**
	 * Limits for the scroll offset, the negation of currentPosToDraw; index p sits at itemHeight*p
	 * - viewHeight/2.
	 */
	private int realMin, realMax;
	private final boolean debug=true;
	private final String TAG=RotSeek.class.getName();
	private final int scrollsubstract=1;
/**
 * Sets the row height only in SetStringValues. In onDraw 16/3 is 5, so at most five items either
 * side of the selection are drawn.
 */
private final int VISIBLE_ITEMS_INVIEW = 16;

	public RotSeek(Context context, AttributeSet attrs) {
		super(context, attrs);
		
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
		setProgress(currentValue, false);// draw it
	}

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
		Values = values;
		// Uses 16 rows per view height, not the 12 of onSizeChanged, and does not pull realMax in
		// by two items. currentPosToDraw is left as it is until the next setProgress.
		itemHeight = viewHeight / VISIBLE_ITEMS_INVIEW;

		int size_with_min_on_it = values.length * itemHeight;
		allItemsHeight = (itemHeight * 1) + (size_with_min_on_it);

		realMin = -viewHeight / 2 - itemHeight / 2;
		realMax = allItemsHeight - viewHeight / 2;

		redraw();
	}

	public void checkifCurrentValueHasChanged() {
		int calculateNextValue = (currentPosToDraw + realMin) / itemHeight;
		if (calculateNextValue < 0)// make it positive
			calculateNextValue = calculateNextValue * -1;

		if (calculateNextValue != currentValue) {
			currentValue = calculateNextValue;
			SeekBar.OnSeekBarChangeListener coolListener = mListener;
			// One tick per call that changes the index, even if a fast move skipped several.
			performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
			if (coolListener != null) {
				// The runnable reads currentValue when it runs, so it reports the index at that
				// time.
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

	public void handleAutoScroll() {
		handler.post(new Runnable() {

			public void run() {
				if (autoscroll) {

					int calculateNextPosToDraw = (currentPosToDraw
							- distanceInPixelFromLastSwipe -scrollsubstract) * -1;

					// Uses the delta from before this run's decrement. Leaving the bounds stops
					// the fling and snaps to the last index past realMax, or to index 0 below
					// realMin.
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
							// Within one pixel of zero the fling ends by recomputing the index and
							// snapping it exactly onto the marker.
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
		// A pref_shutter_key value of 0 hides the picker and nothing is drawn; any other value
		// draws it.
		if (Pref.MenuValue("pref_shutter_key") == 0)
			setVisibility(GONE);
		else {
			super.onDraw(canvas);

		paint.setColor(textColor);
		paint.setTextSize(textsize);
		for (int i = 0; i < Values.length; i++) {
			String mCurrentValue = Values[i];

			int alpha = currentValue - i;
			if (alpha < 0)
				alpha = alpha * -1;

			// Distances 0 to 5 are drawn, with alpha from 255 down to 93.
			if (alpha <= VISIBLE_ITEMS_INVIEW/3 ) {
				paint.setAlpha(switchAlpha(alpha));

				paint.setStrokeWidth(1);

				int height = ((itemHeight * i) + itemHeight / 2 + textsize
						+ currentPosToDraw - textsize / 2);

				// Short tick from 30 dp inside the right edge to 20 px inside it, half a text size
				// above the label's baseline.
				float line1x = viewWidth-convertDpiToPixel(30);
				canvas.drawLine(line1x, height - textsize / 2,

				viewWidth - 20, height - textsize / 2,

				paint);

				if (mCurrentValue != null) {
					canvas.drawText(mCurrentValue, 80, height, paint);
				}

			}
		}
		paint.setAlpha(255);
		paint.setStrokeWidth(10);

		// The fixed 10 px marker runs from 30 dp inside the right edge to the edge, on the row
		// where a centred item's tick lies.
		canvas.drawLine(viewWidth - convertDpiToPixel(30), viewHeight / 2 + itemHeight / 2,

		viewWidth, viewHeight / 2 + itemHeight / 2,

		paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;

		// checkifCurrentValueHasChanged divides by itemHeight, so the view needs a height of at
		// least 12 px.
		itemHeight = viewHeight / 12;
		
		int size_with_min_on_it = Values.length * itemHeight;
		allItemsHeight = (itemHeight * 1) + (size_with_min_on_it);

		realMin = -viewHeight / 2 - itemHeight / 2;
		// With a 1200 px view and 26 labels: itemHeight 100, allItemsHeight 2700 and realMax 2700
		// - 600 - 200 = 1900, the offset of index 25.
		realMax = allItemsHeight - viewHeight / 2 - (itemHeight * 2);// 2 items less than max size

		// Re-centres the current index for the new size; fromUser is false, so no listener
		// callback is posted.
		setProgress(currentValue, false);// draw it

		redraw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean eventDone = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = (int) event.getY();
			// Touching stops a running fling at its next posted step; returning true keeps MOVE
			// and UP events coming.
			autoscroll = false;
			eventDone = true;
			break;

		case MotionEvent.ACTION_UP:

			if (sliderMoving) {
				sliderMoving = false;
				if (mListener != null) {
					mListener.onStopTrackingTouch(null);
				}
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
			// A drag starts only after the finger has moved more than 11 px from the down point,
			// so a tap never scrolls.
			if (!sliderMoving
			&& (getSignedDistance(this.startY,(int) event.getY()) > 11 
			|| getSignedDistance(this.startY,(int) event.getY()) < -11)) {
				sliderMoving = true;

				if (mListener != null) {
					mListener.onStartTrackingTouch(null);
				}
			}
			if (sliderMoving) {
				this.distanceInPixelFromLastSwipe = getSignedDistance(this.startY, (int) event.getY());

				// Tentative offset after this move; it is applied only when strictly between
				// realMin and realMax.
				int mTemp = (currentPosToDraw - distanceInPixelFromLastSwipe) * -1;

				if (mTemp < realMax) {
					if (mTemp > realMin) {
						currentPosToDraw = (currentPosToDraw - distanceInPixelFromLastSwipe);

						checkifCurrentValueHasChanged();

						this.startY = (int) event.getY();
					}
				}
			}
			// MOVE events stay unconsumed until the slop threshold is passed.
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
		slider.setShutterSeek(progress);
		this.currentValue = progress;
		
		// Gives currentPosToDraw = viewHeight/2 - itemHeight*p up to rounding, the value
		// checkifCurrentValueHasChanged maps back to p.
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
