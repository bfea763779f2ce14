/*
 * Shows a small centred line of text that any code can replace through the static show method. The
 * view attached most recently becomes the target, and on detach it clears itself only if no newer
 * view has taken over.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlaren.AdvancedSettings;

public class InfoView extends FrameLayout {
    private TextView textView;
    private static InfoView defaultView = null;

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextView(context);
        // Visibility is decided once, at construction, from the advanced setting; changing the
        // setting later does not show or hide an existing view.
        setVisibility(AdvancedSettings.isShowAFData()>0?VISIBLE:GONE);
    }

    private void addTextView(Context context) {
        textView = new TextView(context);
        textView.setTextSize(12);
        // A radius of 10 with no offset draws an even gray glow around the text.
        textView.setShadowLayer(10, 0, 0, Color.GRAY);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textView, layoutParams);
    }

    private void _show(final String text) {
        // Posting to the main looper lets show be called from any thread while the text change
        // still happens on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
           public void run() {
             if (textView!=null){
                 textView.setText(text);
             }
           }
        });
    }
    public static void show(String text) {
      defaultView._show(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        defaultView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (defaultView == this) {
            defaultView = null;
        }
    }
}
