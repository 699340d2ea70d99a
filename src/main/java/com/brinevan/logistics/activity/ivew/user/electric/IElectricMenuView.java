/*
 * Charging menu callbacks: a failure message, or the current user's charging application record.
 */
package com.brinevan.logistics.activity.ivew.user.electric;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IElectricMenuView extends IBaseView {

    void onFail(String msgError);
    /** 显示获取当前用户是否有申请充电的订单 */
    void showFindApplyChargeElectricView(ChargeElectricRecordInfo recordInfo);
}
