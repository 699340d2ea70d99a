/*
 * Test screen for background work: two buttons start and stop the keep-alive service through
 * KeepLiveManager, and the others post ServiceEvent messages on the default EventBus to switch
 * heartbeat tasks on or off or to add and remove route-upload tasks. The screen keeps no state;
 * each click builds a new event and posts it, so only subscribers registered at that moment react.
 * Route-upload events carry a DB_MultWaybillRoute naming the task by id together with its upload
 * interval.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.db.DB_MultWaybillRoute;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.manager.KeepLiveManager;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：测试后台服务功能类
 */
@Route(path = "/bsul/driver/test/test_service_activity")
public class TestServiceActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_service);
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    private void initView() {
        initTitle("", "后台服务测试", "");
    }

    /**
     * Has no body, so a call through ParentActivity does nothing here.
     */
    @Override
    public void goToNextActivity() {

    }

    /**
     * Empty; all work on this screen happens in the click handlers.
     */
    private void initData() {

    }

    public void onClickOpenService(View view) {
        ToastUtils.showShortToast("启动服务");
        KeepLiveManager.getInstance().startKeepLiveService();
    }

    public void onClickCloseService(View view) {
        ToastUtils.showShortToast("关闭服务");
        KeepLiveManager.getInstance().stopKeepLiveService();
    }

    public void onClickOpenAutoSignHeart(View view) {
        ToastUtils.showShortToast("启动自动签到心跳");
        // Each heartbeat event names its target through HeartName and the wanted state through
        // On_Off; nothing here checks the current state before posting, so repeated clicks post
        // repeated events.
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));
    }

    public void onClickCloseAutoSignHeart(View view) {
        ToastUtils.showShortToast("关闭自动签到心跳");
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.Off));
    }

    public void onClickOpenSecondHeart(View view) {
        ToastUtils.showShortToast("启动第二心跳");
        // The second heartbeat is addressed as HeartName.AutoDispatch.
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.On));
    }

    public void onClickCloseSecondHeart(View view) {
        ToastUtils.showShortToast("关闭第二心跳");
    }

    public void onCLickUploadRote(View view) {
        ToastUtils.showShortToast("非mock模式，请不要使用此功能，会影响本地上传缓存数据");
    }

    public void onClickMultUploadRoute_OrderOne_Upload(View view) {
        // 上传路由(指定多运单，第一运单数据开始上传 (实时路由查询))
        DB_MultWaybillRoute data = new DB_MultWaybillRoute();
        // The task id identifies this upload task; the Remove handlers below post the same ids
        // with Delete, so each Remove button pairs with one Upload button.
        data.setTaskId("00001");
        // 60 * 1000L gives 60000; the L suffix makes the multiplication long-valued.
        data.setInterval(60 * 1000L); // 单位ms 1分钟
        // 发布事件
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Add, data));
    }

    public void onClickMultUploadRoute_OrderTwo_Upload(View view) {
        // 上传路由(指定多运单，第二运单数据开始上传 (实时路由查询))
        DB_MultWaybillRoute data = new DB_MultWaybillRoute();
        // Differs from the first upload handler only in its task id.
        data.setTaskId("00002");
        data.setInterval(60 * 1000L); // 单位ms 1分钟
        // 发布事件
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Add, data));
    }

    public void onClickMultUploadRoute_OrderThree_Upload(View view) {
        // 上传路由(指定多运单，第三运单数据开始上传 (实时路由查询))
        DB_MultWaybillRoute data = new DB_MultWaybillRoute();
        // Differs from the first upload handler only in its task id.
        data.setTaskId("00003");
        data.setInterval(60 * 1000L); // 单位ms 1分钟
        // 发布事件
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Add, data));
    }

    public void onClickMultUploadRoute_OrderOne_Remove(View view) {
        // 上传路由(指定多运单，第一运单数据结束上传 (实时路由查询))
        DB_MultWaybillRoute data = new DB_MultWaybillRoute();
        data.setTaskId("00001");
        // The Delete event carries the same task and interval as the matching Add event and
        // differs from it only in its operation type.
        data.setInterval(60 * 1000L); // 单位ms 1分钟
        // 发布事件
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Delete, data));
    }

    public void onClickMultUploadRoute_OrderTwo_Remove(View view) {
        // 上传路由(指定多运单，第二运单数据结束上传 (实时路由查询))
        DB_MultWaybillRoute data = new DB_MultWaybillRoute();
        data.setTaskId("00002");
        data.setInterval(60 * 1000L); // 单位ms 1分钟
        // 发布事件
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Delete, data));
    }

    public void onClickMultUploadRoute_OrderThree_Remove(View view) {
        // 上传路由(指定多运单，第三运单数据结束上传 (实时路由查询))
        DB_MultWaybillRoute data = new DB_MultWaybillRoute();
        data.setTaskId("00003");
        data.setInterval(60 * 1000L); // 单位ms 1分钟
        // 发布事件
        EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.UploadMultRoute, ServiceEvent.OperationType.Delete, data));
    }
}
