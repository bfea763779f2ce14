/*
 * Holds a context and a list for adapter subclasses, and supplies count, item and id from that
 * list, leaving only getView to them.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list that subclasses bind in getView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    public Context mContext;
    public List<T> mList;

    public CommonAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // The position must lie in 0 to getCount() minus 1.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }
}
