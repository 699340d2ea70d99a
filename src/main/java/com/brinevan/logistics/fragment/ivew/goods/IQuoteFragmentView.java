/*
 * Declares the callbacks for a paged quote list, with the first and next page each having a
 * success and a failure method, plus a verification view taking driver and vehicle data, and a
 * generic error text.
 */
package com.brinevan.logistics.fragment.ivew.goods;

import com.brinevan.bsul.bean.goods.QuoteInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IQuoteFragmentView extends IBaseView {

    void showFirstPageView(List<QuoteInfo> datas, boolean hasNextPage);

    void showFirstPageFail();

    void showNextPageView(List<QuoteInfo> datas, boolean hasNextPage);

    void showNextPageFail();

    void showRealNameVerifyView(DriverInfo data, VehicleInfo vehicleInfo);

    void onFail(String errorMsg);
}
