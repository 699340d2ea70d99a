/*
 * Vertical LinearLayout that watches every touch it dispatches and drives a small public state
 * machine for pull-to-refresh and pull-to-load. On each move it measures the vertical distance
 * from the down point. If that distance passes a 60dp threshold in a direction the first Pullable
 * child allows, it arms RELEASE_TO_REFRESH or RELEASE_TO_LOAD. On release, an armed state becomes
 * REFRESHING or LOADING and the listener is called. The busy state lasts until refreshFinish
 * resets it to INIT, and every touch is still passed on to the children.
 */
package com.brinevan.logistics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器。内容子视图实现 {@link Pullable}：
 * 在顶部下拉超过阈值松手进入 REFRESHING 并回调 onRefresh；
 * 在底部上拉超过阈值松手进入 LOADING 并回调 onLoadMore。
 * 调用方数据返回后调用 {@link #refreshFinish(int)} 回到 INIT。
 */
public class PullToRefreshLayout extends LinearLayout {

    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /** 当前状态，调用方直接读取 */
    public int state = INIT;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private float mDownY;
    /**
     * Pull distance in pixels, fixed at construction from 60dp and the display density.
     */
    private final float mThreshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Example: at density 3.0 the threshold is 180 pixels.
        mThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the first child that implements Pullable and is looked up again on every touch; null
     * means moves change no state.
     */
    private Pullable findPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = findPullable();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down only records the start point and does not reset the state, so a busy state
                // survives new touches.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored in REFRESHING, LOADING or DONE, so a second pull cannot start
                // another callback until refreshFinish runs.
                if (pullable != null && (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD)) {
                    // A positive dy is a downward pull. Example: with a 180-pixel threshold, a
                    // finger 200 pixels below its down point arms refresh if the content is at the
                    // top. A finger 200 pixels above it arms load if the content is at the bottom.
                    // Anything shorter returns to INIT.
                    float dy = ev.getY() - mDownY;
                    if (dy > mThreshold && pullable.canPullDown()) {
                        state = RELEASE_TO_REFRESH;
                    } else if (-dy > mThreshold && pullable.canPullUp()) {
                        state = RELEASE_TO_LOAD;
                    } else {
                        state = INIT;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing in INIT, or in a busy state, changes nothing and calls no listener.
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    if (mListener != null) {
                        // The state is already REFRESHING when the listener runs, so the listener
                        // can read it.
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    state = LOADING;
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 刷新或加载结束
     *
     * @param refreshResult SUCCEED(0) 或 FAIL(1)
     */
    public void refreshFinish(int refreshResult) {
        // Any result value returns the layout to INIT, so later moves can arm a new pull.
        state = INIT;
    }
}
