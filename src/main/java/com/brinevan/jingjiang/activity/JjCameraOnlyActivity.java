/*
 * Submits a work-tracking status update for the current job, either as an image upload or as a
 * plain request, and shows the outcome in a dialog. submitData overrides the base class method: it
 * maps the inherited type to a status code, builds the URL from JjConfig and starts one worker
 * thread. Each worker posts its result to mHandler, which runs on the main thread. Success from
 * either worker ends with result code 1001 and finish(), while a failure leaves the screen open
 * for another try.
 */
package com.brinevan.jingjiang.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.activity.AbsCameraOnlyActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.net.UpLoadThread;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

public class JjCameraOnlyActivity extends AbsCameraOnlyActivity {
    /**
     * Worker for the plain request used when no image is chosen; it is kept so that a repeated
     * submit can interrupt it.
     */
    private GetDataThread mThread;
    /**
     * Worker for the image upload; it is set to null after being interrupted, so the next submit
     * always builds a new one.
     */
    private UpLoadThread mUpThread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantsDef.UPLOAD_IMG_SUCCESS:
                    // Hides the progress dialog and stops and clears both workers before the
                    // result is shown.
                    CommonMethod();
                    Tools.commonDialogOneBtn(JjCameraOnlyActivity.this, "提示", "执行成功！", "我知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                    Intent intent = new Intent();
                                    // Result code 1001 with an empty Intent marks success for
                                    // whoever started this screen for a result.
                                    setResult(1001, intent);
                                    finish();
                                }
                            });

                    break;
                case ConstantsDef.UPLOAD_IMG_FAIL:
                    CommonMethod();
                    // The activity stays open after a failure; the text carried in obj is appended
                    // to the message.
                    Tools.commonDialogOneBtn(JjCameraOnlyActivity.this, "提示", "执行失败！" + (String) msg.obj, "我知道了");
                    break;
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    // Only the progress dialog is hidden here; unlike the upload path, mThread
                    // keeps its reference until the next submit or cleanup.
                    dismissProgressDialog();
                    Tools.commonDialogOneBtn(JjCameraOnlyActivity.this, "提示", "执行成功！", "我知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                    Intent intent = new Intent();
                                    setResult(1001, intent);
                                    finish();
                                }
                            });
                    break;
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    dismissProgressDialog();
                    if (msg.obj != null)
                        Tools.showToast(JjCameraOnlyActivity.this, msg.obj.toString());
                    break;
                default:
                    // Codes not matched above land here. submitData posts its no-network message
                    // with the reason text in obj, so this branch can toast it.
                    CommonMethod();
                    if (msg.obj != null)
                        Tools.showToast(JjCameraOnlyActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void submitData() {
        // With no network, no worker starts and a no-network message is posted to mHandler
        // instead.
        if (Tools.isNetworkConnected(this)) {
            // A previous submit may still be running, so it is interrupted before a new worker is
            // started.
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            if (mUpThread != null && mUpThread.isAlive()) {
                mUpThread.interrupt();
                mUpThread = null;
            }
            showProgressDialog();
            // The stored mobile number identifies the user; if it is null or blank, the driver
            // username is sent instead.
            String userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
            if (userMobile == null || "".equals(userMobile.trim())) {
                userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
            }
            // zt is the status code and zl is the text typed into et_wcdw; kbh is always sent
            // empty. A type other than the three below leaves zt empty. Example: type "qs" with
            // "12.5" typed gives zt "40" and zl "12.5".
            String zt = "";
            String zl = "";
            String kbh = "";
            if ("thwc".equals(type)) {// 退回完成
                // 状态 20 退回完成 30 到卸点 40 签收
                kbh = "";
                zt = "20";
            } else if ("dxd".equals(type)) {// 到卸点
                zt = "30";
            } else if ("qs".equals(type)) {// 签收
                zt = "40";
                zl = et_wcdw.getText().toString();
            }
            // A non-blank image path selects the upload worker; a null or blank path sends the
            // same fields as a plain request.
            if (selectedImagePath != null && !"".equals(selectedImagePath.trim())) {
                mUpThread = new UpLoadThread(selectedImagePath,
                        JjConfig.getInstance().getURL_WorkTracking_Img(userMobile, workId, zt, kbh, zl), mHandler);
                mUpThread.start();
            } else {
                mThread = new GetDataThread(JjCameraOnlyActivity.this, mHandler,
                        JjConfig.getInstance().getURL_WorkTracking(userMobile, workId, zt, kbh, zl), new BaseData());
                mThread.start();
            }
        } else {
            // Uses a pooled Message; obj carries the reason text for the handler to toast.
            Message msg = Message.obtain();
            msg.what = ConstantsDef.MSG_NET_NOT_CONNECTED;
            msg.obj = Constants.NET_NOT_CONNECTED;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Shared cleanup after a result: it hides the progress dialog, then interrupts and drops both
     * workers so that no old worker is left referenced.
     */
    private void CommonMethod() {
        dismissProgressDialog();
        if (mUpThread != null) {
            mUpThread.interrupt();
            mUpThread = null;
        }
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
}
