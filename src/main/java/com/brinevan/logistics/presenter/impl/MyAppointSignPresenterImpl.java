/*
 * Handles two actions on a task: checking in the dispatch for a task and appointment date, and
 * cancelling its waybill. Both open a progress dialog, send to the middle-office domain and report
 * to the held view, hiding the dialog in every callback. The check-in POSTs a body, and the cancel
 * sends a PUT with the task id in both the path and the body.
 */
package com.brinevan.logistics.presenter.impl;

import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.IMyAppointSignView;
import com.brinevan.logistics.presenter.IMyAppointSignPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class MyAppointSignPresenterImpl implements IMyAppointSignPresenter {

    private IMyAppointSignView appointSignView;

    public MyAppointSignPresenterImpl(IMyAppointSignView view) {
        this.appointSignView = view;
    }

    @Override
    public void findMyAppointSign(String taskId, String appointmentDate) {
        appointSignView.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("taskId", taskId);
        map.put("appointmentDate", appointmentDate);

        // The body is typed as BankCardInfo but never read; only whether onResponse or onFail runs
        // matters.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/checkInDispatch", map, BankCardInfo.class,
                new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo response) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointSignSuccess();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointSignFail(errMsg);
                    }
                });
    }

    @Override
    public void findMyAppointCancle(String taskId) {
        appointSignView.showProgressDialog("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("taskId", taskId);
        // taskId goes into both the URL path and the map; a null taskId would put the text null
        // into the path.
        HttpServiceManager.getInstance().requestPUT(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/cancelWaybill/" + taskId, map, BankCardInfo.class,
                new HttpServiceManager.CallBack<BankCardInfo>() {
                    @Override
                    public void onResponse(BankCardInfo response) {
                        appointSignView.hideProgressDialog();
                        appointSignView.appointCancelSuccess();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        appointSignView.hideProgressDialog();
                        // Cancel failures reuse appointSignFail, so the view gets the same failure
                        // call for cancel and for check-in.
                        appointSignView.appointSignFail(errMsg);
                    }
                });
    }
}
