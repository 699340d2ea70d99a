/*
 * Declares one void call that submits an abnormal-task appeal request.
 */
package com.brinevan.logistics.presenter.abnormal;

import com.brinevan.bsul.bean.request.waybill.ReqAbnormalAppeal;

public interface IAbnormalAppealPresenter {
    void requestCommitAppeal(ReqAbnormalAppeal reqAbnormalAppeal);
}
