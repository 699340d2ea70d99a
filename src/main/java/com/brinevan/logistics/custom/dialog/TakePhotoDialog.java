/*
 * Shows a bottom sheet that lets the user take or pick a photo for a given document kind, then
 * compresses it and either uploads it or hands it straight back. The caller sets a callback and an
 * optional watermark feature, then calls show(PhotoType); that stores the type, which bindView
 * later uses to fill the tips panel. A button click records camera or gallery mode, checks
 * permissions and launches the gallery, the system camera or the OCR CameraActivity, keeping the
 * target file path in selectedImagePath. The host activity receives the result and must pass it to
 * onActivityResult, which compresses the file at quality 80 and calls upLoadPhoto. upLoadPhoto
 * picks an upload category, optionally adds a watermark, and uploads on a new thread, reporting
 * through CallBack.
 */
package com.brinevan.logistics.custom.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.setting.WatermarkSettings;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.UploadHelper;

import java.io.File;
import java.io.FileNotFoundException;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * @desc 选择拍照or选择照片 上传照片通用
 */
public class TakePhotoDialog extends BottomDialog implements View.OnClickListener {

    /**
     * Document kinds the dialog handles. A constant decides the tips setView shows, which camera
     * goToPhotoActivity opens and which upload category upLoadPhoto picks. A new constant falls to
     * setView's default and to the system camera. In upLoadPhoto, a constant that no branch
     * matches leaves _type at its previous value, which is null on first use.
     */
    public enum PhotoType {
        SFZZM, SFZFM, SFZZM_Other, SFZFM_Other, SFZZM_Spouse, SFZFM_Spouse, JSZZM, JSZFM,
        JSZZM_Other, JSZFM_Other, CXKHJL, SJZP, CYZGZ, XSZZM, XSZFM, XSZFM_FM, TRACTOR_XSZZM, TRACTOR_XSZFM,
        VehicleHead, VehicleBody, VehicleFoot, VehicleInsure, DLYSZ, PFBZYJ, Vehicle_YYZZ, Vehicle_JYXKZ,
        DriverAndVehicle, Lease, Lessee, BankCard, HKBHZY, HKBBRY, MATE_HKBHZY, MATE_HKBBRY, LHZ,
        CreditReport, Waybill_Other, Waybill_TaiBan, Waybill_PoundBill, Waybill_HotSend, Abnormal_Appeal,
        WORKING_VEHICLE_NO
    }

    /**
     * Which of the two buttons was pressed; onClick stores it before goToPhotoActivity reads it.
     */
    enum SelectTakePhotoType {
        PHOTO, CAMERA
    }

    /**
     * Request codes passed to the activity's startActivityForResult. onActivityResult switches on
     * these together with the literal 1112 used for the OCR camera. A host request code of 0, 1 or
     * 1112 would be taken for one of these if it were forwarded here.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;

    /**
     * Views of the tips panel that setView fills; they stay null until bindView has run.
     */
    private LinearLayout mTipsLlt;
    private TextView mTitleTV;
    private LinearLayout mTips1Llt;
    private TextView mTips1TV;
    private TextView mTips2TV;
    private LinearLayout mTips3Llt;
    private TextView mTips3TV;
    private ImageView mTipsImageIV;
    private TextView mCameraTV;
    /**
     * Row holding the gallery option; setView hides it only for WORKING_VEHICLE_NO.
     */
    private LinearLayout mPhotoLlt;
    private TextView mPhotoTV;

    /**
     * Null until the first button click; while null, goToPhotoActivity launches nothing.
     */
    private SelectTakePhotoType mSelectTakePhotoType;

    /**
     * Path of the image file being worked on. It is set before a camera launch as the file the
     * camera writes to, then replaced by the compressed or watermarked file's path, and read by
     * the upload thread. The camera and OCR result branches rely on the value set at launch.
     */
    private String selectedImagePath;

    /**
     * Host activity. Every launch goes through it, so results arrive at the activity's
     * onActivityResult, not this fragment's.
     */
    FragmentActivity mActivity;
    /**
     * Set by show(PhotoType) before the dialog appears; null until then.
     */
    private PhotoType mPhotoType;
    /**
     * Upload category chosen in upLoadPhoto and read as a field by the upload thread.
     */
    UploadHelper.ImageType _type = null;

    /**
     * Only stores the activity; the dialog appears once show(PhotoType) is called, which also sets
     * the type that bindView needs.
     */
    public TakePhotoDialog(FragmentActivity activity) {

        this.mActivity = activity;
    }

    /**
     * Looks up the views and sends camera, gallery and cancel clicks to onClick, then fills the
     * tips for mPhotoType. setView switches on that value, and a Java switch on a null enum throws
     * NullPointerException, so the type must be set before the view is bound.
     */
    @Override
    public void bindView(View view) {
        mTipsLlt = (LinearLayout) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__llt);
        mTitleTV = (TextView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__title);
        mTips1Llt = (LinearLayout) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_1__llt);
        mTips1TV = (TextView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_1);
        mTips2TV = (TextView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_2);
        mTips3Llt = (LinearLayout) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_3__llt);
        mTips3TV = (TextView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__tips_3);
        mTipsImageIV = (ImageView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__tips__image);

        mCameraTV = (TextView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__camera);
        mCameraTV.setOnClickListener(this);
        mPhotoLlt = (LinearLayout) view.findViewById(R.id.bottom_dialog_take_photo_dialog__photo__llt);
        mPhotoTV = (TextView) view.findViewById(R.id.bottom_dialog_take_photo_dialog__photo);
        mPhotoTV.setOnClickListener(this);
        view.findViewById(R.id.bottom_dialog_take_photo_dialog__cancel).setOnClickListener(this);
        setView(mPhotoType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Optional; every result path checks mCallBack for null before calling it.
     */
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 显示选择对话框
     */
    public void show(PhotoType photoType) {
        // Stored before super.show so the value is in place when the dialog's view is bound.
        this.mPhotoType = photoType;
        super.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Fills the tips panel for each document kind. Most document types show three tip lines, a
     * sample image and the gallery row. The vehicle photo types set the first and third tip rows
     * to INVISIBLE, which keeps their space. Types with no case of their own, such as BankCard,
     * Lease or the waybill types, hide the tips panel and keep the gallery row.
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
                // SJZP gets a fixed first line and moves the third tip string into the second
                // line, because its third row is removed below.
                mTips1TV.setText("拍照请上传证件照");
                mTips2TV.setText(mTips3TV.getResources().getString(R.string.take_photo_tips_3));
                // GONE rather than INVISIBLE, so this row takes no space, unlike in the vehicle
                // photo cases.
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
                // INVISIBLE keeps the row's layout space; only the second tip line and the sample
                // image change for these photo types.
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
            // Hides both the tips and the gallery row, so only camera and cancel remain;
            // goToPhotoActivity then opens the system camera for this type.
            case WORKING_VEHICLE_NO:
                mTipsLlt.setVisibility(View.GONE);
                mPhotoLlt.setVisibility(View.GONE);
                break;
            // Covers every type without a case above: no tips, but the gallery is still offered.
            default:
                mTipsLlt.setVisibility(View.GONE);
                mPhotoLlt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs only when the host activity forwards its results here. Each branch compresses at
     * quality 80 and uploads, but they differ on FileNotFoundException. A gallery pick or an OCR
     * shot then skips the upload. A system camera shot still uploads, using the uncompressed file,
     * because the upload call sits outside the try and selectedImagePath keeps its value when
     * compressImage throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, not only RESULT_OK (-1), carries on to processing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                try {
                    // Expects data to carry the picked image's content URI, which PicUtils
                    // resolves to a file path.
                    String imagePath = PicUtils.getPath(data.getData(), mActivity);
                    // The compressed copy goes to a cache file path rather than back to the picked
                    // path.
                    selectedImagePath = FileUtils.getImageCacheFile(mActivity).getPath();
                    // compressImage's return value replaces the path, so the upload uses whichever
                    // file it reports.
                    selectedImagePath = PicUtils.compressImage(imagePath, selectedImagePath, 80);
                    upLoadPhoto();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            case CAMERA_REQUEST_CODE:
                try {
                    // Compresses in place: the camera wrote to selectedImagePath at launch, and
                    // that same path is both input and output.
                    selectedImagePath = PicUtils.compressImage(selectedImagePath, selectedImagePath, 80);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                upLoadPhoto();
                break;
            // 1112 is the request code takePhoto uses for the OCR CameraActivity. A null data
            // Intent counts as no photo, so nothing is compressed or uploaded.
            case 1112:
                // 证件识别相机返回
                if (data != null) {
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
     * Launches the source that matches mSelectTakePhotoType and does nothing if no mode is set. In
     * camera mode, the ID card, JSZ and XSZ types go to the OCR CameraActivity with the content
     * type string shown beside each. Every other type goes to the system camera, which writes to a
     * cache file.
     */
    public void goToPhotoActivity() {
        if (mSelectTakePhotoType == SelectTakePhotoType.PHOTO) {
            // 从相册中去获取
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            mActivity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
        } else if (mSelectTakePhotoType == SelectTakePhotoType.CAMERA) {
            // The three front-side variants share one OCR content type; the back-side variants
            // below do the same.
            if (mPhotoType == PhotoType.SFZZM || mPhotoType == PhotoType.SFZZM_Other || mPhotoType == PhotoType.SFZZM_Spouse
                    ) {
                takePhoto("IDCardFront");
            } else if (mPhotoType == PhotoType.SFZFM || mPhotoType == PhotoType.SFZFM_Other ||
                    mPhotoType == PhotoType.SFZFM_Spouse) {
                takePhoto("IDCardBack");
            } else if (mPhotoType == PhotoType.JSZZM || mPhotoType == PhotoType.JSZZM_Other) {
                takePhoto("DriverLicense");
            } else if (mPhotoType == PhotoType.JSZFM || mPhotoType == PhotoType.JSZFM_Other) {
                takePhoto("DriverLicenseBack");
            } else if (mPhotoType == PhotoType.XSZZM || mPhotoType == PhotoType.TRACTOR_XSZZM) {
                takePhoto("DrivingLicense");
            } else if (mPhotoType == PhotoType.XSZFM) {
                takePhoto("DrivingLicenseBack");
            } else if (mPhotoType == PhotoType.XSZFM_FM) {
                takePhoto("DrivingLicenseBackBack");
            } else if (mPhotoType == PhotoType.TRACTOR_XSZFM) {
                takePhoto("DrivingLicenseBack");
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File cameraFile = FileUtils.getImageCacheFile(mActivity);
                // Makes sure the cache directory exists, so the camera app can create the file
                // there.
                cameraFile.getParentFile().mkdirs();
                // Stored before launch: onActivityResult compresses this same path, because the
                // path is not taken from the result Intent.
                selectedImagePath = cameraFile.getPath();
                Uri uri;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && mActivity.getApplicationInfo().targetSdkVersion > Build
                        .VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() +
                            ".fileprovider", cameraFile);
                } else {
                    uri = Uri.fromFile(cameraFile);
                }
                // EXTRA_OUTPUT makes the camera save the full-size image at the URI instead of
                // returning a thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Opens the OCR CameraActivity with the output path and content type as extras, under request
     * code 1112. The path is stored first so that the 1112 branch of onActivityResult can compress
     * the file found there.
     */
    private void takePhoto(String contentType) {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        selectedImagePath = FileUtils.getImageCacheFile(mActivity).getPath();
        intent.putExtra("outputFilePath", selectedImagePath);
        intent.putExtra("contentType", contentType);
        mActivity.startActivityForResult(intent, 1112);

    }

    /**
     * Maps mPhotoType to an upload category and uploads selectedImagePath on a new thread. Every
     * PhotoType constant is matched by exactly one branch below. Waybill_HotSend returns early
     * without uploading, and every other constant sets _type before the thread starts.
     */
    private void upLoadPhoto() {

        if (mPhotoType == PhotoType.SFZZM || mPhotoType == PhotoType.SFZFM || mPhotoType == PhotoType.SFZZM_Other || mPhotoType == PhotoType.SFZFM_Other
                || mPhotoType == PhotoType.SFZZM_Spouse || mPhotoType == PhotoType.SFZFM_Spouse
                || mPhotoType == PhotoType.JSZZM || mPhotoType == PhotoType.JSZFM || mPhotoType == PhotoType.JSZZM_Other || mPhotoType == PhotoType.JSZFM_Other
                || mPhotoType == PhotoType.CYZGZ || mPhotoType == PhotoType.XSZZM || mPhotoType == PhotoType.XSZFM || mPhotoType == PhotoType.XSZFM_FM
                || mPhotoType == PhotoType.TRACTOR_XSZZM || mPhotoType == PhotoType.TRACTOR_XSZFM
                || mPhotoType == PhotoType.VehicleHead || mPhotoType == PhotoType.VehicleBody
                || mPhotoType == PhotoType.VehicleFoot || mPhotoType == PhotoType.VehicleInsure
                || mPhotoType == PhotoType.DLYSZ || mPhotoType == PhotoType.PFBZYJ
                || mPhotoType == PhotoType.Vehicle_YYZZ || mPhotoType == PhotoType.Vehicle_JYXKZ
                || mPhotoType == PhotoType.HKBHZY || mPhotoType == PhotoType.HKBBRY
                || mPhotoType == PhotoType.MATE_HKBHZY || mPhotoType == PhotoType.MATE_HKBBRY
                || mPhotoType == PhotoType.LHZ || mPhotoType == PhotoType.CreditReport
                || mPhotoType == PhotoType.DriverAndVehicle
                || mPhotoType == PhotoType.CXKHJL || mPhotoType == PhotoType.SJZP
                || mPhotoType == PhotoType.Lease || mPhotoType == PhotoType.Lessee) {
            // The 35 types listed above all share the DriverRegister category.
            _type = UploadHelper.ImageType.DriverRegister;
        } else if (mPhotoType == PhotoType.BankCard) {
            _type = UploadHelper.ImageType.Bank;
        } else if (mPhotoType == PhotoType.Waybill_Other || mPhotoType == PhotoType.Waybill_TaiBan) {
            _type = UploadHelper.ImageType.WayBill;
        } else if (mPhotoType == PhotoType.Waybill_HotSend) {
            // No upload here: the callback gets the local compressed path and an empty url, and a
            // receiver can tell this case apart by the empty url.
            if (mCallBack != null)
                mCallBack.resultImage(selectedImagePath, "");
            return;
        } else if (mPhotoType == PhotoType.Abnormal_Appeal || mPhotoType == PhotoType.Waybill_PoundBill || mPhotoType == PhotoType.WORKING_VEHICLE_NO) {
            _type = UploadHelper.ImageType.WayBill;
            if (mFeatureType != null && mFeatureType == FeatureType.WaterMark) {
                // Decodes the whole file into a Bitmap and passes it with waterMarkContent to
                // createWaterMark. The result is saved at the path getImageCacheFile returns, and
                // that file becomes the upload source.
                Bitmap waterMark = WatermarkSettings.createWaterMark(BitmapFactory.decodeFile(selectedImagePath)
                        , waterMarkContent);
                selectedImagePath=FileUtils.getImageCacheFile(mActivity).getPath();
                WatermarkSettings.saveWaterMarkFile(new File(selectedImagePath), waterMark);
            }
        }
        // The upload runs off the calling thread. The runnable reads _type and selectedImagePath
        // as fields at the moment it runs, not values captured here. The CallBack methods are
        // called from inside uploadImage, so the thread they run on depends on UploadHelper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadHelper.uploadImage(_type, selectedImagePath, new UploadHelper.OnCallBack() {
                    @Override
                    public void onSuccess(String name, String url) {
                        // Passes the name and url that UploadHelper reports straight to the
                        // caller.
                        if (mCallBack != null)
                            mCallBack.resultImage(name, url);
                    }

                    @Override
                    public void onFail() {
                        // Failure reaches the caller only through onFail; no detail from
                        // UploadHelper is passed on.
                        if (mCallBack != null)
                            mCallBack.onFail();
                    }
                });
            }
        }).start();
    }

    /**
     * Sets the optional feature and the watermark text. upLoadPhoto reads both at upload time, so
     * call this before the photo comes back. With varargs, passing no strings gives an empty
     * array, not null.
     */
    public void addFeature(FeatureType type, String... content) {
        this.mFeatureType = type;
        this.waterMarkContent = content;
    }

    /**
     * Both stay null until addFeature is called; null mFeatureType means no watermark.
     */
    private FeatureType mFeatureType;
    private String[] waterMarkContent;

    /**
     * Feature kinds accepted by addFeature; WaterMark is the only one that upLoadPhoto checks.
     */
    public enum FeatureType {
        WaterMark     //添加水印
    }


    /**
     * Receiver of results; if it is null, results and failures are dropped silently.
     */
    private CallBack mCallBack;


    /**
     * Returns the type given to the latest show call, or null before any call.
     */
    public PhotoType getPhotoType() {
        return mPhotoType;
    }

    /**
     * resultImage gets the uploaded name and url after a successful upload, or the local path and
     * an empty url for Waybill_HotSend. onFail is called when UploadHelper reports a failure.
     */
    public interface CallBack {
        void resultImage(String imagePath, String url);

        void onFail();
    }

    /**
     * Ignores taps that AppUtils.isFastDoubleClick flags. The mode is stored before the permission
     * check, so it stays set when the check fails, and the dialog then stays open. The gallery
     * option does not require CAMERA. The dialog is dismissed only after the launch call returns.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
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
            case R.id.bottom_dialog_take_photo_dialog__cancel:
                dismiss();
                break;
        }
    }

    /**
     * Layout resource for the sheet; bindView looks up its view IDs, so the two must stay in step.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_take_photo_dialog;
    }
}
