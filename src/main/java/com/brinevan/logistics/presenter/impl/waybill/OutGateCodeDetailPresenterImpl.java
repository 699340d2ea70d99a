/*
 * Loads the detail of one electronic card for a task. getElecDetail sends the task id as a form
 * field, shows a progress dialog, and hands the parsed ElecCardDTO or the error text to the
 * IOutGateCodeDetailView. The view, set only in the constructor, is checked for null before the
 * request and again in both callbacks.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.waybill.ElecCardDTO;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IOutGateCodeDetailView;
import com.brinevan.logistics.presenter.waybill.IOutGateCodeDetailPresenter;
import com.brinevan.logistics.util.Config;

import java.util.HashMap;

public class OutGateCodeDetailPresenterImpl implements IOutGateCodeDetailPresenter {
    private IOutGateCodeDetailView view;

    public OutGateCodeDetailPresenterImpl(IOutGateCodeDetailView view){
        this.view = view;
    }

    @Override
    public void getElecDetail(String taskId) {
        if (view == null){
            return;
        }
        view.showProgressDialog("");
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        // This uses the form POST variant with a String-valued map. Whatever onResponse receives
        // is passed to showElecDetailView without a null check, so the view must handle a null
        // card.
        HttpServiceManager.getInstance().requestPOSTForForm(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/waybill/getElecDetailNew",
                map, ElecCardDTO.class, new HttpServiceManager.CallBack<ElecCardDTO>() {
                    @Override
                    public void onResponse(ElecCardDTO elecCardDTO) {
                        if (view == null){
                            return;
                        }
                        view.hideProgressDialog();
                        view.showElecDetailView(elecCardDTO);
                    }

                    @Override
                    public void onFail(int i, String errmsg) {
                        if (view == null){
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(errmsg);
                    }
                });
    }
}
