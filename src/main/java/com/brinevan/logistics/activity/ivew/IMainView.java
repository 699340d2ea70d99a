/*
 * Main screen contract for several separate lookups, each with its own success and failure
 * callback: customer service phone, app version check and track upload type. showNoticeDialog has
 * no failure counterpart.
 */
package com.brinevan.logistics.activity.ivew;

import com.brinevan.bsul.bean.NoticeInfo;
import com.brinevan.bsul.bean.VersionInfo;

import java.util.List;

/**
 * Extends IBaseView, so implementers must also provide showProgressDialog and hideProgressDialog.
 * getCustomerServicePhoneFail and getTrackUploadTypeFail take no argument, so no error text
 * reaches the screen on those paths.
 */
public interface IMainView extends IBaseView {
    /**
     * 更新客服电话成功
     */
    void getCustomerServicePhoneSuccess(String phone);

    /**
     * 更新客服电话失败,取缓存中的数据
     */
    void getCustomerServicePhoneFail();

    /**
     * 检查版本更新成功
     *
     * @param info
     */
    void showAppVersionUpdateView(VersionInfo info);

    /**
     * 检查版本更新失败
     */
    void showAppVersionUpdateFail();

    /**
     * 弹出最新公告
     */
    void showNoticeDialog(List<NoticeInfo> list);

    /**
     * 获取轨迹上传类型成功
     */
    void getTrackUploadTypeSuccsee(int type);

    /**
     * 获取轨迹上传类型失败
     */
    void getTrackUploadTypeFail();

}
