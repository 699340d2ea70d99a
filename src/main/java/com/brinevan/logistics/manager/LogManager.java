/*
 * Sends log messages to a remote logging endpoint by HTTP POST, tagged with the user's mobile
 * value and the device id. init reads the device id and picks the mobile value from stored
 * preferences. uploadLog does nothing until setIsUpload(true) is called. Each upload builds a map
 * of mobile, type and message, and ignores both the response and any failure.
 */
package com.brinevan.logistics.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ut.device.UTDevice;
import com.brinevan.bsul.network.HttpServiceManager;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;

import java.util.HashMap;

public class LogManager {

    private static LogManager instance;
    private String deviceId;
    private String mobile;
    /**
     * Uploads are off until setIsUpload(true).
     */
    private boolean isUpload = false;

    public static LogManager getInstance(){
        if (instance == null){
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * Takes the first non-empty value among the user name, driver user name and driver phone
     * preference keys, in that order. If all are empty, mobile is left out of uploads.
     */
    public void init(Context context){
        deviceId = UTDevice.getUtdid(context);
        mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.name");
        if (TextUtils.isEmpty(mobile)) {
            mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
        }
        if (TextUtils.isEmpty(mobile)) {
            mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
        }
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

    public void setIsUpload(boolean isUpload){
        this.isUpload = isUpload;
    }

    public void uploadLog(String type, String msg) {
        if (!isUpload){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        params.put("type", type);
        // Example: device id D, version V and msg "x" give "deviceId: D | version: V | x". An
        // empty id or version drops its prefix.
        StringBuffer message = new StringBuffer();
        if (!TextUtils.isEmpty(deviceId)) {
            message.append("deviceId: ").append(deviceId).append(" | ");
        }
        if (!TextUtils.isEmpty(Config.getVersion())) {
            message.append("version: ").append(Config.getVersion()).append(" | ");
        }
        message.append(msg);
        params.put("msg", message.toString());
        // Posts to the path "mobile/cnf/loggerPrint" on the middle-office domain. The empty
        // callbacks mean a failed upload is neither retried nor reported.
        HttpServiceManager.getInstance().requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN, "mobile/cnf/loggerPrint", params, Object.class, new HttpServiceManager.CallBack<Object>() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
    }
}
