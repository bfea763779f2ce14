/*
 * A bottom-anchored dialog holding a horizontal row of five shadow presets, a ruler and a center
 * seek bar. showDialog keeps one static instance and replaces it when the caller's context differs
 * from the one it was built with. show plays a slide-up with fade-in, and dismiss plays the
 * reverse and then posts the real dismiss. setContentView inflates the layout, builds the preset
 * list, selects its middle entry and wires the listeners: picking a preset updates the adapter,
 * loads it into the ruler and centers it in the list, while ruler changes flow back into the
 * adapter's selected item. The seek bar only drives the value labels and a floating thumb label.
 */
package com.lanlaren.asv;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaren.Log;
import com.lanlaren.R;
import com.lanlaren.Res;
import com.lanlaren.widget.CenterSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:ShadowPopup
 */
public class ShadowPopup extends Dialog {

    /**
     * Milliseconds for both the show and the dismiss animations.
     */
    private static final int mAnimationDuration = 200;
    /**
     * Single shared popup; dismiss clears it so the next showDialog builds a new one.
     */
    private static ShadowPopup mShadowPopup;
    private View mContentView;
    /**
     * True only while the dismiss animation runs, so repeated dismiss calls during it are ignored.
     */
    private boolean mIsAnimating = false;
    private OnBottomSheetShowListener mOnBottomSheetShowListener;
    private ShadowAdapter mShadowAdapter;
    HorizontalListView listview;
    private int listviewWidth;
    LinearLayout linearLayout;
    CenterSeekBar centerSeekBar;
    TextView tvValue, tvValueHint,tvThumb;
    /**
     * X of the floating thumb label, captured once; every later placement of the label adds the
     * thumb offset to this value.
     */
    private int initLeft;

    public ShadowPopup(Context context) {
        super(context, R.style.AppTheme_BottomSheet);//弹出动画，底部显示
    }

    private void animateDown() {
        if (mContentView == null)
            return;

        // Moves the content down by its own full height while fading it out.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Keeps the content at its end position and transparency so it does not jump back before
        // the window closes.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismiss is posted instead of being called inside the animation
                // callback, and any exception it throws is swallowed.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ShadowPopup.super.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        });
        mContentView.startAnimation(animationSet);
    }

    private void animateUp() {
        if (mContentView == null)
            return;

        // Starts one full own height below its place and slides up into it.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    public static void showDialog(Context context) {
        // Reuses the existing popup of the same screen and calls show only when it is not already
        // visible. The save callback set here does nothing.
        if (null == mShadowPopup || ((ContextWrapper) mShadowPopup.getContext()).getBaseContext() != context) {
            // The check above uses getBaseContext because the dialog's own context wraps the
            // context passed to the constructor together with the theme.
            mShadowPopup = new ShadowPopup(context);
            mShadowPopup.setOnBottomSheetShowListener(new OnBottomSheetShowListener() {

                @Override
                public void onSave() {

                }
            });
        }
        if (!mShadowPopup.isShowing()) {
            mShadowPopup.show();
        }
    }

    @Override
    public void dismiss() {

        if (mIsAnimating)
            return;

        animateDown();
        // Cleared right away, so a showDialog call made during the slide-down creates a new popup
        // instead of reusing this closing one.
        mShadowPopup = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the decor padding so the content fills the window width set below.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        //dialog宽度取屏幕宽高中的较小值
        lp.width = Math.min(DisplayHelper.getScreenWidth(getContext()), DisplayHelper.getScreenHeight(getContext()));
        getWindow().setAttributes(lp);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = 1f;
        // No dimming behind the sheet.
        windowParams.dimAmount = 0.0f;
        getWindow().setAttributes(windowParams);
        setCanceledOnTouchOutside(true);
        setContentView(Res.layout.agc_dialog_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The inflated view is kept in mContentView because both animations run on it.
        super.setContentView(mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null));

        listview = findViewById(Res.id.agc_list_view);
        linearLayout = findViewById(Res.id.ll_content);
        centerSeekBar = findViewById(Res.id.agc_csb);
        tvValue = findViewById(Res.id.tv_value);
        tvValueHint = findViewById(Res.id.tv_value_hint);
        tvThumb = findViewById(Res.id.tv_thumb_hint);
        initLeft= (int) tvThumb.getX();
        listview.setCanScroll(false);
        List<ShadowModel> mList = new ArrayList<>();
        mList.add(new ShadowModel(R.drawable.agc_shadow1, false, 30, 0, 100));
        mList.add(new ShadowModel(R.drawable.agc_shadow2, false, 5, -10, 10));
        mList.add(new ShadowModel(R.drawable.agc_shadow3, false, 10, 0, 20));
        mList.add(new ShadowModel(R.drawable.agc_shadow4, false, 30, 0, 50));
        mList.add(new ShadowModel(R.drawable.agc_shadow5, false, 30, 0, 80));
        mShadowAdapter = new ShadowAdapter(getContext(), mList);

        listview.setAdapter(mShadowAdapter);

        centerSeekBar.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CenterSeekBar seekBar, double progress, boolean fromUser) {
                tvValue.setText((float) progress + "");
                // Thumb's right edge in the thumb drawable's bounds, minus the seek bar's own left
                // position.
                int right = seekBar.getMThumb().getBounds().right - seekBar.getLeft();
                int top= tvThumb.getTop();
                Log.d("onProgressChanged--progress","progress:"+progress+"----right:"+seekBar.getMThumb().getBounds().right+"-----left"+seekBar.getMThumb().getBounds().left);

                tvThumb.setText((float) progress + "");
                // Puts the label's left edge at the thumb's horizontal center, shifted by
                // initLeft. For example, initLeft 0, right 120 and a 40 px wide thumb give x = 120
                // - 20 = 100.
                tvThumb.setX((float) (initLeft+right-((seekBar.getMThumb().getBounds().right
                        -seekBar.getMThumb().getBounds().left)*0.5)));
                // Y is reset to the label's own layout top, so only x follows the thumb.
                tvThumb.setY(top);
                Log.d("tvThumb--x","x:"+tvThumb.getX()+"----y:"+tvThumb.getY());

            }

            @Override
            public void onStartTrackingTouch(CenterSeekBar seekBar) {
                // While dragging, the value row and its labels are hidden and only the floating
                // thumb label shows; onStopTrackingTouch reverses this.
                linearLayout.setVisibility(View.INVISIBLE);
                tvValue.setVisibility(View.INVISIBLE);
                tvValueHint.setVisibility(View.INVISIBLE);
               tvThumb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(CenterSeekBar seekBar) {
                linearLayout.setVisibility(View.VISIBLE);
                tvValue.setVisibility(View.VISIBLE);
                tvValueHint.setVisibility(View.VISIBLE);
                tvThumb.setVisibility(View.INVISIBLE);
            }
        });

        // Runs after the first layout, when the list width is known, and then unregisters itself
        // so it runs only once.
        listview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listviewWidth = listview.getWidth();
                Log.d("onGlobalLayout width=" + listviewWidth);
                // Centers the middle of the items, treating each item as 68 dp wide. With 5 items,
                // density 1 and a 300 px list, x = 5*68/2 - 150 = 20.
                listview.scrollTo(mList.size() * DisplayHelper.dp2px(getContext(), 68) / 2 - listviewWidth / 2, 0);
                listview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ShadowRulerView ruler = findViewById(Res.id.agc_agc_ruler);
        // Index 5 / 2 = 2, the third preset, is selected at start and loaded into the ruler.
        ShadowModel middle = mList.get(mList.size() / 2);
        middle.setSelected(true);
        ruler.setValue(middle);
        View cancelImageView = findViewById(Res.id.agc_cancel);
        View saveImageView = findViewById(Res.id.agc_save);
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Only a change of selection moves the ruler and scrolls the list.
            if (mShadowAdapter.onItemClick(position)) {
                ruler.setValue(mShadowAdapter.getItem(position));
                // Centers the tapped row in the list, using the width captured in onGlobalLayout,
                // which stays 0 until that listener has run.
                int viewCenterPosition = (int) view.getX() + view.getWidth() / 2;
                listview.scrollTo(viewCenterPosition - listviewWidth / 2, 0);
            }
        });
        ruler.setOnValueChangeListener(value -> {
            if (mShadowAdapter != null) {
                // Ruler changes go to whichever item the adapter holds as selected.
                mShadowAdapter.onValueChange(value);
            }
        });
        cancelImageView.setOnClickListener(v -> dismiss());
        saveImageView.setOnClickListener(v -> {
            // dismiss runs before onSave, and onSave still fires even when dismiss is ignored
            // during an animation.
            dismiss();
            if (mOnBottomSheetShowListener != null)
                mOnBottomSheetShowListener.onSave();
        });
    }

    @Override
    public void setContentView(View view) {
        // Kept in sync so the animations run on whatever view is set.
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public void setOnBottomSheetShowListener(OnBottomSheetShowListener mOnBottomSheetShowListener) {
        this.mOnBottomSheetShowListener = mOnBottomSheetShowListener;
    }

    @Override
    public void show() {
        super.show();
        // The slide-up starts only after super.show has attached the window.
        animateUp();
    }

    public interface OnBottomSheetShowListener {
        void onSave();
    }
}
