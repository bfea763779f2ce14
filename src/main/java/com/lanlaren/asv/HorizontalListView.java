/*
 * A horizontal AdapterView that rebuilds all its children on every layout pass. onLayout asks the
 * adapter for each view with no recycled view, gives it the full height, and places the views side
 * by side from x = 0. Adapter changes reach it through a DataSetObserver that requests a new
 * layout. Touches go to a GestureDetector, which turns taps into item clicks and drags into
 * scrollBy calls that move the content without any bound.
 */
package com.lanlaren.asv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views laid out left to right, as tall as the view. A tap on a view
 * reports it to the item click listener; a drag scrolls the row unless scrolling is turned off.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private boolean canScroll = true;
    private final GestureDetector gestureDetector;
    /**
     * Both callbacks request a layout, and since onLayout rebuilds every child, any data change
     * redraws the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is required; otherwise the GestureDetector ignores
                // the rest of the gesture and no tap or scroll is seen.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children sit at their unscrolled place, so the tap is moved by the scroll.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // Child i is adapter position i, because onLayout adds the views in
                        // adapter order from 0 and adds no other children.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the content scrolls right
                // and shows the later items.
                if (canScroll)
                    scrollBy((int) distanceX, 0);
                return canScroll;
            }
        });
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so that its changes stop triggering layouts of this
        // view.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so there is never a selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout takes fresh views from the adapter.
        removeAllViewsInLayout();
        if (adapter == null)
            return;
        int x = 0;
        int height = bottom - top;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the convert view means the adapter builds a new view for each item
            // on each layout.
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null)
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // addViewInLayout with preventRequestLayout true adds the child without requesting
            // another layout from inside onLayout.
            addViewInLayout(child, -1, params, true);
            // The width spec is UNSPECIFIED so each child picks its own width; the height is
            // forced to the row's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Children are packed end to end. For example, widths 100 and 80 give spans 0 to 100
            // and 100 to 180.
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume, such as a scroll while canScroll is false, fall
        // back to the View's default handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
