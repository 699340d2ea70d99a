/*
 * Declares the callbacks through which a cost-detail screen receives a list of CommissionInfo
 * records or a failure message.
 */
package com.brinevan.logistics.activity.ivew.wallet.record;

import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ICostDetailView extends IBaseView {

    /**
     * 成本明细
     *
     * @param costInfos
     */
    void showCostDetailsView(List<CommissionInfo> costInfos);

    void onFail(String error);
}
