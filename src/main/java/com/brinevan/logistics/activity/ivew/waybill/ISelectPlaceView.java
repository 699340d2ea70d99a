/*
 * Declares the callbacks for choosing a new unloading place: the candidate list arrives as
 * SubProtocolDeliveryPlaceInfo entries, followed by either success of the change or a failure
 * text.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.waybill.SubProtocolDeliveryPlaceInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 选择更换卸货地
 *
 */
public interface ISelectPlaceView extends IBaseView {

    /**
     * 显示可更换卸货地列表
     *
     * @param placeInfos
     */
    void showPlaceListView(List<SubProtocolDeliveryPlaceInfo> placeInfos);

    void onFail(String error);

    void showChangeUnloadPlaceSuccess();
}
