/*
 * Runs the vehicle-information step of a registration flow as a fragment paired with a presenter.
 * Tapping an upload panel opens a photo dialog; each returned image is shown with Glide and, for
 * licence, road-transport and insurance images, sent to the presenter for recognition, whose
 * results come back through the IStepTwoFragmentView callbacks and fill the form. Dictionaries
 * requested in initData arrive in showDicListView and feed both the pickers and the lookups that
 * turn a loaded record's codes into labels. On commit, checkAndSubmit walks the required fields in
 * a fixed order and submitInfo copies the form, the photos and the recognition log into a
 * VehicleInfo. The shared fields isTow, selectType and dateTimeMode decide which rows show, where
 * a picker result lands and which field a confirmed date fills.
 */
package com.brinevan.logistics.fragment.impl.register_info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.InputFilter;
import android.view.MotionEvent;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.presenter.impl.fragment.register_info.StepTwoFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.math.BigDecimal;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import org.greenrobot.eventbus.EventBus;
import java.util.Calendar;
import java.util.Date;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import android.content.Intent;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNo;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import java.util.UUID;

/**
 * Second registration step for vehicle information: the vehicle and tractor
 * licence images, their text inputs and the dictionary-backed choice lists.
 */
public class StepTwoDravinoFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    /**
     * Log tag for the page-tracking messages; the tracking calls further down pass the same text
     * as a literal rather than reading this constant.
     */
    public static final String TAG = "==track==引导页-引导流程-车辆信息-包刚业务";

    /**
     * Root view inflated by the BaseFragment hook and returned from it; every findViewById in the
     * private initView runs against this tree.
     */
    private View view;

    /**
     * Created in initData. Every recognition, plate lookup and submit request in this class goes
     * through it, and its answers come back through the view methods this fragment implements.
     */
    private IStepTwoFragmentPresenter presenter;

    /**
     * One dialog serves every upload panel: showTakePhotoDialog opens it with a PhotoType, and
     * takePhotoDialogCallBack reads that type back with getPhotoType() to decide which URL pair
     * and which views the result fills. It is created in initData, so onActivityResult checks it
     * for null before forwarding.
     */
    public TakePhotoDialog takePhotoDialog;

    //////////////////////////////
    //                          //
    //      车辆基本信息         //
    //                          //
    //////////////////////////////

    /**
     * 主车车牌号码
     */
    private TextView mVehicleNoTV;

    /**
     * 车牌颜色
     */
    private TextView mVehicleNoColorTV;

    /**
     * 车辆类别
     */
    private TextView mVehicleTypeLabelTV;

    /**
     * 车辆类型
     */
    private TextView mVehicleTypeTV;

    /**
     * 车辆长度
     */
    private TextView mVehicleLengthTV;

    /**
     * 车辆宽度
     */
    private EditText mVehicleWidthET;

    /**
     * 车辆高度
     */
    private EditText mVehicleHeightET;

    /**
     * 车身颜色
     */
    private TextView mVehicleColorTV;

    /**
     * 燃料种类
     */
    private TextView mFuelTypeTV;

    /**
     * Curb weight of the main vehicle. It is required for every vehicle type and submitInfo parses
     * it with new BigDecimal, so the text must be numeric; initView gives it the shared
     * MoneyInputFilter set to three decimals and a 999.999 maximum.
     */
    private EditText mCurbWeightET;

    /**
     * 总质量kg
     */
    private EditText mMainVehicleGrossMassET;

    /**
     * 准牵引总质量kg
     */
    private EditText mQuasiTractionMassET;

    /**
     * Has no input filter; checkAndSubmit checks it with isNumValue and a range only when the fuel
     * text is "4", yet submitInfo sends it whenever it is non-empty, whatever the fuel.
     */
    private EditText mRechargeMileageET;

    /**
     * Shown only for a non-tractor type (isTow "0"); there it is required, and submitInfo uses it
     * for both vehicleLoad and maximumLoad before maximumLoad is overwritten later.
     */
    private EditText mApproveLoadWeightET;


    //////////////////////////////
    //                          //
    //      牵引车基本信息       //
    //                          //
    //////////////////////////////

    /**
     * 牵引车车牌号码
     */
    private TextView mTractorVehicleNoTV;

    /**
     * 底高
     */
    private EditText mVehicleBottomHeightET;

    /**
     * 牵引车总质量
     */
    private EditText mTractorGrossMassET;

    /**
     * Trailer curb weight; required only when isTow is "1", but submitInfo sends it whenever it
     * holds text.
     */
    private EditText mTractorCurbWeightET;

    /**
     * 牵引车额定载质量
     */
    private EditText mTractorMaxLoadET;

    /**
     * 牵引车长度
     */
    private TextView mTractorVehicleLengthTV;

    /**
     * 牵引车宽度
     */
    private EditText mTractorVehicleWidthET;

    /**
     * 牵引车高度
     */
    private EditText mTractorVehicleHeightET;

    /**
     * 是否非道路用车
     */
    private TextView mRoadMachineYesTV;

    /**
     * With mRoadMachineYesTV it forms a toggle: onClick selects one, deselects the other and
     * stores "1" or "0" in wheNonRoadMachine, which checkAndSubmit requires to be set.
     */
    private TextView mRoadMachineNoTV;


    //////////////////////////////
    //                          //
    //      挂车基本信息         //
    //                          //
    //////////////////////////////

    private EditText mVehicleCarriageHeightET;

    /**
     * 是否危险品运输
     */
    private TextView mDangerYesTV ;
    /**
     * Paired with mDangerYesTV the same way; the choice is stored in isDanger.
     */
    private TextView mDangerNoTV;

    /**
     * Null until the user or a loaded record picks yes or no; checkAndSubmit stops while it is
     * empty, and submitInfo sends it as wheChemicalTransport.
     */
    private String isDanger;

    //////////////////////////////
    //                          //
    //      第三方证件信息       //
    //                          //
    //////////////////////////////

    /**
     * 车主手机号码
     */
    private EditText mOwnerPhoneET;

    /**
     * 营运证号码
     */
    private EditText mTransportLicenseNoET;

    /**
     * 车辆所属公司
     */
    private EditText mVehicleAffiliateCompanyET;

    /**
     * Filled from the owner name of a recognised road-transport certificate, but only when that
     * name is non-empty; required by checkAndSubmit.
     */
    private EditText mTransportLicenceOwnerET;

    /**
     * 车主身份证号
     */
    private EditText mOwnerCertificateNoET;

    /**
     * 发证机关
     */
    private EditText mLicenseIssuingAuthorityET;

    /**
     * 发证日期
     */
    private TextView mVehicleLicenseIssueDateTV;

    /**
     * 档案编号
     */
    private EditText mArchiveNoET;

    /**
     * Replaced by a new dialog on every showWindow call, so it only ever refers to the most recent
     * picker.
     */
    private SelectOptionDialog selectOptionDialog;

    /**
     * The single commit button; onClick routes it to checkAndSubmit after the double-click guard.
     */
    private Button mCommitBtn;



    //////////////////////////////
    //                          //
    //   行驶证/挂车行驶证/牵引车行驶证         //
    //                          //
    //////////////////////////////

    private VehicleLicenseInfo mMainCarLicenseInfoFM;

    /**
     * Last recognition result for the main licence front page, stored by showVehicleLicenseView
     * before its plate checks. showVehicleInfoView passes it to showMainVehicleLicenseZMView for
     * flag 0 and 3 records, so recognised fields are applied once the plate has been confirmed.
     */
    private VehicleLicenseInfo mMainCarLicenseInfoZM;

    /**
     * Trailer back-page recognition result, stored by showVehicleTrailerLicenseBackInfoView before
     * its length lookup reads the length from it.
     */
    private VehicleLicenseInfo mTractorLicenseInfoFM;

    /**
     * Trailer front-page recognition result, stored by showVehicleTrailerLicenseInfoView when data
     * is non-null.
     */
    private VehicleLicenseInfo mTractorLicenseInfoZM;

    /**
     * 车辆信息
     */
    private VehicleInfo req, ocrInfo;

    //////////////////////////////
    //                          //
    //          新增            //
    //                          //
    //////////////////////////////
    // 燃料种类实体
    private DicValueInfo mOilType;
    /**
     * Chosen from vehicleTypeLabelList in the picker or resolved by loadVehicleTypeLabel from the
     * record's vehicleType code; submitInfo reads its dicValue, so it must be set before a commit
     * passes validation.
     */
    private DicValueInfo mVehicleTypeLabel;
    // 车辆类型
    private DicValueInfo mVehicleType;
    // 排放标准
    private DicValueInfo mEmissionStandard;
    // 车牌颜色
    private DicValueInfo mVehicleNoColour;
    // 车身颜色
    private DicValueInfo mVehicleColor;
    // GPS类型
    private DicValueInfo mGpsType;
    // 车辆长度
    private DicValueInfo mVehicleLength;
    /**
     * "1" when the type text contains a tractor keyword or the record's whetherTractor is "1", "0"
     * otherwise, and null before either has happened. It selects the visible rows, the checks
     * checkAndSubmit runs, the fields submitInfo reads, and the gross-mass field sent with
     * road-transport recognition.
     */
    private String isTow;
    // 轴型
    private DicValueInfo mAxleType;
    /**
     * The fuel dictionary entry labelled as new energy, found in showVehicleFuelTypeListView;
     * recognised fuel names from the list in showVehicleLicenseView map to it, so that dictionary
     * must have arrived first.
     */
    private DicValueInfo mNewEnergyDV;
    /**
     * Length entry for the trailer, set by the trailer-length picker, loadTractorLength or trailer
     * back-page recognition. When isTow is "1", submitInfo reads it for both vehicleLength and
     * trailerLength.
     */
    private DicValueInfo mTractorVehicleLength;

    //////////////////////////////
    //                          //
    //      资质证照信息         //
    //                          //
    //////////////////////////////
    /**
     * 车辆行驶证（主车）
     */
    private LinearLayout mZCXSZFMImageLlt;

    /**
     * Each upload panel repeats one view set: a clickable background layout (_BJ_Rlt) that opens
     * the photo dialog, a title layout hidden once a result arrives, an image layout revealed with
     * the picture, the image view Glide loads into, a reupload label, and a tips line that turns
     * green on success or red on failure.
     */
    private CustomImageView mZCXSZFMIV;

    private RelativeLayout mZCXSZFM_BJ_Rlt;

    private LinearLayout mZCXSZFM_TitleLlt;

    private TextView mZCXSZFMTitle;

    private TextView mZCXSZFMReuploadTV;

    private TextView mZCXSZFMTipsTV;


    /**
     * 车身
     */
    private LinearLayout mVehicleBodyImageLlt;

    private CustomImageView mVehicleBodyIV;

    private RelativeLayout mVehicleBody_BJ_Rlt;

    private LinearLayout mVehicleBody_TitleLlt;

    private TextView mVehicleBodyTipsTV;

    private TextView mVehicleBodyReuploadTV;

    /**
     * 车头
     */
    private LinearLayout mVehicleHeadImageLlt;

    private CustomImageView mVehicleHeadIV;

    private RelativeLayout mVehicleHead_BJ_Rlt;

    private LinearLayout mVehicleHead_TitleLlt;

    private TextView mVehicleHeadTipsTV;

    private TextView mVehicleHeadReuploadTV;

    /**
     * 车尾
     */
    private LinearLayout mVehicleFootImageLlt;

    private CustomImageView mVehicleFootIV;

    private RelativeLayout mVehicleFoot_BJ_Rlt;

    private LinearLayout mVehicleFoot_TitleLlt;

    private TextView mVehicleFootTipsTV;

    private TextView mVehicleFootReuploadTV;

    /**
     * Tips line of the insurance panel; showRoadTransportInsuranceInfoView always writes the
     * submitted text in green, and the fail method writes a red prompt.
     */
    private TextView mBXTipsTV;

    /**
     * 营业执照
     */
    private LinearLayout mYYZZImageLlt;

    private CustomImageView mYYZZIV;

    private RelativeLayout mYYZZ_BJ_Rlt;

    private TextView mYYZZTipsTV;

    private LinearLayout mYYZZ_TitleLlt;

    private LinearLayout mZCXSZFM_FMImageLlt;

    private CustomImageView mZCXSZFM_FMIV;

    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;

    private TextView mZCXSZFM_FMTitle;

    private TextView mZCXSZFM_FMTipsTV;

    private LinearLayout mZCXSZFM_FM_TitleLlt;

    private TextView mZCXSZFM_FMReuploadTV;

    private LinearLayout mZCXSZZMImageLlt;

    private CustomImageView mZCXSZZMIV;

    private RelativeLayout mZCXSZZM_BJ_Rlt;

    private LinearLayout mZCXSZZM_TitleLlt;

    private TextView mZCXSZZMTitle;

    private TextView mZCXSZZMTipsTV;

    private TextView mZCXSZZMReuploadTV;


    /**
     * 是否有备胎
     */
    private TextView mWheSparePartYesTV;

    private TextView mWheSparePartNoTV;


    /**
     * Image layout of the driver-with-vehicle panel, revealed on upload or when a loaded record
     * has a code 13 photo.
     */
    private LinearLayout mRCHYImageLlt;

    private CustomImageView mRCHYIV;

    private RelativeLayout mRCHY_BJ_Rlt;

    private LinearLayout mRCHY_TitleLlt;

    private TextView mRCHYTitle;

    private TextView mRCHYTipsTV;

    private TextView mRCHYReuploadTV;

    /**
     * Last road-transport certificate result, kept only when showRoadTransportCerificateInfoView
     * receives non-null info.
     */
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;

    /**
     * Created on the first tap of any date field and then reused for all of them; dateTimeMode,
     * not the dialog, decides which field its OK callback fills.
     */
    private DateTimeWheelDialog dateDialog;

    /**
     * Set by onClick to a DropDownDialogSelectType code just before showWindow; the picker
     * listener reads it only when an option is confirmed, to decide which list the index belongs
     * to and which field it fills. The initial empty string matches no branch.
     */
    private String selectType = "";

    /**
     * Target code for the shared date dialog: onClick stores 2, 3, 4 or 6 to 10 before showing it,
     * and the OK callback in createDialog switches on this field at confirm time.
     */
    private int dateTimeMode = 0;

    /**
     * Not editable in this form; showVehicleInfoView fills it from the record or with a fixed
     * default text, and submitInfo copies non-empty text back into the record.
     */
    private TextView mNatureUseTV;
    private TextView wheNonRoadMachineTitle;
    /**
     * "1" or "0" from the road-machine toggle or a loaded record; null means unanswered, which
     * checkAndSubmit rejects.
     */
    private String wheNonRoadMachine;
    // 是否备胎
    private String wheSparePart;
    /**
     * Title that checkAndSubmit turns red when wheSparePart is still unanswered.
     */
    private TextView wheSparePartTitle;


    /**
     * Each _Url/_Name pair holds one photo: the URL and file name from the photo dialog, or from
     * the record via setImagePhotoView. An empty URL means not uploaded; checkAndSubmit tests the
     * required ones, submitInfo adds each non-empty pair with its type code, and recognition
     * failures reset the matching pair to null.
     */
    private String RCHY_Url, RCHY_Name;
    /**
     * Insurance photo; uploading it also starts insurance recognition, and a failed recognition
     * clears this pair.
     */
    private String BX_Url, BX_Name;
    /**
     *  车头
     */
    private String CT_Url, CT_Name;
    /**
     *  车身
     */
    private String CS_Url, CS_Name;
    /**
     *  车尾
     */
    private String CW_Url, CW_Name;
    /**
     * 车辆行驶证主页 XSZZM
     */
    private String XSZZM_Url, XSZZM_Name;
    /**
     * 车辆行驶证副页 XSZFM
     */
    private String XSZFM_Url, XSZFM_Name;
    /**
     *  营业执照
     */
    private String YYZZ_Url, YYZZ_Name;
    /**
     *  道路运输证
     */
    private String DLYSZ_Url, DLYSZ_Name;
    /**
     * Extra page of the main licence back side; uploaded without recognition, required by
     * checkAndSubmit and sent with type code 16.
     */
    private String XSZFMFM_Url, XSZFMFM_Name;
    /**
     *  牵引车行驶证副页
     */
    private String TRACTOR_XSZFM_Url, TRACTOR_XSZFM_Name;
    /**
     * Uploaded without recognition, required by checkAndSubmit and sent with type code 9.
     */
    private String PFBZYJ_Url, PFBZYJ_Name;
    /**
     *  牵引车行驶证主页
     */
    private String TRACTOR_XSZZM_Url, TRACTOR_XSZZM_Name;
    /**
     *  道路运输经营许可证
     */
    private String JYXKZ_Url, JYXKZ_Name;

    /**
     * Filled from the record's maximumLoad, required by checkAndSubmit, and sent by submitInfo as
     * maximumLoad; that call comes after the load fields, so this field's value is the one that is
     * sent.
     */
    private EditText mVehicleMaxHeightET;
    /**
     * Title labels such as this one are turned red by setTextViewRedTextColor when checkAndSubmit
     * stops at their field.
     */
    private TextView mVehicleMaxHeightTitle;
    private TextView mQuasiTractionMassTitle;
    private TextView mDangerTitle;
    private LinearLayout mQuasiTractionMassLlt;
    private LinearLayout mMainVehicleGrossMassLlt;
    private LinearLayout mRechargeMileageLlt;
    private LinearLayout mApproveLoadWeightLlt;
    private LinearLayout mVehicleHeightLlt;
    private LinearLayout mVehicleWidthLlt;
    /**
     * Curb weight title; its field is checked for every vehicle type, between the main-vehicle
     * masses and the quasi-traction mass.
     */
    private TextView mCurbWeightTitle;
    private TextView mMainVehicleGrossMassTitle;
    private TextView mRechargeMileageTitle;
    private TextView mApproveLoadWeightTitle;
    private TextView mVehicleHeightTitle;
    private TextView mVehicleWidthTitle;
    private TextView mVehicleLengthTitle;
    /**
     * Filled from the record through DateUtils.SwitchCreateTime2, from back-page recognition
     * (inspectionRecord), or by the date picker with mode 2; required by checkAndSubmit.
     */
    private TextView mVehicleInspectionEndDateTV;
    private TextView mVehicleInspectionEndDateTitle;
    private TextView mVehicleNoTitle;
    private TextView mVehilceTypeTitle;
    private TextView mVehicleIndentifyTitle;
    private TextView mVehicleLicenseIssueDateTitle;
    /**
     * Registration date, filled by front-page recognition, from the record, or by the picker with
     * mode 6.
     */
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleLicenseRegisterDateTitle;
    /**
     * Retirement date from the record, the recognised remarks text, or the picker with mode 8.
     * checkAndSubmit parses it with DATE_TO_STRING_DETAIAL_PATTERN_2 and rejects a moment earlier
     * than now, so text from any source has to match that pattern.
     */
    private TextView mVehicleRetirementDateTV;
    private TextView mVehicleRetirementDateTitle;
    private TextView mVehicleNoColorTitle;
    private TextView mVehicleAuthorityTitle;
    private TextView mVehicleEngineModelTitle;
    private TextView mVehicleEngineNoTitle;
    private TextView mVehicleColorTitle;
    private TextView mVehicleOwnerTitle;
    private TextView mVehicleBrandTitle;
    private EditText mVehicleEngineModelET;
    private EditText mVehicleEngineNoET;
    private EditText mVehicleOwnerET;
    private EditText mVehicleBrandET;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleWidthTitle;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorGrossMassTitle;
    private TextView mTractorCurbWeightTitle;
    private TextView mTractorVehicleNoTitle;
    private TextView mTractorMaxLoadTitle;
    private TextView mVehicleCarriageHeightTitle;
    private TextView mVehicleBottomHeightTitle;
    private LinearLayout mVehicleLengthLlt;
    private TextView mVehicleAffiliateCompanyTitle;
    private TextView mTransportLicenceOwnerTitle;
    private TextView mOwnerCertificateNoTitle;
    private TextView mOwnerPhoneTitle;
    private TextView mArchiveNoTitle;


    private TextView mTransportLicenseNoTitle;
    /**
     * Receives the recognised certificate's licenseNumber and is sent as roadTransportLicense.
     */
    private EditText mRoadTransportLicenseNoET;
    private TextView mRoadTransportLicenseNoTitle;
    /**
     * Start of the road-transport certificate's validity; filled from recognition, the record or
     * picker mode 9, and sent only when non-empty.
     */
    private TextView mRtcBeginDateTV;
    private TextView mRtcBeginDateTitle;
    private TextView mRtcEndDateTV;
    private TextView mRtcEndDateTitle;
    /**
     * Service unit text; required by checkAndSubmit and locked for status 3 records that carry a
     * value.
     */
    private EditText mVehicleServiceCompanyET;
    private TextView mVehicleServiceCompanyTitle;
    /**
     * Identification number, filled from the front page's uniCode or the record; sent untrimmed by
     * submitInfo.
     */
    private EditText mVehicleDentificationNoET;
    /**
     * Last insurance recognition result, kept when showRoadTransportInsuranceInfoView receives
     * non-null info.
     */
    private InsuranceInfo mInsuranceInfo;
    /**
     * Insurance start; recognition only writes it while it is empty, so a date already picked
     * stays.
     */
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceBeginDateTitle;
    /**
     * Insurance end; checkAndSubmit parses it and rejects the form when the date lies before the
     * current moment.
     */
    private TextView mInsuranceEndDateTV;
    private TextView mInsuranceEndDateTitle;



    private TextView mFuelTypeTitle;
    private TextView mVehicleTypeLabelTitle;
    private TextView mEmissionStandardTitle;

    /**
     * Emission standard label, set by the picker or loadEmissionType; submitInfo sends
     * mEmissionStandard's code, not this text.
     */
    private TextView mEmissionStandardTV;
    /**
     * Optional: no check requires it, and submitInfo sends gpsType only when mGpsType has been
     * set.
     */
    private TextView mGpsTypeTV;
    /**
     * Main vehicle section, revealed by showVehicleInfoView for flags 0, 1 and 3 and by
     * setImagePhotoView when the record has a code 1 photo.
     */
    private LinearLayout mMainVehicleInfoLlt;
    /**
     * Trailer info rows, revealed by the trailer front-page result or by a code 12 photo in a
     * loaded record.
     */
    private LinearLayout mTractorInfoLlt;
    /**
     * Whole trailer section, toggled together with isTow by the type watcher and by
     * showVehicleInfoView.
     */
    private LinearLayout mTractorLlt;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private LinearLayout mTractorInfoTipsLlt;
    private LinearLayout mBXInfoTipsLlt;
    private TextView mRegisterInfoTipsTV;
    private LinearLayout mBX_TitleLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mPFBZYJ_TitleLlt;
    private LinearLayout mDLYSZ_JYXK_TitleLlt;
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private TextView mDLYSZ_JYXKTipsTV;
    private TextView mBXReuploadTV;
    private TextView mBXTitle;
    private TextView mCTTitle;
    private TextView mCSTitle;
    private TextView mCWTitle;
    private TextView mDLYSZTipsTV;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTitle;
    private LinearLayout mDLYSZInfoTipsLlt;
    private LinearLayout mPFBZYJImageLlt;
    private TextView mPFBZYJTitle;
    private TextView mPFBZYJTipsTV;
    private TextView mPFBZYJReuploadTV;
    private TextView mTractorXSZZMTitle;
    private CustomImageView mTractorXSZZMIV;
    private TextView mTractorXSZFMTitle;
    private TextView mTractorXSZZMTipsTV;
    private TextView mTractorXSZFMTipsTV;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mTractorXSZFMReuploadTV;
    private CustomImageView mTractorXSZFMIV;

    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private RelativeLayout mDLYSZ_JYXK_BJ_Rlt;
    private RelativeLayout mPFBZYJ_BJ_Rlt;
    private RelativeLayout mBX_BJ_Rlt;
    private CustomImageView mPFBZYJIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mDLYSZ_JYXKIV;

    private CustomImageView mBXIV;
    private TextView mAxleTypeTitle;
    /**
     * Axle label; required by checkAndSubmit, and submitInfo sends mAxleType's code.
     */
    private TextView mAxleTypeTV;

    /**
     * 车辆类别
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();
    /**
     * Full dictionary as received, while vehicleTypeLabelList keeps only entries whose displayFlag
     * is "1" for the picker. Record lookups search the full list, so a stored code still shows its
     * label even when the picker hides that entry; the same split holds for the other temp lists.
     */
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<>();
    /**
     * 车辆类型
     */
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    /**
     * Full vehicle-type list for loadVehicleType; the filtered vehicleTypeList feeds the picker
     * and the front-page recognition match.
     */
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    /**
     * 车牌颜色
     */
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    /**
     * Full plate-colour list, searched by loadVehicleNoColor and by road-transport recognition.
     */
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    /**
     * 车辆长度
     */
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    /**
     * 燃料种类
     */
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    /**
     * Full fuel list, searched by loadFuelType and by the back-page fuel match in
     * showVehicleLicenseView.
     */
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();
    /**
     * 车辆颜色
     */
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();
    /**
     * 排放标准
     */
    private List<DicValueInfo> emissionList = new ArrayList<>();
    /**
     * Full emission list, searched by loadEmissionType.
     */
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();
    /**
     * GPS类型
     */
    private List<DicValueInfo> gpsTypeList = new ArrayList<>();
    /**
     * Full GPS list, searched by loadGpsType.
     */
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();
    /**
     * 轴型
     */
    private List<DicValueInfo> axleTypeList = new ArrayList<>();
    /**
     * Full axle list, searched by loadAxleType.
     */
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();

    /**
     * Pairs enter and exit tracking events: a fresh UUID is set when an enter event is sent and
     * cleared after the exit event. onResume sends an enter only while no visit is open, and the
     * hidden branch of setUserVisibleHint sends an exit only for an open one.
     */
    private String enterPageMark = null;

    /**
     * Receives each finished photo: the URL and name go into the pair chosen by the dialog's
     * current photo type, then a Runnable on the UI thread shows the image and either starts
     * recognition or marks the panel submitted. The Runnables read the fields when they run, not
     * the values passed in here.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(final String fileName, String resultUrl) {
            // The type comes from the dialog as set by showTakePhotoDialog; a type with no case
            // here stores nothing and changes no view.
            switch (takePhotoDialog.getPhotoType()) {//判断拍照类型
                case XSZZM://行驶证主页
                    XSZZM_Url = resultUrl;
                    XSZZM_Name = fileName;
                    // runOnUiThread puts the Glide load and view changes on the main thread
                    // whatever thread delivers the result.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZZM_Url).into(mZCXSZZMIV);
                            mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                            // The true flag asks for the front page; showVehicleLicenseView and
                            // its fail twin branch on the same isMainPage flag to update this
                            // panel, so its tips line is not touched here.
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url, true);
                        }
                    });
                    break;
                case XSZFM://行驶证副页
                    XSZFM_Url = resultUrl;
                    XSZFM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFM_Url).into(mZCXSZFMIV);
                            mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            // False asks for the back page, whose answer fills masses, sizes, fuel
                            // and dates instead of the plate.
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url, false);
                        }
                    });
                    break;
                // This page has no recognition step, so the panel is marked submitted in green as
                // soon as the image is loaded.
                case XSZFM_FM://行驶证反面
                    XSZFMFM_Url = resultUrl;
                    XSZFMFM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                            mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
                            mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
                            mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mZCXSZFM_FMTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case TRACTOR_XSZZM://牵引车行驶证主页
                    TRACTOR_XSZZM_Url = resultUrl;
                    TRACTOR_XSZZM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                            mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                            //识别行驶证信息
                            presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);
                        }
                    });
                    break;
                case TRACTOR_XSZFM://牵引车行驶证副页
                    TRACTOR_XSZFM_Url = resultUrl;
                    TRACTOR_XSZFM_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                            mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            //识别行驶证信息
                            presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
                        }
                    });
                    break;
                case DLYSZ://道路运输证
                    DLYSZ_Url = resultUrl;
                    DLYSZ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(DLYSZ_Url).into(mDLYSZIV);

                            mDLYSZImageLlt.setVisibility(View.VISIBLE);
                            mDLYSZInfoLlt.setVisibility(View.VISIBLE);

                            // Only an exact "0" picks the main gross-mass field; "1" and a
                            // still-null isTow both pick the trailer field. The trimmed text,
                            // possibly empty, is sent along with the image.
                            EditText editText = TextUtils.equals(isTow, "0") ? mMainVehicleGrossMassET : mTractorGrossMassET;
                            //识别道路运输证
                            presenter.roadTransportCertificate(DLYSZ_Url, editText.getText().toString().trim());
                        }
                    });
                    break;
                // The business-permit photo is stored and marked submitted without any
                // recognition; checkAndSubmit does not require it.
                case Vehicle_JYXKZ://经营许可证
                    JYXKZ_Url = resultUrl;
                    JYXKZ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(JYXKZ_Url).into(mDLYSZ_JYXKIV);

                            mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
                            mDLYSZ_JYXK_TitleLlt.setVisibility(View.GONE);
                            mDLYSZ_JYXKTipsTV.setVisibility(View.VISIBLE);
                            mDLYSZ_JYXKTipsTV.setTextColor(mDLYSZ_JYXKTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mDLYSZ_JYXKTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleInsure://保险
                    BX_Url = resultUrl;
                    BX_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(BX_Url).into(mBXIV);
                            mBXImageLlt.setVisibility(View.VISIBLE);
                            // The licence issue date is sent as shown, possibly empty; the answer
                            // is handled by showRoadTransportInsuranceInfoView or
                            // showRoadTransportInsuranceInfoViewFail.
                            presenter.getChineseDistinguish(BX_Url, mVehicleLicenseIssueDateTV.getText().toString());
                        }
                    });
                    break;
                // Head, body, rear, driver-with-vehicle, PFBZYJ and business-licence photos are
                // only stored and shown; each panel is marked submitted in green at once.
                case VehicleHead://车头照
                    CT_Url = resultUrl;
                    CT_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(CT_Url).into(mVehicleHeadIV);
                            mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
                            mVehicleHead_TitleLlt.setVisibility(View.GONE);
                            mVehicleHeadTipsTV.setVisibility(View.VISIBLE);
                            mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mVehicleHeadTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleBody://车身照
                    CS_Url = resultUrl;
                    CS_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(CS_Url).into(mVehicleBodyIV);
                            mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
                            mVehicleBody_TitleLlt.setVisibility(View.GONE);
                            mVehicleBodyTipsTV.setVisibility(View.VISIBLE);
                            mVehicleBodyTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mVehicleBodyTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case VehicleFoot://车尾照
                    CW_Url = resultUrl;
                    CW_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(CW_Url).into(mVehicleFootIV);
                            mVehicleFootImageLlt.setVisibility(View.VISIBLE);
                            mVehicleFoot_TitleLlt.setVisibility(View.GONE);
                            mVehicleFootTipsTV.setVisibility(View.VISIBLE);
                            mVehicleFootTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mVehicleFootTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case DriverAndVehicle://人车合影
                    RCHY_Url = resultUrl;
                    RCHY_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(RCHY_Url).into(mRCHYIV);
                            mRCHYImageLlt.setVisibility(View.VISIBLE);
                            mRCHY_TitleLlt.setVisibility(View.GONE);
                            mRCHYTipsTV.setVisibility(View.VISIBLE);
                            mRCHYTipsTV.setTextColor(mRCHYTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mRCHYTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case PFBZYJ:
                    PFBZYJ_Url = resultUrl;
                    PFBZYJ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(PFBZYJ_Url).into(mPFBZYJIV);
                            mPFBZYJImageLlt.setVisibility(View.VISIBLE);
                            mPFBZYJ_TitleLlt.setVisibility(View.GONE);
                            mPFBZYJTipsTV.setVisibility(View.VISIBLE);
                            mPFBZYJTipsTV.setTextColor(mPFBZYJTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mPFBZYJTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case Vehicle_YYZZ://营业执照
                    YYZZ_Url = resultUrl;
                    YYZZ_Name = fileName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(YYZZ_Url).into(mYYZZIV);
                            mYYZZImageLlt.setVisibility(View.VISIBLE);
                            mYYZZ_TitleLlt.setVisibility(View.GONE);
                            mYYZZTipsTV.setVisibility(View.VISIBLE);
                            mYYZZTipsTV.setTextColor(mYYZZTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mYYZZTipsTV.setText("提交成功");
                        }
                    });
                    break;
            }
        }

        // A failed or cancelled capture leaves the stored pair and every panel unchanged.
        @Override
        public void onFail() {

        }
    };

    /**
     * BaseFragment's view hook: inflates the layout, binds every view and listener, then creates
     * the dialog and presenter and requests dictionaries. The views are bound first because the
     * dictionary and recognition callbacks write into them.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout is inflated without attaching to a parent; the fragment
        // framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_step_two_dravino, null);

        initView(view);
        initData();

        return view;
    }

    /**
     * Watches mVehicleTypeTV, whose text is set by the picker, by loadVehicleType and by
     * front-page recognition, so every path that changes the type also re-derives isTow and the
     * visible rows.
     */
    private TextWatcher vehicleTypeTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String vehicleType = s.toString();
            // A keyword counts anywhere in the type. For example, "重型半挂牵引车" has 牵引 at
            // index 4, so it is treated as a tractor and isTow becomes "1".
            boolean contains = vehicleType.indexOf("牵引") >= 0 || vehicleType.indexOf("挂") >= 0;

            // Tractor layout: trailer section and quasi-traction mass shown; main gross mass,
            // approved load and the length, width and height rows hidden. checkAndSubmit follows
            // the same split through isTow.
            if (contains) {
                mTractorLlt.setVisibility(View.VISIBLE); //牵引车
                isTow = "1";

                //车辆信息
                mMainVehicleGrossMassLlt.setVisibility(View.GONE); //主车/整车总质量
                mApproveLoadWeightLlt.setVisibility(View.GONE);//核定载重
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE); //拟牵引总质量

                mVehicleLengthLlt.setVisibility(View.GONE);//车长
                mVehicleWidthLlt.setVisibility(View.GONE);//车宽
                mVehicleHeightLlt.setVisibility(View.GONE);//车高
            } else {
                mTractorLlt.setVisibility(View.GONE); //牵引车
                isTow = "0";

                //车辆信息
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE); //主车/整车总质量
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);//核定载重
                mQuasiTractionMassLlt.setVisibility(View.GONE); //拟牵引总质量

                mVehicleLengthLlt.setVisibility(View.VISIBLE);//车长
                mVehicleWidthLlt.setVisibility(View.VISIBLE);//车宽
                mVehicleHeightLlt.setVisibility(View.VISIBLE);//车高
            }
        }
    };

    /**
     * Binds all views from the inflated root and wires listeners; the fragment is the one
     * OnClickListener and onClick dispatches on view id.
     */
    private void initView(View view) {
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.fragment_step_two_dravino__scroll_view);
        // With FOCUS_BEFORE_DESCENDANTS and focusability in touch mode, the scroll view can hold
        // focus itself, so clearing an input's focus leaves it on the container instead of moving
        // to the next EditText.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // touching the scroll area drops the focus of any input field
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = getActivity().getWindow().getDecorView().findFocus();
                if (view != null) {
                    view.clearFocus();
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // after focus is dropped.
                return false;
            }
        });

        mCommitBtn = (Button) view.findViewById(R.id.fragment_step_two_dravino__commit);
        mCommitBtn.setOnClickListener(this);

        // main vehicle license front side
        mZCXSZZM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__bj_rlt);
        mZCXSZZM_BJ_Rlt.setOnClickListener(this);
        mZCXSZZM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__title__llt);
        mZCXSZZMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm_image__llt);
        mZCXSZZMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm);
        mZCXSZZMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__reupload);
        mZCXSZZMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszzm__tips);

        // main vehicle license back side
        mZCXSZFM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__bj_rlt);
        mZCXSZFM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__title__llt);
        mZCXSZFMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_image__llt);
        mZCXSZFMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm);
        mZCXSZFMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__reupload);
        mZCXSZFMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm__tips);

        // main vehicle license back side, additional page
        mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__bj_rlt);
        mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_FM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__title__llt);
        mZCXSZFM_FMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm_image__llt);
        mZCXSZFM_FMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm);
        mZCXSZFM_FMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__reupload);
        mZCXSZFM_FMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__tips);

        // One filter instance and one array are shared by every numeric EditText that calls
        // setFilters(filters) below, all set to three decimals and a 999.999 maximum.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(3);
        moneyInputFilter.setMaxValue(999.999);
        InputFilter[] filters = new InputFilter[]{moneyInputFilter};

        // main vehicle info
        mMainVehicleInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_info__llt);
        mVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no);
        mVehicleNoTV.setOnClickListener(this);
        mVehicleTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type);
        // The watcher is added right after binding; programmatic setText calls from the picker or
        // recognition fire it as well as typing would.
        mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
        mVehicleTypeTV.setOnClickListener(this);
        mVehicleOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_owner);
        mNatureUseTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__nature_use);
        mVehicleBrandET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_brand);
        mLicenseIssuingAuthorityET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__license_issuing_authority);
        mVehicleDentificationNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_dentification_no);
        mVehicleEngineNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_no);
        mVehicleLicenseRegisterDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_register_date);
        mVehicleLicenseRegisterDateTV.setOnClickListener(this);
        mVehicleLicenseIssueDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_issue_date);
        mVehicleLicenseIssueDateTV.setOnClickListener(this);
        mMainVehicleGrossMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_gross_mass__llt);
        mMainVehicleGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_gross_mass);
        mMainVehicleGrossMassET.setFilters(filters);
        mCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__curb_weight);
        mCurbWeightET.setFilters(filters);
        mApproveLoadWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__approve_load_weight__llt);
        mApproveLoadWeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__approve_load_weight);
        mApproveLoadWeightET.setFilters(filters);
        mQuasiTractionMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__quasi_traction_mass__llt);
        mQuasiTractionMassET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__quasi_traction_mass);
        mQuasiTractionMassET.setFilters(filters);
        mVehicleLengthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__vehicle_length__llt);
        mVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_length);
        mVehicleLengthTV.setOnClickListener(this);
        mVehicleWidthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__vehicle_width__llt);
        mVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_width);
        mVehicleWidthET.setFilters(filters);
        mVehicleHeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__vehicle_height__llt);
        mVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_height);
        mVehicleHeightET.setFilters(filters);
        mFuelTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__fuel_type);
        mFuelTypeTV.setOnClickListener(this);
        mRechargeMileageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__recharge_mileage__llt);
        // No filter is set here; the only numeric checks are in checkAndSubmit and apply when the
        // fuel text is "4".
        mRechargeMileageET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__recharge_mileage);
        mVehicleInspectionEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_inspection_end_date);
        mVehicleInspectionEndDateTV.setOnClickListener(this);
        mVehicleRetirementDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_retirement_date);
        mVehicleRetirementDateTV.setOnClickListener(this);
        mMainVehicleInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_info__tips__llt);

        // tractor info
        mTractorLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor__llt);

        mTractorXSZZM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__bj_rlt);
        mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZZM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__title__llt);
        mTractorXSZZMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm_image__llt);
        mTractorXSZZMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm);
        mTractorXSZZMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__reupload);
        mTractorXSZZMTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszzm_tips);

        mTractorXSZFM_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__bj_rlt);
        mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZFM_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__title__llt);
        mTractorXSZFMImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm_image__llt);
        mTractorXSZFMIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm);
        mTractorXSZFMReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__reupload);
        mTractorXSZFMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_xszfm_tips);

        mTractorInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__tractor_info__llt);
        mTractorVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_no);
        mTractorGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_gross_mass);
        mTractorGrossMassET.setFilters(filters);
        mTractorCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_curb_weight);
        mTractorCurbWeightET.setFilters(filters);
        mTractorMaxLoadET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_max_load);
        mTractorMaxLoadET.setFilters(filters);
        mTractorVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_length);
        mTractorVehicleLengthTV.setOnClickListener(this);
        mTractorVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_width);
        mTractorVehicleWidthET.setFilters(filters);
        mTractorVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_height);
        mTractorVehicleHeightET.setFilters(filters);
        mTractorInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__tractor_info__tips__llt);

        // road transport license
        mDLYSZ_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__bj_rlt);
        mDLYSZ_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__title__llt);
        mDLYSZImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_image__llt);
        mDLYSZIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz);
        mDLYSZReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__reupload);
        mDLYSZTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz__tips);

        // road transport business license
        mDLYSZ_JYXK_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk__bj_rlt);
        mDLYSZ_JYXK_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_JYXK_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk__title__llt);
        mDLYSZ_JYXKImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk_image__llt);
        mDLYSZ_JYXKIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk);
        mDLYSZ_JYXKTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__dlysz_jyxk__tips);

        // road transport license info
        mDLYSZInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__dlysz_info__llt);
        mTransportLicenceOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__transport_licence_owner);
        mVehicleNoColorTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no_color);
        mVehicleNoColorTV.setOnClickListener(this);
        mRoadTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__road_transport_license_no);
        mTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__transport_license_no);
        mRtcBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_begin_date);
        mRtcBeginDateTV.setOnClickListener(this);
        mRtcEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_end_date);
        mRtcEndDateTV.setOnClickListener(this);
        mDLYSZInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__dlysz_info__tips__llt);

        // insurance
        mBX_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_dravino__bx__bj_rlt);
        mBX_BJ_Rlt.setOnClickListener(this);
        mBX_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__bx__title__llt);
        mBXImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__bx_image__llt);
        mBXIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_dravino__bx);
        mBXReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__bx__reupload);
        mBXTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__bx__tips);

        // insurance info
        mBXInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__bx_info__llt);
        mInsuranceBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_begin_date);
        mInsuranceBeginDateTV.setOnClickListener(this);
        mInsuranceEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_end_date);
        mInsuranceEndDateTV.setOnClickListener(this);
        mBXInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__bx_info__tips__llt);

        // vehicle head photo
        mVehicleHead_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__bj_rlt);
        mVehicleHead_BJ_Rlt.setOnClickListener(this);
        mVehicleHead_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__title__llt);
        mVehicleHeadImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head_image__llt);
        mVehicleHeadIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head);
        mVehicleHeadReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__reupload);
        mVehicleHeadTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_head__tips);

        // vehicle body photo
        mVehicleBody_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__bj_rlt);
        mVehicleBody_BJ_Rlt.setOnClickListener(this);
        mVehicleBody_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__title__llt);
        mVehicleBodyImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body_image__llt);
        mVehicleBodyIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body);
        mVehicleBodyReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__reupload);
        mVehicleBodyTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_body__tips);

        // vehicle rear photo
        mVehicleFoot_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__bj_rlt);
        mVehicleFoot_BJ_Rlt.setOnClickListener(this);
        mVehicleFoot_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__title__llt);
        mVehicleFootImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot_image__llt);
        mVehicleFootIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot);
        mVehicleFootReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__reupload);
        mVehicleFootTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__vehicle_foot__tips);
        // RCHY document
        mRCHY_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__rchy__bj_rlt);
        mRCHY_BJ_Rlt.setOnClickListener(this);
        mRCHY_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__rchy__title__llt);
        mRCHYImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__rchy_image__llt);
        mRCHYIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__rchy);
        mRCHYReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__rchy__reupload);
        mRCHYTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rchy__tips);
        // emission standard document
        mPFBZYJ_BJ_Rlt = (RelativeLayout) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__bj_rlt);
        mPFBZYJ_BJ_Rlt.setOnClickListener(this);
        mPFBZYJ_TitleLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__title__llt);
        mPFBZYJImageLlt = (LinearLayout) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj_image__llt);
        mPFBZYJIV = (CustomImageView) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj);
        mPFBZYJReuploadTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__reupload);
        mPFBZYJTipsTV = (TextView) view
                .findViewById(R.id.fragment_step_two_dravino__pfbzyj__tips);

        // business license
        mYYZZ_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_dravino__yyzz__bj_rlt);
        mYYZZ_BJ_Rlt.setOnClickListener(this);
        mYYZZ_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__yyzz__title__llt);
        mYYZZImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_dravino__yyzz_image__llt);
        mYYZZIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_dravino__yyzz);
        mYYZZTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__yyzz__tips);
        mVehicleColorTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_color);
        mVehicleColorTV.setOnClickListener(this);
        mVehicleTypeLabelTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type_label);
        mVehicleTypeLabelTV.setOnClickListener(this);
        // Unlike the mass fields, this input gets no filter; submitInfo parses it with
        // Double.valueOf.
        mVehicleMaxHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_max_height);
        mEmissionStandardTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__emission_standard);
        mEmissionStandardTV.setOnClickListener(this);
        mDangerYesTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__danger__yes);
        mDangerYesTV.setOnClickListener(this);
        mDangerNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__danger__no);
        mDangerNoTV.setOnClickListener(this);
        // No filter either; the text is read as metres and multiplied by 1000 in submitInfo.
        mVehicleBottomHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_bottom_height);
        mVehicleCarriageHeightET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_carriage_height);
        mRoadMachineYesTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__is_road_machine_yes);
        mRoadMachineYesTV.setOnClickListener(this);
        mRoadMachineNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__is_road_machine_no);
        mRoadMachineNoTV.setOnClickListener(this);
        mVehicleServiceCompanyET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_service_company);
        mVehicleAffiliateCompanyET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_affiliate_company);
        mOwnerCertificateNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__owner_certificate_no);
        mOwnerPhoneET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__owner_phone);
        mVehicleEngineModelET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_model);
        mArchiveNoET = (EditText) view.findViewById(R.id.fragment_step_two_dravino__archive_no);
        mGpsTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__gps_type);
        mGpsTypeTV.setOnClickListener(this);
        mAxleTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__axle_type);
        mAxleTypeTV.setOnClickListener(this);
        mWheSparePartYesTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__whe_spare_part_yes);
        mWheSparePartYesTV.setOnClickListener(this);
        mWheSparePartNoTV = (TextView) view.findViewById(R.id.fragment_step_two_dravino__whe_spare_part_no);
        mWheSparePartNoTV.setOnClickListener(this);


        // tips text
        mRegisterInfoTipsTV = (TextView) view.findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
        // HTML text: the font tags colour the highlighted parts and the br tags break lines when
        // Html.fromHtml renders it; the service phone comes from Constants.
        String text1 = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;<br>" +
                "2. 为了提高审核通过速度请尽量上传清晰的图片信息;<br>" +
                "3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        mRegisterInfoTipsTV.setText(Html.fromHtml(text1));

        // title
        mZCXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__zcxszzm__title);
        mZCXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__zcxszfm__title);
        mZCXSZFM_FMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__zcxszfm_fm__title);
        mVehicleNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no__title);
        mVehilceTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type__title);
        mVehicleOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_owner__title);
        mVehicleBrandTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_brand__title);
        mVehicleAuthorityTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__license_issuing_authority__title);
        mVehicleIndentifyTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_dentification_no__title);
        mVehicleEngineNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_no__title);
        mVehicleLicenseRegisterDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_register_date__title);
        mVehicleLicenseIssueDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_license_issue_date__title);
        mMainVehicleGrossMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__main_vehicle_gross_mass__title);
        mApproveLoadWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__approve_load_weight__title);
        mCurbWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__curb_weight__title);
        mQuasiTractionMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__quasi_traction_mass__title);
        mVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_length__title);
        mVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_width__title);
        mVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_height__title);
        mFuelTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__fuel_type__title);
        mRechargeMileageTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__recharge_mileage__title);
        mVehicleInspectionEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_inspection_end_date__title);
        mVehicleRetirementDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_retirement_date__title);
        mTractorXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_xszzm__title);
        mTractorXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_xszfm__title);
        mTractorVehicleNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_no__title);
        mTractorGrossMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_gross_mass__title);
        mTractorCurbWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_curb_weight__title);
        mTractorMaxLoadTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_max_load__title);
        mTractorVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_length__title);
        mTractorVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_width__title);
        mTractorVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__tractor_vehicle_height__title);
        mDLYSZTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__dlysz__title);
        mTransportLicenceOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__transport_licence_owner__title);
        mVehicleNoColorTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_no_color__title);
        mRoadTransportLicenseNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__road_transport_license_no__title);
        mTransportLicenseNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__transport_license_no__title);
        mRtcBeginDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_begin_date__title);
        mRtcEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rtc_end_date__title);
        mBXTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__bx__title);
        mInsuranceBeginDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_begin_date__title);
        mInsuranceEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__insurance_end_date__title);
        mVehicleColorTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_color__title);
        mVehicleTypeLabelTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_type_label__title);
        mVehicleMaxHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_max_height__title);
        mEmissionStandardTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__emission_standard__title);
        mDangerTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__danger__title);
        mVehicleBottomHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_bottom_height__title);
        mVehicleCarriageHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_carriage_height__title);
        wheNonRoadMachineTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__is_road_machine__title);
        mVehicleServiceCompanyTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_service_company__title);
        mVehicleAffiliateCompanyTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_affiliate_company__title);
        mOwnerCertificateNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__owner_certificate_no__title);
        mOwnerPhoneTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__owner_phone__title);
        mVehicleEngineModelTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_engine_model__title);
        mArchiveNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__archive_no__title);
        mAxleTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__axle_type__title);
        wheSparePartTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__whe_spare_part__title);
        mCTTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_head__title);
        mCSTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_body__title);
        mCWTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__vehicle_foot__title);
        mRCHYTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__rchy__title);
        mPFBZYJTitle = (TextView) view.findViewById(R.id.fragment_step_two_dravino__pfbzyj__title);
    }

    /**
     * Builds the photo dialog before the presenter because the dialog's callback calls presenter
     * methods.
     */
    private void initData() {
        takePhotoDialog = new TakePhotoDialog(getActivity());
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new StepTwoFragmentPresenterImpl(this);
        // Eleven dictionary keys go out in one request; showDicListView has cases for nine, so the
        // last two keys fall to its default branch. ocrInfo then starts empty and collects
        // recognised values until submitInfo attaches it.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH",
                "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR",
                "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
        //初始化数据
        ocrInfo = new VehicleInfo();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Double-click guard: a repeated tap inside the helper's window returns before any picker
        // or dialog opens, so rapid taps do not stack dialogs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_step_two_dravino__vehicle_type_label:
                // selectType must be written before showWindow because the picker listener reads
                // it only when the user confirms a choice.
                selectType = DropDownDialogSelectType.VEHICLE_TYPE_LABEL;
                showWindow(vehicleTypeLabelList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_type:
                selectType = DropDownDialogSelectType.VEHICLE_TYPE;
                showWindow(vehicleTypeList);
                break;
            case R.id.fragment_step_two_dravino__fuel_type:
                selectType = DropDownDialogSelectType.VEHICLE_FUEL;
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.fragment_step_two_dravino__emission_standard:
                selectType = DropDownDialogSelectType.EMISSION_STANDARD;
                showWindow(emissionList);
                break;
            case R.id.fragment_step_two_dravino__gps_type:
                selectType = DropDownDialogSelectType.GPS_TYPE;
                showWindow(gpsTypeList);
                break;
            case R.id.fragment_step_two_dravino__axle_type:
                selectType = DropDownDialogSelectType.VEHICLE_AXLE;
                showWindow(axleTypeList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_color:
                selectType = DropDownDialogSelectType.VEHICLE_COLOR;
                showWindow(vehicleColorList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_length:
                // The length and plate-colour pickers call hideInput first; the other pickers do
                // not.
                hideInput();
                selectType = DropDownDialogSelectType.VEHICLE_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_dravino__tractor_vehicle_length:
                hideInput();
                selectType = DropDownDialogSelectType.TRACTOR_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_no_color:
                hideInput();
                selectType = DropDownDialogSelectType.VEHICLE_NO_COLOR;
                showWindow(vehicleNoColorList);
                break;
            case R.id.fragment_step_two_dravino__vehicle_no:
                // Tapping the plate opens the input dialog only while the field is empty; once a
                // plate is shown, taps return without effect.
                if (!TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                    return;
                }
                showInputVehicleNoDialog("", "", false);
                break;
            case R.id.fragment_step_two_dravino__vehicle_license_register_date:
                // Each date field stores its own code in dateTimeMode. createDialog(3) runs only
                // on the first tap and already shows the dialog, so later taps just show the
                // existing one.
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_license_issue_date:
                dateTimeMode = 7;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_inspection_end_date:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__insurance_begin_date:
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__insurance_end_date:
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__rtc_begin_date:
                dateTimeMode = 9;
                if (null == dateDialog) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__rtc_end_date:
                dateTimeMode = 10;
                if (null == dateDialog) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_dravino__vehicle_head__bj_rlt:
                // Each upload panel opens the shared photo dialog with its own PhotoType, which
                // the callback reads back.
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleHead);
                break;
            case R.id.fragment_step_two_dravino__vehicle_foot__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleFoot);
                break;
            case R.id.fragment_step_two_dravino__vehicle_body__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleBody);
                break;
            case R.id.fragment_step_two_dravino__rchy__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.fragment_step_two_dravino__yyzz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_YYZZ);
                break;
            case R.id.fragment_step_two_dravino__dlysz_jyxk__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
            case R.id.fragment_step_two_dravino__zcxszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.fragment_step_two_dravino__zcxszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.fragment_step_two_dravino__bx__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.fragment_step_two_dravino__dlysz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.fragment_step_two_dravino__zcxszfm_fm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.fragment_step_two_dravino__tractor_xszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.fragment_step_two_dravino__tractor_xszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.fragment_step_two_dravino__pfbzyj__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.PFBZYJ);
                break;
            case R.id.fragment_step_two_dravino__commit:
                // Validation and submission happen only here, behind the double-click guard.
                checkAndSubmit();
                break;
            case R.id.fragment_step_two_dravino__whe_spare_part_yes:
                // The strings "1" and "0" are what submitInfo sends; setSelected only drives the
                // pair's checked look.
                wheSparePart = "1";
                mWheSparePartYesTV.setSelected(true);
                mWheSparePartNoTV.setSelected(false);
                break;
            case R.id.fragment_step_two_dravino__whe_spare_part_no:
                wheSparePart = "0";
                mWheSparePartYesTV.setSelected(false);
                mWheSparePartNoTV.setSelected(true);
                break;
            case R.id.fragment_step_two_dravino__is_road_machine_yes:
                wheNonRoadMachine = "1";
                mRoadMachineYesTV.setSelected(true);
                mRoadMachineNoTV.setSelected(false);
                break;
            case R.id.fragment_step_two_dravino__is_road_machine_no:
                wheNonRoadMachine = "0";
                mRoadMachineYesTV.setSelected(false);
                mRoadMachineNoTV.setSelected(true);
                break;
            case R.id.fragment_step_two_dravino__danger__yes:
                isDanger = "1";
                mDangerYesTV.setSelected(true);
                mDangerNoTV.setSelected(false);
                break;
            case R.id.fragment_step_two_dravino__danger__no:
                isDanger = "0";
                mDangerYesTV.setSelected(false);
                mDangerNoTV.setSelected(true);
                break;
        }
    }

    /**
     * Fills the form and photo panels from the given vehicle record. Depending on the
     * record's flag the vehicle is rejected, only partly shown, or fully loaded; for
     * vehicles with status 3 the filled fields are locked.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo req) {
        if (req == null) {
            return;
        }
        // The record is stored before any flag check, so the lookups and submitInfo use it from
        // here on, whichever branch follows.
        this.req = req;
        // Flag 2 reopens the plate dialog with a fixed message and the record's plate pre-filled,
        // and fills nothing else.
        if (req.getFlag() == 2) {
            showInputVehicleNoDialog("\u5382\u5185\u8f66\u4e0d\u5141\u8bb8\u901a\u8fc7\u79fb\u52a8\u7aef\u6dfb\u52a0\uff0c\u8bf7\u8054\u7cfb\u76f8\u5173\u4e1a\u52a1\u4eba\u5458\u4ece\u540e\u53f0\u6dfb\u52a0",
                    req.getVehicleNo(), false);
            return;
        }
        // Flag 1 with vehicle status 2, and flag 4, only show a fixed toast; no field is filled.
        if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("\u5ba1\u6838\u4e2d\u7684\u8f66\u8f86\u4e0d\u53ef\u4ee5\u6dfb\u52a0\uff0c\u8bf7\u66f4\u6362\u8f66\u8f86");
            return;
        }
        if (req.getFlag() == 4) {
            ToastUtils.showShortToast("\u8f66\u8f86\u5df2\u7ed1\u5b9a\uff0c\u8bf7\u66f4\u6362\u8f66\u8f86");
            return;
        }
        // Flags 0 and 3 set the plate, re-apply the last front-page recognition if there is one,
        // and reveal the main section; the rest of the record is not copied into the form.
        if (req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        }
        if (req.getFlag() == 3) {
            this.req = req;
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            return;
        }
        if (req.getFlag() == 1) {
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        }
        mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        // Photos are loaded first because setImagePhotoView assigns the _Url fields synchronously,
        // and the reupload rules at the end of this method test those fields.
        setImagePhotoView(req);
        mVehicleNoTV.setText(req.getVehicleNo());
        // loadVehicleType matches by label, not code; if the dictionary has not arrived yet
        // nothing matches, and showVehicleTypeListView repeats the lookup when it does.
        if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {
            loadVehicleType();
            // For status 3, each field that received a value is locked; fields left empty stay
            // editable so they can still be completed.
            if (this.req.getVehicleStatus() == 3) {
                mVehicleTypeTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            mVehicleOwnerET.setText(req.getVehicleOwner());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleOwnerET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mNatureUseTV.setText(this.req.getNatureUse());
        } else {
            mNatureUseTV.setText("\u8d27\u8fd0");
        }
        if (!TextUtils.isEmpty(req.getVehicleBrand())) {
            mVehicleBrandET.setText(req.getVehicleBrand());
            if (this.req.getVehicleStatus() == 3) {
                // setNullInputEditText also makes the field unfocusable, while the plain
                // setEnabled(false) calls used for other fields only disable them.
                setNullInputEditText(mVehicleBrandET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mLicenseIssuingAuthorityET);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleDentificationNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleEngineNo())) {
            mVehicleEngineNoET.setText(req.getVehicleEngineNo());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleEngineNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseRegisterDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseIssueDateTV.setEnabled(false);
            }
        }
        if (this.req.getGrossMass() != null) {
            mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mMainVehicleGrossMassET);
            }
        }
        if (this.req.getCurbWeight() != null) {
            mCurbWeightET.setText(this.req.getCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mCurbWeightET);
            }
        }
        if (this.req.getVehicleLoad() != null) {
            // Concatenating with "" gives Java's text for the number, e.g. a load of 12.5 shows
            // "12.5" and a whole 12 shows "12.0" if it is a Double.
            mApproveLoadWeightET.setText("" + this.req.getVehicleLoad());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mApproveLoadWeightET);
            }
        }
        if (this.req.getQuasiTractionMass() != null) {
            mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mQuasiTractionMassET);
            }
        }
        // The texts "0" and "0.0" count as no length; anything else goes to loadVehicleLength,
        // which compares it numerically with each dictionary value.
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0")
                && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            loadVehicleLength();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLengthTV.setEnabled(false);
            }
        }
        // Width and height are compared with 0.0, so zero or a negative value leaves the field
        // untouched.
        if (this.req.getVehicleWidth() > 0.0) {
            mVehicleWidthET.setText("" + this.req.getVehicleWidth());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleWidthET);
            }
        }
        if (this.req.getVehicleHeight() > 0.0) {
            mVehicleHeightET.setText("" + this.req.getVehicleHeight());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            loadFuelType();
            if (this.req.getVehicleStatus() == 3) {
                mFuelTypeTV.setEnabled(false);
            }
        }
        // The recharge mileage row is only shown for fuel type "4"
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            // Only the exact fuel code "4" shows the mileage row; the fuel picker applies the same
            // rule when a fuel is chosen.
            mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4") ? View.VISIBLE : View.GONE);
        }
        if (this.req.getRechargeMileage() > 0.0) {
            mRechargeMileageET.setText("" + this.req.getRechargeMileage());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mRechargeMileageET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            // Stored dates pass through DateUtils.SwitchCreateTime2 before display, while picker
            // dates are written with DateToStringYYYY_MM_DD.
            mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleInspectionEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleRetirementDateTV.setEnabled(false);
            }
        }
        // whetherTractor applies the same row split as the type watcher; it runs after
        // loadVehicleType has already fired the watcher, so when both apply this record flag
        // decides the layout.
        if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {
            if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
                isTow = "1";
                mTractorLlt.setVisibility(View.VISIBLE);
                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);
            } else {
                isTow = "0";
                mTractorLlt.setVisibility(View.GONE);
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);
                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            // The trailer plate is shown but never locked, even for status 3.
            mTractorVehicleNoTV.setText(req.getTrailerNo());
        }
        if (this.req.getTrailerGrossMass() != null) {
            mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorGrossMassET);
            }
        }
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorCurbWeightET);
            }
        }
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorMaxLoadET);
            }
        }
        // loadTractorLength compares the record's BigDecimal length, as a double, with each
        // dictionary value.
        if (this.req.getTrailerLength() != null) {
            loadTractorLength();
            if (this.req.getVehicleStatus() == 3) {
                mTractorVehicleLengthTV.setEnabled(false);
            }
        }
        if (this.req.getTrailerWidth() != null) {
            mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleWidthET);
            }
        }
        if (this.req.getTrailerHeight() != null) {
            mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTransportLicenceOwnerET);
            }
        }
        // A plate colour of "0" is treated like an empty one and not looked up.
        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            loadVehicleNoColor();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleNoColorTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
            if (this.req.getVehicleStatus() == 3) {
                mRoadTransportLicenseNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mTransportLicenseNoET.setText(req.getTransportLicenceNo());
            if (this.req.getVehicleStatus() == 3) {
                mTransportLicenseNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceBeginDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceEndDateTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getVehicleColor())) {
            loadVehicleColor();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleColorTV.setEnabled(false);
            }
        }
        // A vehicleType code of "0" counts as none, so the label stays empty and must be picked.
        if (!TextUtils.isEmpty(this.req.getVehicleType()) && !TextUtils.equals(this.req.getVehicleType(), "0")) {
            loadVehicleTypeLabel();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleTypeLabelTV.setEnabled(false);
            }
        }
        // The stored maximumLoad fills the field whose value submitInfo later sends as
        // maximumLoad.
        if (this.req.getMaximumLoad() > 0.0) {
            mVehicleMaxHeightET.setText("" + req.getMaximumLoad());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleMaxHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getEmissionStandard())) {
            loadEmissionType();
            if (this.req.getVehicleStatus() == 3) {
                mEmissionStandardTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getWheChemicalTransport())) {
            // Any non-empty value other than "1" selects "no".
            if (TextUtils.equals(this.req.getWheChemicalTransport(), "1")) {
                isDanger = "1";
                mDangerYesTV.setSelected(true);
                mDangerNoTV.setSelected(false);
            } else {
                isDanger = "0";
                mDangerYesTV.setSelected(false);
                mDangerNoTV.setSelected(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                // Locking uses setClickable(false) so the selected state still renders; it must
                // come after initView's setOnClickListener, which makes the view clickable again
                // if called later.
                mDangerYesTV.setClickable(false);
                mDangerNoTV.setClickable(false);
            }
        }
        // Heights are stored in millimetres and shown in metres
        if (this.req.getBottomHeight() > 0) {
            // Stored millimetres become metres cut to two decimals: 1234 divided by 1000 gives
            // 1.234, ROUND_DOWN to scale 2 gives 1.23, shown as "1.23". Division by 1000 always
            // terminates, so divide without a rounding mode does not throw here.
            String s = new BigDecimal(req.getBottomHeight()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN)
                    .toEngineeringString();
            mVehicleBottomHeightET.setText(s);
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleBottomHeightET);
            }
        }
        // Same millimetre-to-metre conversion: a carriage height of 2600 shows as "2.60".
        if (this.req.getCarriageHeight() > 0) {
            String s = new BigDecimal(req.getCarriageHeight()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN)
                    .toEngineeringString();
            mVehicleCarriageHeightET.setText(s);
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleCarriageHeightET);
            }
        }
        if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {
            if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
                wheNonRoadMachine = "1";
                mRoadMachineYesTV.setSelected(true);
                mRoadMachineNoTV.setSelected(false);
            } else {
                wheNonRoadMachine = "0";
                mRoadMachineYesTV.setSelected(false);
                mRoadMachineNoTV.setSelected(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                mRoadMachineYesTV.setClickable(false);
                mRoadMachineNoTV.setClickable(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleServiceCompany())) {
            mVehicleServiceCompanyET.setText(req.getVehicleServiceCompany());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleServiceCompanyET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleAffiliateCompany())) {
            mVehicleAffiliateCompanyET.setText(req.getVehicleAffiliateCompany());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleAffiliateCompanyET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getOwnerCertificateNo())) {
            mOwnerCertificateNoET.setText(req.getOwnerCertificateNo());
            if (this.req.getVehicleStatus() == 3) {
                mOwnerCertificateNoET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getOwnerPhone())) {
            mOwnerPhoneET.setText(req.getOwnerPhone());
            if (this.req.getVehicleStatus() == 3) {
                mOwnerPhoneET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(req.getVehicleEngineModel())) {
            mVehicleEngineModelET.setText(req.getVehicleEngineModel());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleEngineModelET.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getArchiveNo())) {
            mArchiveNoET.setText(this.req.getArchiveNo());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mArchiveNoET);
            }
        }
        // The GPS lookup runs for every fully shown record, even without a stored GPS type;
        // TextUtils.equals(null, value) is false for any non-null value, so nothing changes then.
        loadGpsType();
        if (!TextUtils.isEmpty(this.req.getVehicleAxle()) && !TextUtils.equals(this.req.getVehicleAxle(), "0")) {
            loadAxleType();
            if (this.req.getVehicleStatus() == 3) {
                mAxleTypeTV.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(this.req.getWheSparePart())) {
            if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
                wheSparePart = "1";
                mWheSparePartYesTV.setSelected(true);
                mWheSparePartNoTV.setSelected(false);
            } else {
                wheSparePart = "0";
                mWheSparePartYesTV.setSelected(false);
                mWheSparePartNoTV.setSelected(true);
            }
            if (this.req.getVehicleStatus() == 3) {
                mWheSparePartYesTV.setClickable(false);
                mWheSparePartNoTV.setClickable(false);
            }
        }
        // Uploaded photos of locked vehicles cannot be replaced
        if (!TextUtils.isEmpty(XSZZM_Url) && this.req.getVehicleStatus() == 3) {
            // The else branch only shows the reupload label; it does not make a panel clickable
            // again once it has been locked.
            mZCXSZZM_BJ_Rlt.setClickable(false);
            mZCXSZZMReuploadTV.setVisibility(View.GONE);
        } else {
            mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(XSZFM_Url) && this.req.getVehicleStatus() == 3) {
            mZCXSZFM_BJ_Rlt.setClickable(false);
            mZCXSZFMReuploadTV.setVisibility(View.GONE);
        } else {
            mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(XSZFMFM_Url) && this.req.getVehicleStatus() == 3) {
            mZCXSZFM_FM_BJ_Rlt.setClickable(false);
            mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
        } else {
            mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url) && this.req.getVehicleStatus() == 3) {
            mTractorXSZZM_BJ_Rlt.setClickable(false);
            mTractorXSZZMReuploadTV.setVisibility(View.GONE);
        } else {
            mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url) && this.req.getVehicleStatus() == 3) {
            mTractorXSZFM_BJ_Rlt.setClickable(false);
            mTractorXSZFMReuploadTV.setVisibility(View.GONE);
        } else {
            mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(DLYSZ_Url) && this.req.getVehicleStatus() == 3) {
            mDLYSZ_BJ_Rlt.setClickable(false);
            mDLYSZReuploadTV.setVisibility(View.GONE);
        } else {
            mDLYSZReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(BX_Url) && this.req.getVehicleStatus() == 3) {
            mBX_BJ_Rlt.setClickable(false);
            mBXReuploadTV.setVisibility(View.GONE);
        } else {
            mBXReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CT_Url) && this.req.getVehicleStatus() == 3) {
            mVehicleHead_BJ_Rlt.setClickable(false);
            mVehicleHeadReuploadTV.setVisibility(View.GONE);
        } else {
            mVehicleHeadReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CS_Url) && this.req.getVehicleStatus() == 3) {
            mVehicleBody_BJ_Rlt.setClickable(false);
            mVehicleBodyReuploadTV.setVisibility(View.GONE);
        } else {
            mVehicleBodyReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(CW_Url) && this.req.getVehicleStatus() == 3) {
            mVehicleFoot_BJ_Rlt.setClickable(false);
            mVehicleFootReuploadTV.setVisibility(View.GONE);
        } else {
            mVehicleFootReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(RCHY_Url) && this.req.getVehicleStatus() == 3) {
            mRCHY_BJ_Rlt.setClickable(false);
            mRCHYReuploadTV.setVisibility(View.GONE);
        } else {
            mRCHYReuploadTV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(PFBZYJ_Url) && this.req.getVehicleStatus() == 3) {
            mPFBZYJ_BJ_Rlt.setClickable(false);
            mPFBZYJReuploadTV.setVisibility(View.GONE);
        } else {
            mPFBZYJReuploadTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDicListView(List<DicListInfo> list) {
        // Routes each dictionary by its key; unmatched keys are skipped. Each handler refreshes
        // its lists and repeats its record lookup, so a record that arrived before the
        // dictionaries is resolved at this point.
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE"://车类型（细分）
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH"://车长
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE"://车燃料类型
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_COLOR":// 车身颜色
                    showVehicleColorListView(list.get(i).getList());
                    break;
                case "VEHICLE_TYPE"://车类型(标签)
                    showVehicleTypeLabelListView(list.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD"://排污标准
                    showVehicleEmissionListView(list.get(i).getList());
                    break;
                case "GPS_TYPE"://GPS类型
                    showGPSTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_AXLE_TYPE"://车轴类型
                    showAxleTypeListView(list.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showVehicleLicenseView(boolean isMainPage, VehicleLicenseInfo data) {
        // Success text depends on data: non-null reads as recognised, null as submitted, and both
        // are green; only the fail method shows a red prompt.
        if (isMainPage) { // 主车行驶证正页
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText((data != null) ? "识别成功" : "提交成功");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText((data != null) ? "识别成功" : "提交成功");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }

        if (isMainPage) {
            // The result is stored before the plate checks, so showVehicleInfoView can apply a
            // front page later, once a plate has been confirmed through the dialog.
            mMainCarLicenseInfoZM = data;
        } else {
            mMainCarLicenseInfoFM = data;
        }
        if (isMainPage) {
            // Plate checks run only while no plate is shown; with a plate already present, the
            // front fields are filled directly.
            if (TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim()))
            {
                // No recognised plate opens the dialog empty; flags 2, 1 and 4 reopen it with
                // their message and the recognised plate, and each of these stops before any field
                // is filled.
                if (data == null || TextUtils.isEmpty(data.getVehicleNo())) {
                    showInputVehicleNoDialog("新增车辆，请确定车牌号", "", false);
                    return;
                } else if (data.getFlag() == 2) {
                    showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", data.getVehicleNo(), false);
                    return;
                } else if (data.getFlag() == 1) {
                    showInputVehicleNoDialog("上传车辆已存在，请确定车牌号", data.getVehicleNo(), false);
                    return;
                } else if (data.getFlag() == 4) {
                    showInputVehicleNoDialog("车辆已绑定，请更换车辆", data.getVehicleNo(), false);
                    return;
                } else {
                    // Reached for flags other than 1, 2 and 4 with a recognised plate; the plate
                    // is logged in ocrInfo before the flag 0 dialog opens.
                    if (!TextUtils.isEmpty(data.getVehicleNo())) {
                        ocrInfo.setVehicleNo(data.getVehicleNo());
                    } else {
                        ocrInfo.setVehicleNo(null);
                    }

                    // Flag 0 also asks the user to confirm the plate and stops, leaving the front
                    // fields to showVehicleInfoView, which reuses mMainCarLicenseInfoZM.
                    if (data.getFlag() == 0) { // 新增车辆
                        showInputVehicleNoDialog("新增车辆，请确定车牌号", data.getVehicleNo(), false);
                        return;
                    }
                }
            }
            showMainVehicleLicenseZMView(data);
        } else {
            // Null back-page data only updates the tips line above; ocrInfo keeps its earlier
            // values.
            if (data == null) {
                return;
            }
            // isNumValue guards the BigDecimal parse: "4500" fills the field and the log, while
            // text that is not numeric leaves the field as it was and logs null.
            if (!TextUtils.isEmpty(data.getTotalMass()) && StringUtils.isNumValue(data.getTotalMass())) {
                mMainVehicleGrossMassET.setText(data.getTotalMass());
                ocrInfo.setGrossMass(new BigDecimal(data.getTotalMass()));
            } else {
                ocrInfo.setGrossMass(null);
            }
            if (!TextUtils.isEmpty(data.getCurbWeight()) && StringUtils.isNumValue(data.getCurbWeight())) {
                mCurbWeightET.setText(data.getCurbWeight());
                ocrInfo.setCurbWeight(new BigDecimal(data.getCurbWeight()));
            } else {
                ocrInfo.setCurbWeight(null);
            }
            if (!TextUtils.isEmpty(data.getQuasiTotalTractionMass()) && StringUtils.isNumValue(data.getQuasiTotalTractionMass())) {
                mQuasiTractionMassET.setText(data.getQuasiTotalTractionMass());
                ocrInfo.setQuasiTractionMass(new BigDecimal(data.getQuasiTotalTractionMass()));
            } else {
                ocrInfo.setQuasiTractionMass(null);
            }
            // The approved load mass is parsed with Double.valueOf whenever it is non-empty,
            // without the isNumValue test the other masses get.
            if (!TextUtils.isEmpty(data.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(data.getApprovedLoadMass());
                ocrInfo.setVehicleLoad(Double.valueOf(data.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }
            // Lengths match only on exact double equality with each dictionary value parsed from
            // text, so 9.6 matches "9.6" and "9.60". With no match the field keeps its old text;
            // the loop does not break, so the last equal entry wins.
            if (data.getVehicleLength() > 0.0 && vehicleLengthList != null) {
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (data.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }

            // Height and width are written whatever the recognised values are, with no emptiness
            // check.
            mVehicleHeightET.setText(data.getVehicleHeight() + "");
            mVehicleWidthET.setText(data.getVehicleWidth() + "");
            ocrInfo.setVehicleHeight(data.getVehicleHeight());
            ocrInfo.setVehicleWidth(data.getVehicleWidth());

            //燃料类型
            if (!TextUtils.isEmpty(data.getFuelType())) {
                if (tempVehicleFuelTypeList == null) {
                    return;
                }
                // Each entry is tried first for an exact label match; otherwise, if the recognised
                // name is one of the listed alternative fuels, the new-energy entry is used.
                // Either case ends the loop, so for those names the first entry decides.
                for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(data.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        break;
                    } else if (TextUtils.equals(data.getFuelType(), "电")
                            || TextUtils.equals(data.getFuelType(), "混合油")
                            || TextUtils.equals(data.getFuelType(), "液化石油气")
                            || TextUtils.equals(data.getFuelType(), "甲醇")
                            || TextUtils.equals(data.getFuelType(), "乙醇")
                            || TextUtils.equals(data.getFuelType(), "太阳能")
                            || TextUtils.equals(data.getFuelType(), "混合动力")) {
                        // Relies on mNewEnergyDV from the fuel dictionary; the new-energy entry's
                        // code is also logged in ocrInfo.
                        mOilType = mNewEnergyDV;
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        ocrInfo.setVehicleFuel(mOilType.getDicValue());
                        break;
                    }
                }
            } else {
                ocrInfo.setVehicleFuel(null);
            }

            //报废时间
            if (!TextUtils.isEmpty(data.getRemarks())) {
                // Recognised remarks text goes straight into the retirement date, so
                // checkAndSubmit will parse it with the date pattern.
                mVehicleRetirementDateTV.setText(data.getRemarks());
                ocrInfo.setRetirementDate(data.getRemarks());
            } else {
                ocrInfo.setRetirementDate(null);
            }
            if (!TextUtils.isEmpty(data.getInspectionRecord())) {
                mVehicleInspectionEndDateTV.setText(data.getInspectionRecord());
                ocrInfo.setInspectionEndDate(data.getInspectionRecord());
            } else {
                ocrInfo.setInspectionEndDate(null);
            }
            if (!TextUtils.isEmpty(data.getCertificateCoreNo())) {
                // The archive number is overwritten only when recognition found one; ocrInfo is
                // not updated for it.
                mArchiveNoET.setText(data.getCertificateCoreNo());
            }
        }
    }

    @Override
    public void showVehicleLicenseViewFail(boolean isMainPage) {
        // The image stays on screen but the pair is cleared, so checkAndSubmit treats the page as
        // not uploaded and asks for it again.
        if (isMainPage) { // 主车行驶证正页
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText("请上传清晰行驶证正页");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
            XSZZM_Url = null;
            XSZZM_Name = null;
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText("请上传清晰行驶证副页");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
            XSZFM_Url = null;
            XSZFM_Name = null;
        }
    }

    @Override//挂车
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo data) {
        // The trailer info rows are revealed for any answer, even null data.
        mTractorInfoLlt.setVisibility(View.VISIBLE);

        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText((data == null) ? "提交成功" : "识别成功");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        if (data == null)
            return;
        mTractorLicenseInfoZM = data;
        // An empty plate only shows a toast; the trailer plate field keeps its current text and
        // the plate is not logged.
        if (TextUtils.isEmpty(data.getVehicleNo())) {
            ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
        } else {
            mTractorVehicleNoTV.setText(data.getVehicleNo());
            ocrInfo.setTrailerNo(data.getVehicleNo());
        }
    }

    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText("请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));

        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
    }

    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo data) {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText((data == null) ? "提交成功" : "识别成功");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        if (data == null)
            return;
        // Stored before the length lookup, which reads the length from this field.
        mTractorLicenseInfoFM = data;

        // Same exact double match as the main back page; the last equal dictionary entry wins and
        // is logged as a BigDecimal of its dicValue.
        if (mTractorLicenseInfoFM.getVehicleLength() > 0.0 && vehicleLengthList != null) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if (mTractorLicenseInfoFM.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                    ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                }
            }
        }
        mTractorVehicleHeightET.setText(data.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(data.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(new BigDecimal(data.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(data.getVehicleWidth()));

        //总质量
        mTractorGrossMassET.setText(data.getTotalMass());
        if (!TextUtils.isEmpty(data.getTotalMass())) {
            ocrInfo.setTrailerGrossMass(new BigDecimal(data.getTotalMass()));
        } else {
            ocrInfo.setTrailerGrossMass(null);
        }
        //整备质量
        mTractorCurbWeightET.setText(data.getCurbWeight());
        if (!TextUtils.isEmpty(data.getCurbWeight())) {
            ocrInfo.setTrailerCurbWeight(new BigDecimal(data.getCurbWeight()));
        } else {
            ocrInfo.setTrailerCurbWeight(null);
        }
        //最大载重
        mTractorMaxLoadET.setText(data.getApprovedLoadMass());
        if (!TextUtils.isEmpty(data.getApprovedLoadMass())) {
            ocrInfo.setTrailerMaxLoad(new BigDecimal(data.getApprovedLoadMass()));
        } else {
            ocrInfo.setTrailerMaxLoad(null);
        }
    }

    @Override
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText("请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));

        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

    @Override
    public void bindVehicleSuccess() {
        // Both success paths toast, log the success tracking event and post StepFinish on the
        // default EventBus.
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
        // Certificate info rows are revealed and the success text shown for any answer, even null
        // info.
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mRoadTransportCertificateInfo = info;
        // Plate colour is matched by code in the full list; with no match the field keeps its old
        // label and mVehicleNoColour its old entry.
        if (!TextUtils.isEmpty(info.getVehicleColor()) && tempVehicleNoColorList != null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                if (TextUtils.equals(info.getVehicleColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                }
            }
        }
        // The recognised colour code is logged even when no dictionary entry matched it.
        ocrInfo.setVehicleNoColor(info.getVehicleColor());
        // Unlike the insurance dates, these fields are overwritten on every result, and an empty
        // value clears them.
        mTransportLicenseNoET.setText(!TextUtils.isEmpty(info.getRoadTransportLicenseNo()) ? info.getRoadTransportLicenseNo() : "");
        ocrInfo.setTransportLicenceNo(info.getRoadTransportLicenseNo());
        mRoadTransportLicenseNoET.setText(!TextUtils.isEmpty(info.getLicenseNumber()) ? info.getLicenseNumber() : "");
        ocrInfo.setRoadTransportLicense(info.getLicenseNumber());
        mRtcBeginDateTV.setText(!TextUtils.isEmpty(info.getRtcBeginDate()) ? info.getRtcBeginDate() : "");
        ocrInfo.setRtcBeginDate(info.getRtcBeginDate());
        mRtcEndDateTV.setText(!TextUtils.isEmpty(info.getRtcEndDate()) ? info.getRtcEndDate() : "");
        ocrInfo.setRtcEndDate(info.getRtcEndDate());
        if (!TextUtils.isEmpty(info.getOwnerName())) {
            mTransportLicenceOwnerET.setText(info.getOwnerName());
            ocrInfo.setTransportLicenceOwner(info.getOwnerName());
        } else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText("请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {
        // The insurance info rows appear and the tips line reads submitted in green even when info
        // is null.
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("提交成功");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) {
            return;
        }
        mInsuranceInfo = info;
        if (!TextUtils.isEmpty(info.getInsuranceBeginDate())) {
            // Year, month and day markers are replaced: text of the form Y年M月D日 becomes Y-M-D. The
            // field is only filled while empty, so a date already picked stays; ocrInfo always
            // gets the recognised value.
            String insuranceBeginDate = info.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())) {
                mInsuranceBeginDateTV.setText(insuranceBeginDate);
            }
            ocrInfo.setInsuranceBeginDate(insuranceBeginDate);
        } else {
            ocrInfo.setInsuranceBeginDate(null);
        }

        if (!TextUtils.isEmpty(info.getInsuranceEndDate())) {
            String insuranceEndDate = info.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())) {
                mInsuranceEndDateTV.setText(insuranceEndDate);
            }
            ocrInfo.setInsuranceEndDate(insuranceEndDate);
        } else {
            ocrInfo.setInsuranceEndDate(null);
        }
    }

    @Override
    public void showRoadTransportInsuranceInfoViewFail() {
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("请上传清晰保险照片");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.red_F53733));
        BX_Url = null;
        BX_Name = null;
    }

    @Override
    public void onFail(String msg) {
        // Shows the presenter's message as a short toast; no field or panel is reset.
        ToastUtils.showShortToast(msg);
    }

    private void checkAndSubmit() {
        // Only the front-page title is set back to the normal colour; other titles turned red on
        // an earlier attempt keep that colour.
        setNormalTitleTextColor();
        // Checks run in screen order and stop at the first problem: a toast, and for most checks a
        // red title. Passing all of them calls submitInfo, which expects each filled picker's
        // dictionary entry to be set.
        if (TextUtils.isEmpty(XSZZM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证正面");
            setTextViewRedTextColor(mZCXSZZMTitle);
            return;
        }

        if (TextUtils.isEmpty(XSZFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页正面");
            setTextViewRedTextColor(mZCXSZFMTitle);
            return;
        }

        if (TextUtils.isEmpty(XSZFMFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页反面");
            setTextViewRedTextColor(mZCXSZFM_FMTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleNoTV.getText().toString())) {
            ToastUtils.showShortToast("请输入车牌号");
            setTextViewRedTextColor(mVehicleNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleTypeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择车辆类型");
            setTextViewRedTextColor(mVehilceTypeTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆所有人");
            setTextViewRedTextColor(mVehicleOwnerTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleBrandET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入品牌型号");
            setTextViewRedTextColor(mVehicleBrandTitle);
            return;
        }

        if (TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入行驶证发证机关");
            setTextViewRedTextColor(mVehicleAuthorityTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleDentificationNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆识别代号");
            setTextViewRedTextColor(mVehicleIndentifyTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleEngineNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入发动机号码");
            setTextViewRedTextColor(mVehicleEngineNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证注册日期");
            setTextViewRedTextColor(mVehicleLicenseRegisterDateTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证发证日期");
            setTextViewRedTextColor(mVehicleLicenseIssueDateTitle);
            return;
        }

        // Main gross mass and approved load are required only when isTow is exactly "0"; while
        // isTow is null, neither these nor the trailer checks further down run.
        if (TextUtils.equals(isTow, "0")) {
            if (TextUtils.isEmpty(mMainVehicleGrossMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入总质量");
                setTextViewRedTextColor(mMainVehicleGrossMassTitle);
                return;
            }

            if (TextUtils.isEmpty(mApproveLoadWeightET.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                setTextViewRedTextColor(mApproveLoadWeightTitle);
                return;
            }
        }

        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            setTextViewRedTextColor(mCurbWeightTitle);
            return;
        }

        if (TextUtils.equals(isTow, "1")) {
            if (TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入准牵引质量");
                setTextViewRedTextColor(mQuasiTractionMassTitle);
                return;
            }
        }

        if (TextUtils.equals(isTow, "0")) {
            if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {
                ToastUtils.showShortToast("请选择车长");
                setTextViewRedTextColor(mVehicleLengthTitle);
                return;
            }

            String vehicleWidth = mVehicleWidthET.getText().toString().trim();
            if (TextUtils.isEmpty(vehicleWidth)) {
                ToastUtils.showShortToast("请输入车宽");
                setTextViewRedTextColor(mVehicleWidthTitle);
                return;
            }

            // Width and height above 10 are rejected without a red title; "10" passes and "10.5"
            // does not.
            if (Double.valueOf(vehicleWidth) > 10) {
                ToastUtils.showShortToast("车宽最大输入值不得超过10");
                return;
            }

            String vehicleHeight = mVehicleHeightET.getText().toString().trim();
            if (TextUtils.isEmpty(vehicleHeight)) {
                ToastUtils.showShortToast("请输入车高");
                setTextViewRedTextColor(mVehicleHeightTitle);
                return;
            }

            if (Double.valueOf(vehicleHeight) > 10) {
                ToastUtils.showShortToast("车高最大输入值不得超过10");
                return;
            }
        }

        String fuelType = mFuelTypeTV.getText().toString().trim();
        if (TextUtils.isEmpty(fuelType)) {
            ToastUtils.showShortToast("请选择能源类型");
            setTextViewRedTextColor(mFuelTypeTitle);
            return;
        }

        // The mileage checks compare the displayed fuel text with "4"; when they apply, empty or
        // non-numeric text fails and 10000 or more is rejected, so 9999.9 passes.
        if (TextUtils.equals(fuelType, "4")) {
            String rechargeMileage = mRechargeMileageET.getText().toString();
            if (TextUtils.isEmpty(rechargeMileage)) {
                ToastUtils.showShortToast("请输入续航里程");
                setTextViewRedTextColor(mRechargeMileageTitle);
                return;
            }
            if (!StringUtils.isNumValue(rechargeMileage)) {
                ToastUtils.showShortToast("请输入正确的里程数");
                return;
            }
            if (Double.valueOf(rechargeMileage) >= 10000) {
                ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                return;
            }
        }

        if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择年检有效期");
            setTextViewRedTextColor(mVehicleInspectionEndDateTitle);
            return;
        }

        // The current moment is taken once and reused for the retirement date check and the
        // insurance end date check below. It must stay declared before both.
        Calendar nowCalendar = Calendar.getInstance();
        if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择强制报废日期");
            setTextViewRedTextColor(mVehicleRetirementDateTitle);
            return;
        }
        // The retirement text is parsed with DATE_TO_STRING_DETAIAL_PATTERN_2 and compared in
        // epoch milliseconds with the moment taken above; only a date earlier than that moment is
        // rejected.
        Calendar retirementDateCalendar = Calendar.getInstance();
        Date retirementDate = DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2);
        retirementDateCalendar.setTime(retirementDate);
        if (retirementDateCalendar.getTime().getTime() < nowCalendar.getTime().getTime()) {
            ToastUtils.showShortToast("强制报废日期过期，请重新输入");
            return;
        }

        // Trailer checks run only for isTow "1": both trailer licence photos, a plate that passes
        // isTrailerNumber, then the masses and dimensions.
        if (TextUtils.equals(isTow, "1")) {
            if (TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                setTextViewRedTextColor(mTractorXSZZMTitle);
                return;
            }

            if (TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                setTextViewRedTextColor(mTractorXSZFMTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车牌");
                setTextViewRedTextColor(mTractorVehicleNoTitle);
                return;
            }

            if (!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                return;
            }

            if (TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车总质量");
                setTextViewRedTextColor(mTractorGrossMassTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车整备质量");
                setTextViewRedTextColor(mTractorCurbWeightTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车核定载质量");
                setTextViewRedTextColor(mTractorMaxLoadTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleLengthTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请选择挂车车长");
                setTextViewRedTextColor(mTractorVehicleLengthTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleWidthET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车宽");
                setTextViewRedTextColor(mTractorVehicleWidthTitle);
                return;
            }

            if (TextUtils.isEmpty(mTractorVehicleHeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车高");
                setTextViewRedTextColor(mTractorVehicleHeightTitle);
                return;
            }
        }

        // Road-transport photo and its fields are required for every vehicle type.
        if (TextUtils.isEmpty(DLYSZ_Url)) {
            ToastUtils.showShortToast("请上传道路运输证");
            setTextViewRedTextColor(mDLYSZTitle);
            return;
        }

        if (TextUtils.isEmpty(mTransportLicenceOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入业户名称");
            setTextViewRedTextColor(mTransportLicenceOwnerTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleNoColorTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车牌颜色");
            setTextViewRedTextColor(mVehicleNoColorTitle);
            return;
        }

        if (TextUtils.isEmpty(mRoadTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入道路运输证号");
            setTextViewRedTextColor(mRoadTransportLicenseNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入经营许可证号");
            setTextViewRedTextColor(mTransportLicenseNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期开始日期");
            setTextViewRedTextColor(mRtcBeginDateTitle);
            return;
        }

        if (TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期结束日期");
            setTextViewRedTextColor(mRtcEndDateTitle);
            return;
        }

        if (TextUtils.isEmpty(BX_Url)) {
            ToastUtils.showShortToast("请上传保险照片");
            setTextViewRedTextColor(mBXTitle);
            return;
        }

        if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择保险有效期");
            setTextViewRedTextColor(mInsuranceBeginDateTitle);
            return;
        }

        if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择保险有效期");
            setTextViewRedTextColor(mInsuranceEndDateTitle);
            return;
        }

        // Same parse and comparison as the retirement date; an insurance end earlier than the
        // current moment stops submission.
        Calendar insuranceEndDateCalendar = Calendar.getInstance();
        Date date = DateUtils.strToDate(mInsuranceEndDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2);
        insuranceEndDateCalendar.setTime(date);
        if (insuranceEndDateCalendar.getTime().getTime() < nowCalendar.getTime().getTime()) {// 截止时间已经比现在的时间小，说明超过了保险时间
            ToastUtils.showShortToast("请检查保险照片是否在有效期内，并修改保险有效期");
            return;
        }

        if (TextUtils.isEmpty(mVehicleColorTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车辆颜色");
            setTextViewRedTextColor(mVehicleColorTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleTypeLabelTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择车型标签");
            setTextViewRedTextColor(mVehicleTypeLabelTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleMaxHeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入最高载重");
            setTextViewRedTextColor(mVehicleMaxHeightTitle);
            return;
        }

        if (TextUtils.isEmpty(mEmissionStandardTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择排放标准");
            setTextViewRedTextColor(mEmissionStandardTitle);
            return;
        }

        // isDanger, wheNonRoadMachine and wheSparePart are checked as strings, so an unanswered
        // toggle (null) fails here.
        if (TextUtils.isEmpty(isDanger)) {
            ToastUtils.showShortToast("请选择是否危险品");
            setTextViewRedTextColor(mDangerTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleBottomHeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入底板高度");
            setTextViewRedTextColor(mVehicleBottomHeightTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleCarriageHeightET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车厢高度");
            setTextViewRedTextColor(mVehicleCarriageHeightTitle);
            return;
        }

        if (TextUtils.isEmpty(wheNonRoadMachine)) {
            ToastUtils.showShortToast("请选择是否非道路机具");
            setTextViewRedTextColor(wheNonRoadMachineTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleServiceCompanyET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入服务单位");
            setTextViewRedTextColor(mVehicleServiceCompanyTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleAffiliateCompanyET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入所属单位");
            setTextViewRedTextColor(mVehicleAffiliateCompanyTitle);
            return;
        }

        if (TextUtils.isEmpty(mOwnerCertificateNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车主身份证/单位执照号码");
            setTextViewRedTextColor(mOwnerCertificateNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mOwnerPhoneET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车主联系方式");
            setTextViewRedTextColor(mOwnerPhoneTitle);
            return;
        }

        if (TextUtils.isEmpty(mVehicleEngineModelET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入发动机型号");
            setTextViewRedTextColor(mVehicleEngineModelTitle);
            return;
        }

        if (TextUtils.isEmpty(mArchiveNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入档案编号");
            setTextViewRedTextColor(mArchiveNoTitle);
            return;
        }

        if (TextUtils.isEmpty(mAxleTypeTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择桥数类型");
            setTextViewRedTextColor(mAxleTypeTitle);
            return;
        }

        if (TextUtils.isEmpty(wheSparePart)) {
            ToastUtils.showShortToast("请选择是否辅助备件");
            setTextViewRedTextColor(wheSparePartTitle);
            return;
        }

        // Photo checks come last; the business licence and business-permit photos are not
        // required, though submitInfo still sends them when present.
        if (TextUtils.isEmpty(CT_Url)) {
            ToastUtils.showShortToast("请上传车头照片");
            setTextViewRedTextColor(mCTTitle);
            return;
        }

        if (TextUtils.isEmpty(CS_Url)) {
            ToastUtils.showShortToast("请上传车身照片");
            setTextViewRedTextColor(mCSTitle);
            return;
        }

        if (TextUtils.isEmpty(CW_Url)) {
            ToastUtils.showShortToast("请上传车尾照片");
            setTextViewRedTextColor(mCWTitle);
            return;
        }

        if (TextUtils.isEmpty(RCHY_Url)) {
            ToastUtils.showShortToast("请上传人车合一");
            setTextViewRedTextColor(mRCHYTitle);
            return;
        }

        if (TextUtils.isEmpty(PFBZYJ_Url)) {
            ToastUtils.showShortToast("请上传排放标准依据");
            setTextViewRedTextColor(mPFBZYJTitle);
            return;
        }

        submitInfo();
    }

    private void submitInfo() {
        // Reuses the loaded record when there is one, so fields this form does not show keep their
        // loaded values.
        if (req == null) {
            req = new VehicleInfo();
        }
        req.setVehicleNo(mVehicleNoTV.getText().toString());
        // Picker fields are sent as the chosen dictionary entries, not the labels on screen, so
        // mVehicleType must be set; text in mVehicleTypeTV alone does not supply it.
        req.setStandardTypeName(mVehicleType.getValueLabel());
        req.setStandardTypeCode(mVehicleType.getDicValue());
        req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());
        if (!TextUtils.isEmpty(mNatureUseTV.getText().toString().trim())) {
            req.setNatureUse(mNatureUseTV.getText().toString().trim());
        }
        req.setVehicleBrand(mVehicleBrandET.getText().toString().trim());
        if (!TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            req.setLicenseIssuingAuthority(mLicenseIssuingAuthorityET.getText().toString().trim());
        }
        req.setVehicleDentificationNo(mVehicleDentificationNoET.getText().toString());
        req.setVehicleEngineNo(mVehicleEngineNoET.getText().toString().trim());
        if (!TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            req.setRegisterDate(mVehicleLicenseRegisterDateTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            req.setIssueDate(mVehicleLicenseIssueDateTV.getText().toString().trim());
        }
        //车辆总质量
        if (TextUtils.equals(isTow, "1")) {
            req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        } else {
            req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
        }
        //整备质量
        req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));
        //核定载质量
        if (TextUtils.equals(isTow, "1")) {
            req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
        } else {
            req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
        }
        //准牵引
        if (TextUtils.equals(isTow, "1")) {
            req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
        }
        //如果不是拖车，主车长从主车信息中获取。是就从拖车信息中获取
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleLength(mVehicleLength.getDicValue());
        } else {
            req.setVehicleLength(mTractorVehicleLength.getDicValue());
        }
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleWidth(Double.valueOf(mVehicleWidthET.getText().toString()));
        } else {
            req.setVehicleWidth(Double.valueOf(mTractorVehicleWidthET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleHeight(Double.valueOf(mVehicleHeightET.getText().toString()));
        } else {
            req.setVehicleHeight(Double.valueOf(mTractorVehicleHeightET.getText().toString()));
        }
        //燃料类型
        req.setVehicleFuel(mOilType.getDicValue());
        //补能里程
        if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
            req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
        }
        req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
        req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());
        // isTow is sent as whetherTractor, so a record loaded later restores the same layout.
        req.setWhetherTractor(isTow);
        //拖车信息
        if (!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
            req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
        }
        //拖车车辆总质量
        if (!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
            req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        }

        //拖车车辆整备质量
        if (!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
            req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
        }
        //拖车车辆核载质量
        if (!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
            req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));
        }
        if (TextUtils.equals(isTow, "1")) {
            req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));
        }
        req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());
        req.setVehicleNoColor(mVehicleNoColour.getDicValue());
        req.setRoadTransportLicense(mRoadTransportLicenseNoET.getText().toString().trim());
        req.setTransportLicenceNo(mTransportLicenseNoET.getText().toString().trim());
        if (!TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            req.setRtcBeginDate(mRtcBeginDateTV.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            req.setRtcEndDate(mRtcEndDateTV.getText().toString().trim());
        }
        // Insurance dates are sent as the untrimmed text on screen.
        req.setInsuranceBeginDate(mInsuranceBeginDateTV.getText().toString());
        req.setInsuranceEndDate(mInsuranceEndDateTV.getText().toString());
        //车辆颜色
        req.setVehicleColor(mVehicleColor.getDicValue());
        // The setMaximumLoad call right after this replaces the value set from the load fields, so
        // maximumLoad is taken from mVehicleMaxHeightET.
        req.setVehicleType(mVehicleTypeLabel.getDicValue());
        //高度
        req.setMaximumLoad(Double.valueOf(mVehicleMaxHeightET.getText().toString()));

        req.setEmissionStandard(mEmissionStandard.getDicValue());
        req.setWheChemicalTransport(isDanger);
        //底板高度
        int bottomHeight = (int) (Double.valueOf(mVehicleBottomHeightET.getText().toString().trim()) * 1000);
        // Metres go back to millimetres: 1.5 becomes 1500; the int cast truncates, so any fraction
        // of a millimetre left in the double product is dropped.
        req.setBottomHeight(bottomHeight);
        //车厢高度
        int carriageHeight = (int) (Double.valueOf(mVehicleCarriageHeightET.getText().toString().trim()) * 1000);
        req.setCarriageHeight(carriageHeight);
        req.setWheNonRoadMachine(wheNonRoadMachine);
        req.setVehicleServiceCompany(mVehicleServiceCompanyET.getText().toString().trim());
        req.setVehicleAffiliateCompany(mVehicleAffiliateCompanyET.getText().toString().trim());
        req.setOwnerCertificateNo(mOwnerCertificateNoET.getText().toString().trim());
        req.setOwnerPhone(mOwnerPhoneET.getText().toString().trim());
        req.setVehicleEngineModel(mVehicleEngineModelET.getText().toString().trim());
        req.setArchiveNo(mArchiveNoET.getText().toString().trim());
        // GPS type is optional and sent only when a GPS entry was picked or loaded.
        if (mGpsType != null) {
            req.setGpsType(mGpsType.getDicValue());
        }
        req.setVehicleAxle(mAxleType.getDicValue());
        req.setWheSparePart(wheSparePart);
        // Type codes match setImagePhotoView's switch: 1 and 2 licence front and back, 16 its
        // extra page, 12 and 14 trailer front and back, 7 road transport, 15 business permit, 6
        // insurance, 3, 4 and 5 head, body and rear, 13 driver with vehicle, 9 PFBZYJ, 10 business
        // licence.
        List<UploadImageInfo> vehicleInfoPhotoList = new ArrayList<>();
        if (!TextUtils.isEmpty(XSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(1);
            info.setPhotoName(XSZZM_Name);
            info.setPhotoUrl(XSZZM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(XSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(2);
            info.setPhotoName(XSZFM_Name);
            info.setPhotoUrl(XSZFM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(XSZFMFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(16);
            info.setPhotoName(XSZFMFM_Name);
            info.setPhotoUrl(XSZFMFM_Url);
            vehicleInfoPhotoList.add(info);
        }

        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(12);
            info.setPhotoName(TRACTOR_XSZZM_Name);
            info.setPhotoUrl(TRACTOR_XSZZM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(14);
            info.setPhotoName(TRACTOR_XSZFM_Name);
            info.setPhotoUrl(TRACTOR_XSZFM_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(DLYSZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(7);
            info.setPhotoName(DLYSZ_Name);
            info.setPhotoUrl(DLYSZ_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(JYXKZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(15);
            info.setPhotoName(JYXKZ_Name);
            info.setPhotoUrl(JYXKZ_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(BX_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(6);
            info.setPhotoName(BX_Name);
            info.setPhotoUrl(BX_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(CT_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(3);
            info.setPhotoName(CT_Name);
            info.setPhotoUrl(CT_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(CS_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(4);
            info.setPhotoName(CS_Name);
            info.setPhotoUrl(CS_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(CW_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(5);
            info.setPhotoName(CW_Name);
            info.setPhotoUrl(CW_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(RCHY_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(13);
            info.setPhotoName(RCHY_Name);
            info.setPhotoUrl(RCHY_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(PFBZYJ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(9);
            info.setPhotoName(PFBZYJ_Name);
            info.setPhotoUrl(PFBZYJ_Url);
            vehicleInfoPhotoList.add(info);
        }
        if (!TextUtils.isEmpty(YYZZ_Url)) {
            UploadImageInfo info = new UploadImageInfo();
            info.setPhotoType(10);
            info.setPhotoName(YYZZ_Name);
            info.setPhotoUrl(YYZZ_Url);
            vehicleInfoPhotoList.add(info);
        }
        req.setVehiclePhotoList(vehicleInfoPhotoList);
        // Attaches the recognition log collected in ocrInfo, separate from the values the user may
        // have edited in the form.
        req.setVehicleDTOLog(ocrInfo);
        // A record that already carries a tenant vehicle id is bound; otherwise a new vehicle is
        // registered. Both paths set business type 1, and success comes back through
        // bindVehicleSuccess or registerVehicleSuccess.
        if (!TextUtils.isEmpty(req.getTenantVehicleId())) {
            //绑定
            req.setVehicleBizType(1);
            presenter.bindVehicleId(req);
        } else {
            req.setVehicleBizType(1);
            presenter.registerVehicle(req);
        }
    }

    private void showMainVehicleLicenseZMView(VehicleLicenseInfo data) {
        // Null data does nothing. Each field is overwritten whenever the recognised value is
        // non-empty, except the issuing authority, which is filled only while its field is empty.
        if (data == null) return;
        //车辆类型
        if (!TextUtils.isEmpty(data.getVehicleType())) {
            // The type is matched by label against the filtered picker list; setting the text
            // fires the type watcher, which updates isTow and the rows.
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(data.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = vehicleTypeList.get(i);
                    mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                    ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
                    ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
                }
            }
        } else {
            ocrInfo.setVehicleType(null);
        }
        //车辆唯一编码
        if (!TextUtils.isEmpty(data.getUniCode())) {
            mVehicleDentificationNoET.setText(data.getUniCode());
            ocrInfo.setVehicleDentificationNo(data.getUniCode());
        } else {
            ocrInfo.setVehicleDentificationNo(null);
        }

        //注册日期
        if (!TextUtils.isEmpty(data.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(data.getRegisterDate());
            ocrInfo.setRegisterDate(data.getRegisterDate());
        } else {
            ocrInfo.setRegisterDate(null);
        }

        //所有人
        if (!TextUtils.isEmpty(data.getBelong())) {
            mVehicleOwnerET.setText(data.getBelong());
            ocrInfo.setVehicleOwner(data.getBelong());
        } else {
            ocrInfo.setVehicleOwner(null);
        }
        //使用性质
        ocrInfo.setNatureUse(data.getUseNature());
        //发证单位
        if (!TextUtils.isEmpty(data.getIssuingUnit())
                && TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            mLicenseIssuingAuthorityET.setText(data.getIssuingUnit());
            ocrInfo.setLicenseIssuingAuthority(data.getIssuingUnit());
        } else {
            ocrInfo.setLicenseIssuingAuthority(null);
        }
        //发证日期
        if (!TextUtils.isEmpty(data.getReceiptDate())) {
            mVehicleLicenseIssueDateTV.setText(data.getReceiptDate());
            ocrInfo.setIssueDate(data.getReceiptDate());
        } else {
            ocrInfo.setIssueDate(null);
        }
        //品牌型号
        if (!TextUtils.isEmpty(data.getBrandNo())) {
            mVehicleBrandET.setText(data.getBrandNo());
            ocrInfo.setVehicleBrand(data.getBrandNo());
        } else {
            ocrInfo.setVehicleBrand(null);
        }
        //发动机号
        if (!TextUtils.isEmpty(data.getEngineNo())) {
            mVehicleEngineNoET.setText(data.getEngineNo());
            ocrInfo.setVehicleEngineNo(data.getEngineNo());
        } else {
            ocrInfo.setVehicleEngineNo(null);
        }
    }

    private void setImagePhotoView(VehicleInfo reqOwnerInfo) {
        // Assigns each photo's URL and name synchronously by its type code, then posts the Glide
        // load and visibility changes to the UI thread; codes with no case are ignored.
        List<UploadImageInfo> vehiclePhotoList = reqOwnerInfo.getVehiclePhotoList();
        if (vehiclePhotoList != null && vehiclePhotoList.size() > 0) {
            for (final UploadImageInfo uii : vehiclePhotoList) {
                switch (uii.getPhotoType()) {
                    //行驶证正面
                    case 1:
                        XSZZM_Url = uii.getPhotoUrl();
                        XSZZM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //行驶证副页
                    case 2:
                        XSZFM_Url = uii.getPhotoUrl();
                        XSZFM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //车头
                    case 3:
                        CT_Url = uii.getPhotoUrl();
                        CT_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(CT_Url).into(mVehicleHeadIV);
                                mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //车身
                    case 4:
                        CS_Url = uii.getPhotoUrl();
                        CS_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(CS_Url).into(mVehicleBodyIV);
                                mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //车尾
                    case 5:
                        CW_Url = uii.getPhotoUrl();
                        CW_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(CW_Url).into(mVehicleFootIV);
                                mVehicleFootImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //保险单
                    case 6:
                        BX_Url = uii.getPhotoUrl();
                        BX_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //道路运输证
                    case 7:
                        DLYSZ_Url = uii.getPhotoUrl();
                        DLYSZ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 9:
                        PFBZYJ_Url = uii.getPhotoUrl();
                        PFBZYJ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(PFBZYJ_Url).into(mPFBZYJIV);
                                mPFBZYJImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 10:
                        YYZZ_Url = uii.getPhotoUrl();
                        YYZZ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(YYZZ_Url).into(mYYZZIV);
                                mYYZZImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 12:
                        TRACTOR_XSZZM_Url = uii.getPhotoUrl();
                        TRACTOR_XSZZM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mTractorInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 13:
                        RCHY_Url = uii.getPhotoUrl();
                        RCHY_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 14:
                        TRACTOR_XSZFM_Url = uii.getPhotoUrl();
                        TRACTOR_XSZFM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 15:
                        JYXKZ_Url = uii.getPhotoUrl();
                        JYXKZ_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(JYXKZ_Url).into(mDLYSZ_JYXKIV);
                                mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    //行驶证附页附件
                    case 16:
                        XSZFMFM_Url = uii.getPhotoUrl();
                        XSZFMFM_Name = uii.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                                mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * 加载定位终端
     */
    public void showGPSTypeListView(List<DicValueInfo> gpsTypeList) {
        // Keeps the full list in temp, filters the picker list by displayFlag, then repeats the
        // record lookup in case the record arrived first.
        tempGpsTypeList.clear();
        tempGpsTypeList.addAll(gpsTypeList);
        copyDisplayFlagShow(this.gpsTypeList, tempGpsTypeList);
        loadGpsType();
    }

    /**
     * 加载轴型
     */
    public void showAxleTypeListView(List<DicValueInfo> axleTypeList) {
        tempAxleTypeList.clear();
        tempAxleTypeList.addAll(axleTypeList);
        copyDisplayFlagShow(this.axleTypeList, tempAxleTypeList);
        loadAxleType();
    }

    /**
     * 加载排放标准
     */
    public void showVehicleEmissionListView(List<DicValueInfo> list) {
        tempEmissionList.clear();
        tempEmissionList.addAll(list);
        copyDisplayFlagShow(emissionList, tempEmissionList);
        loadEmissionType();
    }

    /**
     * 加载车辆颜色
     */
    public void showVehicleColorListView(List<DicValueInfo> list) {
        // Vehicle colours are not filtered by displayFlag; the picker and the lookup use the same
        // full list.
        vehicleColorList.clear();
        vehicleColorList.addAll(list);
        loadVehicleColor();
    }

    /**
     * 加载燃油类型
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> fuelTypeList) {
        tempVehicleFuelTypeList.clear();
        tempVehicleFuelTypeList.addAll(fuelTypeList);
        copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        // The new-energy entry is searched in the full list, so it is found even if its
        // displayFlag hides it from the picker.
        for (DicValueInfo dv : fuelTypeList) {
            if (TextUtils.equals("新能源", dv.getValueLabel())) {
                mNewEnergyDV = dv;
                break;
            }
        }
    }

    /**
     * 加载车长
     */
    public void showVehicleLengthListView(List<DicValueInfo> valueList) {
        // Lengths are not filtered either; both the main and the trailer length lookups run again
        // with the new list.
        vehicleLengthList.clear();
        vehicleLengthList.addAll(valueList);
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * 加载车型标签
     */
    public void showVehicleTypeLabelListView(List<DicValueInfo> vehicleTypes) {
        tempVehicleTypeLabelList.clear();
        tempVehicleTypeLabelList.addAll(vehicleTypes);
        copyDisplayFlagShow(vehicleTypeLabelList, tempVehicleTypeLabelList);
        loadVehicleTypeLabel();
    }

    /**
     * 加载车牌颜色
     */
    public void showVehicleNoColorTypeListView(List<DicValueInfo> vehicleNoColours) {
        tempVehicleNoColorList.clear();
        tempVehicleNoColorList.addAll(vehicleNoColours);
        copyDisplayFlagShow(vehicleNoColorList, tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    /**
     * 加载车辆类型
     */
    public void showVehicleTypeListView(List<DicValueInfo> dicValue) {
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(dicValue);
        copyDisplayFlagShow(vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    private void loadGpsType() {
        // Nothing happens until both a record and the dictionary are present; both arrival paths
        // call this, so whichever comes second resolves the label. The loop has no break, so the
        // last matching entry wins, as in the other loaders.
        if (tempGpsTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempGpsTypeList.size(); i++) {
            if (TextUtils.equals(req.getGpsType(), tempGpsTypeList.get(i).getDicValue())) {
                mGpsType = tempGpsTypeList.get(i);
                mGpsTypeTV.setText(mGpsType.getValueLabel());
            }
        }
    }

    private void loadAxleType() {
        if (tempAxleTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempAxleTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleAxle(), tempAxleTypeList.get(i).getDicValue())) {
                mAxleType = tempAxleTypeList.get(i);
                mAxleTypeTV.setText(mAxleType.getValueLabel());
            }
        }
    }

    private void loadVehicleColor() {
        if (vehicleColorList == null || req == null) {
            return;
        }
        for (int i = 0; i < vehicleColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleColor(), vehicleColorList.get(i).getDicValue())) {
                mVehicleColor = vehicleColorList.get(i);
                mVehicleColorTV.setText(mVehicleColor.getValueLabel());
            }
        }
    }

    private void loadEmissionType() {
        if (emissionList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempEmissionList.size(); i++) {
            // Matches the record's emission code in the full list, although the guard above tests
            // the filtered list.
            if (TextUtils.equals(req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                mEmissionStandard = tempEmissionList.get(i);
                mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());
            }
        }
    }

    private void loadFuelType() {
        if (tempVehicleFuelTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
            if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                mOilType = tempVehicleFuelTypeList.get(i);
                mFuelTypeTV.setText(mOilType.getValueLabel());
            }
        }
    }

    private void loadVehicleLength() {
        if (vehicleLengthList == null || req == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            // A record without a length returns on the first pass; an empty dictionary skips the
            // loop.
            if (TextUtils.isEmpty(req.getVehicleLength())) {
                return;
            }
            // Both sides are parsed as doubles, so a stored "9.60" matches a dictionary "9.6".
            double v = Double.valueOf(req.getVehicleLength());
            double vl = Double.valueOf(vehicleLengthList.get(i).getDicValue());
            if (v == vl) {
                mVehicleLength = vehicleLengthList.get(i);
                mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
            }
        }
    }

    /**
     * 挂车长度
     */
    private void loadTractorLength() {
        if (vehicleLengthList == null || req == null || req.getTrailerLength() == null) {
            return;
        }
        for (int i = 0; i < vehicleLengthList.size(); i++) {
            // Compares doubleValue of the stored BigDecimal with each parsed dictionary value, so
            // differences of scale such as 13.0 versus 13 still match.
            if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                mTractorVehicleLength = vehicleLengthList.get(i);
                mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
            }
        }
    }

    private void loadVehicleNoColor() {
        if (tempVehicleNoColorList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
            if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                mVehicleNoColour = tempVehicleNoColorList.get(i);
                mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
            }
        }
    }

    private void loadVehicleType() {
        if (tempVehicleTypeList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleTypeList.size(); i++) {
            // Vehicle type is resolved by label (standardTypeName), unlike the other loaders,
            // which match codes.
            if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())) {
                mVehicleType = tempVehicleTypeList.get(i);
                mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
            }
        }
    }

    private void loadVehicleTypeLabel() {
        if (tempVehicleTypeLabelList == null || req == null) {
            return;
        }
        for (int i = 0; i < tempVehicleTypeLabelList.size(); i++) {
            if (TextUtils.equals(req.getVehicleType(), tempVehicleTypeLabelList.get(i).getDicValue())) {
                mVehicleTypeLabel = tempVehicleTypeLabelList.get(i);
                mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());
            }
        }
    }

    private void setNullInputEditText(EditText editText) {
        // Removing focusability as well as disabling keeps the keyboard from opening on the field.
        editText.setFocusable(false);
        editText.setEnabled(false);
    }

    /**
     * 拷贝一份显示的数据
     *
     * @param dest
     * @param src
     */
    private void copyDisplayFlagShow(List<DicValueInfo> dest, List<DicValueInfo> src) {
        // dest is cleared first, so a second call replaces its content rather than appending; with
        // flags "1", "0", "1" the first and third entries are kept in order.
        dest.clear();
        for (int i = 0; i < src.size(); i++) {
            if (TextUtils.equals(src.get(i).getDisplayFlag(), "1")) {
                dest.add(src.get(i));
            }
        }
    }

    private void setNormalTitleTextColor() {
        // Resets only the front-page title; see checkAndSubmit for the titles this leaves red.
        mZCXSZZMTitle.setTextColor(mZCXSZZMTitle.getResources().getColor(R.color.black_dan));
    }

    private void setTextViewRedTextColor(TextView tv) {
        // Marks a title as the field that stopped validation.
        tv.setTextColor(tv.getResources().getColor(R.color.red_F5402E));
    }

    /**
     * 创建时间选择器的日历
     */
    private DateTimeWheelDialog createDialog(int dateTimeMode) {
        // The parameter only picks the wheel layout through timeMode, while the OK callback reads
        // the dateTimeMode field at confirm time. Every call in this file passes 3, which maps to
        // timeMode 2.
        Calendar mBeginTime = Calendar.getInstance();
        // The range starts at midnight on the first day of a fixed start year; seconds and
        // milliseconds keep the current values because they are not reset.
        mBeginTime.set(Calendar.YEAR, 2015);
        mBeginTime.set(Calendar.MONTH, 0);
        mBeginTime.set(Calendar.DATE, 1);
        mBeginTime.set(Calendar.HOUR_OF_DAY, 0);
        mBeginTime.set(Calendar.MINUTE, 0);

        Date dateStart = mBeginTime.getTime();

        Calendar mEndTime = Calendar.getInstance();
        // Only the year is changed, so the range ends on today's month, day and time in the fixed
        // end year.
        mEndTime.set(Calendar.YEAR, 2050);

        Date dateEnd = mEndTime.getTime();

        DateTimeWheelDialog timerDialog = new DateTimeWheelDialog(getActivity());
        // The dialog is shown before it is configured; the settings below are applied to the
        // visible dialog.
        timerDialog.show();
        timerDialog.setTitle("选择时间");
        //显示模式，按传入的模式选择
        int timeMode = 4;
        switch (dateTimeMode) {
            case 1:
                timeMode = 0;
                break;
            case 2:
                timeMode = 1;
                break;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                timeMode = 2;
                break;
            case 4:
                timeMode = 3;
                break;
            default:
                break;
        }
        timerDialog.configShowUI(timeMode);
        timerDialog.setCancelButton("取消", null);
        timerDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        timerDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        timerDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date date) {
                //按当前字段中的模式写入对应的日期
                switch (StepTwoDravinoFragment.this.dateTimeMode) {
                    case 8:
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 6:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 7:
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 2:
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 3:
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 4:
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 5:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 9:
                        mRtcBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 10:
                        mRtcEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        timerDialog.setDateArea(dateStart, dateEnd, true);
        // The wheels start on the current moment each time the dialog is built, which happens once
        // per fragment.
        timerDialog.updateSelectedDate(new Date());

        return timerDialog;
    }

    /**
     * 下拉框类型选择
     */
    public class DropDownDialogSelectType {
        //车辆类型
        public static final String VEHICLE_TYPE = "1";
        //排放标准
        public static final String EMISSION_STANDARD = "2";
        //GPS类型
        public static final String GPS_TYPE = "3";

        //车牌颜色
        public static final String VEHICLE_NO_COLOR = "4";
        //车长
        public static final String VEHICLE_LENGTH = "5";
        //燃料类型
        public static final String VEHICLE_FUEL = "6";
        //轴数
        public static final String VEHICLE_AXLE = "7";
        //车辆颜色
        public static final String VEHICLE_COLOR = "8";
        //牵引车车长
        public static final String TRACTOR_LENGTH = "13";

        //车辆类型标签
        public static final String VEHICLE_TYPE_LABEL = "10";
    }

    /**
     * 下拉框类型选择对话框
     */
    private void showWindow(List<DicValueInfo> data) {
        // A new picker is built per call over the given list. The option1 index used in the
        // listener is valid only because onClick passes the same list the branch for its
        // selectType reads.
        selectOptionDialog = new SelectOptionDialog<DicValueInfo>(getActivity());
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(data);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int option1, int option2, int option3) {
                //车辆类型
                if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)) {
                    mVehicleType = vehicleTypeList.get(option1);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)) {
                    mVehicleLength = vehicleLengthList.get(option1);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)) {
                    mOilType = vehicleFuelTypeList.get(option1);
                    mFuelTypeTV.setText(mOilType.getValueLabel());

                    //燃料类型为"4"时显示充电里程一栏
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(),"4")?View.VISIBLE:View.GONE);

                }else if (TextUtils.equals(selectType, DropDownDialogSelectType.TRACTOR_LENGTH)) {
                    mTractorVehicleLength = vehicleLengthList.get(option1);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_NO_COLOR)) {
                    mVehicleNoColour = vehicleNoColorList.get(option1);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_COLOR)) {
                    mVehicleColor = vehicleColorList.get(option1);
                    mVehicleColorTV.setText(mVehicleColor.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE_LABEL)) {
                    mVehicleTypeLabel = vehicleTypeLabelList.get(option1);
                    mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.EMISSION_STANDARD)) {
                    mEmissionStandard = emissionList.get(option1);
                    mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.GPS_TYPE)) {
                    mGpsType = gpsTypeList.get(option1);
                    mGpsTypeTV.setText(mGpsType.getValueLabel());

                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_AXLE)) {
                    mAxleType = axleTypeList.get(option1);
                    mAxleTypeTV.setText(mAxleType.getValueLabel());
                }
            }
        });
        selectOptionDialog.show();
    }

    /**
     * 选取图片
     */
    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType) {
        // The dialog remembers the type, and takePhotoDialogCallBack reads it back with
        // getPhotoType().
        takePhotoDialog.show(photoType);
    }

    /**
     * 输入车牌号对话框
     */
    private void showInputVehicleNoDialog(String title, String vehicleNo,boolean isTractor) {
        // Confirming sends the typed plate to the presenter's lookup for the main vehicle, or
        // writes it into the trailer plate field for a trailer; every call in this file passes
        // false for isTractor.
        BottomDialogInputVehicleNo inputVehicleNoDialog = new BottomDialogInputVehicleNo(title, vehicleNo);
        inputVehicleNoDialog.setTractor(isTractor);
        inputVehicleNoDialog.setListener(new BottomDialogInputVehicleNo.OnListener() {
            @Override
            public void confirm(String vehicleNo) {
                if(isTractor){
                    mTractorVehicleNoTV.setText(vehicleNo);
                }else{
                    presenter.getVehicleByVehicleNo(vehicleNo);
                }
            }
        });
        inputVehicleNoDialog.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach the fragment, so they are forwarded to the photo
        // dialog, which delivers the file through takePhotoDialogCallBack.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerVehicleFail(int errorCode, String errorMsg) {

    }

    @Override
    public void bindVehicleFail(int errorCode, String errorMsg) {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onResume，显示状态：" + getUserVisibleHint());
        // An enter event is sent only when the fragment is visible and no visit is open; if
        // setUserVisibleHint already opened one, nothing more is sent.
        if(getUserVisibleHint() && enterPageMark == null){
            TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onResume，记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
            trackInfo.setPageEventType("1");

            //关联页面
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);

            //记录时间
            TrackUtil.track(getContext(),trackInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onPause，显示状态：" + getUserVisibleHint());
        // When visible, the exit event carries the current mark, which may be null if no enter was
        // sent, and the mark is then cleared.
        if(getUserVisibleHint()){
            TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务onPause，记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);

            //记录时间
            TrackUtil.track(getContext(),trackInfo);

            enterPageMark = null;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        // Visibility changes also send enter and exit events. The visible branch needs a context,
        // which is null before attach, so it is skipped then and onResume sends the enter event
        // instead; the mark sent is the second UUID created here.
        if(isVisibleToUser && getContext() != null){
            //记录进入时间
            enterPageMark = UUID.randomUUID().toString();
            TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(this.getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
            trackInfo.setPageEventType("1");

            //关联页面
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);

            //记录时间
            TrackUtil.track(getContext(),trackInfo);
        }else {
            // The hidden branch sends an exit only for an open visit, then clears the mark.
            if(enterPageMark != null){
                TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "车辆信息-包刚业务记录退出时间");
                TrackInfo trackInfo = new TrackInfo();
                trackInfo.setTrackEventId("page_read_time");
                trackInfo.setBusinessType("guide");
                trackInfo.setPageMark(this.getClass().getCanonicalName());
                trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
                trackInfo.setPageEventType("0");
                trackInfo.setEnterPageMark(enterPageMark);

                //记录时间
                TrackUtil.track(getContext(),trackInfo);

                enterPageMark = null;
            }
        }
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    /**
     * 跟踪信息入库
     */
    private void track(){
        // Logs the submit-success event with no enter mark, separate from the read-time events.
        TrackUtil.log("==track==引导页-引导流程-车辆信息-包刚业务", "点击了提交并注册/绑定成功");
        //跟踪信息入库：提交注册信息成功
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("guide_step_two_dravino_success");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-车辆信息-包刚业务");
        TrackUtil.track(getContext(), trackInfo);
    }
}
