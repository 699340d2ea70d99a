/*
 * Declares the callbacks of a charging or battery-swap appointment screen. They cover service and
 * application details, cancellation, QR scan checks, the start of charging or swapping, and the
 * delivery-place list. Scanning, starting a charge and starting a swap each have their own success
 * and failure callbacks.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.user.electric.ChargeElectricRecordInfo;
import com.brinevan.bsul.bean.user.electric.ElectricBatteryInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IAppointElectricView extends IBaseView {
    //充电/换电，服务信息
    void showElectricBatteryView(ElectricBatteryInfo electricBatteryInfo);

    //充电/换电申请信息
    void showApplyChargeElectricView(ChargeElectricRecordInfo electricRecordInfo);

    //取消充电/换电申请成功
    void cancelApplySuccess();

    //扫码及各种校验成功
    void showScanningCheckView(String qrContent);

    //扫码及各种校验失败
    void showScanningCheckFail(String error);

    //开始充电成功
    void showStartChargeSuccessView();

    //开始充电失败
    void showStartChargeFailView(String error);

    //开始换电成功
    void showStartExchangeSuccessView();

    //开始换电失败
    void showStartExchangeFailView(String error);

    //获取送达地点列表
    void showDeliveryPlaceView(List<PlaceInfo> placeInfoList);

    /**
     * General failure callback, separate from the action-specific failure methods above.
     */
    void onFail(String error);

    void onViewFail(String error);
}
