package com.lanlaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.lanlaren.util.AgcUtil;

/**
 * A checkable button that draws one icon, inset by iconPadding dp on every side. The icon is
 * drawn fully opaque while checked and faded while not.
 */
public class WatermarkButton extends CompoundButton {
    /** The icon's inset in dp. */
    public int iconPadding = 0;
    private Drawable icon;

    public WatermarkButton(Context context) {
        super(context);
    }

    public WatermarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatermarkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WatermarkButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) return;
        int pad = AgcUtil.dp2px(getContext(), iconPadding);
        icon.setBounds(pad, pad, getWidth() - pad, getHeight() - pad);
        icon.setAlpha(isChecked() ? 255 : 128);
        icon.draw(canvas);
    }
}
