/*
 * Shows a circular progress ring in the theme's accent colour and lets any code drive the most
 * recently constructed ring through static methods. Every constructor records itself in a static
 * field, so a later instance replaces an earlier one as the target.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lanlaren.asv.CircleProgressView;
import com.lanlaren.util.AgcUtil;

public class HDRProgress extends CircleProgressView {
    private static HDRProgress instance;
    public HDRProgress(Context context) {
        super(context);
        init(context);
    }

    public HDRProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HDRProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        instance = this;
        setProgress(0f, false);
        setProgressColor(getColorAccent(context));
        setBackgroundCircleColor(0);
        setProgressWidth(AgcUtil.dp2px(context, 6));
    }

    /**
     * Does nothing until some ring has been constructed.
     */
    public static void setClickEnabled(boolean enabled){
        if (null!=instance){
            instance.setEnabled(enabled);
        }
    }
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts to the main looper so it may be called from any thread; the fraction is scaled to a
     * percentage and truncated by the int cast, so 0.425 becomes 42.
     */
    public static void updateProgress(float finalProgress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null!=instance) instance.setProgress((int)(finalProgress*100), false);
            }
        });
    }

    public int getColorAccent(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }
}
