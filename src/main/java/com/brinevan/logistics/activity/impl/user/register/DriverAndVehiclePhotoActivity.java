/*
 * Shows a reference template screen from which the driver takes or picks a driver-and-vehicle
 * photo through TakePhotoDialog. The result goes back to the calling screen. The dialog is made on
 * the first use of onClickUploadPhoto, and activity results are forwarded to it so it can complete
 * the photo step.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;

@Route(path = "/bsul/driver/user_info/driver_and_vehicle_photo_activity")
public class DriverAndVehiclePhotoActivity extends RequestParentActivity {

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_driver_and_vehicle_photo;
    }

    @Override
    protected void beforeOnCreate() {

    }

    @Override
    protected void afterOnCreate() {
        setCustomTitle("参照模版");
    }

    @Override
    protected void onRequest() {

    }

    @Override
    protected void initView() {

    }

    private TakePhotoDialog takePhotoDialog;
    /**
     * On a photo result, the local path and the url both go back to the caller with RESULT_OK and
     * the screen closes. onFail does nothing, so a failed photo leaves the screen open.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(String path, String url) {
            //返回照片结果
            Intent intent = new Intent();
            intent.putExtra("path", path);
            intent.putExtra("url", url);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void initData() {

    }

    public void onClickUploadPhoto(View view){
        //上传照片
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(this);
            takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        }

        takePhotoDialog.show(TakePhotoDialog.PhotoType.DriverAndVehicle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照弹窗回调
        if (takePhotoDialog != null)
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
    }
}
