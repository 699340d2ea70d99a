/*
 * Declares a task-count request taking an int task type, a callback that delivers TaskNumInfo, and
 * an error callback.
 */
package com.brinevan.logistics.fragment.ivew;

import com.brinevan.bsul.bean.waybill.TaskNumInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IMyWayBillView extends IBaseView {

    void getDriverTaskNum(int taskType);

    void showTaskNumView(TaskNumInfo task);

    void onFail(String errorMsg);

}
