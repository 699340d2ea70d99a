/*
 * Builds a dialog that shows a title, a tip line, a photo slot and cancel/confirm buttons. Tapping
 * the photo asks the listener for a photo, and the caller then passes the chosen url and path back
 * through setUploadPhoto. Confirm returns that pair through onConfirm, but only after setTips(1,
 * ...) has enabled upload. The dialog also holds a LocationInfo that the caller stores and later
 * reads back.
 */
package com.brinevan.logistics.custom.dialog.waybill;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.logistics.util.AppUtils;

/**
 * 上传作业照片dialog
 */
public class AlertDialogUploadWorkPhoto implements View.OnClickListener {

    private Activity mActivity;
    private OnClickListener listener;

    private TextView mTitleTV;
    private TextView mTipsTV;
    private SmartImageView mUploadPhotoIV;
    AlertDialog builder;

    private LocationInfo mInfo;

    /**
     * Starts false and is changed only by setTips; while it is false, confirm does nothing.
     */
    boolean isCanUpload = false;

    /**
     * This and selectedImageUrl are set together by setUploadPhoto and cleared by clear; both are
     * passed unchanged to onConfirm, so they are null if no photo was set.
     */
    private String selectedImagePath;
    private String selectedImageUrl;

    public AlertDialogUploadWorkPhoto(Activity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_upload_work_photo, null);
        // The dialog is created once, and show/dismiss reuse it, so the photo and tip stay between
        // showings until clear is called.
        builder = new AlertDialog.Builder(activity, com.brinevan.webviewlib.R.style.Theme_GeneralDialog).create();
        builder.setView(view);
        builder.setCancelable(true);
        mUploadPhotoIV = view.findViewById(R.id.alert_dialog_upload_work_photo__upload_photo);
        mUploadPhotoIV.setOnClickListener(this);
        mTitleTV = view.findViewById(R.id.alert_dialog_upload_work_photo__title);
        mTipsTV = view.findViewById(R.id.alert_dialog_upload_work_photo__tips);

        view.findViewById(R.id.alert_dialog_upload_work_photo__cancel).setOnClickListener(this);
        view.findViewById(R.id.alert_dialog_upload_work_photo__confirm).setOnClickListener(this);
    }

    public void show() {
        builder.show();
    }

    /**
     * 清除img和缓存
     */
    public void clear() {
        selectedImageUrl = null;
        selectedImagePath = null;
        mUploadPhotoIV.setImageBitmap(null);
        // Restores the default tip text and blue colour; isCanUpload is not touched, so it keeps
        // whatever setTips last set.
        mTipsTV.setText(mTipsTV.getResources().getString(R.string.upload_work_photo_tips));
        mTipsTV.setTextColor(mTipsTV.getResources().getColor(R.color.font_blue));
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isFastDoubleClick reports are dropped for all three clickable views.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.alert_dialog_upload_work_photo__cancel:
                builder.dismiss();
                break;
            case R.id.alert_dialog_upload_work_photo__confirm:
                toConfirm();
                break;
            case R.id.alert_dialog_upload_work_photo__upload_photo:
                if (listener != null) {
                    listener.onUploadPhoto();
                }
                break;
        }
    }

    /**
     * @param type true:装点 false:卸点
     */
    public void setTitle(boolean type) {
        mTitleTV.setText(type ? "装点作业照" : "卸点作业照");
    }

    public void setUploadPhoto(String selectedImageUrl, String selectedImagePath) {
        this.selectedImageUrl = selectedImageUrl;
        this.selectedImagePath = selectedImagePath;
        // Glide skips both the memory and disk cache, so a new photo saved under the same url is
        // loaded fresh rather than from an earlier cached copy.
        Glide.with(mActivity).load(this.selectedImageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mUploadPhotoIV);
    }

    public void dismiss() {
        builder.dismiss();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.mInfo = locationInfo;
    }

    private void toConfirm() {
        // Without a successful setTips(1, ...), confirm returns silently and leaves the dialog
        // open.
        if (!isCanUpload) {
            return;
        }
        if (listener != null) {
            listener.onConfirm(selectedImageUrl, selectedImagePath);
        }
    }

    public LocationInfo getLocationInfo() {
        return mInfo;
    }

    /**
     * 显示提示语
     *
     * @param type 1:可上传 2、3:不可上传
     */
    public void setTips(Integer type, String tips) {
        // type is unboxed here, so a null type throws NullPointerException; values other than 1, 2
        // or 3 change neither the flag nor the tip, and 2 and 3 behave the same.
        if (type == 1) {
            isCanUpload = true;
            mTipsTV.setText(tips);
            mTipsTV.setTextColor(mTipsTV.getResources().getColor(R.color.green_7FDD81));
        } else if (type == 2) {
            isCanUpload = false;
            mTipsTV.setText(tips);
            mTipsTV.setTextColor(mTipsTV.getResources().getColor(R.color.font_red));
        }else  if (type == 3) {
            isCanUpload = false;
            mTipsTV.setText(tips);
            mTipsTV.setTextColor(mTipsTV.getResources().getColor(R.color.font_red));

        }
    }

    /**
     * onUploadPhoto asks the caller to obtain a photo; onConfirm receives the url and path last
     * given to setUploadPhoto.
     */
    public interface OnClickListener {
        void onUploadPhoto();

        void onConfirm(String selectedImageUrl, String selectedImagePath);
    }
}
