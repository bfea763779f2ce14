/*
 * Draws a progress ring. setProgress clamps the value and either sets it at once or animates
 * toward it, and each change calls invalidate. onDraw then strokes a full background oval and an
 * arc for the progress inside the padded bounds. The colour and width setters change the two
 * shared Paints that onDraw uses.
 */
package com.lanlaren.asv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows progress from 0 to 100 as an arc drawn clockwise from the top, over a
 * background circle.
 */
public class CircleProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(Color.GRAY);
        progressPaint.setColor(Color.WHITE);
        // The default ring width is 4dp in pixels. For example, at density 2.75 it is 11px.
        setProgressWidth(Math.round(4 * context.getResources().getDisplayMetrics().density));
    }

    /** Progress in percent, clamped to 0..100; animate eases from the current value. */
    public void setProgress(float progress, boolean animate) {
        // Out-of-range input is clamped before use. For example, 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(100, progress));
        // Cancelling first stops an earlier animation's update listener from overwriting the new
        // value.
        if (animator != null) animator.cancel();
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        // The animation starts from the value shown now. After a cancel, that may be a
        // mid-animation value, so a retargeted animation continues smoothly.
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundCircleColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    /** The width of the ring in pixels. */
    public void setProgressWidth(int width) {
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /** The arc's sweep in degrees for the current progress. */
    public float getSweepAngle() {
        // For example, progress 25 gives a sweep of 90 degrees and progress 100 gives a full
        // circle.
        return 360f * progress / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width, because a stroke is centred on its path and
        // would otherwise be clipped at the view's edges.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, backgroundPaint);
        // In Canvas angles, 0 is three o'clock and positive sweeps run clockwise, so -90 starts
        // the arc at the top.
        canvas.drawArc(oval, -90, getSweepAngle(), false, progressPaint);
    }
}
