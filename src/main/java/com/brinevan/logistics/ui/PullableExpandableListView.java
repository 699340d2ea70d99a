/*
 * ExpandableListView that tells a PullToRefreshLayout whether its content sits at the top edge or
 * the bottom edge.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可下拉/上拉的 ExpandableListView，配合 {@link PullToRefreshLayout} 使用。
 */
public class PullableExpandableListView extends ExpandableListView implements Pullable {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An empty list allows both pulls, so an empty screen can still be refreshed or loaded.
        if (getCount() == 0) {
            return true;
        }
        // At the top only while position 0 is shown and its top edge is not above the view.
        // Example: a top of 0 allows the pull, and a top of -5 does not.
        return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() == (getCount() - 1)) {
            // Child indexes count from the first visible position. Example: first 10 and last 15
            // make the last row child 5.
            android.view.View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            // The last row's bottom must lie within the measured height, so a row cut off at the
            // bottom blocks the pull.
            return last != null && last.getBottom() <= getMeasuredHeight();
        }
        return false;
    }
}
