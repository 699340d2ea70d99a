/*
 * Collects a reason and one attached photo for a late unload and returns both on confirm. Picking
 * the photo is left to the caller: a tap on the annex calls listener.onUploadPhoto, and the caller
 * passes the chosen path back through setUploadPhoto, which stores it and loads a preview with
 * Glide. Confirm needs a non-blank reason and a stored path; it calls onConfirm(reason, path) and
 * then dismisses. show sizes the window after displaying it.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.image.SmartImageView;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.ScreenUtils;
import com.brinevan.logistics.util.ToastUtils;

/**
 * @describe 卸货超时+上传附件
 */
public class AlertDialogOverTimeUnload implements View.OnClickListener {
    AlertDialog builder;
    SmartImageView mUploadPhotoIV;
    EditText mReasonET;
    OnClickButtonListener listener;
    Activity mActivity;

    public AlertDialogOverTimeUnload(Activity activity) {
        this.mActivity = activity;
        View layout = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_over_time_unload, null);
        builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
        builder.setView(layout);
        builder.setCancelable(true);

        mReasonET = layout.findViewById(R.id.alert_dialog_over_time_unload__reason);
        layout.findViewById(R.id.alert_dialog_over_time_unload__annex).setOnClickListener(this);
        mUploadPhotoIV = layout.findViewById(R.id.alert_dialog_over_time_unload__upload_image_view);
        layout.findViewById(R.id.alert_dialog_over_time_unload__confirm).setOnClickListener(this);
    }

    public void show() {
        builder.show();
        // 自定义长宽
        Window window = builder.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width in dp minus 60, converted to pixels. For example, a 360dp
        // screen gives 300dp, which is 900px at density 3. These values are applied after show(),
        // so they override the dialog's own window sizing.
        params.width = DensityUtils.dp2px(mActivity, ScreenUtils.screenWidth_dp - 60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void dismiss() {
        builder.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.alert_dialog_over_time_unload__annex:
                // 上传附件
                toUpload();
                break;
            case R.id.alert_dialog_over_time_unload__confirm:
                // 确定
                toConfirm();
                break;
            default:
                break;
        }
    }

    String selectedImagePath;

    public void setUploadPhoto(String path) {
        // The preview stays hidden until the first path arrives and is then made visible.
        if (mUploadPhotoIV.getVisibility() != View.VISIBLE) {
            mUploadPhotoIV.setVisibility(View.VISIBLE);
        }

        selectedImagePath = path;
        // Both the memory cache and the disk cache are skipped, so a new image saved under the
        // same path loads fresh instead of showing a cached copy.
        Glide.with(mActivity).load(selectedImagePath)
                .placeholder(R.drawable.icon_add_picture)
                .error(R.drawable.icon_add_picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mUploadPhotoIV);
    }

    private void toUpload() {
        if (null != listener) {
            listener.onUploadPhoto();
        }
    }

    private void toConfirm() {
        // Trimming makes a reason of only spaces count as empty.
        String reason = mReasonET.getText().toString().trim();

        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showLongToast("请填写原因");
            return;
        }

        // The path is set only by setUploadPhoto, so confirm is blocked until the caller has
        // supplied one.
        if (TextUtils.isEmpty(selectedImagePath)) {
            ToastUtils.showLongToast("请上传附件");
            return;
        }

        // The listener is called before the dialog is dismissed. With no listener, confirm just
        // closes the dialog and the input is dropped.
        if (null != listener) {
            listener.onConfirm(reason, selectedImagePath);
        }
        dismiss();
    }

    public void setListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    public interface OnClickButtonListener {
        void onUploadPhoto();

        void onConfirm(String reason, String imagePath);
    }
}
