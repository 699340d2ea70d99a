/*
 * Shows the driver's QR code. On create it reads driver, vehicle and carrier values from
 * PrefsUtils into fields, fills the name and plate labels, and requests the code through
 * PostConfig.requestQrcode with oilInforCallback. That callback parses the JSON reply into
 * QrCodeData. When the result is "true" it loads the image URL into a WebView on the UI thread,
 * and otherwise it shows the server's error text as a toast. A progress dialog covers the request,
 * and subclasses supply openGasStationActivity for the station entry.
 */
package com.brinevan.logistics.plugin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.baselibrary.R;
import com.brinevan.logistics.plugin.data.QrCodeData;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的二维码
 */
public abstract class AbsMyQrCodeActivity extends Activity implements View.OnClickListener {
    private TextView tv_driver_name, tv_car_number;
    private WebView iv_qrcode;
    private LinearLayout liner_search_station;
    private ProgressDialog mDialog;
    private String userName, userMobile, userId, carNumber, customerName, customerId;
    /**
     * Starts as an empty object, then the callback replaces it with the parsed reply before the UI
     * runnables read it.
     */
    private QrCodeData mData = new QrCodeData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        // init must run first, because it fills userId, userName and the other fields that
        // getQrCodeInfo sends.
        init();
        getQrCodeInfo();
    }

    private void init() {
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("我的二维码");
        userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.driver.name.save");
        userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driveruserId");
        userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.user.mobile");
        carNumber = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.vehicle");
        customerId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.transId");
        customerName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.trans_name");

        iv_qrcode = (WebView) findViewById(R.id.iv_qrcode);
        tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        // A blank or missing saved name falls back to the driverusername key.
        if (userName == null || "".equals(userName.trim())) {
            userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
        }
        // A blank mobile falls back to that same driverusername key, not to a separate mobile key.
        if (userMobile == null || "".equals(userMobile.trim())) {
            userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
        }
        tv_driver_name.setText(userName);
        tv_car_number.setText(carNumber);

        liner_search_station = (LinearLayout) findViewById(R.id.liner_search_station);
        String type = getIntent().getStringExtra("type");
        // Only the type "00" hides the station entry. Any other value, including a missing extra
        // (null), keeps it visible and clickable.
        if ("00".equals(type)) {
            liner_search_station.setVisibility(View.GONE);
        } else {
            liner_search_station.setOnClickListener(this);
        }
    }

    private void getQrCodeInfo() {
        // Without a network connection the request is never sent and the dialog is never shown, so
        // only the toast appears.
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog();
            PostConfig.requestQrcode(userId, userName, userMobile, carNumber, customerId, customerName, oilInforCallback, this);
        } else {
            Tools.showToast(this, getResources().getString(R.string.net_not_connected));
        }

    }

    /**
     * The UI changes in this callback go through runOnUiThread, while dismissProgressDialog is
     * called directly from the callback.
     */
    private okhttp3.Callback oilInforCallback = new okhttp3.Callback() {

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            // The body string can be read only once, so it is kept both for parsing and for the
            // 404 check below.
            String responData_s = response.body().string();
            Log.i("test", "oilInforCallback ... onResponse() response=" + responData_s);
            Gson gson = new Gson();
            try {
                // Gson returns null for an empty body, so getResult then throws and the flow also
                // lands in the catch block.
                mData = gson.fromJson(responData_s, QrCodeData.class);
                if ("true".equals(mData.getResult())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The image URL is built by joining PostConfig.OIL_PIC_URL directly
                            // with the code path from the reply.
                            iv_qrcode.loadUrl(PostConfig.OIL_PIC_URL + mData.getCodeUrl());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(AbsMyQrCodeActivity.this, mData.getErrorstr());
                        }
                    });
                }

            } catch (Exception e) {
                // A body that is not JSON, such as a server error page, fails parsing. The toast
                // appears only if that text contains "HTTP Status 404", and other parse failures
                // are only printed.
                if (responData_s.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(AbsMyQrCodeActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast(AbsMyQrCodeActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlayout_back) {
            finish();
        } else if (id == R.id.liner_search_station) {
            openGasStationActivity();
        }
    }

    /**
     * Every branch dismisses the dialog. A success message stores msg.obj as the data but does not
     * load the image, and the other branches toast msg.obj when it is present.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    dismissProgressDialog();
                    mData = (QrCodeData) msg.obj;
                    break;
                case ConstantsDef.HAND_GET_DATA_FAIL:
                    dismissProgressDialog();
                    if (msg.obj != null)
                        Tools.showToast(AbsMyQrCodeActivity.this, msg.obj.toString());
                    break;
                default:
                    dismissProgressDialog();
                    if (msg.obj != null)
                        Tools.showToast(AbsMyQrCodeActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // The dialog is created once on first use and reused for later calls.
        if (mDialog == null) {
            mDialog = Tools.createProgressDialog(this);
        }
        mDialog.show();
    }

    /**
     * Called when the station entry is clicked, and that entry can be clicked only when type is
     * not "00".
     */
    public abstract void openGasStationActivity();
}
