/*
 * Fetches the income record for one task by GET, with the task id appended to the endpoint path.
 * The resulting WalletWaybillInfo goes to the waybill-detail view, or the error message goes to
 * its onFail.
 */
package com.brinevan.logistics.presenter.impl.wallet.record;

import com.brinevan.bsul.bean.wallet.record.WalletWaybillInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.wallet.record.IIncomeWaybillDetailView;
import com.brinevan.logistics.presenter.wallet.record.IIncomeWaybillDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class IncomeWaybillDetailPresenterImpl implements IIncomeWaybillDetailPresenter {

    private IIncomeWaybillDetailView view;

    public IncomeWaybillDetailPresenterImpl(IIncomeWaybillDetailView view) {
        this.view = view;
    }

    @Override
    public void getTaskDriverIncomeByTaskId(String taskId) {

        if (view == null) {
            return;
        }

        // The id travels in the path, not in parameters: taskId "123" yields the suffix "/123" and
        // an empty parameter map, while a null taskId would become "/null".
        HttpServiceManager.getInstance().requestGET(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/wallet/getTaskDriverIncomeByTaskId",
                "/" + taskId,
                new HashMap<String, String>(),
                WalletWaybillInfo.class,
                new HttpServiceManager.CallBack<WalletWaybillInfo>() {
                    @Override
                    public void onResponse(WalletWaybillInfo bean) {

                        // The view is checked again because it is read only when the response
                        // arrives, not when the request starts.
                        if (view == null) {
                            return;
                        }

                        view.showWaybillDetailView(bean);
                    }

                    @Override
                    public void onFail(int code, String errMessage) {
                        if (view == null) {
                            return;
                        }

                        // The error code is discarded, so the view only ever receives the message
                        // text.
                        view.onFail(errMessage);
                    }
                }
        );
    }
}
