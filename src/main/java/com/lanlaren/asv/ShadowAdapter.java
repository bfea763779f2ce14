/*
 * Adapter that draws ShadowModel items as a thumbnail with a circular progress ring and tracks the
 * one selected item in selectIndex. Binding a selected row and clicking a row both update
 * selectIndex. resetSelect then makes every item's selected flag match it, and onValueChange
 * writes a new progress into that item before refreshing. Once onValueChange has run, ring updates
 * stop animating for the rest of the adapter's life.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlaren.Res;

import java.util.List;

class ShadowAdapter extends CommonAdapter<ShadowModel> {
    private int selectIndex = 0;
    /**
     * Set to false on the first value change and never set back, so only earlier redraws animate
     * the ring.
     */
    private boolean showAnimation = true;

    public ShadowAdapter(Context context, List<ShadowModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShadowModel model = getItem(position);
        // A new row is inflated on every call instead of reusing convertView, so each row is built
        // from scratch.
        convertView = View.inflate(mContext, Res.layout.agc_asv_shadow_list_item, null);
        View llRoot = convertView.findViewById(Res.id.agc_root);
        ImageView iv_thumb = convertView.findViewById(Res.id.agc_iv_thumb);
        TextView tv_thumb = convertView.findViewById(Res.id.agc_tv_thumb);
        CircleProgressView circleView = convertView.findViewById(Res.id.circle_view);
        if (model.isSelected()) {
            // Binding syncs selectIndex from the model, so an item flagged selected from outside
            // becomes the target of onValueChange once it is drawn.
            selectIndex = position;
            circleView.setProgress(model.getProcess100Per(), showAnimation);
            // The image shows while the value is at its initial setting; otherwise the numeric
            // text replaces it.
            iv_thumb.setVisibility(model.isInitValue() ? View.VISIBLE : View.GONE);
            tv_thumb.setVisibility(model.isInitValue() ? View.GONE : View.VISIBLE);
            tv_thumb.setText(String.valueOf(model.getProcess()));
        } else {
            circleView.setProgress(0f, showAnimation);
        }
        iv_thumb.setImageResource(model.getDrawableRes());
        return convertView;
    }

    /**
     * 点击列表
     *
     * @param position
     * @return true:选中状态改变
     */
    public boolean onItemClick(int position) {

        // Clicking the row that is already selected returns false, so the caller skips moving the
        // ruler and scrolling.
        if (position != selectIndex) {
            selectIndex = position;
            resetSelect();
            return true;
        }
        return false;
    }

    /**
     * 改变进度
     *
     * @param value
     */
    public void onValueChange(float value) {
        showAnimation = false;
        mList.get(selectIndex).setProcess(value);
        notifyDataSetChanged();
    }

    /**
     * 重置选中状态
     */
    void resetSelect() {
        // Exactly one item ends up selected, even if several were flagged before.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(i == selectIndex);
        }
        notifyDataSetChanged();
    }
}
