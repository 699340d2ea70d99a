package com.brinevan.logistics.presenter;

/**
 * eventTracking takes seven strings in a fixed order. getAppVersionUpdate takes a version string.
 */
public interface IMainPresenter {
    /**
     *
     * @param event
     * @param param1
     * @param param2
     * 事件埋点
     */
    void eventTracking(String event, String param1, String param2,String userName,String userId,String module,String pageName);
    /**
     * 查询公告的弹屏通知
     */
    void findNoticePopWindow();
    /**
     * 查询客服电话
     */
    void getCustomerServicePhone();
    /**
     * 车辆轨迹上报策略
     */
    void getTrackUploadType();

    /**
     *
     * @param versionCode
     * 检查新版本更新
     */
    void getAppVersionUpdate(String versionCode);
}
