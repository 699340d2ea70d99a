/*
 * Declares the callbacks for a segmented-waybill screen: one delivers a CommissionInfo list, the
 * same record type the cost-detail view uses, and one delivers a failure text.
 */
package com.brinevan.logistics.activity.ivew.wallet.record;

import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ICostDivideWaybillView extends IBaseView {

    /**
     * 分段运单
     *
     * @param divideWaybillInfos
     */
    void showDivideWaybillsView(List<CommissionInfo> divideWaybillInfos);

    void onFail(String error);
}
