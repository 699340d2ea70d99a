/*
 * Drives the out-gate code screen for one task through three server calls sharing one view.
 * queryTaskWorkOrderForAdd loads the work orders that can be added, requestAddWorkLoadNo submits a
 * chosen batch, and applyErpIltoti requests the gate code for a set of load numbers. Each call
 * returns early without a view and shows a progress dialog, and every callback hides that dialog
 * before reporting. Only the batch add singles out one error code, whose failure carries an
 * ErrorWorkLoadInfo list.
 */
package com.brinevan.logistics.presenter.impl.waybill;

import com.brinevan.bsul.bean.waybill.ErrorWorkLoadInfo;
import com.brinevan.bsul.bean.waybill.JobNumberInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.waybill.IApplyOutGateCodeVIew;
import com.brinevan.logistics.presenter.waybill.IApplyOutGateCodePresenter;
import com.brinevan.logistics.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyOutGateCodePresenterImpl implements IApplyOutGateCodePresenter {

    private IApplyOutGateCodeVIew view;

    public ApplyOutGateCodePresenterImpl(IApplyOutGateCodeVIew view) {
        this.view = view;
    }

    /**
     * 申请出门禁码
     *
     * @param taskId 任务id
     * @param loadNos 工单号
     */
    @Override
    public void applyErpIltoti(String taskId, List<String> loadNos) {
        if (view == null) {
            return;
        }

        view.showProgressDialog("");
        HashMap<String, Object> inputParam = new HashMap<>();
        // The load numbers are put as given under loadnoList, while taskId goes into the path as
        // "/" + taskId, so taskId "7" targets the endpoint with suffix "/7".
        inputParam.put("loadnoList", loadNos);

        HttpServiceManager.getInstance().requestPOST(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/applyErpIltotj",
                "/" + taskId,
                inputParam,
                Object.class,
                new HttpServiceManager.CallBack<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        // The response body is typed Object and never read; reaching onResponse is
                        // itself treated as success.
                        view.applySuccessView();
                    }

                    @Override
                    public void onFail(int code, String errMessage) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.onFail(errMessage);
                    }
                }
        );
    }

    /**
     * 批量添加工作单号
     *
     * @param taskId 任务id
     * @param list 工作单号
     */
    @Override
    public void requestAddWorkLoadNo(String taskId, List<JobNumberInfo> list) {
        if (view == null) {
            return;
        }

        view.showProgressDialog("");

        HashMap<String, Object> inputParams = new HashMap<>();
        List<String> loadNoList = new ArrayList<>();
        // Only each JobNumberInfo's load number is sent. A null list throws before any request,
        // and an empty one sends an empty loadNos array.
        for (JobNumberInfo number : list) {
            loadNoList.add(number.getLoadno());
        }
        // taskId must parse as a decimal long, so "15" becomes 15L. A non-numeric or null string
        // makes Long.valueOf throw NumberFormatException, and no request is sent.
        inputParams.put("taskId", Long.valueOf(taskId));
        inputParams.put("loadNos", loadNoList);

        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/batchAddAndCancelTaskWorkOrder",
                "",
                inputParams,
                ErrorWorkLoadInfo.class,
                new HttpServiceManager.ArrayCallBackV2<ErrorWorkLoadInfo>() {
                    @Override
                    public void onResponse(List<ErrorWorkLoadInfo> waybillBeanList, String message) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        // Any returned list and message are ignored on success; the view is told
                        // only that the batch was added.
                        view.showAddWorkLoadNoSuccessView();
                    }

                    @Override
                    public void onFail(int code, List<ErrorWorkLoadInfo> waybillBeanList, String errMessage) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        // For ADD_WORK_LOAD_LIST_ERROR, the view receives the ErrorWorkLoadInfo
                        // list from the failure instead of a plain message. Any other code falls
                        // back to onFail with the text.
                        if (code == ErrorCodes.ADD_WORK_LOAD_LIST_ERROR) {
                            view.showAddWorkLoadNoError(waybillBeanList);
                        } else {
                            view.onFail(errMessage);
                        }
                    }
                }
        );
    }

    @Override
    public void queryTaskWorkOrderForAdd(Long taskId) {

        if (view == null) {
            return;
        }

        view.showProgressDialog("");

        // The Long taskId is joined into the path by string concatenation, so a null id yields
        // "/null"; the body is an empty map.
        HttpServiceManager.getInstance().requestPOSTArray(
                Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/waybill/queryTaskWorkOrderForAdd",
                "/" + taskId,
                new HashMap<String, Object>(),
                JobNumberInfo.class,
                new HttpServiceManager.ArrayCallBack<JobNumberInfo>() {
                    @Override
                    public void onResponse(List<JobNumberInfo> beanList) {

                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.showWorkLoadListView(beanList);
                    }

                    @Override
                    public void onFail(int code, String errMessage) {
                        if (view == null) {
                            return;
                        }

                        view.hideProgressDialog();
                        view.onFail(errMessage);
                    }
                }
        );
    }
}
