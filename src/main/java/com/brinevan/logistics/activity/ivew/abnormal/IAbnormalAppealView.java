/*
 * Appeal screen contract for an abnormal record: onFail with a message, or
 * showCommitAppealSuccessView once the appeal is submitted.
 */
package com.brinevan.logistics.activity.ivew.abnormal;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface IAbnormalAppealView extends IBaseView {

    void onFail(String msg);

    /**
     * 申诉提交成功
     */
    void showCommitAppealSuccessView();

}
