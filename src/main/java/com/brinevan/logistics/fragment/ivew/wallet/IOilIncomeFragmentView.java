/*
 * Paged-list callbacks for fuel card income. The first and next page each deliver their items with
 * a flag for whether more follow, and each has its own failure callback.
 */
package com.brinevan.logistics.fragment.ivew.wallet;

import com.brinevan.bsul.bean.oilandgas.DriverFuelCardIncomeInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 油卡收入列表
 */
public interface IOilIncomeFragmentView extends IBaseView {

    void showFirstPageView(List<DriverFuelCardIncomeInfo> list, boolean haveMore);

    void showNextPageView(List<DriverFuelCardIncomeInfo> list, boolean haveMore);

    void showFirstPageFail();

    void showNextPageFail();

    void onFail(String uiMsg);
}
