/*
 * Declares callbacks for a driver's background task screen. It receives waiting-task data,
 * driver-task data and a refresh of that data, plus a no-argument confirm-success signal. It also
 * receives a vehicle trace check result paired with a message, and a gate list tagged with an int
 * type. Errors arrive through two separate string-only paths.
 */
package com.brinevan.logistics.activity.ivew.bgtask;

import com.brinevan.bsul.bean.bgtask.BgTaskInfo;
import com.brinevan.bsul.bean.bgtask.BgWaitTaskInfo;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.goods.CheckReceiveTaskResult;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IMyBgTaskView extends IBaseView{

    void showWaitTaskView(BgWaitTaskInfo bgWaitTaskInfo);

    void showDriverTaskView(BgTaskInfo bgTaskInfo);

    void showConfirmTaskSuccessView();

    void refreshDriverTaskView(BgTaskInfo info);

    void showErrMsgView(String msg);

    void onFail(String msg);

    void showCheckVehicleTraceView(CheckReceiveTaskResult checkReceiveTaskResultInfo, String msg);
    /*显示可签到仓位信息*/
    void showQueryWarePointBoxView(int type, List<SimpleGateInfo> simpleGateInfos);
}
