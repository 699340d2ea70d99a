/*
 * Paged-list callbacks for orders awaiting the driver. The first and next page each deliver items
 * with a hasMore flag, and each has its own failure callback.
 */
package com.brinevan.logistics.fragment.ivew.waybill;

import com.brinevan.bsul.bean.goods.WaitTakeOrderInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 待接单列表（竞价成交待司机确认）回调
 */
public interface IWaitTakeOrderFragmentView extends IBaseView {

    void showFirstPageView(List<WaitTakeOrderInfo> list, boolean hasMore);

    void showFirstPageFail();

    void showNextPageView(List<WaitTakeOrderInfo> list, boolean hasMore);

    void showNextPageFail();

    void onFail(String message);
}
