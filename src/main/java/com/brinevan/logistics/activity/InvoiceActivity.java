/*
 * Displays a settlement's invoice number and image from intent extras, and offers a confirm button
 * only when queryType is "20". Confirming sends Config.confirmInvoice(settleId) on a
 * GetDataThread. mHandler receives the reply on the main thread, closes the progress dialog and
 * clears mThread. On success it returns queryType "30" with RESULT_OK and finishes; otherwise it
 * toasts the message in msg.obj.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;
import com.loopj.android.image.SmartImageView;

/**
 * 结算单的发票：发票号和发票图片，待确认（queryType 20）时可确认收票，
 * 确认后带回新的 queryType（30 已收票）。
 * intent 参数：queryType、settleId、invoiceCode、imagePath。
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate and used only to build the confirm request.
     */
    private String settleId;
    private ProgressDialog mDialog;
    private GetDataThread mThread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mThread = null;
            if (msg.what == ConstantsDef.HAND_GET_DATA_SUCCESS) {
                Tools.showToast(InvoiceActivity.this, "已确认收票");
                Intent data = new Intent();
                // Returned as a string so that it has the same form as the queryType extra
                // compared with "20" in onCreate.
                data.putExtra("queryType", "30");
                setResult(RESULT_OK, data);
                finish();
            } else if (msg.obj != null) {
                Tools.showToast(InvoiceActivity.this, msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        mDialog = Tools.createProgressDialog(this);
        settleId = getIntent().getStringExtra("settleId");
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("发票");
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        TextView tv_invoice_code = (TextView) findViewById(R.id.tv_invoice_code);
        tv_invoice_code.setText(getIntent().getStringExtra("invoiceCode"));
        SmartImageView iv_invoice = (SmartImageView) findViewById(R.id.iv_invoice);
        String imagePath = getIntent().getStringExtra("imagePath");
        // The path is appended to Config.PIC_DOMAIN to form the image URL. A null or empty path
        // leaves the view without an image request.
        if (imagePath != null && !"".equals(imagePath)) {
            iv_invoice.setImageUrl(Config.PIC_DOMAIN + imagePath);
        }
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        // Hidden for every other status, including a missing queryType, so only the "20" state can
        // be confirmed.
        tv_sure.setVisibility("20".equals(getIntent().getStringExtra("queryType")) ? View.VISIBLE : View.GONE);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlayout_back) {
            finish();
        } else if (id == R.id.tv_sure) {
            if (!Tools.isNetworkConnected(this)) {
                Tools.showToast(this, Constants.NET_NOT_CONNECTED);
                return;
            }
            // Repeated taps while the confirmation is still running are ignored, so only one
            // request is in flight at a time.
            if (mThread != null && mThread.isRunning()) {
                return;
            }
            mDialog.show();
            mThread = new GetDataThread(this, mHandler, Config.getInstance().confirmInvoice(settleId), new BaseData());
            mThread.start();
        }
    }
}
