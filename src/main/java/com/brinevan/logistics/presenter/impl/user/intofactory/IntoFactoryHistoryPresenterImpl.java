/*
 * Fetches the driver's past into-factory tasks in one GET with no parameters and hands the list to
 * the view, showing a progress dialog that both the success and the failure callback hide before
 * reporting.
 */
package com.brinevan.logistics.presenter.impl.user.intofactory;

import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.user.intofactory.IIntoFactoryHistoryView;
import com.brinevan.logistics.presenter.user.intofactory.IIntoFactoryHistoryPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;
import java.util.List;

public class IntoFactoryHistoryPresenterImpl implements IIntoFactoryHistoryPresenter {

    private IIntoFactoryHistoryView view;

    public IntoFactoryHistoryPresenterImpl(IIntoFactoryHistoryView view) {
        this.view = view;
    }


    @Override
    public void findStoryTaskList() {
        view.showProgressDialog("");
        // No parameters are sent; the server decides which history to return.
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpServiceManager.getInstance()
                .requestGETArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/inOutFactory/findHistoryTaskList",  paramsMap, IntoFactoryInfo.class, new HttpServiceManager.ArrayCallBack<IntoFactoryInfo>() {
                    @Override
                    public void onResponse(List<IntoFactoryInfo> data) {
                        view.hideProgressDialog();
                        // The list is passed as received, including an empty one, and the view
                        // decides how to present it.
                        view.showIntoFactoryHistoryListView(data);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }
}
