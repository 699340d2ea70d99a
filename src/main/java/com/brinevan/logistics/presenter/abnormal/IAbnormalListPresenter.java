/*
 * Two void calls that fetch or refresh one error task's detail, keyed by the same boxed Long id.
 */
package com.brinevan.logistics.presenter.abnormal;

public interface IAbnormalListPresenter {
    void requestErrorTaskDetail(Long errorTaskId);

    void requestRefreshErrorTaskDetail(Long errorTaskId);
}
