/*
 * Charging-application list callbacks: the records or a fetch error, cancel success, then paired
 * success and failure hooks for the QR scan check, starting a charge and starting a battery
 * exchange.
 */
package com.brinevan.logistics.activity.ivew.user.electric;

import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMyChargeElectricView extends IBaseView {

    void onFail(String msgError);
    /**获取所有的申请记录*/
    void showApplyChargeElectricView(List<ChargeElectricRecordInfo> recordList);
    void showApplyChargeElectricViewFail(String msgError);
    /**取消申请成功*/
    void cancelApplySuccess();
    /**显示开始充电成功*/
    void showScanningCheckView(String qrCode);
    /**
     * Failure counterpart of showScanningCheckView, which takes the code as a string.
     */
    void showScanningCheckFail(String msgError);
    void showStartChargeSuccessView();
    void showStartChargeFailView(String msgError);
    void showStartExchangeSuccessView();

    void showStartExchangeFailView(String errMsg);
}
