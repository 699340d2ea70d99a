/*
 * Shows one image, loaded with Glide from the "url" intent extra under the "title" extra, and can
 * save it to the device gallery. The extras are read in beforeOnCreate. onRequest reports success
 * at once without making a request. initView binds the image view and the save button, and
 * initData starts the load. Saving draws the image view's current drawable into a new Bitmap and
 * inserts it through MediaStore, so what gets saved is what has been displayed, not the file at
 * the URL.
 */
package com.brinevan.logistics.activity.impl.tool;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * 图片预览与保存到相册界面
 */
@Route(path = "/bsul/driver/tool/preview_and_download_activity")
public class PreviewAndDownloadActivity extends RequestParentActivity implements View.OnClickListener {
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_preview_and_download;
    }

    @Override
    protected void beforeOnCreate() {
        // Both extras are kept in fields: the title later becomes the gallery entry's description,
        // and the URL is needed for loading and for saveToAlbum's check.
        mTitle = getIntent().getStringExtra("title");
        setCustomTitle(mTitle);

        mUrl = getIntent().getStringExtra("url");

    }


    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // No request is sent here; success is reported straight away.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mPreviewIV = (ImageView) findViewById(R.id.activity_preview_and_download__preview_img);
        findViewById(R.id.activity_preview_and_download__save_to_album).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // A missing or empty URL only shows a toast. The image view stays empty, and saveToAlbum
        // refuses with the same message.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showShortToast("没有预览的图片");
            return;
        }

        Glide.with(this).load(mUrl).into(mPreviewIV);
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_preview_and_download__save_to_album: {
                //保存到相册
                saveToAlbum();
            }
            break;
            default:
                break;
        }
    }

    /*保存到相册*/
    private void saveToAlbum() {
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showShortToast("没有预览的图片");
            return;
        }

        //检查权限
        if (!AppConfig.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }


        // Uses whatever drawable is on the view; it is null when nothing has been set yet, for
        // example before the load has completed, and that case is reported as nothing to preview.
        Drawable drawable = mPreviewIV.getDrawable();
        if (drawable == null) {
            ToastUtils.showShortToast("没有预览的图片");
            return;
        }
        Bitmap bitmap = getBitmap(drawable);
        // insertImage returns the new entry's URI, or null on failure, which is reported as a
        // failed save; the name is fixed and mTitle is used as the description.
        String savedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "协议", mTitle);
        if (savedUri == null) {
            ToastUtils.showShortToast("保存失败");
            return;
        }


        ToastUtils.showShortToast("保存成功");
    }

    //将Drawable绘制成Bitmap
    private Bitmap getBitmap(Drawable drawable) {
        // Opaque drawables get RGB_565 (2 bytes per pixel) and all others ARGB_8888 (4 bytes),
        // which keeps transparency. For example, a 1000x800 image takes 1.6 MB or 3.2 MB.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the intrinsic size before drawing, so the drawable fills the bitmap
        // exactly rather than drawing at the size it had in the view.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bound in initView; saveToAlbum reads its drawable rather than downloading the URL again.
     */
    private ImageView mPreviewIV;
    private String mUrl;
    private String mTitle;
}
