/*
 * Requests a driver's cost detail entries, filtered by optional start and end dates and a required
 * cost type, and hands the returned CommissionInfo list to the cost-detail view. The request runs
 * asynchronously through the shared HttpServiceManager. Each callback confirms the view is
 * non-null before using it.
 */
package com.brinevan.logistics.presenter.impl.wallet.record;

import android.text.TextUtils;

import com.brinevan.bsul.bean.wallet.record.CommissionInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.record.ICostDetailView;
import com.brinevan.logistics.presenter.wallet.record.ICostDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class CostDetailPresenterImpl implements ICostDetailPresenter {

    private ICostDetailView view;

    public CostDetailPresenterImpl(ICostDetailView view) {
        this.view = view;
    }

    @Override
    public void getListDriverCostDetails(String startDate, String endDate, int costType) {
        if (view == null) {
            return;
        }

        HashMap<String, Object> inputParam = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either date may be omitted. With both
        // omitted, the body carries only costType.
        if (!TextUtils.isEmpty(startDate)) {
            inputParam.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            inputParam.put("endDate", endDate);
        }
        inputParam.put("costType", costType);

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/listDriverCostDetails",
                inputParam,
                CommissionInfo.class,
                new HttpServiceManager.ArrayCallBack<CommissionInfo>() {
                    @Override
                    public void onResponse(List<CommissionInfo> beanList) {
                        // This presenter shows no progress dialog, so the callbacks only forward
                        // the list or the error text.
                        if (view == null) {
                            return;
                        }

                        view.showCostDetailsView(beanList);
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
