package com.brinevan.logistics.ui;

/**
 * 可被 {@link PullToRefreshLayout} 下拉/上拉的内容视图。
 */
public interface Pullable {
    /** 内容已在顶部，可以下拉刷新 */
    boolean canPullDown();

    /** 内容已在底部，可以上拉加载 */
    boolean canPullUp();
}
