/*
 * Declares the callbacks an implementing view handles for two paged goods lists, an all-goods list
 * and a line list, each with its own first-page and next-page success and failure methods. It also
 * declares results for verification, goods, customer lines and common lines. Extending IBaseView
 * makes every implementer meet that base contract too.
 */
package com.brinevan.logistics.fragment.ivew;

import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IGoodsHallFragmentView extends IBaseView {

    /**
     * The boolean says whether a further page exists, so the implementer can decide whether to
     * offer loading more.
     */
    void showAllGoodsFirstPageView(List<GoodsInfo> datas, boolean hasNextPage);

    void showAllGoodsFirstPageFail();

    void showAllGoodsNextPageView(List<GoodsInfo> datas, boolean hasNextPage);

    void showAllGoodsNextPageFail();

    void onFail(String errorMsg);

    void showLineGoodsFirstPageView(List<GoodsInfo> datas, boolean hasNextPage);

    void showLineGoodsFirstPageFail();

    void showLineGoodsNextPageView(List<GoodsInfo> datas, boolean hasNextPage);

    void showLineGoodsNextPageFail();

    void showRealNameVerifyView(DriverInfo data, VehicleInfo vehicleInfo);

    void showGoodsView(List<GoodInfo> list);

    void showCustomerLine(List<CustomerLine> list);

    void showCommonLineListView(List<CommonLine> list);

    void showAddCommonLineSuccessView();


    //关联车辆总承载量小于订单承载量
    void showTotalWeightOverloadView(String msg);
}
