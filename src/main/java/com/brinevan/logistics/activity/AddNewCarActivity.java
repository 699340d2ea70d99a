/*
 * Collects a plate number, length and load for a new vehicle and sends them in one background
 * GetDataThread request built by Config.addNewCar. A tap on submit validates the input, shows the
 * progress dialog and starts the thread. The result comes back to mHandler on the main thread,
 * which closes the dialog and clears mThread. On success it toasts and finishes; otherwise it
 * toasts the message carried in msg.obj.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

/**
 * 添加车辆：车牌号、车长、载重，提交后回到我的车辆（其 onResume 重新加载列表）。
 * intent 参数 type："2" 为添加。
 */
public class AddNewCarActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_car_number;
    private EditText et_car_length;
    private EditText et_car_load;
    private ProgressDialog mDialog;
    /**
     * Holds the request in flight: non-null and running means a submit is already pending. The
     * handler resets it to null once any result arrives.
     */
    private GetDataThread mThread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first for every message code, so no result path leaves the dialog on
            // screen.
            dismissProgressDialog();
            mThread = null;
            switch (msg.what) {
                case ConstantsDef.HAND_GET_DATA_SUCCESS:
                    Tools.showToast(AddNewCarActivity.this, "添加成功");
                    finish();
                    break;
                // Any other message code counts as failure. The screen stays open so the user can
                // correct the fields and submit again.
                default:
                    if (msg.obj != null) {
                        Tools.showToast(AddNewCarActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_car);
        mDialog = Tools.createProgressDialog(this);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("添加车辆");
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        et_car_number = (EditText) findViewById(R.id.et_car_number);
        et_car_length = (EditText) findViewById(R.id.et_car_length);
        et_car_load = (EditText) findViewById(R.id.et_car_load);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlayout_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            // Only the plate number is required; length and load are sent trimmed as typed and may
            // be empty.
            String number = et_car_number.getText().toString().trim();
            if ("".equals(number)) {
                Tools.showToast(this, "请输入车牌号");
                return;
            }
            if (!Tools.isNetworkConnected(this)) {
                Tools.showToast(this, Constants.NET_NOT_CONNECTED);
                return;
            }
            // Ignores repeated taps while the earlier request is still running, so the same car is
            // not submitted twice.
            if (mThread != null && mThread.isRunning()) {
                return;
            }
            mDialog.show();
            mThread = new GetDataThread(this, mHandler, Config.getInstance().addNewCar(number,
                    et_car_length.getText().toString().trim(), et_car_load.getText().toString().trim()),
                    new BaseData());
            mThread.start();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
