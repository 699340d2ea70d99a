/*
 * Hands the maintenance reminder list to the screen as MaintenanceData items through
 * getListSuccess, or an error text through getListFail; the progress dialog calls come from
 * IBaseView.
 */
package com.brinevan.logistics.activity.ivew;

import com.brinevan.logistics.plugin.data.MaintenanceData;

import java.util.List;

public interface IHomeMaintenanceListView extends IBaseView {
    /**
     * 获取保养提醒列表成功
     *
     * @param list
     */
    void getListSuccess(List<MaintenanceData> list);

    /**
     * 获取保养提醒列表失败
     *
     * @param err
     */
    void getListFail(String err);
}
