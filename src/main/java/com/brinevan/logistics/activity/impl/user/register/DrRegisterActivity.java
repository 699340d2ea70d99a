/*
 * Runs the screen where a driver enters or edits personal and licence data, attaches the SFZZM,
 * SFZFM, JSZZM, JSZFM and CYZGZ photos, an optional CXKHJL image and a handwritten signature, and
 * submits everything as one DriverInfo. onCreate builds the views first, then initData starts two
 * presenter requests, and their answers come back through showDriverInfo and
 * showDriverLicenseTypeList, which fill the form and, when the record's status is 3, lock the
 * filled fields. Each photo chosen through TakePhotoDialog is kept as a name/URL pair, and four of
 * the slots are then sent to the presenter for OCR. OCR results return through the show*View
 * callbacks, which fill fields and record what they set in driverDTOLog, or through onFail, which
 * counts failures up to OCR_MAX. checkAndSubmit validates in a fixed order and hands off to
 * submmitInfo, which assembles the request and sends it once, guarded by isCommit.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.DriverLicenseInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.driver.QualificationCertificateInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.user.register.IDriverRegisterView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.DicValueAdapter;
import com.brinevan.logistics.business_logic.user.register.Logic_DrRegister;
import com.brinevan.logistics.custom.dialog.AlertDialogOneButton;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog.PhotoType;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.event.user.RegisterDriverInfoSuccessEvent;
import com.brinevan.logistics.presenter.impl.user.register.DriverRegisterPresenterImpl;
import com.brinevan.logistics.presenter.user.register.IDriverRegisterPresenter;
import com.brinevan.logistics.signature.SignMainActivity;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.ui.TipsTextWatcher;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;
import com.brinevan.logistics.util.UploadHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机注册页面
 */
@Route(path = "/bsul/driver/user_info/driver_info_register_activity")
public class DrRegisterActivity extends CheckPermissionsActivity implements OnClickListener, IDriverRegisterView {

	/**
	 * Intent extra key under which a caller may pass an Integer list of DriverInfoMustBeTip codes.
	 * initData reads the list, and setMustBeTipsView outlines the matching fields in red until
	 * they hold text.
	 */
	public static final String DriverInfoMustBeTipKey = "DriverInfoMustBeTipKey";

	/**
	 * Log tag passed to TrackUtil by onResume, onPause and track.
	 */
	public static final String TAG = "==track==我的-我的资料-司机资料新增/编辑";


	/**
	 * Licence types offered in the CARD_LEVEL dropdown: only the entries of tempLicenseGradeList
	 * whose display flag is "1". copyDriverLicenseTypeShow refills this list in place. The popup's
	 * click listener reads licenseGradeList.get(position), so the popup must be showing this same
	 * list when a licence type is picked.
	 */
	private List<DicValueInfo> licenseGradeList = new ArrayList<>();
	/**
	 * Stays null when the caller passes no extra, and initData checks for that before using it.
	 */
	private List<Integer> mustBeTips;

	// 准驾车型全部数据
	private List<DicValueInfo> tempLicenseGradeList = new ArrayList<>();

	/**
	 * Preview dialog for the signature image. A tap anywhere on its content view dismisses it.
	 */
	private Dialog dialog;
	private SmartImageView mImageView;

	/**
	 * Camera overlay icons on the photo slots. Each one is hidden once its slot has an image,
	 * whether the image came from the saved record or from a new pick.
	 */
	private ImageView iv_driver_card_icon_camera;
	private ImageView iv_driver_card_back_icon_camera;
	private ImageView iv_person_card_one_icon_camera;
	private ImageView iv_person_card_another_icon_camera;
	private ImageView iv_work_pic_icon_camera;

	/**
	 * Licence validity start. It is written by date mode 1, by licence OCR and by the saved
	 * record.
	 */
	private EditText et_driverlicense_date;
	private EditText et_driverlicense_date_end;
	private EditText et_driverlicense_government_unity;

	// 从业资格证照片
	private CustomImageView iv_work_pic;

	private CustomImageView iv_driver_card;
	private CustomImageView iv_person_card_one;
	private CustomImageView iv_person_card_another;
	private CustomImageView iv_driver_card_back;
	/**
	 * Submit button. showDriverInfo makes it INVISIBLE for every status except -1, so after a
	 * record loads only a rejected record can be resubmitted.
	 */
	private TextView btn_sure;

	/**
	 * Banner for the record's remind message. It is shown only when that message is non-empty.
	 */
	private TextView mRemindMsgTV;
	private LinearLayout mRemindMsgLlt;

	private TextView tv;
	private EditText et_person_name;
	private EditText et_idcard_date;
	private EditText et_idcard_date_end;
	private EditText et_idcard;
	/**
	 * A TextView, so the phone number cannot be typed. It is filled from preferences in initView
	 * and replaced by the record's mobile number if there is one.
	 */
	private TextView et_phone_number;
	private EditText et_card_level;
	private EditText et_driverlicense_year_check_date;

	private EditText et_cyzgz_type; // 从业资格证/证种
	private EditText et_cyzgz_government_unity; // 从业资格证/发证机关

	/**
	 * 从业资格证
	 * 其他信息
	 */
	private EditText mCYZGZ_OtherInfoPersonNameTV;
	private EditText mCYZGZ_OtherInfoCertNoET;
	private EditText mCYZGZ_OtherInfoStartDateET;
	private EditText mCYZGZ_OtherInfoEndDateET;

	// 从业资格证 其他信息View
	private LinearLayout mCYZGZ_OtherInfoLlt;
	// 从业资格证 关闭Rlt
	private RelativeLayout mCYZGZ_CloseRlt;
	// 从业资格证 type
	private LinearLayout mCYZGZ_TypeLlt;
	// 从业资格证 发证机关
	private LinearLayout mCYZGZ_GovernmentUnityLlt;
	private LinearLayout mDriverLicenseYearCheckLlt;

	// CXKHJL View
	private LinearLayout mCXKHJL_Llt;
	// CXKHJL 关闭Rlt
	private RelativeLayout mCXKHJL_CloseRlt;
	// CXKHJL Image
	private SmartImageView iv_cxkhjl;

	// 政治面貌、所在组织
	private EditText mPoliticalOutlookET;
	private EditText mOrganizationET;
	// 身份证View
	private RelativeLayout mSFZZMRlt;
	private RelativeLayout mSFZFMRlt;
	// 驾驶证View
	private RelativeLayout mJSZZMRlt;
	private RelativeLayout mJSZFMRlt;
	// 从业资格证View
	private RelativeLayout mCYZGZRlt;

	private TextView tv_suggestion;
	private LinearLayout liner_suggestion;

	/**
	 * One dialog is reused for all photo slots. Its current photo type tells the callback which
	 * slot a returned image belongs to.
	 */
	private TakePhotoDialog takePhotoDialog;
	/**
	 * Created in initData. Every server call and OCR request goes through it, and its answers
	 * return through the IDriverRegisterView methods.
	 */
	private IDriverRegisterPresenter presenter;

	// 从业资格证
	private String CYZGZ_Url; // 图片地址
	private String CYZGZ_Name;

	/**
	 * Tells the upload callback in upLoadPhoto what the finished upload was. onActivityResult sets
	 * it to "QM" before uploading, and the callback acts only on that value.
	 */
	private String type = "";
	/**
	 * Local path of the signature image, read from the "signpic" extra returned by
	 * SignMainActivity.
	 */
	private String signPic = "";

	// 照片信息
	private TextView tv_SFZZM_Url;
	private TextView tv_SFZFM_Url;
	private TextView tv_JSZZM_Url;
	private TextView tv_JSZFM_Url;
	private TextView tv_CYZGZ_Url;
	// 字段名称
	private TextView tv_driverName, tv_driverGender, tv_nation, tv_idCardNo, tv_homeAddress, tv_idCardIsLongTime, tv_idBeginDate, tv_idEndDate;
	private TextView tv_driverLicenseType, tv_drivingLicenseIssuingAuthority, tv_dlIsLongTime, tv_dlBeginDate, tv_dlEndDate;
	private TextView tv_qualCertName, tv_qualCertNo, tv_qcBeginDate, tv_qcEndDate;
	private TextView driverInfoTips;
	// 签名
	private SmartImageView iv_person_sign;
	private TextView tv_write_sign;
	// 责任司机
	private EditText et_dr_register_sex, et_dr_register_home_address, et_dr_register_nation;
	/**
	 * URL and name pairs, one pair per photo slot, including QM and CXKHJL below. They are filled
	 * from the saved record or from new picks. submmitInfo turns every non-empty URL into a photo
	 * entry with its slot's code: SFZZM 1, SFZFM 2, JSZZM 3, JSZFM 4, CYZGZ 5, QM 7, CXKHJL 12.
	 */
	private String SFZZM_Url; // 图片地址
	private String SFZZM_Name;
	private String SFZFM_Url; // 图片地址
	private String SFZFM_Name;
	private String JSZZM_Url; // 图片地址
	private String JSZZM_Name;
	private String JSZFM_Url; // 图片地址
	private String JSZFM_Name;
	private String QM_Url; // 图片地址
	private String QM_Name;
	// CXKHJL
	private String CXKHJL_Url;
	private String CXKHJL_Name;
	/**
	 * The record being edited. showDriverInfo sets it, and submmitInfo creates an empty one when
	 * none arrived. It is reused as the request body, so loaded fields the form does not overwrite
	 * are sent back unchanged.
	 */
	private DriverInfo req;


	// 必须提示的字段 1:政治面貌 2:所在组织
	public class DriverInfoMustBeTip {
		/**
		 * Codes accepted in the DriverInfoMustBeTipKey list. setMustBeTipsView ignores any other
		 * value.
		 */
		public static final int PoliticalOutlook = 1;
		public static final int Organization = 2;
	}

	/**
	 * Tells the shared popup's click listener which list and field the clicked position belongs
	 * to. onClick sets it just before each showWindow call.
	 */
	private String selectType = ""; // 1.准驾车型 2.政治面貌 3.民族 4.性别

	// 下拉选择类型
	public class DropDownDialogSelectType {
		/**
		 * The four values stored in selectType.
		 */
		public static final String CARD_LEVEL = "1";
		public static final String POLITICAL_OUTLOOK = "2";
		public static final String DRIVER_NATION = "3";
		public static final String DRIVER_SEX = "4";
	}

	/**
	 * One popup serves all four dropdowns. showWindow creates it on first use and toggles it on
	 * later calls.
	 */
	private PopupWindow statusPopup;
	/**
	 * Adapter behind the popup list. showWindow swaps its data for the list of the dropdown being
	 * opened.
	 */
	private DicValueAdapter mAdapter;
	/**
	 * These three lists are built locally in initData and never come from the server.
	 */
	private List<DicValueInfo> politicalOutlookList = new ArrayList<>(); // 政治面貌数据源
	private List<DicValueInfo> driverNationList = new ArrayList<>(); // 民族数据源
	private List<DicValueInfo> driverSexList = new ArrayList<>(); // 性别数据源

	/**
	 * Set by showCanUpdateDriverInfoView. When it is false, identity OCR only compares the
	 * recognised name and ID number with the fields and no longer overwrites them.
	 */
	private boolean isCanUpdate = true; // 是否可以修改司机信息

	/**
	 * Colours loaded once in initView. Styling code elsewhere reads them, so they stay 0 until
	 * initView has run.
	 */
	private int bgGreen, bgRed, bgGolden;
	private int green, red, golden, blue, grey, black;
	private TextView checkStatus; // 审核状态
	private LinearLayout llt_suggestion; // 审核状态


	/**
	 * Tells the shared date dialog which field to fill on OK: 1 licence start, 2 licence end, 3 ID
	 * start, 4 ID end, 5 CYZGZ start, 6 CYZGZ end, 7 annual review date.
	 */
	private int dateTimeMode = 0;

	/**
	 * Created by the first date-field click and only reshown after that. The OK callback reads
	 * dateTimeMode when it is pressed, so one dialog serves all seven fields.
	 */
	private DateTimeWheelDialog dateDialog;

	/**
	 * Each flag is "1" or "0" once chosen and null before that. checkAndSubmit refuses to submit
	 * while either is empty.
	 */
	private String isLongterm_SFZ = null;
	private String isLongterm_JSZ = null;
	/**
	 * Dictionary value (not the label) of the chosen licence type. submmitInfo sends it as the
	 * driver licence type.
	 */
	private String driverLicenseGrade;
	private String driverLicenseNumber;
	/**
	 * Gender code 1 or 2, from setSex or the sex dropdown. While it is null, submmitInfo leaves
	 * req's gender as loaded.
	 */
	private Integer driverGender;
	// 责任司机
	private TextView sex_man, sex_woman;
	private TextView longterm_SFZ, longterm_SFZ_no, longterm_JSZ, longterm_JSZ_no;
	// 补传照片
	private TextView reupload_SFZZM, reupload_SFZFM, reupload_JSZZM, reupload_JSZFM, reupload_CYZGZ;
	/**
	 * OCR failure counters, one per OCR slot, raised by onFail. When a counter reaches OCR_MAX,
	 * that slot counts as passed even without a successful recognition.
	 */
	private int num_SFZZM_OCR = 0;
	private int num_SFZFM_OCR = 0;
	private int num_JSZZM_OCR = 0;
	private int num_CYZGZ_OCR = 0;
	/**
	 * Set by an OCR success callback, or when a saved photo of that type is loaded, and cleared by
	 * onFail. checkAndSubmit's last gate reads these flags together with the counters.
	 */
	private boolean success_SFZZM_OCR = false;
	private boolean success_SFZFM_OCR = false;
	private boolean success_JSZZM_OCR = false;
	private boolean success_CYZGZ_OCR = false;

	// 是否提交中
	private boolean isCommit = false;

	/**
	 * Field groups that stay hidden until data arrives for them. checkAndSubmit treats a hidden
	 * group as an upload not yet done.
	 */
	private LinearLayout llt__SFZZM_field, llt__SFZFM_field, llt_JSZ_field, llt_CYZGZ_field;
	private LinearLayout tips_SFZ, tips_JSZ, tips_CYZGZ;

	/**
	 * After three failed recognitions of a slot, submission no longer requires OCR for it.
	 * Example: the counter moves 1, 2, 3, and at 3 the test num < OCR_MAX is false.
	 */
	private static final int OCR_MAX = 3;

	/**
	 * Records only the values that OCR callbacks wrote into the form. submmitInfo sends it
	 * alongside the edited data.
	 */
	private DriverInfo driverDTOLog = new DriverInfo();

	/**
	 * Used by scroll to bring a field or photo slot into view.
	 */
	private ScrollView mScrollView;

	/**
	 * initView must run before initData, because initData and the presenter callbacks it triggers
	 * write into the views that initView finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dr_register);
		LogUtil.log("==ganglian-myinfo==", "DrRegisterActivity--onCreate");
		initView();
		initData();
	}

	/**
	 * Finds the views, registers this activity as click listener, loads the colours and builds the
	 * signature preview dialog. Nothing here depends on server data.
	 */
	private void initView() {
		mScrollView = findViewById(R.id.activity_dr_register__scrollView);
		tv_SFZZM_Url = (TextView) findViewById(R.id.activity_dr_register_field_name_SFZZM_Url);
		tv_SFZFM_Url = (TextView) findViewById(R.id.activity_dr_register_field_name_SFZFM_Url);
		tv_driverName = (TextView) findViewById(R.id.activity_dr_register_field_name_driverName);
		tv_driverGender = (TextView) findViewById(R.id.activity_dr_register_field_name_driverGender);
		tv_nation = (TextView) findViewById(R.id.activity_dr_register_field_name_nation);
		tv_idCardNo = (TextView) findViewById(R.id.activity_dr_register_field_name_idCardNo);
		tv_homeAddress = (TextView) findViewById(R.id.activity_dr_register_field_name_homeAddress);
		tv_idCardIsLongTime = (TextView) findViewById(R.id.activity_dr_register_field_name_idCardIsLongTime);
		tv_idBeginDate = (TextView) findViewById(R.id.activity_dr_register_field_name_idBeginDate);
		tv_idEndDate = (TextView) findViewById(R.id.activity_dr_register_field_name_idEndDate);
		tv_JSZZM_Url = (TextView) findViewById(R.id.activity_dr_register_field_name_JSZZM_Url);
		tv_JSZFM_Url = (TextView) findViewById(R.id.activity_dr_register_field_name_JSZFM_Url);
		tv_driverLicenseType = (TextView) findViewById(R.id.activity_dr_register_field_name_driverLicenseType);
		tv_drivingLicenseIssuingAuthority = (TextView) findViewById(R.id.activity_dr_register_field_name_drivingLicenseIssuingAuthority);
		tv_dlIsLongTime = (TextView) findViewById(R.id.activity_dr_register_field_name_dlIsLongTime);
		tv_dlBeginDate = (TextView) findViewById(R.id.activity_dr_register_field_name_dlBeginDate);
		tv_dlEndDate = (TextView) findViewById(R.id.activity_dr_register_field_name_dlEndDate);
		tv_CYZGZ_Url = (TextView) findViewById(R.id.activity_dr_register_field_name_CYZGZ_Url);
		tv_qualCertName = (TextView) findViewById(R.id.activity_dr_register_field_name_qualCertName);
		tv_qualCertNo = (TextView) findViewById(R.id.activity_dr_register_field_name_qualCertNo);
		tv_qcBeginDate = (TextView) findViewById(R.id.activity_dr_register_field_name_qcBeginDate);
		tv_qcEndDate = (TextView) findViewById(R.id.activity_dr_register_field_name_qcEndDate);
		((Button) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
		findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_left__llt).setOnClickListener(this);
		findViewById(R.id.iv_left).setVisibility(View.VISIBLE);

		mRemindMsgLlt = findViewById(R.id.activity_dr_register__remind_msg__llt);
		mRemindMsgTV = findViewById(R.id.activity_dr_register__remind_msg);

		tv = (TextView) this.findViewById(R.id.tv_title_content);
		tv.setText("个人资料");

		// 受审资料
		et_person_name = (EditText) findViewById(R.id.et_person_name);
		iv_driver_card = (CustomImageView) findViewById(R.id.iv_driver_card); // 驾驶证正面照
		iv_driver_card_icon_camera = (ImageView) findViewById(R.id.iv_dr_register__JSZZM_icon_camera);
		iv_person_card_one = (CustomImageView) findViewById(R.id.iv_person_card_one); // 身份证正面照
		iv_person_card_one_icon_camera = (ImageView) findViewById(R.id.iv_dr_register__SFZZM_icon_camera);
		iv_person_card_another = (CustomImageView) findViewById(R.id.iv_person_card_another); // 身份证反面照
		iv_person_card_another_icon_camera = (ImageView) findViewById(R.id.iv_dr_register__SFZFM_icon_camera);
		btn_sure = (TextView) findViewById(R.id.btn_sure);
		iv_driver_card.setOnClickListener(this);
		iv_person_card_one.setOnClickListener(this);
		iv_person_card_another.setOnClickListener(this);
		btn_sure.setOnClickListener(this);

		iv_driver_card_back = (CustomImageView) findViewById(R.id.iv_driver_card_back);
		iv_driver_card_back_icon_camera = (ImageView) findViewById(R.id.iv_dr_register__JSZFM_icon_camera);
		iv_driver_card_back.setOnClickListener(this);

		et_driverlicense_date = (EditText) findViewById(R.id.et_driverlicense_date);// 驾驶证有效日期开始
		et_driverlicense_date.setOnClickListener(this);
		et_driverlicense_date_end = (EditText) findViewById(R.id.et_driverlicense_date_end); // 驾驶证有效日期结束
		et_driverlicense_date_end.setOnClickListener(this);
		et_driverlicense_government_unity = (EditText) findViewById(R.id.et_driverlicense_government_unity); // 驾驶证发证机关
		mCYZGZ_TypeLlt = (LinearLayout) findViewById(R.id.activity_dr_register__cyzgz__type__llt);
		et_cyzgz_type = (EditText) findViewById(R.id.activity_dr_register__cyzgz__type);//  从业资格证/证种
		mCYZGZ_GovernmentUnityLlt = (LinearLayout) findViewById(R.id.activity_dr_register__cyzgz__government_unity__llt);
		et_cyzgz_government_unity = (EditText) findViewById(R.id.activity_dr_register__cyzgz__government_unity); // 从业资格证/发证机关

		mDriverLicenseYearCheckLlt = findViewById(R.id.activity_dr_register__driver_license_year_check__llt);
		et_driverlicense_year_check_date = (EditText) findViewById(R.id.et_driverlicense_year_check_date); // 驾驶证年审日期
		et_driverlicense_year_check_date.setOnClickListener(this);

		// 从业资格证 START
		mCYZGZ_OtherInfoLlt = findViewById(R.id.activity_dr_register__cyzgz__other_info__llt);
		mCYZGZ_OtherInfoPersonNameTV = findViewById(R.id.activity_dr_register__cyzgz__other_info__person_name);
		mCYZGZ_OtherInfoCertNoET = findViewById(R.id.activity_dr_register__cyzgz__other_info__cert_no);
		mCYZGZ_OtherInfoStartDateET = findViewById(R.id.activity_dr_register__cyzgz__other_info__start_date);
		mCYZGZ_OtherInfoStartDateET.setOnClickListener(this);
		mCYZGZ_OtherInfoEndDateET = findViewById(R.id.activity_dr_register__cyzgz__other_info__end_date);
		mCYZGZ_OtherInfoEndDateET.setOnClickListener(this);

		mCXKHJL_CloseRlt = findViewById(R.id.activity_dr_register__cxkhjl__close__rlt);
		findViewById(R.id.activity_dr_register__cxkhjl__close).setOnClickListener(this);
		mCXKHJL_Llt = findViewById(R.id.activity_dr_register__cxkhjl__llt);
		iv_cxkhjl = findViewById(R.id.iv_cxkhjl);
		iv_cxkhjl.setOnClickListener(this);

		mCYZGZ_CloseRlt = findViewById(R.id.activity_dr_register__cyzgz__close__rlt);
		findViewById(R.id.activity_dr_register__cyzgz__close).setOnClickListener(this);
		// 从业资格证 END

		// 政治面貌、所在组织
		mPoliticalOutlookET = findViewById(R.id.activity_dr_register__et_political_outlook);
		mPoliticalOutlookET.setOnClickListener(this);
		mOrganizationET = findViewById(R.id.activity_dr_register__et_organization);
		mOrganizationET.addTextChangedListener(new TipsTextWatcher(mOrganizationET));


		et_dr_register_nation = (EditText) findViewById(R.id.et_dr_register_nation);
		et_dr_register_sex = (EditText) findViewById(R.id.et_dr_register_sex);
		et_dr_register_sex.setOnClickListener(this);
		et_dr_register_nation.setOnClickListener(this);
		et_dr_register_home_address = (EditText) findViewById(R.id.et_dr_register_home_address);

		mSFZZMRlt = findViewById(R.id.activity_dr_register__SFZZM_Rlt);
		mSFZFMRlt = findViewById(R.id.activity_dr_register__SFZFM_Rlt);
		mJSZZMRlt = findViewById(R.id.activity_dr_register__JSZZM_Rlt);
		mJSZFMRlt = findViewById(R.id.activity_dr_register__JSZFM_Rlt);
		mCYZGZRlt = findViewById(R.id.activity_dr_register__CYZGZ_Rlt);

		driverInfoTips = (TextView)findViewById(R.id.activity_dr_register__tips);
		// Rendered with Html.fromHtml so the font colour tags and line breaks take effect, with
		// the service phone number inserted from Constants.
		String tips = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>" +
				"2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>" +
				"3. 客服电话：<font color='#00abeb'>"+Constants.CUSTOMER_SERVICE_TELEPHONE+"</font>";
		driverInfoTips.setText(Html.fromHtml(tips));


		// 色值定义
		blue = getResources().getColor(R.color.font_stab_unselect);
		grey = getResources().getColor(R.color.grey);
		golden = getResources().getColor(R.color.golden);
		bgGolden = getResources().getColor(R.color.bgGolden);
		green = getResources().getColor(R.color.green_53D6AC);
		bgGreen = getResources().getColor(R.color.blue_E6F7FF);
		red = getResources().getColor(R.color.red_F5402E);
		bgRed = getResources().getColor(R.color.red_FCDCE1);
		black = getResources().getColor(R.color.black);

		// 审核状态
		llt_suggestion = (LinearLayout) findViewById(R.id.activity_driver_info_detail__llt_suggestion);
		checkStatus = (TextView) findViewById(R.id.activity_driver_info_detail__status);
		liner_suggestion = (LinearLayout) findViewById(R.id.liner_suggestion);
		tv_suggestion = (TextView) findViewById(R.id.tv_suggestion);


		// 责任司机-身份证
		llt__SFZZM_field = (LinearLayout) findViewById(R.id.activity_dr_register__SFZZM_field);
		llt__SFZFM_field = (LinearLayout) findViewById(R.id.activity_dr_register__SFZFM_field);
		tips_SFZ = (LinearLayout) findViewById(R.id.activity_dr_register__tips_SFZ);
		// 责任司机-驾驶证
		llt_JSZ_field = (LinearLayout) findViewById(R.id.activity_dr_register__JSZZM_field);
		tips_JSZ = (LinearLayout) findViewById(R.id.activity_dr_register__tips_JSZ);
		// 责任司机-从业证
		llt_CYZGZ_field = (LinearLayout) findViewById(R.id.activity_dr_register__CYZGZ_field);
		tips_CYZGZ = (LinearLayout) findViewById(R.id.activity_dr_register__tips_CYZGZ);
		// 司机性别
		sex_man = (TextView) findViewById(R.id.activity_dr_register__man);
		sex_man.setOnClickListener(this);
		sex_woman = (TextView) findViewById(R.id.activity_dr_register__woman);
		sex_woman.setOnClickListener(this);
		// 是否长期有效
		longterm_SFZ = (TextView) findViewById(R.id.activity_dr_register__longterm_SFZ);
		longterm_SFZ.setOnClickListener(this);
		longterm_SFZ_no = (TextView) findViewById(R.id.activity_dr_register__longterm_SFZ_no);
		longterm_SFZ_no.setOnClickListener(this);
		longterm_JSZ = (TextView) findViewById(R.id.activity_dr_register__longterm_JSZ);
		longterm_JSZ.setOnClickListener(this);
		longterm_JSZ_no = (TextView) findViewById(R.id.activity_dr_register__longterm_JSZ_no);
		longterm_JSZ_no.setOnClickListener(this);
		// 图片补传
		reupload_SFZZM = (TextView) findViewById(R.id.activity_dr_register__reupload_SFZZM);
		reupload_SFZFM = (TextView) findViewById(R.id.activity_dr_register__reupload_SFZFM);
		reupload_JSZZM = (TextView) findViewById(R.id.activity_dr_register__reupload_JSZZM);
		reupload_JSZFM = (TextView) findViewById(R.id.activity_dr_register__reupload_JSZFM);
		reupload_CYZGZ = (TextView) findViewById(R.id.activity_dr_register__reupload_CYZGZ);

		// 大图预览
		dialog = new Dialog(this, R.style.Dialog);
		View view = View.inflate(this, R.layout.dialog_big_pic, null);
		dialog.setContentView(view);
		mImageView = (SmartImageView) view.findViewById(R.id.iv_big_img);

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// 签名
		iv_person_sign = (SmartImageView) findViewById(R.id.iv_person_sign);
		tv_write_sign = (TextView) findViewById(R.id.tv_write_sign);
		iv_person_sign.setOnClickListener(this);
		tv_write_sign.setOnClickListener(this);

		et_idcard_date = (EditText) this.findViewById(R.id.et_idcard_date); // 身份证有效日期起始
		et_idcard_date_end = (EditText) this.findViewById(R.id.et_idcard_date_end); // 身份证有效日期结束
		et_idcard_date.setOnClickListener(this);
		et_idcard_date_end.setOnClickListener(this);

		// 从业资格证 照片
		iv_work_pic = (CustomImageView) this.findViewById(R.id.iv_work_pic);
		iv_work_pic_icon_camera = (ImageView)findViewById(R.id.iv_dr_register__CYZGZ_icon_camera);
		iv_work_pic.setOnClickListener(this);

		et_idcard = (EditText) this.findViewById(R.id.et_idcard); // 身份证号
		et_phone_number = (TextView) this.findViewById(R.id.et_phone_number); // 手机号码
		// 手机号
		String phone = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
		et_phone_number.setText(phone);

		et_card_level = (EditText)findViewById(R.id.et_card_level);
		et_card_level.setOnClickListener(this);
		// The adapter starts on the licence list. showWindow replaces its data each time a
		// dropdown opens.
		mAdapter = new DicValueAdapter(licenseGradeList);

	}

	/**
	 * Reads the optional must-fill list, wires the photo callback, starts the two presenter
	 * requests and builds the local option lists. It then shows or hides the channel-dependent
	 * rows.
	 */
	private void initData() {

		mustBeTips = getIntent().getIntegerArrayListExtra(DriverInfoMustBeTipKey);

		takePhotoDialog = new TakePhotoDialog(this);
		takePhotoDialog.setCallBack(takePhotoDialogCallBack);

		// Both requests answer asynchronously. Each of the two callbacks calls
		// loadDriverLicenseType, so the licence label appears whichever answer arrives second.
		presenter = new DriverRegisterPresenterImpl(this);
		presenter.getDriverInfo();
		presenter.findDriverLicenseTypeList();

		// Political outlook options carry only labels. The popup compares the selected label with
		// "群众" to decide whether the organisation field stays editable.
		DicValueInfo dicValueInfo1 = new DicValueInfo();
		dicValueInfo1.setValueLabel("中共党员");

		DicValueInfo dicValueInfo2 = new DicValueInfo();
		dicValueInfo2.setValueLabel("群众");

		politicalOutlookList.add(dicValueInfo1);
		politicalOutlookList.add(dicValueInfo2);

		DicValueInfo dicValueInfo3 = new DicValueInfo();
		// The "1" and "2" values are parsed with Integer.parseInt when a sex is picked, giving the
		// same codes that setSex and Constants.getSex use.
		dicValueInfo3.setValueLabel("男");
		dicValueInfo3.setDicValue("1");

		DicValueInfo dicValueInfo4 = new DicValueInfo();
		dicValueInfo4.setValueLabel("女");
		dicValueInfo4.setDicValue("2");

		driverSexList.add(dicValueInfo3);
		driverSexList.add(dicValueInfo4);

		// Nation options carry only labels, because selecting a nation copies nothing but the
		// label.
		String[] strings = Constants.NATION_LIST;
		for (int i = 0; i < strings.length; i++) {
			DicValueInfo dicValueInfo = new DicValueInfo();
			dicValueInfo.setValueLabel(strings[i]);
			driverNationList.add(dicValueInfo);
		}

		// Codes outside DriverInfoMustBeTip are passed along too; setMustBeTipsView skips them.
		if (null != mustBeTips && mustBeTips.size() > 0) {
			setMustBeTipsView(mustBeTips);
		}

		// NFP渠道显示从业资格证证种、发证机关、驾驶证年审日期及CXKHJL
		mDriverLicenseYearCheckLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
		mCYZGZ_TypeLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
		mCYZGZ_GovernmentUnityLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
		mCXKHJL_Llt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void init() {

	}

	@Override
	public void cancle() {

	}

	/**
	 * Presenter callback with the saved record. A null record leaves the form as it is. Otherwise
	 * the record is stored, the field groups with data are revealed, each non-empty value is
	 * copied into its field, saved photos are loaded, and the status banner is styled. Fields that
	 * receive a value become read-only and grey when the status is 3.
	 */
	@Override
	public void showDriverInfo(DriverInfo req) {
		if (null == req) {
			return;
		}
		// Kept for submmitInfo, which reuses it as the request, and for loadDriverLicenseType,
		// which returns early while it is null.
		this.req = req;
		// 有已录入信息时显示对应字段
		if (!TextUtils.isEmpty(req.getDriverName()) || req.getDriverGender() != null
				|| !TextUtils.isEmpty(req.getNation()) || !TextUtils.isEmpty(req.getIdCardNo())
				|| !TextUtils.isEmpty(req.getHomeAddress()) || !TextUtils.isEmpty(req.getIdCardIsLongTime())) {
			// Revealing a group is what lets the first checks in checkAndSubmit pass for a saved
			// record without a new upload.
			llt__SFZZM_field.setVisibility(View.VISIBLE);
			tips_SFZ.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(req.getIdBeginDate()) || !TextUtils.isEmpty(req.getIdEndDate())) {
			llt__SFZFM_field.setVisibility(View.VISIBLE);
			tips_SFZ.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(req.getDriverLicenseType()) || !TextUtils.isEmpty(req.getDrivingLicenseIssuingAuthority())
				|| !TextUtils.isEmpty(req.getDlBeginDate()) || !TextUtils.isEmpty(req.getDlEndDate())
				|| !TextUtils.isEmpty(req.getDlIsLongTime())) {
			llt_JSZ_field.setVisibility(View.VISIBLE);
			tips_JSZ.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(req.getQualCertName()) || !TextUtils.isEmpty(req.getQualCertNo())
				|| !TextUtils.isEmpty(req.getQcBeginDate()) || !TextUtils.isEmpty(req.getQcEndDate())) {
			llt_CYZGZ_field.setVisibility(View.VISIBLE);
			tips_CYZGZ.setVisibility(View.VISIBLE);
		}
		// 审核提示文案
		if (!TextUtils.isEmpty(req.getRemindMsg())) {
			mRemindMsgLlt.setVisibility(View.VISIBLE);
			mRemindMsgTV.setText(req.getRemindMsg());
		}

		if (!TextUtils.isEmpty(this.req.getDriverName())) {
			et_person_name.setText(this.req.getDriverName());
			// TYPE_NULL stops typing into the field. The grey colour marks it as locked. Fields
			// that are empty in the record stay editable even when the status is 3.
			if (this.req.getStatus() == 3) {
				et_person_name.setInputType(InputType.TYPE_NULL);
				et_person_name.setTextColor(getResources().getColor(R.color.grey_888888));
			}
		}
		if (!TextUtils.isEmpty(this.req.getDriverMobile())) {
			et_phone_number.setText(this.req.getDriverMobile());
			if (this.req.getStatus() == 3) {
				et_phone_number.setTextColor(getResources().getColor(R.color.grey_888888));
			}
		}
		if (!TextUtils.isEmpty(this.req.getIdCardNo())) {
			et_idcard.setText(this.req.getIdCardNo());
			if (this.req.getStatus() == 3) {
				et_idcard.setInputType(InputType.TYPE_NULL);
				et_idcard.setTextColor(getResources().getColor(R.color.grey_888888));
			}
		}
		if (!TextUtils.isEmpty(this.req.getHomeAddress())) {
			et_dr_register_home_address.setText(this.req.getHomeAddress());
			if (this.req.getStatus() == 3) {
				et_dr_register_home_address.setInputType(InputType.TYPE_NULL);
				et_dr_register_home_address.setTextColor(getResources().getColor(R.color.grey_888888));
			}
		}
		if (!TextUtils.isEmpty(this.req.getNation())) {
			et_dr_register_nation.setText(this.req.getNation());
			if (this.req.getStatus() == 3) {
				et_dr_register_nation.setInputType(InputType.TYPE_NULL);
				et_dr_register_nation.setTextColor(getResources().getColor(R.color.grey_888888));
				et_dr_register_nation.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}
		// Constants.getSex turns the code into a label for the field. setSex then writes the
		// matching label again, highlights the matching button and keeps driverGender in step.
		if (this.req.getDriverGender() != null) {
			driverGender = this.req.getDriverGender();
			et_dr_register_sex.setText(Constants.getSex(this.req.getDriverGender()));
			if (this.req.getStatus() == 3) {
				et_dr_register_sex.setInputType(InputType.TYPE_NULL);
				et_dr_register_sex.setTextColor(getResources().getColor(R.color.grey_888888));
				et_dr_register_sex.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
			setSex(this.req.getDriverGender());
		}

		LogUtil.log("==ganglian-myinfo==", "身份证长期有效:" + this.req.getIdCardIsLongTime());
		// setIdCardIsLongTime("0") clears the end-date field, so the saved end date must be
		// written after the call. Example: flag "0" with an end date: the call empties the field,
		// then the next lines fill it with the converted date. With flag "1", the field shows
		// "长期".
		if (this.req.getIdCardIsLongTime() != null) {
			setIdCardIsLongTime(this.req.getIdCardIsLongTime());
			if (!TextUtils.isEmpty(this.req.getIdEndDate())) {
				if ("1".equals(this.req.getIdCardIsLongTime())) {
					et_idcard_date_end.setText("长期");
				} else {
					et_idcard_date_end.setText(DateUtils.SwitchCreateTime2(this.req.getIdEndDate()));
				}
				if (this.req.getStatus() == 3) {
					et_idcard_date_end.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
					et_idcard_date_end.setEnabled(false);
				}
			}
		} else {
			// No flag is stored, so neither toggle is selected and isLongterm_SFZ stays null.
			// checkAndSubmit will ask for the flag even though the end date is shown.
			if (!TextUtils.isEmpty(this.req.getIdEndDate())) {
				et_idcard_date_end.setText(DateUtils.SwitchCreateTime2(this.req.getIdEndDate()));
				if (this.req.getStatus() == 3) {
					et_idcard_date_end.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
					et_idcard_date_end.setEnabled(false);
				}
			}
		}

		// 显示驾驶证是否长期有效
		if (this.req.getDlIsLongTime() != null) {
			// Same ordering as the ID block: the toggle call clears the end-date field, then the
			// saved end date or "长期" is written.
			setDlIsLongTime(this.req.getDlIsLongTime());
			if (!TextUtils.isEmpty(this.req.getDlEndDate())) {
				if ("1".equals(this.req.getDlIsLongTime())) {
					et_driverlicense_date_end.setText("长期");
				} else {
					et_driverlicense_date_end.setText(DateUtils.SwitchCreateTime2(this.req.getDlEndDate()));
				}
				if (this.req.getStatus() == 3) {
					et_driverlicense_date_end.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
					et_driverlicense_date_end.setEnabled(false);
				}
			}
		} else {
			if (!TextUtils.isEmpty(this.req.getDlEndDate())) {
				et_driverlicense_date_end.setText(DateUtils.SwitchCreateTime2(this.req.getDlEndDate()));
				if (this.req.getStatus() == 3) {
					et_driverlicense_date_end.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
					et_driverlicense_date_end.setEnabled(false);
				}
			}
		}
		// 显示驾驶证类型
		if (!TextUtils.isEmpty(this.req.getDriverLicenseType())) {
			// Keeping the saved value means a resubmission carries the licence type even if the
			// dropdown is never opened. The label appears once the type list has also arrived.
			driverLicenseGrade = this.req.getDriverLicenseType();
			loadDriverLicenseType();
			if (this.req.getStatus() == 3) {
				et_card_level.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				et_card_level.setEnabled(false);
			}
		}

		if (!TextUtils.isEmpty(this.req.getIdBeginDate())) {
			et_idcard_date.setText(DateUtils.SwitchCreateTime2(this.req.getIdBeginDate()));
			if (this.req.getStatus() == 3) {
				et_idcard_date.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				et_idcard_date.setEnabled(false);
			}
		}

		// 显示驾驶证起始日期
		if (!TextUtils.isEmpty(this.req.getDlBeginDate())) {
			et_driverlicense_date.setText(DateUtils.SwitchCreateTime2(this.req.getDlBeginDate()));
			if (this.req.getStatus() == 3) {
				et_driverlicense_date.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				et_driverlicense_date.setEnabled(false);
			}
		}

		if (!TextUtils.isEmpty(this.req.getLicenseAnnualReviewDate())) {
			et_driverlicense_year_check_date.setText(DateUtils.SwitchCreateTime2(this.req.getLicenseAnnualReviewDate()));
			if (this.req.getStatus() == 3) {
				et_driverlicense_year_check_date.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				et_driverlicense_year_check_date.setEnabled(false);
			}
		}

		// Each known photo code fills its slot's URL and name, loads the image and hides the
		// camera icon. Codes 1, 2, 3 and 5 also set the OCR success flag, so saved photos pass the
		// final OCR gate. Codes 4 and 7 have no OCR step. Code 12 also shows the CXKHJL delete
		// button. Any other code is ignored.
		List<UploadImageInfo> driverPhotoDTOList = req.getDriverPhotoDTOList();
		if (null != driverPhotoDTOList && driverPhotoDTOList.size() > 0) {
			for (UploadImageInfo info : driverPhotoDTOList) {
				switch (info.getPhotoType()) {
				case 1:
					success_SFZZM_OCR = true;
					SFZZM_Url = info.getPhotoUrl();
					SFZZM_Name = info.getPhotoName();
					Glide.with(this).load(SFZZM_Url).asBitmap().placeholder(R.drawable.icon_idcard_main)
							.error(R.drawable.icon_idcard_main).into(iv_person_card_one);
					iv_person_card_one_icon_camera.setVisibility(View.GONE);
					break;
				case 2:
					success_SFZFM_OCR = true;
					SFZFM_Url = info.getPhotoUrl();
					SFZFM_Name = info.getPhotoName();
					Glide.with(this).load(SFZFM_Url).asBitmap().placeholder(R.drawable.icon_idcard_back)
							.error(R.drawable.icon_idcard_back).into(iv_person_card_another);
					iv_person_card_another_icon_camera.setVisibility(View.GONE);
					break;
				case 3:
					success_JSZZM_OCR = true;
					JSZZM_Url = info.getPhotoUrl();
					JSZZM_Name = info.getPhotoName();
					Glide.with(this).load(JSZZM_Url).asBitmap().placeholder(R.drawable.icon_driverlicense_main)
							.error(R.drawable.icon_driverlicense_main).into(iv_driver_card);
					iv_driver_card_icon_camera.setVisibility(View.GONE);
					break;
				case 4:
					JSZFM_Url = info.getPhotoUrl();
					JSZFM_Name = info.getPhotoName();
					Glide.with(this).load(JSZFM_Url).asBitmap().placeholder(R.drawable.icon_driverlicense_back)
							.error(R.drawable.icon_driverlicense_back).into(iv_driver_card_back);
					iv_driver_card_back_icon_camera.setVisibility(View.GONE);
					break;
				case 5:
					success_CYZGZ_OCR = true;
					CYZGZ_Url = info.getPhotoUrl();
					CYZGZ_Name = info.getPhotoName();
					Glide.with(this).load(CYZGZ_Url).asBitmap()//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_work_pic);
					iv_work_pic_icon_camera.setVisibility(View.GONE);
					break;
				case 12:
					CXKHJL_Url = info.getPhotoUrl();
					CXKHJL_Name = info.getPhotoName();
					Glide.with(this).load(CXKHJL_Url)//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_cxkhjl);
					mCXKHJL_CloseRlt.setVisibility(View.VISIBLE);
					break;
				case 7:
					QM_Url = info.getPhotoUrl();
					QM_Name = info.getPhotoName();
					Glide.with(this).load(QM_Url)//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_person_sign);
					break;
				}
			}
		}

		// Status -1 keeps the submit button, pops up the reason and styles the banner red. Status
		// 2 gets golden styling, and every other status gets green styling. Both of those hide the
		// submit button.
		liner_suggestion.setVisibility(View.VISIBLE);
		if (req.getStatus() == -1) {
			llt_suggestion.setVisibility(View.VISIBLE);
			// driverRemark takes priority over remindMsg. If both are empty, text stays null, the
			// dialog gets a null message, and the suggestion line shows only its base label.
			String text = null;
			if (!TextUtils.isEmpty(req.getDriverRemark())) {
				text = req.getDriverRemark();
			} else if (!TextUtils.isEmpty(req.getRemindMsg())) {
				text = req.getRemindMsg();
			}
			// 审核驳回的提示信息，温馨提示框
			Tools.commonDialogOneBtn(this, "温馨提示", text, "确定", (di, i) -> {
				di.dismiss();
			});

			if (TextUtils.isEmpty(text)) {
				tv_suggestion.setText("审核未通过");
			} else {
				tv_suggestion.setText("审核未通过" + "(" + text + ")");
			}
			btn_sure.setText("提交");

			checkStatus.setText("审核驳回");
			checkStatus.setTextColor(red);
			liner_suggestion.setBackgroundColor(bgRed);
		} else {
			llt_suggestion.setVisibility(View.GONE);
			if (req.getStatus() == 2) {
				checkStatus.setText("审核中");
				checkStatus.setTextColor(golden);
				liner_suggestion.setBackgroundColor(bgGolden);
				btn_sure.setVisibility(View.INVISIBLE);
			}else {
				checkStatus.setText("审核通过");
				checkStatus.setTextColor(green);
				liner_suggestion.setBackgroundColor(bgGreen);
				btn_sure.setVisibility(View.INVISIBLE);
				btn_sure.setText("提交");
			}
			
		}

		// 状态为3时已上传的图片不可点击
		if (!TextUtils.isEmpty(SFZZM_Url) && this.req.getStatus() == 3) {
			// With status 3, photos that were already loaded cannot be tapped to replace them, and
			// the signature entry link is hidden. Empty slots remain clickable.
			iv_person_card_one.setClickable(false);
		}
		if (!TextUtils.isEmpty(SFZFM_Url) && this.req.getStatus() == 3) {
			iv_person_card_another.setClickable(false);
		}
		if (!TextUtils.isEmpty(JSZZM_Url) && this.req.getStatus() == 3) {
			iv_driver_card.setClickable(false);
		}
		if (!TextUtils.isEmpty(JSZFM_Url) && this.req.getStatus() == 3) {
			iv_driver_card_back.setClickable(false);
		}
		if (!TextUtils.isEmpty(QM_Url) && this.req.getStatus() == 3) {
			tv_write_sign.setVisibility(View.INVISIBLE);
		}

		/**
		 * 从业资格证
		 */
		// 显示信息
		// 从业资格证/姓名
		if (!TextUtils.isEmpty(req.getQualCertName())) {
			// The CYZGZ, issuing-authority, political outlook and organisation fields below follow
			// the same pattern: fill when non-empty, lock and grey when the status is 3.
			mCYZGZ_OtherInfoPersonNameTV.setText(req.getQualCertName());
			if (this.req.getStatus() == 3) {
				mCYZGZ_OtherInfoPersonNameTV.setInputType(InputType.TYPE_NULL);
				mCYZGZ_OtherInfoPersonNameTV.setTextColor(getResources().getColor(R.color.grey_888888));
				mCYZGZ_OtherInfoPersonNameTV.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}
		// 从业资格证/证种
		if (!TextUtils.isEmpty(req.getQualCertType())) {
			et_cyzgz_type.setText(req.getQualCertType());
			if (this.req.getStatus() == 3) {
				et_cyzgz_type.setInputType(InputType.TYPE_NULL);
				et_cyzgz_type.setTextColor(getResources().getColor(R.color.grey_888888));
				et_cyzgz_type.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}
		// 从业资格证/发证机关
		if (!TextUtils.isEmpty(req.getQualCertAuthority())) {
			et_cyzgz_government_unity.setText(req.getQualCertAuthority());
			if (this.req.getStatus() == 3) {
				et_cyzgz_government_unity.setInputType(InputType.TYPE_NULL);
				et_cyzgz_government_unity.setTextColor(getResources().getColor(R.color.grey_888888));
				et_cyzgz_government_unity.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}
		// 驾驶证/发证机关
		if (!TextUtils.isEmpty(req.getDrivingLicenseIssuingAuthority())) {
			et_driverlicense_government_unity.setText(req.getDrivingLicenseIssuingAuthority());
			if (this.req.getStatus() == 3) {
				et_driverlicense_government_unity.setInputType(InputType.TYPE_NULL);
				et_driverlicense_government_unity.setTextColor(getResources().getColor(R.color.grey_888888));
				et_driverlicense_government_unity.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}
		// 从业资格证/证号
		if (!TextUtils.isEmpty(req.getQualCertNo())) {
			mCYZGZ_OtherInfoCertNoET.setText(req.getQualCertNo());
			if (this.req.getStatus() == 3) {
				mCYZGZ_OtherInfoCertNoET.setInputType(InputType.TYPE_NULL);
				mCYZGZ_OtherInfoCertNoET.setTextColor(getResources().getColor(R.color.grey_888888));
				mCYZGZ_OtherInfoCertNoET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}
		// 从业资格证 起始有效期
		if (!TextUtils.isEmpty(req.getQcBeginDate())) {
			mCYZGZ_OtherInfoStartDateET.setText(DateUtils.SwitchCreateTime2(req.getQcBeginDate()));
			if (this.req.getStatus() == 3) {
				mCYZGZ_OtherInfoStartDateET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				mCYZGZ_OtherInfoStartDateET.setEnabled(false);
			}
		}
		// 从业资格证 结束有效期
		if (!TextUtils.isEmpty(req.getQcEndDate())) {
			mCYZGZ_OtherInfoEndDateET.setText(DateUtils.SwitchCreateTime2(req.getQcEndDate()));
			if (this.req.getStatus() == 3) {
				mCYZGZ_OtherInfoEndDateET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				mCYZGZ_OtherInfoEndDateET.setEnabled(false);
			}
		}

		// 政治面貌
		if (!TextUtils.isEmpty(req.getPoliticalOutLook())) {
			mPoliticalOutlookET.setText(req.getPoliticalOutLook());
			if (this.req.getStatus() == 3) {
				mPoliticalOutlookET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
				mPoliticalOutlookET.setEnabled(false);
			}
		}
		// 所在组织
		if (!TextUtils.isEmpty(req.getOrganization())) {
			mOrganizationET.setText(req.getOrganization());
			if (this.req.getStatus() == 3) {
				mOrganizationET.setInputType(InputType.TYPE_NULL);
				mOrganizationET.setTextColor(getResources().getColor(R.color.grey_888888));
				mOrganizationET.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
			}
		}

		if (req.getStatus() == -1) {
			// Only a rejected record asks the presenter whether identity data may still change.
			// The answer arrives in showCanUpdateDriverInfoView.
			presenter.checkDriverOperation(req.getTenantDriverId());
		}

	}

	/**
	 * Presenter callback with the full licence type list. The full list is kept in
	 * tempLicenseGradeList, the entries flagged for display are copied into licenseGradeList, and
	 * the saved type is then labelled. Example: entries C1 with flag "1" and A1 with flag "0" give
	 * a dropdown showing only C1, but a saved A1 still gets its label, because the label lookup
	 * searches the full list.
	 */
	@Override
	public void showDriverLicenseTypeList(List<DicValueInfo> list) {
		// 将获取准驾车型其他类型存入 等待显示
		tempLicenseGradeList.clear();
		// Replaced rather than appended, so a repeated answer does not duplicate entries.
		tempLicenseGradeList.addAll(list);
		copyDriverLicenseTypeShow(licenseGradeList, tempLicenseGradeList);
		loadDriverLicenseType();
	}

	/**
	 * OCR result for either SFZ side; side says which one. A null result shows a toast and leaves
	 * the flags as they were. Otherwise the side's success flag and label are set, the groups with
	 * data are revealed, and the values are copied into the fields and into driverDTOLog. When
	 * isCanUpdate is false, a name or ID number that differs from the field shows a warning and
	 * stops, so the later values are not applied.
	 */
	@Override
	public void showIDCardCollectionView(IDCardCollectionInfo info, int side) {
		if (null == info) {
			ToastUtils.showShortToast("OCR未识别到身份证信息");
			return;
		}
		if (side == DriverRegisterPresenterImpl.SFZZM_OCR) {
			success_SFZZM_OCR = true;
			tv_SFZZM_Url.setText("识别成功");
			tv_SFZZM_Url.setTextColor(green);
		} else if (side == DriverRegisterPresenterImpl.SFZFM_OCR) {
			success_SFZFM_OCR = true;
			tv_SFZFM_Url.setText("识别成功");
			tv_SFZFM_Url.setTextColor(green);
		}
		LogUtil.log("==ganglian-myinfo==", "识别身份证信息回调：" + JSON.toJSON(info));

		// 身份证相关信息
		if (!TextUtils.isEmpty(info.getName()) || !TextUtils.isEmpty(info.getSex())
				|| !TextUtils.isEmpty(info.getNation()) || !TextUtils.isEmpty(info.getIdCardNo())
				|| !TextUtils.isEmpty(info.getAddress())) {
			llt__SFZZM_field.setVisibility(View.VISIBLE);
			tips_SFZ.setVisibility(View.VISIBLE);
		}
		if ((!TextUtils.isEmpty(info.getValidDate()) || !TextUtils.isEmpty(info.getInvalidDate()))) {
			llt__SFZFM_field.setVisibility(View.VISIBLE);
			tips_SFZ.setVisibility(View.VISIBLE);
		}

		// 赋值
		if (!TextUtils.isEmpty(info.getName())) {
			if (isCanUpdate) {
				et_person_name.setText(info.getName());
				driverDTOLog.setDriverName(info.getName());
			} else {
				if (!TextUtils.equals(info.getName(), et_person_name.getText().toString().trim())) {
					AlertDialogOneButton dialog = new AlertDialogOneButton(this);
					dialog.setTitle("提示");
					dialog.setMessage(getString(R.string.ids_name_not_equal));
					dialog.setButton("确定", new android.view.View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.show();
					return;
				}
			}
		}
		// The ID number follows the same overwrite-or-compare rule as the name.
		if (!TextUtils.isEmpty(info.getIdCardNo())) {
			if (isCanUpdate) {
				et_idcard.setText(info.getIdCardNo());
				driverDTOLog.setIdCardNo(info.getIdCardNo());
			} else {
				if (!TextUtils.equals(info.getIdCardNo(), et_idcard.getText().toString().trim())) {
					AlertDialogOneButton dialog = new AlertDialogOneButton(this);
					dialog.setTitle("提示");
					dialog.setMessage(getString(R.string.ids_not_equal));
					dialog.setButton("确定", new android.view.View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					dialog.show();
					return;
				}
			}
		}
		// Only the two exact labels map to codes 1 and 2. Any other recognised sex text changes
		// nothing.
		if (!TextUtils.isEmpty(info.getSex())) {
			if ("男".equals(info.getSex())) {
				setSex(1);
				driverDTOLog.setDriverGender(1);
			} else if ("女".equals(info.getSex())) {
				setSex(2);
				driverDTOLog.setDriverGender(2);
			}
		}
		// The suffix is added before both display and logging, so a recognised value v is shown
		// and logged as v followed by 族. setViewNullFrame is applied to the field after the text
		// is set.
		if (!TextUtils.isEmpty(info.getNation())) {
			et_dr_register_nation.setText(info.getNation() + "族");
			Logic_DrRegister.setViewNullFrame(et_dr_register_nation);
			driverDTOLog.setNation(info.getNation() + "族");
		}
		if (!TextUtils.isEmpty(info.getAddress())) {
			et_dr_register_home_address.setText(info.getAddress());
			Logic_DrRegister.setViewNullFrame(et_dr_register_home_address);
			driverDTOLog.setHomeAddress(info.getAddress());
		}
		// Recognised dates go into the fields as they come from OCR, unlike saved dates, which
		// pass through DateUtils.SwitchCreateTime2.
		if (!TextUtils.isEmpty(info.getValidDate())) {
			et_idcard_date.setText(info.getValidDate());
			driverDTOLog.setIdBeginDate(info.getValidDate());

		}
		// "长期" selects the long-term toggle, which writes "长期" into the end field. The log gets
		// "2099-12-31", the same value submmitInfo sends. Any other value selects "0", which
		// clears the field, and the date is written afterwards.
		if (!TextUtils.isEmpty(info.getInvalidDate())) {
			if (TextUtils.equals("长期", info.getInvalidDate())) {
				setIdCardIsLongTime("1");
				driverDTOLog.setIdEndDate("2099-12-31");
				driverDTOLog.setIdCardIsLongTime("1");
			} else {
				setIdCardIsLongTime("0");
				et_idcard_date_end.setText(info.getInvalidDate());
				driverDTOLog.setIdEndDate(info.getInvalidDate());
				driverDTOLog.setIdCardIsLongTime("0");
			}
		}

	}

	/**
	 * OCR result for the licence. A null result shows a toast only. Only the JSZZM side sets a
	 * success flag. The card number is compared with the ID number field and a mismatch only
	 * warns, then dates and authority are applied. The licence type is matched against the
	 * dropdown list only when it contains a known code.
	 */
	@Override
	public void showDriverLicenseInfoView(DriverLicenseInfo info, int side) {

		if (null == info) {
			ToastUtils.showShortToast("OCR未识别到驾驶证信息");
			return;
		}
		if (side == DriverRegisterPresenterImpl.JSZZM_OCR) {
			success_JSZZM_OCR = true;
			tv_JSZZM_Url.setText("识别成功");
			tv_JSZZM_Url.setTextColor(green);
		}
		LogUtil.log("==ganglian-myinfo==", "识别驾驶证信息回调：" + JSON.toJSON(info));

		if (!TextUtils.isEmpty(info.getLicenseType()) || !TextUtils.isEmpty(info.getDrivingLicenseIssuingAuthority())
				|| !TextUtils.isEmpty(info.getValidDate()) || !TextUtils.isEmpty(info.getInvalidDate())) {
			llt_JSZ_field.setVisibility(View.VISIBLE);
			tips_JSZ.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(info.getCardNo())) {
			driverLicenseNumber = info.getCardNo();
			// Unlike the identity checks, this mismatch does not return, so the remaining licence
			// values are still applied.
			if (!TextUtils.equals(info.getCardNo(), et_idcard.getText().toString().trim())) {
				AlertDialogOneButton dialog = new AlertDialogOneButton(this);
				dialog.setTitle("提示");
				dialog.setMessage(getString(R.string.driver_license_number_not_equal));
				dialog.setButton("确定", new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
		if (!TextUtils.isEmpty(info.getValidDate())) {
			et_driverlicense_date.setText(info.getValidDate());
			driverDTOLog.setDlBeginDate(info.getValidDate());
		}
		// Same long-term handling as the ID end date: the toggle call clears the field before a
		// real date is written.
		if (!TextUtils.isEmpty(info.getInvalidDate())) {
			if (TextUtils.equals("长期", info.getInvalidDate())) {
				setDlIsLongTime("1");
				driverDTOLog.setDlIsLongTime("1");
				driverDTOLog.setDlEndDate("2099-12-31");
			} else {
				setDlIsLongTime("0");
				et_driverlicense_date_end.setText(info.getInvalidDate());
				driverDTOLog.setDlIsLongTime("0");
				driverDTOLog.setDlEndDate(info.getInvalidDate());
			}
		}
		if (!TextUtils.isEmpty(info.getDrivingLicenseIssuingAuthority())) {
			et_driverlicense_government_unity.setText(info.getDrivingLicenseIssuingAuthority());
			driverDTOLog.setDrivingLicenseIssuingAuthority(info.getDrivingLicenseIssuingAuthority());
		}

		// If the recognised type contains none of the six codes, the type field is left untouched.
		// The dates and authority above are already applied.
		if (!isContainsA2A1B2B1C2C1(info)) {
			return;
		}

		// The loop does not stop at the first hit, so the last dropdown entry whose label is
		// contained in the recognised text wins. Example: text "C1D" with labels C1 then D selects
		// D. The dictionary value goes into driverLicenseGrade and the label into the field.
		for (int i = 0; i < licenseGradeList.size(); i++) {
			if (info.getLicenseType().contains(licenseGradeList.get(i).getValueLabel())) {
				driverLicenseGrade = licenseGradeList.get(i).getDicValue();
				et_card_level.setText(licenseGradeList.get(i).getValueLabel());
				driverDTOLog.setDriverLicenseType(licenseGradeList.get(i).getDicValue());
			}
		}
	}

	/**
	 * Called once the presenter accepts the submission. isCommit stays set because the screen
	 * finishes. The sticky LoginEvent stays with EventBus for subscribers that register later. The
	 * plain success event reaches only current subscribers.
	 */
	@Override
	public void registerDriverSuccess() {
		ToastUtils.showShortToast("提交成功！");
		track();
		// Saves the submitted name under a preferences key so other code can read it without
		// reloading the record.
		PrefsUtils.getInstance().setValue("com.brinevan.driver.name.save", et_person_name.getText().toString()); // 保存司机姓名
		finish();
		setResult(Activity.RESULT_OK);
		EventBus.getDefault().postSticky(new LoginEvent());
		EventBus.getDefault().post(new RegisterDriverInfoSuccessEvent());

	}

	/**
	 * Answer to checkDriverOperation. A true result changes nothing on screen. A false result
	 * locks the name and ID number fields, greys the phone field, and switches identity OCR to
	 * compare-only mode through the stored flag.
	 */
	@Override
	public void showCanUpdateDriverInfoView(boolean isCanUpdate) {
		this.isCanUpdate = isCanUpdate;
		if (isCanUpdate) {
			return;
		}
		et_person_name.setInputType(InputType.TYPE_NULL);
		et_person_name.setTextColor(getResources().getColor(R.color.grey_888888));
		et_phone_number.setTextColor(getResources().getColor(R.color.grey_888888));
		et_phone_number.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
		et_idcard.setInputType(InputType.TYPE_NULL);
		et_idcard.setTextColor(getResources().getColor(R.color.grey_888888));
	}

	/**
	 * OCR result for CYZGZ. A null result shows a toast only. Non-empty values always overwrite
	 * the CYZGZ fields, since there is no locked mode here, and each one is also recorded in
	 * driverDTOLog.
	 */
	@Override
	public void showQualificationCertificateView(QualificationCertificateInfo info, int side) {

		if (null == info) {
			ToastUtils.showShortToast("OCR未识别到从业资格证信息");
			return;
		}
		if (side == DriverRegisterPresenterImpl.CYZGZ_OCR) {
			success_CYZGZ_OCR = true;
			tv_CYZGZ_Url.setText("识别成功");
			tv_CYZGZ_Url.setTextColor(green);
		}
		LogUtil.log("==ganglian-myinfo==", "识别从业资格证信息回调：" + JSON.toJSON(info));

		if (!TextUtils.isEmpty(info.getName()) || !TextUtils.isEmpty(info.getCertificateNo()) || !TextUtils.isEmpty(info.getStartDateStr()) || !TextUtils.isEmpty(info.getEndDateStr())) {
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
	 * 选取照片回调
	 */
	private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {

		// Called by TakePhotoDialog with the name and URL of a chosen image. The dialog's photo
		// type picks the slot, so it must still be the type set by the last showTakePhotoDialog.
		// URL and name are stored at once; view updates and OCR requests run through
		// runOnUiThread.
		@Override
		public void resultImage(String photoName, String photoUrl) {
			switch (takePhotoDialog.getPhotoType()) {
			case SFZZM: // 身份证正面照
				SFZZM_Url = photoUrl;
				SFZZM_Name = photoName;

				runOnUiThread(() -> {
					Glide.with(DrRegisterActivity.this).load(SFZZM_Url).asBitmap()//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_person_card_one);
					// The camera icon is hidden and the re-upload label shown. The OCR request
					// then starts; its result arrives later in showIDCardCollectionView or onFail.
					iv_person_card_one_icon_camera.setVisibility(View.GONE);
					reupload_SFZZM.setVisibility(View.VISIBLE);
					// ocr识别身份证正面
					presenter.idCardFrontDistinguish(SFZZM_Url);
				});



				break;
			case SFZFM: // 身份证反面照
				SFZFM_Url = photoUrl;
				SFZFM_Name = photoName;

				runOnUiThread(() -> {
					Glide.with(DrRegisterActivity.this).load(SFZFM_Url).asBitmap()//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_person_card_another);
					iv_person_card_another_icon_camera.setVisibility(View.GONE);
					reupload_SFZFM.setVisibility(View.VISIBLE);
					// ocr识别身份证反面
					presenter.idCardBackDistinguish(SFZFM_Url);
				});


				break;
			case JSZZM: // 驾驶证正面照
				JSZZM_Url = photoUrl;
				JSZZM_Name = photoName;

				runOnUiThread(() -> {
					Glide.with(DrRegisterActivity.this).load(JSZZM_Url).asBitmap()//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_driver_card);
					iv_driver_card_icon_camera.setVisibility(View.GONE);
					reupload_JSZZM.setVisibility(View.VISIBLE);
					// ocr识别驾驶证正面
					presenter.drivingLicenseAIDC(JSZZM_Url);
				});

				break;
			// JSZFM has no OCR step, so the slot is marked uploaded straight away and no success
			// flag is involved.
			case JSZFM: // 驾驶证反面照
				JSZFM_Url = photoUrl;
				JSZFM_Name = photoName;

				runOnUiThread(() -> {
					Glide.with(DrRegisterActivity.this).load(JSZFM_Url).asBitmap()//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_driver_card_back);
					iv_driver_card_back_icon_camera.setVisibility(View.GONE);
					reupload_JSZFM.setVisibility(View.VISIBLE);
					tv_JSZFM_Url.setText("上传成功");
					tv_JSZFM_Url.setTextColor(green);
				});
				break;
			case CYZGZ: // 从业资格证
				CYZGZ_Url = photoUrl;
				CYZGZ_Name = photoName;

				runOnUiThread(() -> {
					Glide.with(DrRegisterActivity.this).load(CYZGZ_Url).asBitmap()//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_work_pic);
					iv_work_pic_icon_camera.setVisibility(View.GONE);
					reupload_CYZGZ.setVisibility(View.VISIBLE);
					// ocr识别从业资格证
					presenter.qualificationCertificate(CYZGZ_Url);
				});
				break;
			// CXKHJL has no OCR and is optional. Showing the close area lets the user remove it
			// again, which clears its URL.
			case CXKHJL:
				CXKHJL_Url = photoUrl;
				CXKHJL_Name = photoName;

				runOnUiThread(() -> {
					Glide.with(DrRegisterActivity.this).load(CXKHJL_Url)//
							.placeholder(R.drawable.icon_add_picture)//
							.error(R.drawable.icon_add_picture)//
							.into(iv_cxkhjl);
					mCXKHJL_CloseRlt.setVisibility(View.VISIBLE);
				});
				break;
			default:
				break;
			}
		}

		// A failed pick leaves the slot's previous URL and image in place.
		@Override
		public void onFail() {

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 将选好的图片上传到服务器
	 */
	private void upLoadPhoto() {
		// Uploads the signature file at signPic. On success, only the "QM" branch stores the
		// returned URL and name and shows the image on the UI thread. A failed upload keeps any
		// earlier signature.
		UploadHelper.uploadImage(UploadHelper.ImageType.DriverRegister, signPic, new UploadHelper.OnCallBack() {

			@Override
			public void onSuccess(String imgName, String imgUrl) {
				switch (type) {
				// 签名图片
				case "QM":
					QM_Url = imgUrl;
					QM_Name = imgName;

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Glide.with(DrRegisterActivity.this).load(QM_Url)//
									.placeholder(R.drawable.icon_add_picture)//
									.error(R.drawable.icon_add_picture)//
									.into(iv_person_sign);
							Logic_DrRegister.setViewGreyFrame(iv_person_sign);
						}
					});

					break;
				}
			}

			@Override
			public void onFail() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Repeated taps within the fast-click window are dropped, so one tap cannot open two
		// dialogs or submit twice.
		if (AppUtils.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		// 驾驶证
		case R.id.iv_driver_card: // 驾驶证正面
			showTakePhotoDialog(PhotoType.JSZZM);
			break;
		case R.id.iv_driver_card_back: // 驾驶证反面
			showTakePhotoDialog(PhotoType.JSZFM);
			break;
		// For each date field, dateTimeMode is set before the dialog appears. The first click
		// builds the dialog, and createDialog shows it itself. Later clicks only reshow it, and OK
		// writes to whichever mode is current.
		case R.id.et_driverlicense_date: // 驾驶证有效期开始
			dateTimeMode = 1;
			if (dateDialog == null) {
				dateDialog = createDialog(3);
			} else {
				dateDialog.show();
			}
			break;
		case R.id.et_driverlicense_date_end: // 驾驶证有效期结束
			dateTimeMode = 2;
			if (dateDialog == null) {
				dateDialog = createDialog(3);
			} else {
				dateDialog.show();
			}
			break;
		case R.id.et_driverlicense_year_check_date: // 驾驶证年审日期
			// createDialog's argument only selects the wheel layout. 7 is not one of its cases, so
			// a dialog first built from this field gets layout code 4. Because the dialog is built
			// once, the first date field clicked fixes the layout for all of them.
			dateTimeMode = 7;
			if (dateDialog == null) {
				dateDialog = createDialog(7);
			} else {
				dateDialog.show();
			}
			break;

		// 从业资格证
		case R.id.activity_dr_register__cyzgz__other_info__start_date: // 从业资格证-其他信息[开始日期]
			dateTimeMode = 5;
			if (dateDialog == null) {
				dateDialog = createDialog(3);
			} else {
				dateDialog.show();
			}
			break;
		case R.id.activity_dr_register__cyzgz__other_info__end_date: // 从业资格证-其他信息[结束日期]
			dateTimeMode = 6;
			if (dateDialog == null) {
				dateDialog = createDialog(3);
			} else {
				dateDialog.show();
			}
			break;
		// Removing CXKHJL clears its URL and name, so submmitInfo leaves out the code 12 photo
		// entry.
		case R.id.activity_dr_register__cxkhjl__close:
			// CXKHJL 照片删除
			CXKHJL_Url = null;
			CXKHJL_Name = null;
			iv_cxkhjl.setImageResource(R.drawable.icon_add_picture);
			mCXKHJL_CloseRlt.setVisibility(View.GONE);
			break;
		// 签名
		case R.id.tv_write_sign:
			// Request code 600 is what onActivityResult matches to read the signature path. The
			// image cache directory is passed as picPath.
			Intent intent = new Intent(this, SignMainActivity.class);
			String path = FileUtils.getImageCacheFile(DrRegisterActivity.this).getPath();// 创建照片的存储目录
			intent.putExtra("carNumber", "");
			intent.putExtra("picPath", path);
			startActivityForResult(intent, 600);
			break;
		case R.id.iv_person_sign:
			// The preview opens only when a signature URL exists; otherwise a toast tells the user
			// none was entered.
			if (TextUtils.isEmpty(QM_Url)) {
				ToastUtils.showShortToast("您还没有录入手写签名！");
				return;
			}
			Glide.with(this).load(QM_Url).placeholder(R.drawable.icon_sign_background).error(R.drawable.icon_sign_background).into(mImageView);
			dialog.show();
			break;
		case R.id.iv_work_pic: // 从业资格证照片
			showTakePhotoDialog(PhotoType.CYZGZ);
			break;
		case R.id.iv_person_card_one: // 身份证正面
			showTakePhotoDialog(PhotoType.SFZZM);
			break;
		case R.id.iv_person_card_another: // 身份证反面
			showTakePhotoDialog(PhotoType.SFZFM);
			break;
		case R.id.iv_left__llt: // 返回
			finish();
			setResult(Activity.RESULT_CANCELED);
			break;

		case R.id.rlayout_back:// 客服电话
			Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.service_tel)));
			intent_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent_call);
			break;

		case R.id.et_idcard_date: // 身份证有效日期起始
			dateTimeMode = 3;
			if (dateDialog == null) {
				dateDialog = createDialog(3);
			} else {
				dateDialog.show();
			}
			break;
		case R.id.et_idcard_date_end: // 身份证有效日期结束
			dateTimeMode = 4;
			if (dateDialog == null) {
				dateDialog = createDialog(3);
			} else {
				dateDialog.show();
			}
			break;
		case R.id.et_card_level:
			// selectType is set before the popup opens, so the shared click listener knows which
			// list the clicked position refers to.
			selectType = DropDownDialogSelectType.CARD_LEVEL;
			showWindow(et_card_level, licenseGradeList);
			break;
		case R.id.activity_dr_register__et_political_outlook: // 政治面貌
			selectType = DropDownDialogSelectType.POLITICAL_OUTLOOK;
			showWindow(mPoliticalOutlookET, politicalOutlookList);
			break;
		/**
		 * 责任司机
		 */
		case R.id.activity_dr_register__man: // 男
			setSex(1);
			break;
		case R.id.activity_dr_register__woman: // 女
			setSex(2);
			break;
		case R.id.et_dr_register_sex: // 性别的下拉
			selectType = DropDownDialogSelectType.DRIVER_SEX;
			showWindow(et_dr_register_sex, driverSexList);
			break;
		case R.id.et_dr_register_nation: // 民族的下拉
			selectType = DropDownDialogSelectType.DRIVER_NATION;
			showWindow(et_dr_register_nation, driverNationList);
			break;
		// The toggles store "1" or "0" and switch the matching end-date field between "长期" and an
		// empty, clickable date field.
		case R.id.activity_dr_register__longterm_SFZ: // 身份证长期有效
			setIdCardIsLongTime("1");
			break;
		case R.id.activity_dr_register__longterm_SFZ_no: // 身份证非长期有效
			setIdCardIsLongTime("0");
			break;
		case R.id.activity_dr_register__longterm_JSZ: // 驾驶证长期有效
			setDlIsLongTime("1");
			break;
		case R.id.activity_dr_register__longterm_JSZ_no: // 驾驶证非长期有效
			setDlIsLongTime("0");
			break;
		case R.id.btn_sure: // 提交
			checkAndSubmit();
			break;
		case R.id.iv_cxkhjl: // CXKHJL 照片上传
			showTakePhotoDialog(PhotoType.CXKHJL);
			break;
		default:
			break;
		}
	}



	/**
	 * 验证全部信息 验证完成提交
	 */


	private void checkAndSubmit() {
		// Validates in a fixed order and stops at the first failure with a toast, a red label and,
		// for photos, a scroll to the slot. The order is: revealed groups, SFZ photo URLs, basic
		// fields, ID validity, licence photos and fields, expiry dates against now, CYZGZ photo
		// and fields, CYZGZ expiry, and finally the OCR gate. Resetting label colours first leaves
		// only the latest failure red.
		setFieldNameTextColor();
		// 身份证正面
		if (llt__SFZZM_field.getVisibility() == View.GONE) {
			// A hidden group means no data has arrived for it yet, from OCR, from the saved
			// record, or from OCR_MAX failures. This is checked before the URLs themselves.
			ToastUtils.showShortToast("请上传清晰身份证人像面");
			scroll(mSFZZMRlt);
			setTextViewRedTextColor(tv_SFZZM_Url);
			return;
		}
		// 身份证反面
		if (llt__SFZFM_field.getVisibility() == View.GONE) {
			ToastUtils.showShortToast("请上传清晰身份证国徽面");
			scroll(mSFZFMRlt);
			setTextViewRedTextColor(tv_SFZFM_Url);
			return;
		}
		// 驾驶证
		if (llt_JSZ_field.getVisibility() == View.GONE) {
			ToastUtils.showShortToast("请上传清晰驾驶证正页");
			scroll(mJSZZMRlt);
			setTextViewRedTextColor(tv_JSZZM_Url);
			return;
		}
		// 从业资格证
		if (llt_CYZGZ_field.getVisibility() == View.GONE) {
			ToastUtils.showShortToast("请上传清晰从业资格证");
			scroll(mCYZGZRlt);
			setTextViewRedTextColor(tv_CYZGZ_Url);
			return;
		}

		/**
		 * 身份证照片
		 */
		if (TextUtils.isEmpty(SFZZM_Url)) {
			// These URL checks catch a group revealed by the saved record or by OCR while the
			// slot's URL is still empty.
			ToastUtils.showShortToast("请上传身份证人像面");
			scroll(mSFZZMRlt);
			setTextViewRedTextColor(tv_SFZZM_Url);
			return;
		} else if (TextUtils.isEmpty(SFZFM_Url)) {
			ToastUtils.showShortToast("请上传身份证国徽面");
			scroll(mSFZFMRlt);
			setTextViewRedTextColor(tv_SFZFM_Url);
			return;
		}

		/**
		 * 基础信息
		 */
		if (TextUtils.isEmpty(et_person_name.getText().toString().trim())) {
			// Name and ID number are trimmed. Sex, nation and address are only checked for
			// emptiness as displayed.
			ToastUtils.showShortToast("请输入司机姓名!");
			setTextViewRedTextColor(tv_driverName);
			return;
		} else if (TextUtils.isEmpty(et_dr_register_sex.getText().toString())) {
			ToastUtils.showShortToast("请选择性别");
			setTextViewRedTextColor(tv_driverGender);
			return;
		} else if (TextUtils.isEmpty(et_dr_register_nation.getText().toString())) {
			ToastUtils.showShortToast("请选择民族");
			setTextViewRedTextColor(tv_nation);
			return;
		} else if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入身份证号!");
			setTextViewRedTextColor(tv_idCardNo);
			return;
		} else if (et_idcard.getText().toString().trim().length() != 18) {
			ToastUtils.showShortToast("请输入正确的身份证号");
			setTextViewRedTextColor(tv_idCardNo);
			return;
		} else if (TextUtils.isEmpty(et_dr_register_home_address.getText().toString())) {
			ToastUtils.showShortToast("请输入家庭住址");
			setTextViewRedTextColor(tv_homeAddress);
			return;
		}


		/**
		 * 身份证信息
		 */
		if (TextUtils.isEmpty(isLongterm_SFZ)) {
			// The toggle must be chosen even when an end date is shown, because a record without a
			// stored flag leaves isLongterm_SFZ null.
			ToastUtils.showShortToast("请选择身份证是否长期有效");
			setTextViewRedTextColor(tv_idCardIsLongTime);
			return;
		} else if (TextUtils.isEmpty(et_idcard_date.getText().toString())) {
			ToastUtils.showShortToast("请选择身份证有效期开始日期");
			setTextViewRedTextColor(tv_idBeginDate);
			return;
		}
		// "长期" counts as a filled end date here, and the expiry check below skips it.
		String idCardEndDate = et_idcard_date_end.getText().toString(); // 身份证有效期结束
		if (TextUtils.isEmpty(idCardEndDate)) {
			ToastUtils.showShortToast("请选择身份证有效期结束日期");
			setTextViewRedTextColor(tv_idEndDate);
			return;
		}

		/**
		 * 驾驶证照片
		 */
		if (TextUtils.isEmpty(JSZZM_Url)) {
			// JSZFM is required here too, even though it never goes through OCR.
			ToastUtils.showShortToast("请上传驾驶证正页");
			scroll(mJSZZMRlt);
			setTextViewRedTextColor(tv_JSZZM_Url);
			return;
		} else if (TextUtils.isEmpty(JSZFM_Url)) {
			ToastUtils.showShortToast("请上传驾驶证副页");
			scroll(mJSZFMRlt);
			setTextViewRedTextColor(tv_JSZFM_Url);
			return;
		}

		/**
		 * 驾驶证信息
		 */
		if ("".equals(et_card_level.getText().toString())) {
			// The label is checked, not driverLicenseGrade. A label set by OCR or the dropdown
			// comes with a value; a label restored from the record comes with the saved value.
			ToastUtils.showShortToast("请选择准驾车型");
			setTextViewRedTextColor(tv_driverLicenseType);
			return;
		} else if (TextUtils.isEmpty(et_driverlicense_government_unity.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入驾驶证发证机关");
			setTextViewRedTextColor(tv_drivingLicenseIssuingAuthority);
			return;
		} else if (TextUtils.isEmpty(isLongterm_JSZ)) {
			ToastUtils.showShortToast("请选择驾驶证是否长期有效");
			setTextViewRedTextColor(tv_dlIsLongTime);
			return;
		} else if ("".equals(et_driverlicense_date.getText().toString())) {
			ToastUtils.showShortToast("请选择驾驶证有效期开始日期");
			setTextViewRedTextColor(tv_dlBeginDate);
			return;
		}
		String driverLicenseEndDate = et_driverlicense_date_end.getText().toString();// 驾驶证有效期结束
		if ("".equals(driverLicenseEndDate)) {
			ToastUtils.showShortToast("请选择驾驶证有效期结束日期");
			setTextViewRedTextColor(tv_dlEndDate);
			return;
		}

		// An end date that parses to a moment before now blocks submission. "长期" skips the check.
		// Parsing uses DATE_TO_STRING_DETAIAL_PATTERN_2, so the text must match it, and both date
		// pickers and OCR write the field text directly.
		Calendar nowCalendar = Calendar.getInstance();
		if (!"长期".equals(idCardEndDate)) {
			Calendar sfzCalendar = Calendar.getInstance();
			sfzCalendar.setTime(DateUtils.strToDate(idCardEndDate, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
			if (sfzCalendar.getTime().getTime() < nowCalendar.getTime().getTime()) {
				ToastUtils.showShortToast("请检查身份证件是否在有效期内，并修改身份证有效期");
				return;
			}
		}
		if (!"长期".equals(driverLicenseEndDate)) {
			Calendar sfzCalendar = Calendar.getInstance();
			sfzCalendar.setTime(DateUtils.strToDate(driverLicenseEndDate, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
			if (sfzCalendar.getTime().getTime() < nowCalendar.getTime().getTime()) {
				ToastUtils.showShortToast("请检查驾驶证件是否在有效期内，并修改驾驶证有效期");
				return;
			}
		}

		/**
		 * 从业资格证
		 */
		if (TextUtils.isEmpty(CYZGZ_Url)) {
			// Once CYZGZ_Url passes this first check, the !isEmpty(CYZGZ_Url) parts of the later
			// conditions are always true, so only the field checks decide them.
			ToastUtils.showShortToast("请上传从业资格证");
			scroll(mCYZGZRlt);
			setTextViewRedTextColor(tv_CYZGZ_Url);
			return;
		} else if (TextUtils.isEmpty(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入从业资格证姓名");
			setTextViewRedTextColor(tv_qualCertName);
			return;
		} else if (!TextUtils.isEmpty(CYZGZ_Url) //
				&& TextUtils.isEmpty(mCYZGZ_OtherInfoCertNoET.getText().toString().trim())) {
			ToastUtils.showShortToast("请输入从业资格证号");
			setTextViewRedTextColor(tv_qualCertNo);
			return;
		} else if (!TextUtils.isEmpty(CYZGZ_Url) //
				&& TextUtils.isEmpty(mCYZGZ_OtherInfoStartDateET.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择从业资格证有效期开始日期");
			setTextViewRedTextColor(tv_qcBeginDate);
			return;
		} else if (!TextUtils.isEmpty(CYZGZ_Url) //
				&& TextUtils.isEmpty(mCYZGZ_OtherInfoEndDateET.getText().toString().trim())) {
			ToastUtils.showShortToast("请选择从业资格证有效期结束日期");
			setTextViewRedTextColor(tv_qcEndDate);
			return;
		}
		// CYZGZ has no long-term option, so its end date is always parsed and compared with now.
		Calendar sfzCalendar = Calendar.getInstance();
		sfzCalendar.setTime(DateUtils.strToDate(mCYZGZ_OtherInfoEndDateET.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
		if (sfzCalendar.getTime().getTime() < nowCalendar.getTime().getTime()) {
			ToastUtils.showShortToast("请检查从业资格证件是否在有效期内，并修改从业资格证有效期");
			return;
		}
		// The OCR gate comes last: a slot passes once recognition succeeded or failed OCR_MAX
		// times. Example: success false and two failures gives 2 < 3, so submission stops and the
		// slot label turns red; after a third failure it passes.
		if (!success_SFZZM_OCR && num_SFZZM_OCR < OCR_MAX) {
			tv_SFZZM_Url.setText("请上传清晰身份证人像面");
			tv_SFZZM_Url.setTextColor(red);
			ToastUtils.showShortToast("请上传清晰身份证人像面");
			return;
		}
		if (!success_SFZFM_OCR&& num_SFZFM_OCR < OCR_MAX) {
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
		// The trimmed name is passed separately; every other value is read from the views inside
		// submmitInfo.
		submmitInfo(et_person_name.getText().toString().trim());
	}

	/**
	 * Builds and sends the request. isCommit blocks a second send while one is pending, and req is
	 * reused or created. Form values are copied in, with "长期" end dates turned into "2099-12-31".
	 * Optional fields are copied only when non-empty, so values loaded from the record survive. A
	 * fresh photo list and the OCR log are attached before the presenter call.
	 */
	private void submmitInfo(String driverName) {
		if (isCommit) {
			ToastUtils.showShortToast("请勿重复提交");
			return;
		}

		if (null == req) {
			req = new DriverInfo();
		}
		// 左侧第一列
		req.setDriverName(driverName);
		// A null driverGender keeps whatever gender req already had. For a new record that means
		// no gender is sent.
		if (driverGender != null) {
			req.setDriverGender(driverGender);
		}
		req.setNation(et_dr_register_nation.getText().toString());// 民族
		req.setIdCardNo(et_idcard.getText().toString().trim());// 身份证号
		req.setHomeAddress(et_dr_register_home_address.getText().toString());// 家庭住址
		if (isLongterm_SFZ != null) {
			req.setIdCardIsLongTime(isLongterm_SFZ);// 身份证是否长期有效
		}
		req.setIdBeginDate(et_idcard_date.getText().toString());// 身份证起始日期
		String driverIdCardEndDate = et_idcard_date_end.getText().toString();
		// "长期" is shown to the user but never sent. The fixed end date "2099-12-31" replaces it,
		// the same value the OCR log uses.
		if ("长期".equals(driverIdCardEndDate)) {
			driverIdCardEndDate = "2099-12-31";
		}
		req.setIdEndDate(driverIdCardEndDate);// 身份证结束日期

		// 准驾车型
		req.setDriverLicenseType(driverLicenseGrade);
		// 驾驶证发证机关
		req.setDrivingLicenseIssuingAuthority(et_driverlicense_government_unity.getText().toString().trim());
		// 是否长期有效
		if (isLongterm_JSZ != null) {
			// Same rule as the ID flag: a null toggle leaves req's stored flag as it was.
			req.setDlIsLongTime(isLongterm_JSZ);// 驾驶证是否长期有效
		}

		req.setDlBeginDate(et_driverlicense_date.getText().toString());// 驾驶证起始日期

		String driverLicenseEndDate = et_driverlicense_date_end.getText().toString();
		if ("长期".equals(driverLicenseEndDate)) {
			driverLicenseEndDate = "2099-12-31";
		}
		req.setDlEndDate(driverLicenseEndDate);// 驾驶证结束日期

		// 从业资格证信息
		if (!TextUtils.isEmpty(mCYZGZ_OtherInfoPersonNameTV.getText().toString().trim())) {
			// Empty CYZGZ fields leave the loaded values in req instead of clearing them.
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

		// Every submission from this screen sends business type 2.
		req.setBizType(2);

		// 图片组装
		List<UploadImageInfo> driverPhotoDTOList = new ArrayList<UploadImageInfo>();
		// The list is rebuilt on each call, so a CXKHJL photo removed with its close button drops
		// out. Entries are added in code order 1, 2, 3, 4, 5, 12, 7, and slots with empty URLs are
		// skipped.
		if (!TextUtils.isEmpty(SFZZM_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(1);
			uploadImageInfo.setPhotoName(SFZZM_Name);
			uploadImageInfo.setPhotoUrl(SFZZM_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		if (!TextUtils.isEmpty(SFZFM_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(2);
			uploadImageInfo.setPhotoName(SFZFM_Name);
			uploadImageInfo.setPhotoUrl(SFZFM_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		if (!TextUtils.isEmpty(JSZZM_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(3);
			uploadImageInfo.setPhotoName(JSZZM_Name);
			uploadImageInfo.setPhotoUrl(JSZZM_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		if (!TextUtils.isEmpty(JSZFM_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(4);
			uploadImageInfo.setPhotoName(JSZFM_Name);
			uploadImageInfo.setPhotoUrl(JSZFM_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		if (!TextUtils.isEmpty(CYZGZ_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(5);
			uploadImageInfo.setPhotoName(CYZGZ_Name);
			uploadImageInfo.setPhotoUrl(CYZGZ_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		if (!TextUtils.isEmpty(CXKHJL_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(12);
			uploadImageInfo.setPhotoName(CXKHJL_Name);
			uploadImageInfo.setPhotoUrl(CXKHJL_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		if (!TextUtils.isEmpty(QM_Url)) {
			UploadImageInfo uploadImageInfo = new UploadImageInfo();
			uploadImageInfo.setPhotoType(7);
			uploadImageInfo.setPhotoName(QM_Name);
			uploadImageInfo.setPhotoUrl(QM_Url);
			driverPhotoDTOList.add(uploadImageInfo);
		}
		// The phone number is sent as displayed; the user cannot edit it on this screen.
		req.setDriverMobile(et_phone_number.getText().toString());
		if (!TextUtils.isEmpty(et_driverlicense_year_check_date.getText().toString().trim())) {
			req.setLicenseAnnualReviewDate(et_driverlicense_year_check_date.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(et_driverlicense_government_unity.getText().toString().trim())) {
			req.setDrivingLicenseIssuingAuthority(et_driverlicense_government_unity.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(et_cyzgz_type.getText().toString().trim())) {
			req.setQualCertType(et_cyzgz_type.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(et_cyzgz_government_unity.getText().toString().trim())) {
			req.setQualCertAuthority(et_cyzgz_government_unity.getText().toString().trim());
		}

		if (!TextUtils.isEmpty(mPoliticalOutlookET.getText().toString().trim())) {
			req.setPoliticalOutLook(mPoliticalOutlookET.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(mOrganizationET.getText().toString().trim())) {
			req.setOrganization(mOrganizationET.getText().toString().trim());
		}

		req.setDriverPhotoDTOList(driverPhotoDTOList);

		// The log holds only values that OCR wrote, even if the user later edited those fields.
		req.setDriverDTOLog(driverDTOLog);

		// The flag is set just before the call and cleared only by the SIGN_IN case of onFail.
		// Success finishes the screen.
		isCommit = true;
		presenter.registDriver(req);
	}

	private void showTakePhotoDialog(PhotoType photoType) {
		takePhotoDialog.show(photoType);
	}

	/**
	 * Builds, shows and returns the shared date dialog. Selectable dates run from 1 January 1950
	 * to the same day and time in 2050. The mode maps 1, 2, 3, 4 to layout codes 0, 1, 2, 3 and
	 * any other mode to 4. The OK callback writes a yyyy-MM-dd string into the field chosen by
	 * dateTimeMode when OK is pressed.
	 */
	private DateTimeWheelDialog createDialog(int mode) {
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.set(Calendar.YEAR, 1950);
		calendarStart.set(Calendar.MONTH, 0);
		calendarStart.set(Calendar.DAY_OF_MONTH, 1);
		calendarStart.set(Calendar.HOUR_OF_DAY, 0);
		calendarStart.set(Calendar.MINUTE, 0);
		Date minDate = calendarStart.getTime();

		// Only the year changes here, so the upper bound keeps today's month, day and time of day.
		Calendar calendarEnd = Calendar.getInstance();
		calendarEnd.set(Calendar.YEAR, 2050);
		Date maxDate = calendarEnd.getTime();

		DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(this);
		// The dialog is shown before it is configured. onClick depends on that, because on first
		// use it does not call show itself.
		dateTimeWheelDialog.show();

		dateTimeWheelDialog.setTitle("选择时间");
		// 将传入的模式换算为滚轮显示配置
		int dmode = 4;
		switch (mode) {
		case 1:
			dmode = 0;
			break;
		case 2:
			dmode = 1;
			break;
		case 3:
			dmode = 2;
			break;
		case 4:
			dmode = 3;
			break;
		}
		dateTimeWheelDialog.configShowUI(dmode);

		dateTimeWheelDialog.setCancelButton("取消", null);
		dateTimeWheelDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
		dateTimeWheelDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));

		dateTimeWheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

			@Override
			public boolean callBack(View btn, Date dtime) {
				// The mode is read when OK is pressed, not when the dialog was built, so reshowing
				// the one dialog for another field writes to that field.
				switch (dateTimeMode) {
				case 1: // 驾驶证有效期开始
					et_driverlicense_date.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				case 2: // 驾驶证有效期结束
					et_driverlicense_date_end.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				case 3: // 身份证有效期起始
					et_idcard_date.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				case 4: // 身份证有效期结束
					et_idcard_date_end.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				case 5: // 从业资格证[开始日期]
					mCYZGZ_OtherInfoStartDateET.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				case 6: // 从业资格证[结束日期]
					mCYZGZ_OtherInfoEndDateET.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				case 7: // 驾驶证年审日期
					et_driverlicense_year_check_date.setText(DateUtils.DateToStringYYYY_MM_DD(dtime));
					break;
				}

				return false;
			}
		});

		dateTimeWheelDialog.setDateArea(minDate, maxDate, true);
		// The wheels start on today. Later reshows reuse the same dialog object.
		dateTimeWheelDialog.updateSelectedDate(new Date());

		return dateTimeWheelDialog;
	}


	/**
	 * Shows a dropdown under the given view. On the first call it builds the popup and a single
	 * click listener that branches on selectType. Each call puts the given list into the adapter
	 * and then toggles the popup, closing it if open, otherwise opening it under the view.
	 */
	private void showWindow(View view, List<DicValueInfo> list) {
		if (statusPopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popView = inflater.inflate(R.layout.list_level_list, null);
			RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.lv_car_list);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(mAdapter);

			statusPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// The listener reads the clicked position from the list that matches selectType.
			// Callers must therefore pass that same list to showWindow.
			mAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseAdapter adapter, View view, int position) {
					// 准驾车型
					if (TextUtils.equals(selectType, DropDownDialogSelectType.CARD_LEVEL)) {
						// The label goes into the field and the dictionary value into
						// driverLicenseGrade, which is what submmitInfo sends.
						et_card_level.setText(licenseGradeList.get(position).getValueLabel()); //准驾车型
						driverLicenseGrade = licenseGradeList.get(position).getDicValue();
						statusPopup.dismiss();
					} else if (TextUtils.equals(selectType, DropDownDialogSelectType.POLITICAL_OUTLOOK)) {
						mPoliticalOutlookET.setText(politicalOutlookList.get(position).getValueLabel()); //政治面貌
						// Choosing "群众" fills the organisation with "无" and disables it. Any other
						// choice re-enables the field but keeps its current text.
						if ("群众".equals(politicalOutlookList.get(position).getValueLabel())) {
							mOrganizationET.setText("无");
							mOrganizationET.setEnabled(false);
						} else {
							mOrganizationET.setEnabled(true);
						}
						statusPopup.dismiss();
					} else if (TextUtils.equals(selectType, DropDownDialogSelectType.DRIVER_SEX)) {
						et_dr_register_sex.setText(driverSexList.get(position).getValueLabel());
						// Parses "1" or "2" from the local sex list into driverGender.
						driverGender = Integer.parseInt(driverSexList.get(position).getDicValue());
						statusPopup.dismiss();
					} else if (TextUtils.equals(selectType, DropDownDialogSelectType.DRIVER_NATION)) {
						et_dr_register_nation.setText(driverNationList.get(position).getValueLabel());
						statusPopup.dismiss();
					}
				}
			});
		}

		// The data is swapped even when this call only closes the popup.
		mAdapter.setNewData(list);

		if (statusPopup.isShowing()) {
			statusPopup.dismiss();
		} else {
			// Focusable and outside-touchable with a background, so a tap outside or the back key
			// can close the popup.
			statusPopup.setFocusable(true);
			statusPopup.setOutsideTouchable(true);
			statusPopup.setBackgroundDrawable(new BitmapDrawable());
			statusPopup.showAsDropDown(view);
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		setResult(Activity.RESULT_CANCELED);
	}

	/**
	 * Failure callback from the presenter; type says which request failed. An OCR failure clears
	 * the slot's success flag and raises its counter: below OCR_MAX the label turns red and the
	 * view scrolls to the slot, at OCR_MAX the slot is shown as uploaded and its field group is
	 * revealed for manual entry. A SIGN_IN failure re-enables submission and marks the fields
	 * named by failStatus.
	 */
	@Override
	public void onFail(int failStatus, String msg, int type) {
		ToastUtils.showShortToast(msg);
		switch (type) {
		case DriverRegisterPresenterImpl.SFZZM_OCR: // 身份证人像面OCR
			success_SFZZM_OCR = false;
			num_SFZZM_OCR++;
			// Example: the first and second failures give counts 1 and 2, shown as red prompts.
			// The third gives 3 >= 3, so the label turns green and the fields open. This also
			// clears the group check in checkAndSubmit.
			if (num_SFZZM_OCR >= OCR_MAX) {
				tv_SFZZM_Url.setText("上传成功");
				tv_SFZZM_Url.setTextColor(green);
				llt__SFZZM_field.setVisibility(View.VISIBLE);
				tips_SFZ.setVisibility(View.VISIBLE);
			} else {
				tv_SFZZM_Url.setText("请上传清晰身份证人像面");
				tv_SFZZM_Url.setTextColor(red);
				// 引导向上滚动
				scroll(mSFZZMRlt);
			}
			break;
		case DriverRegisterPresenterImpl.SFZFM_OCR: // 身份证国徽面OCR
			success_SFZFM_OCR = false;
			num_SFZFM_OCR++;
			if (num_SFZFM_OCR >= OCR_MAX) {
				tv_SFZFM_Url.setText("上传成功");
				tv_SFZFM_Url.setTextColor(green);
				llt__SFZFM_field.setVisibility(View.VISIBLE);
				tips_SFZ.setVisibility(View.VISIBLE);
			} else {
				tv_SFZFM_Url.setText("请上传清晰身份证国徽面");
				tv_SFZFM_Url.setTextColor(red);
				// 引导向上滚动
				scroll(mSFZFMRlt);
			}
			break;
		case DriverRegisterPresenterImpl.JSZZM_OCR: // 驾驶证正页OCR
			success_JSZZM_OCR = false;
			num_JSZZM_OCR++;
			if (num_JSZZM_OCR >= OCR_MAX) {
				tv_JSZZM_Url.setText("上传成功");
				tv_JSZZM_Url.setTextColor(green);
				llt_JSZ_field.setVisibility(View.VISIBLE);
				tips_JSZ.setVisibility(View.VISIBLE);
			} else {
				tv_JSZZM_Url.setText("请上传清晰驾驶证正页");
				tv_JSZZM_Url.setTextColor(red);
				// 引导向上滚动
				scroll(mJSZZMRlt);
			}
			break;
		case DriverRegisterPresenterImpl.CYZGZ_OCR: // 从业资格证OCR
			success_CYZGZ_OCR = false;
			num_CYZGZ_OCR++;
			if (num_CYZGZ_OCR >= OCR_MAX) {
				tv_CYZGZ_Url.setText("上传成功");
				tv_CYZGZ_Url.setTextColor(green);
				llt_CYZGZ_field.setVisibility(View.VISIBLE);
				tips_CYZGZ.setVisibility(View.VISIBLE);
			} else {
				tv_CYZGZ_Url.setText("请上传清晰从业资格证");
				tv_CYZGZ_Url.setTextColor(red);
				// 引导向上滚动
				scroll(mCYZGZRlt);
			}
			break;
		case DriverRegisterPresenterImpl.SIGN_IN: // 提交资料
			// Clearing isCommit lets the user correct the marked fields and submit again.
			isCommit = false;
			switch (failStatus) {
			case ErrorCodes.DriverCheckErrorCode.DRIVER_NAME_ERROR_CODE: // 司机姓名
				setTextViewRedTextColor(tv_driverName);
				setTextViewRedTextColor(et_person_name);
				// 引导上滚
				scroll(tv_driverName);
				break;
			case ErrorCodes.DriverCheckErrorCode.DRIVER_ID_CARD_NO_ERROR_CODE: // 身份证号
				setTextViewRedTextColor(tv_idCardNo);
				setTextViewRedTextColor(et_idcard);
				// 引导上滚
				scroll(tv_idCardNo);
				break;
			case ErrorCodes.DriverCheckErrorCode.DRIVER_ID_DATE_VALIDITY_ERROR_CODE: // 身份证有效期
				setTextViewRedTextColor(tv_idBeginDate);
				setTextViewRedTextColor(et_idcard_date);
				setTextViewRedTextColor(tv_idEndDate);
				setTextViewRedTextColor(et_idcard_date_end);
				// 引导上滚
				scroll(tv_idBeginDate);
				break;
			case ErrorCodes.DriverCheckErrorCode.DRIVER_DL_DATE_VALIDITY_ERROR_CODE: // 驾驶证有效期
				setTextViewRedTextColor(tv_dlBeginDate);
				setTextViewRedTextColor(et_driverlicense_date);
				setTextViewRedTextColor(tv_dlEndDate);
				setTextViewRedTextColor(et_driverlicense_date_end);
				// 引导上滚
				scroll(tv_dlBeginDate);
				break;
			case ErrorCodes.DriverCheckErrorCode.DRIVER_QUAL_CERT_NAME_ERROR_CODE: // 从业资格证姓名
				setTextViewRedTextColor(tv_qualCertName);
				setTextViewRedTextColor(mCYZGZ_OtherInfoPersonNameTV);
				// 引导上滚
				scroll(tv_qualCertName);
				break;
			case ErrorCodes.DriverCheckErrorCode.DRIVER_QUAL_CERT_NO_ERROR_CODE: // 从业资格证号
				setTextViewRedTextColor(tv_qualCertNo);
				setTextViewRedTextColor(mCYZGZ_OtherInfoCertNoET);
				// 引导上滚
				scroll(tv_qualCertNo);
				break;
			case ErrorCodes.DriverCheckErrorCode.DRIVER_QC_DATE_VALIDITY_ERROR_CODE: // 从业资格证有效期
				setTextViewRedTextColor(tv_qcBeginDate);
				setTextViewRedTextColor(mCYZGZ_OtherInfoStartDateET);
				setTextViewRedTextColor(tv_qcEndDate);
				setTextViewRedTextColor(mCYZGZ_OtherInfoEndDateET);
				// 引导上滚
				scroll(tv_qcBeginDate);
				break;
			// A server error on the SFZ photo scrolls to the SFZZM slot without changing any label
			// colour.
			case ErrorCodes.DriverCheckErrorCode.DRIVER_ID_CARD_INFO_ERROR_CODE: // 身份证照片
				// 引导上滚
				scroll(mSFZZMRlt);
				break;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Shows the progress dialog the presenter asks for. customDialog is not declared in this
	 * class.
	 */
	@Override
	public void showProgressDialog(String content) {
		customDialog.setText(content);
		customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// takePhotoDialog sees every result first, including request code 600. After it, only the
		// signature request is handled here.
		if (takePhotoDialog != null) {
			takePhotoDialog.onActivityResult(requestCode, resultCode, data);
		}
		// A cancelled result is ignored. For 600 with data, the signature path is stored, type is
		// set to "QM" and the upload starts.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// 签名
			case 600:
				if (data != null) {
					signPic = data.getStringExtra("signpic");
					type = "QM";
					upLoadPhoto();
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 加载准驾车型
	private void loadDriverLicenseType() {
		// Shows the label for req's saved licence value by searching the full type list. It
		// returns early until req exists, and with no match the field is left as it was. Example:
		// a saved value equal to an entry's dictionary value shows that entry's label, even when
		// the entry is hidden from the dropdown.
		if (tempLicenseGradeList == null) {
			return;
		}
		if (req == null) {
			return;
		}
		for (int i = 0; i < tempLicenseGradeList.size(); i++) {
			if (TextUtils.equals(req.getDriverLicenseType(), tempLicenseGradeList.get(i).getDicValue())) {
				et_card_level.setText(tempLicenseGradeList.get(i).getValueLabel());
			}
		}
	}

	/**
	 * Plain substring test against six codes, returning on the first hit. Example: "C1E" is true
	 * through C1, while "D" alone is false.
	 */
	private boolean isContainsA2A1B2B1C2C1(DriverLicenseInfo info) {
		String[] items = { "A2", "A1", "B2", "B1", "C2", "C1" };
		for (int i = 0; i < items.length; i++) {
			if (info.getLicenseType().contains(items[i])) {
				return true;
			}
		}
		return false;
	}


	// 设置输入框为可编辑
	private void setCanEdit(EditText et) {
		et.setInputType(InputType.TYPE_CLASS_TEXT);
		et.setTextColor(getResources().getColor(R.color.black_dan));
		et.setBackgroundResource(R.drawable.bg_login_input);
	}

	// 拷贝驾驶证类型显示
	private void copyDriverLicenseTypeShow(List<DicValueInfo> list1, List<DicValueInfo> list2) {
		// Clears list1 and copies, in order, the entries of list2 whose display flag equals "1".
		// Entries with a null or other flag are left out.
		list1.clear();
		for (int i = 0; i < list2.size(); i++) {
			if (TextUtils.equals(list2.get(i).getDisplayFlag(), "1")) {
				list1.add(list2.get(i));
			}
		}
	}

	/**
	 * Shows a red outline while the field is empty and restores the normal background once it has
	 * text. Only setMustBeTipsView attaches it.
	 */
	private TextWatcher mPoliticalOutlookTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// 无值显示红框，有值恢复默认背景
			if (TextUtils.isEmpty(s.toString())) {
				mPoliticalOutlookET.setBackgroundResource(R.drawable.shape_frame_red_bg_white_r_3);
			} else {
				mPoliticalOutlookET.setBackgroundResource(R.drawable.bg_login_input);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	private TextWatcher mOrganizationTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// 无值显示红框，有值恢复默认背景
			if (TextUtils.isEmpty(s.toString())) {
				mOrganizationET.setBackgroundResource(R.drawable.shape_frame_red_bg_white_r_3);
			} else {
				mOrganizationET.setBackgroundResource(R.drawable.bg_login_input);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * Outlines each requested field in red and attaches its watcher, so the outline clears once
	 * text is entered. Unknown codes are skipped, and a repeated code attaches the same watcher
	 * again.
	 */
	private void setMustBeTipsView(List<Integer> mustBeTips) {
		for (int i = 0; i < mustBeTips.size(); i++) {
			switch (mustBeTips.get(i)) {
				case DriverInfoMustBeTip.PoliticalOutlook:
					mPoliticalOutlookET.setBackgroundResource(R.drawable.shape_frame_red_bg_white_r_3);
					mPoliticalOutlookET.addTextChangedListener(mPoliticalOutlookTextWatcher);
					break;
				case DriverInfoMustBeTip.Organization:
					mOrganizationET.setBackgroundResource(R.drawable.shape_frame_red_bg_white_r_3);
					mOrganizationET.addTextChangedListener(mOrganizationTextWatcher);
					break;
			}
		}
	}

	/**
	 * @param sex 性别json值
	 */
	private void setSex(Integer sex) {
		// Stores the code, highlights the matching button and writes its label. Codes other than 1
		// and 2 are still stored in driverGender but change no view.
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
	 * 身份证有效期是否长期有效
	 * @param longTerm
	 */
	private void setIdCardIsLongTime(String longTerm) {
		// "1" writes "长期", removes the field's click listener so no date picker opens, and greys
		// the text. Anything else, null included, stores "0", empties the field and restores the
		// listener. Callers restoring a saved end date must write it after this call.
		if ("1".equals(longTerm)) {
			longterm_SFZ.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
			longterm_SFZ.setTextColor(blue);
			longterm_SFZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
			longterm_SFZ_no.setTextColor(grey);
			isLongterm_SFZ = "1";
			et_idcard_date_end.setText("长期");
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
	 * 驾驶证有效期是否长期有效
	 * @param longTerm
	 */
	private void setDlIsLongTime(String longTerm) {
		// Same behaviour as setIdCardIsLongTime, for the licence toggle and its end-date field.
		if ("1".equals(longTerm)) {
			longterm_JSZ.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
			longterm_JSZ.setTextColor(blue);
			longterm_JSZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
			longterm_JSZ_no.setTextColor(grey);
			isLongterm_JSZ = "1";
			et_driverlicense_date_end.setText("长期");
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
	 * 验证后的输入框变红
	 */
	private void setTextViewRedTextColor(TextView textView) {
		// Marks a failed field by colouring its text red. setFieldNameTextColor turns labels back
		// to black at the start of each validation.
		textView.setTextColor(red);
	}

	/**
	 * 颜色恢复
	 */
	private void setFieldNameTextColor() {
		// Resets the labels and date fields that validation can turn red, so only the current
		// failure stands out. This also overrides the grey text of fields locked by status 3.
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
	 * Scrolls so that the given view lines up with the top of the scroll view. A null view is
	 * ignored.
	 */
	private void scroll(View view) {
		if (view == null) {
			return;
		}
		int[] mLocationIds = new int[2];
		view.getLocationInWindow(mLocationIds);
		int[] scrollIds = new int[2];
		mScrollView.getLocationInWindow(scrollIds);
		//计算距离可视范围还有多少距离
		int distance = mLocationIds[1] - scrollIds[1];
		// distance is the view's offset below the scroll view's top edge, both in window
		// coordinates. Adding the current scroll gives the target. Example: view at y 900, scroll
		// view top at 200 and scrollY 300 give a target of 1000.
		mScrollView.smoothScrollTo(0, distance + mScrollView.getScrollY());
	}

	/**
	 * A new random mark is made on each onResume and sent with both the enter and exit events so
	 * they can be paired. It is cleared after the exit event.
	 */
	private String enterPageMark;
	/**
	 * Sends the page-enter event, page event type "1", with a fresh enterPageMark.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String msg = "进入DrRegisterActivity页面：onResume";
		TrackUtil.log(TAG, msg);

		TrackInfo trackInfo = new TrackInfo();
		trackInfo.setTrackEventId("page_read_time"); // 事件ID
		trackInfo.setBusinessType("mine"); // 业务标识
		trackInfo.setPageMark(getClass().getCanonicalName());// 当前页面标识
		trackInfo.setPageName("我的-我的资料-司机资料新增或编辑"); // 当前页面名称
		trackInfo.setPageEventType("1"); // 页面事件类型 0：退出页面 1：进入页面
		enterPageMark = UUID.randomUUID().toString();
		trackInfo.setEnterPageMark(enterPageMark);
		TrackUtil.track(this, trackInfo);
	}

	/**
	 * Sends the matching exit event, page event type "0", with the same mark, then clears it. The
	 * next onResume creates a new one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		String msg = "退出DrRegisterActivity页面：onPause";
		TrackUtil.log(TAG, msg);

		TrackInfo trackInfo = new TrackInfo();
		trackInfo.setTrackEventId("page_read_time"); // 事件ID
		trackInfo.setBusinessType("mine"); // 业务标识
		trackInfo.setPageMark(getClass().getCanonicalName());// 当前页面标识
		trackInfo.setPageName("我的-我的资料-司机资料新增或编辑");// 当前页面名称
		trackInfo.setPageEventType("0"); // 页面事件类型 0：退出页面 1：进入页面
		trackInfo.setEnterPageMark(enterPageMark);
		TrackUtil.track(this, trackInfo);
		enterPageMark = null;
	}

	/**
	 * 埋点-司机提交资料
	 */
	private void track() {
		// Submission-success event, sent from registerDriverSuccess. It carries no page event type
		// and no enter mark.
		String msg = "点击了提交并且提交成功";
		TrackUtil.log(TAG, msg);

		TrackInfo trackInfo = new TrackInfo();
		trackInfo.setTrackEventId("mine_driver_info_edit_commit"); // 事件ID
		trackInfo.setBusinessType("mine"); // 业务标识
		trackInfo.setPageMark(getClass().getCanonicalName());// 当前页面标识
		trackInfo.setPageName("我的-我的资料-司机资料新增或编辑");// 当前页面名称
		TrackUtil.track(this, trackInfo);
	}
}
