/*
 * Sends a cost-flow id and an optional date range to the apportioned-tasks endpoint and shows the
 * returned CommissionInfo list in the divide-waybill view. The call is asynchronous, and results
 * arrive through an ArrayCallBack whose methods skip the view when it is null.
 */
package com.brinevan.logistics.presenter.impl.wallet.record;

import android.text.TextUtils;

import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.record.ICostDivideWaybillView;
import com.brinevan.logistics.presenter.wallet.record.ICostDivideWaybillPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class CostDivideWaybillPresenterImpl implements ICostDivideWaybillPresenter {

    private ICostDivideWaybillView view;

    public CostDivideWaybillPresenterImpl(ICostDivideWaybillView view) {
        this.view = view;
    }

    @Override
    public void getListDriverCostApportionedTasks(String startDate, String endDate, String thirdCostFlowId) {
        if (view == null) {
            return;
        }

        HashMap<String, Object> inputParam = new HashMap<>();
        // As in the other record presenters, a null or empty date is simply not put into the body.
        if (!TextUtils.isEmpty(startDate)) {
            inputParam.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            inputParam.put("endDate", endDate);
        }
        // Unlike the dates, thirdCostFlowId is put unconditionally, so a null or empty id is still
        // sent under that key; HashMap accepts the null value.
        inputParam.put("thirdCostFlowId", thirdCostFlowId);

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/listDriverCostApportionedTasks",
                inputParam,
                CommissionInfo.class,
                new HttpServiceManager.ArrayCallBack<CommissionInfo>() {
                    @Override
                    public void onResponse(List<CommissionInfo> beanList) {
                        if (view == null) {
                            return;
                        }

                        // The list reaches showDivideWaybillsView unchanged, with no filtering or
                        // sorting here.
                        view.showDivideWaybillsView(beanList);
                    }

                    @Override
                    public void onFail(int code, String errMessage) {
                        if (view == null) {
                            return;
                        }

                        // Only the message reaches the view; the numeric code is dropped.
                        view.onFail(errMessage);
                    }
                }
        );
    }
}
