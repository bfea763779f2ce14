/*
 * Shows a bottom sheet dialog listing eleven tuning keys, each with a CenterSeekBar whose value is
 * loaded from and written back to SpUtils string preferences. onCreate sizes the window, then
 * setContentView(int) inflates the layout, fills the parallel key and value lists through initData
 * and hands them to the row adapter. show slides the content up, and dismiss slides it down and
 * closes the window only after that animation ends. showDialog keeps one static instance and
 * reuses it while the caller's context matches. Each row saves its progress when a drag ends,
 * which keeps the lists and preferences in step.
 */
package com.lanlaren.asv;

import agc.Agc;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaren.Log;
import com.lanlaren.R$id;
import com.lanlaren.R$layout;
import com.lanlaren.R$style;
import com.lanlaren.Res;
import com.lanlaren.util.SpUtils;
import com.lanlaren.widget.CenterSeekBar;

import java.util.ArrayList;

public class AgcSeekbarDialog extends Dialog {

    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private static final int mAnimationDuration = 200;
    private View mContentView;    //动画执行对象
    private OnBottomSheetShowListener mOnBottomSheetShowListener;
    /**
     * True only during the slide-out, so dismiss ignores repeated taps instead of starting a
     * second animation.
     */
    private boolean mIsAnimating = false;   //是否正在执行动画

    /**
     * key and value are parallel lists: value.get(i) is the stored number for key.get(i).
     */
    RecyclerView listview;
    ArrayList key = new ArrayList();
    ArrayList value = new ArrayList();

    /**
     * The adapter holds these same list objects, so initData's additions and each row's set calls
     * are seen on both sides.
     */
    MyAdapter myAdapter = new MyAdapter(key, value);

    /**
     * Shared instance for showDialog. dismiss clears it as soon as the slide-out starts, so the
     * next showDialog builds a fresh dialog.
     */
    private static AgcSeekbarDialog mSeekbarDialog;

    public AgcSeekbarDialog(Context context) {
        super(context, R$style.AppTheme_BottomSheet);
    }

    /**
     * 对话框向下执行动画，实现点击按钮关闭
     */
    private void animateDown() {
        if (mContentView == null) {
            return;
        }

        // Moves the content from its resting place down by its own full height (Y to 1f of
        // RELATIVE_TO_SELF) while fading it out.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // fillAfter holds the final off-screen, transparent state, so the view does not snap back
        // before the window closes.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posting defers the real close until after this callback returns. Calling
                // super.dismiss bypasses the override, which would otherwise start another
                // slide-out.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception from closing the window is swallowed.
                            AgcSeekbarDialog.super.dismiss();
                        } catch (Exception ex) {
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animationSet);
    }

    /**
     * 对话框向上执行动画
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // Reverse of animateDown: the content starts one full height below and slides to rest
        // while fading in. There is no listener, so mIsAnimating stays false and a dismiss during
        // the slide-in is accepted.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        animateDown();
        // Cleared immediately, even though the window stays up until the slide-out finishes.
        mSeekbarDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // The width is the smaller of the two DisplayHelper sizes. For example, sizes of 1080 and
        // 2400 give a width of 1080.
        lp.width = Math.min(DisplayHelper.getScreenWidth(getContext()), DisplayHelper.getScreenHeight(getContext()));
        getWindow().setAttributes(lp);
        // Attributes are set a second time with full opacity and a dim amount of 0, so the screen
        // behind is not darkened.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        attributes.dimAmount = 0.0f;   //背景黑暗度
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        // This goes through the setContentView(int) override below, which also builds the list.
        setContentView(Res.layout.agc_seekbar_dialog);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the XML root's layout params are not applied. The view
        // becomes mContentView, the target of both animations.
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        this.mContentView = view;
        super.setContentView(view);
        // initData fills the lists before setData calls notifyDataSetChanged, so the first layout
        // shows all eleven rows.
        initData();
        listview = findViewById(Res.id.rv_list);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(myAdapter);
        myAdapter.setData(key, value);
        View select_cancel = findViewById(Res.id.agc_cancel);
        View select_save = findViewById(Res.id.agc_save);
        select_cancel.setOnClickListener((b) -> dismiss());
        // Save closes the sheet and then calls the listener. Each row already wrote its value when
        // its drag ended, so nothing is stored here.
        select_save.setOnClickListener((b) -> {
            dismiss();
            if (mOnBottomSheetShowListener != null) {
                mOnBottomSheetShowListener.onSave();
            }
        });
    }

    /**
     * Appends the eleven keys in a fixed order, which matters because the adapter's scope02
     * selects rows by position. It then parses each stored string, defaulting to "0.0". A stored
     * string that is not a number makes parseDouble throw NumberFormatException.
     */
    private void initData() {
        key.add("lib_sharpness_a_key");
        key.add("lib_sharpness_b_key");
        key.add("lib_chroma_a_key");
        key.add("lib_chroma_b_key");
        key.add("lib_denoise_key");
        key.add("lib_spatial_a_key");
        key.add("lib_spatial_b_key");
        key.add("lib_luma_a_key");
        key.add("lib_luma_b_key");
        key.add("lib_temporal_a_key");
        key.add("lib_temporal_b_key");
        for (int i = 0; i < key.size(); i++) {
            value.add(Double.parseDouble(SpUtils.getInstace(getContext()).getString((String) key.get(i), "0.0")));
        }
    }

    @Override
    public void setContentView(View view) {
        // The other overloads only record the view as the animation target and do not build the
        // list.
        this.mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mContentView = view;
        super.setContentView(view, params);
    }

    public void setOnBottomSheetShowListener(OnBottomSheetShowListener mOnBottomSheetShowListener) {
        this.mOnBottomSheetShowListener = mOnBottomSheetShowListener;
    }

    @Override
    public void show() {
        super.show();
        // The slide-in starts only after the window has been shown.
        animateUp();
    }

    /**
     * Reuses the shared dialog of the same screen and shows it only when it is not already visible.
     * The save listener installed here does nothing.
     */
    public static void showDialog(Context context) {
        // A themed Dialog wraps the given context, so its base context is compared with the
        // caller's. A different context gets a new dialog.
        if (mSeekbarDialog == null || ((ContextWrapper) mSeekbarDialog.getContext()).getBaseContext() != context) {
            mSeekbarDialog = new AgcSeekbarDialog(context);
            mSeekbarDialog.setOnBottomSheetShowListener(() -> {

            });
        }
        if (!mSeekbarDialog.isShowing()) {
            mSeekbarDialog.show();
        }
    }

    public interface OnBottomSheetShowListener {
        void onSave();
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * Rows at these positions get the 2.0/0.0 setProgress arguments. With initData's order,
         * these are the five "_a" keys: sharpness, chroma, spatial, luma and temporal.
         */
        int[] scope02 = new int[]{0, 2, 5, 7, 9};
        private ArrayList<String> nameList;
        private ArrayList<Double> valueList;

        public MyAdapter(ArrayList<String> nameList, ArrayList<Double> valueList) {
            this.nameList = nameList;
            this.valueList = valueList;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // reuses one row's holder at another position.
            return position;
        }

        @Override
        public int getItemCount() {
            return nameList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both branches bind the stored number, and a 0.0 entry is passed as the literal 0.0.
            if (valueList.get(position) == 0.0) {
                holder.bind(0.0, position);
            } else {
                holder.bind(valueList.get(position), position);
            }
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the parent's layout params apply, while RecyclerView does
            // the attaching itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R$layout.agc_seekbar_item, parent, false));
        }

        public void setData(ArrayList<String> nameList, ArrayList<Double> valueList) {
            this.nameList = nameList;
            this.valueList = valueList;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private CenterSeekBar centerSeekBar;
            private TextView tvValue;
            private TextView tvValueHint;
            private TextView tvThumb;
            private int initLeft;

            public ViewHolder(View itemView) {
                super(itemView);
                centerSeekBar = itemView.findViewById(R$id.agc_csb);
                tvValue = itemView.findViewById(R$id.tv_value);
                tvThumb = itemView.findViewById(R$id.tv_thumb_hint);
                tvValueHint = itemView.findViewById(R$id.tv_value_hint);
            }


            /**
             * Chooses the seek bar's setProgress arguments by row. For example, position 5
             * (lib_spatial_a_key) is in scope02 and gets 2.0 and 0.0, while position 4
             * (lib_denoise_key) gets 3.0 and -3.0. It then labels the row and replaces its
             * listener with one that captures this position.
             */
            public void bind(double progress, int position) {
                boolean enabled = false;
                for (int i = 0; i < scope02.length; i++) {
                    if (scope02[i] == position) {
                        enabled = true;
                        break;
                    }
                }
                if (enabled) {
                    centerSeekBar.setProgress(progress, 2.0, 0.0);
                } else {
                    centerSeekBar.setProgress(progress, 3.0, -3.0);
                }
                tvValueHint.setText(nameList.get(position));
                centerSeekBar.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(CenterSeekBar seekBar, double progress, boolean fromUser) {
                        // The text shows Agc.patchValueCorrect's result for this key and progress,
                        // while onStopTrackingTouch saves the raw progress.
                        float value = Agc.patchValueCorrect(nameList.get(position), (float) seekBar.getProgress());
                        tvValue.setText(value + "");

                        //让 tvThumb 水平居中显示在滑块上方
                        int newX = seekBar.getMThumb().getBounds().right - Math.abs(seekBar.getLeft());
                        // The label keeps its current vertical position and moves only sideways.
                        int newY = tvThumb.getTop();
                        tvThumb.setText(value + "");
                        Log.d("newX", "newX--->" + seekBar.getMThumb().getBounds().right + "-->" +
                                Math.abs(seekBar.getLeft())
                                + "---->" + seekBar.getMThumb().getBounds().right + "-->" + seekBar.getMThumb().getBounds().left + "---->" +
                                (newX - (seekBar.getMThumb().getBounds().right - seekBar.getMThumb().getBounds().left) * 0.5));
                        float newx = (float) (newX - (seekBar.getMThumb().getBounds().right - seekBar.getMThumb().getBounds().left) * 0.5 - tvThumb.getWidth() * 0.5);
                        tvThumb.setX(newx);
                        tvThumb.setY(newY);
                        Log.d("tvThumb--x", "x:" + tvThumb.getX() + "----y:" + tvThumb.getY());
                    }

                    @Override
                    public void onStartTrackingTouch(CenterSeekBar seekBar) {
                        // During a drag, the floating label replaces the value and key labels, and
                        // onStopTrackingTouch swaps them back.
                        tvValue.setVisibility(View.INVISIBLE);
                        tvValueHint.setVisibility(View.INVISIBLE);
                        tvThumb.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStopTrackingTouch(CenterSeekBar seekBar) {
                        tvValue.setVisibility(View.VISIBLE);
                        tvValueHint.setVisibility(View.VISIBLE);
                        tvThumb.setVisibility(View.INVISIBLE);
                        // Saved as a string only when the drag ends, in the form initData reads
                        // back with parseDouble, and kept for the row's next bind.
                        SpUtils.getInstace(getContext()).save(nameList.get(position), seekBar.getProgress() + "");
                        // Updates the shared list too, so a rebind after scrolling shows the new
                        // value without reading preferences again.
                        valueList.set(position, seekBar.getProgress());
                    }
                });
            }
        }
    }
}
