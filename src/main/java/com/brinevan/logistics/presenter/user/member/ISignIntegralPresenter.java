/*
 * Declares void sign-in calls: signing, month or week sign info, and member grade.
 */
package com.brinevan.logistics.presenter.user.member;

public interface ISignIntegralPresenter {

    void requestSign();

    void requestMonthSignInfo(String month);

    void requestWeekSignInfo();

    /**
     * 查询会员、司机等级
     */
    void queryMemberGrade();
}
