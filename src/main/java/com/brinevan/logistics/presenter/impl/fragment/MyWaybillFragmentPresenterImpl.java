/*
 * Loads the waybill task counts for a waybill screen through two separate GET calls with empty
 * parameters. Each call checks that a view exists, shows a progress dialog, and later hides it
 * before passing on the result or the error text. getDriverTaskNum forwards only the task0Num
 * count, while getTaskNum passes the whole TaskNumInfo. Neither call depends on the other or on
 * shared state, so they can be made in any order.
 */
package com.brinevan.logistics.presenter.impl.fragment;

import com.brinevan.bsul.bean.waybill.DriverTaskNumInfo;
import com.brinevan.bsul.bean.waybill.TaskNumInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.fragment.ivew.IMyWayBillView;
import com.brinevan.logistics.presenter.fragment.IMyWaybillFragmentPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class MyWaybillFragmentPresenterImpl implements IMyWaybillFragmentPresenter {
    private IMyWayBillView view;

    public MyWaybillFragmentPresenterImpl(IMyWayBillView view) {
        this.view = view;
    }

    @Override
    public void getDriverTaskNum() {
        // Without a view nothing is requested, so no dialog is left open.
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getDriverTaskNum", new HashMap<String, String>(), DriverTaskNumInfo.class, new HttpServiceManager.CallBack<DriverTaskNumInfo>() {
            @Override
            public void onResponse(DriverTaskNumInfo response) {
                // The view is checked again here because this callback runs only after the request
                // has finished.
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // Of the whole response, only the task0Num count reaches the view.
                view.getDriverTaskNum(response.getTask0Num());
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The dialog is hidden before the error text is shown; the error code is dropped.
                view.onFail(errInfo);
            }
        });
    }

    @Override
    public void getTaskNum() {
        if (view == null) {
            return;
        }
        view.showProgressDialog("");
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getTaskNum", new HashMap<String, String>(),
                TaskNumInfo.class, new HttpServiceManager.CallBack<TaskNumInfo>() {
            @Override
            public void onResponse(TaskNumInfo response) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The whole TaskNumInfo goes to the view, which picks out the counts it needs.
                view.showTaskNumView(response);
            }

            @Override
            public void onFail(int errorCode, String errInfo) {
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.onFail(errInfo);
            }
        });
    }
}
