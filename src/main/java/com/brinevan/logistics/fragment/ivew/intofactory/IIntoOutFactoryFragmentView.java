/*
 * Declares the callbacks for a paged list of IntoFactoryInfo entries, with the first and next page
 * each having a success and a failure method, plus results for cancelling and changing an
 * appointment.
 */
package com.brinevan.logistics.fragment.ivew.intofactory;

import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IIntoOutFactoryFragmentView extends IBaseView {

    void onSuccess(List<IntoFactoryInfo> datas, boolean hasNextPage);

    void onFail(String errorMsg);

    void onNextPageSuccess(List<IntoFactoryInfo> datas, boolean hasNextPage);

    void showFirstPageFail();

    void showNextPageFail();

    void showCancelChargeAppointmentSuccessView();

    void onChangeAppointSuccess(int status);
}
