/*
 * Declares the callbacks for a route screen, which receives one WaybillRouteInfo trace object or
 * an error text.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.waybill.WaybillRouteInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IRouteView extends IBaseView {

    /**
     * 轨迹信息
     *
     * @param routeInfo
     */
    void showTraceInfoView(WaybillRouteInfo routeInfo);

    void onFail(String error);
}
