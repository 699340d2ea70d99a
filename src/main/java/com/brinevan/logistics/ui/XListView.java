/*
 * A ListView with a text header for pull-to-refresh and a text footer for load-more, both added in
 * the constructor and both hidden at first. onTouchEvent tracks the raw Y of a press. While
 * position 0 is the first visible one and the finger is more than mThreshold below the press, the
 * header shows. Releasing past that distance sets mPullRefreshing and calls onRefresh. A footer
 * click, or an idle scroll that ends at the last row with the footer showing, goes through
 * startLoadMore. Callers clear the busy flags with stopRefresh and stopLoadMore.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 列表在顶部时下拉超过阈值并松手回调 onRefresh；开启上拉加载后，点击底部“加载更多”
 * 或滚动到最后一行时回调 onLoadMore。数据返回后调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private String mRefreshTime;
    /**
     * -1 means no press is being tracked. It is reset after every up or cancel, so a move without
     * a down is ignored.
     */
    private float mDownY = -1;
    /**
     * 60 dp in pixels: the downward drag distance that shows the header and, on release, triggers
     * a refresh.
     */
    private final float mThreshold;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(pad, pad, pad, pad);
        mHeaderView.setVisibility(View.GONE);
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(pad, pad, pad, pad);
        mFooterView.setText("查看更多");
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        // The list registers itself as ListView's scroll listener. setOnScrollListener is
        // overridden to only store the caller's listener, and onScroll and onScrollStateChanged
        // forward each event to it.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 开启/关闭上拉加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏底部“加载更多”
     */
    public void hideFoot() {
        mFooterView.setVisibility(View.GONE);
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    /**
     * Hides the header every time, even when no refresh was running.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderView.setVisibility(View.GONE);
    }

    /**
     * Restores the footer text only if a load was in progress. The footer's visibility is left
     * unchanged.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    private void startLoadMore() {
        // Returns silently when load-more is off, a load is pending or a refresh is running.
        // Repeated taps or scroll ends therefore send one onLoadMore until stopLoadMore is called.
        // A refresh, by contrast, checks only mPullRefreshing, so it can start during a load.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is measured on the screen, so the list's own scrolling during the drag
                // does not shift the measured distance.
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && ev.getRawY() - mDownY > mThreshold) {
                    mHeaderView.setVisibility(View.VISIBLE);
                    mHeaderView.setText(mRefreshTime == null ? "松开刷新数据" : "松开刷新数据\n最后更新:" + mRefreshTime);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Applies the same test as ACTION_MOVE to the release position. For example, a
                // press at 300 px and a release at 500 px with a threshold of 180 px give 200 >
                // 180, so onRefresh is called.
                if (mDownY >= 0 && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && ev.getRawY() - mDownY > mThreshold) {
                    mPullRefreshing = true;
                    mHeaderView.setText("正在刷新...");
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    mHeaderView.setVisibility(View.GONE);
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        // Every event still reaches ListView, so scrolling and item clicks work normally during a
        // pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer. The last visible position reaches getCount() -
        // 1 only when the footer row itself is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1
                && mFooterView.getVisibility() == View.VISIBLE) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
