/*
 * Paged nearby station list contract: first-page and next-page results each carry a GasInfo list
 * plus a nextPage flag, and each kind of page has its own failure callback with no argument.
 */
package com.brinevan.logistics.activity.ivew;

import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.bsul.bean.wallet.BalanceInfo;

import java.util.List;

/**
 * onFail is the only callback here that carries error text, and showFuelCardBalanceView delivers a
 * BalanceInfo with no matching failure callback.
 */
public interface INearstationListView extends IBaseView {

    /**
     * 返回失败
     */
    void onFail(String err);

    /**
     * 初始化进去时的数据
     */
    void showTuanYouNearStationFirstView(List<GasInfo> gasList, boolean nextPage);

    /**
     * 初始化进去时的数据失败
     */
    void showTuanYouNearStationFirstFail();

    /**
     * 下一页返回数据
     */
    void showTuanYouNearStationNextView(List<GasInfo> gasList, boolean nextPage);

    /**
     * 下一页返回数据失败
     */
    void showTuanYouNearStationNextFail();

    /**
     * 返回油卡余额数据
     */
    void showFuelCardBalanceView(BalanceInfo balance);
}
