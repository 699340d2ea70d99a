/*
 * Declares two void requests, check-finish and check-fail, and both take the same ReqChangeOrder
 * type.
 */
package com.brinevan.logistics.presenter.oilandgas;

import com.brinevan.bsul.bean.request.oilandgas.ReqChangeOrder;

public interface IRepairOrderDetailPresenter {
    void requestCheckFinish(ReqChangeOrder params);

    void requestCheckFail(ReqChangeOrder params);
}
