package com.lanlaren.asv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlaren.util.AgcUtil;

/**
 * Horizontal ruler of whole steps from min to max (0 to 100 unless set). Dragging moves the ticks
 * under the centre mark, and each new whole value under the mark goes to the listener.
 */
public class RulerView extends View {
    private float min = 0f;
    private float max = 100f;
    private float value = 0f;
    private float lastX;
    private final float unit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One step is 8dp wide.
        unit = AgcUtil.dp2px(context, 8);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AgcUtil.dp2sp(context, 10));
        markPaint.setColor(Color.YELLOW);
        markPaint.setStrokeWidth(AgcUtil.dp2px(context, 2));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the range; the value is kept within it. */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(value);
    }

    /** Shows the value without telling the listener. */
    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public float getValue() {
        return Math.round(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag to the left brings higher values under the mark.
                int before = Math.round(value);
                setValue(value - (event.getX() - lastX) / unit);
                lastX = event.getX();
                if (Math.round(value) != before && listener != null)
                    listener.onValueChange(Math.round(value));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(Math.round(value));
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        int height = getHeight();
        for (int v = (int) Math.ceil(min); v <= max; v++) {
            float x = centre + (v - value) * unit;
            if (x < 0 || x > getWidth())
                continue;
            // Every tenth step is a long tick with its number.
            boolean major = v % 10 == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, paint);
            if (major)
                canvas.drawText(String.valueOf(v), x, height - paint.descent(), paint);
        }
        canvas.drawLine(centre, 0, centre, height, markPaint);
    }
}
