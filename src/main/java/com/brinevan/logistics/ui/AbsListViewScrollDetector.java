/*
 * Turns AbsListView scroll callbacks into up and down calls for subclasses. onScroll compares the
 * first visible position with the one it saw last. When that position is unchanged, it compares
 * the top child's top edge with the stored value instead. Both stored values are updated on each
 * non-empty callback, so direction is judged against the previous callback.
 */
package com.brinevan.logistics.ui;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动方向检测：向上滚动回调 onScrollUp，向下滚动回调 onScrollDown。
 */
public abstract class AbsListViewScrollDetector implements AbsListView.OnScrollListener {

    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;
    private AbsListView mListView;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For an empty list nothing is tracked, and the stored values keep their old state.
        if (totalItemCount == 0) {
            return;
        }
        mListView = view;
        if (firstVisibleItem == mPreviousFirstVisibleItem) {
            int newScrollY = getTopItemScrollY();
            // Example: the top edge was 0 and is now -20, so 0 > -20 and onScrollUp runs. An
            // unchanged edge fires no callback.
            if (Math.abs(mLastScrollY - newScrollY) > 0) {
                if (mLastScrollY > newScrollY) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }
            mLastScrollY = newScrollY;
        } else {
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                onScrollUp();
            } else {
                onScrollDown();
            }
            mLastScrollY = getTopItemScrollY();
            mPreviousFirstVisibleItem = firstVisibleItem;
        }
    }

    /**
     * Returns the top of child 0 in list coordinates, or 0 while there is no list or no child yet.
     */
    private int getTopItemScrollY() {
        if (mListView == null || mListView.getChildAt(0) == null) {
            return 0;
        }
        View topChild = mListView.getChildAt(0);
        return topChild.getTop();
    }
}
