/*
 * Runs a shared capture-and-submit screen. onCreate reads type and workId from the intent, sets
 * the title, shows the tonnage row only for the sign-off type, and wires the back, photo and
 * submit controls. Tapping the photo row launches the system camera, and its returned thumbnail is
 * saved as a JPEG in the cache with the path kept in selectedImagePath. Submit hands off to the
 * subclass's submitData, which can read these shared fields and use the progress dialog helpers.
 */
package com.brinevan.logistics.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.logistics.util.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照提交界面的基类：拍一张照片（可不拍），签收时填写完成吨位，点提交由子类 submitData 上报。
 * intent 参数：type（thwc 提货完成、dxd 到达卸货点、qs 签收）、workId（任务单Id）。
 */
public abstract class AbsCameraOnlyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to pick out the camera's result.
     */
    private static final int REQUEST_CAMERA = 1;

    /** 拍好的照片在本地的路径，未拍照时为 null */
    protected String selectedImagePath;
    protected String type;
    protected String workId;
    /** 完成吨位（签收时填写） */
    protected EditText et_wcdw;

    private ImageView iv_photo;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_only);
        type = getIntent().getStringExtra("type");
        workId = getIntent().getStringExtra("workId");
        mDialog = Tools.createProgressDialog(this);
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        // An unknown or missing type leaves the title as the layout sets it; calling equals on the
        // literal keeps a null type from throwing.
        if ("thwc".equals(type)) {
            tv_title_content.setText("提货完成");
        } else if ("dxd".equals(type)) {
            tv_title_content.setText("到达卸货点");
        } else if ("qs".equals(type)) {
            tv_title_content.setText("签收");
        }
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        et_wcdw = (EditText) findViewById(R.id.et_wcdw);
        LinearLayout liner_wcdw = (LinearLayout) findViewById(R.id.liner_wcdw);
        // Only qs shows the tonnage row; for the other types et_wcdw still exists but stays
        // hidden.
        liner_wcdw.setVisibility("qs".equals(type) ? View.VISIBLE : View.GONE);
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
                // No output file is passed, so the camera returns only a small Bitmap in the data
                // extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                Tools.showToast(this, "没有找到相机");
            }
        } else if (id == R.id.tv_submit) {
            submitData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, other request codes and results without extras are ignored, and any
        // earlier photo path stays in place.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (photo instanceof Bitmap) {
            // Falls back to the internal cache when external storage is unavailable.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // The millisecond timestamp gives each capture a distinct file name.
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                selectedImagePath = file.getAbsolutePath();
                // Shows the image decoded back from the saved file, so the preview matches the
                // stored JPEG.
                iv_photo.setImageBitmap(BitmapFactory.decodeFile(selectedImagePath));
            } catch (IOException e) {
                // On failure selectedImagePath keeps its earlier value.
                Tools.showToast(this, "照片保存失败");
            }
        }
    }

    /**
     * 提交（子类实现）
     */
    protected abstract void submitData();

    public void showProgressDialog() {
        // Guarded so that calls made before onCreate creates the dialog do nothing.
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
