/*
 * Appointment sign-in screen contract: sign-in and cancellation each report success, but only
 * sign-in has a failure callback, and that callback carries text.
 */
package com.brinevan.logistics.activity.ivew;

public interface IMyAppointSignView extends IBaseView {
    /**
     * 签到成功
     */
    void appointSignSuccess();

    /**
     * 取消预约成功
     */
    void appointCancelSuccess();

    /**
     * 签到失败
     */
    void appointSignFail(String err);

}
