/*
 * Loads a driver's income detail entries for a date range and cost type and passes them to the
 * commission-waybill view. Each call builds a POST body and sends it as an array request through
 * the shared HttpServiceManager. The result is reported as either the CommissionInfo list or the
 * error message, and the view is rechecked for null in every callback.
 */
package com.brinevan.logistics.presenter.impl.wallet.record;

import android.text.TextUtils;

import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.record.ICommissionWaybillView;
import com.brinevan.logistics.presenter.wallet.record.ICommissionWaybillPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class CommissionWaybillPresenterImpl implements ICommissionWaybillPresenter {

    private ICommissionWaybillView view;

    public CommissionWaybillPresenterImpl(ICommissionWaybillView view) {
        this.view = view;
    }

    @Override
    public void getListDriverIncomeCostDetails(String startDate, String endDate, int costType) {
        // Without a view there is nothing to show the result, so no request is sent.
        if (view == null) {
            return;
        }

        HashMap<String, Object> inputParam = new HashMap<>();
        // Null or empty dates are left out of the body rather than sent as blank strings. For
        // example, startDate "" with endDate set sends only endDate and costType.
        if (!TextUtils.isEmpty(startDate)) {
            inputParam.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            inputParam.put("endDate", endDate);
        }
        inputParam.put("costType", costType);

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/listDriverIncomeDetails",
                inputParam,
                CommissionInfo.class,
                new HttpServiceManager.ArrayCallBack<CommissionInfo>() {
                    @Override
                    public void onResponse(List<CommissionInfo> beanList) {
                        if (view == null) {
                            return;
                        }

                        view.showCommissionWaybillDetails(beanList);
                    }

                    @Override
                    public void onFail(int code, String errMessage) {
                        if (view == null) {
                            return;
                        }

                        view.onFail(errMessage);
                    }
                }
        );

    }
}
