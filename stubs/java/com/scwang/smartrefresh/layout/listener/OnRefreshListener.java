// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    default void onRefresh(RefreshLayout refreshLayout) {
    }
}
