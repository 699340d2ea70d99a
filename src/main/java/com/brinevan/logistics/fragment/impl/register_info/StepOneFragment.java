/*
 * Collects a driver's identity, driving-licence and qualification-certificate data for one
 * registration step and submits it as a DriverInfo. Photos picked through TakePhotoDialog reach
 * takePhotoDialogCallBack, which stores each URL and name and asks the presenter for OCR. The
 * presenter answers through the show...View methods or onFail, which fill fields, reveal hidden
 * field blocks and copy recognised values into driverDTOLog. The next button runs checkAndSubmit
 * and then submmitInfo, and the presenter reports the outcome through registerDriverSuccess or
 * onFail with SIGN_IN. One date dialog and one popup are shared by several fields, routed by
 * dateTimeMode and selectType.
 */
package com.brinevan.logistics.fragment.impl.register_info;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.lzy.okgo.utils.HttpUtils;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_DrRegister;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog.PhotoType;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.event.user.RegisterDriverInfoSuccessEvent;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepOneFragmentView;
import com.brinevan.logistics.presenter.impl.fragment.register_info.StepOneFragmentPresenterImpl;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IStepOneFragmentView that StepOneFragmentPresenterImpl calls back into, and as the
 * single click listener for the controls wired in initView; onClick dispatches by view id.
 */
public class StepOneFragment extends BaseFragment implements View.OnClickListener, IStepOneFragmentView {
    /**
     * Number of failed OCR attempts per photo after which the photo is accepted without
     * recognition. When a counter reaches this value, onFail turns the status label green and
     * reveals the field block, and checkAndSubmit stops blocking on that photo. With 3, a photo
     * that has failed twice (counter 2) still asks for a clearer picture, while after the third
     * failure (counter 3) the driver can complete the fields by hand.
     */
    private static final int OCR_MAX = 3;

    /**
     * Values for selectType. The shared popup's item listener in showWindow compares against them
     * to learn which list a tapped row belongs to and which field to fill.
     */
    public class DropDownDialogSelectType {
        /**
         * 准驾车型
         */
        public final static String CARD_LEVEL = "1";
        /**
         * 政治面貌
         */
        public final static String POLITICAL_OUTLOOK = "2";
        /**
         * 民族
         */
        public final static String DRIVER_NATION = "3";
        /**
         * 性别
         */
        public final static String DRIVER_SEX = "4";
    }

    /**
     * Log tag used by TrackUtil.log in the page-time tracking of onResume, onPause and
     * setUserVisibleHint, and in track.
     */
    public static final String TAG = "==track==引导页-引导流程-身份信息";

    // 驾驶证号码
    private String driverLicenseNumber;
    /**
     * Full-screen picture dialog built in initView; a tap anywhere on its content view dismisses
     * it.
     */
    private Dialog dialog;

    /**
     * Scroll container that scroll() moves so that a failing field or photo area comes into view.
     */
    private ScrollView mScrollView;

    private SmartImageView mImageView;
    /**
     * Tap targets for the five photo kinds. Each one opens TakePhotoDialog with its PhotoType and
     * later shows the uploaded image through Glide.
     */
    private CustomImageView iv_person_card_one,// 身份证正面
            iv_person_card_another, // 身份证国徽面
            iv_driver_card,// 驾驶证主页
            iv_driver_card_back,// 驾驶证副页
            iv_work_pic;// 从业资格证
    /**
     * Form fields that are filled by hand, by the pickers or by the OCR callbacks. The date, sex,
     * nation and licence-type fields open a picker when tapped.
     */
    private EditText et_person_name, // 姓名
            et_idcard,// 身份证
            et_dr_register_home_address, // 家庭住址
            et_idcard_date, // 身份证生效时间
            et_idcard_date_end, // 身份证过期时间
            et_card_level, // 车型
            et_driverlicense_date, // 驾驶证起始日期
            et_dr_register_nation, // 民族
            et_driverlicense_government_unity, // 驾驶证发证机构
            et_dr_register_sex, // 性别
            et_driverlicense_date_end; // 驾驶证结束日期

    // 从业资格证附加信息
    private EditText mCYZGZ_OtherInfoPersonNameTV,  // 姓名
            mCYZGZ_OtherInfoCertNoET,   // 证件编号
            mCYZGZ_OtherInfoStartDateET,    // 开始日期
            mCYZGZ_OtherInfoEndDateET;  // 结束日期

    /**
     * Two-choice toggles: sex_man and sex_woman call setSex, and the longterm pairs call
     * setIdCardIsLongTime or setDlIsLongTime. Each of these styles the chosen side blue and the
     * other side grey.
     */
    private TextView sex_man, sex_woman, longterm_SFZ, longterm_SFZ_no,
            longterm_JSZ, longterm_JSZ_no;

    // 是否身份证长期有效
    private String isLongterm_SFZ = null;

    // 是否驾驶证长期有效
    private String isLongterm_JSZ = null;

    /**
     * checkAndSubmit refuses to continue while any of the field blocks below is GONE. The OCR
     * callbacks make them VISIBLE when anything is recognised, and onFail does so after OCR_MAX
     * failures.
     */
    private LinearLayout tips_SFZ; // 上传身份证图片的上方的tips
    private LinearLayout llt__SFZZM_field; // 组合身份证正面布局
    private LinearLayout llt__SFZFM_field; // 组合身份证国徽面布局

    private LinearLayout tips_JSZ; // 上传驾驶证图片的上方的tips
    private LinearLayout llt_JSZ_field; // 组合驾驶证布局

    private LinearLayout tips_CYZGZ; // 上传从业资格证图片的上方的tips
    private LinearLayout llt_CYZGZ_field; // 组合从业资格证布局

    // 准驾车型
    private List<DicValueInfo> licenseGradeList = new ArrayList<DicValueInfo>();
    /**
     * Complete licence-type list from the presenter. licenseGradeList keeps only the entries whose
     * displayFlag is "1", while loadDriverLicenseType searches this full list.
     */
    private List<DicValueInfo> tempLicenseGradeList = new ArrayList<DicValueInfo>();
    /**
     * Nation entries carry only a label, built from Constants.NATION_LIST in initData; the
     * selected label text is what gets submitted.
     */
    private List<DicValueInfo> driverNationList = new ArrayList<DicValueInfo>();
    /**
     * Exactly two entries, with dic values "1" and "2"; picking one in the popup parses its value
     * into driverGender.
     */
    private List<DicValueInfo> driverSexList = new ArrayList<DicValueInfo>();

    private Button mNextBtn;

    private TextView btn_sure, tv_driverLicenseType,
            tv_drivingLicenseIssuingAuthority, tv_qualCertName, tv_qualCertNo, tv_qcBeginDate,
            tv_qcEndDate;

    /**
     * 保存身份证正面图片的url
     */
    private String SFZZM_Url;
    /**
     * 保存身份证反面图片的url
     */
    private String SFZFM_Url;
    /**
     * 保存驾驶证主页图片url
     */
    private String JSZZM_Url;
    /**
     * 保存驾驶证副页图片url
     */
    private String JSZFM_Url;
    /**
     * 保存从业资格证图片url
     */
    private String CYZGZ_Url;

    // 显示未上传成功的提示
    private TextView reupload_SFZZM, reupload_SFZFM, reupload_JSZZM, reupload_JSZFM, reupload_CYZGZ;
    // 上传未成功的上方显示字段
    private TextView tv_SFZZM_Url, tv_SFZFM_Url, tv_JSZZM_Url, tv_JSZFM_Url, tv_CYZGZ_Url;
    // 上传未成功的上方显示字段1
    private TextView tv_driverName, tv_driverGender, tv_nation, tv_idCardNo, tv_homeAddress,
            tv_idCardIsLongTime;
    // 上传未成功的上方显示字段2
    private TextView tv_idBeginDate, tv_idEndDate, tv_dlIsLongTime, tv_dlBeginDate, tv_dlEndDate;
    // 上传未成功的上方显示文字
    private TextView driverInfoTips;

    /**
     * 存放图片名称
     */
    private String SFZZM_Name, SFZFM_Name, JSZZM_Name, JSZFM_Name, CYZGZ_Name;

    /**
     * Shared photo picker. The callback switches on its PhotoType to decide which of the five URL
     * and name slots an upload fills.
     */
    private TakePhotoDialog takePhotoDialog;

    /**
     * Created in initData. It fetches licence types, runs OCR on uploaded photos and submits the
     * registration, and it reports back through the IStepOneFragmentView methods of this fragment.
     */
    private StepOneFragmentPresenterImpl presenter;

    /**
     * 提交的司机信息
     */
    private DriverInfo req;

    /**
     * Colour ints resolved once in initView. Red marks a failing label, green a successful upload
     * or recognition, and black is the reset colour used by setFieldNameTextColor.
     */
    private int blue, grey, golden, bgGolden, green, bgGreen, red, bgRed; // 性别，长期有效的字体颜色，边框颜色
    private int black;
    private String type = "";

    /**
     * 时间选择
     */
    private DateTimeWheelDialog dateDialog;
    /**
     * Selects which field the shared date dialog writes to on confirm: 1 and 2 are the licence
     * start and end, 3 and 4 the identity start and end, 5 and 6 the qualification start and end.
     * onClick sets it before showing the dialog, and the OK callback reads it, so one dialog
     * instance serves all six fields.
     */
    private int dateTimeMode = 0;
    /**
     * Holds the values taken from OCR results. Only the show...View callbacks write to it, and
     * submmitInfo attaches it to the request, so the recognised values travel alongside what the
     * driver finally entered.
     */
    private DriverInfo driverDTOLog = new DriverInfo();

    /**
     * Root of the inflated layout. The private findViewById helper reads it, so it must be
     * assigned before initView(View) runs.
     */
    private View view;

    /**
     * Inflates the layout, binds the views, then starts loading data. initView must run before
     * initData because the presenter started in initData may call back into views that initView
     * binds.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 导入布局
        view = inflater.inflate(R.layout.fragment_step_one, null);
        LogUtil.log("==ganglian-guide==", "StepOneFragment--initView");

        //控件初始化
        initView(view);
        initData();

        return view;
    }

    /**
     * Generic lookup on the inflated root; the result type is inferred from the assignment. A
     * layout id bound to the wrong view class therefore fails with a ClassCastException at the
     * caller's assignment.
     */
    private <T extends View> T findViewById(int ViewId) {
        return view.findViewById(ViewId);
    }

    /**
     * Binds every view and registers this fragment as click listener for the photo areas, pickers,
     * toggles and next button. It also resolves the colours, builds the picture dialog and creates
     * the popup adapter over licenseGradeList.
     */
    private void initView(View view) {
        mScrollView = findViewById(R.id.fragment_dr_register__scrollview);
        mNextBtn = (Button) view.findViewById(R.id.fragment_dr_register__step_one__next);
        mNextBtn.setOnClickListener(this);
        tv_SFZZM_Url = findViewById(R.id.fragment_dr_register__field_name_SFZZM_Url);
        tv_SFZFM_Url = findViewById(R.id.fragment_dr_register__field_name_SFZFM_Url);
        tv_driverName = findViewById(R.id.fragment_dr_register__field_name_driverName);
        tv_driverGender = findViewById(R.id.fragment_dr_register__field_name_driverGender);
        tv_nation = findViewById(R.id.fragment_dr_register__field_name_nation);
        tv_idCardNo = findViewById(R.id.fragment_dr_register__field_name_idCardNo);
        tv_homeAddress = findViewById(R.id.fragment_dr_register__field_name_homeAddress);
        tv_idCardIsLongTime = findViewById(R.id.fragment_dr_register__field_name_idCardIsLongTime);
        tv_idBeginDate = findViewById(R.id.fragment_dr_register__field_name_idBeginDate);
        tv_idEndDate = findViewById(R.id.fragment_dr_register__field_name_idEndDate);
        tv_JSZZM_Url = findViewById(R.id.fragment_dr_register__field_name_JSZZM_Url);
        tv_JSZFM_Url = findViewById(R.id.fragment_dr_register__field_name_JSZFM_Url);
        tv_driverLicenseType = findViewById(R.id.fragment_dr_register__field_name_driverLicenseType);
        tv_drivingLicenseIssuingAuthority = findViewById(R.id.fragment_dr_register__field_name_drivingLicenseIssuingAuthority);
        tv_dlIsLongTime = findViewById(R.id.fragment_dr_register__field_name_dlIsLongTime);
        tv_dlBeginDate = findViewById(R.id.fragment_dr_register__field_name_dlBeginDate);
        tv_dlEndDate = findViewById(R.id.fragment_dr_register__field_name_dlEndDate);
        tv_CYZGZ_Url = findViewById(R.id.fragment_dr_register__field_name_CYZGZ_Url);
        tv_qualCertName = findViewById(R.id.fragment_dr_register__field_name_qualCertName);
        tv_qualCertNo = findViewById(R.id.fragment_dr_register__field_name_qualCertNo);
        tv_qcBeginDate = findViewById(R.id.fragment_dr_register__field_name_qcBeginDate);
        tv_qcEndDate = findViewById(R.id.fragment_dr_register__field_name_qcEndDate);

        et_person_name = (EditText) view.findViewById(R.id.fragment_dr_register__et_person_name);
        iv_person_card_one = (CustomImageView) view.findViewById(R.id.fragment_dr_register__iv__person_card_one);
        iv_person_card_one.setOnClickListener(this);
        iv_person_card_one_icon_camera = (ImageView) view.findViewById(R.id.fragment_dr_register__iv_dr_register__SFZZM_icon_camera);
        iv_person_card_another = (CustomImageView) view.findViewById(R.id.fragment_dr_register__iv_person_card_another);
        iv_person_card_another.setOnClickListener(this);
        iv_person_card_another_icon_camera = (ImageView) view.findViewById(R.id.fragment_dr_register__iv_dr_register__SFZFM_icon_camera);
        et_idcard_date = (EditText) view.findViewById(R.id.fragment_dr_register__et_idcard_date);
        et_idcard_date.setOnClickListener(this);
        et_idcard_date_end = (EditText) view.findViewById(R.id.fragment_dr_register__et_idcard_date_end);
        et_idcard_date_end.setOnClickListener(this);
        et_idcard = (EditText) view.findViewById(R.id.fragment_dr_register__et_idcard);
        et_dr_register_nation = (EditText) view.findViewById(R.id.fragment_dr_register__et_dr_register_nation);
        et_dr_register_nation.setOnClickListener(this);
        et_dr_register_sex = (EditText) view.findViewById(R.id.fragment_dr_register__et_dr_register_sex);
        et_dr_register_sex.setOnClickListener(this);
        et_dr_register_home_address = (EditText) view.findViewById(R.id.fragment_dr_register__et_dr_register_home_address);
        iv_driver_card = (CustomImageView) view.findViewById(R.id.fragment_dr_register__iv_driver_card);
        iv_driver_card.setOnClickListener(this);
        iv_driver_card_icon_camera = (ImageView) view.findViewById(R.id.fragment_dr_register__iv_dr_register__JSZZM_icon_camera);
        iv_driver_card_back = (CustomImageView) view.findViewById(R.id.fragment_dr_register__iv_driver_card_back);
        iv_driver_card_back.setOnClickListener(this);
        iv_driver_card_back_icon_camera = (ImageView) view.findViewById(R.id.fragment_dr_register__iv_dr_register__JSZFM_icon_camera);
        et_driverlicense_date = (EditText) view.findViewById(R.id.fragment_dr_register__et_driverlicense_date);
        et_driverlicense_date.setOnClickListener(this);
        et_driverlicense_date_end = (EditText) view.findViewById(R.id.fragment_dr_register__et_driverlicense_date_end);
        et_driverlicense_date_end.setOnClickListener(this);
        et_driverlicense_government_unity = (EditText) view.findViewById(R.id.fragment_dr_register__et_driverlicense_government_unity);
        et_card_level = (EditText) view.findViewById(R.id.fragment_dr_register__et_card_level);
        et_card_level.setOnClickListener(this);
        iv_work_pic = (CustomImageView) view.findViewById(R.id.fragment_dr_register__iv_work_pic);
        iv_work_pic.setOnClickListener(this);
        iv_work_pic_icon_camera = (ImageView) view.findViewById(R.id.fragment_dr_register__iv_dr_register__CYZGZ_icon_camera);

        mCYZGZ_OtherInfoPersonNameTV = (EditText) view.findViewById(R.id.fragment_dr_register__cyzgz__other_info__person_name);
        mCYZGZ_OtherInfoCertNoET = (EditText) view.findViewById(R.id.fragment_dr_register__cyzgz__other_info__cert_no);
        mCYZGZ_OtherInfoStartDateET = (EditText) view.findViewById(R.id.fragment_dr_register__cyzgz__other_info__start_date);
        mCYZGZ_OtherInfoStartDateET.setOnClickListener(this);
        mCYZGZ_OtherInfoEndDateET = (EditText) view.findViewById(R.id.fragment_dr_register__cyzgz__other_info__end_date);
        mCYZGZ_OtherInfoEndDateET.setOnClickListener(this);

        // Containers of the photo areas; scroll uses them as targets when a photo is missing or
        // its OCR fails.
        mSFZZMRlt = (RelativeLayout) findViewById(R.id.fragment_dr_register__SFZZM_Rlt);
        mSFZFMRlt = (RelativeLayout) findViewById(R.id.fragment_dr_register__SFZFM_Rlt);
        mJSZZMRlt = (RelativeLayout) findViewById(R.id.fragment_dr_register__JSZZM_Rlt);
        mJSZFMRlt = (RelativeLayout) findViewById(R.id.fragment_dr_register__JSZFM_Rlt);
        mCYZGZRlt = (RelativeLayout) findViewById(R.id.fragment_dr_register__CYZGZ_Rlt);

        driverInfoTips = (TextView) findViewById(R.id.fragment_dr_register__tips);
        // The tips are HTML rendered through Html.fromHtml; the blue font spans highlight the
        // authenticity note and the customer-service number taken from Constants.
        String tips = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>"
                + "2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>"
                + "3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        driverInfoTips.setText(Html.fromHtml(tips));

        blue = getResources().getColor(R.color.font_stab_unselect);
        grey = getResources().getColor(R.color.grey);
        golden = getResources().getColor(R.color.golden);
        bgGolden = getResources().getColor(R.color.bgGolden);
        green = getResources().getColor(R.color.green_53D6AC);
        bgGreen = getResources().getColor(R.color.blue_E6F7FF);
        red = getResources().getColor(R.color.red_F5402E);
        bgRed = getResources().getColor(R.color.red_FCDCE1);
        black = getResources().getColor(R.color.black);

        sex_man = (TextView) findViewById(R.id.fragment_dr_register__man);
        sex_man.setOnClickListener(this);
        sex_woman = (TextView) findViewById(R.id.fragment_dr_register__woman);
        sex_woman.setOnClickListener(this);
        longterm_SFZ = (TextView) findViewById(R.id.fragment_dr_register__longterm_SFZ);
        longterm_SFZ.setOnClickListener(this);
        longterm_SFZ_no = (TextView) findViewById(R.id.fragment_dr_register__longterm_SFZ_no);
        longterm_SFZ_no.setOnClickListener(this);
        longterm_JSZ = (TextView) findViewById(R.id.fragment_dr_register__longterm_JSZ);
        longterm_JSZ.setOnClickListener(this);
        longterm_JSZ_no = (TextView) findViewById(R.id.fragment_dr_register__longterm_JSZ_no);
        longterm_JSZ_no.setOnClickListener(this);

        llt__SFZZM_field = (LinearLayout) findViewById(R.id.fragment_dr_register__SFZZM_field);
        llt__SFZFM_field = (LinearLayout) findViewById(R.id.fragment_dr_register__SFZFM_field);
        tips_SFZ = (LinearLayout) findViewById(R.id.fragment_dr_register__tips_SFZ);

        llt_JSZ_field = (LinearLayout) findViewById(R.id.fragment_dr_register__JSZZM_field);
        tips_JSZ = (LinearLayout) findViewById(R.id.fragment_dr_register__tips_JSZ);

        llt_CYZGZ_field = (LinearLayout) findViewById(R.id.fragment_dr_register__CYZGZ_field);
        tips_CYZGZ = (LinearLayout) findViewById(R.id.fragment_dr_register__tips_CYZGZ);

        reupload_SFZZM = (TextView) findViewById(R.id.fragment_dr_register__reupload_SFZZM);
        reupload_SFZFM = (TextView) findViewById(R.id.fragment_dr_register__reupload_SFZFM);
        reupload_JSZZM = (TextView) findViewById(R.id.fragment_dr_register__reupload_JSZZM);
        reupload_JSZFM = (TextView) findViewById(R.id.fragment_dr_register__reupload_JSZFM);
        reupload_CYZGZ = (TextView) findViewById(R.id.fragment_dr_register__reupload_CYZGZ);

        //大图
        dialog = new Dialog(getActivity(), R.style.Dialog);
        // The picture dialog uses its own layout. The listener on the whole content view closes
        // the dialog on any tap.
        View dialog_ll = View.inflate(getActivity(), R.layout.dialog_big_pic, null);
        dialog.setContentView(dialog_ll);
        mImageView = (SmartImageView) dialog_ll.findViewById(R.id.iv_big_img);
        dialog_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //adapter
        mAdapter = new DicValueAdapter(licenseGradeList);
    }

    /**
     * Creates the photo picker and the presenter, requests the licence types asynchronously, and
     * builds the fixed sex and nation lists that the popup shows.
     */
    private void initData() {
        takePhotoDialog = new TakePhotoDialog(getActivity());
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);

        presenter = new StepOneFragmentPresenterImpl(this);
        // The result arrives in showDriverLicenseTypeList. Until then licenseGradeList is empty,
        // so the licence-type popup has no rows.
        presenter.findDriverLicenseTypeList();

        // 性别
        DicValueInfo man = new DicValueInfo();
        // The dic values "1" and "2" match the codes that setSex stores, so a popup choice and a
        // toggle tap submit the same gender value.
        man.setValueLabel("男");
        man.setDicValue("1");
        DicValueInfo women = new DicValueInfo();
        women.setValueLabel("女");
        women.setDicValue("2");
        driverSexList.add(man);
        driverSexList.add(women);

        // 民族
        String[] nationList = Constants.NATION_LIST;
        // Builds one entry per name with a label only; the popup listener copies just that label
        // into the nation field.
        for (int i = 0; i < nationList.length; i++) {
            DicValueInfo driverNation = new DicValueInfo();
            driverNation.setValueLabel(nationList[i]);
            driverNationList.add(driverNation);
        }
    }

    /**
     * Date fields set dateTimeMode, then either create the shared dialog on first use or show the
     * existing one. Dropdown fields set selectType before opening the popup, so the popup's
     * listener knows which list the tapped row comes from.
     */
    @Override
    public void onClick(View v) {
        // Drops a tap that AppUtils.isFastDoubleClick reports as a rapid repeat, so a double tap
        // does not open two pickers or start two submissions.
        if (AppUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.fragment_dr_register__iv__person_card_one:
                // 身份证正面
                showTakePhotoDialog(PhotoType.SFZZM);

                break;
            // The long-term toggles pass "1" or "0" to setIdCardIsLongTime, which also locks or
            // unlocks the end-date field.
            case R.id.fragment_dr_register__longterm_SFZ:
                // 身份证长期有效
                setIdCardIsLongTime("1");

                break;
            case R.id.fragment_dr_register__et_idcard_date:
                // 身份证有效期开始时间
                dateTimeMode = 3;
                // createDialog shows the new dialog itself, so only later taps need show(). Every
                // date field passes 3, so they all get the same wheel layout and differ only by
                // dateTimeMode.
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }

                break;
            case R.id.fragment_dr_register__longterm_SFZ_no:
                // 身份证非长期有效
                setIdCardIsLongTime("0");

                break;
            case R.id.fragment_dr_register__et_idcard_date_end:
                // 身份证有效期过期时间
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }

                break;
            case R.id.fragment_dr_register__iv_person_card_another:
                // 身份证国徽
                showTakePhotoDialog(PhotoType.SFZFM);

                break;
            case R.id.fragment_dr_register__longterm_JSZ:
                // 驾驶证长期有效
                setDlIsLongTime("1");
                break;
            case R.id.fragment_dr_register__et_driverlicense_date:
                // 驾驶证有效期开始时间
                dateTimeMode = 1;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }

                break;
            case R.id.fragment_dr_register__longterm_JSZ_no:
                // 驾驶证非长期有效
                setDlIsLongTime("0");

                break;
            case R.id.fragment_dr_register__et_driverlicense_date_end:
                // 驾驶证有效期过期时间
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }

                break;
            case R.id.fragment_dr_register__iv_driver_card:
                //驾驶证主页
                showTakePhotoDialog(PhotoType.JSZZM);
                break;
            case R.id.fragment_dr_register__iv_driver_card_back:
                //驾驶证副页
                showTakePhotoDialog(PhotoType.JSZFM);
                break;
            case R.id.fragment_dr_register__iv_work_pic:
                //从业资格证照片
                showTakePhotoDialog(PhotoType.CYZGZ);
                break;
            case R.id.fragment_dr_register__et_dr_register_nation:
                // 民族
                selectType = DropDownDialogSelectType.DRIVER_NATION;
                // The popup is anchored below the tapped field; a second tap on the same field
                // while the popup is open closes it.
                showWindow(et_dr_register_nation, driverNationList);
                break;
            case R.id.fragment_dr_register__et_dr_register_sex:
                // 性别
                selectType = DropDownDialogSelectType.DRIVER_SEX;
                showWindow(et_dr_register_sex, driverSexList);
                break;
            case R.id.fragment_dr_register__et_card_level:
                //车型
                selectType = DropDownDialogSelectType.CARD_LEVEL;
                showWindow(et_card_level, licenseGradeList);
                break;
            case R.id.fragment_dr_register__man:
                setSex(1);

                break;
            case R.id.fragment_dr_register__woman:
                setSex(2);

                break;
            // The next button only starts validation; submission happens inside checkAndSubmit
            // once every check passes.
            case R.id.fragment_dr_register__step_one__next:
                // 下一步
                checkAndSubmit();

                break;
            case R.id.fragment_dr_register__cyzgz__other_info__start_date:
                // 从业资格证附加信息-开始日期
                dateTimeMode = 5;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_dr_register__cyzgz__other_info__end_date:
                // 从业资格证附加信息-结束日期
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验数据提交
     */
    private void checkAndSubmit() {
        // Resets all label and field colours first, so after this run only the field that stopped
        // validation is red. The checks run in a fixed order and stop at the first failure: field
        // blocks visible, identity photos present, identity data, licence photos and data,
        // identity and licence expiry, qualification photo, data and expiry, then OCR status.
        setFieldNameTextColor();
        //---------------检查身份证是否上传---------------
        if (llt__SFZZM_field.getVisibility() == View.GONE) {
            // A block that is still GONE means the photo has neither an OCR result nor OCR_MAX
            // failures yet, so the driver is sent back to the photo area rather than to empty
            // fields.
            ToastUtils.showShortToast("请上传清晰身份证人像面");
            scroll(mSFZZMRlt);
            setTextViewRedTextColor(tv_SFZZM_Url);
            return;
        }
        if (llt__SFZFM_field.getVisibility() == View.GONE) {
            ToastUtils.showShortToast("请上传清晰身份证国徽面");
            scroll(mSFZFMRlt);
            setTextViewRedTextColor(tv_SFZFM_Url);
            return;
        }
        //---------------检查驾驶证、从业资格证是否上传---------------

        if (llt_JSZ_field.getVisibility() == View.GONE) {
            ToastUtils.showShortToast("请上传清晰驾驶证正页");
            scroll(mJSZZMRlt);
            setTextViewRedTextColor(tv_JSZZM_Url);
            return;
        }
        if (llt_CYZGZ_field.getVisibility() == View.GONE) {
            ToastUtils.showShortToast("请上传清晰从业资格证");
            scroll(mCYZGZRlt);
            setTextViewRedTextColor(tv_CYZGZ_Url);
            return;
        }
        //身份证正面
        if (TextUtils.isEmpty(SFZZM_Url)) {
            ToastUtils.showShortToast("请上传身份证正面");
            scroll(mSFZZMRlt);
            setTextViewRedTextColor(tv_SFZZM_Url);
            return;
        }

        //身份证国徽面
        if (TextUtils.isEmpty(SFZFM_Url)) {
            ToastUtils.showShortToast("请上传身份证反面");
            scroll(mSFZFMRlt);
            setTextViewRedTextColor(tv_SFZFM_Url);
            return;
        }
        //--------------------1检查司机资料--------------------
        if (TextUtils.isEmpty(et_person_name.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入司机姓名!");
            setTextViewRedTextColor(tv_driverName);
            return;
        }
        if (TextUtils.isEmpty(et_dr_register_sex.getText().toString())) {
            ToastUtils.showShortToast("请选择性别");
            setTextViewRedTextColor(tv_driverGender);
            return;
        }
        if (TextUtils.isEmpty(et_dr_register_nation.getText().toString())) {
            ToastUtils.showShortToast("请选择民族");
            setTextViewRedTextColor(tv_nation);
            return;
        }

        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入身份证号!");
            setTextViewRedTextColor(tv_idCardNo);
            return;
        }

        // Only the trimmed length is checked. A value of 17 or 19 characters is rejected, while
        // any 18 characters pass, whether or not they are digits.
        if (et_idcard.getText().toString().trim().length() != 18) {
            ToastUtils.showShortToast("请输入正确的身份证号");
            setTextViewRedTextColor(tv_idCardNo);
            return;
        }

        if (TextUtils.isEmpty(et_dr_register_home_address.getText().toString())) {
            ToastUtils.showShortToast("请输入家庭住址");
            setTextViewRedTextColor(tv_homeAddress);
            return;
        }
        // isLongterm_SFZ stays null until a toggle or an OCR end date sets it to "1" or "0", so
        // this check catches a driver who never chose.
        if (TextUtils.isEmpty(isLongterm_SFZ)) {
            ToastUtils.showShortToast("请选择身份证是否长期有效");
            setTextViewRedTextColor(tv_idCardIsLongTime);
            return;
        }
        if (TextUtils.isEmpty(et_idcard_date.getText().toString())) {
            ToastUtils.showShortToast("请选择身份证有效期开始日期");
            setTextViewRedTextColor(tv_idBeginDate);
            return;
        }
        // The end date is kept for the expiry check below, where the literal "长期" skips date
        // parsing.
        String idEndDate = et_idcard_date_end.getText().toString();
        if (TextUtils.isEmpty(idEndDate)) {
            ToastUtils.showShortToast("请选择身份证有效期结束日期");
            setTextViewRedTextColor(tv_idEndDate);
            return;
        }

        //-----------------2检查驾驶证-----------------

        if (TextUtils.isEmpty(JSZZM_Url)) {
            ToastUtils.showShortToast("请上传驾驶证正页");
            scroll(mJSZZMRlt);
            setTextViewRedTextColor(tv_JSZZM_Url);
            return;
        }

        if (TextUtils.isEmpty(JSZFM_Url)) {
            ToastUtils.showShortToast("请上传驾驶证副页");
            scroll(mJSZFMRlt);
            setTextViewRedTextColor(tv_JSZFM_Url);
            return;
        }
        // The licence-type text is filled by the popup or by OCR, but the value actually submitted
        // is driverLicenseGrade, which those same paths set.
        if ("".equals(et_card_level.getText().toString())) {
            ToastUtils.showShortToast("请选择准驾车型");
            setTextViewRedTextColor(tv_driverLicenseType);
            return;
        }
        if (TextUtils.isEmpty(et_driverlicense_government_unity.getText()
                .toString().trim())) {
            ToastUtils.showShortToast("请输入驾驶证发证机关");
            setTextViewRedTextColor(tv_drivingLicenseIssuingAuthority);
            return;
        }
        if (TextUtils.isEmpty(isLongterm_JSZ)) {
            ToastUtils.showShortToast("请选择驾驶证是否长期有效");
            setTextViewRedTextColor(tv_dlIsLongTime);
            return;
        }

        if ("".equals(et_driverlicense_date.getText().toString())) {
            ToastUtils.showShortToast("请选择驾驶证有效期开始日期");
            setTextViewRedTextColor(tv_dlBeginDate);
            return;
        }
        String dlEndDate = et_driverlicense_date_end.getText().toString();
        if ("".equals(dlEndDate)) {
            ToastUtils.showShortToast("请选择驾驶证有效期结束日期");
            setTextViewRedTextColor(tv_dlEndDate);
            return;
        }

        //当前日期
        Calendar now = Calendar.getInstance();

        //----------------校验身份证是否过期----------------
        if (!"长期".equals(idEndDate)) {
            // The end date is compared as epoch milliseconds against the moment captured in now,
            // and an end date before that moment blocks submission. A "长期" end date is not parsed
            // at all.
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(DateUtils.strToDate(idEndDate, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
            if (endDate.getTime().getTime() < now.getTime().getTime()) {
                ToastUtils.showShortToast("请检查身份证件是否在有效期内，并修改身份证有效期");
                return;
            }
        }
        //----------------校验驾驶证是否过期----------------
        if (!"长期".equals(dlEndDate)) {
            // Applies the same expiry rule to the licence end date, which is also skipped when it
            // reads "长期".
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(DateUtils.strToDate(dlEndDate, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
            if (endDate.getTime().getTime() < now.getTime().getTime()) {
                ToastUtils.showShortToast("请检查驾驶证件是否在有效期内，并修改驾驶证有效期");
                return;
            }
        }
        //-----------------3检查从业资格证-----------------
        if (TextUtils.isEmpty(CYZGZ_Url)) {
            ToastUtils.showShortToast("请上传从业资格证");
            scroll(mCYZGZRlt);
            setTextViewRedTextColor(tv_CYZGZ_Url);
            return;
        }
        if (TextUtils.isEmpty(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入从业资格证姓名");
            setTextViewRedTextColor(tv_qualCertName);
            return;
        }
        if (TextUtils.isEmpty(mCYZGZ_OtherInfoCertNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入从业资格证号");
            setTextViewRedTextColor(tv_qualCertNo);
            return;
        }
        if (TextUtils.isEmpty(mCYZGZ_OtherInfoStartDateET.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择从业资格证有效期开始日期");
            setTextViewRedTextColor(tv_qcBeginDate);
            return;
        }
        if (TextUtils.isEmpty(mCYZGZ_OtherInfoEndDateET.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择从业资格证有效期结束日期");
            setTextViewRedTextColor(tv_qcEndDate);
            return;
        }
        //----------------校验从业资格证是否过期----------------
        Calendar endDate = Calendar.getInstance();
        // The qualification end date has no long-term option, so it is always parsed with the same
        // pattern as the other two dates.
        endDate.setTime(DateUtils.strToDate(mCYZGZ_OtherInfoEndDateET.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
        if (endDate.getTime().getTime() < now.getTime().getTime()) {
            ToastUtils.showShortToast("请检查从业资格证件是否在有效期内，并修改从业资格证有效期");
            return;
        }
        //----------------3检查照片是否OCR识别成功----------------
        if (!success_SFZZM_OCR && num_SFZZM_OCR < OCR_MAX) {
            // A photo whose OCR has not succeeded blocks submission only while its failure count
            // is below OCR_MAX; at OCR_MAX the driver may proceed with data typed by hand. JSZFM
            // is not checked because it is never sent to OCR.
            tv_SFZZM_Url.setText("请上传清晰身份证人像面");
            tv_SFZZM_Url.setTextColor(red);
            ToastUtils.showShortToast("请上传清晰身份证人像面");
            return;
        }
        if (!success_SFZFM_OCR && num_SFZFM_OCR < OCR_MAX) {
            tv_SFZFM_Url.setText("请上传清晰身份证国徽面");
            tv_SFZFM_Url.setTextColor(red);
            ToastUtils.showShortToast("请上传清晰身份证国徽面");
            return;
        }
        if (!success_JSZZM_OCR && num_JSZZM_OCR < OCR_MAX) {
            tv_JSZZM_Url.setText("请上传清晰驾驶证正页");
            tv_JSZZM_Url.setTextColor(red);
            ToastUtils.showShortToast("请上传清晰驾驶证正页");
            return;
        }
        if (!success_CYZGZ_OCR && num_CYZGZ_OCR < OCR_MAX) {
            tv_CYZGZ_Url.setText("请上传清晰从业资格证");
            tv_CYZGZ_Url.setTextColor(red);
            ToastUtils.showShortToast("请上传清晰从业资格证");
            return;
        }
        //----------------提交数据----------------
        submmitInfo(et_person_name.getText().toString().trim());
    }

    /**
     * 页面第一次提交数据
     *
     * @param name
     */
    private void submmitInfo(String name) {
        // isCommit is set just before the presenter call and is cleared only by onFail for
        // SIGN_IN. registerDriverSuccess leaves it set, so another press after a successful
        // submission only shows this toast.
        if (isCommit) {
            ToastUtils.showShortToast("请勿重复提交");
            return;
        }
        // req is kept across attempts, so a retry after a failed submission overwrites the same
        // object. Fields that are set conditionally below keep their earlier value when their
        // condition is false.
        if (req == null) {
            req = new DriverInfo();
        }
        req.setDriverName(name);
        // driverGender stays null until setSex or the sex popup runs; checkAndSubmit checks only
        // the sex text, which setSex writes together with driverGender.
        if (driverGender != null) {
            req.setDriverGender(driverGender);
        }
        req.setNation(et_dr_register_nation.getText().toString());
        req.setIdCardNo(et_idcard.getText().toString().trim());
        req.setHomeAddress(et_dr_register_home_address.getText().toString());
        if (isLongterm_SFZ != null) {
            req.setIdCardIsLongTime(isLongterm_SFZ);
        }
        req.setIdBeginDate(et_idcard_date.getText().toString());
        //身份证长期有效标识
        String idEndDate = et_idcard_date_end.getText().toString();
        // Long-term validity is sent as a concrete far date: "长期" becomes "2099-12-31", the same
        // value the OCR callbacks store in driverDTOLog.
        if ("长期".equals(idEndDate)) {
            idEndDate = "2099-12-31";
        }
        req.setIdEndDate(idEndDate);

        // Submits the dic value held in driverLicenseGrade, which the popup and the OCR match set
        // together with the visible label.
        req.setDriverLicenseType(driverLicenseGrade);
        req.setDrivingLicenseIssuingAuthority(et_driverlicense_government_unity.getText().toString().trim());
        if (isLongterm_JSZ != null) {
            req.setDlIsLongTime(isLongterm_JSZ);
        }
        req.setDlBeginDate(et_driverlicense_date.getText().toString());
        //驾驶证长期有效标识
        String dlEndDate = et_driverlicense_date_end.getText().toString();
        if ("长期".equals(dlEndDate)) {
            dlEndDate = "2099-12-31";
        }
        req.setDlEndDate(dlEndDate);

        //从业资格证信息
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim())) {
            req.setQualCertName(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoCertNoET.getText().toString().trim())) {
            req.setQualCertNo(mCYZGZ_OtherInfoCertNoET.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoStartDateET.getText().toString().trim())) {
            req.setQcBeginDate(mCYZGZ_OtherInfoStartDateET.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mCYZGZ_OtherInfoEndDateET.getText().toString().trim())) {
            req.setQcEndDate(mCYZGZ_OtherInfoEndDateET.getText().toString().trim());
        }

        req.setBizType(2);
        // Builds one entry per uploaded photo, with photo types 1 to 5 in the order SFZZM, SFZFM,
        // JSZZM, JSZFM, CYZGZ. A photo without a URL is left out, but when this method is reached
        // through checkAndSubmit all five URLs have been checked as non-empty.
        List<UploadImageInfo> driverPhotoDTOList = new ArrayList<UploadImageInfo>();
        if (!TextUtils.isEmpty(SFZZM_Url)) {// 身份证正面
            UploadImageInfo driver10001 = new UploadImageInfo();
            driver10001.setPhotoType(1);
            driver10001.setPhotoName(SFZZM_Name);
            driver10001.setPhotoUrl(SFZZM_Url);
            driverPhotoDTOList.add(driver10001);
        }
        if (!TextUtils.isEmpty(SFZFM_Url)) {// 身份证反面
            UploadImageInfo driver10002 = new UploadImageInfo();
            driver10002.setPhotoType(2);
            driver10002.setPhotoName(SFZFM_Name);
            driver10002.setPhotoUrl(SFZFM_Url);
            driverPhotoDTOList.add(driver10002);
        }
        if (!TextUtils.isEmpty(JSZZM_Url)) {// 驾驶证正面
            UploadImageInfo driver10003 = new UploadImageInfo();
            driver10003.setPhotoType(3);
            driver10003.setPhotoName(JSZZM_Name);
            driver10003.setPhotoUrl(JSZZM_Url);
            driverPhotoDTOList.add(driver10003);
        }
        if (!TextUtils.isEmpty(JSZFM_Url)) {// 驾驶证反面
            UploadImageInfo driver10004 = new UploadImageInfo();
            driver10004.setPhotoType(4);
            driver10004.setPhotoName(JSZFM_Name);
            driver10004.setPhotoUrl(JSZFM_Url);
            driverPhotoDTOList.add(driver10004);
        }
        if (!TextUtils.isEmpty(CYZGZ_Url)) {//从业资格证
            UploadImageInfo driverPhoto = new UploadImageInfo();
            driverPhoto.setPhotoType(5);
            driverPhoto.setPhotoName(CYZGZ_Name);
            driverPhoto.setPhotoUrl(CYZGZ_Url);
            driverPhotoDTOList.add(driverPhoto);
        }
        // The mobile number is read from preferences under a fixed key rather than from the form.
        String mobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");

        req.setDriverMobile(mobile);
        req.setDriverPhotoDTOList(driverPhotoDTOList);
        req.setDriverDTOLog(driverDTOLog);

        // isCommit is set before the asynchronous call, so a second tap while the request is
        // running is rejected at the top of this method.
        isCommit = true;

        presenter.registDriver(req);
    }

    /**
     * 展示车型数据
     *
     * @param list
     */
    @Override
    public void showDriverLicenseTypeList(List<DicValueInfo> list) {
        // The full list goes into tempLicenseGradeList, and licenseGradeList, which backs the
        // popup and the OCR matching, is rebuilt from it with only the displayFlag "1" entries.
        // Both lists are cleared first, so a repeated callback replaces the entries instead of
        // appending to them.
        tempLicenseGradeList.clear();
        tempLicenseGradeList.addAll(list);
        // 复制到licenseGradeList 根据displayFlag标识复制显示
        copyDriverLicenseTypeShow(licenseGradeList, tempLicenseGradeList);
        // Restores the label for a type already stored in req, which matters when the list arrives
        // after a submission attempt.
        loadDriverLicenseType();
    }

    /**
     * 展示身份证的信息
     *
     * @param idCardCollectionInfo
     * @param step
     */
    @Override
    public void showIDCardCollectionView(IDCardCollectionInfo idCardCollectionInfo, int step) {
        // A null result only shows a toast. The success flag and the counter stay unchanged, so
        // the photo keeps blocking submission until a later OCR succeeds or onFail has counted
        // OCR_MAX failures.
        if (idCardCollectionInfo == null) {
            ToastUtils.showShortToast("OCR未识别到身份证信息");
            return;
        }
        // One callback serves both sides, and the step tells which side was recognised, so success
        // is recorded per side.
        if (step == StepOneFragmentPresenterImpl.SFZZM_OCR) {
            success_SFZZM_OCR = true;
            tv_SFZZM_Url.setText("识别成功");
            tv_SFZZM_Url.setTextColor(green);
        } else if (step == StepOneFragmentPresenterImpl.SFZFM_OCR) {
            success_SFZFM_OCR = true;
            tv_SFZFM_Url.setText("识别成功");
            tv_SFZFM_Url.setTextColor(green);
        }
        LogUtil.log("==ganglian-myinfo==", "识别身份证信息回调：" + JSON.toJSON(idCardCollectionInfo));
        //身份证识别细分，区分正反面
        if (!TextUtils.isEmpty(idCardCollectionInfo.getName()) || !TextUtils.isEmpty(idCardCollectionInfo.getSex()) ||
                !TextUtils.isEmpty(idCardCollectionInfo.getNation()) || !TextUtils.isEmpty(idCardCollectionInfo.getIdCardNo()) ||
                !TextUtils.isEmpty(idCardCollectionInfo.getAddress())) {
            // Personal fields reveal the SFZZM block and date fields reveal the SFZFM block. A
            // portrait-side result therefore does not satisfy the other side's visibility check in
            // checkAndSubmit.
            llt__SFZZM_field.setVisibility(View.VISIBLE);
            tips_SFZ.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(idCardCollectionInfo.getValidDate()) ||
                !TextUtils.isEmpty(idCardCollectionInfo.getInvalidDate())) {
            llt__SFZFM_field.setVisibility(View.VISIBLE);
            tips_SFZ.setVisibility(View.VISIBLE);
        }

        // Each recognised value is written both to its field and to driverDTOLog; an empty value
        // leaves whatever the driver typed.
        if (!TextUtils.isEmpty(idCardCollectionInfo.getName())) {
            et_person_name.setText(idCardCollectionInfo.getName());
            driverDTOLog.setDriverName(idCardCollectionInfo.getName());
        }
        if (!TextUtils.isEmpty(idCardCollectionInfo.getIdCardNo())) {
            et_idcard.setText(idCardCollectionInfo.getIdCardNo());
            driverDTOLog.setIdCardNo(idCardCollectionInfo.getIdCardNo());
        }
        // 性别
        if (!TextUtils.isEmpty(idCardCollectionInfo.getSex())) {
            // Only the exact labels "男" and "女" map to 1 and 2; any other recognised text leaves
            // the current choice unchanged.
            if ("男".equals(idCardCollectionInfo.getSex())) {
                setSex(1);
                driverDTOLog.setDriverGender(1);
            } else if ("女".equals(idCardCollectionInfo.getSex())) {
                setSex(2);
                driverDTOLog.setDriverGender(2);
            }
        }
        // 民族
        if (!TextUtils.isEmpty(idCardCollectionInfo.getNation())) {
            // The suffix "族" is appended to the recognised value, so "汉" becomes "汉族", and the
            // same text goes to driverDTOLog.
            et_dr_register_nation.setText(idCardCollectionInfo.getNation() + "族");
            Logic_DrRegister.setViewNullFrame(et_dr_register_nation);
            driverDTOLog.setNation(idCardCollectionInfo.getNation() + "族");
        }
        // 地址
        if (!TextUtils.isEmpty(idCardCollectionInfo.getAddress())) {
            et_dr_register_home_address.setText(idCardCollectionInfo.getAddress());
            Logic_DrRegister.setViewNullFrame(et_dr_register_home_address);
            driverDTOLog.setHomeAddress(idCardCollectionInfo.getAddress());
        }
        // 有效期开始时间
        if (!TextUtils.isEmpty(idCardCollectionInfo.getValidDate())) {
            et_idcard_date.setText(idCardCollectionInfo.getValidDate());
            driverDTOLog.setIdBeginDate(idCardCollectionInfo.getValidDate());
        }
        // 有效期结束时间
        if (!TextUtils.isEmpty(idCardCollectionInfo.getInvalidDate())) {
            // 长期有效
            if (TextUtils.equals("长期", idCardCollectionInfo.getInvalidDate())) {
                // setIdCardIsLongTime("1") itself writes "长期" into the end field and detaches its
                // date picker.
                setIdCardIsLongTime("1");
                driverDTOLog.setIdEndDate("2099-12-31");
                driverDTOLog.setIdCardIsLongTime("1");
            } else {
                // 非长期有效
                setIdCardIsLongTime("0");
                // This must come after setIdCardIsLongTime("0"), because that call clears the end
                // field; in the reverse order the recognised date would be wiped.
                et_idcard_date_end.setText(idCardCollectionInfo.getInvalidDate());
                driverDTOLog.setIdEndDate(idCardCollectionInfo.getInvalidDate());
                driverDTOLog.setIdCardIsLongTime("0");
            }
        }
    }

    /**
     * 展示驾驶证信息
     *
     * @param driverLicenseInfo
     * @param step
     */
    @Override
    public void showDriverLicenseInfoView(DriverLicenseInfo driverLicenseInfo, int step) {
        if (driverLicenseInfo == null) {
            ToastUtils.showShortToast("OCR未识别到驾驶证信息");
            return;
        }
        // Only JSZZM is sent to OCR, so a licence result marks success for that page alone.
        if (step == StepOneFragmentPresenterImpl.JSZZM_OCR) {
            success_JSZZM_OCR = true;
            tv_JSZZM_Url.setText("识别成功");
            tv_JSZZM_Url.setTextColor(green);
        }
        LogUtil.log("==ganglian-myinfo==", "识别驾驶证信息回调：" + JSON.toJSON(driverLicenseInfo));
        //驾驶证识别细分，区分正反面
        if (!TextUtils.isEmpty(driverLicenseInfo.getLicenseType()) ||
                !TextUtils.isEmpty(driverLicenseInfo.getDrivingLicenseIssuingAuthority()) ||
                !TextUtils.isEmpty(driverLicenseInfo.getValidDate()) ||
                !TextUtils.isEmpty(driverLicenseInfo.getInvalidDate())) {
            // Any recognised licence field reveals the single licence block, which holds the
            // fields of both pages.
            llt_JSZ_field.setVisibility(View.VISIBLE);
            tips_JSZ.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(driverLicenseInfo.getCardNo())) {
            // The card number is kept and compared with the identity number currently in the form.
            // If the identity field is still empty, any recognised number differs from it and the
            // alert appears.
            driverLicenseNumber = driverLicenseInfo.getCardNo();
            // 识别的驾驶证号与输入的身份证号不一致时提示
            if (!TextUtils.equals(driverLicenseInfo.getCardNo(), et_idcard.getText().toString().trim())) {
                // This local alert shadows the picture-dialog field, so the button's dismiss
                // closes only the alert.
                AlertDialogOneButton dialog = new AlertDialogOneButton(getActivity());
                dialog.setTitle("提示");
                dialog.setMessage(getString(R.string.driver_license_number_not_equal));
                dialog.setButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

        if (!TextUtils.isEmpty(driverLicenseInfo.getValidDate())) {
            et_driverlicense_date.setText(driverLicenseInfo.getValidDate());
            driverDTOLog.setDlBeginDate(driverLicenseInfo.getValidDate());
        }
        if (!TextUtils.isEmpty(driverLicenseInfo.getInvalidDate())) {
            // Follows the same order as for the identity card: the toggle call runs first, because
            // its "0" branch clears the end field before the recognised date is written.
            if (TextUtils.equals("长期", driverLicenseInfo.getInvalidDate())) {
                setDlIsLongTime("1");
                driverDTOLog.setDlIsLongTime("1");
                driverDTOLog.setDlEndDate("2099-12-31");
            } else {
                setDlIsLongTime("0");
                et_driverlicense_date_end.setText(driverLicenseInfo.getInvalidDate());
                driverDTOLog.setDlIsLongTime("0");
                driverDTOLog.setDlEndDate(driverLicenseInfo.getInvalidDate());
            }
        }

        if (!TextUtils.isEmpty(driverLicenseInfo.getDrivingLicenseIssuingAuthority())) {
            et_driverlicense_government_unity.setText(driverLicenseInfo.getDrivingLicenseIssuingAuthority());
            driverDTOLog.setDrivingLicenseIssuingAuthority(driverLicenseInfo.getDrivingLicenseIssuingAuthority());
        }

        // Licence-type matching runs only when the recognised type contains one of the six listed
        // classes; otherwise the driver picks the type from the popup.
        if (!isContainsA2A1B2B1C2C1(driverLicenseInfo)) {
            return;
        }
        // Looks for each visible label as a substring of the recognised type. The loop does not
        // stop at a match, so the last matching label in licenseGradeList wins: for a recognised
        // "A2D" and labels "A2" then "D", the field ends up showing "D".
        for (int i = 0; i < licenseGradeList.size(); i++) {
            if (driverLicenseInfo.getLicenseType()
                    .contains(licenseGradeList.get(i).getValueLabel())) {
                driverLicenseGrade = licenseGradeList.get(i).getDicValue();
                et_card_level.setText(licenseGradeList.get(i).getValueLabel());
                driverDTOLog.setDriverLicenseType(licenseGradeList.get(i).getDicValue());
            }
        }
    }

    /**
     * 基础信息提交成功
     */
    @Override
    public void registerDriverSuccess() {
        ToastUtils.showShortToast("提交成功！");
        track();
        // Saves the entered name to preferences under a fixed key for later screens.
        PrefsUtils.getInstance().setValue("com.brinevan.driver.name.save", et_person_name.getText().toString());

        // The sticky LoginEvent also reaches subscribers that register after this post. The
        // success event follows, and the last post moves the flow on to the vehicle step.
        EventBus.getDefault().postSticky(new LoginEvent());
        EventBus.getDefault().post(new RegisterDriverInfoSuccessEvent());
        //跳转到下一步
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepVehicle_Normal));
    }

    /**
     * Left empty, so progress requests from the presenter have no visible effect on this page.
     */
    @Override
    public void showProgressDialog(String message) {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * Opens the picker for one photo kind; the callback later routes the result by
     * takePhotoDialog.getPhotoType().
     */
    private void showTakePhotoDialog(PhotoType photoType) {
        takePhotoDialog.show(photoType);
    }

    /**
     * Forwards camera and gallery results to TakePhotoDialog first, which delivers an uploaded
     * image through takePhotoDialogCallBack, and then lets the base class handle the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each image's name and URL are stored at once. View updates and the OCR request are posted
     * through HttpUtils.runOnUiThread, so they run on the UI thread whatever thread delivers the
     * callback.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {

        @Override
        public void resultImage(String C_Name, String C_Url) {
            // Routes the result by the dialog's current PhotoType, the one showTakePhotoDialog
            // passed to show().
            switch (takePhotoDialog.getPhotoType()) {
                case SFZZM:
                    //身份证人像面
                    SFZZM_Url = C_Url;
                    SFZZM_Name = C_Name;
                    HttpUtils.runOnUiThread(() -> {
                        // Glide shows the add-picture drawable while loading and on error. The
                        // camera icon is then hidden and the reupload hint shown.
                        Glide.with(getContext()).load(SFZZM_Url).asBitmap().placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_person_card_one);
                        iv_person_card_one_icon_camera.setVisibility(View.GONE);
                        reupload_SFZZM.setVisibility(View.VISIBLE);
                        // OCR starts after the URL is stored, so checkAndSubmit's URL check passes
                        // while recognition is still pending; the OCR check further down holds
                        // submission until a result or OCR_MAX failures arrive.
                        presenter.idCardFrontDistinguish(SFZZM_Url);
                    });
                    break;
                case SFZFM:
                    //身份证国徽面
                    SFZFM_Url = C_Url;
                    SFZFM_Name = C_Name;
                    HttpUtils.runOnUiThread(() -> {
                        Glide.with(getContext()).load(SFZFM_Url).asBitmap().placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_person_card_another);
                        iv_person_card_another_icon_camera.setVisibility(View.GONE);
                        reupload_SFZFM.setVisibility(View.VISIBLE);
                        presenter.idCardBackDistinguish(SFZFM_Url);
                    });
                    break;
                case JSZZM:
                    //驾驶证主页
                    JSZZM_Url = C_Url;
                    JSZZM_Name = C_Name;
                    HttpUtils.runOnUiThread(() -> {
                        Glide.with(getContext()).load(JSZZM_Url).asBitmap().placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_driver_card);
                        iv_driver_card_icon_camera.setVisibility(View.GONE);
                        reupload_JSZZM.setVisibility(View.VISIBLE);
                        presenter.drivingLicenseAIDC(JSZZM_Url);
                    });
                    break;
                case JSZFM:
                    //驾驶证副页
                    JSZFM_Url = C_Url;
                    JSZFM_Name = C_Name;
                    HttpUtils.runOnUiThread(() -> {
                        Glide.with(getContext()).load(JSZFM_Url).asBitmap().placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_driver_card_back);
                        iv_driver_card_back_icon_camera.setVisibility(View.GONE);
                        reupload_JSZFM.setVisibility(View.VISIBLE);
                        // The JSZFM page is not sent to OCR, so its label turns green as soon as
                        // the upload arrives.
                        tv_JSZFM_Url.setText("上传成功");
                        tv_JSZFM_Url.setTextColor(green);
                    });
                    break;
                case CYZGZ:
                    //从业资格证
                    CYZGZ_Url = C_Url;
                    CYZGZ_Name = C_Name;
                    HttpUtils.runOnUiThread(() -> {
                        Glide.with(getContext()).load(CYZGZ_Url).asBitmap().placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_work_pic);
                        iv_work_pic_icon_camera.setVisibility(View.GONE);
                        reupload_CYZGZ.setVisibility(View.VISIBLE);
                        presenter.qualificationCertificate(CYZGZ_Url);
                    });
                    break;
                default:
                    break;
            }

        }

        // An upload failure does nothing here. The photo's URL keeps its previous value, so
        // checkAndSubmit still reports the photo missing if none was uploaded before.
        @Override
        public void onFail() {
        }

    };

    // 是否能修改客户资料
    private boolean isCanUpdate = true;

    /**
     * When updates are not allowed, the name and identity number fields get InputType.TYPE_NULL
     * and grey text, but the OCR callbacks can still set their text. A true value changes nothing
     * beyond the stored flag.
     */
    @Override
    public void showCanUpdateDriverInfoView(boolean isCanUpdate) {
        this.isCanUpdate = isCanUpdate;
        if (!isCanUpdate) {
            et_person_name.setInputType(InputType.TYPE_NULL);
            et_person_name.setTextColor(getResources().getColor(R.color.grey_888888));
            et_idcard.setInputType(InputType.TYPE_NULL);
            et_idcard.setTextColor(getResources().getColor(R.color.grey_888888));
        }
    }

    /**
     * 展示从业资格证信息
     *
     * @param info
     * @param step
     */
    @Override
    public void showQualificationCertificateView(QualificationCertificateInfo info, int step) {
        if (info == null) {
            ToastUtils.showShortToast("OCR未识别到从业资格证信息");
            return;
        }
        // Marks CYZGZ recognition as successful, which lifts its OCR block in checkAndSubmit.
        if (step == StepOneFragmentPresenterImpl.CYZGZ_OCR) {
            success_CYZGZ_OCR = true;
            tv_CYZGZ_Url.setText("识别成功");
            tv_CYZGZ_Url.setTextColor(green);
        }
        LogUtil.log("==ganglian-myinfo==", "识别从业资格证信息回调：" + JSON.toJSON(info));
        //识别到任一信息即显示从业资格证布局
        if (!TextUtils.isEmpty(info.getName()) || !TextUtils.isEmpty(info.getCertificateNo()) ||
                !TextUtils.isEmpty(info.getStartDateStr()) || !TextUtils.isEmpty(info.getEndDateStr())) {
            // Any recognised certificate field reveals the block that checkAndSubmit requires to
            // be visible.
            llt_CYZGZ_field.setVisibility(View.VISIBLE);
            tips_CYZGZ.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(info.getName())) {
            mCYZGZ_OtherInfoPersonNameTV.setText(info.getName());
            driverDTOLog.setQualCertName(info.getName());
        }
        if (!TextUtils.isEmpty(info.getCertificateNo())) {
            mCYZGZ_OtherInfoCertNoET.setText(info.getCertificateNo());
            driverDTOLog.setQualCertNo(info.getCertificateNo());
        }
        if (!TextUtils.isEmpty(info.getStartDateStr())) {
            mCYZGZ_OtherInfoStartDateET.setText(info.getStartDateStr());
            driverDTOLog.setQcBeginDate(info.getStartDateStr());
        }
        if (!TextUtils.isEmpty(info.getEndDateStr())) {
            mCYZGZ_OtherInfoEndDateET.setText(info.getEndDateStr());
            driverDTOLog.setQcEndDate(info.getEndDateStr());
        }
    }

    /**
     * 基础信息采集失败回调
     *
     * @param code
     * @param message
     * @param step
     */
    @Override
    public void onFail(int code, String message, int step) {
        // Shows the message in a toast first. The step then decides whether a photo's failure
        // counter advances or a submission is unlocked.
        ToastUtils.showShortToast(message);
        switch (step) {
            case StepOneFragmentPresenterImpl.SFZZM_OCR: {
                //身份证识别失败回调
                success_SFZZM_OCR = false;
                // Each failure increments the counter. At OCR_MAX the status reads as uploaded in
                // green and the SFZZM block is revealed for typing; below it, the label asks for a
                // clearer photo and the page scrolls back. Failures 1 and 2 scroll back, and
                // failure 3 opens the fields.
                num_SFZZM_OCR++;

                if (num_SFZZM_OCR >= OCR_MAX) {
                    tv_SFZZM_Url.setText("上传成功");
                    tv_SFZZM_Url.setTextColor(green);
                    // 提前显示指定布局
                    llt__SFZZM_field.setVisibility(View.VISIBLE);
                    tips_SFZ.setVisibility(View.VISIBLE);
                } else {
                    tv_SFZZM_Url.setText("请上传清晰身份证人像面");
                    tv_SFZZM_Url.setTextColor(red);
                    scroll(mSFZZMRlt);
                }
                break;
            }
            // Applies the same counting to SFZFM; reaching OCR_MAX reveals the SFZFM block and the
            // shared identity tips.
            case StepOneFragmentPresenterImpl.SFZFM_OCR: {
                success_SFZFM_OCR = false;
                num_SFZFM_OCR++;

                if (num_SFZFM_OCR >= OCR_MAX) {
                    tv_SFZFM_Url.setText("上传成功");
                    tv_SFZFM_Url.setTextColor(green);
                    // 提前显示指定布局
                    llt__SFZFM_field.setVisibility(View.VISIBLE);
                    tips_SFZ.setVisibility(View.VISIBLE);
                } else {
                    tv_SFZFM_Url.setText("请上传清晰身份证国徽面");
                    tv_SFZFM_Url.setTextColor(red);
                    scroll(mSFZFMRlt);
                }
                break;
            }
            // Licence failures count for JSZZM only; at OCR_MAX the single licence block covering
            // both pages is revealed.
            case StepOneFragmentPresenterImpl.JSZZM_OCR: {
                //驾驶证识别失败回调
                success_JSZZM_OCR = false;
                num_JSZZM_OCR++;

                if (num_JSZZM_OCR >= OCR_MAX) {
                    tv_JSZZM_Url.setText("上传成功");
                    tv_JSZZM_Url.setTextColor(green);
                    // 提前显示指定布局
                    llt_JSZ_field.setVisibility(View.VISIBLE);
                    tips_JSZ.setVisibility(View.VISIBLE);
                } else {
                    tv_JSZZM_Url.setText("请上传清晰驾驶证正页");
                    tv_JSZZM_Url.setTextColor(red);
                    scroll(mJSZZMRlt);
                }
                break;
            }
            // CYZGZ failures follow the same rule with their own counter and their own block.
            case StepOneFragmentPresenterImpl.CYZGZ_OCR: {
                //从业资格证识别失败回调
                success_CYZGZ_OCR = false;
                num_CYZGZ_OCR++;

                if (num_CYZGZ_OCR >= OCR_MAX) {
                    tv_CYZGZ_Url.setText("上传成功");
                    tv_CYZGZ_Url.setTextColor(green);
                    // 提前显示指定布局
                    llt_CYZGZ_field.setVisibility(View.VISIBLE);
                    tips_CYZGZ.setVisibility(View.VISIBLE);
                } else {
                    tv_CYZGZ_Url.setText("请上传清晰从业资格证");
                    tv_CYZGZ_Url.setTextColor(red);
                    scroll(mCYZGZRlt);
                }
                break;
            }
            // On a submission failure, isCommit is cleared so the next button works again. The
            // error code then picks which label and field pair turn red and where the page
            // scrolls.
            case StepOneFragmentPresenterImpl.SIGN_IN:
                //提交失败回调
                isCommit = false;
                switch (code) {
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_NAME_ERROR_CODE:
                        setTextViewRedTextColor(tv_driverName);
                        setTextViewRedTextColor(et_person_name);

                        scroll(tv_driverName);
                        break;
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_ID_CARD_NO_ERROR_CODE:
                        setTextViewRedTextColor(tv_idCardNo);
                        setTextViewRedTextColor(et_idcard);

                        scroll(tv_idCardNo);
                        break;
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_ID_DATE_VALIDITY_ERROR_CODE:
                        setTextViewRedTextColor(tv_idBeginDate);
                        setTextViewRedTextColor(et_idcard_date);
                        setTextViewRedTextColor(tv_idEndDate);
                        setTextViewRedTextColor(et_idcard_date_end);

                        scroll(tv_idBeginDate);
                        break;
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_DL_DATE_VALIDITY_ERROR_CODE:
                        setTextViewRedTextColor(tv_dlBeginDate);
                        setTextViewRedTextColor(et_driverlicense_date);
                        setTextViewRedTextColor(tv_dlEndDate);
                        setTextViewRedTextColor(et_driverlicense_date_end);

                        scroll(tv_dlBeginDate);
                        break;
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_QUAL_CERT_NAME_ERROR_CODE:
                        setTextViewRedTextColor(tv_qualCertName);
                        setTextViewRedTextColor(mCYZGZ_OtherInfoPersonNameTV);

                        scroll(tv_qualCertName);
                        break;
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_QUAL_CERT_NO_ERROR_CODE:
                        setTextViewRedTextColor(tv_qualCertNo);
                        setTextViewRedTextColor(mCYZGZ_OtherInfoCertNoET);

                        scroll(tv_qualCertNo);
                        break;
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_QC_DATE_VALIDITY_ERROR_CODE:
                        setTextViewRedTextColor(tv_qcBeginDate);
                        setTextViewRedTextColor(mCYZGZ_OtherInfoStartDateET);

                        setTextViewRedTextColor(tv_qcEndDate);
                        setTextViewRedTextColor(mCYZGZ_OtherInfoEndDateET);

                        scroll(tv_qcBeginDate);
                        break;
                    // This error has no single field, so only the SFZZM photo area is scrolled
                    // into view.
                    case ErrorCodes.DriverCheckErrorCode.DRIVER_ID_CARD_INFO_ERROR_CODE:
                        scroll(mSFZZMRlt);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Created on the first showWindow call and reused for every dropdown.
     */
    private PopupWindow statusPopup;
    private DicValueAdapter mAdapter;
    /**
     * Set in onClick before showWindow and compared against DropDownDialogSelectType when a row is
     * tapped.
     */
    private String selectType = "";

    // 是否正在提交
    private boolean isCommit = false;

    // OCR是否成功
    private boolean success_SFZZM_OCR = false;
    /**
     * Set true by the OCR callbacks and false by onFail, separately for each photo.
     */
    private boolean success_SFZFM_OCR = false;
    private boolean success_JSZZM_OCR = false;
    private boolean success_CYZGZ_OCR = false;

    /**
     * Failure counts per photo, compared with OCR_MAX. They are only incremented, so once a photo
     * reaches OCR_MAX it stays unblocked for the life of this fragment, even if later uploads also
     * fail.
     */
    private int num_SFZZM_OCR = 0;
    private int num_SFZFM_OCR = 0;
    private int num_JSZZM_OCR = 0;
    private int num_CYZGZ_OCR = 0;

    /**
     * 下拉菜单数据选择
     *
     * @param datas
     */
    private void showWindow(View view, List<DicValueInfo> datas) {
        // The popup and its RecyclerView are built once around mAdapter. The item listener reads
        // selectType and indexes the list for that type, so it relies on setNewData having loaded
        // that same list before the tap.
        if (statusPopup == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = mLayoutInflater.inflate(R.layout.list_level_list, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.lv_car_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
            statusPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // A licence type keeps both its label and its dic value, while a nation keeps
                    // only its label; each branch closes the popup.
                    if (TextUtils.equals(selectType, DropDownDialogSelectType.CARD_LEVEL)) {
                        et_card_level.setText(licenseGradeList.get(position).getValueLabel());
                        driverLicenseGrade = licenseGradeList.get(position).getDicValue();
                        statusPopup.dismiss();
                    } else if (TextUtils.equals(selectType, DropDownDialogSelectType.DRIVER_SEX)) {
                        et_dr_register_sex.setText(driverSexList.get(position).getValueLabel());
                        // Parses "1" or "2" into the same codes setSex uses; this path sets the
                        // text but not the toggle styling.
                        driverGender = Integer.parseInt(driverSexList.get(position).getDicValue());
                        statusPopup.dismiss();
                    } else if (TextUtils.equals(selectType, DropDownDialogSelectType.DRIVER_NATION)) {
                        et_dr_register_nation.setText(driverNationList.get(position).getValueLabel());
                        statusPopup.dismiss();
                    }

                }
            });
        }
        // Loads the requested list on every call. If the popup is already open, this call closes
        // it instead of reopening it.
        mAdapter.setNewData(datas);
        if (statusPopup.isShowing()) {
            statusPopup.dismiss();
        } else {
            statusPopup.setFocusable(true);
            statusPopup.setOutsideTouchable(true);
            // With focus, outside touch and a background drawable set, a touch outside the popup
            // closes it.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.showAsDropDown(view);
        }

    }

    /**
     * 根据已有的车型值显示准驾车型
     */
    private void loadDriverLicenseType() {
        // Runs after the licence list arrives and sets the label only when req exists, which in
        // this class means submmitInfo has run at least once; it leaves driverLicenseGrade
        // unchanged.
        if (tempLicenseGradeList != null) {
            if (req != null) {
                for (int i = 0; i < tempLicenseGradeList.size(); i++) {
                    if (TextUtils.equals(req.getDriverLicenseType(), tempLicenseGradeList.get(i).getDicValue())) {
                        et_card_level.setText(tempLicenseGradeList.get(i).getValueLabel());
                    }
                }
            }
        }
    }

    /**
     * 判断准驾车型是否包含A2、A1、B2、B1、C2、C1
     *
     * @param driverInfo
     * @return
     */
    private boolean isContainsA2A1B2B1C2C1(DriverLicenseInfo driverInfo) {
        // TextUtils.isEmpty is true for null, so a missing type returns false, and the matching
        // loop in showDriverLicenseInfoView only runs on a non-null type.
        if (TextUtils.isEmpty(driverInfo.getLicenseType())) {
            return false;
        }
        // A plain substring test that returns at the first hit, so "A2" matches a type of "A2D" as
        // well as "A2".
        for (String item : new String[]{"A2", "A1", "B2", "B1", "C2", "C1"}) {
            if (driverInfo.getLicenseType().contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置可编辑
     *
     * @param editText
     */
    private void setCanEdit(EditText editText) {
        // Restores text input, the dark text colour and the input background on the given field.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(getResources().getColor(R.color.black_dan));
        editText.setBackgroundResource(R.drawable.bg_login_input);
    }

    /**
     * 根据displayFlag复制准驾车型
     *
     * @param copy
     * @param source
     */
    private void copyDriverLicenseTypeShow(List<DicValueInfo> copy, List<DicValueInfo> source) {
        // Clears the target first, then keeps the source entries whose displayFlag equals "1", in
        // their original order; entries with any other flag, including null, are dropped.
        copy.clear();
        for (int i = 0; i < source.size(); i++) {
            if (TextUtils.equals(source.get(i).getDisplayFlag(), "1")) {
                copy.add(source.get(i));
            }
        }
    }

    // 性别 1男 2女
    private Integer driverGender;
    /**
     * Dic value of the chosen licence type, written by the popup and by the OCR match and
     * submitted as the licence type.
     */
    private String driverLicenseGrade;

    /**
     * Builds, shows and configures the shared date wheel dialog. timeMode only picks the wheel
     * layout: 1 to 4 map to 0 to 3 and anything else to 4, so the 3 that every caller passes gives
     * layout 2.
     */
    private DateTimeWheelDialog createDialog(final int timeMode) {
        // The lower bound is 1 January 1950 at 00:00, with seconds kept from the current time; the
        // upper bound is the current date and time moved to the year 2050.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1950);
        calendar.set(Calendar.MONTH, 0);// 0-index
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date minDate = calendar.getTime();

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, 2050);
        Date maxDate = calendar2.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getContext());
        // The dialog is shown before it is configured. onClick relies on this, so the first tap on
        // any date field displays it without a separate show() call.
        dialog.show();
        dialog.setTitle("选择时间");
        int type = 4;
        switch (timeMode) {
            case 1:
                type = 0;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
            default:
                break;
        }
        dialog.configShowUI(type);
        dialog.setCancelButton("取消", null);

        // 设置按钮颜色
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));

        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View btn, Date selected) {
                // Reads the dateTimeMode field at confirm time, not the timeMode argument, so the
                // dialog writes to whichever date field was tapped last. The text comes from
                // DateUtils.DateToStringYYYY_MM_DD, and checkAndSubmit later parses that text for
                // expiry.
                switch (dateTimeMode) {
                    case 1:
                        // 驾驶证有效期开始时间
                        et_driverlicense_date.setText(DateUtils.DateToStringYYYY_MM_DD(selected));
                        break;
                    case 2:
                        // 驾驶证有效期过期时间
                        et_driverlicense_date_end.setText(DateUtils.DateToStringYYYY_MM_DD(selected));
                        break;
                    case 3:
                        // 身份证有效期开始时间
                        et_idcard_date.setText(DateUtils.DateToStringYYYY_MM_DD(selected));
                        break;
                    case 4:
                        // 身份证有效期过期时间
                        et_idcard_date_end.setText(DateUtils.DateToStringYYYY_MM_DD(selected));
                        break;
                    case 5:
                        // 从业资格证有效期开始时间
                        mCYZGZ_OtherInfoStartDateET.setText(DateUtils.DateToStringYYYY_MM_DD(selected));
                        break;
                    case 6:
                        // 从业资格证有效期结束时间
                        mCYZGZ_OtherInfoEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(selected));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        dialog.setDateArea(minDate, maxDate, true);
        // The wheel starts on today's date, but only when the dialog is created; later openings of
        // the reused dialog do not pass through here.
        dialog.updateSelectedDate(new Date());
        return dialog;
    }

    /**
     * 设置指定性别
     *
     * @param sex 1男 2 女
     */
    private void setSex(Integer sex) {
        // Stores the code and restyles the pair. A code other than 1 or 2 is stored but changes no
        // view.
        driverGender = sex;
        if (sex == 1) {
            sex_man.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
            sex_man.setTextColor(blue);
            sex_woman.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
            sex_woman.setTextColor(grey);
            et_dr_register_sex.setText("男");
        } else if (sex == 2) {
            sex_woman.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
            sex_woman.setTextColor(blue);
            sex_man.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
            sex_man.setTextColor(grey);
            et_dr_register_sex.setText("女");
        }
    }

    /**
     * 设置身份证是否长期有效
     *
     * @param is //true 1
     */
    private void setIdCardIsLongTime(String is) {
        // Any value other than "1", including null, takes the not-long-term branch.
        if ("1".equals(is)) {
            longterm_SFZ.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
            longterm_SFZ.setTextColor(blue);
            longterm_SFZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
            longterm_SFZ_no.setTextColor(grey);
            isLongterm_SFZ = "1";
            et_idcard_date_end.setText("长期");
            // Detaching the click listener stops the date picker from overwriting "长期". The else
            // branch clears the text and re-registers this fragment so that a real date can be
            // picked.
            et_idcard_date_end.setOnClickListener(null);
            et_idcard_date_end.setTextColor(getResources().getColor(R.color.grey_888888));
        } else {
            longterm_SFZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
            longterm_SFZ_no.setTextColor(blue);
            longterm_SFZ.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
            longterm_SFZ.setTextColor(grey);
            isLongterm_SFZ = "0";
            et_idcard_date_end.setText("");
            et_idcard_date_end.setOnClickListener(this);
            et_idcard_date_end.setTextColor(black);
        }
    }

    /**
     * 设置驾驶证是否长期有效
     *
     * @param is //true 1
     */
    private void setDlIsLongTime(String is) {
        if ("1".equals(is)) {
            longterm_JSZ.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
            longterm_JSZ.setTextColor(blue);
            longterm_JSZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
            longterm_JSZ_no.setTextColor(grey);
            isLongterm_JSZ = "1";
            et_driverlicense_date_end.setText("长期");
            // Detaching the listener keeps "长期" in place, and the else branch below re-attaches
            // it.
            et_driverlicense_date_end.setOnClickListener(null);
            et_driverlicense_date_end.setTextColor(getResources().getColor(R.color.grey_888888));
        } else {
            longterm_JSZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
            longterm_JSZ_no.setTextColor(blue);
            longterm_JSZ.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
            longterm_JSZ.setTextColor(grey);
            isLongterm_JSZ = "0";
            et_driverlicense_date_end.setText("");
            et_driverlicense_date_end.setOnClickListener(this);
            et_driverlicense_date_end.setTextColor(black);
        }
    }

    /**
     * 协助方法-设置tv提示字为红色 (字内容属性发生改变 颜色会变为黑色 需要重新设置该方法重新变为红色)
     *
     * @param textView
     */
    private void setTextViewRedTextColor(TextView textView) {
        // Called with both labels and EditText fields, since EditText is a TextView.
        textView.setTextColor(red);
    }

    /**
     * 清空字体颜色 初始化颜色
     */
    private void setFieldNameTextColor() {
        // Resets to black every label and field that validation or a SIGN_IN failure may turn red.
        // The photo status labels such as tv_SFZZM_Url are not reset here.
        tv_driverName.setTextColor(black);
        et_person_name.setTextColor(black);
        tv_driverGender.setTextColor(black);
        tv_nation.setTextColor(black);
        tv_idCardNo.setTextColor(black);
        et_idcard.setTextColor(black);
        tv_homeAddress.setTextColor(black);
        tv_idCardIsLongTime.setTextColor(black);
        tv_idBeginDate.setTextColor(black);
        tv_idEndDate.setTextColor(black);
        et_idcard_date.setTextColor(black);
        et_idcard_date_end.setTextColor(black);
        tv_driverLicenseType.setTextColor(black);
        tv_drivingLicenseIssuingAuthority.setTextColor(black);
        tv_dlIsLongTime.setTextColor(black);
        tv_dlBeginDate.setTextColor(black);
        tv_dlEndDate.setTextColor(black);
        et_driverlicense_date.setTextColor(black);
        et_driverlicense_date_end.setTextColor(black);
        tv_qualCertName.setTextColor(black);
        mCYZGZ_OtherInfoPersonNameTV.setTextColor(black);
        tv_qualCertNo.setTextColor(black);
        mCYZGZ_OtherInfoCertNoET.setTextColor(black);
        tv_qcBeginDate.setTextColor(black);
        tv_qcEndDate.setTextColor(black);
        mCYZGZ_OtherInfoStartDateET.setTextColor(black);
        mCYZGZ_OtherInfoEndDateET.setTextColor(black);
    }

    /**
     * Camera overlay icons on the photo areas, each hidden once an image for its area arrives.
     */
    private ImageView iv_person_card_one_icon_camera, iv_person_card_another_icon_camera,
            iv_driver_card_icon_camera, iv_driver_card_back_icon_camera, iv_work_pic_icon_camera;

    /**
     * Photo-area containers used as scroll targets by checkAndSubmit and onFail.
     */
    private RelativeLayout mSFZZMRlt, mSFZFMRlt, mJSZZMRlt, mJSZFMRlt, mCYZGZRlt;

    /************* 自动滚动 *************/
    private void scroll(View view) {
        // A null target is ignored.
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int[] scrollLocation = new int[2];
        mScrollView.getLocationInWindow(scrollLocation);

        // Converts the target's window position into a scroll offset inside the content: target
        // top minus scroll-view top plus the current scroll. A target at window y 1500, with the
        // scroll view at 200 and already scrolled 300, gives 1600, which brings the target to the
        // top edge.
        int scrollY = location[1] - scrollLocation[1] + mScrollView.getScrollY();
        mScrollView.smoothScrollTo(0, scrollY);
    }

    /**
     * Empty; the views are bound and loading starts in initView and initData instead.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    // 用户进入页面的唯一标识，跟随PageName保持唯一性与上一个唯一标识关联的关系
    private String enterPageMark = null;

    /**
     * Records a page-enter event only while the fragment is visible and no visit is open. A resume
     * after setUserVisibleHint has already opened a visit therefore logs no second enter.
     */
    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log(TAG, "身份信息onResume，显示状态：" + getUserVisibleHint());
        if (getUserVisibleHint() && enterPageMark == null) {
            TrackUtil.log(TAG, "身份信息onResume，记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-身份信息");
            trackInfo.setPageEventType("1");
            // A fresh UUID pairs this enter event with the matching exit event, which sends the
            // same mark and then clears it.
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        }
    }

    /**
     * Closes the open visit when the fragment pauses while visible; clearing enterPageMark lets
     * the next resume or visibility change open a new visit.
     */
    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log(TAG, "身份信息onPause，显示状态：" + getUserVisibleHint());
        if (getUserVisibleHint()) {
            TrackUtil.log(TAG, "身份信息onPause，记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-身份信息");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * When the fragment becomes visible and has a context, an enter event opens a visit. In any
     * other call an open visit is closed with an exit event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log(TAG, "身份信息设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        if (isVisibleToUser && getContext() != null) {
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log(TAG, "身份信息记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-身份信息");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        } else if (enterPageMark != null) {
            TrackUtil.log(TAG, "身份信息记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-身份信息");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * Called only from registerDriverSuccess, so it counts completed submissions rather than taps
     * on the next button.
     */
    private void track() {
        TrackUtil.log(TAG, "点击了下一步并提交成功");

        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("guide_step_one_next_success");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-身份信息");

        TrackUtil.track(getContext(), trackInfo);
    }
}
