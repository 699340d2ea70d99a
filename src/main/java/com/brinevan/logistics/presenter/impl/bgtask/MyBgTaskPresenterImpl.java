/*
 * Drives the driver's transport-task screen: it fetches the current task and the waiting task,
 * lists gates, and sends task confirmations and vehicle-trace checks, each as one request to the
 * middle-office domain. Every public method first returns if there is no view, then shows a
 * progress dialog that both of its callbacks hide before reporting. requestDriverTask and
 * refreshPage share a private GET helper and differ only in which view method receives the task.
 * Failures while loading tasks go to showErrMsgView, while gate, confirmation and trace failures
 * go to onFail.
 */
package com.brinevan.logistics.presenter.impl.bgtask;

import com.brinevan.bsul.bean.bgtask.BgTaskInfo;
import com.brinevan.bsul.bean.bgtask.BgWaitTaskInfo;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.bsul.bean.request.bgtask.ReqConfirmTask;
import com.brinevan.bsul.bean.request.goods.ReqCheckVehicleTrace;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.activity.ivew.bgtask.IMyBgTaskView;
import com.brinevan.logistics.presenter.bgtask.IMyBgTaskPresenter;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.MapUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 我的运输任务
 */
public class MyBgTaskPresenterImpl implements IMyBgTaskPresenter {

    /**
     * Screen that receives every result; each callback checks it for null before use.
     */
    private IMyBgTaskView view;

    public MyBgTaskPresenterImpl(IMyBgTaskView view) {
        this.view = view;
    }

    @Override
    public void requestDriverTask() {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        // The response is parsed as BgTaskInfo and shown as a fresh load. refreshPage sends the
        // same request but reports through refreshDriverTaskView.
        requestDriverTask(BgTaskInfo.class, new HttpServiceManager.CallBack<BgTaskInfo>() {
            @Override
            public void onResponse(BgTaskInfo userEntity) {
                if (null == view) {
                    return;
                }
                view.hideProgressDialog();
                view.showDriverTaskView(userEntity);
            }

            @Override
            public void onFail(int error, String msg) {
                if (null == view) {
                    return;
                }
                view.hideProgressDialog();
                view.showErrMsgView(msg);
            }
        });
    }

    @Override
    public void requestWaitTask() {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        // The waiting task is fetched by a POST with an empty body, unlike the driver-task GET.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverTask/waitTask",
                new HashMap<String, Object>(),
                BgWaitTaskInfo.class,
                new HttpServiceManager.BaseCallBack<BgWaitTaskInfo>() {
                    @Override
                    public void onResponse(BgWaitTaskInfo bgWaitTaskInfo, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The parsed object is passed on without a null check, so the view has to
                        // handle whatever the callback delivers.
                        view.showWaitTaskView(bgWaitTaskInfo);
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.showErrMsgView(msg);
                    }
                });
    }

    @Override
    public void refreshPage() {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        requestDriverTask(BgTaskInfo.class, new HttpServiceManager.CallBack<BgTaskInfo>() {
            @Override
            public void onResponse(BgTaskInfo userEntity) {
                if (null == view) {
                    return;
                }
                view.hideProgressDialog();
                view.refreshDriverTaskView(userEntity);
            }

            @Override
            public void onFail(int error, String msg) {
                if (null == view) {
                    return;
                }
                view.hideProgressDialog();
                view.showErrMsgView(msg);
            }
        });
    }

    @Override
    public void queryWarePointBox(final int gateType) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> reqParams = new HashMap<>();
        // pointType is fixed at 1. gateType is not sent to the server; it is passed back to the
        // view together with the result.
        reqParams.put("pointType", 1);
        HttpServiceManager.getInstance().requestPOSTArray(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/inOutFactory/queryWarePointBox",
                reqParams,
                SimpleGateInfo.class,
                new HttpServiceManager.ArrayCallBack<SimpleGateInfo>() {
                    @Override
                    public void onResponse(List<SimpleGateInfo> simpleGateInfos) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // A null or empty list only closes the dialog, and the view gets neither
                        // the list nor an error.
                        if (simpleGateInfos == null || simpleGateInfos.size() == 0) {
                            return;
                        }
                        view.showQueryWarePointBoxView(gateType, simpleGateInfos);
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void requestConfirmTask(ReqConfirmTask confirmTaskReq) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        // The request bean is flattened into a parameter map by MapUtil before posting.
        HashMap<String, Object> reqParams = MapUtil.objectToMap(confirmTaskReq);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverTask/confirmTask",
                reqParams,
                Object.class,
                new HttpServiceManager.BaseCallBack<Object>(){
                    @Override
                    public void onResponse(Object o, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // The response body, parsed as a plain Object, is ignored; reaching
                        // onResponse is itself the confirmation.
                        view.showConfirmTaskSuccessView();
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    @Override
    public void checkVehicleTrace(ReqCheckVehicleTrace reqCheckVehicleTrace) {
        if (null == view) {
            return;
        }
        view.showProgressDialog("");
        HashMap<String, Object> reqParams = MapUtil.objectToMap(reqCheckVehicleTrace);
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/goodsHall/checkVehicleTrace",
                reqParams,
                CheckReceiveTaskResult.class,
                new HttpServiceManager.BaseCallBack<CheckReceiveTaskResult>(){
                    @Override
                    public void onResponse(CheckReceiveTaskResult checkReceiveTaskResult, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        // Unlike the other success paths here, the server message is passed along
                        // with the parsed check result.
                        view.showCheckVehicleTraceView(checkReceiveTaskResult, msg);
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        if (null == view) {
                            return;
                        }
                        view.hideProgressDialog();
                        view.onFail(msg);
                    }
                });
    }

    /**
     * 查询我的运输任务
     */
    private void requestDriverTask(Class cls,
                                   HttpServiceManager.CallBack callBack) {
        // The driver-task GET sends no query parameters, and the raw Class and CallBack types let
        // both public callers supply their own typed callback.
        HashMap<String, String> reqParams = new HashMap<>();
        HttpServiceManager.getInstance().requestGET(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN,
                "mobile/driverTask/getDriverTaskByTenantDriverId",
                reqParams,
                cls,
                callBack);
    }
}
