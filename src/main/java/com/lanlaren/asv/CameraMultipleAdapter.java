/*
 * Supplies square item views for a list of CameraMultipleModel entries, each drawn as a text label
 * or an image according to its type. getView reuses the holder stored in a recycled view's tag,
 * sizes the cell to the parent's width on both sides, and marks it selected when the model's index
 * equals selectedIndex. selectedIndex starts from Lens.getAuxKey() and changes only through
 * setOnClickItem, which redraws every cell.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Globals;
import com.Utils.Lens;
import com.lanlaren.Res;
import com.lanlaren.Toast;

import java.util.ArrayList;

class CameraMultipleAdapter extends BaseAdapter {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private ArrayList<CameraMultipleModel> mList;
    private Context mContext;
    /**
     * The model index of the highlighted item, not its list position.
     */
    private int selectedIndex;
    private static final String CAMERA_INDEX = "camera_index";
    /**
     * When true, text cells use 11sp text.
     */
    private boolean compact = false;

    public CameraMultipleAdapter(ArrayList<CameraMultipleModel> list, boolean compact, Context context) {
        this.mList = list;
        this.mContext = context;
        this.compact = compact;
        selectedIndex = Lens.getAuxKey();
    }

    @Override
    public int getCount() {
        // A null list reports zero items.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        // The model's type must be TYPE_TEXT or TYPE_IMAGE, matching the two types reported by
        // getViewTypeCount.
        return mList.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The parent's width at bind time is used for both the width and height of every cell,
        // making each cell square.
        int parentWidth = viewGroup.getWidth();
        TextViewHolder textHolder = null;
        ImageViewHolder imageHolder = null;
        if (view == null) {
            switch (getItemViewType(i)) {
                case TYPE_TEXT:
                    // Inflated without a parent, so layout params are set explicitly on the next
                    // line.
                    view = LayoutInflater.from(mContext).inflate(Res.layout.agc_item_style_text, null);
                    view.setLayoutParams(new ViewGroup.LayoutParams(parentWidth, parentWidth));
                    textHolder = new TextViewHolder(view);
                    if (compact) {
                        // setTextSize(float) is in sp. It is set only at inflation, because
                        // compact is fixed for the adapter's lifetime.
                        textHolder.textView.setTextSize(11);
                    }
                    view.setTag(textHolder);
                    break;
                case TYPE_IMAGE:
                    view = LayoutInflater.from(mContext).inflate(Res.layout.agc_item_style_image, null);
                    view.setLayoutParams(new ViewGroup.LayoutParams(parentWidth, parentWidth));
                    imageHolder = new ImageViewHolder(view);
                    view.setTag(imageHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (getItemViewType(i)) {
                case TYPE_TEXT:
                    // Because there are two view types, the list hands back only a text cell for a
                    // text item, so the cast matches.
                    textHolder = (TextViewHolder) view.getTag();
                    // Re-applied because the parent's width may have changed since this cell was
                    // made.
                    view.setLayoutParams(new ViewGroup.LayoutParams(parentWidth, parentWidth));
                    break;
                case TYPE_IMAGE:
                    imageHolder = (ImageViewHolder) view.getTag();
                    view.setLayoutParams(new ViewGroup.LayoutParams(parentWidth, parentWidth));
                    break;
                default:
                    break;
            }
        }
        switch (getItemViewType(i)) {
            case TYPE_TEXT:
                textHolder.textView.setText(mList.get(i).text);
                // The highlight follows equality of the model's index with selectedIndex, not the
                // row position.
                textHolder.textView.setSelected(mList.get(i).index == selectedIndex);
                break;
            case TYPE_IMAGE:
                imageHolder.imageView.setImageResource(mList.get(i).drawableRes);
                imageHolder.imageView.setSelected(mList.get(i).index == selectedIndex);
                break;
            default:
        }

        return view;
    }

    static class TextViewHolder {
        TextView textView;

        public TextViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            // Looked up by the view tag "agc_tv" rather than an id, so the layout must tag its
            // view that way.
            textView = view.findViewWithTag("agc_tv");
        }
    }

    static class ImageViewHolder {
        ImageView imageView;

        public ImageViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            imageView = view.findViewWithTag("agc_iv");
        }
    }

    /**
     * Returns true only when the selection changed. It refuses with a toast while
     * AGC.sHdr_process > 0 and ignores selecting the current index again.
     */
    public boolean setOnClickItem(int index) {
        if (unnamed.AGC.sHdr_process > 0) {
            Toast.show("d","HDR Processing");
            return false;
        }
        // Tapping the current selection again returns false without redrawing.
        if (selectedIndex == index) {
            return false;
        }
        this.selectedIndex = index;
        // Redraws every cell so the old highlight clears and the new one appears.
        notifyDataSetChanged();
        return true;
    }
}
