/*
 * Runs a vehicle registration form on Android. TakePhotoDialog uploads each document photo. For
 * six photo types the presenter then runs recognition and answers through the show…View callbacks,
 * which fill the form and write what was recognised into ocrInfo. Dictionary lists requested in
 * initData feed the option pickers and the load… helpers, which turn stored codes back into
 * labels. A stored VehicleInfo is painted by setVehicleInfoView, which locks fields when the
 * vehicle status is 3. The commit button runs checkAndSubmit, which stops at the first gap, and
 * then submitInfo, which builds the VehicleInfo with its photo list and hands it to the presenter.
 */
package com.brinevan.logistics.activity.impl.user.register;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.brinevan.logistics.activity.impl.RequestParentCarRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.register.INormalCarRegisterView;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.presenter.user.register.INormalCarRegisterPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import android.text.TextUtils;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import com.brinevan.logistics.presenter.impl.user.register.NormalCarRegisterPresenterImpl;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.Constants;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.StringUtils;
import java.math.BigDecimal;
import com.brinevan.logistics.event.RefreshCarEvent;
import org.greenrobot.eventbus.EventBus;
import com.brinevan.logistics.util.DateUtils;
import java.util.Calendar;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import android.content.Intent;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNo;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import java.util.Date;
import java.util.UUID;

/**
 * Vehicle registration form: view references, document name and URL pairs,
 * selected dictionary values and the option lists used by the pickers.
 */
@Route(path = "/bsul/driver/user_info/dravino_car_register_activity")
public class DravinoCarRegisterActivity extends RequestParentCarRegisterActivity implements INormalCarRegisterView,View.OnClickListener{

    /**
     * Set only by showUpdateVehicleInfoView. It shows one of three status texts with a matching
     * colour: one for status -1, one for status 2, and a third for every other status.
     */
    private TextView mStatusTV;//审核状态
    private TextView mRegisterInfoTipsTV;//登记信息提示
    /**
     * mSuggestionLlt is visible only when the stored vehicle status is -1, where it shows the
     * audit opinion. mSuggestionBGLlt gets a background colour chosen by the same status.
     */
    private LinearLayout mSuggestionLlt, mSuggestionBGLlt;
    private TextView mSuggestionTV;

    /**
     * Each Yes/No pair below works as a two-way toggle. onClick or setVehicleInfoView marks one
     * view selected and the other unselected, and records "1" or "0" in wheSparePart,
     * wheNonRoadMachine or isDanger.
     */
    private TextView wheSparePartTitle;
    private TextView mWheSparePartYesTV , mWheSparePartNoTV;
    private TextView wheNonRoadMachineTitle;
    private TextView mRoadMachineYesTV, mRoadMachineNoTV;
    private TextView mDangerTitle;
    private TextView mDangerYesTV, mDangerNoTV;


    /**
     * Every upload slot in this class uses the same set of views. The _BJ_Rlt layout is the tap
     * target that opens the photo dialog. The TitleLlt prompt is hidden once a result or failure
     * arrives. The ImageLlt shows the loaded picture. The TipsTV shows green success or red
     * failure text. The ReuploadTV is hidden only for a locked slot.
     */
    private LinearLayout  mZCXSZFM_TitleLlt, mZCXSZFMImageLlt, mZCXSZZM_TitleLlt, mZCXSZZMImageLlt, mZCXSZFM_FM_TitleLlt, mZCXSZFM_FMImageLlt;//主车行驶证正副页
    private TextView mZCXSZZMTitle, mZCXSZZMTipsTV, mZCXSZZMReuploadTV;
    private CustomImageView mZCXSZZMIV;

    private TextView mZCXSZFMTitle,  mZCXSZFMTipsTV, mZCXSZFMReuploadTV;
    private CustomImageView mZCXSZFMIV;
    private RelativeLayout mZCXSZFM_BJ_Rlt, mZCXSZZM_BJ_Rlt, mZCXSZFM_FM_BJ_Rlt;

    private TextView mZCXSZFM_FMTitle,  mZCXSZFM_FMTipsTV, mZCXSZFM_FMReuploadTV;
    private CustomImageView mZCXSZFM_FMIV;

    /**
     * PFBZYJ slot. Its photo is not sent for recognition: the green success tip is set straight
     * from the photo callback.
     */
    private RelativeLayout mPFBZYJ_BJ_Rlt;
    private LinearLayout mPFBZYJ_TitleLlt, mPFBZYJImageLlt;
    private TextView mPFBZYJTitle,  mPFBZYJTipsTV, mPFBZYJReuploadTV;
    private CustomImageView mPFBZYJIV;

    /**
     * RCHY slot. Like PFBZYJ, it shows success directly after upload and is stored under photo
     * type 13.
     */
    private RelativeLayout mRCHY_BJ_Rlt;
    private LinearLayout mRCHY_TitleLlt, mRCHYImageLlt;
    private TextView mRCHYTitle,  mRCHYTipsTV, mRCHYReuploadTV;
    private CustomImageView mRCHYIV;

    /**
     * mBXInfoLlt holds the insurance date fields. It is made visible when an insurance recognition
     * result arrives or when a stored photo of type 6 is loaded.
     */
    private RelativeLayout mBX_BJ_Rlt;//保险
    private LinearLayout mBX_TitleLlt, mBXImageLlt,  mBXInfoLlt, mBXInfoTipsLlt;
    private TextView mBXTitle,  mBXTipsTV, mBXReuploadTV;
    private CustomImageView mBXIV;

    //保险起止日期
    private TextView mInsuranceBeginDateTitle;
    /**
     * Insurance dates. Recognition fills them only while they are empty, and date-picker modes 3
     * and 4 overwrite them. On submit the end date is parsed and must not be earlier than the
     * current time.
     */
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTitle;
    private TextView mInsuranceEndDateTV;

    private LinearLayout mDLYSZ_TitleLlt;//道路运输证
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private LinearLayout mDLYSZImageLlt, mDLYSZInfoLlt, mDLYSZInfoTipsLlt;
    private TextView mDLYSZTitle,  mDLYSZTipsTV, mDLYSZReuploadTV;
    private CustomImageView mDLYSZIV;

    //道路运输证起止日期
    private TextView mRtcBeginDateTitle;
    /**
     * Road transport certificate validity dates. They are filled by recognition or by date-picker
     * modes 9 and 10, and both must be non-empty to submit.
     */
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTitle;
    private TextView mRtcEndDateTV;

    /**
     * JYXKZ slot. The photo is optional: checkAndSubmit never asks for it, but submitInfo sends it
     * as photo type 15 when present.
     */
    private LinearLayout mDLYSZ_JYXK_TitleLlt;
    private RelativeLayout mDLYSZ_JYXK_BJ_Rlt;//道路运输经营许可
    private LinearLayout mDLYSZ_JYXKImageLlt;
    private TextView mDLYSZ_JYXKTipsTV;
    private CustomImageView mDLYSZ_JYXKIV;

    /**
     * YYZZ slot. The photo is optional and is sent as photo type 10 when present. It has no
     * reupload view, so the relock pass in setVehicleInfoView leaves it alone.
     */
    private RelativeLayout mYYZZ_BJ_Rlt;//营业执照
    private LinearLayout mYYZZ_TitleLlt, mYYZZImageLlt;
    private TextView mYYZZTipsTV;
    private CustomImageView mYYZZIV;

    private LinearLayout mVehicleHead_TitleLlt, mVehicleHeadImageLlt;//车头
    private RelativeLayout mVehicleHead_BJ_Rlt;
    private TextView mVehicleHeadTipsTV, mVehicleHeadReuploadTV;
    private CustomImageView mVehicleHeadIV;

    private LinearLayout mVehicleBody_TitleLlt, mVehicleBodyImageLlt;//车身
    private RelativeLayout mVehicleBody_BJ_Rlt;
    private TextView mVehicleBodyTipsTV, mVehicleBodyReuploadTV;
    private CustomImageView mVehicleBodyIV;


    private LinearLayout mVehicleFoot_TitleLlt, mVehicleFootImageLlt;//车尾
    private RelativeLayout mVehicleFoot_BJ_Rlt;
    private TextView mVehicleFootTipsTV, mVehicleFootReuploadTV;
    private CustomImageView mVehicleFootIV;

    /**
     * mMainVehicleInfoLlt stays hidden until a plate lookup succeeds or a stored photo of type 1
     * is loaded. The tips layout is visible only while the lookup flag is 0.
     */
    private LinearLayout mMainVehicleInfoLlt, mMainVehicleInfoTipsLlt;//主车信息：

    private TextView mVehicleIndentifyTitle;//车辆识别代号
    private EditText mVehicleDentificationNoET;

    private TextView mVehilceTypeTitle;//主车车辆类型
    /**
     * vehicleTypeTextWatcher watches this view's text. Any label set here, by the picker, by
     * recognition or from stored data, decides isTow and which mass and size groups are shown.
     */
    private TextView mVehicleTypeTV;

    private TextView mVehicleLengthTitle;//主车车辆长(毫米)
    /**
     * The length is picked from the VEHICLE_LENGTH dictionary, not typed. mVehicleLength holds the
     * chosen entry, and submitInfo sends its code, not its label.
     */
    private TextView mVehicleLengthTV;
    private LinearLayout mVehicleLengthLlt;

    private TextView mVehicleWidthTitle;//主车车辆宽(毫米)
    /**
     * Width and height accept up to three decimals below 999.999 through the shared filter.
     * checkAndSubmit also rejects values above 10 when isTow is "0".
     */
    private EditText mVehicleWidthET;//输入
    private LinearLayout mVehicleWidthLlt;

    private TextView mVehicleHeightTitle;//主车车辆高(毫米)
    private EditText mVehicleHeightET;//输入
    private LinearLayout mVehicleHeightLlt;

    private TextView mVehicleTypeLabelTitle; //主车车辆类型标签
    private TextView mVehicleTypeLabelTV;

    private TextView mVehicleLicenseRegisterDateTitle;//初次登记日期
    /**
     * Filled by recognition (getRegisterDate), by stored data, or by date-picker mode 6.
     */
    private TextView mVehicleLicenseRegisterDateTV;

    private TextView mVehicleLicenseIssueDateTitle;//发证日期
    /**
     * Filled by recognition (getReceiptDate) or date-picker mode 7. Its current text is also
     * passed along with the insurance photo for recognition.
     */
    private TextView mVehicleLicenseIssueDateTV;

    private TextView mVehicleAuthorityTitle;//发证机关
    private EditText mLicenseIssuingAuthorityET;//输入

    private TextView mFuelTypeTitle;//主车燃料种类
    /**
     * The shown label comes from mOilType. submitInfo sends mOilType's code, so the text alone is
     * not enough.
     */
    private TextView mFuelTypeTV;

    private TextView mEmissionStandardTitle;//排放标准
    private TextView mEmissionStandardTV;

    private TextView mGpsTypeTV;//GPS类型

    private TextView mVehicleRetirementDateTitle;//检验记载 报废日期
    /**
     * Filled from the recognised remarks or by date-picker mode 8. checkAndSubmit rejects a value
     * that parses to a time before now.
     */
    private TextView mVehicleRetirementDateTV;

    private TextView mVehicleInspectionEndDateTitle;//检验记载 有效止日期
    /**
     * Filled from the recognised inspection record or by date-picker mode 2, and required on
     * submit.
     */
    private TextView mVehicleInspectionEndDateTV;

    private TextView mTransportLicenseNoTitle;//道路运输证号
    private EditText mTransportLicenseNoET;

    private TextView mTransportLicenceOwnerTitle;//道路运输证车主
    private EditText mTransportLicenceOwnerET;

    /**
     * Shows the stored nature of use, or "货运" when none is stored. submitInfo sends whatever text
     * is shown.
     */
    private TextView mNatureUseTV;//使用性质
    private TextView mVehicleNoTitle;//车牌号码
    private TextView mVehicleNoTV;//车牌号码
    private TextView mVehicleColorTitle;//车辆颜色
    private TextView mVehicleColorTV;//车辆颜色
    private TextView mCTTitle;
    private TextView mCSTitle;
    private TextView mCWTitle;

    private TextView mVehicleNoColorTitle;//牌照颜色
    /**
     * Plate colour label. The matching entry in mVehicleNoColour supplies the code that is
     * submitted.
     */
    private TextView mVehicleNoColorTV;//牌照颜色(下拉项)

    //品牌型号
    private TextView mVehicleBrandTitle;
    private EditText mVehicleBrandET;
    //发动机型号
    private TextView mVehicleEngineModelTitle;
    private EditText mVehicleEngineModelET;
    //发动机号码
    private TextView mVehicleEngineNoTitle;
    private EditText mVehicleEngineNoET;

    private TextView mAxleTypeTitle;//主车-轴型选择
    private TextView mAxleTypeTV;

    private TextView mTractorCurbWeightTitle;//挂车-整备质量
    /**
     * Trailer masses. They are required only when isTow is "1", but submitInfo sends each one
     * whenever its text is non-empty.
     */
    private EditText mTractorCurbWeightET;//输入
    private TextView mTractorGrossMassTitle; //挂车-总质量
    private EditText mTractorGrossMassET;//输入
    private TextView mTractorMaxLoadTitle;  //最大载质量
    private EditText mTractorMaxLoadET;//输入

    private TextView mVehicleAffiliateCompanyTitle;//所属公司
    private EditText mVehicleAffiliateCompanyET;//输入
    private TextView mVehicleOwnerTitle;//所有人
    private EditText mVehicleOwnerET;//输入
    private TextView mVehicleServiceCompanyTitle;
    private EditText mVehicleServiceCompanyET;//输入

    private TextView mVehicleBottomHeightTitle;//车辆底盘高(毫米)
    /**
     * Shown as the stored integer divided by 1000 and submitted as the entered value times 1000,
     * cast to int. For example, "1.234" is submitted as 1234.
     */
    private EditText mVehicleBottomHeightET;//输入
    private TextView mVehicleCarriageHeightTitle;//车厢底板高度(毫米)
    private EditText mVehicleCarriageHeightET;//输入
    private TextView mVehicleMaxHeightTitle;//车辆最大高度
    /**
     * Despite its name, this field is filled from getMaximumLoad, and submitInfo writes its value
     * to setMaximumLoad after the load value written earlier, so this field wins.
     */
    private EditText mVehicleMaxHeightET;//输入

    private TextView mTractorVehicleNoTitle;//挂车-车牌号码
    /**
     * The trailer plate comes either from trailer recognition or from the plate dialog opened in
     * tractor mode, where confirming writes the text directly with no lookup.
     */
    private TextView mTractorVehicleNoTV;//挂车-车牌号码
    private TextView mTractorVehicleLengthTitle;//挂车-车辆长度
    private TextView mTractorVehicleLengthTV;//挂车-车辆长度
    private TextView mTractorVehicleWidthTitle;//挂车-车辆宽度
    private EditText mTractorVehicleWidthET;//输入
    private TextView mTractorVehicleHeightTitle;//挂车-车辆高度
    private EditText mTractorVehicleHeightET;//输入

    /**
     * mTractorInfoLlt is made visible when a trailer front-page result arrives or a stored photo
     * of type 12 is loaded. mTractorInfoTipsLlt is visible only while the lookup flag is 0.
     */
    private LinearLayout mTractorInfoLlt, mTractorInfoTipsLlt;//挂车行驶证
    private LinearLayout mTractorXSZZM_TitleLlt, mTractorXSZZMImageLlt;
    private TextView mTractorXSZZMTitle, mTractorXSZZMTipsTV, mTractorXSZZMReuploadTV;
    private CustomImageView mTractorXSZZMIV;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private LinearLayout mTractorXSZFM_TitleLlt, mTractorXSZFMImageLlt;
    private TextView mTractorXSZFMTitle,  mTractorXSZFMTipsTV, mTractorXSZFMReuploadTV;
    private CustomImageView mTractorXSZFMIV;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;

    //牵引车相关
    private LinearLayout mQuasiTractionMassLlt;
    private TextView mQuasiTractionMassTitle;
    private EditText mQuasiTractionMassET;

    //主车-总质量
    private LinearLayout mMainVehicleGrossMassLlt;
    private TextView mMainVehicleGrossMassTitle;
    private EditText mMainVehicleGrossMassET;
    //主车-整备质量(公斤) 输入
    private TextView mCurbWeightTitle;
    private EditText mCurbWeightET;
    private LinearLayout mApproveLoadWeightLlt;
    //核定载质量(公斤) 输入
    private TextView mApproveLoadWeightTitle;
    private EditText mApproveLoadWeightET;

    //纯电时续航里程 (公里)输入
    private LinearLayout mRechargeMileageLlt;
    private TextView mRechargeMileageTitle;
    private EditText mRechargeMileageET;

    //车主证件号
    private TextView mOwnerCertificateNoTitle;
    private EditText mOwnerCertificateNoET;

    //道路运输经营许可证号
    private TextView mRoadTransportLicenseNoTitle;
    private EditText mRoadTransportLicenseNoET;
    //车主电话
    private TextView mOwnerPhoneTitle;
    private EditText mOwnerPhoneET;
    //档案号
    private TextView mArchiveNoTitle;
    private EditText mArchiveNoET;

    /**
     * Starts checkAndSubmit.
     */
    private Button mCommitBtn;

    /**
     * The tracking methods below repeat this same literal rather than referencing the constant.
     */
    public static final String TAG = "==track==我的-我的资料-我的车辆-新增车辆-包刚业务";

    /**
     * Read from the intent in initData. "2" and "3" choose the screen title, and only "3" fetches
     * a stored vehicle. showVehicleInfoView also branches on "2".
     */
    private String enterType;
    /**
     * A random UUID created in each onResume and sent with both the resume and the pause event, so
     * the two can be paired. It is cleared after the pause event.
     */
    private String enterPageMark;
    /**
     * Set only when enterType is "3". When not empty, submitInfo always calls registerVehicle,
     * even if req has a tenant vehicle id.
     */
    String driverVehicleId;
    private INormalCarRegisterPresenter presenter;

    /**
     * Created in initData. The callback asks it for getPhotoType to learn which slot a result
     * belongs to, and onActivityResult forwards activity results to it.
     */
    public TakePhotoDialog takePhotoDialog;

    /**
     * Stays null until a server VehicleInfo is adopted. While it is null, every load… helper does
     * nothing. submitInfo fills this same object when it exists, so server fields such as the
     * tenant vehicle id reach the presenter.
     */
    private VehicleInfo req;//提交审核的请求对象
    /**
     * Created in initData. Each recognition callback writes the recognised value, or null, into
     * it. It is attached as the VehicleDTOLog on submit, so later manual edits in the form do not
     * change it.
     */
    private VehicleInfo ocrInfo;//OCR识别后，服务器返回的对象

    //主车、挂车行驶证正副页信息
    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoFM;

    /**
     * Both are stored only when the matching recognition returned a non-null result.
     */
    private InsuranceInfo mInsuranceInfo;//保险信息
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;//道路运输证信息

    //已选的字典项
    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleTypeLabel;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mVehicleColor;
    private DicValueInfo mOilType;
    /**
     * The fuel entry labelled "新能源", found in showVehicleFuelTypeListView. Recognition uses it
     * when the fuel read from the license is one of the seven listed non-conventional labels.
     */
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mEmissionStandard;
    private DicValueInfo mGpsType;
    private DicValueInfo mAxleType;

    /**
     * Paired lists. The temp list keeps the dictionary as delivered. The plain list keeps only
     * entries with displayFlag "1"; it is what the picker shows and what onSelect indexes. The
     * load… helpers search the temp list, so a stored code can resolve even when its entry is
     * hidden.
     */
    private List<DicValueInfo> vehicleTypeLabelList = new ArrayList<>();//车辆类型标签列表
    private List<DicValueInfo> tempVehicleTypeLabelList = new ArrayList<>();//车辆类型标签列表

    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();//车辆类型列表 主车
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();//车辆类型列表 主车

    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();//车牌颜色列表 主车 === 挂车
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();//车牌颜色列表 主车 === 挂车

    /**
     * Not filtered by displayFlag. Both the main-vehicle and trailer length pickers show this list
     * in full, and recognition matches against it.
     */
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();//车辆长度

    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();//燃料种类列表
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();//燃料种类列表

    /**
     * Not filtered by displayFlag. The colour picker and loadVehicleColor use this list directly.
     */
    private List<DicValueInfo> vehicleColorList = new ArrayList<>();//车辆颜色列表

    private List<DicValueInfo> emissionList = new ArrayList<>();//排放标准列表
    private List<DicValueInfo> tempEmissionList = new ArrayList<>();//排放标准列表

    private List<DicValueInfo> gpsTypeList = new ArrayList<>();//GPS类型列表
    private List<DicValueInfo> tempGpsTypeList = new ArrayList<>();//GPS类型列表

    private List<DicValueInfo> axleTypeList = new ArrayList<>();//轴类型列表
    private List<DicValueInfo> tempAxleTypeList = new ArrayList<>();//轴类型列表

    /**
     * A new dialog is built on every showWindow call, so this field only holds the latest one.
     */
    private SelectOptionDialog selectOptionDialog;
    /**
     * Set just before showWindow. The single onSelect listener compares it with the
     * DropDownDialogSelectType constants to decide which list the chosen index refers to and which
     * field it updates.
     */
    private String selectType = "";//用来做标识符，标记当前选择的是哪一个下拉项
    /**
     * Built lazily on the first date tap and reused after that. Its OK callback reads dateTimeMode
     * when the user confirms, so one dialog serves every date field.
     */
    private DateTimeWheelDialog dateDialog;
    /**
     * Chosen by the tapped view: 2 inspection end, 3 and 4 insurance begin and end, 6 register
     * date, 7 issue date, 8 retirement, 9 and 10 road transport validity begin and end.
     */
    private int dateTimeMode = 0;

    /**
     * Holds the trailer upload slots and fields. Visible only while isTow is "1".
     */
    private LinearLayout mTractorLlt;

    /**
     * Each Url and Name pair below is filled by the photo callback or by setImagePhotoView, and
     * emptied by the matching …Fail method. A non-empty Url counts as uploaded in checkAndSubmit
     * and produces one UploadImageInfo in submitInfo.
     */
    private String DLYSZ_Url;
    private String DLYSZ_Name;

    private String CW_Url;
    private String CW_Name;

    private String XSZFMFM_Url;
    private String XSZFMFM_Name;

    private String BX_Url;
    private String BX_Name;

    private String YYZZ_Url;
    private String YYZZ_Name;

    private String JYXKZ_Url;
    private String JYXKZ_Name;

    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;

    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;

    private String CT_Url;
    private String CT_Name;

    private String CS_Url;
    private String CS_Name;

    private String PFBZYJ_Url;
    private String PFBZYJ_Name;

    private String RCHY_Url;
    private String RCHY_Name;

    private String XSZZM_Url;
    private String XSZZM_Name;

    private String XSZFM_Url;
    private String XSZFM_Name;

    /**
     * "1" or "0", set by vehicleTypeTextWatcher or by the stored WhetherTractor flag. It is null
     * until one of those runs, and then neither the "0" nor the "1" checks in checkAndSubmit
     * apply. submitInfo sends it as WhetherTractor.
     */
    private String isTow;//是否牵引车

    /**
     * Stays null until a Yes/No view is tapped or stored data sets it, and checkAndSubmit refuses
     * to submit while it is empty.
     */
    private String isDanger;//是否危险品车辆

    /**
     * Same pattern as isDanger: "1" or "0" from the toggles or stored data, and both are required
     * on submit.
     */
    private String wheSparePart;
    private String wheNonRoadMachine;

	/**
	 * Handles a finished photo upload. It stores the url and name in the pair for the dialog's
	 * current photo type. It then posts view work through runOnUiThread, so it runs on the main
	 * thread whichever thread delivers the result: the image is loaded with Glide, and either
	 * recognition is requested or a green success tip is shown at once.
	 */
	private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
		@Override
		public void resultImage(String name, String url) {
			// Relies on the dialog still holding the type passed to showTakePhotoDialog when the
			// result arrives. A type without a case is ignored.
			switch (takePhotoDialog.getPhotoType()) {
				case XSZZM://行驶证正面
					XSZZM_Url = url;
					XSZZM_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(XSZZM_Url)
									.into(mZCXSZZMIV);
							mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
							// The boolean tells the presenter which page was uploaded.
							// showVehicleLicenseView and showVehicleLicenseViewFail branch on the
							// same flag: true for the front page, false for the back page below.
							presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url, true);
						}
					});
					break;
				case XSZFM://行驶证反面
					XSZFM_Url = url;
					XSZFM_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(XSZFM_Url)
									.into(mZCXSZFMIV);
							mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
							presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url, false);
						}
					});
					break;
				case XSZFM_FM://行驶证副页反面
					XSZFMFM_Url = url;
					XSZFMFM_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(XSZFMFM_Url)
									.into(mZCXSZFM_FMIV);
							mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
							// This slot is not recognised, so the tip is switched to success
							// directly.
							mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
							mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
							mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
							mZCXSZFM_FMTipsTV.setText("主车行驶证副页反面提交成功");
						}
					});
					break;
				case TRACTOR_XSZZM://牵引车行驶证正面
					TRACTOR_XSZZM_Url = url;
					TRACTOR_XSZZM_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(TRACTOR_XSZZM_Url)
									.into(mTractorXSZZMIV);
							mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
							// The trailer front and back pages go to separate presenter calls.
							// Their outcomes come back through the showVehicleTrailerLicense…
							// callbacks.
							presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);
						}
					});
					break;
				case TRACTOR_XSZFM://牵引车行驶证反面
					TRACTOR_XSZFM_Url = url;
					TRACTOR_XSZFM_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(TRACTOR_XSZFM_Url)
									.into(mTractorXSZFMIV);
							mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
							presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
						}
					});
					break;
				case PFBZYJ://排放标准依据
					PFBZYJ_Url = url;
					PFBZYJ_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(PFBZYJ_Url)
									.into(mPFBZYJIV);
							mPFBZYJImageLlt.setVisibility(View.VISIBLE);
							mPFBZYJ_TitleLlt.setVisibility(View.GONE);
							mPFBZYJTipsTV.setVisibility(View.VISIBLE);
							mPFBZYJTipsTV.setTextColor(mPFBZYJTipsTV.getResources().getColor(R.color.green_44D7B6));
							mPFBZYJTipsTV.setText("排放标准依据提交成功");
						}
					});
					break;
				case DLYSZ://道路运输证
					DLYSZ_Url = url;
					DLYSZ_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(DLYSZ_Url)
									.into(mDLYSZIV);
							mDLYSZImageLlt.setVisibility(View.VISIBLE);
							// The gross mass sent with the certificate comes from the main-vehicle
							// field when isTow is "0" and from the trailer field otherwise,
							// including while isTow is null. It is read at upload time, so it is
							// empty if the mass has not been entered yet.
							presenter.roadTransportCertificate(DLYSZ_Url, TextUtils.equals(isTow, "0") ? mMainVehicleGrossMassET.getText().toString().trim() : mTractorGrossMassET.getText().toString().trim());
						}
					});
					break;
				case Vehicle_JYXKZ://道路运输证经营许可证
					JYXKZ_Url = url;
					JYXKZ_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(JYXKZ_Url)
									.into(mDLYSZ_JYXKIV);
							mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
							mDLYSZ_JYXK_TitleLlt.setVisibility(View.GONE);
							mDLYSZ_JYXKTipsTV.setVisibility(View.VISIBLE);
							mDLYSZ_JYXKTipsTV.setTextColor(mDLYSZ_JYXKTipsTV.getResources().getColor(R.color.green_44D7B6));
							mDLYSZ_JYXKTipsTV.setText("道路运输经营许可证\n提交成功");
						}
					});
					break;
				case VehicleInsure://车辆保险
					BX_Url = url;
					BX_Name = name;
                    runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(BX_Url)
									.into(mBXIV);
							mBXImageLlt.setVisibility(View.VISIBLE);
							// Sends the issue-date text shown at the moment of upload together
							// with the insurance photo. The answer arrives in
							// showRoadTransportInsuranceInfoView or its Fail method.
							presenter.getChineseDistinguish(BX_Url, mVehicleLicenseIssueDateTV.getText().toString());
						}
					});
					break;
				case DriverAndVehicle://人车合一
					RCHY_Url = url;
					RCHY_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(RCHY_Url)
									.into(mRCHYIV);
							mRCHYImageLlt.setVisibility(View.VISIBLE);
							mRCHY_TitleLlt.setVisibility(View.GONE);
							mRCHYTipsTV.setVisibility(View.VISIBLE);
							mRCHYTipsTV.setTextColor(mRCHYTipsTV.getResources().getColor(R.color.green_44D7B6));
							mRCHYTipsTV.setText("人车合一提交成功");
                        }
					});
					break;
				case VehicleHead://车头
					CT_Url = url;
					CT_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(CT_Url)
									.into(mVehicleHeadIV);
							mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
							mVehicleHead_TitleLlt.setVisibility(View.GONE);
							mVehicleHeadTipsTV.setVisibility(View.VISIBLE);
							mVehicleHeadTipsTV.setTextColor(mVehicleHeadTipsTV.getResources().getColor(R.color.green_44D7B6));
							mVehicleHeadTipsTV.setText("车头照片提交成功");
						}
					});
					break;
				case VehicleBody://车身
					CS_Url = url;
					CS_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(CS_Url)
									.into(mVehicleBodyIV);
							mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
							mVehicleBody_TitleLlt.setVisibility(View.GONE);
							mVehicleBodyTipsTV.setVisibility(View.VISIBLE);
							mVehicleBodyTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
							mVehicleBodyTipsTV.setText("车身照片提交成功");
						}
					});
					break;
				case VehicleFoot://车尾
					CW_Url = url;
					CW_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(CW_Url)
									.into(mVehicleFootIV);
							mVehicleFootImageLlt.setVisibility(View.VISIBLE);
							mVehicleFoot_TitleLlt.setVisibility(View.GONE);
							mVehicleFootTipsTV.setVisibility(View.VISIBLE);
							mVehicleFootTipsTV.setTextColor(mVehicleBodyTipsTV.getResources().getColor(R.color.green_44D7B6));
							mVehicleFootTipsTV.setText("车尾照片提交成功");
						}
					});
					break;
				case Vehicle_YYZZ://营业执照
					YYZZ_Url = url;
					YYZZ_Name = name;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Glide.with(thisActivity)
									.load(YYZZ_Url)
									.into(mYYZZIV);
							mYYZZImageLlt.setVisibility(View.VISIBLE);
							mYYZZ_TitleLlt.setVisibility(View.GONE);
							mYYZZTipsTV.setVisibility(View.VISIBLE);
							mYYZZTipsTV.setTextColor(mYYZZTipsTV.getResources().getColor(R.color.green_44D7B6));
							mYYZZTipsTV.setText("营业执照提交成功");
						}
					});
					break;
			}
		}

		// An upload failure leaves the slot and the stored url untouched.
		@Override
		public void onFail() {

		}
	};

    /**
     * Sets up the toolbar. Its back button logs a back event through trackBack before finishing
     * the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setNavigationIcon(R.drawable.icon_baseline_arrow_back_24);
        getToolbar().setTitle("");
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackBack();
                finish();

            }
        });

    }

    /**
     * view及数据初始化前执行
     */
    @Override
    protected void beforeOnCreate() {
        // initData and every view callback call presenter, so it must exist before either runs.
        // The presenter is given this activity as its view.
        presenter = new NormalCarRegisterPresenterImpl(this);
    }

    /**
     * Switches the form between its two layouts by substring. A type label containing "牵引" or "挂"
     * sets isTow to "1", shows the trailer section and quasi-traction mass, and hides main gross
     * mass, approved load, length, width and height. Any other label does the reverse and sets
     * "0". For example, a label like "重型半挂牵引车" gives "1".
     */
    private TextWatcher vehicleTypeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String ss = editable.toString();
            if (ss.indexOf("牵引") >= 0 || ss.indexOf("挂") >= 0) {
                mTractorLlt.setVisibility(View.VISIBLE);
                isTow = "1";
                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);
            } else {
                mTractorLlt.setVisibility(View.GONE);
                isTow = "0";
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);
                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 执行具体的请求
     */
    @Override
    protected void onRequest() {
        // Reports success at once with no request of its own. The dictionary and vehicle requests
        // are issued from initData instead.
        whenRequestSuccess();
    }

	/**
	 * Binds every view of activity_dravino_car_register and attaches listeners. Each lookup that
	 * is followed by a method call needs its id in the layout, or a null view throws at once.
	 * Title-only lookups fail silently as null until they are first used.
	 */
	@Override
	protected void initView() {
		NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.activity_dravino_car_register__scroll_view);
		// Letting the scroll view take focus before its children keeps an EditText from grabbing
		// focus and the keyboard when the layout opens.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		// Any touch on the scroll area clears the current focus. Returning false lets the touch
		// continue, so scrolling still works.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View currentFocusView = getWindow().getDecorView().findFocus();
				if (currentFocusView != null) {
					currentFocusView.clearFocus();
				}

				return false;
			}
		});

		mSuggestionBGLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__suggestion__bg_llt);
		mStatusTV = (TextView) findViewById(R.id.activity_dravino_car_register__status);
		mSuggestionLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__suggestion__llt);
		mSuggestionTV = (TextView) findViewById(R.id.activity_dravino_car_register__suggestion);
		mCommitBtn = (Button) findViewById(R.id.activity_dravino_car_register__commit);
		mCommitBtn.setOnClickListener(this);

		/*******************************************
		 * 注册信息
		 ******************************************/
		// 注册证件-正面
		mZCXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__zcxszzm__bj_rlt);
		mZCXSZZM_BJ_Rlt.setOnClickListener(this);
		mZCXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszzm__title__llt);
		mZCXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszzm_image__llt);
		mZCXSZZMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__zcxszzm);
		mZCXSZZMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszzm__reupload);
		mZCXSZZMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszzm__tips);

		// 注册证件-反面
		mZCXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm__bj_rlt);
		mZCXSZFM_BJ_Rlt.setOnClickListener(this);
		mZCXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm__title__llt);
		mZCXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_image__llt);
		mZCXSZFMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__zcxszfm);
		mZCXSZFMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm__reupload);
		mZCXSZFMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm__tips);

		// 注册证件-副页反面
		mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__bj_rlt);
		mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
		mZCXSZFM_FM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__title__llt);
		mZCXSZFM_FMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm_image__llt);
		mZCXSZFM_FMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm);
		mZCXSZFM_FMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__reupload);
		mZCXSZFM_FMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__tips);

		/*******************************************
		 * 主车信息
		 ******************************************/
		MoneyInputFilter filter = new MoneyInputFilter();
		// One filter instance, shared through the filters array, limits the mass and dimension
		// fields to three decimals and a maximum of 999.999. The bottom height, carriage height,
		// maximum load and mileage fields do not get it.
		filter.setDecimalLength(3);
		filter.setMaxValue(999.999);
		InputFilter[] filters = {filter};
		mMainVehicleInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__main_vehicle_info__llt);
		mVehicleNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no);
		mVehicleNoTV.setOnClickListener(this);

		mVehicleTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type);
		// The watcher is attached before any text is set, so recognised and stored types also
		// switch the layout.
		mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
		mVehicleTypeTV.setOnClickListener(this);

		mVehicleOwnerET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_owner);

		mNatureUseTV = (TextView) findViewById(R.id.activity_dravino_car_register__nature_use);
		mVehicleBrandET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_brand);
		mLicenseIssuingAuthorityET = (EditText) findViewById(R.id.activity_dravino_car_register__license_issuing_authority);
		mVehicleDentificationNoET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_dentification_no);
		mVehicleEngineNoET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_engine_no);

		mVehicleLicenseRegisterDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_register_date);
		mVehicleLicenseRegisterDateTV.setOnClickListener(this);
		mVehicleLicenseIssueDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_issue_date);
		mVehicleLicenseIssueDateTV.setOnClickListener(this);

		mMainVehicleGrossMassLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__main_vehicle_gross_mass__llt);
		mMainVehicleGrossMassET = (EditText) findViewById(R.id.activity_dravino_car_register__main_vehicle_gross_mass);
		mMainVehicleGrossMassET.setFilters(filters);
		mCurbWeightET = (EditText) findViewById(R.id.activity_dravino_car_register__curb_weight);
		mCurbWeightET.setFilters(filters);

		mApproveLoadWeightLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__approve_load_weight__llt);
		mApproveLoadWeightET = (EditText) findViewById(R.id.activity_dravino_car_register__approve_load_weight);
		mApproveLoadWeightET.setFilters(filters);

		mQuasiTractionMassLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__quasi_traction_mass__llt);
		mQuasiTractionMassET = (EditText) findViewById(R.id.activity_dravino_car_register__quasi_traction_mass);
		mQuasiTractionMassET.setFilters(filters);

		mVehicleLengthLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_length__llt);
		mVehicleLengthTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_length);
		mVehicleLengthTV.setOnClickListener(this);
		mVehicleWidthLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_width__llt);
		mVehicleWidthET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_width);
		mVehicleWidthET.setFilters(filters);
		mVehicleHeightLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_height__llt);
		mVehicleHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_height);
		mVehicleHeightET.setFilters(filters);
		mFuelTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__fuel_type);
		mFuelTypeTV.setOnClickListener(this);

		mRechargeMileageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__recharge_mileage__llt);
		mRechargeMileageET = (EditText) findViewById(R.id.activity_dravino_car_register__recharge_mileage);

		mVehicleInspectionEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_inspection_end_date);
		mVehicleInspectionEndDateTV.setOnClickListener(this);
		mVehicleRetirementDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_retirement_date);
		mVehicleRetirementDateTV.setOnClickListener(this);

		mMainVehicleInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__main_vehicle_info__tips__llt);

		/*******************************************
		 * 牵引车
		 ******************************************/
		 // 牵引车
		mTractorLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor__llt);
		// 牵引车行驶证正面
		mTractorXSZZM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__bj_rlt);
		mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
		mTractorXSZZM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__title__llt);
		mTractorXSZZMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszzm_image__llt);
		mTractorXSZZMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm);
		mTractorXSZZMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__reupload);
		mTractorXSZZMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm_tips);
		// 牵引车行驶证反面
		mTractorXSZFM_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__bj_rlt);
		mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
		mTractorXSZFM_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__title__llt);
		mTractorXSZFMImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_xszfm_image__llt);
		mTractorXSZFMIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm);
		mTractorXSZFMReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__reupload);
		mTractorXSZFMTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm_tips);

		// 牵引车信息
		mTractorInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_info__llt);
		mTractorVehicleNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_no);
		mTractorVehicleNoTV.setOnClickListener(this);
		mTractorGrossMassET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_gross_mass);
		mTractorGrossMassET.setFilters(filters);
		mTractorCurbWeightET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_curb_weight);
		mTractorCurbWeightET.setFilters(filters);

		mTractorMaxLoadET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_max_load);
		mTractorMaxLoadET.setFilters(filters);

		mTractorVehicleLengthTV = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_length);
		mTractorVehicleLengthTV.setOnClickListener(this);
		mTractorVehicleWidthET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_width);
		mTractorVehicleWidthET.setFilters(filters);
		mTractorVehicleHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_height);
		mTractorVehicleHeightET.setFilters(filters);

		mTractorInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__tractor_info__tips__llt);

		/*******************************************
		 * 道路运输证
		 ******************************************/
		// 道路运输证
		mDLYSZ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__dlysz__bj_rlt);
		mDLYSZ_BJ_Rlt.setOnClickListener(this);
		mDLYSZ_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz__title__llt);
		mDLYSZImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_image__llt);
		mDLYSZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__dlysz);
		mDLYSZReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz__reupload);
		mDLYSZTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz__tips);

		// 道路运输经营许可证
		mDLYSZ_JYXK_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk__bj_rlt);
		mDLYSZ_JYXK_BJ_Rlt.setOnClickListener(this);
		mDLYSZ_JYXK_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk__title__llt);
		mDLYSZ_JYXKImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk_image__llt);
		mDLYSZ_JYXKIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk);
		mDLYSZ_JYXKTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz_jyxk__tips);

		mDLYSZInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_info__llt);

		mTransportLicenceOwnerET = (EditText) findViewById(R.id.activity_dravino_car_register__transport_licence_owner);
		mVehicleNoColorTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no_color);
		mVehicleNoColorTV.setOnClickListener(this);
		mRoadTransportLicenseNoET = (EditText) findViewById(R.id.activity_dravino_car_register__road_transport_license_no);
		mTransportLicenseNoET = (EditText) findViewById(R.id.activity_dravino_car_register__transport_license_no);

		mRtcBeginDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_begin_date);
		mRtcBeginDateTV.setOnClickListener(this);
		mRtcEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_end_date);
		mRtcEndDateTV.setOnClickListener(this);

		mDLYSZInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__dlysz_info__tips__llt);

		/*******************************************
		 * 保险
		 ******************************************/
		// 保险
		mBX_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__bx__bj_rlt);
		mBX_BJ_Rlt.setOnClickListener(this);
		mBX_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx__title__llt);
		mBXImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx_image__llt);
		mBXIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__bx);
		mBXReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__bx__reupload);
		mBXTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__bx__tips);

		mBXInfoLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx_info__llt);
		mInsuranceBeginDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_begin_date);
		mInsuranceBeginDateTV.setOnClickListener(this);
		mInsuranceEndDateTV = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_end_date);
		mInsuranceEndDateTV.setOnClickListener(this);

		mBXInfoTipsLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__bx_info__tips__llt);

		/*******************************************
		 * 车头照片
		 ******************************************/
		// 车头照片
		mVehicleHead_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__vehicle_head__bj_rlt);
		mVehicleHead_BJ_Rlt.setOnClickListener(this);
		mVehicleHead_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_head__title__llt);
		mVehicleHeadImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_head_image__llt);
		mVehicleHeadIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__vehicle_head);
		mVehicleHeadReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_head__reupload);
		mVehicleHeadTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_head__tips);

		/*******************************************
		 * 车身照片
		 ******************************************/
		// 车身照片
		mVehicleBody_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__vehicle_body__bj_rlt);
		mVehicleBody_BJ_Rlt.setOnClickListener(this);
		mVehicleBody_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_body__title__llt);
		mVehicleBodyImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_body_image__llt);
		mVehicleBodyIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__vehicle_body);
		mVehicleBodyReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_body__reupload);
		mVehicleBodyTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_body__tips);

		/*******************************************
		 * 车尾照片
		 ******************************************/
		mVehicleFoot_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__vehicle_foot__bj_rlt);
		mVehicleFoot_BJ_Rlt.setOnClickListener(this);
		mVehicleFoot_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_foot__title__llt);
		mVehicleFootImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__vehicle_foot_image__llt);
		mVehicleFootIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__vehicle_foot);
		mVehicleFootReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_foot__reupload);
		mVehicleFootTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_foot__tips);

		/*******************************************
		 * 柔长货样
		 ******************************************/
		mRCHY_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__rchy__bj_rlt);
		mRCHY_BJ_Rlt.setOnClickListener(this);
		mRCHY_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__rchy__title__llt);
		mRCHYImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__rchy_image__llt);
		mRCHYIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__rchy);
		mRCHYReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__rchy__reupload);
		mRCHYTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__rchy__tips);

		/*******************************************
		 * 普货标准样件
		 ******************************************/
		mPFBZYJ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__pfbzyj__bj_rlt);
		mPFBZYJ_BJ_Rlt.setOnClickListener(this);
		mPFBZYJ_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__pfbzyj__title__llt);
		mPFBZYJImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__pfbzyj_image__llt);
		mPFBZYJIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__pfbzyj);
		mPFBZYJReuploadTV = (TextView) findViewById(R.id.activity_dravino_car_register__pfbzyj__reupload);
		mPFBZYJTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__pfbzyj__tips);

		/*******************************************
		 * 营业执照
		 ******************************************/
		mYYZZ_BJ_Rlt = (RelativeLayout) findViewById(R.id.activity_dravino_car_register__yyzz__bj_rlt);
		mYYZZ_BJ_Rlt.setOnClickListener(this);
		mYYZZ_TitleLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__yyzz__title__llt);
		mYYZZImageLlt = (LinearLayout) findViewById(R.id.activity_dravino_car_register__yyzz_image__llt);
		mYYZZIV = (CustomImageView) findViewById(R.id.activity_dravino_car_register__yyzz);
		mYYZZTipsTV = (TextView) findViewById(R.id.activity_dravino_car_register__yyzz__tips);

		/*******************************************
		 * 补充信息
		 ******************************************/
		mVehicleColorTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_color);
		mVehicleColorTV.setOnClickListener(this);
		mVehicleTypeLabelTV = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type_label);
		mVehicleTypeLabelTV.setOnClickListener(this);
		mVehicleMaxHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_max_height);
		mEmissionStandardTV = (TextView) findViewById(R.id.activity_dravino_car_register__emission_standard);
		mEmissionStandardTV.setOnClickListener(this);
		mDangerYesTV = (TextView) findViewById(R.id.activity_dravino_car_register__danger__yes);
		mDangerYesTV.setOnClickListener(this);
		mDangerNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__danger__no);
		mDangerNoTV.setOnClickListener(this);
		mVehicleBottomHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_bottom_height);
		mVehicleCarriageHeightET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_carriage_height);
		mRoadMachineYesTV = (TextView) findViewById(R.id.activity_dravino_car_register__is_road_machine_yes);
		mRoadMachineYesTV.setOnClickListener(this);
		mRoadMachineNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__is_road_machine_no);
		mRoadMachineNoTV.setOnClickListener(this);
		mVehicleServiceCompanyET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_service_company);
		mVehicleAffiliateCompanyET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_affiliate_company);
		mOwnerCertificateNoET = (EditText) findViewById(R.id.activity_dravino_car_register__owner_certificate_no);
		mOwnerPhoneET = (EditText) findViewById(R.id.activity_dravino_car_register__owner_phone);
		mVehicleEngineModelET = (EditText) findViewById(R.id.activity_dravino_car_register__vehicle_engine_model);
		mArchiveNoET = (EditText) findViewById(R.id.activity_dravino_car_register__archive_no);
		mGpsTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__gps_type);
		mGpsTypeTV.setOnClickListener(this);
		mAxleTypeTV = (TextView) findViewById(R.id.activity_dravino_car_register__axle_type);
		mAxleTypeTV.setOnClickListener(this);
		mWheSparePartYesTV = (TextView) findViewById(R.id.activity_dravino_car_register__whe_spare_part_yes);
		mWheSparePartYesTV.setOnClickListener(this);
		mWheSparePartNoTV = (TextView) findViewById(R.id.activity_dravino_car_register__whe_spare_part_no);
		mWheSparePartNoTV.setOnClickListener(this);



		/********************************************************
		 * 司机和车辆信息提示
		 ********************************************************/
		mRegisterInfoTipsTV = (TextView) findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
		// Html.fromHtml renders the coloured spans and line breaks. The service phone number is
		// taken from Constants.
		String html = "1. 请上传<font color='#00abeb'>本人真实信息</font>，该信息用于核实您的身份，不会出现任何泄露请放心上传;" +
				"<br>2. 为了提高审核通过速度请尽量上传清晰的图片信息;" +
				"<br>3. 客服电话：<font color='#00abeb'>" + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
		mRegisterInfoTipsTV.setText(Html.fromHtml(html));

		// The title views below are used only to turn a label red in checkAndSubmit, so a missing
		// id stays unnoticed until that field fails a check.
		mZCXSZZMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszzm__title);
		mZCXSZFMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm__title);
		mZCXSZFM_FMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__zcxszfm_fm__title);
		mVehicleNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no__title);
		mVehilceTypeTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type__title);
		mVehicleOwnerTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_owner__title);
		mVehicleBrandTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_brand__title);
		mVehicleAuthorityTitle = (TextView) findViewById(R.id.activity_dravino_car_register__license_issuing_authority__title);
		mVehicleIndentifyTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_dentification_no__title);
		mVehicleEngineNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_engine_no__title);
		mVehicleLicenseRegisterDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_register_date__title);
		mVehicleLicenseIssueDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_license_issue_date__title);
		mMainVehicleGrossMassTitle = (TextView) findViewById(R.id.activity_dravino_car_register__main_vehicle_gross_mass__title);
		mApproveLoadWeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__approve_load_weight__title);
		mCurbWeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__curb_weight__title);
		mQuasiTractionMassTitle = (TextView) findViewById(R.id.activity_dravino_car_register__quasi_traction_mass__title);
		mVehicleLengthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_length__title);
		mVehicleWidthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_width__title);
		mVehicleHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_height__title);
		mFuelTypeTitle = (TextView) findViewById(R.id.activity_dravino_car_register__fuel_type__title);
		mRechargeMileageTitle = (TextView) findViewById(R.id.activity_dravino_car_register__recharge_mileage__title);
		mVehicleInspectionEndDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_inspection_end_date__title);
		mVehicleRetirementDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_retirement_date__title);

		mTractorXSZZMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszzm__title);
		mTractorXSZFMTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_xszfm__title);
		mTractorVehicleNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_no__title);
		mTractorGrossMassTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_gross_mass__title);
		mTractorCurbWeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_curb_weight__title);
		mTractorMaxLoadTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_max_load__title);
		mTractorVehicleLengthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_length__title);
		mTractorVehicleWidthTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_width__title);
		mTractorVehicleHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__tractor_vehicle_height__title);

		mDLYSZTitle = (TextView) findViewById(R.id.activity_dravino_car_register__dlysz__title);
		mTransportLicenceOwnerTitle = (TextView) findViewById(R.id.activity_dravino_car_register__transport_licence_owner__title);
		mVehicleNoColorTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_no_color__title);
		mRoadTransportLicenseNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__road_transport_license_no__title);
		mTransportLicenseNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__transport_license_no__title);
		mRtcBeginDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_begin_date__title);
		mRtcEndDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__rtc_end_date__title);

		mBXTitle = (TextView) findViewById(R.id.activity_dravino_car_register__bx__title);
		mInsuranceBeginDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_begin_date__title);
		mInsuranceEndDateTitle = (TextView) findViewById(R.id.activity_dravino_car_register__insurance_end_date__title);

		// 补充信息标题
		mVehicleColorTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_color__title);
		mVehicleTypeLabelTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_type_label__title);
		mVehicleMaxHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_max_height__title);
		mEmissionStandardTitle = (TextView) findViewById(R.id.activity_dravino_car_register__emission_standard__title);
		mDangerTitle = (TextView) findViewById(R.id.activity_dravino_car_register__danger__title);
		mVehicleBottomHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_bottom_height__title);
		mVehicleCarriageHeightTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_carriage_height__title);
		wheNonRoadMachineTitle = (TextView) findViewById(R.id.activity_dravino_car_register__is_road_machine__title);
		mVehicleServiceCompanyTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_service_company__title);
		mVehicleAffiliateCompanyTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_affiliate_company__title);
		mOwnerCertificateNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__owner_certificate_no__title);
		mOwnerPhoneTitle = (TextView) findViewById(R.id.activity_dravino_car_register__owner_phone__title);
		mVehicleEngineModelTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_engine_model__title);
		mArchiveNoTitle = (TextView) findViewById(R.id.activity_dravino_car_register__archive_no__title);
		mAxleTypeTitle = (TextView) findViewById(R.id.activity_dravino_car_register__axle_type__title);
		wheSparePartTitle = (TextView) findViewById(R.id.activity_dravino_car_register__whe_spare_part__title);

		mCTTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_head__title);
		mCSTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_body__title);
		mCWTitle = (TextView) findViewById(R.id.activity_dravino_car_register__vehicle_foot__title);

		mRCHYTitle = (TextView) findViewById(R.id.activity_dravino_car_register__rchy__title);

		mPFBZYJTitle = (TextView) findViewById(R.id.activity_dravino_car_register__pfbzyj__title);
	}

    @Override
    protected void initData() {
        // The dialog and its callback are set up before any request, so a photo can be taken as
        // soon as the screen shows.
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        enterType = getIntent().getStringExtra("enterType");
        // For "3", the stored vehicle is fetched by the vehicleId extra. Any other value,
        // including a missing extra, leaves the form empty with no custom title.
        if (TextUtils.equals(enterType, "2")) {
            setCustomTitle("新增车辆");
        } else if (TextUtils.equals(enterType, "3")) {
            driverVehicleId = getIntent().getStringExtra("vehicleId");
            presenter.getVehicleById(driverVehicleId);
            setCustomTitle("我的车辆");
        }
        // Requests eleven dictionary keys. showDicListView handles nine of them; ASSIST_EQUIPMENT
        // and SELF_DISCHARGING_TYPE fall through to its default branch.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_TYPE", "VEHICLE_NO_COLOR_TYPE", "VEHICLE_LENGTH", "VEHICLE_EMISSION_STANDARD", "GPS_TYPE", "VEHICLE_FUEL_TYPE", "VEHICLE_AXLE_TYPE", "VEHICLE_COLOR", "ASSIST_EQUIPMENT", "SELF_DISCHARGING_TYPE");
        ocrInfo = new VehicleInfo();
    }

    @Override
    public void onClick(View view) {
        // Drops rapid repeated taps so a dialog or the submit does not run twice.
        if (AppUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.activity_dravino_car_register__vehicle_no:
                // The plate dialog opens only while the plate is empty. Once a plate is set,
                // tapping it does nothing.
                if (TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                    showInputVehicleNoDialog("", "", false);
                }
                break;
            case R.id.activity_dravino_car_register__vehicle_type:
                selectType = DropDownDialogSelectType.VEHICLE_TYPE;
                // Opens the filtered type list. Picking an entry sets the type text, and that in
                // turn fires vehicleTypeTextWatcher.
                showWindow(vehicleTypeList);
                break;
            case R.id.activity_dravino_car_register__vehicle_inspection_end_date:
                // Each date case sets dateTimeMode first, because the reused dialog reads it only
                // when OK is pressed. createDialog already shows the dialog, so the first tap only
                // creates it.
                dateTimeMode = 2;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__vehicle_color:
                selectType = DropDownDialogSelectType.VEHICLE_COLOR;
                showWindow(vehicleColorList);
                break;
            case R.id.activity_dravino_car_register__tractor_vehicle_no:
                // Tractor mode: the dialog is prefilled with the current trailer plate, and
                // confirming writes the text with no lookup.
                showInputVehicleNoDialog("", mTractorVehicleNoTV.getText().toString().trim(), true);
                break;
            case R.id.activity_dravino_car_register__vehicle_length:
                // Hides the keyboard before the length and colour pickers. The other pickers do
                // not do this.
                hideInput();
                selectType = DropDownDialogSelectType.VEHICLE_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_dravino_car_register__vehicle_no_color:
                hideInput();
                selectType = DropDownDialogSelectType.VEHICLE_NO_COLOR;
                showWindow(vehicleNoColorList);
                break;
            case R.id.activity_dravino_car_register__tractor_vehicle_length:
                hideInput();
                selectType = DropDownDialogSelectType.TRACTOR_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.activity_dravino_car_register__vehicle_type_label:
                selectType = DropDownDialogSelectType.VEHICLE_TYPE_LABEL;
                showWindow(vehicleTypeLabelList);
                break;
            case R.id.activity_dravino_car_register__vehicle_license_register_date:
                dateTimeMode = 6;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__vehicle_license_issue_date:
                dateTimeMode = 7;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__vehicle_retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__rtc_begin_date:
                dateTimeMode = 9;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__rtc_end_date:
                dateTimeMode = 10;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__insurance_begin_date:
                dateTimeMode = 3;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__insurance_end_date:
                dateTimeMode = 4;
                if (dateDialog == null)
                    dateDialog = createDialog(3);
                else
                    dateDialog.show();
                break;
            case R.id.activity_dravino_car_register__fuel_type:
                selectType = DropDownDialogSelectType.VEHICLE_FUEL;
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.activity_dravino_car_register__emission_standard:
                selectType = DropDownDialogSelectType.EMISSION_STANDARD;
                showWindow(emissionList);
                break;
            case R.id.activity_dravino_car_register__gps_type:
                selectType = DropDownDialogSelectType.GPS_TYPE;
                showWindow(gpsTypeList);
                break;
            case R.id.activity_dravino_car_register__axle_type:
                selectType = DropDownDialogSelectType.VEHICLE_AXLE;
                showWindow(axleTypeList);
                break;
            case R.id.activity_dravino_car_register__whe_spare_part_yes:
                // Selecting one side of a pair always unselects the other, so the two views never
                // both look chosen.
                wheSparePart="1";
                mWheSparePartYesTV.setSelected(true);
                mWheSparePartNoTV.setSelected(false);
                break;
            case R.id.activity_dravino_car_register__whe_spare_part_no:
                wheSparePart="0";
                mWheSparePartYesTV.setSelected(false);
                mWheSparePartNoTV.setSelected(true);
                break;
            case R.id.activity_dravino_car_register__is_road_machine_yes:
                wheNonRoadMachine="1";
                mRoadMachineYesTV.setSelected(true);
                mRoadMachineNoTV.setSelected(false);
                break;
            case R.id.activity_dravino_car_register__is_road_machine_no:
                wheNonRoadMachine="0";
                mRoadMachineYesTV.setSelected(false);
                mRoadMachineNoTV.setSelected(true);
                break;
            case R.id.activity_dravino_car_register__danger__yes:
                isDanger="1";
                mDangerYesTV.setSelected(true);
                mDangerNoTV.setSelected(false);
                break;
            case R.id.activity_dravino_car_register__danger__no:
                isDanger="0";
                mDangerYesTV.setSelected(false);
                mDangerNoTV.setSelected(true);
                break;
            case R.id.activity_dravino_car_register__commit:
                // Submission happens only if every check in checkAndSubmit passes.
                checkAndSubmit();
                break;
            case R.id.activity_dravino_car_register__vehicle_head__bj_rlt:
                // Each slot tap opens the photo dialog with its type. The type decides which
                // branch of takePhotoDialogCallBack handles the result.
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleHead);
                break;
            case R.id.activity_dravino_car_register__vehicle_body__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleBody);
                break;
            case R.id.activity_dravino_car_register__vehicle_foot__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleFoot);
                break;
            case R.id.activity_dravino_car_register__rchy__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.activity_dravino_car_register__zcxszfm_fm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.activity_dravino_car_register__zcxszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.activity_dravino_car_register__zcxszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.activity_dravino_car_register__tractor_xszfm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.activity_dravino_car_register__tractor_xszzm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.activity_dravino_car_register__dlysz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.activity_dravino_car_register__yyzz__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_YYZZ);
                break;
            case R.id.activity_dravino_car_register__dlysz_jyxk__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.Vehicle_JYXKZ);
                break;
            case R.id.activity_dravino_car_register__pfbzyj__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.PFBZYJ);
                break;
            case R.id.activity_dravino_car_register__bx__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a VehicleInfo returned for a plate. Flag 2 reopens the plate dialog with a message
     * and the plate. Flag 1 with status 2, and flag 4, show a toast and stop. With enterType "2",
     * flag 0 and flag 3 set the plate, apply the stored front-page recognition and reveal the main
     * section. Every other case goes through setVehicleInfoView.
     */
    @Override
    public void showVehicleInfoView(final VehicleInfo req) {
        if (req.getFlag() == 2) {
            showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", req.getVehicleNo(), false);
            return;
        }
        if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("审核中的车辆不可以添加，请更换车辆");
            return;
        }
        if (req.getFlag() == 4) {
            ToastUtils.showShortToast("车辆已绑定，请更换车辆");
            return;
        }
        if (TextUtils.equals(enterType, "2") && req.getFlag() == 0) {
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(enterType, "2") && req.getFlag() == 3) {
            // Only flag 3 adopts the lookup result as req. submitInfo then fills that object, so a
            // tenant vehicle id it carries routes the submit to bindVehicleId.
            this.req = req;
            mVehicleNoTV.setText(req.getVehicleNo());
            showMainVehicleLicenseZMView(mMainCarLicenseInfoZM);
            mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals(enterType, "2") && req.getFlag() == 1) {
                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
            }
            // The five tip rows are visible only for flag 0. This branch can see flag 0 when
            // enterType is not "2".
            mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
            setVehicleInfoView(req);
        }
    }

    /**
     * Paints a stored vehicle. Status -1 shows the audit opinion with red colours, status 2 uses
     * golden colours, and every other status uses green. All tip rows are hidden before
     * setVehicleInfoView fills the fields.
     */
    @Override
    public void showUpdateVehicleInfoView(final VehicleInfo req) {
        if (req == null) {
            return;
        }
        this.req = req;
        if (req.getVehicleStatus() == -1) {
            mSuggestionLlt.setVisibility(View.VISIBLE);
            String suggestion = null;
            // When the opinion is empty, suggestion stays null and is concatenated into the text
            // as it is.
            if (!TextUtils.isEmpty(req.getAuditOpinion())) {
                suggestion = req.getAuditOpinion();
            }
            mSuggestionTV.setText("审核未通过(" + suggestion + ")");
            mStatusTV.setText("审核驳回");
            mStatusTV.setTextColor(getResources().getColor(R.color.red_F5402E));
            mSuggestionBGLlt.setBackgroundColor(getResources().getColor(R.color.red_FCDCE1));
        } else {
            mSuggestionLlt.setVisibility(View.GONE);
            if (req.getVehicleStatus() == 2) {
                mStatusTV.setText("审核中");
                mStatusTV.setTextColor(getResources().getColor(R.color.golden));
                mSuggestionBGLlt.setBackgroundColor(getResources().getColor(R.color.bgGolden));
            } else {
                mStatusTV.setText("审核通过");
                mStatusTV.setTextColor(getResources().getColor(R.color.green_53D6AC));
                mSuggestionBGLlt.setBackgroundColor(getResources().getColor(R.color.blue_E6F7FF));
            }
        }
        mRegisterInfoTipsTV.setVisibility(View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(View.GONE);
        mTractorInfoTipsLlt.setVisibility(View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(View.GONE);
        mBXInfoTipsLlt.setVisibility(View.GONE);
        setVehicleInfoView(req);
    }

    @Override
    public void showDicListView(List<DicListInfo> data) {
        // Dispatches each dictionary by key. Every handler refills its lists and reruns its load…
        // helper, so the labels resolve whether the vehicle data or the dictionaries arrive first.
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE":
                    /**
                     * 车辆类型
                     */
                    showVehicleTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_LENGTH":
                    /**
                     * 车辆长度
                     */
                    showVehicleLengthListView(data.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE":
                    /**
                     * 燃料类型
                     */
                    showVehicleFuelTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE":
                    /**
                     * 车牌颜色
                     */
                    showVehicleNoColorTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_COLOR":
                    /**
                     * 车辆颜色
                     */
                    showVehicleColorListView(data.get(i).getList());
                    break;
                case "VEHICLE_TYPE":
                    /**
                     * 车辆类型标识
                     */
                    showVehicleTypeLabelListView(data.get(i).getList());
                    break;
                case "VEHICLE_EMISSION_STANDARD":
                    /**
                     * 环排放标准
                     */
                    showVehicleEmissionListView(data.get(i).getList());
                    break;
                case "GPS_TYPE":
                    /**
                     * GPS类型
                     */
                    showGPSTypeListView(data.get(i).getList());
                    break;
                case "VEHICLE_AXLE_TYPE":
                    /**
                     * 驱动类型
                     */
                    showAxleTypeListView(data.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 主车行驶证识别结果
     * @param isMainPage 是否为行驶证正页
     * @param vehicleLicenseInfo 识别结果，可能为空
     */
    @Override
    public void showVehicleLicenseView(boolean isMainPage, VehicleLicenseInfo vehicleLicenseInfo) {
        // Handles a recognised license page. The tip reads "提交成功" when recognition returned null
        // and "识别成功" otherwise, in green either way.
        if (isMainPage) {
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));

        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }

        // The result is stored before any branch returns. The plate dialog paths depend on
        // showVehicleInfoView applying mMainCarLicenseInfoZM later.
        if (isMainPage) {
            mMainCarLicenseInfoZM = vehicleLicenseInfo;
        } else {
            mMainCarLicenseInfoFM = vehicleLicenseInfo;
        }
        if (isMainPage) {
            // With no plate yet, the plate decides the next step. A missing plate, or flag 2, 1 or
            // 4, opens the plate dialog with a message and returns. Flag 0 opens the dialog to
            // confirm the recognised plate. Any other flag fills the fields at once.
            if (TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                //如果车牌号为空
                if (vehicleLicenseInfo == null || TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())) {
                    //如果没有识别到车牌号，打开对话框
                    showInputVehicleNoDialog("新增车辆，请确定车牌号", "", false);
                    return;
                } else {
                    if (vehicleLicenseInfo.getFlag() == 2) {
                        showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", vehicleLicenseInfo.getVehicleNo(), false);
                        return;
                    } else if (vehicleLicenseInfo.getFlag() == 1) {
                        showInputVehicleNoDialog("上传车辆已存在，请确定车牌号", vehicleLicenseInfo.getVehicleNo(), false);
                        return;
                    } else if (vehicleLicenseInfo.getFlag() == 4) {
                        showInputVehicleNoDialog("车辆已绑定，请更换车辆", vehicleLicenseInfo.getVehicleNo(), false);
                        return;
                    }

                    if (!TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())) {
                        ocrInfo.setVehicleNo(vehicleLicenseInfo.getVehicleNo());
                    } else {
                        ocrInfo.setVehicleNo(null);
                    }
                    //识别到新增车辆，打开对话框确认车牌号
                    if (vehicleLicenseInfo.getFlag() == 0) {
                        showInputVehicleNoDialog("新增车辆，请确定车牌号", vehicleLicenseInfo.getVehicleNo(), false);
                    } else {
                        showMainVehicleLicenseZMView(vehicleLicenseInfo);
                    }
                }

            } else {
                // A plate is already shown, so the front-page fields are filled directly, with no
                // lookup.
                showMainVehicleLicenseZMView(vehicleLicenseInfo);
            }

        } else {
            // A null back-page result leaves the fields as they are. The tip was already set
            // above.
            if (vehicleLicenseInfo == null) {
                return;
            }

            // Each mass is copied only when it is non-empty and passes StringUtils.isNumValue.
            // Otherwise ocrInfo records null for it and the field keeps its text.
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getTotalMass()) && StringUtils.isNumValue(vehicleLicenseInfo.getTotalMass())) {
                mMainVehicleGrossMassET.setText(vehicleLicenseInfo.getTotalMass());
                ocrInfo.setGrossMass(new BigDecimal(vehicleLicenseInfo.getTotalMass()));
            } else {
                ocrInfo.setGrossMass(null);
            }
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getCurbWeight()) && StringUtils.isNumValue(vehicleLicenseInfo.getCurbWeight())) {
                mCurbWeightET.setText(vehicleLicenseInfo.getCurbWeight());
                ocrInfo.setCurbWeight(new BigDecimal(vehicleLicenseInfo.getCurbWeight()));
            } else {
                ocrInfo.setCurbWeight(null);
            }
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getQuasiTotalTractionMass()) && StringUtils.isNumValue(vehicleLicenseInfo.getQuasiTotalTractionMass())) {
                mQuasiTractionMassET.setText(vehicleLicenseInfo.getQuasiTotalTractionMass());
                ocrInfo.setQuasiTractionMass(new BigDecimal(vehicleLicenseInfo.getQuasiTotalTractionMass()));
            } else {
                ocrInfo.setQuasiTractionMass(null);
            }
            // The approved load is checked only for emptiness before Double.valueOf parses it.
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(vehicleLicenseInfo.getApprovedLoadMass());
                ocrInfo.setVehicleLoad(Double.valueOf(vehicleLicenseInfo.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }
            //根据行驶证副页识别到的主车长度值，从数据字典中获取对应中文
            if (vehicleLicenseInfo.getVehicleLength() > 0 && vehicleLengthList != null) {//识别到车长有值，与下载的车长列表匹配,显示中文，存储value
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (vehicleLicenseInfo.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }
            // Height and width are written even when zero, so a page without them overwrites the
            // fields.
            mVehicleHeightET.setText(vehicleLicenseInfo.getVehicleHeight() + "");
            mVehicleWidthET.setText(vehicleLicenseInfo.getVehicleWidth() + "");
            ocrInfo.setVehicleHeight(vehicleLicenseInfo.getVehicleHeight());
            ocrInfo.setVehicleWidth(vehicleLicenseInfo.getVehicleWidth());
            // Looks for an exact label match in the unfiltered fuel list. If an entry does not
            // match and the recognised fuel is one of the seven listed labels, mNewEnergyDV is
            // used instead. Only the mNewEnergyDV branch records a fuel code in ocrInfo.
            if(!TextUtils.isEmpty(vehicleLicenseInfo.getFuelType())){
                if (tempVehicleFuelTypeList == null) {
                    return;
                }
                for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(vehicleLicenseInfo.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        //识别到常规的燃料种类
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());//设置显示值
                        break;
                    }else if(TextUtils.equals(vehicleLicenseInfo.getFuelType(), "电") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "混合油") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "液化石油气") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "甲醇") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "乙醇") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "太阳能") ||
                            TextUtils.equals(vehicleLicenseInfo.getFuelType(), "混合动力")
                    ){//识别到新能源的燃料种类，设置新能源燃料、混合动力车
                        mOilType = mNewEnergyDV;
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        ocrInfo.setVehicleFuel(mOilType.getDicValue());
                        break;
                    }
                }
            }else{
                ocrInfo.setVehicleFuel(null);
            }

            // The recognised remarks become the retirement date text, and the inspection record
            // becomes the inspection end date. Both are copied to ocrInfo as they are, with no
            // date parsing.
            if(!TextUtils.isEmpty(vehicleLicenseInfo.getRemarks())){
                mVehicleRetirementDateTV.setText(vehicleLicenseInfo.getRemarks());
                ocrInfo.setRetirementDate(vehicleLicenseInfo.getRemarks());
            }else{
                ocrInfo.setRetirementDate(null);
            }
            if(!TextUtils.isEmpty(vehicleLicenseInfo.getInspectionRecord())){
                mVehicleInspectionEndDateTV.setText(vehicleLicenseInfo.getInspectionRecord());
                ocrInfo.setInspectionEndDate(vehicleLicenseInfo.getInspectionRecord());
            }else{
                ocrInfo.setInspectionEndDate(null);
            }
            // The certificate core number fills the archive field only. ocrInfo gets nothing for
            // it.
            if (!TextUtils.isEmpty(vehicleLicenseInfo.getCertificateCoreNo())) {
                mArchiveNoET.setText(vehicleLicenseInfo.getCertificateCoreNo());
            }
        }
    }

    /**
     * 上传行驶证失败
     * @param isMainPage 是否为行驶证正页
     */
    @Override
    public void showVehicleLicenseViewFail(boolean isMainPage) {
        // Shows a red tip and empties the page's url and name. checkAndSubmit then asks for the
        // page again, although the failed image stays displayed.
        if (isMainPage) {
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

    /**
     * 挂车行驶证正页识别结果
     * @param vehicleLicenseInfo    识别结果，可能为空
     */
    @Override
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo vehicleLicenseInfo) {
        // The trailer info section becomes visible on any outcome that reaches this method,
        // including a null result.
        mTractorInfoLlt.setVisibility(View.VISIBLE);
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (vehicleLicenseInfo == null) {
            return;
        }
        mTractorLicenseInfoZM = vehicleLicenseInfo;
        //挂车车牌号，必须识别到
        if (TextUtils.isEmpty(vehicleLicenseInfo.getVehicleNo())) {
            ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
            return;
        } else {
            mTractorVehicleNoTV.setText(vehicleLicenseInfo.getVehicleNo());
            ocrInfo.setTrailerNo(vehicleLicenseInfo.getVehicleNo());
        }
    }

    /**
     * 上传挂车失败
     */
    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        // Like the main-page failure: red tip and cleared url and name, so checkAndSubmit requires
        // the trailer front page again.
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText("请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
    }

    /**
     * 挂车行驶证副页识别结果
     * @param vehicleLicenseInfo    识别结果，可能为空
     */
    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo vehicleLicenseInfo) {
        // The tip colour is read through mTractorXSZZMTipsTV's resources. The colour resource is
        // the same either way.
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText(vehicleLicenseInfo == null ? "提交成功" : "识别成功");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (vehicleLicenseInfo == null) {
            return;
        }
        mTractorLicenseInfoFM = vehicleLicenseInfo;
        //根据行驶证副页识别到的挂车长度值，从数据字典中获取对应中文
        if(vehicleLicenseInfo.getVehicleLength()>0 && vehicleLengthList!=null){
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if(vehicleLicenseInfo.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())){
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                    ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                }
            }
        }

        mTractorVehicleHeightET.setText(vehicleLicenseInfo.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(vehicleLicenseInfo.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(new BigDecimal(vehicleLicenseInfo.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(vehicleLicenseInfo.getVehicleWidth()));

        // The three mass fields take the recognised text directly, even when empty. ocrInfo gets a
        // BigDecimal only for non-empty values and null otherwise.
        mTractorGrossMassET.setText(vehicleLicenseInfo.getTotalMass());
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getTotalMass())){
            ocrInfo.setTrailerGrossMass(new BigDecimal(vehicleLicenseInfo.getTotalMass()));
        }else{
            ocrInfo.setTrailerGrossMass(null);
        }
        mTractorCurbWeightET.setText(vehicleLicenseInfo.getCurbWeight());
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getCurbWeight())){
            ocrInfo.setTrailerCurbWeight(new BigDecimal(vehicleLicenseInfo.getCurbWeight()));
        }else{
            ocrInfo.setTrailerCurbWeight(null);
        }
        mTractorMaxLoadET.setText(vehicleLicenseInfo.getApprovedLoadMass());
        if(!TextUtils.isEmpty(vehicleLicenseInfo.getApprovedLoadMass())){
            ocrInfo.setTrailerMaxLoad(new BigDecimal(vehicleLicenseInfo.getApprovedLoadMass()));
        }else{
            ocrInfo.setTrailerMaxLoad(null);
        }
    }

    @Override
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        // Red tip and cleared url and name for the trailer back page.
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText("请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo mRoadTransportCertificateInfo) {
        // Reveals the certificate fields and shows a green tip on any result. A null result stops
        // before any field is touched.
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText(mRoadTransportCertificateInfo==null ? "提交成功" :"识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if(mRoadTransportCertificateInfo==null)return;
        this.mRoadTransportCertificateInfo = mRoadTransportCertificateInfo;

        // The recognised plate colour is a code, matched against the unfiltered list's dictionary
        // values. The loop has no break, so the last match wins.
        if (!TextUtils.isEmpty(mRoadTransportCertificateInfo.getVehicleColor())&&tempVehicleNoColorList!=null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                if (TextUtils.equals(mRoadTransportCertificateInfo.getVehicleColor(),tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                }
            }
        }
        ocrInfo.setVehicleNoColor(mRoadTransportCertificateInfo.getVehicleColor());
        // mTransportLicenseNoET gets getRoadTransportLicenseNo and mRoadTransportLicenseNoET gets
        // getLicenseNumber. submitInfo writes them back to TransportLicenceNo and
        // RoadTransportLicense, the same pairing used for ocrInfo here.
        mTransportLicenseNoET.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getRoadTransportLicenseNo())?mRoadTransportCertificateInfo.getRoadTransportLicenseNo():"");
        ocrInfo.setTransportLicenceNo(mRoadTransportCertificateInfo.getRoadTransportLicenseNo());
        mRoadTransportLicenseNoET.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getLicenseNumber())?mRoadTransportCertificateInfo.getLicenseNumber():"");
        ocrInfo.setRoadTransportLicense(mRoadTransportCertificateInfo.getLicenseNumber());
        mRtcBeginDateTV.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getRtcBeginDate())?mRoadTransportCertificateInfo.getRtcBeginDate():"");
        ocrInfo.setRtcBeginDate(mRoadTransportCertificateInfo.getRtcBeginDate());
        mRtcEndDateTV.setText(!TextUtils.isEmpty(mRoadTransportCertificateInfo.getRtcEndDate())?mRoadTransportCertificateInfo.getRtcEndDate():"");
        ocrInfo.setRtcEndDate(mRoadTransportCertificateInfo.getRtcEndDate());
        if (!TextUtils.isEmpty(mRoadTransportCertificateInfo.getOwnerName())) {
            mTransportLicenceOwnerET.setText(mRoadTransportCertificateInfo.getOwnerName());
            ocrInfo.setTransportLicenceOwner(mRoadTransportCertificateInfo.getOwnerName());
        }else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        // Red tip and cleared url and name, so checkAndSubmit asks for the certificate again.
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText("请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo mInsuranceInfo) {
        // The tip always reads "提交成功", even when dates were recognised.
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("提交成功");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if(mInsuranceInfo==null)return;
        this.mInsuranceInfo = mInsuranceInfo;
        if (!TextUtils.isEmpty(mInsuranceInfo.getInsuranceBeginDate())) {
            // A date written with 年, 月 and 日 markers becomes Y-M-D: each of the first two markers
            // becomes "-" and the day marker is dropped. The form field takes it only while empty,
            // so a picked date is kept, but ocrInfo always gets the recognised value.
            String mInsuranceBeginDateStr = mInsuranceInfo.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())) {
                mInsuranceBeginDateTV.setText(mInsuranceBeginDateStr);
            }
            ocrInfo.setInsuranceBeginDate(mInsuranceBeginDateStr);
        }else {
            ocrInfo.setInsuranceBeginDate(null);
        }
        if (!TextUtils.isEmpty(mInsuranceInfo.getInsuranceEndDate())) {
            String mInsuranceEndDateStr = mInsuranceInfo.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if (TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())) {
                mInsuranceEndDateTV.setText(mInsuranceEndDateStr);
            }
            ocrInfo.setInsuranceEndDate(mInsuranceEndDateStr);
        }else {
            ocrInfo.setInsuranceEndDate(null);
        }
    }

    @Override
    public void showRoadTransportInsuranceInfoViewFail() {
        // Red tip and cleared url and name, so the insurance photo must be uploaded again.
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText("请上传清晰保险照片");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.red_F53733));
        BX_Url = null;
        BX_Name = null;
    }

    @Override
    public void registerVehicleSuccess() {
        // After a successful register, a sticky RefreshCarEvent is posted so that a subscriber
        // that registers later still receives it, and then the screen closes.
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        finish();
    }

    @Override
    public void bindVehicleSuccess() {
        // Same handling as a successful register: toast, tracking event, sticky refresh event,
        // finish.
        ToastUtils.showShortToast("提交成功");
        trackCommit();
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        finish();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // The message argument is ignored; the progress dialog is shown with empty text.
        customDialog.setText("");
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

	/**
	 * Fills the form from a VehicleInfo. this.req is set first because every load… helper reads
	 * it. setImagePhotoView runs before the field copy so that the Url fields are set when the
	 * relock pass at the end reads them. For each stored value, status 3 locks the matching view.
	 */
	private void setVehicleInfoView(VehicleInfo req){
		if (req==null) {
			return;
		}
		this.req = req;
		//通过url加载图片
		setImagePhotoView(req);
		mVehicleNoTV.setText(req.getVehicleNo());//车牌号
		// The type is resolved by label through loadVehicleType, and setting that label fires
		// vehicleTypeTextWatcher. The WhetherTractor block further down runs afterwards and has
		// the final say on isTow.
		if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {//车辆分类
			loadVehicleType();
			if(this.req.getVehicleStatus()==3){
				mVehicleTypeTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleOwner())) {//车辆所有人
			mVehicleOwnerET.setText(req.getVehicleOwner());
			if(this.req.getVehicleStatus()==3){
				mVehicleOwnerET.setEnabled(false);//车辆所有人
			}
		}
		if (!TextUtils.isEmpty(this.req.getNatureUse())) {//使用性质
			mNatureUseTV.setText(this.req.getNatureUse());
		}else{
			mNatureUseTV.setText("货运");
		}
		if (!TextUtils.isEmpty(req.getVehicleBrand())) {//品牌型号
			mVehicleBrandET.setText(req.getVehicleBrand());
			if(this.req.getVehicleStatus()==3){
				// setNullInputEditText makes the field both unfocusable and disabled. The other
				// locks here only disable the view, or make it not clickable.
				setNullInputEditText(mVehicleBrandET);
			}
		}
		if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {//行驶证签发机关
			mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mLicenseIssuingAuthorityET);//行驶证签发机关
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {//识别代码VIN
			mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
			if(this.req.getVehicleStatus()==3){
				mVehicleDentificationNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleEngineNo())) {//发动机号
			mVehicleEngineNoET.setText(req.getVehicleEngineNo());
			if(this.req.getVehicleStatus()==3){
				mVehicleEngineNoET.setEnabled(false);//发动机号
			}
		}
		if (!TextUtils.isEmpty(this.req.getRegisterDate())) {//行驶证注册日期
			mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
			if(this.req.getVehicleStatus()==3){
				mVehicleLicenseRegisterDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getIssueDate())) {//行驶证发证日期
			mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
			if(this.req.getVehicleStatus()==3){
				mVehicleLicenseIssueDateTV.setEnabled(false);
			}
		}
		if (this.req.getGrossMass()!=null) {//主车总质量
			mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mMainVehicleGrossMassET);//主车总质量
			}
		}
		if (this.req.getCurbWeight()!=null) {//主车整备质量
			mCurbWeightET.setText(this.req.getCurbWeight().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mCurbWeightET);//主车整备质量
			}
		}
		if (this.req.getVehicleLoad()!=null) {//主车核定载质量
			mApproveLoadWeightET.setText(this.req.getVehicleLoad()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mApproveLoadWeightET);//主车核定载质量
			}
		}
		if (this.req.getQuasiTractionMass()!=null) {//准牵引总质量
			mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mQuasiTractionMassET);//准牵引总质量
			}
		}
		// A stored length of "0" or "0.0" is treated as unset, so no label is looked up.
		if (!TextUtils.isEmpty(this.req.getVehicleLength())&&
				!TextUtils.equals(this.req.getVehicleLength(),"0")&&
				!TextUtils.equals(this.req.getVehicleLength(),"0.0")) {//车长
			loadVehicleLength();
			if(this.req.getVehicleStatus()==3){
				mVehicleLengthTV.setEnabled(false);
			}
		}
		if (this.req.getVehicleWidth()>0) {//车宽
			mVehicleWidthET.setText(this.req.getVehicleWidth()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleWidthET);//车宽
			}
		}
		if (this.req.getVehicleHeight()>0) {//车高
			mVehicleHeightET.setText(this.req.getVehicleHeight()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleHeightET);//车高
			}
		}
		if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {//燃料类型
			loadFuelType();
			if(this.req.getVehicleStatus()==3){
				//燃料类型
				mFuelTypeTV.setEnabled(false);
			}
		}if (TextUtils.isEmpty(this.req.getVehicleFuel())) {//燃料为空时隐藏续航里程，燃料类型为4时显示
			mRechargeMileageLlt.setVisibility(View.GONE);
		}else{
			mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4")?View.VISIBLE:View.GONE);
		}
		if (this.req.getRechargeMileage()>0) {//续航里程
			mRechargeMileageET.setText(this.req.getRechargeMileage()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mRechargeMileageET);//续航里程
			}
		}
		if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {//年检到期时间
			// Stored dates are reformatted through DateUtils.SwitchCreateTime2 before display.
			// Register and issue dates above are shown as stored.
			mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
			if(this.req.getVehicleStatus()==3){
				mVehicleInspectionEndDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getRetirementDate())) {//强制报废时间
			mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
			if(this.req.getVehicleStatus()==3){
				mVehicleRetirementDateTV.setEnabled(false);
			}
		}
		// Applies the same visibility set as vehicleTypeTextWatcher, driven by the stored flag
		// rather than by the type label.
		if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {//车辆类型（1：牵引车；0：普通车）
			//1：牵引车，显示拖车信息和准牵引总质量	/0：普通车，显示主车质量和长宽高
			if (TextUtils.equals(this.req.getWhetherTractor(), "1")) {
				isTow="1";
				mTractorLlt.setVisibility(View.VISIBLE);
				mMainVehicleGrossMassLlt.setVisibility(View.GONE);//主车总质量
				mApproveLoadWeightLlt.setVisibility(View.GONE);//主车核定载质量
				mQuasiTractionMassLlt.setVisibility(View.VISIBLE);//准牵引总质量
				mVehicleLengthLlt.setVisibility(View.GONE);//车长
				mVehicleWidthLlt.setVisibility(View.GONE);//车宽
				mVehicleHeightLlt.setVisibility(View.GONE);//车高
			}else{
				isTow="0";
				mTractorLlt.setVisibility(View.GONE);
				mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);//主车总质量
				mApproveLoadWeightLlt.setVisibility(View.VISIBLE);//主车核定载质量
				mQuasiTractionMassLlt.setVisibility(View.GONE);//准牵引总质量
				mVehicleLengthLlt.setVisibility(View.VISIBLE);//车长
				mVehicleWidthLlt.setVisibility(View.VISIBLE);//车宽
				mVehicleHeightLlt.setVisibility(View.VISIBLE);//车高
			}
		}
		//====================车辆类型 隐藏部分  结束
		if (!TextUtils.isEmpty(this.req.getTrailerNo())) {//拖车牌号
			mTractorVehicleNoTV.setText(req.getTrailerNo());
			if(this.req.getVehicleStatus()==3){
				mTractorVehicleNoTV.setClickable(false);
			}
		}
		if (this.req.getTrailerGrossMass()!=null) {//拖车总质量
			mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorGrossMassET);//拖车总质量
			}
		}
		if (this.req.getTrailerCurbWeight()!=null) {//拖车整备质量
			mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorCurbWeightET);//拖车整备质量
			}
		}
		if (this.req.getTrailerMaxLoad()!=null) {//拖车最大允许总质量
			mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorMaxLoadET);//拖车最大允许总质量
			}
		}
		if (this.req.getTrailerLength()!=null) {//拖车车长
			loadTractorLength();
			if(this.req.getVehicleStatus()==3){
				mTractorVehicleLengthTV.setEnabled(false);
			}
		}
		if (this.req.getTrailerWidth()!=null) {//拖车车宽
			mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorVehicleWidthET);//拖车车宽
			}
		}
		if (this.req.getTrailerHeight()!=null) {//拖车车高
			mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTractorVehicleHeightET);//拖车车高
			}
		}
		if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {//道路运输经营业户名称
			mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mTransportLicenceOwnerET);//道路运输经营业户名称
			}
		}
		// A stored plate colour of "0" is treated as unset.
		if (!TextUtils.isEmpty(this.req.getVehicleNoColor())&&!TextUtils.equals(this.req.getVehicleNoColor(),"0")) {//车牌颜色
			loadVehicleNoColor();
			if(this.req.getVehicleStatus()==3){
				mVehicleNoColorTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {//道路运输证营运证号
			mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
			if(this.req.getVehicleStatus()==3){
				mRoadTransportLicenseNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {//道路运输许可证号
			mTransportLicenseNoET.setText(req.getTransportLicenceNo());
			if(this.req.getVehicleStatus()==3){
				mTransportLicenseNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {//道路运输证有效期起始日期
			mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
			if(this.req.getVehicleStatus()==3){
				mRtcBeginDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {//道路运输证有效期终止日期
			mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
			if(this.req.getVehicleStatus()==3){
				mRtcEndDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {//保险起始时间
			mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
			if(this.req.getVehicleStatus()==3){
				mInsuranceBeginDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {//保险到期时间
			mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
			if(this.req.getVehicleStatus()==3){
				mInsuranceEndDateTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getVehicleColor())) {//车身颜色
			loadVehicleColor();
			if(this.req.getVehicleStatus()==3){
				mVehicleColorTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getVehicleType())&&!TextUtils.equals(this.req.getVehicleType(),"0")) {//车辆种类
			loadVehicleTypeLabel();
			if(this.req.getVehicleStatus()==3){
				mVehicleTypeLabelTV.setEnabled(false);
			}
		}
		if (this.req.getMaximumLoad()>0) {//最大满载质量
			// The maximum load is shown in mVehicleMaxHeightET, the same field that submitInfo
			// reads back into MaximumLoad.
			mVehicleMaxHeightET.setText(req.getMaximumLoad()+"");
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleMaxHeightET);//最大满载质量
			}
		}
		if (!TextUtils.isEmpty(this.req.getEmissionStandard())) {//排放标准
			loadEmissionType();
			if(this.req.getVehicleStatus()==3){
				mEmissionStandardTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getWheChemicalTransport())) {//是否危化品运输，1是，0否
			if (TextUtils.equals(this.req.getWheChemicalTransport(), "1")) {
				isDanger="1";
				mDangerYesTV.setSelected(true);
				mDangerNoTV.setSelected(false);
			}else{
				isDanger="0";
				mDangerYesTV.setSelected(false);
				mDangerNoTV.setSelected(true);
			}
			if(this.req.getVehicleStatus()==3){
				mDangerYesTV.setClickable(false);
				mDangerNoTV.setClickable(false);
			}
		}
		if (this.req.getBottomHeight()>0) {//车底高度，除以1000后截断保留三位小数
			// Stored as an integer and shown divided by 1000, cut down to three decimals. For
			// example, 1234 shows "1.234" and 1500 shows "1.500"; submitInfo multiplies by 1000
			// again.
			BigDecimal bigDecimal = new BigDecimal(req.getBottomHeight()).divide(new BigDecimal(1000)).setScale(3,BigDecimal.ROUND_DOWN);
			String engineeringString = bigDecimal.toEngineeringString();
			mVehicleBottomHeightET.setText(engineeringString);
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleBottomHeightET);//车底高度
			}
		}
		if (this.req.getCarriageHeight()>0) {//车箱底高，除以1000后截断保留三位小数
			BigDecimal bigDecimal = new BigDecimal(req.getCarriageHeight()).divide(new BigDecimal(1000)).setScale(3,BigDecimal.ROUND_DOWN);
			String engineeringString = bigDecimal.toEngineeringString();
			mVehicleCarriageHeightET.setText(engineeringString);
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mVehicleCarriageHeightET);//车箱底高
			}
		}
		if (!TextUtils.isEmpty(this.req.getWheNonRoadMachine())) {//是否非道路移动机械，1是，0否
			if (TextUtils.equals(this.req.getWheNonRoadMachine(), "1")) {
				wheNonRoadMachine="1";
				mRoadMachineYesTV.setSelected(true);
				mRoadMachineNoTV.setSelected(false);
			}else{
				wheNonRoadMachine="0";
				mRoadMachineYesTV.setSelected(false);
				mRoadMachineNoTV.setSelected(true);
			}
			if(this.req.getVehicleStatus()==3){
				mRoadMachineYesTV.setClickable(false);
				mRoadMachineNoTV.setClickable(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleServiceCompany())) {//车籍服务单位
			mVehicleServiceCompanyET.setText(req.getVehicleServiceCompany());
			if(this.req.getVehicleStatus()==3){
				mVehicleServiceCompanyET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleAffiliateCompany())) {//车籍隶属企业
			mVehicleAffiliateCompanyET.setText(req.getVehicleAffiliateCompany());
			if(this.req.getVehicleStatus()==3){
				mVehicleAffiliateCompanyET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getOwnerCertificateNo())) {//证件号码
			mOwnerCertificateNoET.setText(req.getOwnerCertificateNo());
			if(this.req.getVehicleStatus()==3){
				mOwnerCertificateNoET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getOwnerPhone())) {//手机号码
			mOwnerPhoneET.setText(req.getOwnerPhone());
			if(this.req.getVehicleStatus()==3){
				mOwnerPhoneET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(req.getVehicleEngineModel())) {//发动机型号
			mVehicleEngineModelET.setText(req.getVehicleEngineModel());
			if(this.req.getVehicleStatus()==3){
				mVehicleEngineModelET.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getArchiveNo())) {//档案号
			mArchiveNoET.setText(this.req.getArchiveNo());
			if(this.req.getVehicleStatus()==3){
				setNullInputEditText(mArchiveNoET);//档案号
			}
		}
		// Runs even with no stored GPS type. loadGpsType then matches only an entry whose code
		// equals null.
		loadGpsType();
		// A stored axle code of "0" is treated as unset.
		if (!TextUtils.isEmpty(this.req.getVehicleAxle())&&!TextUtils.equals(this.req.getVehicleAxle(),"0")) {//轴数
			loadAxleType();
			if(this.req.getVehicleStatus()==3){
				mAxleTypeTV.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(this.req.getWheSparePart())) {//是否为备件，1是，0否
			if (TextUtils.equals(this.req.getWheSparePart(), "1")) {
				wheSparePart="1";
				mWheSparePartYesTV.setSelected(true);
				mWheSparePartNoTV.setSelected(false);
			}else{
				wheSparePart="0";
				mWheSparePartYesTV.setSelected(false);
				mWheSparePartNoTV.setSelected(true);
			}
			if(this.req.getVehicleStatus()==3){
				mWheSparePartYesTV.setClickable(false);
				mWheSparePartNoTV.setClickable(false);
			}
		}
		
		//已有图片且状态为3时不可重新上传，否则显示重新上传
		if (!TextUtils.isEmpty(XSZZM_Url)&&this.req.getVehicleStatus()==3) {//主车行驶证正面
			mZCXSZZM_BJ_Rlt.setClickable(false);
			mZCXSZZMReuploadTV.setVisibility(View.GONE);
		}else{
			mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(XSZFM_Url)&&this.req.getVehicleStatus()==3) {//主车行驶证反面
			mZCXSZFM_BJ_Rlt.setClickable(false);
			mZCXSZFMReuploadTV.setVisibility(View.GONE);
		}else{
			mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(XSZFMFM_Url)&&this.req.getVehicleStatus()==3) {//主车行驶证副页反面
			mZCXSZFM_FM_BJ_Rlt.setClickable(false);
			mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
		}else{
			mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)&&this.req.getVehicleStatus()==3) {//拖车行驶证正面
			mTractorXSZZM_BJ_Rlt.setClickable(false);
			mTractorXSZZMReuploadTV.setVisibility(View.GONE);
		}else{
			mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)&&this.req.getVehicleStatus()==3) {//拖车行驶证反面
			mTractorXSZFM_BJ_Rlt.setClickable(false);
			mTractorXSZFMReuploadTV.setVisibility(View.GONE);
		}else{
			mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(DLYSZ_Url)&&this.req.getVehicleStatus()==3) {//道路运输证
			mDLYSZ_BJ_Rlt.setClickable(false);
			mDLYSZReuploadTV.setVisibility(View.GONE);
		}else{
			mDLYSZReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(BX_Url)&&this.req.getVehicleStatus()==3) {//保险
			mBX_BJ_Rlt.setClickable(false);
			mBXReuploadTV.setVisibility(View.GONE);
		}else{
			mBXReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(CT_Url)&&this.req.getVehicleStatus()==3) {//车头
			mVehicleHead_BJ_Rlt.setClickable(false);
			mVehicleHeadReuploadTV.setVisibility(View.GONE);
		}else{
			mVehicleHeadReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(CS_Url)&&this.req.getVehicleStatus()==3) {//车身
			mVehicleBody_BJ_Rlt.setClickable(false);
			mVehicleBodyReuploadTV.setVisibility(View.GONE);
		}else{
			mVehicleBodyReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(CW_Url)&&this.req.getVehicleStatus()==3) {//车尾
			mVehicleFoot_BJ_Rlt.setClickable(false);
			mVehicleFootReuploadTV.setVisibility(View.GONE);
		}else{
			mVehicleFootReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(RCHY_Url)&&this.req.getVehicleStatus()==3) {
			mRCHY_BJ_Rlt.setClickable(false);
			mRCHYReuploadTV.setVisibility(View.GONE);
		}else{
			mRCHYReuploadTV.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(PFBZYJ_Url)&&this.req.getVehicleStatus()==3) {//排放标准合格证图
			mPFBZYJ_BJ_Rlt.setClickable(false);
			mPFBZYJReuploadTV.setVisibility(View.GONE);
		}else{
			mPFBZYJReuploadTV.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Checks the registration fields in order and reports the first missing or invalid
     * entry; submits only when everything is filled in.
     */
     private void checkAndSubmit() {
         setNormalTitleTextColor();

         // The checks run in the order the form is laid out. Each one shows a toast, usually turns
         // its title red, and returns at the first gap.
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

         // The plate is checked untrimmed, unlike most text fields below.
         if (TextUtils.isEmpty(mVehicleNoTV.getText().toString())) {
             ToastUtils.showShortToast("请输入车牌号");
             setTextViewRedTextColor(mVehicleNoTitle);
             return;
         }
          if(TextUtils.isEmpty(mVehicleTypeTV.getText().toString())){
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
         // Gross mass and approved load are required only for isTow "0", and quasi-traction mass
         // only for "1". Curb weight is required in both cases.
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

         if (TextUtils.equals(isTow, "1")) { //挂车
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

             String vW = mVehicleWidthET.getText().toString().trim();
             if (TextUtils.isEmpty(vW)) {
                 ToastUtils.showShortToast("请输入车宽");
                 setTextViewRedTextColor(mVehicleWidthTitle);
                 return;
             } else {
                 // Example: "2.55" passes, but "12" stops with a toast and no red title.
                 // Double.valueOf parses the text, which the field filter keeps numeric.
                 if (Double.valueOf(vW) > 10) {
                     ToastUtils.showShortToast("车宽最大输入值不得超过10");
                     return;
                 }
             }

             String vH = mVehicleHeightET.getText().toString().trim();
             if (TextUtils.isEmpty(vH)) {
                 ToastUtils.showShortToast("请输入车高");
                 setTextViewRedTextColor(mVehicleHeightTitle);
                 return;
             } else {
                 if (Double.valueOf(vH) > 10) {
                     ToastUtils.showShortToast("车高最大输入值不得超过10");
                     return;
                 }
             }

         }
         // Only the label's presence is required here; submitInfo takes the code from mOilType.
         String type = mFuelTypeTV.getText().toString().trim();
         if (TextUtils.isEmpty(type)) {
             ToastUtils.showShortToast("请选择能源类型");
             setTextViewRedTextColor(mFuelTypeTitle);
             return;
         } else {
             if (TextUtils.equals(type, "4")) {
                 String rechargeMileage = mRechargeMileageET.getText().toString();
                 if (TextUtils.isEmpty(rechargeMileage)) {
                     ToastUtils.showShortToast("请输入续航里程");
                     setTextViewRedTextColor(mRechargeMileageTitle);
                     return;
                 } else if(!StringUtils.isNumValue(rechargeMileage)){
                     ToastUtils.showShortToast("请输入正确的里程数");
                     return;
                 }else{
                     if (Double.valueOf(rechargeMileage) >= 10000) {
                         ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                         return;
                     }
                 }
             }
         }
         if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
             ToastUtils.showShortToast("请选择年检有效期");
             setTextViewRedTextColor(mVehicleInspectionEndDateTitle);
             return;
         }
         // Taken once, so both date checks below compare against the same instant.
         Calendar curCalendar =  Calendar.getInstance();
         if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
             ToastUtils.showShortToast("请选择强制报废日期");
             setTextViewRedTextColor(mVehicleRetirementDateTitle);
             return;
         }else{
             Calendar c1 = Calendar.getInstance();
             // Parsed with the same pattern as the insurance end date below. Both date fields
             // must keep using matching formats.
             c1.setTime(DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
             // A retirement date earlier than now stops the submit with no red title.
             if(c1.getTime().getTime() < curCalendar.getTime().getTime()){
                 ToastUtils.showShortToast("强制报废日期过期，请重新输入");
                 return;
             }
         }


         // Trailer checks apply only for isTow "1". StringUtils.isTrailerNumber validates the
         // plate format after the emptiness check.
         if (TextUtils.equals(isTow, "1")) { //挂车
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

             if(!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())){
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

         // Only the certificate photo is required. The JYXKZ permit photo is not checked.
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


        // This message and the one below are identical. Only the highlighted title tells the user
        // which of the two dates is missing.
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
        Calendar c3 = Calendar.getInstance();
         // Parsed with the same pattern as the retirement date. An end date before now stops the
         // submit without a red title.
         c3.setTime(DateUtils.strToDate(mInsuranceEndDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
         if(c3.getTime().getTime() < curCalendar.getTime().getTime()){
             ToastUtils.showShortToast("请检查保险照片是否在有效期内，并修改保险有效期");
             return;
         }
         if(TextUtils.isEmpty(mVehicleColorTV.getText().toString().trim())){
             ToastUtils.showShortToast("请选择车辆颜色");
             setTextViewRedTextColor(mVehicleColorTitle);
             return;
         }
        if(TextUtils.isEmpty(mVehicleTypeLabelTV.getText().toString().trim())){
            ToastUtils.showShortToast("请选择车型标签");
            setTextViewRedTextColor(mVehicleTypeLabelTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleMaxHeightET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入最高载重");
            setTextViewRedTextColor(mVehicleMaxHeightTitle);
            return;
        }

        if(TextUtils.isEmpty(mEmissionStandardTV.getText().toString().trim())){
            ToastUtils.showShortToast("请选择排放标准");
            setTextViewRedTextColor(mEmissionStandardTitle);
            return;
        }
         // Toggle values are checked through their fields, since the views carry only a selected
         // state.
         if(TextUtils.isEmpty(isDanger)){
             ToastUtils.showShortToast("请选择是否危险品");
             setTextViewRedTextColor(mDangerTitle);
             return;
         }
        if(TextUtils.isEmpty(mVehicleBottomHeightET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入底板高度");
            setTextViewRedTextColor(mVehicleBottomHeightTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleCarriageHeightET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车厢高度");
            setTextViewRedTextColor(mVehicleCarriageHeightTitle);
            return;
        }
         if(TextUtils.isEmpty(wheNonRoadMachine)){
             ToastUtils.showShortToast("请选择是否非道路机具");
             setTextViewRedTextColor(wheNonRoadMachineTitle);
             return;
         }
        if(TextUtils.isEmpty(mVehicleServiceCompanyET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入服务单位");
            setTextViewRedTextColor(mVehicleServiceCompanyTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleAffiliateCompanyET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入所属单位");
            setTextViewRedTextColor(mVehicleAffiliateCompanyTitle);
            return;
        }
        if(TextUtils.isEmpty(mOwnerCertificateNoET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车主身份证/单位执照号码");
            setTextViewRedTextColor(mOwnerCertificateNoTitle);
            return;
        }
        if(TextUtils.isEmpty(mOwnerPhoneET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入车主联系方式");
            setTextViewRedTextColor(mOwnerPhoneTitle);
            return;
        }
        if(TextUtils.isEmpty(mVehicleEngineModelET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入发动机型号");
            setTextViewRedTextColor(mVehicleEngineModelTitle);
            return;
        }
         if(TextUtils.isEmpty(mArchiveNoET.getText().toString().trim())){
             ToastUtils.showShortToast("请输入档案编号");
             setTextViewRedTextColor(mArchiveNoTitle);
             return;
         }

          if(TextUtils.isEmpty(mAxleTypeTV.getText().toString().trim())){
              ToastUtils.showShortToast("请选择桥数类型");
              setTextViewRedTextColor(mAxleTypeTitle);
              return;
          }
         if(TextUtils.isEmpty(wheSparePart)){
             ToastUtils.showShortToast("请选择是否辅助备件");
             setTextViewRedTextColor(wheSparePartTitle);
             return;
         }
         // The vehicle photos are checked last, so a missing photo is reported only after every
         // field above is filled.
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
        // Reached only when every check above passed.
        submitInfo();
    }

	private void submitInfo() {
		// Reuses the adopted server object when there is one, so ids it carries are submitted.
		// Otherwise the request starts from a fresh VehicleInfo.
		if(req==null)
			req = new VehicleInfo();
		req.setVehicleNo(mVehicleNoTV.getText().toString());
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

		// For isTow "1" the trailer gross mass becomes the main gross mass. Otherwise the
		// main-vehicle field is parsed.
		if (TextUtils.equals(isTow, "1")) {
			req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
		} else {
			req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
		}

		req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));
		// Load and maximum load both come from the trailer max load or the approved load. The
		// maximum load is replaced further down by the value from mVehicleMaxHeightET.
		if (TextUtils.equals(isTow, "1")) {
			req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
			req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
		} else {
			req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
			req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
		}
		if (TextUtils.equals(isTow, "1")) {
			req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
		}
		// Length, width and height come from the main fields only for isTow "0", and from the
		// trailer fields otherwise. The length is the picked entry's code, not its label.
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
		req.setVehicleFuel(mOilType.getDicValue());
		if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
			req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
		}
		req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
		req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());
		req.setWhetherTractor(isTow);

		// Trailer values are sent whenever their fields are non-empty, even for isTow "0".
		if(!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {//挂车车牌
			req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
		}

		if(!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {//挂车总质量
			req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
		}
		if(!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {//挂车整备质量
			req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
		}

		if(!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {//挂车核定载重
			req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
		}

		// Trailer length, width and height are sent only for isTow "1".
		if (TextUtils.equals(isTow, "1")) {
			req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
		}

		if (TextUtils.equals(isTow, "1")) {
			req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));
		}

		if (TextUtils.equals(isTow, "1")) {
			req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));
		}

		req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());//道路运输证所有权人

		req.setVehicleNoColor(mVehicleNoColour.getDicValue());
		req.setRoadTransportLicense(mRoadTransportLicenseNoET.getText().toString().trim());
		req.setTransportLicenceNo(mTransportLicenseNoET.getText().toString().trim());
		if (!TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
			req.setRtcBeginDate(mRtcBeginDateTV.getText().toString().trim());
		}
		if (!TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
			req.setRtcEndDate(mRtcEndDateTV.getText().toString().trim());
		}
		req.setInsuranceBeginDate(mInsuranceBeginDateTV.getText().toString());
		req.setInsuranceEndDate(mInsuranceEndDateTV.getText().toString());


		req.setVehicleColor(mVehicleColor.getDicValue());//车辆颜色
		req.setVehicleType(mVehicleTypeLabel.getDicValue());//车辆类型
		req.setMaximumLoad(Double.valueOf(mVehicleMaxHeightET.getText().toString()));
		req.setEmissionStandard(mEmissionStandard.getDicValue());
		req.setWheChemicalTransport(isDanger);

		// The height in the field is multiplied by 1000 and cast to int, so digits past the third
		// decimal are dropped. For example, "1.2345" becomes 1234.
		int bottomHeight = (int) (Double.valueOf(mVehicleBottomHeightET.getText().toString().trim()) * 1000);//底板高度
		req.setBottomHeight(bottomHeight);

		int carriageHeight = (int) (Double.valueOf(mVehicleCarriageHeightET.getText().toString().trim()) * 1000);//车厢高度
		req.setCarriageHeight(carriageHeight);
		req.setWheNonRoadMachine(wheNonRoadMachine);

		//服务公司
		req.setVehicleServiceCompany(mVehicleServiceCompanyET.getText().toString().trim());
		//隶属公司
		req.setVehicleAffiliateCompany(mVehicleAffiliateCompanyET.getText().toString().trim());
		//机动车所有人证件号码
		req.setOwnerCertificateNo(mOwnerCertificateNoET.getText().toString().trim());
		//机动车所有人手机号
		req.setOwnerPhone(mOwnerPhoneET.getText().toString().trim());
		//发动机型号
		req.setVehicleEngineModel(mVehicleEngineModelET.getText().toString().trim());
		//档案编号
		req.setArchiveNo(mArchiveNoET.getText().toString().trim());
		//gpsType
		if( mGpsType != null) {
			req.setGpsType(mGpsType.getDicValue());
		}

		//axle_type
		req.setVehicleAxle(mAxleType.getDicValue());
		req.setWheSparePart(wheSparePart);

		// Each non-empty Url adds one entry whose photo type is the same code that
		// setImagePhotoView maps back to the slot: for example 1 for XSZZM, 16 for XSZFMFM and 7
		// for DLYSZ.
		List<UploadImageInfo> list = new ArrayList<UploadImageInfo>();

		if (!TextUtils.isEmpty(XSZZM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(1);
			info.setPhotoName(XSZZM_Name);
			info.setPhotoUrl(XSZZM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(XSZFM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(2);
			info.setPhotoName(XSZFM_Name);
			info.setPhotoUrl(XSZFM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(XSZFMFM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(16);
			info.setPhotoName(XSZFMFM_Name);
			info.setPhotoUrl(XSZFMFM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(12);
			info.setPhotoName(TRACTOR_XSZZM_Name);
			info.setPhotoUrl(TRACTOR_XSZZM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(14);
			info.setPhotoName(TRACTOR_XSZFM_Name);
			info.setPhotoUrl(TRACTOR_XSZFM_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(DLYSZ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(7);
			info.setPhotoName(DLYSZ_Name);
			info.setPhotoUrl(DLYSZ_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(JYXKZ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(15);
			info.setPhotoName(JYXKZ_Name);
			info.setPhotoUrl(JYXKZ_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(BX_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(6);
			info.setPhotoName(BX_Name);
			info.setPhotoUrl(BX_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(CT_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(3);
			info.setPhotoName(CT_Name);
			info.setPhotoUrl(CT_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(CS_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(4);
			info.setPhotoName(CS_Name);
			info.setPhotoUrl(CS_Url);
			list.add(info);
		}
		if (!TextUtils.isEmpty(CW_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(5);
			info.setPhotoName(CW_Name);
			info.setPhotoUrl(CW_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(RCHY_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(13);
			info.setPhotoName(RCHY_Name);
			info.setPhotoUrl(RCHY_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(PFBZYJ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(9);
			info.setPhotoName(PFBZYJ_Name);
			info.setPhotoUrl(PFBZYJ_Url);
			list.add(info);
		}

		if (!TextUtils.isEmpty(YYZZ_Url)) {
			UploadImageInfo info = new UploadImageInfo();
			info.setPhotoType(10);
			info.setPhotoName(YYZZ_Name);
			info.setPhotoUrl(YYZZ_Url);
			list.add(info);
		}
		req.setVehiclePhotoList(list);
		// The recognised values travel with the request, separate from the form values above.
		req.setVehicleDTOLog(ocrInfo);
		// Routing: a driverVehicleId sends a register, otherwise a tenant vehicle id on req sends
		// a bind, and anything else sends a register. Every route sets biz type 1.
		if (!TextUtils.isEmpty(driverVehicleId)) {
			req.setVehicleBizType(1);
			presenter.registerVehicle(req);
		} else if(!TextUtils.isEmpty(req.getTenantVehicleId())){
			req.setVehicleBizType(1);
			presenter.bindVehicleId(req);
		}else {
			req.setVehicleBizType(1);
			presenter.registerVehicle(req);
		}
	}

	private void showMainVehicleLicenseZMView(VehicleLicenseInfo vehicleLicenseInfo) {
		// Copies front-page recognition into the form. For each field present, the value goes into
		// the form and into ocrInfo; for each field missing, ocrInfo gets null.
		if (vehicleLicenseInfo == null) return;
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getVehicleType())) {
			for (int i = 0; i < vehicleTypeList.size(); i++) {
				// Matches by label against the filtered type list. Setting the text fires
				// vehicleTypeTextWatcher, which can switch isTow. A missing type clears ocrInfo's
				// VehicleType rather than the standard type fields.
				if (TextUtils.equals(vehicleLicenseInfo.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
					mVehicleType = vehicleTypeList.get(i);
					mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
					ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
					ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
				}
			}
		} else {
			ocrInfo.setVehicleType(null);
		}
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getUniCode())) {
			mVehicleDentificationNoET.setText(vehicleLicenseInfo.getUniCode());
			ocrInfo.setVehicleDentificationNo(vehicleLicenseInfo.getUniCode());
		} else {
			ocrInfo.setVehicleDentificationNo(null);
		}

		if (! TextUtils.isEmpty(vehicleLicenseInfo.getRegisterDate())) {
			mVehicleLicenseRegisterDateTV.setText(vehicleLicenseInfo.getRegisterDate());
			ocrInfo.setRegisterDate(vehicleLicenseInfo.getRegisterDate());
		} else {
			ocrInfo.setRegisterDate(null);
		}

		if (! TextUtils.isEmpty(vehicleLicenseInfo.getBelong())) {
			mVehicleOwnerET.setText(vehicleLicenseInfo.getBelong());
			ocrInfo.setVehicleOwner(vehicleLicenseInfo.getBelong());
		} else {
			ocrInfo.setVehicleOwner(null);
		}

		// Recorded in ocrInfo only. The use-nature field is not updated from recognition.
		ocrInfo.setNatureUse(vehicleLicenseInfo.getUseNature());

		// The authority fills the field only while it is empty, and ocrInfo records it only when
		// it was copied.
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getIssuingUnit())
				&& TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
			mLicenseIssuingAuthorityET.setText(vehicleLicenseInfo.getIssuingUnit());
			ocrInfo.setLicenseIssuingAuthority(vehicleLicenseInfo.getIssuingUnit());
		} else {
			ocrInfo.setLicenseIssuingAuthority(null);
		}

		if (! TextUtils.isEmpty(vehicleLicenseInfo.getReceiptDate())) {
			mVehicleLicenseIssueDateTV.setText(vehicleLicenseInfo.getReceiptDate());
			ocrInfo.setIssueDate(vehicleLicenseInfo.getReceiptDate());
		} else {
			ocrInfo.setIssueDate(null);
		}
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getBrandNo())) {
			mVehicleBrandET.setText(vehicleLicenseInfo.getBrandNo());
			ocrInfo.setVehicleBrand(vehicleLicenseInfo.getBrandNo());
		} else {
			ocrInfo.setVehicleBrand(null);
		}
		if (! TextUtils.isEmpty(vehicleLicenseInfo.getEngineNo())) {
			mVehicleEngineNoET.setText(vehicleLicenseInfo.getEngineNo());
			ocrInfo.setVehicleEngineNo(vehicleLicenseInfo.getEngineNo());
		} else {
			ocrInfo.setVehicleEngineNo(null);
		}
	}

    private void setImagePhotoView(VehicleInfo req) {
        // Maps each stored photo to its slot by photo type, using the same codes submitInfo
        // writes. Types with no case are ignored. An empty or null list changes nothing.
        List<UploadImageInfo> list = req.getVehiclePhotoList();

        if ((list != null) && (list.size() > 0)) {
            for (UploadImageInfo temp : list) {
                switch (temp.getPhotoType()) {
                    case 3:
                        CT_Url = temp.getPhotoUrl();
                        CT_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(CT_Url).into(mVehicleHeadIV);
                                mVehicleHeadImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 4:
                        CS_Url = temp.getPhotoUrl();
                        CS_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(CS_Url).into(mVehicleBodyIV);
                                mVehicleBodyImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 5:
                        CW_Url = temp.getPhotoUrl();
                        CW_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(CW_Url).into(mVehicleFootIV);
                                mVehicleFootImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 1:
                        XSZZM_Url = temp.getPhotoUrl();
                        XSZZM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                // A stored front page also reveals the main vehicle section, as a
                                // confirmed plate does.
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);//行驶证正面出现才主车信息输入
                            }
                        });
                        break;

                    case 2:
                        XSZFM_Url = temp.getPhotoUrl();
                        XSZFM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 16:
                        XSZFMFM_Url = temp.getPhotoUrl();
                        XSZFMFM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                                mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 12:
                        TRACTOR_XSZZM_Url = temp.getPhotoUrl();
                        TRACTOR_XSZZM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                // A stored trailer front page reveals the trailer info fields.
                                mTractorInfoLlt.setVisibility(View.VISIBLE);//拖车行驶证正面出现才出现拖车信息输入
                            }
                        });
                        break;

                    case 14:
                        TRACTOR_XSZFM_Url = temp.getPhotoUrl();
                        TRACTOR_XSZFM_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 6:
                        BX_Url = temp.getPhotoUrl();
                        BX_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                // Stored insurance and certificate photos also reveal their date
                                // and info sections.
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 13:
                        RCHY_Url = temp.getPhotoUrl();
                        RCHY_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 7:
                        DLYSZ_Url = temp.getPhotoUrl();
                        DLYSZ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 15:
                        JYXKZ_Url = temp.getPhotoUrl();
                        JYXKZ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(JYXKZ_Url).into(mDLYSZ_JYXKIV);
                                mDLYSZ_JYXKImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 9:
                        PFBZYJ_Url = temp.getPhotoUrl();
                        PFBZYJ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(PFBZYJ_Url).into(mPFBZYJIV);
                                mPFBZYJImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;

                    case 10:
                        YYZZ_Url = temp.getPhotoUrl();
                        YYZZ_Name = temp.getPhotoName();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(thisActivity).load(YYZZ_Url).into(mYYZZIV);

                                mYYZZImageLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Each list handler keeps the full list in the temp copy, rebuilds the displayed list from
     * entries whose displayFlag is "1", and reruns its load helper.
     */
    public void showGPSTypeListView(List<DicValueInfo> gpsTypeList) {
        tempGpsTypeList.clear();
        tempGpsTypeList.addAll(gpsTypeList);
        copyDisplayFlagShow(this.gpsTypeList, tempGpsTypeList);
        loadGpsType();
    }

    public void showAxleTypeListView(List<DicValueInfo> axleTypeList) {
        tempAxleTypeList.clear();
        tempAxleTypeList.addAll(axleTypeList);
        copyDisplayFlagShow(this.axleTypeList, tempAxleTypeList);
        loadAxleType();
    }

    public void showVehicleEmissionListView(List<DicValueInfo> emissionList) {
        tempEmissionList.clear();
        tempEmissionList.addAll(emissionList);
        copyDisplayFlagShow(this.emissionList, tempEmissionList);
        loadEmissionType();
    }

    /**
     * Vehicle colours are not filtered, so every delivered entry is offered.
     */
    public void showVehicleColorListView(List<DicValueInfo> vehicleColorList) {
        this.vehicleColorList.clear();
        this.vehicleColorList.addAll(vehicleColorList);
        loadVehicleColor();
    }

    private void showVehicleFuelTypeListView(List<DicValueInfo> vehicleFuelTypeList) {
        tempVehicleFuelTypeList.clear();
        tempVehicleFuelTypeList.addAll(vehicleFuelTypeList);
        copyDisplayFlagShow(this.vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        // The "新能源" entry is looked up in the full incoming list, so it is found even when hidden
        // from the picker.
        for (DicValueInfo item : vehicleFuelTypeList) {
            if (TextUtils.equals("新能源", item.getValueLabel())) {
                mNewEnergyDV = item;
                break;
            }
        }
    }

    /**
     * One length list serves both the main vehicle and the trailer, so both stored lengths are
     * resolved again.
     */
    public void showVehicleLengthListView(List<DicValueInfo> vehicleLengthList) {
        this.vehicleLengthList.clear();
        this.vehicleLengthList.addAll(vehicleLengthList);
        loadVehicleLength();
        loadTractorLength();
    }

    public void showVehicleTypeLabelListView(List<DicValueInfo> vehicleTypeLabelList) {
        tempVehicleTypeLabelList.clear();
        tempVehicleTypeLabelList.addAll(vehicleTypeLabelList);
        copyDisplayFlagShow(this.vehicleTypeLabelList, tempVehicleTypeLabelList);
        loadVehicleTypeLabel();
    }

    public void showVehicleNoColorTypeListView(List<DicValueInfo> vehicleNoColours) {
        tempVehicleNoColorList.clear();
        tempVehicleNoColorList.addAll(vehicleNoColours);
        copyDisplayFlagShow(this.vehicleNoColorList, tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    public void showVehicleTypeListView(List<DicValueInfo> vehicleTypeList) {
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(vehicleTypeList);
        copyDisplayFlagShow(this.vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    private void loadGpsType() {
        // Every load… helper does nothing until req is set. The loops have no break, so the last
        // entry with an equal code wins.
        if ((tempGpsTypeList != null) && (req != null)) {
            for (int i = 0; i < tempGpsTypeList.size(); i++) {
                if (TextUtils.equals(req.getGpsType(), tempGpsTypeList.get(i).getDicValue())) {
                    mGpsType = tempGpsTypeList.get(i);
                    mGpsTypeTV.setText(mGpsType.getValueLabel());
                }
            }
        }
    }

    private void loadAxleType() {
        if ((tempAxleTypeList != null) && (req != null)) {
            for (int i = 0; i < tempAxleTypeList.size(); i++) {
                if (TextUtils.equals(req.getVehicleAxle(), tempAxleTypeList.get(i).getDicValue())) {
                    mAxleType = tempAxleTypeList.get(i);
                    mAxleTypeTV.setText(mAxleType.getValueLabel());
                }
            }
        }
    }

    private void loadVehicleColor() {
        // Searches the unfiltered colour list, the same list the colour picker shows.
        if ((vehicleColorList != null) && (req != null)) {
            for (int i = 0; i < vehicleColorList.size(); i++) {
                if (TextUtils.equals(req.getVehicleColor(), vehicleColorList.get(i).getDicValue())) {
                    mVehicleColor = vehicleColorList.get(i);
                    mVehicleColorTV.setText(mVehicleColor.getValueLabel());
                }
            }
        }
    }

    private void loadEmissionType() {
        if ((emissionList != null) && (req != null)) {
            // The null check is on emissionList, but the search runs over tempEmissionList.
            for (int i = 0; i < tempEmissionList.size(); i++) {
                if (TextUtils.equals(req.getEmissionStandard(), tempEmissionList.get(i).getDicValue())) {
                    mEmissionStandard = tempEmissionList.get(i);
                    mEmissionStandardTV.setText(mEmissionStandard.getValueLabel());
                }
            }
        }
    }

    private void loadFuelType() {
        if ((tempVehicleFuelTypeList != null) && (req != null)) {
            for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                    mOilType = tempVehicleFuelTypeList.get(i);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                }
            }
        }
    }

    private void loadVehicleLength() {
        if ((vehicleLengthList != null) && (req != null)) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                // An empty stored length exits on the first pass. Codes are compared as doubles,
                // so "9.6" and "9.60" match.
                if (TextUtils.isEmpty(req.getVehicleLength())) {
                    break;
                }
                if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mVehicleLength = vehicleLengthList.get(i);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                }
            }
        }
    }

    private void loadTractorLength() {
        // The trailer length is a BigDecimal, compared through doubleValue with each code parsed
        // as a double.
        if ((vehicleLengthList != null) && (req != null)&&(req.getTrailerLength()!=null)) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                }
            }
        }
    }

    /**
     * Keys for selectType. onSelect compares them with TextUtils.equals, so only their
     * distinctness matters.
     */
    public class DropDownDialogSelectType {
        public static final String VEHICLE_TYPE = "1";
        public static final String EMISSION_STANDARD = "2";

        public static final String GPS_TYPE = "3";

        public static final String VEHICLE_NO_COLOR = "4";
        public static final String VEHICLE_LENGTH = "5";
        public static final String VEHICLE_FUEL = "6";

        public static final String VEHICLE_AXLE = "7";
        public static final String VEHICLE_COLOR = "8";

        public static final String VEHICLE_TYPE_LABEL = "10";

        // 拖车车长
        public static final String TRACTOR_LENGTH = "13";
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        // Tells the base class that this screen's setup follows a successful request. onRequest
        // reports that success at once.
        return true;
    }

    @Override
    protected void afterOnCreate() {
    }

    @Override
    public void bindVehicleFail(int code, String msg) {

    }

    @Override
    public void registerVehicleFail(int code, String msg) {

    }

    private void loadVehicleNoColor() {
        if (tempVehicleNoColorList != null && req != null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                // 将本地数组中的车牌颜色与获取的车牌颜色进行比较
                if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    mVehicleNoColorTV.setText(mVehicleNoColour.getValueLabel());
                }
            }
        }
    }

    private void loadVehicleType() {
        if (tempVehicleTypeList != null && req != null) {
            for (int i = 0; i < tempVehicleTypeList.size(); i++) {
                // The type is matched by label, not code, against the full temp list.
                if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = tempVehicleTypeList.get(i);
                    mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
                }
            }
        }
    }

    private void loadVehicleTypeLabel() {
        if (tempVehicleTypeLabelList != null && req != null) {
            for (int i = 0; i < tempVehicleTypeLabelList.size(); i++) {
                if (TextUtils.equals(req.getVehicleType(), tempVehicleTypeLabelList.get(i).getDicValue())) {
                    mVehicleTypeLabel = tempVehicleTypeLabelList.get(i);
                    mVehicleTypeLabelTV.setText(mVehicleTypeLabel.getValueLabel());
                }
            }
        }
    }

    private void setNullInputEditText(EditText editText) {
        // Turning off focus as well as enabled keeps the keyboard from opening on a locked field.
        editText.setFocusable(false);
        editText.setEnabled(false);
    }

    /**
     * Rebuilds yl from tempYl, keeping only entries with displayFlag "1" in their original order.
     * For example, [A:1, B:0, C:1] gives [A, C], so picker index 1 means C. onSelect relies on
     * this by indexing the displayed list.
     */
    private void copyDisplayFlagShow(List<DicValueInfo> yl, List<DicValueInfo> tempYl) {
        yl.clear();
        for (int i = 0; i < tempYl.size(); i++) {
            if (TextUtils.equals(tempYl.get(i).getDisplayFlag(), "1")) {
                yl.add(tempYl.get(i));
            }
        }
    }

    private void setNormalTitleTextColor() {
        // Only the first front-page title is reset to the normal colour before the checks run.
        mZCXSZZMTitle.setTextColor(mZCXSZZMTitle.getResources().getColor(R.color.black_dan));
    }

    /**
     * Marks the title of the field that failed a check in checkAndSubmit.
     */
    private void setTextViewRedTextColor(TextView tv) {
        tv.setTextColor(tv.getResources().getColor(R.color.red_F5402E));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_dravino_car_register;
    }

    private DateTimeWheelDialog createDialog(int mode) {

        // The lower bound is built from fixed year, month, day, hour and minute fields. The upper
        // bound changes only the year, so it keeps today's month, day and time.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2015);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        Date minDate = c.getTime();

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, 2050);
        Date maxDate = maxCalendar.getTime();

        DateTimeWheelDialog mDialog;

        mDialog = new DateTimeWheelDialog(thisActivity);

        // The dialog is shown here, before it is configured, so its first use needs no separate
        // show call.
        mDialog.show();

        mDialog.setTitle("选择时间");

        // 根据日期类型选择滚轮的显示样式
        switch (mode) {
            case 1:
                mode = 0;
                break;
            case 2:
                mode = 1;
                break;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                mode = 2;
                break;
            case 4:
                mode = 3;
                break;
            default:
                mode = 4;
                break;
        }
        mDialog.configShowUI(mode);

        mDialog.setCancelButton("取消", null);
        mDialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        mDialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        mDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, Date date) {
                // Reads the field at confirmation time, so the same dialog writes to whichever
                // date view was tapped last. Every date is written through
                // DateUtils.DateToStringYYYY_MM_DD.
                switch (dateTimeMode) {
                    case 2:
                        // 车辆年检到期日
                        mVehicleInspectionEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 3:
                        // 保险开始时间
                        mInsuranceBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 4:
                        // 保险结束时间
                        mInsuranceEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 5:
                    case 6:
                        // 车辆注册日期
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 7:
                        // 发证日期
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 8:
                        // 车辆强制报废日期
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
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
        mDialog.setDateArea(minDate, maxDate, true);
        // Preselects the current time when the dialog is created.
        mDialog.updateSelectedDate(new Date());

        return mDialog;
    }

    private void showWindow(List<DicValueInfo> dicValueInfoList) {
        // The title text is the literal "标题". The list given here must be the same list onSelect
        // indexes for the current selectType.
        selectOptionDialog = new SelectOptionDialog<>(thisActivity);
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(dicValueInfoList);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {
            @Override
            public void onSelect(int option1, int option2, int option3) {
                // option1 indexes the list that was shown. For example, both VEHICLE_LENGTH and
                // TRACTOR_LENGTH index vehicleLengthList but write different fields.
                if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)) {
                    mVehicleType = vehicleTypeList.get(option1);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)) {
                    mVehicleLength = vehicleLengthList.get(option1);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)) {
                    mOilType = vehicleFuelTypeList.get(option1);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                    // 燃料类型为 "4" 时展示充值里程
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(), "4") ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.TRACTOR_LENGTH)) {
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

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType) {
        // The chosen type is kept by the dialog and read back in takePhotoDialogCallBack.
        takePhotoDialog.show(photoType);
    }

    private void showInputVehicleNoDialog(String content, String vehicleNo, boolean isTractor) {
        // Opens a bottom sheet with a message and a prefilled plate. isTractor is read inside the
        // listener; Java allows this because the parameter is never reassigned.
        BottomDialogInputVehicleNo dialog = new BottomDialogInputVehicleNo(content, vehicleNo);
        dialog.setTractor(isTractor);
        dialog.setListener(new BottomDialogInputVehicleNo.OnListener() {
            @Override
            public void confirm(String inputVehicleNo) {
                if (isTractor) {
                    mTractorVehicleNoTV.setText(inputVehicleNo);
                } else {
                    // A main-vehicle plate is looked up on the server. The answer goes through the
                    // presenter, which calls showVehicleInfoView.
                    presenter.getVehicleByVehicleNo(inputVehicleNo);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 将页面返回结果交给拍照对话框处理
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to the photo dialog first. The null check covers
        // results that arrive when the dialog was never created.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a read-time span: event type "1" with a fresh enterPageMark, which the pause event
        // sends again with type "0".
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "进入BaogangCarRegisterActivity页面：onResume");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setBusinessType("mine");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆-新增车辆-包刚业务");
        trackInfo.setPageEventType("1");
        enterPageMark = UUID.randomUUID().toString();
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, trackInfo);
    }

    @Override
    protected void onPause() {
        // Closes the span opened in onResume by sending the same mark with event type "0", then
        // clears the mark.
        super.onPause();
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "退出BaogangCarRegisterActivity页面：onPause");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("page_read_time");
        trackInfo.setBusinessType("mine");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆-新增车辆-包刚业务");
        trackInfo.setPageEventType("0");
        trackInfo.setEnterPageMark(enterPageMark);
        TrackUtil.track(this, trackInfo);
        enterPageMark = null;
    }

    /**
     * Sent from the toolbar back button just before finish.
     */
    private void trackBack() {
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "点击了返回按钮");
        track("mine_car_info_add_dravino_back");
    }

    /**
     * Sent after a successful register or bind, before the activity finishes.
     */
    private void trackCommit() {
        TrackUtil.log("==track==我的-我的资料-我的车辆-新增车辆-包刚业务", "点击了提交并注册/绑定成功");
        track("mine_car_info_add_dravino_success");
    }

    /**
     * Builds a click event with the shared business type, page mark and page name, but without the
     * enter mark or page event type.
     */
    private void track(String trackEventId) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId(trackEventId);
        trackInfo.setBusinessType("mine");
        trackInfo.setPageMark(this.getClass().getCanonicalName());
        trackInfo.setPageName("我的-我的资料-我的车辆-新增车辆-包刚业务");
        TrackUtil.track(this, trackInfo);
    }
}
