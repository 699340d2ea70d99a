/*
 * Paged-list callbacks for fuel card flow records. The first and next page each deliver their
 * items with a flag for whether more follow, and each has its own failure callback.
 */
package com.brinevan.logistics.fragment.ivew.wallet;

import com.brinevan.bsul.bean.oilandgas.DriverFuelCardFlowInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 油卡流水列表
 */
public interface IOilRecordFragmentView extends IBaseView {

    void showFirstPageView(List<DriverFuelCardFlowInfo> list, boolean haveMore);

    void showNextPageView(List<DriverFuelCardFlowInfo> list, boolean haveMore);

    void showFirstPageFail();

    void showNextPageFail();

    void onFail(String uiMsg);
}
