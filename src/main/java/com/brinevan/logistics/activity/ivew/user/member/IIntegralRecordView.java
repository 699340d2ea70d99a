/*
 * Declares one callback receiving a MemberIntegralRecordInfo and an onFail callback receiving only
 * a message.
 */
package com.brinevan.logistics.activity.ivew.user.member;

import com.brinevan.bsul.bean.user.member.MemberIntegralRecordInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IIntegralRecordView extends IBaseView {

    void showIntegralRecordView(MemberIntegralRecordInfo memberIntegralRecordInfo);
    void onFail(String message);
}
