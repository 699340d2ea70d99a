/*
 * Receives JPush callbacks; most of them only call super and print the payload as JSON. Custom
 * messages and arrived notifications pass their extras to resolveCustomMessage, which acts on
 * msgType 1 by posting auto-sign on/off ServiceEvents through EventBus. Opened notifications go to
 * resolveNotificationMessage, which acts on msgType 2 by posting an SmsEvent carrying the
 * entrustment form id. onRegister re-sends the registration id only when the stored login flag is
 * true.
 */
package com.brinevan.logistics.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.brinevan.bsul.bean.CustomPushInfo;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.sms.SmsEvent;
import com.brinevan.logistics.presenter.impl.user.DriverLoginUpwPresenterImpl;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送接收者
 */
public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onMessage : " + JsonUtil.objectToString(customMessage));
        // Messages without extras carry nothing to parse, so they stop here.
        if (TextUtils.isEmpty(customMessage.extra)) {
            return;
        }
        resolveCustomMessage(customMessage.extra);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onNotifyMessageOpened : " + JsonUtil.objectToString
                (notificationMessage));
        // Unlike the other two handlers, this one has no empty-extras check, so empty input goes
        // straight to JsonUtil.jsonToBean.
        resolveNotificationMessage(notificationMessage.notificationExtras);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        System.out.println(">>>>>>>>>>>>>>>>>> onMultiActionClicked : ");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onNotifyMessageArrived : " + JsonUtil.objectToString
                (notificationMessage));
        if (TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            return;
        }
        // Arrived notifications use the custom-message path, so only msgType 1 is acted on here,
        // while opened ones only act on msgType 2.
        resolveCustomMessage(notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onNotifyMessageDismiss : " + JsonUtil.objectToString
                (notificationMessage));
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        System.out.println(">>>>>>>>>>>>>>>>>> + registrationId:" + s);
        //更新注册信息
        if (PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")) {
            // The presenter is built with a null argument solely to call
            // registJPushRegistrationID.
            new DriverLoginUpwPresenterImpl(null).registJPushRegistrationID(s);
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        System.out.println(">>>>>>>>>>>>>>>>>> onConnected : " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onCommandResult : " + JsonUtil.objectToString
                (cmdMessage));
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onTagOperatorResult : " + JsonUtil.objectToString
                (jPushMessage));
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onCheckTagOperatorResult : " + JsonUtil
                .objectToString(jPushMessage));
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onAliasOperatorResult : " + JsonUtil.objectToString
                (jPushMessage));
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        System.out.println(">>>>>>>>>>>>>>>>>> onMobileNumberOperatorResult : " + JsonUtil
                .objectToString(jPushMessage));
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        System.out.println(">>>>>>>>>>>>>>>>>> onNotificationSettingsCheck : " + b + ", " + i);
    }

    private void resolveCustomMessage(String message) {//解析json格式的附加数据
        System.out.println(">>>>>>>>>>>>>>>>>> 解析开始");
        // A null result from jsonToBean ends processing; msgType 0 is treated as no message, and
        // types other than 1 fall through with no effect.
        CustomPushInfo info = JsonUtil.jsonToBean(message, CustomPushInfo.class);
        System.out.println(">>>>>>>>>>>>>>>>>> 解析结束");
        if (info == null) {
            return;
        }
        System.out.println(">>>>>>>>>>>>>>>>>> info is not null");
        if (info.getMsgType() == 0) {// 没有消息
            return;
        }
        System.out.println(">>>>>>>>>>>>>>>>>> msgType is not 0");
        if (info.getMsgType() == 1) {// 运单
            System.out.println(">>>>>>>>>>>>>>>>>> 运单消息类型 : " + JsonUtil.objectToString(info));
            resolveWaybill(info);
            return;
        }
    }

    private void resolveNotificationMessage(String message) {//解析json格式的附加数据
        System.out.println(">>>>>>>>>>>>>>>>>> 解析开始");
        CustomPushInfo info = JsonUtil.jsonToBean(message, CustomPushInfo.class);
        System.out.println(">>>>>>>>>>>>>>>>>> 解析结束");
        if (info == null) {
            return;
        }
        System.out.println(">>>>>>>>>>>>>>>>>> info is not null");
        if (info.getMsgType() == 0) {// 没有消息
            return;
        }
        System.out.println(">>>>>>>>>>>>>>>>>> msgType is not 0");
        // Types other than 0 and 2 reach the final log line and trigger no event.
        if (info.getMsgType() == 2) {// 委托单
            System.out.println(">>>>>>>>>>>>>>>>>> 运单消息类型 : " + JsonUtil.objectToString(info));
            resolveEntrust(info);
            return;
        }
        System.out.println(">>>>>>>>>>>>>>>>>> 委托单：" + JsonUtil.objectToString(info));
    }

    private void resolveWaybill(CustomPushInfo info) {
        // Status maps to auto-sign: 0 and 2 post Off, 1 posts On, and null or any other value
        // posts nothing. For example, extras {"msgType":1,"status":1} turn auto-sign on.
        if (info.getStatus() == null) {
            return;
        }
        if (info.getStatus().intValue() == 0) {
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.Off));//关闭自动签到
            return;
        }
        if (info.getStatus().intValue() == 1) {
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.On));//开启自动签到
            return;
        }
        if (info.getStatus().intValue() == 2) {
            EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoSign, ServiceEvent.On_Off.Off));//关闭自动签到
            return;
        }
    }

    private void resolveEntrust(CustomPushInfo info) {
        // The id is sent as text under the "et" key, so an id of 1024 posts "1024".
        EventBus.getDefault().post(new SmsEvent("et", String.valueOf(info.getEntrustmentFormId())));
    }
}
