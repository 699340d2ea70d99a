/*
 * Declares one void query for integral records, driven by a ReqIntegralRecord request.
 */
package com.brinevan.logistics.presenter.user.member;

import com.brinevan.bsul.bean.request.user.member.ReqIntegralRecord;

public interface IIntegralRecordPresenter {

    void queryIntegralRecord(ReqIntegralRecord request);
}
