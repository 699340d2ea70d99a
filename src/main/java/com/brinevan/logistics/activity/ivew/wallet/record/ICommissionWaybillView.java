package com.brinevan.logistics.activity.ivew.wallet.record;

import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 佣金运单 iView
 *
 */
public interface ICommissionWaybillView extends IBaseView {

    /**
     * 显示佣金运单详情
     *
     * @param waybillInfos
     */
    void showCommissionWaybillDetails(List<CommissionInfo> waybillInfos);

    //网络请求失败
    void onFail(String error);
}
