/*
 * Maps values linearly onto the view's width through xOf, which drawing and thumb placement share,
 * while moveTo applies the inverse mapping to a touch's x. setProgress and onSizeChanged recompute
 * the thumb drawable's bounds. onDraw then paints the gray track, the orange fill from the
 * midpoint of min and max to the value, and the thumb. Each touch sequence reports its start,
 * every changed value and its stop to the optional listener.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlaren.util.AgcUtil;

/**
 * Horizontal seek bar from min to max whose track is filled from the centre value to the thumb.
 * A drag moves the thumb in steps of 0.01 and reports each change to the listener.
 */
public class CenterSeekBar extends View {
    private double min = 0;
    private double max = 100;
    /**
     * Stays within min and max; a drag stores it rounded to two decimals.
     */
    private double progress = 0;
    private final Drawable mThumb;
    private final int thumbSize;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CenterSeekBar seekBar, double progress, boolean fromUser);

        void onStartTrackingTouch(CenterSeekBar seekBar);

        void onStopTrackingTouch(CenterSeekBar seekBar);
    }

    public CenterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Thumb diameter in pixels, and also the horizontal margin that xOf leaves across the two
        // ends together.
        thumbSize = AgcUtil.dp2px(context, 20);
        ShapeDrawable thumb = new ShapeDrawable(new OvalShape());
        thumb.getPaint().setColor(Color.WHITE);
        mThumb = thumb;
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(AgcUtil.dp2px(context, 2));
        fillPaint.setColor(0xFFFF9800);
        fillPaint.setStrokeWidth(AgcUtil.dp2px(context, 4));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the range and the value, kept within the range, without telling the listener. */
    public void setProgress(double progress, double max, double min) {
        this.max = max;
        this.min = min;
        // Clamped, so setProgress(150, 100, 0) stores 100.
        this.progress = Math.max(min, Math.min(max, progress));
        updateThumb();
    }

    public double getProgress() {
        return progress;
    }

    public Drawable getMThumb() {
        return mThumb;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateThumb();
    }

    /** The thumb's centre lies between half a thumb from each end. */
    private float xOf(double value) {
        // With width 500, thumbSize 60, min 0 and max 100, the value 50 gives 30 + 0.5 × 440 =
        // 250.
        return (float) (thumbSize / 2f + (value - min) / (max - min) * (getWidth() - thumbSize));
    }

    private void updateThumb() {
        int x = Math.round(xOf(progress) - thumbSize / 2f);
        int y = (getHeight() - thumbSize) / 2;
        mThumb.setBounds(x, y, x + thumbSize, y + thumbSize);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                    listener.onStartTrackingTouch(this);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null)
                    listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        // Inverse of xOf: with the numbers above, x 250 gives 0 + 220 / 440 × 100 = 50.
        double value = min + (x - thumbSize / 2f) / (getWidth() - thumbSize) * (max - min);
        // Clamps, then rounds to two decimals: 37.456 becomes 3745.6, which rounds to 3746 and
        // gives 37.46.
        value = Math.round(Math.max(min, Math.min(max, value)) * 100) / 100.0;
        // A move that stays within the same step triggers no redraw and no callback.
        if (value == progress)
            return;
        progress = value;
        updateThumb();
        if (listener != null)
            listener.onProgressChanged(this, progress, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(min), y, xOf(max), y, trackPaint);
        // The fill runs from the centre value in either direction, e.g. progress 30 of 0 to 100
        // fills from the x of 50 back to the x of 30.
        canvas.drawLine(xOf((min + max) / 2), y, xOf(progress), y, fillPaint);
        mThumb.draw(canvas);
    }
}
