/*
 * Goods hall actions: page all goods with a request, manage common lines, page line goods, and
 * look up overload parameters, goods names and lines.
 */
package com.brinevan.logistics.presenter.fragment;

import com.brinevan.bsul.bean.request.ReqGoodsHall;
import com.brinevan.bsul.bean.user.commline.CommonLine;

public interface IGoodsHallFragmentPresenter {
    void findAllGoodsFirstPage(ReqGoodsHall reqGoodsHall);
    void findAllGoodsNextPage(ReqGoodsHall reqGoodsHall);
    void addCommonLine(CommonLine commonlines);
    void findCommonLine();
    /**
     * Line-goods paging takes no arguments, unlike findAllGoods, so callers pass no filter.
     */
    void findLineGoodsFirstPage();
    void findLineGoodsNextPage();
    void queryTotalWeightOverloadParams();
    void findGoodsNameByCustomer(String tenantCompanyId);
    void findLinePage(String customerName);
}
