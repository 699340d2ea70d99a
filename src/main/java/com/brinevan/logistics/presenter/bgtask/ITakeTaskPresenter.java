/*
 * One void call that sends a confirm-loading request.
 */
package com.brinevan.logistics.presenter.bgtask;

import com.brinevan.bsul.bean.request.bgtask.ReqConfirmLoad;

public interface ITakeTaskPresenter {
    void requestConfirmLoading(ReqConfirmLoad args);
}
