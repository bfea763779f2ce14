/*
 * Replaces the bottom-bar camera switch with a button that runs in one of two modes, fixed at
 * construction. In the original mode a click flips to the opposite-facing lens and then restarts
 * or re-patches the app. Otherwise the button shows a zoom label or a flip icon, and a click opens
 * a lens popup whose choice updates that display. Click listeners set by callers are only stored
 * and are called from the internal one, and a long press opens the noise-model settings for the
 * current lens.
 */
package com.lanlaren.asv;

import agc.Agc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.Globals;
import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.Camera;
import com.lanlaren.Patch;
import com.lanlaren.Res;
import com.lanlaren.util.AgcUtil;
import com.lanlaren.widget.OptionButton;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;

import java.util.ArrayList;

public class CameraSwitchButton extends com.google.android.apps.camera.bottombar.CameraSwitchButton implements View.OnLongClickListener {
    private String text;
    private float size;
    private float baseLineY;
    private Paint paint;
    private OnClickListener outOnClickListener;
    private boolean isOriginalSwitch;

    public CameraSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = "";
        size = 0f;
        baseLineY = 0f;
        isOriginalSwitch = false;
        // Original mode is chosen when Agc.useOriginalSwitch is true or the lens list already sits
        // in the viewfinder; it never changes afterwards.
        isOriginalSwitch = Agc.useOriginalSwitch() || CameraSwitchView.showInViewFinder();

        if (!isOriginalSwitch)
            init(context);
        else
            super.setOnClickListener(switchClickListener);

        setLongClickable(true);
        setOnLongClickListener(this);
    }

    private void setBackground(Context context, String res) {
        Resources resources = getResources();
        setBackground(context.getDrawable(resources.getIdentifier(res, "drawable", context.getPackageName())));
    }

    private void setImageDrawable(Context context, String res) {
        Resources resources = getResources();
        setImageDrawable(context.getDrawable(resources.getIdentifier(res, "drawable", context.getPackageName())));
    }

    public void init(Context context) {
        size = AgcUtil.dp2px(context, 56);

        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTextSize(AgcUtil.dp2sp(context, 18));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically in the 56 dp square. Font top is negative and bottom is
        // positive, so with size 168, top -50 and bottom 13 the baseline is 84 + 25 - 6.5 = 102.5,
        // kept as 102.
        baseLineY = (int) (size / 2 - fm.top / 2 - fm.bottom / 2);
        setBackground(context, "agc_multiple_button_bg");
        // Registered through super, since this class's setOnClickListener only stores its
        // argument.
        super.setOnClickListener(switchClickListener);

        Camera camera = Lens.getCurrentCamera();
        if (camera != null) {

            if (!camera.isFront()) {
                // A back lens shows only text, its zoom scale followed by x, which onDraw paints.
                text = camera.getZoomScale() + "x";
                setImageDrawable(null);
            } else
                setImageDrawable(context, "front_back_switch_button_animation");
        }
    }

    /**
     * Refreshes the icon from the current facing: the flip animation for front, and no image for
     * back so the text shows. It does nothing in original mode.
     */
    public void onCouple() {
        if (isOriginalSwitch)
            return;

        if (!Lens.isFront())
            setImageDrawable(null);
        else
            setImageDrawable(getContext(), "front_back_switch_button_animation");
    }

    public void onDecouple() {
        if (isOriginalSwitch)
            return;

        if (!Lens.isFront())
            setImageDrawable(null);
        else
            setImageDrawable(getContext(), "front_back_switch_button_animation");
    }

    private ArrayList<CameraMultipleModel> list;
    private OnClickListener switchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isOriginalSwitch) {
                // The caller's listener runs first, so it still sees the old aux key.
                if (outOnClickListener != null)
                    outOnClickListener.onClick(CameraSwitchButton.this);

                Camera current = Lens.getCamera(Lens.getAuxKey());
                if (current != null) {
                    // From a front lens this picks the back camera ID, otherwise the front one,
                    // then maps that ID to its aux key.
                    int cameraID = current.isFront() ? Lens.getBackCameraID() : Lens.getFrontCameraID();
                    Lens.setAuxKey(Lens.getAuxKey(cameraID));
                }

                // With restart preference 1 the app restarts, passing true when the new lens is
                // front, that is when the old one was absent or back; otherwise the patches are
                // reapplied.
                if (Pref.MenuValue("pref_switch_front_restart_key") == 1)
                    Globals.onRestart(current == null || !current.isFront());
                else
                    Patch.patchAll();

                return;
            }

            MultiplePopupWindow.showUp(CameraSwitchButton.this, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CameraMultipleModel item = (CameraMultipleModel) parent.getAdapter().getItem(position);
                    // Type 1 shows the item's icon and no text, while other types show its label;
                    // invalidate makes onDraw paint the change.
                    if (item.type == 1) {
                        setImageDrawable(view.getContext(), String.valueOf(item.drawableRes));
                        text = "";

                    } else {
                        setImageDrawable(null);
                        text = item.text;
                    }
                    invalidate();

                    // Only a choice of a front lens is passed on to the caller's listener.
                    boolean isFrontLens = item.camera != null && item.camera.isFront();
                    if (isFrontLens && outOnClickListener != null)
                        outOnClickListener.onClick(CameraSwitchButton.this);
                }
            });

        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Text is centred at half the 56 dp width; in original mode paint was never created.
        if (!isOriginalSwitch)
            canvas.drawText(text, size / 2, baseLineY, paint);
    }

    @Override
    public boolean onLongClick(View v) {
        OptionButton.vibrate(v.getContext());
        // Opens settings on the noise-model page for the lens given by the current aux key, sent
        // as a string.
        final Intent intent = new Intent(getContext(), CameraSettingsActivity.class);
        intent.putExtra("pref_screen_is_first", true);
        intent.putExtra("pref_screen_title", Res.getString("noise_model_title"));
        intent.putExtra("pref_screen_extra", "noise_model_screen");
        intent.putExtra("pref_lens_id", "" + Lens.getAuxKey());
        getContext().startActivity(intent);
        // Consumes the long press, so its release is no click.
        return true;
    }

    @Override
    public void setFrontFacing(boolean frontFacing) {
        super.setFrontFacing(frontFacing);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stored; the real click listener stays switchClickListener, which forwards to this
        // one.
        outOnClickListener = l;
    }
}
