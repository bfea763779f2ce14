/*
 * A button that shrinks to half its size in a 100 ms animation while pressed and grows back when
 * the touch ends or is cancelled. The touch listener only adds this animation and then passes each
 * event to the view's own onTouchEvent, so clicks still work, and each click calls
 * AgcSeekbarDialog.showDialog with the view's context.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Description:自定义缩放图片
 */
public class ScaleImageView extends ImageButton {
    /**
     * Static, so every instance shares it; 0.5 halves both width and height while pressed.
     */
    private static float scaleValue = .5f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(100)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        animate().scaleX(1).scaleY(1).setDuration(100).start();
                        break;
                }

                // Calling onTouchEvent and returning its result keeps the normal press and click
                // handling, which is what triggers the click listener set below.
                return onTouchEvent(event);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AgcSeekbarDialog.showDialog(getContext());
            }
        });

    }
}
