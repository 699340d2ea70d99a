/*
 * Declares callbacks for member grade, SignDayInfo lists for a week and for a month, a data-free
 * sign success, and a message-only failure.
 */
package com.brinevan.logistics.activity.ivew.user.member;

import com.brinevan.bsul.bean.user.member.MemberGradeInfo;
import com.brinevan.bsul.bean.user.member.SignDayInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ISignIntegralView extends IBaseView{

    void showMemberGradeView(MemberGradeInfo memberGradeInfo);
    void showWeekSignInfoView(List<SignDayInfo> signDayInfoList);
    void showMonthSignInfoView(List<SignDayInfo> signDateList);
    void showSignSuccessView();
    void onFail(String message);
}
