/*
 * Shows a photo grid whose first cell opens the camera. Each returned thumbnail is saved as a JPEG
 * under a brinevan_pic cache folder, and the screen keeps mImageList for the grid and
 * mAddImageList with the paths of photos taken here, both shared with the adapter. Saving picks an
 * upload URL from the intent extras. With a URL and new photos it uploads them on an UpLoadThread,
 * and mHandler reports the outcome on the main thread. Otherwise, or after a confirmed upload,
 * backWithResult returns both lists to the caller.
 */
package com.brinevan.logistics.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.driversec.activity.R;
import com.brinevan.jingjiang.util.JjConfig;
import com.brinevan.logistics.adapter.ImageListGridAdapter;
import com.brinevan.logistics.data.ThInfoData;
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
 * 图片列表：第一格为“添加图片”（拍照），其余为已有或新拍的图片，可删除。
 * intent 参数：ImageList（ArrayList&lt;ThInfoData.ImageData&gt;，第一项为占位）、type（标题）；
 * 任务进度（workId、tracktype、traceId）或返单/费用（waybillId、loadingBilldId、uploaded_file）时，
 * 保存即上传新拍的图片；其他（如“新增图片”）把图片带回调用方：ImageListAll（全部图片）、ImageListAdd（新拍图片的本地路径）。
 */
@SuppressWarnings("unchecked")
public class ImageListActivity extends BaseActivity implements View.OnClickListener {
    /** 本地新拍图片所在目录名，路径中含此串的是本地图片 */
    public static final String PIC_BD = "brinevan_pic";
    /**
     * Request code matched in onActivityResult to recognise the camera's reply.
     */
    private static final int REQUEST_CAMERA = 1;

    private ArrayList<ThInfoData.ImageData> mImageList;
    /**
     * Absolute paths of photos taken on this screen; only these are uploaded or returned as
     * ImageListAdd.
     */
    private ArrayList<String> mAddImageList = new ArrayList<String>();
    private ArrayList<ThInfoData.ImageData> mDelImageList = new ArrayList<ThInfoData.ImageData>();
    private ImageListGridAdapter mAdapter;
    private ProgressDialog mDialog;
    /**
     * Upload in flight. save() ignores taps while it is alive, and the handler clears it once a
     * result arrives.
     */
    private UpLoadThread mUpThread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            mUpThread = null;
            switch (msg.what) {
                case ConstantsDef.UPLOAD_IMG_SUCCESS:
                    // On success the screen stays until the dialog button is tapped, which then
                    // returns both lists through backWithResult.
                    Tools.commonDialogOneBtn(ImageListActivity.this, "提示", "上传成功！", "我知道了",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    backWithResult();
                                }
                            });
                    break;
                case ConstantsDef.UPLOAD_IMG_FAIL:
                    // On failure the screen stays open with the new photos still listed, so saving
                    // again retries the same upload.
                    Tools.commonDialogOneBtn(ImageListActivity.this, "提示", "上传失败！" + msg.obj, "我知道了");
                    break;
                default:
                    if (msg.obj != null) {
                        Tools.showToast(ImageListActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        mImageList = (ArrayList<ThInfoData.ImageData>) getIntent().getSerializableExtra("ImageList");
        if (mImageList == null) {
            mImageList = new ArrayList<ThInfoData.ImageData>();
        }
        // A missing or empty list gets an add-image entry, keeping position 0 as the camera cell
        // the click listener relies on.
        if (mImageList.isEmpty()) {
            mImageList.add(new ThInfoData.ImageData("添加图片"));
        }
        mDialog = Tools.createProgressDialog(this);
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText(getIntent().getStringExtra("type"));
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setText("保存");
        tv_title_right.setOnClickListener(this);
        GridView gv_image = (GridView) findViewById(R.id.gv_image);
        mAdapter = new ImageListGridAdapter(this, mImageList, mAddImageList, mDelImageList);
        gv_image.setAdapter(mAdapter);
        gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first cell reacts to taps. It starts the camera without an output file,
                // so the camera returns a small thumbnail Bitmap in the "data" extra.
                if (position == 0) {
                    try {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } catch (ActivityNotFoundException e) {
                        Tools.showToast(ImageListActivity.this, "没有找到相机");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlayout_back) {
            finish();
        } else if (id == R.id.tv_title_right) {
            save();
        }
    }

    private void save() {
        String url = null;
        // workId takes precedence and selects the batch-image URL; otherwise a waybillId selects
        // the file-upload URL. With neither extra, url stays null.
        if (getIntent().getStringExtra("workId") != null) {
            url = JjConfig.getInstance().getURL_uploadBatchImage(getIntent().getStringExtra("workId"),
                    getIntent().getStringExtra("tracktype"), getIntent().getStringExtra("traceId"));
        } else if (getIntent().getStringExtra("waybillId") != null) {
            url = Config.getInstance().getURL_uploadFile(getIntent().getStringExtra("waybillId"),
                    getIntent().getStringExtra("loadingBilldId"), getIntent().getStringExtra("uploaded_file"));
        }
        // With no URL or no new photo there is nothing to upload, so the lists go back without a
        // network call.
        if (url == null || mAddImageList.isEmpty()) {
            backWithResult();
            return;
        }
        if (!Tools.isNetworkConnected(this)) {
            Tools.showToast(this, Constants.NET_NOT_CONNECTED);
            return;
        }
        if (mUpThread != null && mUpThread.isAlive()) {
            return;
        }
        showProgressDialog();
        // The upload gets a copy of the paths, so a photo added while it runs does not change the
        // list being sent.
        mUpThread = new UpLoadThread(new ArrayList<String>(mAddImageList), url, mHandler);
        mUpThread.start();
    }

    private void backWithResult() {
        Intent data = new Intent();
        // mImageList is returned whole, its first entry included, alongside the list of new local
        // paths.
        data.putExtra("ImageListAll", mImageList);
        data.putExtra("ImageListAdd", mAddImageList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled captures and replies without extras.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (photo instanceof Bitmap) {
            // External cache is preferred, with internal cache used when it is unavailable. The
            // brinevan_pic folder puts PIC_BD into every path, which marks the photo as local.
            File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File dir = new File(base, PIC_BD);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try {
                // Written as JPEG at quality 90. On an IOException the photo is dropped and
                // neither list changes.
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                Tools.showToast(this, "照片保存失败");
                return;
            }
            // The same local path serves as both the thumbnail and the full-size picture path.
            ThInfoData.ImageData image = new ThInfoData.ImageData(file.getAbsolutePath());
            image.setMaxPicPath(file.getAbsolutePath());
            mImageList.add(image);
            // Both lists are updated and the grid refreshed only after the file is written, so a
            // failed write leaves no entry behind.
            mAddImageList.add(file.getAbsolutePath());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showProgressDialog() {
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
