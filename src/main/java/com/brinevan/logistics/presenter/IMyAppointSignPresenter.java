package com.brinevan.logistics.presenter;

/**
 * Check-in and cancellation are both keyed by the appointment id.
 */
public interface IMyAppointSignPresenter {

    /**
     * @param appointId
     * @param signCode
     * 签到
     */
    void findMyAppointSign(String appointId, String signCode);
    /**取消预约
     * @param appointId
     *
     */
    void findMyAppointCancle(String appointId);
}
