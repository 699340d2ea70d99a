/*
 * Declares work order calls around the exit gate code: list orders, add JobNumberInfo entries, and
 * apply with work numbers. The task id is a Long only for listing.
 */
package com.brinevan.logistics.presenter.waybill;

import com.brinevan.bsul.bean.waybill.JobNumberInfo;

import java.util.List;

public interface IApplyOutGateCodePresenter {
    /**
     * 申请erpIltoti接口
     *
     * @param taskId
     * @param workNums
     */
    void applyErpIltoti(String taskId, List<String> workNums);

    /**
     * 获取工单的列表
     */
    void queryTaskWorkOrderForAdd(Long taskId);

    /**
     * 上传工单的信息
     */
    void requestAddWorkLoadNo(String taskId, List<JobNumberInfo> workNo);
}
