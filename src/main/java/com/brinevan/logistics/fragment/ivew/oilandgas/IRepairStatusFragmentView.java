/*
 * Declares the callbacks for paged RepairOrder lists: first-page and next-page successes with a
 * hasNextPage flag, a failure for each with no arguments, and onFail with an error message.
 */
package com.brinevan.logistics.fragment.ivew.oilandgas;

import com.brinevan.bsul.bean.oilandgas.RepairOrder;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IRepairStatusFragmentView extends IBaseView {

    void showFirstPageView(List<RepairOrder> datas, boolean hasNextPage);

    void showFirstPageFail();

    void onFail(String errorMsg);

    void showNextPageView(List<RepairOrder> datas, boolean hasNextPage);

    void showNextPageFail();
}
