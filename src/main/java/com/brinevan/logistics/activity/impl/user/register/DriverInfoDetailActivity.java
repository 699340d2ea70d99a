/*
 * Displays a driver's stored profile. It asks a presenter for the driver record and for the
 * driver-license grade dictionary, then fills text fields, photo thumbnails, toggle chips and a
 * review-status banner from what comes back. The presenter answers through showDriverInfo and
 * showDriverLicenseTypeList, and both of them call loadDriverLicenseType. That method needs the
 * record and the dictionary together, so the grade label ends up set whichever reply arrives
 * first. Photo URLs captured while rendering are kept in fields, so tapping a thumbnail opens a
 * full-screen viewer, and the supplement button hands off to DrRegisterActivity. Page tracking
 * pairs an enter event in onResume with an exit event in onPause through a shared random mark.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.ch.animdemo.transition.Img2Activity;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.register.IDriverInfoDetailView;
import com.brinevan.logistics.presenter.impl.user.register.DriverInfoDetailPresenterImpl;
import com.brinevan.logistics.presenter.user.register.IDriverInfoDetailPresenter;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import com.brinevan.logistics.ui.CustomImageView;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The ARouter annotation registers this screen under this path string, so callers can open it by
 * path instead of by class reference.
 */
@Route(path = "/bsul/driver/user_info/driver_info_detail_activity")
public class DriverInfoDetailActivity extends BaseActivity implements IDriverInfoDetailView, View.OnClickListener {
    /**
     * Log tag for the TrackUtil.log calls below: a marker followed by the page breadcrumb.
     */
    public static final String TAG = "==track==" + "我的" + "-" + "我的资料" + "-" + "司机资料详情";
    private IDriverInfoDetailPresenter presenter;
    /**
     * Last record passed to showDriverInfo. It stays null until that callback runs, and
     * loadDriverLicenseType returns early while it is null.
     */
    DriverInfo req;

    private EditText et_person_name, et_cyzgz_type, et_cyzgz_government_unity;
    private TextView et_phone_number;
    private EditText et_idcard, et_idcard_date, et_card_level, et_driverlicense_government_unity, et_year_check_date;
    private EditText et_driverlicense_date, et_driverlicense_date_end, et_idcard_date_end;
    private EditText mCYZGZ_OtherInfoCertNoET, mCYZGZ_OtherInfoStartDateET, mCYZGZ_OtherInfoEndDateET;
    private EditText mPoliticalOutlookET, mOrganizationET;
    private EditText mCYZGZ_OtherInfoPersonNameTV;
    private CustomImageView iv_person_card_one, iv_person_card_another, iv_driver_card;
    private ImageView iv_person_card_one_icon_camera, iv_person_card_another_icon_camera, iv_driver_card_icon_camera;
    private CustomImageView iv_driver_card_back;
    private SmartImageView iv_person_sign;
    private ImageView iv_driver_card_back_icon_camera;
    private CustomImageView iv_work_pic;
    private ImageView iv_work_pic_icon_camera;
    private TextView btn_sure, tv_suggestion, driverInfoTips;
    private LinearLayout llt_suggestion, llt_btn_sure;
    private LinearLayout liner_dr_register_other_info;
    private EditText et_dr_register_nation, et_dr_register_sex, et_dr_register_home_address;
    /**
     * Grade dictionary filled by showDriverLicenseTypeList. It starts empty, so a lookup before
     * the dictionary arrives matches nothing.
     */
    private List<DicValueInfo> licenseGradeList = new ArrayList<>();

    private TextView sex_man, sex_woman;
    private TextView longterm_SFZ, longterm_SFZ_no, longterm_JSZ, longterm_JSZ_no;
    /**
     * Text colours for the selected (blue) and unselected (grey) state of the sex and
     * long-term-validity chips, read once in initView.
     */
    private int blue, grey;

    private LinearLayout mCYZGZ_OtherInfoLlt;
    private LinearLayout mRemindMsgLlt;
    private TextView mRemindMsgTV;
    private LinearLayout mCYZGZ_TypeLlt;
    private LinearLayout mCYZGZ_GovernmentUnityLlt;
    private SmartImageView iv_cxkhjl;

    private TextView checkStatus;
    private LinearLayout checkLltStatus;
    /**
     * Random id set in onResume and reused by onPause so the enter and exit tracking events can be
     * joined. It is null between a pause and the next resume.
     */
    private String enterPageMark;
    /**
     * Each text colour below is paired with the background after it for the review-status banner:
     * golden for under review, green for approved, red for rejected.
     */
    private int golden;//金色
    private int bgGolden;//金色背景
    private int green;//绿色
    private int bgGreen;//绿色背景
    private int red;//红色
    private int bgRed;//红色背景

    private LinearLayout mDriverLicenseYearCheckLlt;
    private LinearLayout mCXKHJL_Llt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info_detail);
        LogUtil.log("==ganglian-myinfo==", "DriverInfoDetailActivity--onCreate");
        initView();
        initData();
    }

    /**
     * Binds every view and reads the colours. It registers this activity as click listener for
     * back, the thumbnails, the signature, the cxkhjl image and the supplement button. Thumbnail
     * taps do nothing until showDriverInfo stores a URL for that slot.
     */
    private void initView() {
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left__llt).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_left__llt).setOnClickListener(this);
        findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title_content)).setText("个人资料");

        mRemindMsgLlt = (LinearLayout) findViewById(R.id.activity_driver_info_detail__remind_msg__llt);
        mRemindMsgTV = (TextView) findViewById(R.id.activity_driver_info_detail__remind_msg);

        tv_suggestion = (TextView) findViewById(R.id.activity_driver_info_detail__tv_suggestion);
        llt_suggestion = (LinearLayout) findViewById(R.id.activity_driver_info_detail__llt_suggestion);

        et_person_name = (EditText) findViewById(R.id.activity_driver_info_detail__et_person_name);
        et_phone_number = (TextView) findViewById(R.id.activity_driver_info_detail__et_phone_number);
        et_idcard = (EditText) findViewById(R.id.activity_driver_info_detail__et_idcard);
        et_card_level = (EditText) findViewById(R.id.activity_driver_info_detail__et_card_level);

        iv_person_card_one = (CustomImageView) findViewById(R.id.activity_driver_info_detail__iv_person_card_one);
        iv_person_card_one.setOnClickListener(this);

        iv_person_card_one_icon_camera = (ImageView) findViewById(R.id.activity_driver_info_detail__iv_person_card_one_icon_camera);
        iv_person_card_another = (CustomImageView) findViewById(R.id.activity_driver_info_detail__iv_person_card_another);
        iv_person_card_another.setOnClickListener(this);

        iv_person_card_another_icon_camera = (ImageView) findViewById(R.id.activity_driver_info_detail__iv_person_card_another_icon_camera);
        iv_driver_card = (CustomImageView) findViewById(R.id.activity_driver_info_detail__iv_driver_card);
        iv_driver_card.setOnClickListener(this);

        iv_driver_card_icon_camera = (ImageView) findViewById(R.id.activity_driver_info_detail__JSZZM_icon_camera);
        iv_driver_card_back = (CustomImageView) findViewById(R.id.activity_driver_info_detail__iv_driver_card_back);
        iv_driver_card_back.setOnClickListener(this);

        iv_driver_card_back_icon_camera = (ImageView) findViewById(R.id.activity_driver_info_detail__JSZFM_icon_camera);
        iv_person_sign = (SmartImageView) findViewById(R.id.activity_driver_info_detail__iv_person_sign);
        iv_person_sign.setOnClickListener(this);
        iv_work_pic = (CustomImageView) findViewById(R.id.activity_driver_info_detail__iv_work_pic);
        iv_work_pic.setOnClickListener(this);

        iv_work_pic_icon_camera = (ImageView) findViewById(R.id.activity_driver_info_detail__iv_work_pic_icon_camera);

        mCXKHJL_Llt = (LinearLayout) findViewById(R.id.activity_driver_info_detail__cxkhjl__llt);
        iv_cxkhjl = (SmartImageView) findViewById(R.id.iv_cxkhjl);
        iv_cxkhjl.setOnClickListener(this);

        mDriverLicenseYearCheckLlt = (LinearLayout) findViewById(R.id.activity_driver_info_detail__driver_license_year_check__llt);
        et_year_check_date = (EditText) findViewById(R.id.et_driverlicense_year_check_date);

        et_driverlicense_date = (EditText) findViewById(R.id.activity_driver_info_detail__et_driverlicense_date);
        et_driverlicense_date_end = (EditText) findViewById(R.id.activity_driver_info_detail__et_driverlicense_date_end);

        et_idcard_date = (EditText) findViewById(R.id.activity_driver_info_detail__et_idcard_date);
        et_idcard_date_end = (EditText) findViewById(R.id.activity_driver_info_detail__et_idcard_date_end);

        mCYZGZ_OtherInfoLlt = (LinearLayout) findViewById(R.id.activity_driver_info_detail__cyzgz__other_info__llt);
        mCYZGZ_OtherInfoCertNoET = (EditText) findViewById(R.id.activity_driver_info_detail__cyzgz__other_info__cert_no);
        mCYZGZ_OtherInfoStartDateET = (EditText) findViewById(R.id.activity_driver_info_detail__cyzgz__other_info__start_date);
        mCYZGZ_OtherInfoEndDateET = (EditText) findViewById(R.id.activity_driver_info_detail__cyzgz__other_info__end_date);
        mPoliticalOutlookET = (EditText) findViewById(R.id.activity_driver_info_detail__et_political_outlook);
        mOrganizationET = (EditText) findViewById(R.id.activity_driver_info_detail__et_organization);
        mCYZGZ_OtherInfoPersonNameTV = (EditText) findViewById(R.id.activity_dr_register__cyzgz__other_info__person_name);
        et_driverlicense_government_unity = (EditText) findViewById(R.id.et_driverlicense_government_unity);

        mCYZGZ_TypeLlt = (LinearLayout) findViewById(R.id.activity_driver_info_detail__cyzgz__type__llt);
        et_cyzgz_type = (EditText) findViewById(R.id.activity_driver_info_detail__cyzgz__type);
        mCYZGZ_GovernmentUnityLlt = (LinearLayout) findViewById(R.id.activity_driver_info_detail__cyzgz__government_unity__llt);
        et_cyzgz_government_unity = (EditText) findViewById(R.id.activity_driver_info_detail__cyzgz__government_unity);
        btn_sure = (TextView) findViewById(R.id.activity_driver_info_detail__btn_sure);
        btn_sure.setOnClickListener(this);
        llt_btn_sure = (LinearLayout) findViewById(R.id.activity_driver_info_detail__llt_btn_sure);
        liner_dr_register_other_info = (LinearLayout) findViewById(R.id.liner_dr_register_other_info);
        // This container is hidden here and never shown again in this class, although
        // showDriverInfo still writes nation, sex and home address into its fields.
        liner_dr_register_other_info.setVisibility(View.GONE);
        et_dr_register_nation = (EditText) findViewById(R.id.et_dr_register_nation);
        et_dr_register_sex = (EditText) findViewById(R.id.et_dr_register_sex);
        et_dr_register_home_address = (EditText) findViewById(R.id.et_dr_register_home_address);

        driverInfoTips = (TextView) findViewById(R.id.activity_dr_info_detail__tips);
        driverInfoTips.setText(Html.fromHtml("1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>3. 客服电话：<font color='#00abeb'>4000000000</font>"));
        sex_man = (TextView) findViewById(R.id.activity_driver_info_detail__man);
        sex_woman = (TextView) findViewById(R.id.activity_driver_info_detail__woman);
        longterm_SFZ = (TextView) findViewById(R.id.activity_driver_info_detail__longterm_SFZ);
        longterm_SFZ_no = (TextView) findViewById(R.id.activity_driver_info_detail__longterm_SFZ_no);
        longterm_JSZ = (TextView) findViewById(R.id.activity_driver_info_detail__longterm_JSZ);
        longterm_JSZ_no = (TextView) findViewById(R.id.activity_driver_info_detail__longterm_JSZ_no);
        checkStatus = (TextView) findViewById(R.id.activity_driver_info_detail__status);
        checkLltStatus = (LinearLayout) findViewById(R.id.activity_driver_info_detail__llt_status);

        blue = getResources().getColor(R.color.font_stab_unselect);
        grey = getResources().getColor(R.color.grey);

        golden = getResources().getColor(R.color.golden);//金色
        bgGolden = getResources().getColor(R.color.bgGolden);//金色背景
        green = getResources().getColor(R.color.green_53D6AC);//绿色
        bgGreen = getResources().getColor(R.color.blue_E6F7FF);//绿色背景
        red = getResources().getColor(R.color.red_F5402E);//红色
        bgRed = getResources().getColor(R.color.red_FCDCE1);//红色背景
    }

    private void initData() {
        // The presenter gets this activity as its view, so results come back through the
        // IDriverInfoDetailView callbacks below. The two requests are independent, and nothing
        // here assumes which reply arrives first.
        presenter = new DriverInfoDetailPresenterImpl(this);
        presenter.getDriverInfo();
        presenter.findDriverLicenseTypeList();

        // The year-check row, qualification type and authority rows, and the cxkhjl photo row are
        // visible only when ChannelData.isNFP() is true. Otherwise they stay hidden, even though
        // showDriverInfo still fills them.
        mDriverLicenseYearCheckLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);

        mCYZGZ_TypeLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
        mCYZGZ_GovernmentUnityLlt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);

        mCXKHJL_Llt.setVisibility(ChannelData.isNFP() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDriverInfo(final DriverInfo req) {
        if (req == null) {
            return;
        }
        // The reminder banner is only ever made visible here, never hidden again. A later call
        // with an empty message therefore leaves an earlier banner showing.
        if (!TextUtils.isEmpty(req.getRemindMsg())) {
            mRemindMsgLlt.setVisibility(View.VISIBLE);
            mRemindMsgTV.setText(req.getRemindMsg());
        }
        et_person_name.setText(req.getDriverName());
        if (!TextUtils.isEmpty(req.getDriverMobile())) {
            et_phone_number.setText(req.getDriverMobile());
        }
        // Stored before the grade lookup further down, because loadDriverLicenseType reads this
        // field rather than the parameter.
        this.req = req;
        List<UploadImageInfo> list = req.getDriverPhotoDTOList();
        // Each photo is routed by its type code to one thumbnail, and its URL is kept for the tap
        // viewer. Codes missing from the switch are ignored. If two photos share a code, the later
        // one overwrites the URL and reloads the view, so the last one wins.
        if (list != null && list.size() > 0) {
            for (UploadImageInfo uploadImageInfo : list) {
                int type = uploadImageInfo.getPhotoType();//类型（身份证正面、身份证反面、驾驶证正面、驾驶证反面、其他）
                switch (type) {
                    case 1:
                        SFZZM_Url = uploadImageInfo.getPhotoUrl();
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).asBitmap().placeholder(R.drawable.icon_idcard_main).error(R.drawable.icon_idcard_main).into(iv_person_card_one);
                        // The camera overlay is hidden as soon as a URL is present, even if the
                        // load later fails and the error drawable is shown.
                        iv_person_card_one_icon_camera.setVisibility(View.GONE);
                        break;
                    case 2:
                        SFZFM_Url = uploadImageInfo.getPhotoUrl();
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).asBitmap().placeholder(R.drawable.icon_idcard_back).error(R.drawable.icon_idcard_back).into(iv_person_card_another);
                        iv_person_card_another_icon_camera.setVisibility(View.GONE);
                        break;
                    case 3:
                        JSZZM_Url = uploadImageInfo.getPhotoUrl();
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).asBitmap().placeholder(R.drawable.icon_driverlicense_main).error(R.drawable.icon_driverlicense_main).into(iv_driver_card);
                        iv_driver_card_icon_camera.setVisibility(View.GONE);
                        break;
                    case 4:
                        JSZFM_Url = uploadImageInfo.getPhotoUrl();
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).asBitmap().placeholder(R.drawable.icon_driverlicense_back).error(R.drawable.icon_driverlicense_back).into(iv_driver_card_back);
                        iv_driver_card_back_icon_camera.setVisibility(View.GONE);

                        break;
                    case 5:
                        CYZGZZM_Url = uploadImageInfo.getPhotoUrl();
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).asBitmap().placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_work_pic);
                        iv_work_pic_icon_camera.setVisibility(View.GONE);

                        break;
                    case 7:
                        SIGN_Url = uploadImageInfo.getPhotoUrl();
                        // The signature and the code-12 image load without asBitmap, and they have
                        // no camera overlay to hide.
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_person_sign);


                        break;
                    case 12:
                        CXKHJL_Url = uploadImageInfo.getPhotoUrl();
                        Glide.with(this).load(uploadImageInfo.getPhotoUrl()).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(iv_cxkhjl);
                        break;
                }
            }
        }
        // Status -1 shows the rejected banner and the suggestion row, 2 shows under review, and
        // any other value shows approved. For example, status -1 with remark "X" gives "审核未通过(X)",
        // and an empty remark gives the text without brackets.
        if (req.getStatus() == -1) {
            llt_suggestion.setVisibility(View.VISIBLE);
            checkStatus.setText("审核驳回");
            checkStatus.setTextColor(red);
            checkLltStatus.setBackgroundColor(bgRed);
            if (TextUtils.isEmpty(req.getDriverRemark())) {
                tv_suggestion.setText("审核未通过");
            } else {
                tv_suggestion.setText("审核未通过(" + req.getDriverRemark() + ")");
            }
        } else {
            llt_suggestion.setVisibility(View.GONE);
            if (req.getStatus() == 2) {
                checkStatus.setText("审核中");
                checkStatus.setTextColor(golden);
                checkLltStatus.setBackgroundColor(bgGolden);
            } else {
                checkStatus.setText("审核通过");
                checkStatus.setTextColor(green);
                checkLltStatus.setBackgroundColor(bgGreen);
            }
        }
        // Each date is written only when non-empty and is formatted by
        // DateUtils.SwitchCreateTime2. A missing date leaves the field as laid out.
        if (!TextUtils.isEmpty(req.getDlBeginDate())) {
            et_driverlicense_date.setText(DateUtils.SwitchCreateTime2(req.getDlBeginDate()));
        }
        if (!TextUtils.isEmpty(req.getIdBeginDate())) {
            et_idcard_date.setText(DateUtils.SwitchCreateTime2(req.getIdBeginDate()));

        }
        if (!TextUtils.isEmpty(req.getLicenseAnnualReviewDate())) {
            et_year_check_date.setText(DateUtils.SwitchCreateTime2(req.getLicenseAnnualReviewDate()));

        }
        et_idcard.setText(req.getIdCardNo());
        // If the dictionary has not arrived yet, this lookup finds nothing, and
        // showDriverLicenseTypeList repeats it once the dictionary comes in.
        if (!TextUtils.isEmpty(req.getDriverLicenseType())) {
            loadDriverLicenseType();

        }
        if (!TextUtils.isEmpty(req.getQualCertNo())) {
            mCYZGZ_OtherInfoCertNoET.setText(req.getQualCertNo());
        }
        if (!TextUtils.isEmpty(req.getQcBeginDate())) {
            mCYZGZ_OtherInfoStartDateET.setText(DateUtils.SwitchCreateTime2(req.getQcBeginDate()));
        }
        if (!TextUtils.isEmpty(req.getQcEndDate())) {
            mCYZGZ_OtherInfoEndDateET.setText(DateUtils.SwitchCreateTime2(req.getQcEndDate()));
        }
        if (!TextUtils.isEmpty(req.getPoliticalOutLook())) {
            mPoliticalOutlookET.setText(req.getPoliticalOutLook());
        }
        if (!TextUtils.isEmpty(req.getOrganization())) {
            mOrganizationET.setText(req.getOrganization());
        }
        if (!TextUtils.isEmpty(req.getQualCertName())) {
            mCYZGZ_OtherInfoPersonNameTV.setText(req.getQualCertName());
        }
        if (!TextUtils.isEmpty(req.getQualCertType())) {
            et_cyzgz_type.setText(req.getQualCertType());
        }
        if (!TextUtils.isEmpty(req.getQualCertAuthority())) {
            et_cyzgz_government_unity.setText(req.getQualCertAuthority());
        }
        if (!TextUtils.isEmpty(req.getDrivingLicenseIssuingAuthority())) {
            et_driverlicense_government_unity.setText(req.getDrivingLicenseIssuingAuthority());
        }

        if (!TextUtils.isEmpty(req.getNation())) {
            et_dr_register_nation.setText(req.getNation());
        }

        if (!TextUtils.isEmpty(req.getHomeAddress())) {
            et_dr_register_home_address.setText(req.getHomeAddress());
        }

        // Constants.getSex supplies the text. Code 1 highlights the man chip and 2 the woman chip;
        // any other non-null code sets the text but leaves both chips unchanged.
        if(req.getDriverGender()!=null){
            et_dr_register_sex.setText(Constants.getSex(req.getDriverGender()));
            if(req.getDriverGender()==1){
                sex_man.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
                sex_man.setTextColor(blue);

                sex_woman.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
                sex_woman.setTextColor(grey);
            }else if(req.getDriverGender()==2){
                sex_woman.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
                sex_woman.setTextColor(blue);

                sex_man.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
                sex_man.setTextColor(grey);
            }

        }
        LogUtil.log("==ganglian-myinfo==", "身份证长期有效:"+req.getIdCardIsLongTime());
        // "1" highlights the long-term chip and shows "长期" instead of an end date. Any other
        // non-null string highlights the not-long-term chip and shows the end date if there is
        // one. Null changes neither chip and leaves the end date empty.
        if(req.getIdCardIsLongTime()!=null){
            if("1".equals(req.getIdCardIsLongTime())){
                longterm_SFZ.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
                longterm_SFZ.setTextColor(blue);

                longterm_SFZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
                longterm_SFZ_no.setTextColor(grey);
                et_idcard_date_end.setText("长期");
            }else{
                longterm_SFZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
                longterm_SFZ_no.setTextColor(blue);

                longterm_SFZ.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
                longterm_SFZ.setTextColor(grey);

                if (!TextUtils.isEmpty(req.getIdEndDate())) {
                    et_idcard_date_end.setText(DateUtils.SwitchCreateTime2(req.getIdEndDate()));
                }
            }
        }

        // Same rule as the ID card above, applied to the driving-license chips and end date.
        if(req.getDlIsLongTime()!=null){
            if("1".equals(req.getDlIsLongTime())){
                longterm_JSZ.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
                longterm_JSZ.setTextColor(blue);

                longterm_JSZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
                longterm_JSZ_no.setTextColor(grey);
                et_driverlicense_date_end.setText("长期");
            }else{
                longterm_JSZ_no.setBackgroundResource(R.drawable.shape_solid_grey_border_blue_radius_5);
                longterm_JSZ_no.setTextColor(blue);

                longterm_JSZ.setBackgroundResource(R.drawable.shape_solid_grey_border_grey_radius_5);
                longterm_JSZ.setTextColor(grey);
                if (!TextUtils.isEmpty(req.getDlEndDate())) {
                    et_driverlicense_date_end.setText(DateUtils.SwitchCreateTime2(req.getDlEndDate()));
                }
            }
        }

        // The supplement button is hidden for statuses 2 and 3. It shows for -1 and every other
        // value, so a rejected driver can open the registration screen again.
        if(req.getStatus()==2||req.getStatus()==3){
            llt_btn_sure.setVisibility(View.GONE);
        }else{
            llt_btn_sure.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDriverLicenseTypeList(List<DicValueInfo> list) {
        licenseGradeList.clear();
        licenseGradeList.addAll(list);

        loadDriverLicenseType();

    }

    @Override
    public void onFail(String msg) {
        // The failure message is only shown as a short toast; nothing is retried.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // One shared dialog is reused: its text is replaced on every call before it is shown.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Set in showDriverInfo from the photo list. Each stays null until a photo of its type
     * arrives, which is why onClick checks for empty before opening the viewer.
     */
    private String SFZZM_Url, JSZZM_Url, SFZFM_Url, JSZFM_Url, CYZGZZM_Url, SIGN_Url, CXKHJL_Url;

    @Override
    public void onClick(View v) {
        // Thumbnail taps open the viewer only when that slot's URL is non-empty. The back control
        // and the supplement button close this screen.
        switch (v.getId()) {
            case R.id.iv_left__llt:
                finish();
                break;
            case R.id.activity_driver_info_detail__iv_person_card_one:
                if (!TextUtils.isEmpty(SFZZM_Url)) {
                    goToPhotoActivity(SFZZM_Url);
                }
                break;
            case R.id.activity_driver_info_detail__iv_person_card_another:
                if (!TextUtils.isEmpty(SFZFM_Url)) {
                    goToPhotoActivity(SFZFM_Url);
                }
                break;
            case R.id.activity_driver_info_detail__iv_driver_card:
                if (!TextUtils.isEmpty(JSZZM_Url)) {
                    goToPhotoActivity(JSZZM_Url);

                }
                break;
            case R.id.activity_driver_info_detail__iv_driver_card_back:
                if (!TextUtils.isEmpty(JSZFM_Url)) {
                    goToPhotoActivity(JSZFM_Url);

                }
                break;
            case R.id.activity_driver_info_detail__iv_person_sign:
                if (!TextUtils.isEmpty(SIGN_Url)) {
                    goToPhotoActivity(SIGN_Url);

                }
                break;
            case R.id.activity_driver_info_detail__iv_work_pic:
                if (!TextUtils.isEmpty(CYZGZZM_Url)) {
                    goToPhotoActivity(CYZGZZM_Url);

                }
                break;

            case R.id.activity_driver_info_detail__btn_sure:
                // A second tap within the window used by AppUtils.isFastDoubleClick is dropped, so
                // only one registration screen is started.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // The click is tracked before leaving. finish then removes this screen from the
                // back stack once DrRegisterActivity is launched.
                track();

                startActivity(new Intent(this, DrRegisterActivity.class));
                finish();
                break;

            case R.id.iv_cxkhjl:
                if (!TextUtils.isEmpty(CXKHJL_Url)) {
                    goToPhotoActivity(CXKHJL_Url);

                }
                break;
        }

    }
    //传递值
    private void goToPhotoActivity(String url) {
        // The viewer takes a list plus a start index, so one URL is wrapped in a one-item list
        // under IMG_KEY with IMG_POSITION 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(this, Img2Activity.class);
        intent.putStringArrayListExtra("IMG_KEY", list);
        intent.putExtra("IMG_POSITION" ,0);
        startActivity(intent);
    }

    /**
     * Compares the record's license type with each dictionary entry's dicValue and copies the
     * matching valueLabel into the grade field. The loop does not break, so if entries 1 and 3
     * both match, entry 3's label is shown. With no match, the field keeps its previous text.
     */
    private void loadDriverLicenseType() {
        // The null check on req lets this run from showDriverLicenseTypeList before the record has
        // arrived.
        if (licenseGradeList == null || req == null) {
            return;
        }
        for (int i = 0; i < licenseGradeList.size(); i++) {
            if (TextUtils.equals(req.getDriverLicenseType(), licenseGradeList.get(i).getDicValue())) {
                et_card_level.setText(licenseGradeList.get(i).getValueLabel());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume creates a fresh UUID, so each visible period gets its own mark. Event type
        // "1" marks the enter side of the page_read_time pair.
        TrackUtil.log(TAG, "进入DriverInfoDetailActivity页面：onResume");

        TrackInfo info = new TrackInfo();
        info.setTrackEventId("page_read_time");
        info.setBusinessType("mine");
        info.setPageMark(getClass().getCanonicalName());
        info.setPageName("我的-我的资料-司机资料详情");
        info.setPageEventType("1");
        enterPageMark = UUID.randomUUID().toString();
        info.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, info);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Event type "0" closes the pair using the mark from the matching onResume. The mark is
        // cleared after sending, so the next resume starts a new pair.
        TrackUtil.log(TAG, "退出DriverInfoDetailActivity页面：onPause");

        TrackInfo info = new TrackInfo();
        info.setTrackEventId("page_read_time");
        info.setBusinessType("mine");
        info.setPageMark(getClass().getCanonicalName());
        info.setPageName("我的-我的资料-司机资料详情");
        info.setPageEventType("0");
        info.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, info);
        enterPageMark = null;
    }

    private void track() {
        // A single click event for the supplement button. It carries no enter mark and no page
        // event type, unlike the page_read_time events above.
        TrackUtil.log(TAG, "点击了补充资料");

        TrackInfo info = new TrackInfo();
        info.setTrackEventId("mine_driver_info_replenishment");
        info.setBusinessType("mine");
        info.setPageMark(getClass().getCanonicalName());
        info.setPageName("我的-我的资料-司机资料详情");
        TrackUtil.track(this, info);
    }
}
