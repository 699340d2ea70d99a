/*
 * Declares the callbacks for cancelling a waybill, which covers two requests: loading the
 * ConfigInfo reason list and submitting the cancellation. Each request has its own success and
 * failure callback.
 */
package com.brinevan.logistics.activity.ivew.waybill;

import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

/**
 * 运单取消View
 *
 */
public interface IWaybillCancelView extends IBaseView {


    void getCancelTaskReasonsSuccess(List<ConfigInfo> reasonsList);



    void getCancelTaskReasonsFail(String err);


    void waybillCancelSuccess();

    void waybillCancelFail(String err);
}
