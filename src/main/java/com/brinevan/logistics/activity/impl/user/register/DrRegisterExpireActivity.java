package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.IDriverRegisterView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.presenter.impl.user.register.DriverRegisterPresenterImpl;
import com.brinevan.logistics.presenter.user.register.IDriverRegisterPresenter;
import com.brinevan.logistics.signature.SignMainActivity;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.ui.GeneralDialogPhoto;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PicUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UploadHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 师傅到期弹出信息，维护的界面
 */
@Route(path = "/bsul/driver/user_info/driver_info_expire_activity")
public class DrRegisterExpireActivity extends CheckPermissionsActivity
        implements View.OnClickListener, IDriverRegisterView {
    /**
     * Request code for the gallery pick started in init; onActivityResult dispatches on it, so it
     * must stay distinct from CAMERA_REQUEST_CODE (1), the signature code 600 and the document
     * camera code 1112.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Path of the local file to upload next: set before a camera launch (takePhoto or the
     * system-capture branch of init), overwritten by onActivityResult with the compressed file,
     * and read by upLoadPhoto; the JSZ branch of the upload callback also displays this local
     * file.
     */
    private String selectedImagePath = "";// 选择的照片地址
    /**
     * Key of the image slot being filled (SFZZM, SFZFM, JSZ, JSZFM, CYZGZ or QM); onClick sets it
     * before the source dialog, init picks the camera content type from it, takePhoto prefixes the
     * file name with it, and upLoadPhoto maps it to the field pair that receives the URL.
     */
    private String type = ""; // 分辨是哪里传入的。
    private EditText et_person_name, et_idcard, et_driverlicense_date;
    private EditText et_driverlicense_date_end, et_idcard_date, et_idcard_date_end;
    private TextView tv;
    /**
     * Dictionary value (getDicValue) sent as the driver licence type; set from the loaded record,
     * the grade popup or licence recognition, while et_card_level only shows the matching label.
     */
    private String driverLicenseGrade;
    /**
     * Copies of the licence end and start text taken during checkAndSubmit's checks; submmitInfo
     * reads the two fields again instead of these copies.
     */
    private String drivercardYxtime;
    private String driveCardDate;
    private LinearLayout liner_suggestion;
    private TextView tv_suggestion;
    private TextView tv_write_sign, btn_sure;
    private TextView mRemindMsgTV;//审核失败信息
    private LinearLayout mRemindMsgLlt;
    /**
     * Created in initData; every network request goes through it and the results return through
     * the IDriverRegisterView callbacks of this activity.
     */
    private IDriverRegisterPresenter presenter;
    private CustomImageView iv_driver_card, iv_person_card_one, iv_person_card_another,
                            iv_driver_card_back;
    private SmartImageView iv_work_pic, iv_person_sign;
    /**
     * Built on the first showWindow call and reused afterwards, so later taps only toggle it.
     */
    private PopupWindow statusPopup;
    /**
     * Created over licenseGradeList, which copyDriverLicenseTypeShow clears and refills in place
     * rather than replacing, so the adapter and the popup click handler read the same list.
     */
    private DicValueAdapter mAdapter;
    private RelativeLayout mCYZGZ_CloseRlt;
    private EditText et_card_level;
    /**
     * Taken from the name field in checkAndSubmit after validation and passed on through submmit
     * to submmitInfo.
     */
    private String userName;// 用户名
    /**
     * A new instance is made on each showDialog call; init and cancle dismiss whichever instance
     * was made last.
     */
    private GeneralDialogPhoto diglogPhone;// 调起 相册、相机的
    // 上传图片时候需要用到的 url
    private String SFZZM_Url, SFZFM_Url, JSZZM_Url, JSZFM_Url,
            CYZGZ_Url, QM_Url;
    // 上传图片时候需要用到的 name
    private String SFZZM_Name, SFZFM_Name, JSZZM_Name, JSZFM_Name,
            CYZGZ_Name, QM_Name;
    /**
     * Image source chosen in the dialog: "1" for camera, "2" for gallery; init reads it, and any
     * other value, including the initial empty string, makes init only dismiss the dialog.
     */
    private String permission = "";
    /**
     * Signature location: the URL of photo type 7 from the loaded record, or the path returned by
     * the signature activity; an empty value makes a tap on the signature view show a toast
     * instead of the enlarged picture.
     */
    private String signPic = ""; // 签名图片
    private TextView et_phone_number;
    /**
     * Enlargement dialog built once in initView; mImageView is its image target and a tap on its
     * content dismisses it.
     */
    private Dialog dialog;
    private SmartImageView mImageView;

    /**
     * Record shown and submitted: showDriverInfo replaces it with the loaded record, so values the
     * form never touches, such as status and tenant driver ID, go back unchanged with the update;
     * submmitInfo creates an empty one only if no record has arrived yet.
     */
    private DriverInfo req;
    /**
     * licenseGradeList holds only the grades whose display flag is "1" and feeds the popup;
     * tempLicenseGradeList keeps the full list so a stored grade can still be turned into its
     * label.
     */
    private List<DicValueInfo> licenseGradeList = new ArrayList<>();
    private List<DicValueInfo> tempLicenseGradeList = new ArrayList<>();
    /**
     * Request code for the system capture intent, used by init for slots that takePhoto does not
     * handle, such as CYZGZ.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Created on the first tap of any date field (createDialog shows it itself) and shown again on
     * later taps; dateTimeMode, set just before, decides which field receives the chosen date.
     */
    private DateTimeWheelDialog dateDialog;
    /**
     * 0 弹出层未打开
     * 1 驾驶证领证时间（翻页，开始日期）
     * 2 驾驶证失效时间（翻页，结束日期）
     * 3 身份证领证时间（翻页，开始日期）
     * 4 身份证失效时间（翻页，结束日期）
     * 5 从业资格证有效期 （开始日期）
     * 6 从业资格证有效期（结束日期）
     */
    private int dateTimeMode = 0;

    // 从业资格证其他信息
    private LinearLayout mCYZGZ_OtherInfoLlt;
    private TextView mCYZGZ_OtherInfoPersonNameTV;// 持证人姓名
    private EditText mCYZGZ_OtherInfoCertNoET;// 证件号
    private EditText mCYZGZ_OtherInfoStartDateET; // 从业资格证有效期 （开始日期）
    private EditText mCYZGZ_OtherInfoEndDateET; // 从业资格证有效期（结束日期）

    /**
     * 机构是否可以修改司机资料
     * true : 可修改
     * false: 不可修改
     */
    private boolean isCanUpdate = true;
    /**
     * Set only by driving licence recognition; submmitInfo writes it into req only when non-empty,
     * so otherwise req keeps whatever the loaded record held.
     */
    private String mDrivingLicenseIssuingAuthority; // 发放机关
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_register_expire);
        LogUtil.log("==ganglian-myinfo==","DrRegisterExpireActivity--onCreate");
        // ARouter injection runs before the views are built; initView then has to run before
        // initData, because the presenter's callbacks write into the views found there.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    private void initView() {
        //设置左上角客服 图标
        ((ImageView) findViewById(R.id.iv_title_left)).setBackgroundResource(R.drawable.service);
        // Both the back area and the hidden right button are routed to onClick, whose switch has
        // no case for them, so a tap on either does nothing beyond the double-click guard.
        RelativeLayout rlayoutBack = findViewById(R.id.rlayout_back);
        Button tvRight = findViewById(R.id.tv_title_right);
        tvRight.setVisibility(View.GONE);
        findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_left__llt).setOnClickListener(this);
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        rlayoutBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // 审核失败信息控件
        mRemindMsgLlt = findViewById(R.id.activity_dr_register_expire__remind_msg__llt);
        mRemindMsgTV = findViewById(R.id.activity_dr_register_expire__remind_msg);
        // title
        tv = (TextView) findViewById(R.id.tv_title_content);
        tv.setText("个人资料");
        // 姓名
        et_person_name = (EditText) findViewById(R.id.activity_dr_register_expire__et_person_name);
        // 驾驶本正面
        iv_driver_card = (CustomImageView) findViewById(R.id.activity_dr_register_expire__iv_driver_card);
        // 身份证正面
        iv_person_card_one = (CustomImageView) findViewById(R.id.activity_dr_register_expire__iv_person_card_one);
        // 身份证反面
        iv_person_card_another = (CustomImageView) findViewById(R.id.activity_dr_register_expire__iv_person_card_another);
        // 提交按钮
        btn_sure = (TextView) findViewById(R.id.activity_dr_register_expire__btn_sure);
        iv_driver_card.setOnClickListener(this);
        iv_person_card_one.setOnClickListener(this);
        iv_person_card_another.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        // 驾驶证反面
        iv_driver_card_back = (CustomImageView) findViewById(R.id.activity_dr_register_expire__iv_driver_card_back);
        iv_driver_card_back.setOnClickListener(this);
        // 驾驶证领证时间
        et_driverlicense_date = (EditText) findViewById(R.id.activity_dr_register_expire__et_driverlicense_date);
        et_driverlicense_date.setOnClickListener(this);
        // 驾驶证有效期时间
        et_driverlicense_date_end = (EditText) findViewById(R.id.activity_dr_register_expire__et_driverlicense_date_end);
        et_driverlicense_date_end.setOnClickListener(this);
        // 手写签名
        iv_person_sign = (SmartImageView) findViewById(R.id.activity_dr_register_expire__iv_person_sign);
        tv_write_sign = (TextView) findViewById(R.id.activity_dr_register_expire__tv_write_sign);
        iv_person_sign.setOnClickListener(this);
        tv_write_sign.setOnClickListener(this);
        // 审核信息
        liner_suggestion = (LinearLayout) findViewById(R.id.activity_dr_register_expire__liner_suggestion);
        tv_suggestion = (TextView) findViewById(R.id.activity_dr_register_expire__tv_suggestion);
        // 初始化放大图片的dialog
        dialog = new Dialog(this, R.style.Dialog);
        View inflate = View.inflate(this, R.layout.dialog_big_pic, null);
        dialog.setContentView(inflate);
        mImageView = inflate.findViewById(R.id.iv_big_img);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 身份证领证时间
        et_idcard_date = (EditText) findViewById(R.id.activity_dr_register_expire__et_idcard_date);
        // 身份证有效时间
        et_idcard_date_end = (EditText) findViewById(R.id.activity_dr_register_expire__et_idcard_date_end);
        et_idcard_date.setOnClickListener(this);
        et_idcard_date_end.setOnClickListener(this);
        // 从业资格证
        iv_work_pic = (SmartImageView) findViewById(R.id.activity_dr_register_expire__iv_work_pic);
        iv_work_pic.setOnClickListener(this);
        // 身份证号
        et_idcard = (EditText) findViewById(R.id.activity_dr_register_expire__et_idcard);
        // 司机手机号
        et_phone_number = (TextView) findViewById(R.id.activity_dr_register_expire__et_phone_number);
        // The phone field starts from the saved driver phone preference; showDriverInfo replaces
        // it when the loaded record carries a mobile number.
        String driverphone = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
        et_phone_number.setText(driverphone);
        // 驾驶证等级
        et_card_level = (EditText) findViewById(R.id.activity_dr_register_expire__et_card_level);
        et_card_level.setOnClickListener(this);

        // 驾驶证等级列表适配器
        mAdapter = new DicValueAdapter(licenseGradeList);

        // 从业资格证其他信息
        // 从业资格证图片区关闭控件
        mCYZGZ_CloseRlt = findViewById(R.id.activity_dr_register_expire__cyzgz__close__rlt);
        // 从业资格证图片，其他信息
        mCYZGZ_OtherInfoLlt = findViewById(R.id.activity_dr_register_expire__cyzgz__other_info__llt);
        // 持证人姓名
        mCYZGZ_OtherInfoPersonNameTV = findViewById(R.id.activity_dr_register_expire__cyzgz__other_info__person_name);
        // 证件号
        mCYZGZ_OtherInfoCertNoET = findViewById(R.id.activity_dr_register_expire__cyzgz__other_info__cert_no);
        // The qualification certificate date fields are click targets rather than typed input;
        // taps open the shared date dialog in modes 5 and 6.
        mCYZGZ_OtherInfoStartDateET = findViewById(R.id.activity_dr_register_expire__cyzgz__other_info__start_date);
        mCYZGZ_OtherInfoStartDateET.setOnClickListener(this);
        mCYZGZ_OtherInfoEndDateET = findViewById(R.id.activity_dr_register_expire__cyzgz__other_info__end_date);
        mCYZGZ_OtherInfoEndDateET.setOnClickListener(this);
        // The close control clears the qualification certificate image and all its extra fields;
        // see the matching case in onClick.
        findViewById(R.id.activity_dr_register_expire__cyzgz__close).setOnClickListener(this);
    }

    private void initData() {
        // The record request and the grade-list request run independently; both callbacks call
        // loadDriverLicenseType, so whichever answer arrives second fills the grade label.
        presenter = new DriverRegisterPresenterImpl(this);
        presenter.getDriverInfo();
        presenter.findDriverLicenseTypeList();
    }

    // 驾驶证等级选择
    private void showWindow(View parent) {
        // The popup, its list and its item click handler are built once; the handler stays valid
        // because it reads licenseGradeList at click time.
        if (statusPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.list_level_list, null);
            RecyclerView lv_car_list = (RecyclerView) contentView.findViewById(R.id.lv_car_list);
            lv_car_list.setLayoutManager(new LinearLayoutManager(this));
            lv_car_list.setAdapter(mAdapter);
            statusPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // The position indexes the filtered licenseGradeList, the same list the
                    // adapter shows, so label and dictionary value always come from one entry.
                    et_card_level.setText(licenseGradeList.get(position).getValueLabel());
                    driverLicenseGrade = licenseGradeList.get(position).getDicValue();
                    statusPopup.dismiss();
                }
            });
        }

        // A second tap on the grade field while the popup is open closes it instead of showing it
        // again.
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so a tap outside the
            // popup can dismiss it.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(parent);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped for every view handled here,
        // including the submit button.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left__llt:
                finish();
                break;
            case R.id.activity_dr_register_expire__cyzgz__other_info__end_date:
                // The mode is set before the dialog is shown so the OK callback writes into the
                // end-date field; on the first tap createDialog both builds and shows the dialog,
                // so show is only called for the reused one.
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_dr_register_expire__cyzgz__other_info__start_date:
                dateTimeMode = 5;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_dr_register_expire__cyzgz__close:
                // 删除 从业资格证 和 其他信息
                CYZGZ_Url = null;
                CYZGZ_Name = null;
                iv_work_pic.setImageResource(R.drawable.icon_add_picture);
                mCYZGZ_CloseRlt.setVisibility(View.GONE);
                mCYZGZ_OtherInfoLlt.setVisibility(View.GONE);
                mCYZGZ_OtherInfoPersonNameTV.setText("");
                mCYZGZ_OtherInfoCertNoET.setText("");
                setCanEdit(mCYZGZ_OtherInfoCertNoET);
                mCYZGZ_OtherInfoStartDateET.setText("");
                mCYZGZ_OtherInfoStartDateET.setBackgroundResource(R.drawable.bg_login_input);
                mCYZGZ_OtherInfoStartDateET.setEnabled(true);
                mCYZGZ_OtherInfoEndDateET.setText("");
                mCYZGZ_OtherInfoEndDateET.setBackgroundResource(R.drawable.bg_login_input);
                mCYZGZ_OtherInfoEndDateET.setEnabled(true);
                break;
            // 驾驶证等级
            case R.id.activity_dr_register_expire__et_card_level:
                // The popup is anchored below the grade field itself.
                showWindow(et_card_level);
                break;
            // 签名
            case R.id.activity_dr_register_expire__tv_write_sign:
                // 写签名
                // 创建一个Intent
                Intent intent = new Intent(this, SignMainActivity.class);
                // 调用getSaveFile方法，生成签名图片
                String picPath = PicUtils.getSaveFile(getApplication(), "QM" + String.valueOf(System.currentTimeMillis()) + ".jpg", true).getAbsolutePath();
                Log.i("test", "testHttpPost ... onResponse() response=" + picPath);
                intent.putExtra("carNumber", "");
                intent.putExtra("picPath", picPath);
                startActivityForResult(intent, 600);
                break;
            case R.id.activity_dr_register_expire__et_idcard_date:
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_dr_register_expire__et_idcard_date_end:
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            // 驾驶证领证时间
            case R.id.activity_dr_register_expire__et_driverlicense_date:
                dateTimeMode = 1;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            // 驾驶证 有效时间
            case R.id.activity_dr_register_expire__et_driverlicense_date_end:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.activity_dr_register_expire__iv_person_card_another: // 身份证反面
                // The slot key must be set before the source dialog, because init and the later
                // upload read it to decide where the picture goes.
                type = "SFZFM";
                showDialog();
                break;
            case R.id.activity_dr_register_expire__iv_driver_card_back: // 驾驶证反面
                type = "JSZFM";
                showDialog();
                break;
            case R.id.activity_dr_register_expire__iv_driver_card: // 驾驶证正面
                type = "JSZ";
                showDialog();
                break;
            case R.id.activity_dr_register_expire__iv_person_card_one: // 身份证正面
                type = "SFZZM";
                showDialog();
                break;
            case R.id.activity_dr_register_expire__iv_work_pic: // 从业资格证
                type = "CYZGZ";
                showDialog();
                break;
            case R.id.activity_dr_register_expire__iv_person_sign: // 展示签名图片
                // Without a signature there is nothing to enlarge, so the dialog stays closed and
                // the user is told to write one first.
                if (TextUtils.isEmpty(signPic)) {
                    ToastUtils.showShortToast("您还没有录入手写签名！");
                    return;
                }
                Glide.with(this)
                        .load(signPic) // 签名图片
                        .placeholder(R.drawable.icon_sign_background)  // 占位图
                        .error(R.drawable.icon_sign_background) // 加载错误
                        .into(mImageView);
                dialog.show();
                break;
            case R.id.activity_dr_register_expire__btn_sure: // 提交按钮
                // Submission goes through validation first; submmitInfo is only reached when every
                // check in checkAndSubmit passes.
                checkAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 显示是获取相片的方式
     */
    private void showDialog() {
        // A fresh source dialog with gallery, camera and cancel buttons is built every time an
        // image slot is tapped.
        diglogPhone = new GeneralDialogPhoto(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        diglogPhone.show();
        diglogPhone.showFirstButton("手机相册", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // needPermissions is the permission set checkPermissions works on; init runs right
                // away only when checkPermissions returns true, and permission is recorded in
                // either case so init knows the source whenever it runs.
                needPermissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                boolean isNeed = checkPermissions(needPermissions);
                permission = "2";
                if (isNeed) {
                    init();
                }
            }

        });
        diglogPhone.showSecondButton("相机拍照", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                needPermissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                // The camera path adds the CAMERA permission to the two storage permissions the
                // gallery path asks for.
                boolean isNeed = checkPermissions(needPermissions);
                permission = "1";
                if (isNeed) {
                    init();
                }
            }

        });
        diglogPhone.showThreeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diglogPhone.dismiss();
            }

        });
    }

    /**
     * Launches the document camera with an output file named after the slot key and the current
     * time, e.g. SFZZM followed by the millisecond time and .jpg; contentType tells that screen
     * which document it frames, and the result comes back under code 1112.
     */
    private void takePhoto(String contentType) {
        Intent intent = new Intent(this, CameraActivity.class);
        selectedImagePath = PicUtils.getSaveFile(getApplication(), type+String.valueOf(System.currentTimeMillis()) + ".jpg", true).getAbsolutePath();
        intent.putExtra("outputFilePath", selectedImagePath);
        intent.putExtra("contentType", contentType);
        startActivityForResult(intent, 1112);
    }

    // 提交
    private void submmit() {
        // Passes the validated name captured in checkAndSubmit on to the request builder.
        submmitInfo(userName);
    }

    //检测是否可以提交
    private void checkAndSubmit(){
        userName = et_person_name.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortToast("请输入司机姓名!");
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入身份证号!");
            return;
        }

        // Only the length is checked: a 15-character number, for example, is rejected, while any
        // 18 characters pass.
        if (et_idcard.getText().toString().trim().length() != 18) {
            ToastUtils.showShortToast("请输入正确的身份证号");
            return;
        }
        // The check uses the shown label text, not driverLicenseGrade, so a label filled from the
        // record or recognition is enough.
        if ("".equals(et_card_level.getText().toString())) {
            ToastUtils.showShortToast("请选择驾驶证等级!");
            return;
        }

        if (TextUtils.isEmpty(SFZZM_Url)) {
            ToastUtils.showShortToast("请上传身份证正面");
            return;
        }

        if (TextUtils.isEmpty(SFZFM_Url)) {
            ToastUtils.showShortToast("请上传身份证反面");
            return;
        }
        if (TextUtils.isEmpty(et_idcard_date.getText().toString())) {
            ToastUtils.showShortToast("请选择身份证有效期");
            return;
        }
        if (TextUtils.isEmpty(et_idcard_date_end.getText().toString())) {
            ToastUtils.showShortToast("请选择身份证有效期");
            return;
        }

        if (TextUtils.isEmpty(JSZZM_Url)) {
            ToastUtils.showShortToast("请上传驾驶证正面");
            return;
        }

        if (TextUtils.isEmpty(JSZFM_Url)) {
            ToastUtils.showShortToast("请上传驾驶证副页");
            return;
        }
        // The start and end texts are kept in fields while being checked; submmitInfo reads the
        // edit texts again when building the request.
        driveCardDate = et_driverlicense_date.getText().toString();
        if ("".equals(driveCardDate)) {
            ToastUtils.showShortToast("请选择驾驶证有效期");
            return;
        }
        drivercardYxtime = et_driverlicense_date_end.getText().toString();
        if ("".equals(drivercardYxtime)) {
            ToastUtils.showShortToast("请选择驾驶证有效期");
            return;
        }
        // A signature URL exists only after a record with photo type 7 was loaded or a signature
        // upload succeeded.
        if (TextUtils.isEmpty(QM_Url)) {
            ToastUtils.showShortToast("请上传签名");
            return;
        }

        // 使用了从业资格证，做必需选择
        if (!TextUtils.isEmpty(CYZGZ_Url)) {
            // 证件号
            if (TextUtils.isEmpty(mCYZGZ_OtherInfoCertNoET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入证件号");
                return;
            }
            // 开始日期
            if (TextUtils.isEmpty(mCYZGZ_OtherInfoStartDateET.getText().toString().trim())) {
                ToastUtils.showShortToast("请选择从业资格证有效期");
                return;
            }
            // 结束日期
            if (TextUtils.isEmpty(mCYZGZ_OtherInfoEndDateET.getText().toString().trim())) {
                ToastUtils.showShortToast("请选择从业资格证有效期");
                return;
            }
        }

        // All checks have passed at this point.
        submmit();
    }

    // 提交接口
    private void submmitInfo(String name) {
        // Reusing the loaded record keeps its untouched values in the update; a new empty
        // DriverInfo is only made when no record has been loaded.
        if (req == null) {
            req = new DriverInfo();
        }
        req.setDriverName(name);
        req.setIdCardNo(et_idcard.getText().toString().trim());
        // The phone comes from a TextView filled from preferences or the loaded record, not from
        // user input.
        req.setDriverMobile(et_phone_number.getText().toString());
        req.setDriverLicenseType(driverLicenseGrade);
        req.setIdBeginDate(et_idcard_date.getText().toString());
        req.setIdEndDate(et_idcard_date_end.getText().toString());
        req.setDlBeginDate(et_driverlicense_date.getText().toString());
        req.setDlEndDate(et_driverlicense_date_end.getText().toString());
        // Only a recognised issuing authority overwrites the value in req; without one the loaded
        // record's value stays.
        if (!TextUtils.isEmpty(mDrivingLicenseIssuingAuthority)) {
            req.setDrivingLicenseIssuingAuthority(mDrivingLicenseIssuingAuthority);
        }
        req.setBizType(2);
        // Photo types 1, 2, 3, 4, 7 and 5 are added in that order, each only when its URL is set;
        // these are the same codes showDriverInfo reads back, so a record loaded and submitted
        // unchanged sends its images again under their original types.
        List<UploadImageInfo> driverPhotoDTOList = new ArrayList<>();
        if (!TextUtils.isEmpty(SFZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(1);
            info.setPhotoName(SFZZM_Name);
            info.setPhotoUrl(SFZZM_Url);
            driverPhotoDTOList.add(info);
        }
        if (!TextUtils.isEmpty(SFZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(2);
            info.setPhotoName(SFZFM_Name);
            info.setPhotoUrl(SFZFM_Url);
            driverPhotoDTOList.add(info);
        }
        if (!TextUtils.isEmpty(JSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(3);
            info.setPhotoName(JSZZM_Name);
            info.setPhotoUrl(JSZZM_Url);
            driverPhotoDTOList.add(info);
        }
        if (!TextUtils.isEmpty(JSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(4);
            info.setPhotoName(JSZFM_Name);
            info.setPhotoUrl(JSZFM_Url);
            driverPhotoDTOList.add(info);
        }

        if (!TextUtils.isEmpty(QM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(7);
            info.setPhotoName(QM_Name);
            info.setPhotoUrl(QM_Url);
            driverPhotoDTOList.add(info);
        }
        if (!TextUtils.isEmpty(CYZGZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(5);
            info.setPhotoName(CYZGZ_Name);
            info.setPhotoUrl(CYZGZ_Url);
            driverPhotoDTOList.add(info);
        }

        // 持证人姓名
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim())) {
            req.setQualCertName(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim());
        }
        // 证件编号
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoCertNoET.getText().toString().trim())) {
            req.setQualCertNo(mCYZGZ_OtherInfoCertNoET.getText().toString().trim());
        }
        // 开始日期
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoStartDateET.getText().toString().trim())) {
            req.setQcBeginDate(mCYZGZ_OtherInfoStartDateET.getText().toString().trim());
        }
        // 结束日期
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoEndDateET.getText().toString().trim())) {
            req.setQcEndDate(mCYZGZ_OtherInfoEndDateET.getText().toString().trim());
        }
        req.setDriverPhotoDTOList(driverPhotoDTOList);
        // The presenter sends the update; success comes back through registerDriverSuccess and
        // errors through onFail.
        presenter.updateExpiringDriver(req);
    }

    @Override
    public void showDriverInfo(DriverInfo wrap) {
        // A null record leaves the form as it is, and no permission check is requested.
        if (wrap == null) {
            return;
        }
        req = wrap;
        if (!TextUtils.isEmpty(req.getRemindMsg())) {
            mRemindMsgLlt.setVisibility(View.VISIBLE);
            mRemindMsgTV.setText(req.getRemindMsg());
        }
        if (!TextUtils.isEmpty(req.getDriverName())) {
            et_person_name.setText(req.getDriverName());

            // Status 3 locks the name field: no input type, grey text and a grey frame; the same
            // treatment is repeated below for the ID number, grade and qualification fields.
            if(req.getStatus()==3){
                et_person_name.setInputType(InputType.TYPE_NULL);
                et_person_name.setTextColor(getResources().getColor(R.color.grey_888888));
                et_person_name.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
            }
        }

        if (!TextUtils.isEmpty(req.getDriverMobile())) {
            et_phone_number.setText(req.getDriverMobile());

            if(req.getStatus()==3){
                et_phone_number.setTextColor(getResources().getColor(R.color.grey_888888));
            }
        }

        if (!TextUtils.isEmpty(req.getIdCardNo())) {
            et_idcard.setText(req.getIdCardNo());

            if(req.getStatus()==3){
                et_idcard.setInputType(InputType.TYPE_NULL);
                et_idcard.setTextColor(getResources().getColor(R.color.grey_888888));
                et_idcard.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
            }
        }
        if (!TextUtils.isEmpty(req.getDriverLicenseType())) {
            driverLicenseGrade = req.getDriverLicenseType();
            // The label is only found if the grade list has already arrived; otherwise
            // showDriverLicenseTypeList fills it later.
            loadDriverLicenseType();

            if(req.getStatus()==3){
                et_card_level.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
                et_card_level.setEnabled(false);
            }
        }

        if (!TextUtils.isEmpty(req.getIdBeginDate())) {
            // Server dates pass through DateUtils.SwitchCreateTime2 before display, while dates
            // from the wheel dialog and recognition use other DateUtils formatters.
            et_idcard_date.setText(DateUtils.SwitchCreateTime2(req.getIdBeginDate()));
        }
        if (!TextUtils.isEmpty(req.getIdEndDate())) {
            et_idcard_date_end.setText(DateUtils.SwitchCreateTime2(req.getIdEndDate()));
        }


        if (!TextUtils.isEmpty(req.getDlBeginDate())) {
            et_driverlicense_date.setText(DateUtils.SwitchCreateTime2(req.getDlBeginDate()));
        }
        if (!TextUtils.isEmpty(req.getDlEndDate())) {
            et_driverlicense_date_end.setText(DateUtils.SwitchCreateTime2(req.getDlEndDate()));
        }
        // The write-signature link is hidden only when status is 3 and a signature URL is held at
        // this point.
        if(req.getStatus()==3&&!TextUtils.isEmpty(QM_Url)){
            tv_write_sign.setVisibility(View.INVISIBLE);
        }

        // Each known photo type restores its URL and name pair and loads the picture into its
        // slot; unknown types are skipped, type 5 also reveals the close control and extra fields,
        // and type 7 also sets signPic for the enlargement dialog.
        List<UploadImageInfo> driverPhotoDTOList = wrap.getDriverPhotoDTOList();
        if (driverPhotoDTOList != null && driverPhotoDTOList.size() > 0) {
            for (UploadImageInfo info : driverPhotoDTOList) {
                switch (info.getPhotoType()) {
                    case 1:
                        SFZZM_Url = info.getPhotoUrl();
                        SFZZM_Name = info.getPhotoName();
                        Glide.with(this)
                                .load(SFZZM_Url)
                                .asBitmap()
                                .placeholder(R.drawable.icon_idcard_main)  // 占位图
                                .error(R.drawable.icon_idcard_main) // 加载错误
                                .into(iv_person_card_one);
                        break;
                    case 2:
                        SFZFM_Url = info.getPhotoUrl();
                        SFZFM_Name = info.getPhotoName();
                        Glide.with(this)
                                .load(SFZFM_Url)
                                .asBitmap()
                                .placeholder(R.drawable.icon_idcard_back)  // 占位图
                                .error(R.drawable.icon_idcard_back) // 加载错误
                                .into(iv_person_card_another);
                        break;
                    case 3:
                        JSZZM_Url = info.getPhotoUrl();
                        JSZZM_Name = info.getPhotoName();
                        Glide.with(this)
                                .load(JSZZM_Url)
                                .asBitmap()
                                .placeholder(R.drawable.icon_driverlicense_main)  // 占位图
                                .error(R.drawable.icon_driverlicense_main) // 加载错误
                                .into(iv_driver_card);
                        break;
                    case 4:
                        JSZFM_Url = info.getPhotoUrl();
                        JSZFM_Name = info.getPhotoName();
                        Glide.with(this)
                                .load(JSZFM_Url)
                                .asBitmap()
                                .placeholder(R.drawable.icon_driverlicense_back)  // 占位图
                                .error(R.drawable.icon_driverlicense_back) // 加载错误
                                .into(iv_driver_card_back);
                        break;
                    case 5: // 从业资格证
                        CYZGZ_Url = info.getPhotoUrl();
                        CYZGZ_Name = info.getPhotoName();
                        Glide.with(this)
                                .load(CYZGZ_Url)
                                .placeholder(R.drawable.icon_add_picture)  // 占位图
                                .error(R.drawable.icon_add_picture) // 加载错误
                                .into(iv_work_pic);
                        // 显示从业资格证图片区的关闭控件
                        mCYZGZ_CloseRlt.setVisibility(View.VISIBLE);
                        mCYZGZ_OtherInfoLlt.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        QM_Url = info.getPhotoUrl();
                        signPic = QM_Url;
                        QM_Name = info.getPhotoName();
                        Glide.with(this)
                                .load(QM_Url)
                                .placeholder(R.drawable.icon_add_picture)  // 占位图
                                .error(R.drawable.icon_add_picture) // 加载错误
                                .into(iv_person_sign);
                        break;
                    default:
                        break;
                }
            }
        }
        // The review line is always shown; its text below depends on status: -1 with or without a
        // remind message, 2, or any other value.
        liner_suggestion.setVisibility(View.VISIBLE);
        // For status -1 a one-button dialog shows the driver remark in both branches; only the
        // review text and button label differ.
        if (req.getStatus() == -1) {
            if (!TextUtils.isEmpty(req.getRemindMsg())) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                Tools.commonDialogOneBtn(this,
                        "温馨提示",
                        req.getDriverRemark(),
                        "确定",
                        listener);
                tv_suggestion.setText(req.getRemindMsg());
                btn_sure.setText("确定");
            } else {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                Tools.commonDialogOneBtn(this,
                        "温馨提示",
                        req.getDriverRemark(),
                        "确定",
                        listener);
                tv_suggestion.setText("审核未通过(" + req.getDriverRemark() + ")");
                btn_sure.setText("提交");
            }

        } else {
            // Every status other than -1 and 2, including 3, is shown as approved with the submit
            // label.
            if (req.getStatus() == 2) {
                tv_suggestion.setText("审核中");
            } else {
                tv_suggestion.setText("审核通过");
                // 审核通过后，按钮显示：“提交”
                btn_sure.setText("提交");
            }

        }

        // 持证人姓名
        if (!TextUtils.isEmpty(wrap.getQualCertName())) {
            mCYZGZ_OtherInfoPersonNameTV.setText(wrap.getQualCertName());
        }
        // 证件编号
        if (!TextUtils.isEmpty(wrap.getQualCertNo())) {
            mCYZGZ_OtherInfoCertNoET.setText(wrap.getQualCertNo());

            // A recognised or loaded certificate number is locked under status 3, like the
            // identity fields above.
            if(req.getStatus()==3){
                mCYZGZ_OtherInfoCertNoET.setInputType(InputType.TYPE_NULL);
                mCYZGZ_OtherInfoCertNoET.setTextColor(getResources().getColor(R.color.grey_888888));
                mCYZGZ_OtherInfoCertNoET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
            }
        }
        // 开始日期
        if (!TextUtils.isEmpty(wrap.getQcBeginDate())) {
            // Qualification dates are locked only under status 3; the close control in onClick
            // unlocks them again.
            mCYZGZ_OtherInfoStartDateET.setText(DateUtils.SwitchCreateTime2(wrap.getQcBeginDate()));
            if(req.getStatus()==3){
                mCYZGZ_OtherInfoStartDateET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
                mCYZGZ_OtherInfoStartDateET.setEnabled(false);
            }
        }
        // 结束日期
        if (!TextUtils.isEmpty(wrap.getQcEndDate())) {
            mCYZGZ_OtherInfoEndDateET.setText(DateUtils.SwitchCreateTime2(wrap.getQcEndDate()));
            if(req.getStatus()==3){
                mCYZGZ_OtherInfoEndDateET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
                mCYZGZ_OtherInfoEndDateET.setEnabled(false);
            }
        }

        // 判断能否有权修改司机界面是否可以编辑
        presenter.checkDriverOperation(req.getTenantDriverId());
    }

    @Override
    public void showDriverLicenseTypeList(List<DicValueInfo> lists) {
        // lists must be non-null; the full list is kept first, then filtered into the popup list,
        // then used to turn the record's grade into a label.
        tempLicenseGradeList.clear();
        tempLicenseGradeList.addAll(lists);
        copyDriverLicenseTypeShow(licenseGradeList, tempLicenseGradeList);
        loadDriverLicenseType();
    }
    @Override
    public void showIDCardCollectionView(IDCardCollectionInfo wrap, int type) {
        // When edits are not allowed, a recognised name that differs from the shown one triggers a
        // warning and a return, so the ID number and dates from the same scan are not applied
        // either.
        if (!TextUtils.isEmpty(wrap.getName())) {
            if (isCanUpdate) {
                et_person_name.setText(wrap.getName());
            } else {
                // 判断 输入的 司机名称是否和 arr 记录中的一致
                if (!TextUtils.equals(wrap.getName(), et_person_name.getText().toString().trim())) {
                    // 弹出提示信息
                    final AlertDialogOneButton dialog = new AlertDialogOneButton(this);
                    dialog.setTitle("提示");
                    dialog.setMessage(getString(R.string.ids_name_not_equal));
                    dialog.setButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
            }
        }
        // With edits allowed the recognised number replaces the field; without, a mismatch stops
        // before the dates are applied.
        if (!TextUtils.isEmpty(wrap.getIdCardNo())) {
            if (isCanUpdate) {
                et_idcard.setText(wrap.getIdCardNo());
            } else {
                // 判断 输入的 身份证号是否和 arr 记录中的一致
                if (!TextUtils.equals(wrap.getIdCardNo(), et_idcard.getText().toString().trim())) {
                    // 弹出提示信息
                    final AlertDialogOneButton dialog = new AlertDialogOneButton(this);
                    dialog.setTitle("提示");
                    dialog.setMessage(getString(R.string.ids_not_equal));
                    dialog.setButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
            }
        }

        // The issue date is applied only when it is non-empty and numeric; ResolveToSelectTime
        // turns it into the displayed date form.
        if (!TextUtils.isEmpty(wrap.getValidDate()) && StringUtils.isNumeric(wrap.getValidDate())) {
            et_idcard_date.setText(DateUtils.ResolveToSelectTime(wrap.getValidDate()));
        }

        if (!TextUtils.isEmpty(wrap.getInvalidDate())) {
            // An expiry of '长期' (long-term) is shown as 2099-12-31; numeric values are converted,
            // and any other text leaves the field as it was.
            if (TextUtils.equals("长期", wrap.getInvalidDate())) {
                et_idcard_date_end.setText("2099-12-31");
            } else if (StringUtils.isNumeric(wrap.getInvalidDate())) {
                et_idcard_date_end.setText(DateUtils.ResolveToSelectTime(wrap.getInvalidDate()));
            }
        }
    }

    @Override
    public void showDriverLicenseInfoView(DriverLicenseInfo wrap, int type) {
        // The licence start date is converted without the numeric check used for the expiry date
        // below.
        if (!TextUtils.isEmpty(wrap.getValidDate())) {
            et_driverlicense_date.setText(DateUtils.ResolveToSelectTime(wrap.getValidDate()));
        }
        if (!TextUtils.isEmpty(wrap.getInvalidDate())) {
            if (TextUtils.equals("长期", wrap.getInvalidDate())) {
                et_driverlicense_date_end.setText("2099-12-31");
            } else if (StringUtils.isNumeric(wrap.getInvalidDate())) {
                et_driverlicense_date_end.setText(DateUtils.ResolveToSelectTime(wrap.getInvalidDate()));
            }

        }
        if (!TextUtils.isEmpty(wrap.getDrivingLicenseIssuingAuthority())) {
            mDrivingLicenseIssuingAuthority = wrap.getDrivingLicenseIssuingAuthority();
        }

        // wrap.getLicenseType() must be non-null; recognition only sets the grade when the text
        // contains A2, A1, B2 or B1.
        if (!isContainsA2A1B2B1(wrap)) { // 判断识别驾驶证等级是否在app内才有
            return;
        }

        // The loop does not stop at a match, so when several shown labels are contained in the
        // recognised text, the last one in list order sets both the label and the value.
        for (int i = 0; i < licenseGradeList.size(); i++) {
            if (wrap.getLicenseType().contains(licenseGradeList.get(i).getValueLabel())) {
                driverLicenseGrade = licenseGradeList.get(i).getDicValue();
                et_card_level.setText(licenseGradeList.get(i).getValueLabel());
            }
        }
    }

    @Override
    public void registerDriverSuccess() {
        ToastUtils.showShortToast("提交成功！");
        // 用户提交成功后，缓存用户输入的姓名，登录后用于显示
        PrefsUtils.getInstance().setValue("com.brinevan.driver.name.save", et_person_name.getText().toString());
        finish();
        setResult(Activity.RESULT_OK);
        EventBus.getDefault().postSticky(new LoginEvent());
    }

    @Override
    public void showCanUpdateDriverInfoView(boolean isCanUpdate) {
        this.isCanUpdate = isCanUpdate;
        // 如果为true ，则编辑
        if (this.isCanUpdate) {
            return;
        }
        // 如果不能编辑，则使控件不能编辑
        // 姓名编辑框
        et_person_name.setInputType(InputType.TYPE_NULL);
        et_person_name.setTextColor(getResources().getColor(R.color.grey_888888));
        et_person_name.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
        // 电话
        et_phone_number.setTextColor(getResources().getColor(R.color.grey_888888));
        et_phone_number.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
        // 身份证
        et_idcard.setInputType(InputType.TYPE_NULL);
        et_idcard.setTextColor(getResources().getColor(R.color.grey_888888));
        et_idcard.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
    }

    @Override
    public void showQualificationCertificateView(QualificationCertificateInfo wrap, int type) {
        if (wrap == null) {
            return;
        }
        // All four fields are overwritten, with empty text where recognition returned nothing, so
        // an earlier manual entry can be cleared by a new scan.
        mCYZGZ_OtherInfoPersonNameTV.setText(!TextUtils.isEmpty(wrap.getName()) ? wrap.getName() : "");
        mCYZGZ_OtherInfoCertNoET.setText(!TextUtils.isEmpty(wrap.getCertificateNo()) ? wrap.getCertificateNo() : "");
        mCYZGZ_OtherInfoStartDateET.setText(!TextUtils.isEmpty(wrap.getStartDateStr()) ? wrap.getStartDateStr() : "");
        mCYZGZ_OtherInfoEndDateET.setText(!TextUtils.isEmpty(wrap.getEndDateStr()) ? wrap.getEndDateStr() : "");
    }

    @Override
    public void onFail(int code, String msg, int type) {
        // Shows only the message; code and request type do not change the screen.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String string) {
        // customDialog comes from the base activity and is shared by show and hide.
        customDialog.setText(string);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 上传 裁剪后的照片
    private void upLoadPhoto() {
        // The upload callback maps the slot key to a local code 0 to 5, then stores URL and name
        // in that slot's fields; these local codes differ from the server photo types, e.g. CYZGZ
        // is local 4 here but is sent as type 5 by submmitInfo.
        UploadHelper.uploadImage(UploadHelper.ImageType.DriverRegister, selectedImagePath, new UploadHelper.OnCallBack() {

            @Override
            public void onSuccess(String fileName, String url) {
                // 0 身份证正面 1 身份证反面 2 驾驶证正面 3 驾驶证副页 4 从业资格证 5 签名
                int photoType = -1;
                switch (type) {
                    // 签名
                    case "QM":
                        photoType = 5;
                        break;
                    case "JSZ":// 驾驶证正面
                        photoType = 2;
                        break;
                    case "CYZGZ":// 从业资格证
                        photoType = 4;
                        break;
                    case "JSZFM":// 驾驶证副页
                        photoType = 3;
                        break;
                    case "SFZFM":// 身份证反面
                        photoType = 1;
                        break;
                    case "SFZZM":// 身份证正面
                        photoType = 0;
                        break;
                    default:
                        break;
                }
                switch (photoType) {
                    case 0: // 身份证正面
                        SFZZM_Url = url;
                        SFZZM_Name = fileName;
                        // 需要识别的照片，得用上传后的地址
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(DrRegisterExpireActivity.this)
                                        .load(SFZZM_Url)
                                        .asBitmap()
                                        .placeholder(R.drawable.icon_add_picture)
                                        .error(R.drawable.icon_add_picture) // 加载错误
                                        .into(iv_person_card_one);
                                // Recognition uses the uploaded URL; its result returns through
                                // showIDCardCollectionView.
                                presenter.idCardFrontDistinguish(SFZZM_Url);
                            }
                        });
                        break;
                    case 1: // 身份证反面
                        SFZFM_Url = url;
                        SFZFM_Name = fileName;
                        // 需要识别的照片，得用上传后的地址
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(DrRegisterExpireActivity.this)
                                        .load(SFZFM_Url)
                                        .asBitmap()
                                        .placeholder(R.drawable.icon_add_picture)
                                        .error(R.drawable.icon_add_picture) // 加载错误
                                        .into(iv_person_card_another);
                                presenter.idCardBackDistinguish(SFZFM_Url);
                            }
                        });

                        break;
                    case 2:// 驾驶证 正面
                        JSZZM_Url = url;
                        JSZZM_Name = fileName;
                        // 这个地方，图片识别加载，需要用上传后的地址
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This slot displays the local compressed file from
                                // selectedImagePath, read when the runnable runs, while
                                // recognition still uses the uploaded URL.
                                Glide.with(DrRegisterExpireActivity.this)
                                        .load(selectedImagePath)
                                        .asBitmap()
                                        .placeholder(R.drawable.icon_add_picture)
                                        .error(R.drawable.icon_add_picture) // 加载错误
                                        .into(iv_driver_card);
                                presenter.drivingLicenseAIDC(JSZZM_Url);
                            }
                        });
                        break;
                    case 3: // 驾驶证副页
                        JSZFM_Url = url;
                        JSZFM_Name = fileName;
                        // The licence back page is only displayed; no recognition is requested for
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 这个地方，图片识别加载，需要用上传后的地址
                                Glide.with(DrRegisterExpireActivity.this)
                                        .load(JSZFM_Url)
                                        .asBitmap()
                                        .placeholder(R.drawable.icon_add_picture)
                                        .error(R.drawable.icon_add_picture) // 加载错误
                                        .into(iv_driver_card_back);
                            }
                        });
                        break;
                    case 4: // 从业资格证
                        CYZGZ_Url = url;
                        CYZGZ_Name = fileName;
                        // 这个地方，图片识别加载，需要用上传后的地址
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(DrRegisterExpireActivity.this)
                                        .load(CYZGZ_Url)
                                        .placeholder(R.drawable.icon_add_picture)
                                        .error(R.drawable.icon_add_picture) // 加载错误
                                        .into(iv_work_pic);
                                // 显示从业资格证图片区的关闭控件
                                mCYZGZ_CloseRlt.setVisibility(View.VISIBLE);
                                mCYZGZ_OtherInfoLlt.setVisibility(View.VISIBLE);

                                // 从业资格证图片识别
                                presenter.qualificationCertificate(CYZGZ_Url);
                            }
                        });
                        break;
                    case 5:// 签名
                        QM_Url = url;
                        QM_Name = fileName;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The signature slot displays signPic, the local path returned by
                                // the signature activity, rather than the uploaded URL.
                                Glide.with(DrRegisterExpireActivity.this)
                                        .load(signPic)
                                        .placeholder(R.drawable.icon_add_picture)  // 占位图
                                        .error(R.drawable.icon_add_picture) // 加载错误
                                        .into(iv_person_sign);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, capture or signature only reaches the base class; selectedImagePath
        // and type keep their values.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case IMAGE_REQUEST_CODE:// 相册返回
                // Album results carry the picture as a content URI in data. The resolved path is
                // then compressed at quality 80 into a cache file, so the picked file itself stays.
                selectedImagePath = PicUtils.getPath((data.getData()), this);
                try {
                    File target = FileUtils.getImageCacheFile(this);
                    // Parent directories are created so compression can write the cache file.
                    target.getParentFile().mkdirs();
                    selectedImagePath = PicUtils.compressImage(selectedImagePath, target.getPath(), 80);
                    upLoadPhoto();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case CAMERA_REQUEST_CODE: // 相机返回
                try {
                    // The system capture wrote into selectedImagePath, so the file is compressed
                    // in place; if compression throws, the path still points at the uncompressed
                    // capture and that file is uploaded.
                    selectedImagePath = PicUtils.compressImage(selectedImagePath, selectedImagePath, 80);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                upLoadPhoto();
                break;
            case 600://	 签名完成
                if (data != null) {
                    signPic = data.getStringExtra("signpic");    // 获取图片路径
                    selectedImagePath = signPic;
                    // The signature flow does not pass through the slot dialog, so the slot key is
                    // set here before uploading.
                    type = "QM";
                    upLoadPhoto();
                }
                break;
            case 1112: // 证件拍照返回
                // Without result data nothing is uploaded; the upload also happens only when
                // compression succeeded, since it sits inside the try.
                if (data != null) {
                    try {
                        selectedImagePath = PicUtils.compressImage(selectedImagePath, selectedImagePath, 80);
                        upLoadPhoto();
                    } catch(FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Handled results also reach the base class, as cancelled ones do above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void init() {
        // Camera: the four document slot keys go to the document camera with matching content
        // types; any other key, such as CYZGZ, goes to the system capture intent writing into a
        // cache file.
        if ("1".equals(permission)) {
            if ("SFZZM".equals(type)) {
                takePhoto("IDCardFront");
                // Each document branch dismisses the dialog itself and returns, skipping the
                // shared dismiss at the end.
                diglogPhone.dismiss();
                return;
            }else if ("SFZFM".equals(type)) {
                takePhoto("IDCardBack");
                diglogPhone.dismiss();
                return;
            }else if ("JSZ".equals(type)) {
                takePhoto("DriverLicense");
                diglogPhone.dismiss();
                return;
            }else if ("JSZFM".equals(type)) {
                takePhoto("DriverLicenseBack");
                diglogPhone.dismiss();
                return;
            }else {
                // 创建一个Intent
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //定义文件保存的路径
                File imageFile = FileUtils.getImageCacheFile(this);
                imageFile.getParentFile().mkdirs();
                selectedImagePath = imageFile.getPath();
                Uri uri;
                // A content URI from FileProvider is used when both the device and the target SDK
                // are above 23; otherwise a plain file URI is passed; the authority is the package
                // name plus .fileprovider.
                if (Build.VERSION.SDK_INT > 23 && getApplicationInfo().targetSdkVersion > 23) {
                    uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", imageFile);
                } else {
                    uri = Uri.fromFile(imageFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // 开启一个带有返回值的Activity
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }

        } else if ("2".equals(permission)) {
            // Gallery: results come back under IMAGE_REQUEST_CODE as a content URI.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        }
        diglogPhone.dismiss();
    }

    @Override
    public void cancle() {
        // The dialog exists only after an image slot was tapped, so it may still be null here.
        if (diglogPhone != null) {
            diglogPhone.dismiss();
        }

    }

    /**
     * 创建日期选择对话框
     *
     * @return
     */
    private DateTimeWheelDialog createDialog(int type) {
        // The range starts on 1950-01-01 at 00:00; the end only changes the year of the current
        // time, so it lands on today's month, day and time in 2050.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1950);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date start = calendar.getTime();

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, 2050);
        Date end = calendar1.getTime();
        final DateTimeWheelDialog dialog = new DateTimeWheelDialog(this);
        // The dialog is shown before it is configured; callers rely on this, since the first tap
        // on a date field only calls createDialog.
        dialog.show();
        dialog.setTitle("选择时间");
        int uiMode = 4;
        // Types 1 to 4 map to UI modes 0 to 3 and anything else to 4; every caller passes 3,
        // giving UI mode 2.
        switch (type) {
            case 1:
                uiMode = 0;
                break;
            case 2:
                uiMode = 1;
                break;
            case 3:
                uiMode = 2;
                break;
            case 4:
                uiMode = 3;
                break;
        }
        // 显示日期
        dialog.configShowUI(uiMode);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, Date date) {

                // The target field is chosen by dateTimeMode at the moment OK is pressed, so one
                // dialog serves all six date fields; mode 0 writes nothing.
                switch (dateTimeMode) {
                    case 1: // 驾驶证领证时间（翻页，开始日期）
                        et_driverlicense_date.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 2: // 驾驶证失效时间（翻页，结束日期）
                        et_driverlicense_date_end.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 3: // 身份证领证时间（翻页，开始日期）
                        et_idcard_date.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 4: // 身份证失效时间（翻页，结束日期）
                        et_idcard_date_end.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 5: // 从业资格证有效期 （开始日期）
                        mCYZGZ_OtherInfoStartDateET.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 6: // 从业资格证有效期 （结束日期）
                        mCYZGZ_OtherInfoEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                }
                return false;
            }
        });
        dialog.setDateArea(start, end, true);
        // The wheel opens on today's date each time the dialog is built; the reused dialog is not
        // reset here.
        dialog.updateSelectedDate(new Date());

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen and sets a cancelled result.
        super.onBackPressed();
        finish();
        setResult(Activity.RESULT_CANCELED);
    }

    private void loadDriverLicenseType() {
        // Searches the full unfiltered list so a stored grade whose display flag is not "1" still
        // gets its label; it does nothing until both the record and the list are present.
        if (tempLicenseGradeList != null && req != null) {
            for (int i = 0; i < tempLicenseGradeList.size(); i++) {
                if (TextUtils.equals(req.getDriverLicenseType(), tempLicenseGradeList.get(i).getDicValue())) {
                    et_card_level.setText(tempLicenseGradeList.get(i).getValueLabel());
                }
            }
        }
    }

    private boolean isContainsA2A1B2B1(DriverLicenseInfo wrap) {
        // Matching is by substring, so "A2" is found inside any longer text that contains it; a
        // null licence type is not handled here.
        String[] licenseType = {"A2", "A1", "B2", "B1"};
        for (int i = 0; i < licenseType.length; i++) {
            if (wrap.getLicenseType().contains(licenseType[i])) {
                return true;
            }
        }
        return false;
    }

    private void setCanEdit(EditText editText) {
        // Restores normal text input, dark text and the standard frame, undoing the grey locked
        // style that status 3 applies.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(getResources().getColor(R.color.black_dan));
        editText.setBackgroundResource(R.drawable.bg_login_input);
    }

    private void copyDriverLicenseTypeShow(List<DicValueInfo> nowList, List<DicValueInfo> tempList) {
        // The target list is cleared first and refilled with entries whose display flag equals
        // "1"; e.g. five entries flagged 1, 0, 1, 1 and null leave three in the popup list.
        nowList.clear();
        for (int i = 0; i < tempList.size(); i++) {
            if (TextUtils.equals(tempList.get(i).getDisplayFlag(), "1")) {
                nowList.add(tempList.get(i));
            }
        }
    }
}
