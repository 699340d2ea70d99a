/*
 * Bottom-sheet dialog that lets a user supply a photo for one document or vehicle type, either by
 * shooting it or by picking images from the gallery, then compresses and uploads it and reports
 * the stored keys through CallBack. show(PhotoType) records the type before the sheet appears,
 * bindView then fills in the tip text and sample image for that type, and the two buttons go
 * through onClick to goToPhotoActivity. Gallery picks are compressed and uploaded as a batch
 * inside the picker's result action. Camera captures go out through startActivityForResult, with
 * the target file path held in selectedImagePath until onActivityResult compresses it and
 * upLoadPhoto sends it. The PhotoType also picks the OCR camera content type and the UploadHelper
 * image category.
 */
package com.brinevan.logistics.custom.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.btsteel.driversec.activity.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.UploadHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Besides the view references found by bindView, the fields hold the state a capture needs across
 * the round trip to another activity: the chosen PhotoType, which button was pressed, and the
 * output file path.
 */
public class TakePhotoDialogV2 extends BottomDialog implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the OCR
     * camera uses the literal 1112 instead.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;

    private LinearLayout mTipsLlt;
    private TextView mTitleTV;
    private LinearLayout mTips1Llt;
    private TextView mTips1TV;
    private TextView mTips2TV;
    private LinearLayout mTips3Llt;
    private TextView mTips3TV;
    private ImageView mTipsImageIV;
    private TextView mCameraTV;
    private TextView mPhotoTV;
    private LinearLayout mPhotoLlt;
    /**
     * Host activity: it supplies the fragment manager for show and the context for cache files,
     * and camera intents are started on it rather than on the dialog.
     */
    FragmentActivity mActivity;
    private TakePhotoDialogV2.CallBack mCallBack;
    /**
     * Path of the single image in flight. It is set before a camera launch, replaced by the
     * compressed copy's path in onActivityResult, and then read by the upload thread.
     */
    private String selectedImagePath;
    private PhotoType mPhotoType;
    /**
     * Null until a button is clicked; goToPhotoActivity does nothing while it is null.
     */
    private SelectTakePhotoType mSelectTakePhotoType;
    /**
     * Maximum selection for the album picker. It stays 0 until setLimitCount is called, and the
     * camera flows never read it.
     */
    private int mLimitCount;
    /**
     * Written by upLoadPhoto just before it starts the thread that reads it. It keeps its last
     * value between uploads.
     */
    UploadHelper.ImageType _type = null;

    private String[] waterMarkContent;

    /**
     * Only stores the activity; the photo type arrives later through show.
     */
    public TakePhotoDialogV2(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * resultImage gets parallel lists of stored keys and compressed keys, one pair per uploaded
     * image. onFail is called only from the single-image upload path; the album batch path shows a
     * toast instead.
     */
    public interface CallBack {
        void resultImage(List<String> paths, List<String> compressPaths);

        void onFail();
    }

    /**
     * Optional: every use of mCallBack checks it for null, so without one uploads still run but
     * their results are dropped.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }


    /**
     * Looks up every view in the layout from getLayoutRes and wires the camera, album and cancel
     * buttons to onClick. It ends with setView, so show must already have set mPhotoType, because
     * a switch on a null enum throws NullPointerException.
     */
    @Override
    public void bindView(View v) {
        mTipsLlt = (LinearLayout) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__llt);
        mTitleTV = (TextView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__title);
        mTips1Llt = (LinearLayout) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_1__llt);
        mTips1TV = (TextView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_1);
        mTips2TV = (TextView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_2);
        mTips3Llt = (LinearLayout) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_3__llt);
        mTips3TV = (TextView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_3);
        mTipsImageIV = (ImageView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__image);
        mCameraTV = (TextView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__camera);
        mCameraTV.setOnClickListener(this);
        mPhotoLlt = (LinearLayout) v.findViewById(R.id.bottom_dialog_take_photo_dialog__photo__llt);
        mPhotoTV = (TextView) v.findViewById(R.id.bottom_dialog_take_photo_dialog__photo);
        mPhotoTV.setOnClickListener(this);
        v.findViewById(R.id.bottom_dialog_take_photo_dialog__cancel).setOnClickListener(this);
        setView(mPhotoType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Callers use this overload rather than the inherited show so that mPhotoType is set before
     * bindView runs. For example, show(PhotoType.BankCard) reaches the default branch of setView,
     * which hides the tips block but keeps the album row.
     */
    public void show(PhotoType photoType) {
        mPhotoType = photoType;
        super.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Each document branch shows the tips block with a title, three tip lines from shared string
     * resources and a per-type sample image, so only the title and image differ between them. The
     * vehicle photo branches use INVISIBLE, which keeps the rows' space, while SJZP uses GONE for
     * its third row. Types with no case, such as BankCard or the waybill types, fall to default.
     */
    private void setView(PhotoType photoType) {
        switch (photoType) {
            case SFZZM:
            case SFZZM_Other:
            case SFZZM_Spouse:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("身份证人像面");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_sfzzm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case SFZFM:
            case SFZFM_Other:
            case SFZFM_Spouse:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("身份证国徽面");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_sfzfm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case JSZZM:
            case JSZZM_Other:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("驾驶证主页");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_jszzm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case JSZFM:
            case JSZFM_Other:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("驾驶证副页");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_jszfm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case SJZP:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("司机照片");
                mTips1Llt.setVisibility(View.VISIBLE);
                // The second line borrows the third tip string because the third row is hidden
                // just below. mTips3TV only supplies the Resources, which come from the same
                // context as the other views.
                mTips1TV.setText("拍照请上传证件照");
                mTips2TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTips3Llt.setVisibility(View.GONE);
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_sjzp);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case CYZGZ:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("从业资格证");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_cyzgz);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case XSZZM:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("主车行驶证主页");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_xszzm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case XSZFM:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("主车行驶证副页正面");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_xszfm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case XSZFM_FM:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("主车行驶证副页反面");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_xszfm_fm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case TRACTOR_XSZZM:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("挂车行驶证主页");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_tractor_xszzm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case TRACTOR_XSZFM:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("挂车行驶证副页");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_tractor_xszfm);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case DLYSZ:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("道路运输证");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_dlysz);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case Vehicle_JYXKZ:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("道路运输经营许可证");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_vehicle_jyxkz);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case VehicleInsure:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("保险照片");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_vehicle_insure);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case VehicleHead:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("车头照片");
                mTips1Llt.setVisibility(View.INVISIBLE);
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2_1));
                mTips3Llt.setVisibility(View.INVISIBLE);
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_vehicle_head);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case VehicleBody:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("车身照片");
                mTips1Llt.setVisibility(View.INVISIBLE);
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2_2));
                mTips3Llt.setVisibility(View.INVISIBLE);
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_vehicle_body);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case VehicleFoot:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("车尾照片");
                mTips1Llt.setVisibility(View.INVISIBLE);
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2_1));
                mTips3Llt.setVisibility(View.INVISIBLE);
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_vehicle_foot);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case DriverAndVehicle:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("人车合一照片");
                mTips1Llt.setVisibility(View.INVISIBLE);
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2_1));
                mTips3Llt.setVisibility(View.INVISIBLE);
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_driver_and_vehicle);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case PFBZYJ:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("排放标准依据");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_pfzbyj);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            case Vehicle_YYZZ:
                mTipsLlt.setVisibility(View.VISIBLE);
                mTitleTV.setText("营业执照");
                mTips1Llt.setVisibility(View.VISIBLE);
                mTips1TV.setText(mTips1TV.getResources().getString(R.string.take_photo_tips_1));
                mTips2TV.setText(mTips2TV.getResources().getString(R.string.take_photo_tips_2));
                mTips3Llt.setVisibility(View.VISIBLE);
                mTips3TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                mTipsImageIV.setImageResource(R.mipmap.icon_camera_example_vehicle_yyzz);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
            // Only the camera and cancel buttons stay visible, so this type can only be captured
            // with the camera.
            case WORKING_VEHICLE_NO:
                mTipsLlt.setVisibility(View.GONE);
                mPhotoLlt.setVisibility(View.GONE);
                break;
            // Hides the tips but keeps both the camera and album choices; BankCard, the
            // household-register types, the waybill types and the others without a case land here.
            default:
                mTipsLlt.setVisibility(View.GONE);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A cancel returns early and leaves selectedImagePath on the unused cache file until the next
     * launch overwrites it. Every other case compresses at quality 80 and hands off to
     * upLoadPhoto, which reads selectedImagePath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                try {
                    // The gallery result is a content Uri. It is resolved to a file path and
                    // compressed into a fresh cache file, so the output goes to a different file
                    // than the source.
                    String path = PicUtils.getPath(data.getData(), mActivity);
                    selectedImagePath = FileUtils.getImageCacheFile(mActivity).getPath();
                    selectedImagePath = PicUtils.compressImage(path, selectedImagePath, 80);
                    upLoadPhoto();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case CAMERA_REQUEST_CODE:
                try {
                    // The camera app wrote to selectedImagePath through EXTRA_OUTPUT, so the file
                    // is compressed in place and the result intent is not read. If compression
                    // throws, the upload still runs with the file as the camera left it.
                    selectedImagePath = PicUtils.compressImage(selectedImagePath, selectedImagePath, 80);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                upLoadPhoto();
                break;
            // result of the OCR camera started in takePhoto
            case 1112:
                // Unlike the plain camera case, a null intent skips the upload. A compression
                // failure also skips it, because upLoadPhoto sits inside the try.
                if (null != data) {
                    try {
                        selectedImagePath = PicUtils.compressImage(selectedImagePath, selectedImagePath, 80);
                        upLoadPhoto();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Branches on the button recorded by onClick. The album path finishes entirely inside the
     * picker's callback, while the camera path only launches an activity and leaves the rest to
     * onActivityResult.
     */
    public void goToPhotoActivity() {
        if (mSelectTakePhotoType == SelectTakePhotoType.PHOTO) {
            // Multi-select picker limited to mLimitCount, with three columns, its own camera
            // button turned off and nothing preselected.
            Album.image(this)
                    .multipleChoice()
                    .columnCount(3)
                    .selectCount(mLimitCount)
                    .camera(false)
                    .checkedList(null)
                    .onResult(new Action<ArrayList<AlbumFile>>() {

                        @Override
                        public void onAction(@NonNull ArrayList<AlbumFile> files) {
                            // Picked files are compressed and uploaded on every Android version.
                            {
                                // Each picked file gets its own cache file. A file whose
                                // compression throws is left out, so paths can be shorter than
                                // files; if every file fails, uploadImage is still called with an
                                // empty list.
                                List<String> paths = new ArrayList<>();
                                for (int i = 0; i < files.size(); i++) {
                                    String imagePath = FileUtils.getImageCacheFile(mActivity).getPath();
                                    try {
                                        paths.add(PicUtils.compressImage(files.get(i).getPath(), imagePath, 80));
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The batch always uses the CarRegister image type whatever
                                // mPhotoType is. A failure shows a toast rather than calling
                                // CallBack.onFail.
                                UploadHelper.uploadImage(UploadHelper.ImageType.CarRegister, paths, new UploadHelper.OnArrayCallBack() {
                                    @Override
                                    public void onSuccess(List<String> keys, List<String> compressKeys) {
                                        if (mCallBack != null) {
                                            mCallBack.resultImage(keys, compressKeys);
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        ToastUtils.showShortToast("上传失败，请再试一下");
                                    }
                                });

                            }
                        }
                    })
                    .onCancel(new Action<String>() {
                        // Cancelling the picker does nothing here; onClick has already dismissed
                        // the dialog.
                        @Override
                        public void onAction(@NonNull String result) {

                        }
                    })
                    .start();
        } else if (mSelectTakePhotoType == SelectTakePhotoType.CAMERA) {
            // Types the OCR camera knows are mapped to its content type strings. For example,
            // SFZZM_Spouse sends IDCardFront, and XSZZM and TRACTOR_XSZZM share DrivingLicense.
            // Every other type uses the system camera below.
            if (mPhotoType == PhotoType.SFZZM || mPhotoType == PhotoType.SFZZM_Other || mPhotoType == PhotoType.SFZZM_Spouse) {
                takePhoto("IDCardFront");
            } else if (mPhotoType == PhotoType.SFZFM || mPhotoType == PhotoType.SFZFM_Other || mPhotoType == PhotoType.SFZFM_Spouse) {
                takePhoto("IDCardBack");
            } else if (mPhotoType == PhotoType.JSZZM || mPhotoType == PhotoType.JSZZM_Other) {
                takePhoto("DriverLicense");
            } else if (mPhotoType == PhotoType.JSZFM || mPhotoType == PhotoType.JSZFM_Other) {
                takePhoto("DriverLicenseBack");
            } else if (mPhotoType == PhotoType.XSZZM || mPhotoType == PhotoType.TRACTOR_XSZZM) {
                takePhoto("DrivingLicense");
            } else if (mPhotoType == PhotoType.XSZFM || mPhotoType == PhotoType.TRACTOR_XSZFM) {
                takePhoto("DrivingLicenseBack");
            } else if (mPhotoType == PhotoType.XSZFM_FM) {
                takePhoto("DrivingLicenseBackBack");
            } else {
                // System camera fallback: the capture target is a new cache file, and its path is
                // kept in selectedImagePath for the CAMERA_REQUEST_CODE result.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = FileUtils.getImageCacheFile(mActivity);
                // The camera app writes straight into this file, so its parent directory has to
                // exist first.
                file.getParentFile().mkdirs();
                selectedImagePath = file.getPath();
                Uri uri;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && mActivity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The returned intent is not used for this request code, because the image is
                // already at selectedImagePath.
                mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Starts the OCR CameraActivity with the output path and content type as extras.
     * selectedImagePath is set first so that the 1112 result can compress the file the camera
     * wrote there.
     */
    private void takePhoto(String imageType) {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        selectedImagePath = FileUtils.getImageCacheFile(mActivity).getPath();
        intent.putExtra("outputFilePath", selectedImagePath);
        intent.putExtra("contentType", imageType);
        mActivity.startActivityForResult(intent, 1112);
    }

    //上传图片
    private void upLoadPhoto() {
        // Maps mPhotoType to an UploadHelper image type, then uploads selectedImagePath on a new
        // thread. Personal and vehicle documents map to DriverRegister, BankCard maps to Bank, and
        // the waybill, appeal and working-vehicle types map to WayBill. Waybill_HotSend returns
        // before any upload, so no callback fires for it.
        if (mPhotoType == PhotoType.SFZZM
                || mPhotoType == PhotoType.SFZFM
                || mPhotoType == PhotoType.SFZZM_Other
                || mPhotoType == PhotoType.SFZFM_Other
                || mPhotoType == PhotoType.SFZZM_Spouse
                || mPhotoType == PhotoType.SFZFM_Spouse
                || mPhotoType == PhotoType.JSZZM
                || mPhotoType == PhotoType.JSZFM
                || mPhotoType == PhotoType.JSZZM_Other
                || mPhotoType == PhotoType.JSZFM_Other
                || mPhotoType == PhotoType.CYZGZ
                || mPhotoType == PhotoType.XSZZM
                || mPhotoType == PhotoType.XSZFM
                || mPhotoType == PhotoType.XSZFM_FM
                || mPhotoType == PhotoType.TRACTOR_XSZZM
                || mPhotoType == PhotoType.TRACTOR_XSZFM
                || mPhotoType == PhotoType.VehicleHead
                || mPhotoType == PhotoType.VehicleBody
                || mPhotoType == PhotoType.VehicleFoot
                || mPhotoType == PhotoType.VehicleInsure
                || mPhotoType == PhotoType.DLYSZ
                || mPhotoType == PhotoType.PFBZYJ
                || mPhotoType == PhotoType.Vehicle_YYZZ
                || mPhotoType == PhotoType.Vehicle_JYXKZ
                || mPhotoType == PhotoType.HKBHZY
                || mPhotoType == PhotoType.HKBBRY
                || mPhotoType == PhotoType.MATE_HKBHZY
                || mPhotoType == PhotoType.MATE_HKBBRY
                || mPhotoType == PhotoType.LHZ
                || mPhotoType == PhotoType.CreditReport
                || mPhotoType == PhotoType.DriverAndVehicle
                || mPhotoType == PhotoType.CXKHJL
                || mPhotoType == PhotoType.SJZP
                || mPhotoType == PhotoType.Lease
                || mPhotoType == PhotoType.Lessee) {
            _type = UploadHelper.ImageType.DriverRegister;
        } else if (mPhotoType == PhotoType.BankCard) {
            _type = UploadHelper.ImageType.Bank;
        } else if (mPhotoType == PhotoType.Waybill_Other) {
            _type = UploadHelper.ImageType.WayBill;
        } else if (mPhotoType == PhotoType.Waybill_TaiBan) {
            _type = UploadHelper.ImageType.WayBill;
        } else if (mPhotoType == PhotoType.Waybill_HotSend) {
            return;
        } else if (mPhotoType == PhotoType.Abnormal_Appeal
                || mPhotoType == PhotoType.Waybill_PoundBill
                || mPhotoType == PhotoType.WORKING_VEHICLE_NO) {
            _type = UploadHelper.ImageType.WayBill;
        }
        // The upload runs off the calling thread, and nothing here switches back to the main
        // thread before CallBack is invoked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadHelper.uploadImage(_type, selectedImagePath, new UploadHelper.OnCallBack() {
                    @Override
                    public void onSuccess(String key, String compressKey) {
                        if (mCallBack != null) {
                            // The single result is wrapped in one-element lists, so CallBack sees
                            // the same shape as in the multi-select path.
                            mCallBack.resultImage(Arrays.asList(key), Arrays.asList(compressKey));
                        }
                    }

                    @Override
                    public void onFail() {
                        if (mCallBack != null) {
                            mCallBack.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    public PhotoType getPhotoType() {
        return mPhotoType;
    }

    /**
     * bindView looks up ids that must all be present in this layout.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_take_photo_dialog;
    }

    /**
     * A fast second tap is dropped. Each button records which source was chosen, and the launch
     * plus dismiss happen only when checkPermissions reports success; otherwise the dialog stays
     * open and nothing starts. The camera needs CAMERA plus both storage permissions, and the
     * album needs storage only.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bottom_dialog_take_photo_dialog__cancel:
                dismiss();
                break;
            case R.id.bottom_dialog_take_photo_dialog__camera:
                mSelectTakePhotoType = SelectTakePhotoType.CAMERA;
                if (AppConfig.checkPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    goToPhotoActivity();
                    dismiss();
                }
                break;
            case R.id.bottom_dialog_take_photo_dialog__photo:
                mSelectTakePhotoType = SelectTakePhotoType.PHOTO;
                if (AppConfig.checkPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    goToPhotoActivity();
                    dismiss();
                }
                break;
        }
    }

    /**
     * Takes effect only if called before the album button is pressed, because selectCount reads it
     * when the picker is built.
     */
    public void setLimitCount(int limitCount) {
        mLimitCount = limitCount;
    }

    /**
     * Which button the user pressed; only goToPhotoActivity reads it.
     */
    enum SelectTakePhotoType {
        PHOTO, CAMERA
    }

    /**
     * Drives three choices in this class: the tips and sample image in setView, the OCR content
     * type or system camera in goToPhotoActivity, and the upload category in upLoadPhoto.
     */
    public enum PhotoType {
        /**
         * 身份证正面
         */
        SFZZM,
        /**
         * 身份证反面
         */
        SFZFM,
        /**
         * Same layout, OCR content type and upload category as SFZZM; the same holds for
         * SFZFM_Other with SFZFM.
         */
        SFZZM_Other,
        SFZFM_Other,
        /**
         * 身份证正面，配偶身份证
         */
        SFZZM_Spouse,
        /**
         * 身份证反面，配偶身份证
         */
        SFZFM_Spouse,
        /**
         * 驾驶证主页面
         */
        JSZZM,
        /**
         * 驾驶证副页面
         */
        JSZFM,
        /**
         * Handled exactly like JSZZM and JSZFM in every switch and check here.
         */
        JSZZM_Other,
        JSZFM_Other,
        /**
         * 存新开户基料
         */
        CXKHJL,
        /**
         * 司机照片
         */
        SJZP,
        /**
         * 从业资格证
         */
        CYZGZ,
        /**
         * 行驶证主页
         */
        XSZZM,
        /**
         * 行驶证副页
         */
        XSZFM,
        /**
         * 行驶证副页反面
         */
        XSZFM_FM,
        /**
         * 挂车行驶证主页
         */
        TRACTOR_XSZZM,
        /**
         * 挂车行驶证副页
         */
        TRACTOR_XSZFM,
        /**
         * 车头照片
         */
        VehicleHead,
        /**
         * 车身照片
         */
        VehicleBody,
        /**
         * 车尾照片
         */
        VehicleFoot,
        /**
         * 保险证明
         */
        VehicleInsure,
        /**
         * 道路运输证
         */
        DLYSZ,
        /**
         * 排放标准依据
         */
        PFBZYJ,
        /**
         * 营业执照
         */
        Vehicle_YYZZ,
        /**
         * 道路运输经营许可证
         */
        Vehicle_JYXKZ,
        /**
         * 人车合一照
         */
        DriverAndVehicle,
        /**
         * 车辆租赁证明
         */
        Lease,
        /**
         * 承租人信息
         */
        Lessee,
        /**
         * 银行卡
         */
        BankCard,
        /**
         * 户口簿户主页
         */
        HKBHZY,
        /**
         * 户口簿本人页
         */
        HKBBRY,
        /**
         * 配偶户口簿户主页
         */
        MATE_HKBHZY,
        /**
         * 配偶户口簿本人页
         */
        MATE_HKBBRY,
        /**
         * 离婚证
         */
        LHZ,
        /**
         * 征信报告
         */
        CreditReport,
        /**
         * 运单-其它
         */
        Waybill_Other,
        /**
         * 运单-台班
         */
        Waybill_TaiBan,
        /**
         * 磅单
         */
        Waybill_PoundBill,

        /**
         * setView gives it the default layout, and upLoadPhoto returns without uploading.
         */
        Waybill_HotSend,
        /**
         * 异常申诉
         */
        Abnormal_Appeal,
        /**
         * Camera-only: setView hides the tips and album rows, and the capture goes through the
         * system camera and is uploaded as WayBill.
         */
        WORKING_VEHICLE_NO
    }
}
