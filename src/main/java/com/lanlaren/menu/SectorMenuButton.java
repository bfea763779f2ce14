/*
 * A round main button drawn at the view's centre, with the other ButtonData entries placed on a
 * circle around it. The view measures itself from the button sizes and gap. getButtonCenter
 * spreads the sub buttons evenly between startAngle and endAngle. hit uses the same geometry to
 * map a touch to a button. onTouchEvent records the button pressed on down and acts on up only if
 * the same button is still under the finger; the result is applied by onButtonTapped. Only the
 * expanded flag changes which buttons hit and onDraw consider.
 */
package com.lanlaren.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round main button (the first ButtonData) in the centre of the view that expands the other
 * buttons on an arc from startAngle to endAngle (degrees, counter-clockwise from the right, so 90
 * is up). Tapping the main button expands or collapses; tapping an expanded button collapses and
 * reports its position in the list (from 1). Touches off the shown buttons pass through.
 */
public class SectorMenuButton extends View {
    /**
     * With the default angles of 90 to 180, the sub buttons fan out from straight up to straight
     * left.
     */
    protected float startAngle = 90;
    protected float endAngle = 180;
    protected int mainButtonSizePx;
    protected int subButtonSizePx;
    /** The space between the main button's edge and an expanded button's edge. */
    protected int buttonGapPx;
    protected float mainButtonTextSize;
    protected float subButtonTextSize;
    protected int mainButtonTextColor = Color.WHITE;
    protected int subButtonTextColor = Color.WHITE;

    private List<ButtonData> buttonDatas = new ArrayList<>();
    private ButtonEventListener listener;
    private boolean expanded = false;
    /**
     * -1 means no touch is pressed on a button.
     */
    private int pressedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectorMenuButton(Context context) {
        super(context);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectorMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    protected static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        this.buttonDatas = buttonDatas;
        requestLayout();
        invalidate();
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    private float radius() {
        // This is the distance from the main button's centre to each sub button's centre. For
        // example, sizes 56 and 40 with an 8 gap give 28 + 20 + 8 = 56.
        return (mainButtonSizePx + subButtonSizePx) / 2f + buttonGapPx;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The square must hold a sub button on any side of the ring. Continuing the example: 2 ×
        // (56 + 20) = 152px.
        int size = (int) Math.ceil(2 * (radius() + subButtonSizePx / 2f));
        // resolveSize honours EXACTLY or AT_MOST specs from the parent, so a smaller parent can
        // clip the outer buttons.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /** The centre of the button at that position: 0 is the main button. */
    public PointF getButtonCenter(int index) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (index == 0) return new PointF(cx, cy);
        // The count leaves out the main button at index 0.
        int count = buttonDatas.size() - 1;
        // One sub button sits at the middle angle. Otherwise they are evenly spaced, for example
        // three buttons over 90 to 180 get 90, 135 and 180.
        float angle = count == 1 ? (startAngle + endAngle) / 2 : startAngle + (endAngle - startAngle) * (index - 1) / (count - 1);
        double rad = Math.toRadians(angle);
        // The sine is subtracted because screen y grows downward, so positive angles go up.
        return new PointF(cx + (float) (radius() * Math.cos(rad)), cy - (float) (radius() * Math.sin(rad)));
    }

    /** The shown button under the point, or -1. */
    private int hit(float x, float y) {
        // When collapsed, only the main button can be hit, and none if the list is empty.
        int shown = expanded ? buttonDatas.size() : Math.min(1, buttonDatas.size());
        for (int i = shown - 1; i >= 0; i--) {
            PointF c = getButtonCenter(i);
            float r = (i == 0 ? mainButtonSizePx : subButtonSizePx) / 2f;
            // A point counts as on a button when its squared distance from the centre is within
            // the squared radius, which avoids a square root.
            if ((x - c.x) * (x - c.x) + (y - c.y) * (y - c.y) <= r * r) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = hit(event.getX(), event.getY());
                // Returning false on a miss lets the touch go to views underneath.
                return pressedIndex >= 0;
            case MotionEvent.ACTION_UP:
                int index = hit(event.getX(), event.getY());
                // A tap needs down and up on the same button, so dragging off a button cancels it.
                if (index >= 0 && index == pressedIndex) onButtonTapped(index);
                pressedIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                return true;
        }
        // Moves and other actions are consumed only while a press started on a button.
        return pressedIndex >= 0;
    }

    private void onButtonTapped(int index) {
        // The main button toggles the menu. Any sub button tap leaves the menu collapsed.
        expanded = index == 0 && !expanded;
        invalidate();
        if (listener == null) return;
        if (expanded) listener.onExpand();
        else listener.onCollapse();
        // A sub button tap reports onCollapse first and then its index, which counts from 1 for
        // the first sub button.
        if (index > 0) listener.onButtonClicked(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same shown count as in hit keeps drawing and hit-testing in step.
        int shown = expanded ? buttonDatas.size() : Math.min(1, buttonDatas.size());
        for (int i = shown - 1; i >= 0; i--) {
            ButtonData data = buttonDatas.get(i);
            PointF c = getButtonCenter(i);
            float r = (i == 0 ? mainButtonSizePx : subButtonSizePx) / 2f;
            paint.setColor(data.getBackgroundColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            Drawable icon = data.getIcon();
            if (data.isIconButton() && icon != null) {
                // The icon is drawn in a square inset from the circle's edge by its padding in dp.
                float inner = r - dp2px(getContext(), data.getIconPaddingDp());
                icon.setBounds((int) (c.x - inner), (int) (c.y - inner), (int) (c.x + inner), (int) (c.y + inner));
                icon.draw(canvas);
            } else {
                paint.setColor(i == 0 ? mainButtonTextColor : subButtonTextColor);
                paint.setTextSize(i == 0 ? mainButtonTextSize : subButtonTextSize);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent centres the text vertically
                // on the button's centre.
                canvas.drawText(data.getText(), c.x, c.y - (fm.ascent + fm.descent) / 2, paint);
            }
        }
    }
}
