/*
 * Declares the callbacks for a paged waybill list: first-page and next-page successes carrying a
 * hasNextPage flag, three separate failure methods, two measurement configuration flags, and
 * confirmations for cancelling and taking orders.
 */
package com.brinevan.logistics.fragment.ivew;

import com.brinevan.bsul.bean.waybill.WayBillListInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IWayBillView extends IBaseView {
    void waybiiListSuccess(WayBillListInfo wayBillListInfo, boolean hasNextPage);

    void waybillError(String errorMsg);

    void waybillListFail(String errorMsg);

    void waybillNextSuccess(WayBillListInfo wayBillListInfo, boolean hasNextPage);

    void waybillListNextFail(String errorMsg);

    void getMeasureConfigInfo(boolean isMeasureConfig);

    void getPurchMeasureConfigInfo(boolean isPurchMeasureConfig);

    void showCancelWaybillSuccess();

    void showConfirmTakeOrderSuccess();
}
