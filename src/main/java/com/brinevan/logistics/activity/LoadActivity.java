/*
 * Captures one or more site photos with the camera, saves each as a JPEG in the app cache, and
 * lets the user enter tare, gross and net weights. Submit requires at least one photo, builds a
 * single upload URL from the intent extras and the three weights, and sends all photo paths on an
 * UpLoadThread. mHandler handles the reply on the main thread. On success it returns the typed
 * weights and carId with RESULT_OK and finishes; otherwise it toasts the message and keeps the
 * photos for another try.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.net.UpLoadThread;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ConstantsDef;
import com.brinevan.logistics.util.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 装车/到达/卸货等环节的现场照片和磅单重量：拍照（可多张）、填皮重毛重净重，提交后把重量带回运单详情。
 * intent 参数：title（环节名）、loadingBillId、carstate（当前车辆状态）、isAdditional（"10" 为补传照片）、
 * carId、orderId、specialtype（如“卸货完成”）。
 */
public class LoadActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CAMERA = 1;
    /**
     * Absolute paths of saved photos in capture order. The list only grows, and its size feeds the
     * photo counter.
     */
    private final ArrayList<String> mPhotos = new ArrayList<String>();
    private EditText et_car_weight;
    private EditText et_all_weight;
    private EditText et_net_weight;
    private TextView tv_photo_number;
    private ProgressDialog mDialog;
    /**
     * Upload in flight. submit() ignores taps while it is alive, and the handler resets it to null
     * on any result.
     */
    private UpLoadThread mUpThread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mUpThread = null;
            if (msg.what == ConstantsDef.UPLOAD_IMG_SUCCESS) {
                Tools.showToast(LoadActivity.this, "提交成功");
                Intent data = new Intent();
                // The weights are read from the fields again at reply time, so the result holds
                // whatever the fields contain when the upload finishes.
                data.putExtra("carWeight", et_car_weight.getText().toString().trim());
                data.putExtra("allWeight", et_all_weight.getText().toString().trim());
                data.putExtra("netWeight", et_net_weight.getText().toString().trim());
                data.putExtra("carId", getIntent().getStringExtra("carId"));
                setResult(RESULT_OK, data);
                finish();
            } else if (msg.obj != null) {
                Tools.showToast(LoadActivity.this, msg.obj.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        mDialog = Tools.createProgressDialog(this);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        // title is read as a CharSequence; when a specialtype extra is present, it replaces title
        // in the header.
        CharSequence title = getIntent().getCharSequenceExtra("title");
        tv_title_content.setText(getIntent().getStringExtra("specialtype") != null
                ? getIntent().getStringExtra("specialtype") : title);
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        et_car_weight = (EditText) findViewById(R.id.et_car_weight);
        et_all_weight = (EditText) findViewById(R.id.et_all_weight);
        et_net_weight = (EditText) findViewById(R.id.et_net_weight);
        tv_photo_number = (TextView) findViewById(R.id.tv_photo_number);
        findViewById(R.id.liner_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlayout_back) {
            finish();
        } else if (id == R.id.liner_take_photo) {
            try {
                // No output file is given, so the camera returns a thumbnail Bitmap in the "data"
                // extra, which onActivityResult stores.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                Tools.showToast(this, "没有找到相机");
            }
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        // Photos are mandatory, but the weight fields are not checked and may be sent empty.
        if (mPhotos.isEmpty()) {
            Tools.showToast(this, "请拍摄现场照片");
            return;
        }
        if (!Tools.isNetworkConnected(this)) {
            Tools.showToast(this, Constants.NET_NOT_CONNECTED);
            return;
        }
        if (mUpThread != null && mUpThread.isAlive()) {
            return;
        }
        mDialog.show();
        // The weights travel inside the URL built by Config.uploadCarPic, together with the bill,
        // order, car, car state and additional-upload flag. The photo paths are passed to
        // UpLoadThread separately.
        String url = Config.getInstance().uploadCarPic(getIntent().getStringExtra("loadingBillId"),
                getIntent().getStringExtra("orderId"), getIntent().getStringExtra("carId"),
                getIntent().getStringExtra("carstate"), getIntent().getStringExtra("isAdditional"),
                et_car_weight.getText().toString().trim(), et_all_weight.getText().toString().trim(),
                et_net_weight.getText().toString().trim());
        // A copy is passed so that photos taken during the upload do not alter the list being
        // sent.
        mUpThread = new UpLoadThread(new ArrayList<String>(mPhotos), url, mHandler);
        mUpThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled captures and replies without extras are ignored.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (photo instanceof Bitmap) {
            // External cache is used when available, otherwise internal cache.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // File names are load_ followed by the current time in milliseconds and .jpg.
            File file = new File(dir, "load_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                // The path is recorded and the counter updated only after the file is written; a
                // third photo, for example, shows 共3张照片. An IOException adds nothing.
                mPhotos.add(file.getAbsolutePath());
                tv_photo_number.setText("共" + mPhotos.size() + "张照片");
            } catch (IOException e) {
                Tools.showToast(this, "照片保存失败");
            }
        }
    }
}
