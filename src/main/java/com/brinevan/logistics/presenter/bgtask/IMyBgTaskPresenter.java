/*
 * Background-task screen actions: load waiting and driver tasks, refresh, query ware-point boxes,
 * confirm a task and check vehicle trace. Every call returns void, so results reach the caller
 * another way.
 */
package com.brinevan.logistics.presenter.bgtask;

import com.brinevan.bsul.bean.request.bgtask.ReqConfirmTask;
import com.brinevan.bsul.bean.request.goods.ReqCheckVehicleTrace;

public interface IMyBgTaskPresenter {
    void requestWaitTask();
    void requestDriverTask();
    void refreshPage();
    /**
     * type is a plain int, and this interface sets no range for it.
     */
    void queryWarePointBox(int type);
    void requestConfirmTask(ReqConfirmTask args);
    void checkVehicleTrace(ReqCheckVehicleTrace request);
}
