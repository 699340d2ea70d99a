/*
 * Adds purchase-specific callbacks on top of IWaybillDetailNormalView, so a purchase screen must
 * implement both sets. The added callbacks cover driver EPAC checks and signing, ERP weighing
 * lookup, inside contracts, measures, factory entry and measure configuration.
 * IWaybillDetailSaleView extends this interface, so additions here reach sale screens too.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.goods.InsideContractInfo;
import com.brinevan.bsul.bean.other.DriverEpacInfo;
import com.brinevan.bsul.bean.waybill.AppointMeasureInfo;
import com.brinevan.bsul.bean.waybill.ERPInfo;

import java.util.List;

public interface IWaybillDetailPurchView extends IWaybillDetailNormalView {

    //加载司机端epac号的列表
    void showDriverEpacInfoView(DriverEpacInfo driverEpacInfo);

    //判断司机端epac号是否可用
    void showDriverEpacInfoSuccessView();

    //司机端epac号不可用
    void showDriverEpacInfoInvalidView();

    //签署司机端Epac号成功
    void showSignSuccessView();

    //判断运单是否包含单次的ERP
    void showErpWeighByErpNumView(ERPInfo erpInfo);

    //判断运单是否包含单次的ERP异常
    void showErpWeighByErpNumFail();

    /**
     * Receives the InsideContractInfo entries for the waybill.
     */
    void showInsideContractsView(List<InsideContractInfo> contractInfoList);

    /**
     * Receives the AppointMeasureInfo list shown before a measure application.
     */
    void showMeasurePreviewView(List<AppointMeasureInfo> list);

    //调用内部申请磅单接口成功
    void showInsideApplyMeasureSuccessView();

    /**
     * Factory entry appointment succeeded.
     */
    void appointTimeIntoFactorySuccess();

    //到达装货地失败
    void showArriveLoadFailView(String strMsg);

    //装货完成
    void showLoadFinishView();

    //更新摇摆口号成功
    void updateSwingNumberSuccessView();

    //申请磅单成功
    void showApplyMeasureSuccess();

    //请求磅单配置信息
    void getMeasureConfigInfo(boolean canMeasure);

    //显示失败信息
    void showLongFail(String s);
}
