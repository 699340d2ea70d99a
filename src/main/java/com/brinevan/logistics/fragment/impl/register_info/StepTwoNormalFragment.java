/*
 * Runs one vehicle-information step of registration: photos of vehicle documents are recognised
 * into form fields, and the checked form is sent as a VehicleInfo to be registered or bound. Each
 * photo comes back through takePhotoDialogCallBack, which keeps its URL and name, shows the photo
 * and asks the presenter to recognise it. Recognised results handed to the overridden view methods
 * fill the widgets and ocrInfo. A confirmed plate number goes to presenter.getVehicleByVehicleNo,
 * and a VehicleInfo given to showVehicleInfoView resets and refills the form. isTow picks which
 * mass and size fields show, are checked and are sent; checkAndSubmit stops at the first gap, then
 * submitInfo builds req.
 */
package com.brinevan.logistics.fragment.impl.register_info;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.brinevan.bsul.bean.user.DicValueInfo;
import com.brinevan.bsul.bean.user.vehicle.InsuranceInfo;
import com.brinevan.bsul.bean.user.vehicle.RoadTransportCertificateInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleLicenseInfo;
import com.brinevan.logistics.business_logic.user.register.Logic_Register_Step_Two_Normal;
import com.brinevan.logistics.custom.dialog.SelectOptionDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.register_info.IStepTwoFragmentView;
import com.brinevan.logistics.presenter.fragment.register_info.IStepTwoFragmentPresenter;
import com.brinevan.logistics.ui.CustomImageView;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import android.text.Html;
import android.text.InputFilter;
import android.view.MotionEvent;
import com.brinevan.logistics.custom.MoneyInputFilter;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.presenter.impl.fragment.register_info.StepTwoFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;
import java.math.BigDecimal;
import com.brinevan.bsul.bean.user.DicListInfo;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.event.user.RegisterInfoEvent;
import org.greenrobot.eventbus.EventBus;
import com.brinevan.bsul.bean.user.UploadImageInfo;
import com.brinevan.bsul.network.ErrorCodes;
import com.brinevan.logistics.custom.dialog.user.BottomDialogInputVehicleNoV2;
import java.util.Calendar;
import java.util.Date;
import android.content.Intent;
import com.brinevan.logistics.custom.dialog.user.BottomDialogSelectVehicleNoColor;
import com.brinevan.logistics.track.TrackInfo;
import com.brinevan.logistics.track.TrackUtil;
import java.util.UUID;

/**
 * Vehicle information step of the registration guide flow (general business).
 */
public class StepTwoNormalFragment extends BaseFragment implements View.OnClickListener, IStepTwoFragmentView {

    /**
     * Label for tracking logs. Each TrackUtil.log call below passes this same text as a literal,
     * and the page names in the tracking events are this text without its leading marker.
     */
    public static final String TAG = "==track==引导页-引导流程-车辆信息-一般业务";

    /**
     * Typed inputs. The mass and size inputs get the shared MoneyInputFilter array in initView.
     * mRechargeMileageET gets no filter and is checked as a number only in checkAndSubmit. The
     * owner, authority, identification and licence number inputs take free text. Several of these
     * can be locked when a looked-up record has status 3, and resetDataAndView unlocks them again.
     */
    private EditText mApproveLoadWeightET;
    private EditText mLicenseIssuingAuthorityET;
    private EditText mVehicleOwnerET;
    private EditText mCurbWeightET;
    private EditText mVehicleDentificationNoET;
    private EditText mTransportLicenceOwnerET;
    private EditText mRoadTransportLicenseNoET;
    private EditText mTransportLicenseNoET;
    private EditText mQuasiTractionMassET;
    private EditText mMainVehicleGrossMassET;
    private EditText mTractorCurbWeightET;
    private EditText mTractorGrossMassET;
    private EditText mTractorMaxLoadET;
    private EditText mVehicleWidthET;
    private EditText mVehicleHeightET;
    private EditText mTractorVehicleHeightET;
    private EditText mRechargeMileageET;
    private EditText mTractorVehicleWidthET;

    /**
     * Label, value and status TextViews. The *Title views are the field labels that checkAndSubmit
     * and scrollToView paint red and that setNormalTitleTextColor paints black. The date and
     * picker TextViews are filled only by dialogs, lookups or recognition and are never typed
     * into.
     */
    private TextView mCurbWeightTitle;
    private TextView mVehicleLicenseIssueDateTV;
    private TextView mTractorVehicleNoTV;
    private TextView mRetirementDateTitle;
    private TextView mLicenseRegisterTitle;
    private TextView mVehicleLicenseRegisterDateTV;
    private TextView mVehicleUseTitle;
    private TextView mLicenseGetTitle;
    private TextView mNatureUseTV;
    private TextView mTransportOwnerTitle;
    private TextView mGrossMassTitle;
    private TextView mVehicleRetirementDateTV;
    private TextView mRegisterInfoTipsTV;
    private TextView mTransportPermitTitle;
    private TextView mMileageTitle;
    private TextView mTransportNumTitle;
    private TextView mVehilceTypeTitle;
    private TextView mVehicleInspectionEndDateTV;
    private TextView mTractorHDZWeightTitle;
    private TextView mVehicleNoTV;
    private TextView mVehicleNoTitle;
    private TextView mVehicleOwnerTitle;
    private TextView mInspectionEndTitle;
    private TextView mFlueTypeTitle;
    private TextView mFuelTypeTV;
    private TextView mEndDateTitle;
    private TextView mBeginDateTitle;
    /**
     * Each photo slot has a tips view and a re-upload label. The tips view replaces the slot's
     * title layout with a green success message or a red retry message. showVehicleInfoView hides
     * the re-upload label for locked status-3 records.
     */
    private TextView mZCXSZFM_FMTipsTV;
    private TextView mZCXSZFM_FMReuploadTV;
    private TextView mZCXSZZMReuploadTV;
    private TextView mZCXSZFMReuploadTV;
    private TextView mZCXSZZMTipsTV;
    private TextView mZCXSZFMTipsTV;
    private TextView mRCHEPICTitle;
    private TextView mRCHYTipsTV;
    private TextView mVehicleNoColorTV;
    private TextView mVehicleNoColorTitle;
    private TextView mVehicleLengthTV;
    private TextView mVehicleTypeTV;
    private TextView mTractorVehicleLengthTV;
    private TextView mXSZFMFMTitle;
    private TextView mXSZZMTitle;
    private TextView mXSZFMTitle;
    private TextView mVehicleLengthTitle;
    private TextView mVehicleWidthTitle;
    private TextView mVehicleHeightTitle;
    private TextView mTractorVehicleHeightTitle;
    private TextView mTractorTotalWeightTitle;
    private TextView mTractorZBWeightTitle;
    private TextView mTractorXSZFMTitle;
    private TextView mTractorXSZZMTitle;
    private TextView mTractorVehicleTitle;
    private TextView mTractorVehicleLengthTitle;
    private TextView mTractorVehicleWidthTitle;
    private TextView mRCHYReuploadTV;
    private TextView mBXReuploadTV;
    private TextView mVehicleIndentifyTitle;
    private TextView mTractorXSZZMTipsTV;
    private TextView mTractorXSZFMTipsTV;
    private TextView mDLYSZReuploadTV;
    private TextView mDLYSZTitle;
    private TextView mDLYSZTipsTV;
    private TextView mApproveLoadTitle;
    private TextView mTractorXSZZMReuploadTV;
    private TextView mVehicleAuthorityTitle;
    private TextView mBXPICTitle;
    private TextView mTractorXSZFMReuploadTV;
    private TextView mBXTipsTV;
    private TextView mQuasitractionmassTitle;
    private TextView mRtcBeginDateTV;
    private TextView mRtcEndDateTV;


    /**
     * Layouts grouped by photo slot. *_BJ_Rlt is the tap target that opens the photo dialog,
     * *_TitleLlt is the prompt hidden once a result comes back, and *ImageLlt is the preview row.
     * The *InfoLlt rows hold the fields a recognition fills. The row layouts near the end are the
     * ones switched on and off with isTow.
     */
    private NestedScrollView mScrollView;
    private RelativeLayout mZCXSZFM_BJ_Rlt;
    private RelativeLayout mZCXSZFM_FM_BJ_Rlt;
    private RelativeLayout mDLYSZ_BJ_Rlt;
    private RelativeLayout mRCHY_BJ_Rlt;
    private RelativeLayout mBX_BJ_Rlt;
    private RelativeLayout mTractorXSZZM_BJ_Rlt;
    private RelativeLayout mTractorXSZFM_BJ_Rlt;
    private LinearLayout mZCXSZFM_TitleLlt;
    private LinearLayout mZCXSZFM_FM_TitleLlt;
    private LinearLayout mZCXSZFM_FMImageLlt;
    private LinearLayout mDLYSZ_TitleLlt;
    private LinearLayout mDLYSZInfoTipsLlt;
    private LinearLayout mDLYSZInfoLlt;
    private LinearLayout mDLYSZImageLlt;
    private LinearLayout mZCXSZZM_TitleLlt;
    private LinearLayout mZCXSZZMImageLlt;
    private LinearLayout mZCXSZFMImageLlt;
    private LinearLayout mRCHY_TitleLlt;
    private LinearLayout mRCHYImageLlt;
    private LinearLayout mBX_TitleLlt;
    private LinearLayout mBXInfoLlt;
    private LinearLayout mBXImageLlt;
    private LinearLayout mTractorXSZZM_TitleLlt;
    private LinearLayout mTractorXSZZMImageLlt;
    private LinearLayout mTractorXSZFM_TitleLlt;
    private LinearLayout mTractorXSZFMImageLlt;
    private LinearLayout mMainVehicleInfoLlt;
    private LinearLayout mMainVehicleInfoTipsLlt;
    private LinearLayout mBXInfoTipsLlt;
    private LinearLayout mTractorInfoLlt;
    private LinearLayout mTractorInfoTipsLlt;
    private LinearLayout mTractorLlt;
    private LinearLayout mRechargeMileageLlt;
    private LinearLayout mVehicleHeightLlt;
    private LinearLayout mVehicleWidthLlt;
    private LinearLayout mVehicleLengthLlt;
    private LinearLayout mApproveLoadWeightLlt;
    private LinearLayout mQuasiTractionMassLlt;
    private LinearLayout mMainVehicleGrossMassLlt;

    /**
     * Previews for each photo slot. Glide loads the stored URL into them both after a new upload
     * and when a looked-up record carries its photos.
     */
    private CustomImageView mZCXSZFMIV;
    private CustomImageView mZCXSZFM_FMIV;
    private CustomImageView mZCXSZZMIV;
    private CustomImageView mDLYSZIV;
    private CustomImageView mRCHYIV;
    private CustomImageView mBXIV;

    private CustomImageView mTractorXSZZMIV;
    private CustomImageView mTractorXSZFMIV;

    private Button mCommitBtn;

    /**
     * Plate colour image. setVehicleNoColorView shows it and hides mVehicleNoColorTV once a colour
     * is chosen, and a tap on either view opens the colour dialog.
     */
    private ImageView mVehicleNoColorIV;

    /**
     * Built in initView from the inflated root. Every failed check and every known server error
     * passes it mScrollView and an ItemView to bring that item into view.
     */
    private Logic_Register_Step_Two_Normal logicRegisterStepTwoNormal;
    /**
     * Created in initData with this fragment as its view. Recognition, plate lookup, dictionary
     * and submit requests all go through it.
     */
    private IStepTwoFragmentPresenter presenter;

    private View view;

    /**
     * Current dictionary choices. submitInfo reads getDicValue from the type, the colour, the fuel
     * and whichever length entry matches isTow, so a picker, a load helper or recognition must set
     * these before a submit reaches that point. mNewEnergyDV is the fuel entry labelled 新能源, found
     * when the fuel dictionary arrives.
     */
    private DicValueInfo mVehicleType;
    private DicValueInfo mVehicleNoColour;
    private DicValueInfo mNewEnergyDV;
    private DicValueInfo mVehicleLength;
    private DicValueInfo mTractorVehicleLength;

    /**
     * Dictionary lists. Each temp* list holds every entry of its dictionary. The list of the same
     * name without the prefix is refilled by copyDisplayFlagShow with only the entries whose
     * display flag is "1", and that is the list the pickers show. Lookups from stored values
     * search the temp* lists, so an entry hidden from the picker still matches a saved record.
     * vehicleLengthList has no filtered copy and serves both length pickers.
     */
    private List<DicValueInfo> vehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleTypeList = new ArrayList<>();
    private List<DicValueInfo> vehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleNoColorList = new ArrayList<>();
    private List<DicValueInfo> vehicleLengthList = new ArrayList<>();
    private List<DicValueInfo> vehicleFuelTypeList = new ArrayList<>();
    private List<DicValueInfo> tempVehicleFuelTypeList = new ArrayList<>();

    /**
     * URL and name pairs, one per photo slot. A non-empty URL is what checkAndSubmit treats as
     * uploaded and what adds the photo to the submitted list. The failure callbacks and
     * clearZCXSZZMPhotoView null both halves of a pair. resetDataAndView nulls every pair except
     * the XSZZM one.
     */
    private String XSZZM_Url;
    private String XSZZM_Name;

    private String TRACTOR_XSZZM_Url;
    private String TRACTOR_XSZZM_Name;

    private String TRACTOR_XSZFM_Url;
    private String TRACTOR_XSZFM_Name;

    private String XSZFM_Url;
    private String XSZFM_Name;

    private String XSZFMFM_Url;
    private String XSZFMFM_Name;

    private String DLYSZ_Url;
    private String DLYSZ_Name;

    private String BX_Url;
    private String BX_Name;

    private String RCHY_Url;
    private String RCHY_Name;

    /**
     * Created in initData. It reports captured images to takePhotoDialogCallBack, and
     * onActivityResult forwards activity results to it.
     */
    public TakePhotoDialog takePhotoDialog;

    /**
     * Last recognition results, kept as given. showVehicleInfoView reads mMainCarLicenseInfoZM
     * again and fills the main fields from it for flags 0 and 3. The other results are only
     * stored.
     */
    private VehicleLicenseInfo mTractorLicenseInfoZM;
    private VehicleLicenseInfo mTractorLicenseInfoFM;
    private RoadTransportCertificateInfo mRoadTransportCertificateInfo;

    private VehicleLicenseInfo mMainCarLicenseInfoZM;
    private VehicleLicenseInfo mMainCarLicenseInfoFM;
    private InsuranceInfo mInsuranceInfo;

    /**
     * Insurance date views. Recognition fills them only while they are empty, and the date dialog
     * fills them with modes 3 and 4.
     */
    private TextView mInsuranceEndTitle;
    private TextView mInsuranceBeginTitle;
    private TextView mInsuranceBeginDateTV;
    private TextView mInsuranceEndDateTV;

    /**
     * Chosen fuel entry, set by the picker, by loadFuelType or by recognition. A dic value of "4"
     * makes the recharge mileage row visible and makes the mileage required at submit.
     */
    private DicValueInfo mOilType;

    /**
     * Replaced by a new dialog on every showWindow call.
     */
    private SelectOptionDialog selectOptionDialog;

    /**
     * Which field the shared option dialog fills. It is set to a DropDownDialogSelectType code
     * just before showWindow, and the listener reads it when the user picks, not when the dialog
     * opens.
     */
    private String selectType="";
    /**
     * One date wheel serves every date field: createDialog builds it on the first tap, and later
     * taps only show it again. dateTimeMode is set before each show and read by the OK callback.
     * Example: tapping the issue date sets mode 7, so the picked date lands in
     * mVehicleLicenseIssueDateTV. A later tap on the inspection date sets mode 2, and the same
     * dialog then writes mVehicleInspectionEndDateTV.
     */
    private DateTimeWheelDialog dateDialog;
    private int dateTimeMode=0;

    /**
     * "1" when the vehicle is handled as towing, "0" otherwise. Only the vehicle type watcher,
     * showVehicleInfoView and resetDataAndView change it. It decides which rows show, which checks
     * run, and which inputs feed gross mass, load, length, width and height in submitInfo.
     */
    private String isTow="0";

    /**
     * Label colours resolved once in initView: black for normal titles, red for the field that a
     * check or a server error points at.
     */
    private int black;
    private int red;

    /**
     * req is the vehicle record being edited. A lookup sets it, resetDataAndView sets it to null,
     * and submitInfo creates it if it is still null and then fills it from the widgets. ocrInfo
     * gathers only recognised values, with null where recognition gave nothing, and goes out with
     * req as its log.
     */
    private VehicleInfo req;
    private VehicleInfo ocrInfo;

    /**
     * Receives each captured image. onFail is empty, so a failed capture leaves the slot and its
     * stored URL as they were.
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void onFail() {

        }

        @Override
        public void resultImage(String imageName, String imageAddress) {

            // The photo type the dialog was opened with decides which URL pair, preview and
            // recognition request the image belongs to. showTakePhotoDialog sets that type from
            // onClick.
            switch (takePhotoDialog.getPhotoType()) {
                case XSZZM:
                    XSZZM_Url = imageAddress;
                    XSZZM_Name = imageName;
                    // The view changes and the presenter call are posted with runOnUiThread, so
                    // they run on the main thread whichever thread delivered the image.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZZM_Url).into(mZCXSZZMIV);
                            mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                            // true marks the front page. showVehicleLicenseView takes the same
                            // flag as isZM and uses it to choose between the plate flow and the
                            // back-page fields. The back page below uses the same request with
                            // false.
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZZM_Url,true);
                        }
                    });
                    break;
                case TRACTOR_XSZZM:
                    TRACTOR_XSZZM_Url = imageAddress;
                    TRACTOR_XSZZM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                            mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                            // The trailer front and back pages each have their own recognition
                            // request. Nothing here depends on isTow, so these photos can be
                            // uploaded before the vehicle type is chosen.
                            presenter.getVehicleTrailerInfo(TRACTOR_XSZZM_Url);

                        }
                    });
                    break;
                case TRACTOR_XSZFM:
                    TRACTOR_XSZFM_Url = imageAddress;
                    TRACTOR_XSZFM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                            mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            presenter.getVehicleTrailerBackInfo(TRACTOR_XSZFM_Url);
                        }
                    });
                    break;
                case XSZFM:
                    XSZFM_Url = imageAddress;
                    XSZFM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFM_Url).into(mZCXSZFMIV);
                            mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            presenter.getVehicleLicenseInfoCheckVehicleNo(XSZFM_Url,false);

                        }
                    });
                    break;
                // The third main licence page is only stored and shown, with no recognition
                // request.
                case XSZFM_FM:
                    XSZFMFM_Url = imageAddress;
                    XSZFMFM_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(XSZFMFM_Url).into(mZCXSZFM_FMIV);
                            mZCXSZFM_FMImageLlt.setVisibility(View.VISIBLE);
                            // The prompt is swapped for a green tip directly here, because no
                            // recognition result is requested for this page.
                            mZCXSZFM_FM_TitleLlt.setVisibility(View.GONE);
                            mZCXSZFM_FMTipsTV.setVisibility(View.VISIBLE);
                            mZCXSZFM_FMTipsTV.setTextColor(mZCXSZFM_FMTipsTV.getResources().getColor(R.color.green_44D7B6));
                            mZCXSZFM_FMTipsTV.setText("提交成功");
                        }
                    });
                    break;
                case DLYSZ:
                    DLYSZ_Url = imageAddress;
                    DLYSZ_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(DLYSZ_Url).into(mDLYSZIV);
                            mDLYSZImageLlt.setVisibility(View.VISIBLE);

                            mDLYSZInfoLlt.setVisibility(View.VISIBLE);

                            // The gross mass sent with the road transport certificate is read at
                            // the moment the photo arrives. It comes from the trailer input when
                            // isTow is "1" and from the main input otherwise. Example: a towing
                            // vehicle with "40" in the trailer input sends "40", whatever the main
                            // input holds; an empty input sends an empty string.
                            presenter.roadTransportCertificate(DLYSZ_Url,TextUtils.equals(isTow,"0")?mMainVehicleGrossMassET.getText().toString().trim():mTractorGrossMassET.getText().toString().trim());
                        }
                    });
                    break;
                // The DriverAndVehicle photo, like the third licence page, gets no recognition
                // request and is marked done immediately.
                case DriverAndVehicle:
                    RCHY_Url = imageAddress;
                    RCHY_Name = imageName;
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
                case VehicleInsure:
                    BX_Url = imageAddress;
                    BX_Name = imageName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getActivity()).load(BX_Url).into(mBXIV);
                            mBXImageLlt.setVisibility(View.VISIBLE);

                            // Insurance recognition is given the issue date text as it stands,
                            // which may still be empty.
                            presenter.getChineseDistinguish(BX_Url,mVehicleLicenseIssueDateTV.getText().toString());

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Id that links a page-enter event to its leave event; non-null means an enter was logged and
     * no leave has been logged yet. onResume skips logging while it is set. onPause and the hidden
     * branch of setUserVisibleHint send it and then clear it.
     */
    private String enterPageMark = null;

    /**
     * Inflates the layout, binds the widgets, then runs initData. Binding must come first because
     * initData creates the presenter and the dialogs that write into those widgets.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step_two_normal, null);
        initView(view);
        initData();
        return view;
    }

    /**
     * 车辆种类选择 监听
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
            // The watcher runs on every change, including setText from loadVehicleType,
            // showMainVehicleLicenseZMView, the type picker and resetDataAndView, so filling the
            // type always re-derives isTow. showVehicleInfoView applies the record's
            // whetherTractor after loading the type, so there the record's value wins. Example:
            // "重型半挂牵引车" matches and turns towing on; "重型厢式货车" does not.
            String vehicleType = s.toString();
            // A keyword matches anywhere in the text, so "牵引车" and "挂车" count too. A match
            // switches the form to towing: isTow becomes "1", the tractor section and
            // quasi-traction mass row show, and the main-vehicle gross mass, approved load and
            // length/width/height rows are hidden.
            if (vehicleType.indexOf("牵引") >= 0 || vehicleType.indexOf("挂") >= 0) {
                mTractorLlt.setVisibility(View.VISIBLE);
                isTow="1";
                mMainVehicleGrossMassLlt.setVisibility(View.GONE);
                mApproveLoadWeightLlt.setVisibility(View.GONE);
                mQuasiTractionMassLlt.setVisibility(View.VISIBLE);
                mVehicleLengthLlt.setVisibility(View.GONE);
                mVehicleWidthLlt.setVisibility(View.GONE);
                mVehicleHeightLlt.setVisibility(View.GONE);

            } else {
                mTractorLlt.setVisibility(View.GONE);
                isTow="0";
                mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
                mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
                mQuasiTractionMassLlt.setVisibility(View.GONE);
                mVehicleLengthLlt.setVisibility(View.VISIBLE);
                mVehicleWidthLlt.setVisibility(View.VISIBLE);
                mVehicleHeightLlt.setVisibility(View.VISIBLE);
            }
        }
    };
// 注册信息Tips

    private void initView(View view) {
        // Making the scroll view focusable, and letting it take focus before its children, gives
        // focus a place to settle when the touch listener below clears an input's focus.
        mScrollView = (NestedScrollView) view.findViewById(R.id.fragment_step_two_normal__scroll_view);
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        // 滑动时清除当前输入框焦点
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focused = StepTwoNormalFragment.this.getActivity().getWindow().getDecorView().findFocus();
                if (focused != null) {
                    focused.clearFocus();
                }
                // Returning false leaves the event unconsumed, so scrolling still works after
                // focus is cleared.
                return false;
            }
        });
        mCommitBtn = (Button) view.findViewById(R.id.fragment_step_two_normal__commit);
        mCommitBtn.setOnClickListener(this);
        mZCXSZZM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__bj_rlt);
        mZCXSZZM_BJ_Rlt.setOnClickListener(this);
        mZCXSZZM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__title__llt);
        mZCXSZZMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszzm_image__llt);
        mZCXSZZMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__zcxszzm);
        mZCXSZZMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__reupload);
        mZCXSZZMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszzm__tips);
        mZCXSZFM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__bj_rlt);
        mZCXSZFM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__title__llt);
        mZCXSZFMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_image__llt);
        mZCXSZFMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm);
        mZCXSZFMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__reupload);
        mZCXSZFMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm__tips);
        mZCXSZFM_FM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__bj_rlt);
        mZCXSZFM_FM_BJ_Rlt.setOnClickListener(this);
        mZCXSZFM_FM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__title__llt);
        mZCXSZFM_FMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm_image__llt);
        mZCXSZFM_FMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm);
        mZCXSZFM_FMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__reupload);
        mZCXSZFM_FMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__zcxszfm_fm__tips);
        // 数值输入：最多三位小数，最大 999.999
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(3);
        filter.setMaxValue(999.999);
        // One single-filter array is shared by every mass and size input bound below.
        InputFilter[] filters = {filter};
        mMainVehicleInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_info__llt);
        mVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_no);
        mVehicleNoTV.setOnClickListener(this);
        mVehicleTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_type);
        // The watcher is added before any text is set, so types filled later by a lookup or by
        // recognition still switch the tow layout.
        mVehicleTypeTV.addTextChangedListener(vehicleTypeTextWatcher);
        mVehicleTypeTV.setOnClickListener(this);
        mVehicleOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_owner);
        mNatureUseTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__nature_use);
        mLicenseIssuingAuthorityET = (EditText) view.findViewById(R.id.fragment_step_two_normal__license_issuing_authority);
        mVehicleDentificationNoET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_dentification_no);
        mVehicleLicenseRegisterDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_license_register_date);
        mVehicleLicenseRegisterDateTV.setOnClickListener(this);
        mVehicleLicenseIssueDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_license_issue_date);
        mVehicleLicenseIssueDateTV.setOnClickListener(this);
        mMainVehicleGrossMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_gross_mass__llt);
        mMainVehicleGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_gross_mass);
        mMainVehicleGrossMassET.setFilters(filters);
        mCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__curb_weight);
        mCurbWeightET.setFilters(filters);
        mApproveLoadWeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__approve_load_weight__llt);
        mApproveLoadWeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__approve_load_weight);
        mApproveLoadWeightET.setFilters(filters);
        mQuasiTractionMassLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__quasi_traction_mass__llt);
        mQuasiTractionMassET = (EditText) view.findViewById(R.id.fragment_step_two_normal__quasi_traction_mass);
        mQuasiTractionMassET.setFilters(filters);
        mVehicleLengthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_length__llt);
        mVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_length);
        mVehicleLengthTV.setOnClickListener(this);
        mVehicleWidthLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_width__llt);
        mVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_width);
        mVehicleWidthET.setFilters(filters);
        mVehicleHeightLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__vehicle_height__llt);
        mVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__vehicle_height);
        mVehicleHeightET.setFilters(filters);
        mFuelTypeTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__fuel_type);
        mFuelTypeTV.setOnClickListener(this);
        mRechargeMileageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__recharge_mileage__llt);
        mRechargeMileageET = (EditText) view.findViewById(R.id.fragment_step_two_normal__recharge_mileage);
        mVehicleInspectionEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_inspection_end_date);
        mVehicleInspectionEndDateTV.setOnClickListener(this);
        mVehicleRetirementDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_retirement_date);
        mVehicleRetirementDateTV.setOnClickListener(this);
        mMainVehicleInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__main_vehicle_info__tips__llt);
        mTractorLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor__llt);
        mTractorXSZZM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm__bj_rlt);
        mTractorXSZZM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZZM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm__title__llt);
        mTractorXSZZMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm_image__llt);
        mTractorXSZZMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm);
        mTractorXSZZMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm__reupload);
        mTractorXSZZMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszzm_tips);
        mTractorXSZFM_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm__bj_rlt);
        mTractorXSZFM_BJ_Rlt.setOnClickListener(this);
        mTractorXSZFM_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm__title__llt);
        mTractorXSZFMImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm_image__llt);
        mTractorXSZFMIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm);
        mTractorXSZFMReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm__reupload);
        mTractorXSZFMTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_xszfm_tips);
        mTractorInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_info__llt);
        mTractorVehicleNoTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_no);
        mTractorVehicleNoTV.setOnClickListener(this);
        mTractorGrossMassET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_gross_mass);
        mTractorGrossMassET.setFilters(filters);
        mTractorCurbWeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_curb_weight);
        mTractorCurbWeightET.setFilters(filters);
        mTractorMaxLoadET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_max_load);
        mTractorMaxLoadET.setFilters(filters);
        mTractorVehicleLengthTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_length);
        mTractorVehicleLengthTV.setOnClickListener(this);
        mTractorVehicleWidthET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_width);
        mTractorVehicleWidthET.setFilters(filters);
        mTractorVehicleHeightET = (EditText) view.findViewById(R.id.fragment_step_two_normal__tractor_vehicle_height);
        mTractorVehicleHeightET.setFilters(filters);
        mTractorInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__tractor_info__tips__llt);
        mDLYSZ_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz__bj_rlt);
        mDLYSZ_BJ_Rlt.setOnClickListener(this);
        mDLYSZ_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz__title__llt);
        mDLYSZImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_image__llt);
        mDLYSZIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__dlysz);
        mDLYSZReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__dlysz__reupload);
        mDLYSZTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__dlysz__tips);
        mDLYSZInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_info__llt);
        mTransportLicenceOwnerET = (EditText) view.findViewById(R.id.fragment_step_two_normal__transport_licence_owner);
        mVehicleNoColorTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__vehicle_no_color);
        mVehicleNoColorTV.setOnClickListener(this);
        mVehicleNoColorIV = (ImageView) view.findViewById(R.id.fragment_step_two_normal__vehicle_no_color__img);
        mVehicleNoColorIV.setOnClickListener(this);
        mRoadTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_normal__road_transport_license_no);
        mTransportLicenseNoET = (EditText) view.findViewById(R.id.fragment_step_two_normal__transport_license_no);
        mRtcBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rtc_begin_date);
        mRtcBeginDateTV.setOnClickListener(this);
        mRtcEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rtc_end_date);
        mRtcEndDateTV.setOnClickListener(this);
        mDLYSZInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__dlysz_info__tips__llt);
        mBX_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__bx__bj_rlt);
        mBX_BJ_Rlt.setOnClickListener(this);
        mBX_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx__title__llt);
        mBXImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx_image__llt);
        mBXIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__bx);
        mBXReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__bx__reupload);
        mBXTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__bx__tips);
        mBXInfoLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx_info__llt);
        mInsuranceBeginDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__insurance_begin_date);
        mInsuranceBeginDateTV.setOnClickListener(this);
        mInsuranceEndDateTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__insurance_end_date);
        mInsuranceEndDateTV.setOnClickListener(this);
        mBXInfoTipsLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__bx_info__tips__llt);
        mRCHY_BJ_Rlt = (RelativeLayout) view.findViewById(R.id.fragment_step_two_normal__rchy__bj_rlt);
        mRCHY_BJ_Rlt.setOnClickListener(this);
        mRCHY_TitleLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__rchy__title__llt);
        mRCHYImageLlt = (LinearLayout) view.findViewById(R.id.fragment_step_two_normal__rchy_image__llt);
        mRCHYIV = (CustomImageView) view.findViewById(R.id.fragment_step_two_normal__rchy);
        mRCHYReuploadTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rchy__reupload);
        mRCHYTipsTV = (TextView) view.findViewById(R.id.fragment_step_two_normal__rchy__tips);
        mXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_xszzm);
        mXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_xszfm);
        mXSZFMFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_xszfmfm);
        mVehicleNoTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_no);
        mVehilceTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_type);
        mVehicleOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_owner);
        mVehicleUseTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_nature_use);
        mVehicleAuthorityTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_license_issuing_authority);
        mVehicleIndentifyTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_dentification_no);
        mLicenseRegisterTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_license_register_date);
        mLicenseGetTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_license_issue_date);
        mGrossMassTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_gross_mass);
        mCurbWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_curb_weight);
        mApproveLoadTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_approve_load_weight);
        mQuasitractionmassTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_quasi_traction_mass);
        mVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_length);
        mVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_width);
        mVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_height);
        mFlueTypeTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_vehicle_fuel_type);
        mMileageTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_main_recharge_mileage);
        mInspectionEndTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_inspection_end_date);
        mRetirementDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_retirement_date);
        mTractorXSZZMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_gcxszzm);
        mTractorXSZFMTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_gcxszfm);
        mTractorVehicleTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_no);
        mTractorTotalWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_gross_mass);
        mTractorZBWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_curb_weight);
        mTractorHDZWeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_max_load);
        mTractorVehicleWidthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_width);
        mTractorVehicleLengthTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_length);
        mTractorVehicleHeightTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_tractor_vehicle_height);
        mDLYSZTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_dlysz);
        mTransportOwnerTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_transport_licence_owner);
        mVehicleNoColorTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_vehicle_no_color);
        mTransportNumTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_road_transport_license_no);
        mTransportPermitTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_transport_license_no);
        mBeginDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_rtc_begin_date);
        mEndDateTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_rtc_end_date);
        mBXPICTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_bx_pic);
        mInsuranceBeginTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_insurance_begin_date);
        mInsuranceEndTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_insurance_end_date);
        mRCHEPICTitle = (TextView) view.findViewById(R.id.fragment_step_two_normal_title_driver_and_vehicle);
        mRegisterInfoTipsTV = (TextView) view.findViewById(R.id.tv_driver_info_and_vehicle_info_tips);
        // The tip text has the customer-service number from Constants appended inside a font tag.
        // Html.fromHtml turns its colour and line-break tags into styled text.
        String tips = "1. \u8bf7\u4e0a\u4f20<font color='#00abeb'>\u672c\u4eba\u771f\u5b9e\u4fe1\u606f</font>\uff0c\u8be5\u4fe1\u606f\u7528\u4e8e\u6838\u5b9e\u60a8\u7684\u8eab\u4efd\uff0c\u4e0d\u4f1a\u51fa\u73b0\u4efb\u4f55\u6cc4\u9732\u8bf7\u653e\u5fc3\u4e0a\u4f20;<br>2. \u4e3a\u4e86\u63d0\u9ad8\u5ba1\u6838\u901a\u8fc7\u901f\u5ea6\u8bf7\u5c3d\u91cf\u4e0a\u4f20\u6e05\u6670\u7684\u56fe\u7247\u4fe1\u606f;<br>3. \u5ba2\u670d\u7535\u8bdd\uff1a<font color='#00abeb'>"
                + Constants.CUSTOMER_SERVICE_TELEPHONE + "</font>";
        mRegisterInfoTipsTV.setText(Html.fromHtml(tips));
        red = getResources().getColor(R.color.red_F5402E);
        black = getResources().getColor(R.color.black_dan);
        // Created last, from the inflated root, and used only to scroll to failing items.
        logicRegisterStepTwoNormal = new Logic_Register_Step_Two_Normal(view);
    }

    private void initData() {
        // The dialog and its callback are set up before the presenter exists. A photo can only be
        // taken after a tap, and initData has finished by then.
        takePhotoDialog = new TakePhotoDialog(getActivity());
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);
        presenter = new StepTwoFragmentPresenterImpl(this);
        // Requests the four dictionaries the pickers use in one call. showDicListView sends each
        // one to its handler by key.
        presenter.findDicList("CAR_TYPE_DETALL_CODE", "VEHICLE_LENGTH", "VEHICLE_FUEL_TYPE", "VEHICLE_NO_COLOR_TYPE");
        // A fresh ocrInfo for each view creation. Later recognitions overwrite its fields one by
        // one, so it holds the latest recognised value of each.
        ocrInfo = new VehicleInfo();
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isFastDoubleClick rejects are dropped before any dialog opens.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.fragment_step_two_normal__zcxszzm__bj_rlt://主车行驶证主页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZZM);
                break;
            case R.id.fragment_step_two_normal__bx__bj_rlt://保险单照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.VehicleInsure);
                break;
            case R.id.fragment_step_two_normal__dlysz__bj_rlt://道路运输证照片
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DLYSZ);
                break;
            case R.id.fragment_step_two_normal__tractor_xszzm__bj_rlt://牵引车行驶证主页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZZM);
                break;
            case R.id.fragment_step_two_normal__zcxszfm_fm__bj_rlt:
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM_FM);
                break;
            case R.id.fragment_step_two_normal__rchy__bj_rlt://人车合影
                showTakePhotoDialog(TakePhotoDialog.PhotoType.DriverAndVehicle);
                break;
            case R.id.fragment_step_two_normal__tractor_xszfm__bj_rlt://牵引车行驶证副页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.TRACTOR_XSZFM);
                break;
            case R.id.fragment_step_two_normal__zcxszfm__bj_rlt://主车行驶证副页
                showTakePhotoDialog(TakePhotoDialog.PhotoType.XSZFM);
                break;
            case R.id.fragment_step_two_normal__fuel_type:
                // The fuel, type and length pickers share showWindow. selectType is set first so
                // the listener knows which field to fill.
                selectType = DropDownDialogSelectType.VEHICLE_FUEL;
                showWindow(vehicleFuelTypeList);
                break;
            case R.id.fragment_step_two_normal__vehicle_no: //车牌号
                if (!TextUtils.isEmpty(mVehicleNoTV.getText().toString().trim())) {
                    //如果车牌号不为空 则不允许手动修改
                    return;
                }
                // The main plate can be entered only while the field is empty, and the dialog then
                // opens blank.
                showInputVehicleNoDialog("", "", false);
                break;
            case R.id.fragment_step_two_normal__vehicle_no_color://车牌颜色
            // Both the colour text and the colour image open the colour dialog with the filtered
            // colour list.
            case R.id.fragment_step_two_normal__vehicle_no_color__img:
                showVehicleNoColorDialog(vehicleNoColorList);
                break;
            case R.id.fragment_step_two_normal__vehicle_license_issue_date: //发证日期
                dateTimeMode = 7;
                if (dateDialog == null) {
                    // createDialog shows the dialog itself, so the first tap needs no separate
                    // show call. Every date case passes 3 and differs only in dateTimeMode.
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;

            case R.id.fragment_step_two_normal__rtc_begin_date: //从业资质证书有效期始
                dateTimeMode = 9;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__rtc_end_date: //从业资质证书有效期止
                dateTimeMode = 10;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_license_register_date: //注册日期
                dateTimeMode = 6;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__insurance_begin_date: //车辆保险有效期始
                dateTimeMode = 3;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__insurance_end_date: //车辆保险有效期止
                dateTimeMode = 4;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_inspection_end_date:
                dateTimeMode = 2;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_retirement_date:
                dateTimeMode = 8;
                if (dateDialog == null) {
                    dateDialog = createDialog(3);
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_step_two_normal__vehicle_type: //车辆类型
                selectType = DropDownDialogSelectType.VEHICLE_TYPE;
                showWindow(vehicleTypeList);
                break;
            case R.id.fragment_step_two_normal__vehicle_length:
                // hideInput runs before either length picker opens.
                hideInput();
                selectType = DropDownDialogSelectType.VEHICLE_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_normal__tractor_vehicle_no:
                // The trailer plate dialog opens with the current text and can be used at any
                // time. Its result is written straight into the field without a lookup.
                showInputVehicleNoDialog("", mTractorVehicleNoTV.getText().toString().trim(), true);
                break;
            case R.id.fragment_step_two_normal__tractor_vehicle_length:
                hideInput();
                selectType = DropDownDialogSelectType.TRACTOR_LENGTH;
                showWindow(vehicleLengthList);
                break;
            case R.id.fragment_step_two_normal__commit: //提交
                checkAndSubmit();
                break;
        }
    }

    /**
     * Handles a main licence page result; info may be null when nothing was recognised. The front
     * and back pages share the tip handling and then split: the front drives the plate flow, and
     * the back fills masses, sizes, fuel and dates.
     */
    @Override
    public void showVehicleLicenseView(boolean isZM, VehicleLicenseInfo info) {
        // The tip reads 识别成功 when info came back and 提交成功 when it is null. Both are green, and the
        // URL stays set, so an upload without recognised data still counts as done at submit.
        if (isZM) {
            mZCXSZZM_TitleLlt.setVisibility(View.GONE);
            mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZZMTipsTV.setText(info != null ? "识别成功" : "提交成功");
            mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        } else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText(info != null ? "识别成功" : "提交成功");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.green_44D7B6));
        }

        // The result, null included, replaces the stored one for that side. showVehicleInfoView
        // reuses the stored front result later.
        if (isZM) {
            mMainCarLicenseInfoZM = info;
        } else {
            mMainCarLicenseInfoFM = info;
        }

        // Front page: with a recognised plate, the flag decides the next step. Flags 2 and 1
        // reopen the plate dialog with a message and the recognised number, flag 4 only toasts,
        // and flag 0 opens the dialog as a new vehicle. Any other value fills the main fields at
        // once. With no info or no plate, the dialog opens empty for a new vehicle. The confirmed
        // number goes to presenter.getVehicleByVehicleNo.
        if (isZM) {
            if (info != null && !TextUtils.isEmpty(info.getVehicleNo())) {
                if (info.getFlag() == 2) {
                    showInputVehicleNoDialog("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加", info.getVehicleNo(), false);
                } else if (info.getFlag() == 1) {
                    showInputVehicleNoDialog("上传车辆已存在，请确定车牌号", info.getVehicleNo(), false);
                } else if (info.getFlag() == 4) {
                    ToastUtils.showShortToast("车辆已绑定，请更换车辆");
                } else {
                    if (!TextUtils.isEmpty(info.getVehicleNo())) {
                        ocrInfo.setVehicleNo(info.getVehicleNo());
                    } else {
                        ocrInfo.setVehicleNo(null);
                    }
                    if (info.getFlag() == 0) {
                        // ocrInfo keeps the recognised plate before the dialog opens, so the log
                        // shows what was read even if the user edits it.
                        showInputVehicleNoDialog("新增车辆，请确定车牌号", info.getVehicleNo(), false);
                    } else {
                        showMainVehicleLicenseZMView(info);
                    }
                }
            } else {
                showInputVehicleNoDialog("新增车辆，请确定车牌号", "", false);
            }
        } else {
            // Back page: nothing is filled without info.
            if (info == null) return;
            // Each mass is copied only when it is non-empty and StringUtils.isNumValue accepts it.
            // Otherwise the input keeps its text and the ocrInfo value becomes null. Example:
            // "4500" fills the input and stores 4500, while a value isNumValue rejects leaves the
            // input alone.
            if (!TextUtils.isEmpty(info.getTotalMass()) && StringUtils.isNumValue(info.getTotalMass())) {
                mMainVehicleGrossMassET.setText(info.getTotalMass());
                ocrInfo.setGrossMass(new BigDecimal(info.getTotalMass()));
            } else {
                ocrInfo.setGrossMass(null);
            }

            if (!TextUtils.isEmpty(info.getCurbWeight()) && StringUtils.isNumValue(info.getCurbWeight())) {
                mCurbWeightET.setText(info.getCurbWeight());
                ocrInfo.setCurbWeight(new BigDecimal(info.getCurbWeight()));
            } else {
                ocrInfo.setCurbWeight(null);
            }

            if (!TextUtils.isEmpty(info.getQuasiTotalTractionMass()) && StringUtils.isNumValue(info.getQuasiTotalTractionMass())) {
                mQuasiTractionMassET.setText(info.getQuasiTotalTractionMass());
                ocrInfo.setQuasiTractionMass(new BigDecimal(info.getQuasiTotalTractionMass()));
            } else {
                ocrInfo.setQuasiTractionMass(null);
            }

            if (!TextUtils.isEmpty(info.getApprovedLoadMass()) && StringUtils.isNumValue(info.getApprovedLoadMass())) {
                mApproveLoadWeightET.setText(info.getApprovedLoadMass());
                // Approved load is kept as a Double, unlike the BigDecimal masses, which matches
                // the vehicleLoad setter used in submitInfo.
                ocrInfo.setVehicleLoad(Double.valueOf(info.getApprovedLoadMass()));
            } else {
                ocrInfo.setVehicleLoad(null);
            }


            // A recognised length takes effect only when it equals a length dictionary value
            // exactly as a double. Example: 9.6 selects an entry whose value is "9.6" or "9.60",
            // while 9.61 matches none and leaves the previous length. The loop has no break, so
            // with duplicate values the last match wins.
            if (info.getVehicleLength() > 0 && vehicleLengthList != null) {
                //按字典值匹配车长
                for (int i = 0; i < vehicleLengthList.size(); i++) {
                    if (info.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                        mVehicleLength = vehicleLengthList.get(i);
                        mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                        ocrInfo.setVehicleLength(mVehicleLength.getDicValue());
                    }
                }
            }

            //高
            mVehicleHeightET.setText(info.getVehicleHeight() + "");
            //宽
            mVehicleWidthET.setText(info.getVehicleWidth() + "");
            // Height and width reach the inputs and ocrInfo without the checks the masses get.
            ocrInfo.setVehicleHeight(info.getVehicleHeight());
            ocrInfo.setVehicleWidth(info.getVehicleWidth());


            //车辆燃料
            if (!TextUtils.isEmpty(info.getFuelType())) {
                if (tempVehicleFuelTypeList == null) return;
                // An entry with the exact recognised label wins. Otherwise, during the scan, a
                // recognised name from the listed group maps to mNewEnergyDV at the first entry
                // whose label differs. Example: "电", with no entry labelled "电", shows the 新能源
                // entry.
                for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                    if (TextUtils.equals(info.getFuelType(), tempVehicleFuelTypeList.get(i).getValueLabel())) {
                        mOilType = tempVehicleFuelTypeList.get(i);
                        mFuelTypeTV.setText(mOilType.getValueLabel());
                        break;
                    } else {
                        if (TextUtils.equals(info.getFuelType(), "电")
                                || TextUtils.equals(info.getFuelType(), "混合油")
                                || TextUtils.equals(info.getFuelType(), "液化石油气")
                                || TextUtils.equals(info.getFuelType(), "甲醇")
                                || TextUtils.equals(info.getFuelType(), "乙醇")
                                || TextUtils.equals(info.getFuelType(), "太阳能")
                                || TextUtils.equals(info.getFuelType(), "混合动力")) {
                            mOilType = mNewEnergyDV;
                            mFuelTypeTV.setText(mOilType.getValueLabel());
                            ocrInfo.setVehicleFuel(mOilType.getDicValue());
                            break;
                        }
                    }
                }
            } else {
                ocrInfo.setVehicleFuel(null);
            }


            // The remarks text of the back page is taken as the retirement date exactly as read.
            // checkAndSubmit later parses it with DATE_TO_STRING_DETAIAL_PATTERN_2.
            if(!TextUtils.isEmpty(info.getRemarks())){
                mVehicleRetirementDateTV.setText(info.getRemarks());
                ocrInfo.setRetirementDate(info.getRemarks()); // 退役日期
            }else {
                ocrInfo.setRetirementDate(null); // 退役日期
            }


            //检验有效期
            if(!TextUtils.isEmpty(info.getInspectionRecord())){
                // The inspection record text is used as the inspection end date exactly as read.
                mVehicleInspectionEndDateTV.setText(info.getInspectionRecord());
                ocrInfo.setInspectionEndDate(info.getInspectionRecord());
            }else {
                ocrInfo.setInspectionEndDate(null);
            }
        }
    }

    /**
     * Presenter failures that carry a message are only toasted; no field changes.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    //xsz photo
    private RelativeLayout mZCXSZZM_BJ_Rlt;

    /**
     * Fills the form from a looked-up vehicle record; a null record is ignored.
     */
    @Override
    public void showVehicleInfoView(VehicleInfo req) {
        if (req == null)
            return;
        // Stored before the flag checks, so a record rejected below still replaces req.
        this.req = req;
        // Flags 2 and 4, and flag 1 with vehicle status 2, stop with a toast before anything is
        // reset. Only the status-2 case also clears the front page URL, so that photo must be
        // taken again before submit.
        if (req.getFlag() == 2) {
            ToastUtils.showShortToast("厂内车不允许通过移动端添加，请联系相关业务人员从后台添加");
            return;
        }
        if (req.getFlag() == 1 && req.getVehicleStatus() == 2) {
            ToastUtils.showShortToast("审核中的车辆不可以添加，请更换车辆");
            clearZCXSZZMPhotoView();
            return;
        }
        if (req.getFlag() == 4) {
            ToastUtils.showShortToast("车辆已绑定，请更换车辆");
            return;
        }
        // From here the form is cleared, and resetDataAndView also sets req to null. Flag 3 stores
        // the record again. Flag 0 leaves req null, so submitInfo starts a new VehicleInfo.
        resetDataAndView();
        // Flags 0 and 3 show only the plate and the fields from the stored front-page result, then
        // return. If mMainCarLicenseInfoZM is null, only the plate appears in the main section.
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
        // This point is reached only for flags other than 0, 2, 3 and 4, so every tip block here
        // is set to GONE.
        mRegisterInfoTipsTV.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mMainVehicleInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mTractorInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mDLYSZInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        mBXInfoTipsLlt.setVisibility(req.getFlag() == 0 ? View.VISIBLE : View.GONE);
        // req is set back after the reset. Then the stored photos are shown and each field with a
        // stored value is filled.
        this.req = req;
        //车辆图片回显
        setImagePhotoView(req);
        //register info
        //正常 状态可编辑
        //车牌号
        mVehicleNoTV.setText(req.getVehicleNo());
        //车辆类型
        if (!TextUtils.isEmpty(this.req.getStandardTypeName())) {
            // loadVehicleType matches the stored type name against the unfiltered list and needs
            // the dictionary to be loaded already. If the dictionary arrives later,
            // showVehicleTypeListView runs the same load. Length, fuel and colour work the same
            // way.
            loadVehicleType();
            // Status 3 locks each field that got a stored value, and fields left empty stay
            // editable. Date and picker TextViews are only disabled. The numeric, authority and
            // licence-owner inputs also lose focus through setNullInputEditText. The owner,
            // identification number and both licence number inputs are only disabled.
            if (this.req.getVehicleStatus() == 3) {
                mVehicleTypeTV.setEnabled(false);
            }
        }
        //车辆所有人
        if (!TextUtils.isEmpty(req.getVehicleOwner())) {
            mVehicleOwnerET.setText(req.getVehicleOwner());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleOwnerET.setEnabled(false);
            }
        }
        //使用性质
        if (!TextUtils.isEmpty(this.req.getNatureUse())) {
            mNatureUseTV.setText(this.req.getNatureUse());
        } else {
            // Without a stored nature of use, the field shows 货运, the same default that
            // resetDataAndView sets.
            mNatureUseTV.setText("货运");
        }
        //发证机关
        if (!TextUtils.isEmpty(this.req.getLicenseIssuingAuthority())) {
            mLicenseIssuingAuthorityET.setText(this.req.getLicenseIssuingAuthority());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mLicenseIssuingAuthorityET);
            }
        }
        //车辆识别代号
        if (!TextUtils.isEmpty(req.getVehicleDentificationNo())) {
            mVehicleDentificationNoET.setText(req.getVehicleDentificationNo());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleDentificationNoET.setEnabled(false);
            }
        }
        //注册日期
        if (!TextUtils.isEmpty(this.req.getRegisterDate())) {
            mVehicleLicenseRegisterDateTV.setText(this.req.getRegisterDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseRegisterDateTV.setEnabled(false);
            }
        }
        //发证日期
        if (!TextUtils.isEmpty(this.req.getIssueDate())) {
            mVehicleLicenseIssueDateTV.setText(this.req.getIssueDate());
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLicenseIssueDateTV.setEnabled(false);
            }
        }
        //总质量(主车)
        if (this.req.getGrossMass() != null) {
            mMainVehicleGrossMassET.setText(this.req.getGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mMainVehicleGrossMassET);
            }
        }
        //整备质量
        if (this.req.getCurbWeight() != null) {
            mCurbWeightET.setText(this.req.getCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mCurbWeightET);
            }
        }
        //核定载质量
        if (this.req.getVehicleLoad() != null) {
            // Stored load is a Double and is shown through string concatenation, so 30 appears as
            // "30.0".
            mApproveLoadWeightET.setText("" + this.req.getVehicleLoad());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mApproveLoadWeightET);
            }
        }
        //准牵引总质量
        if (this.req.getQuasiTractionMass() != null) {
            mQuasiTractionMassET.setText(this.req.getQuasiTractionMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mQuasiTractionMassET);
            }
        }
        //车长 当车长有值 且 不等于0时才加载
        if (!TextUtils.isEmpty(this.req.getVehicleLength()) && !TextUtils.equals(this.req.getVehicleLength(), "0") && !TextUtils.equals(this.req.getVehicleLength(), "0.0")) {
            // The length is loaded only when the stored text is non-empty and not "0" or "0.0".
            // loadVehicleLength then compares it with the dictionary as doubles.
            loadVehicleLength();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleLengthTV.setEnabled(false);
            }
        }
        //车宽
        if (this.req.getVehicleWidth() > 0) {
            // Width and height are shown only when above zero. A stored 0 leaves the input empty,
            // so checkAndSubmit asks for it.
            mVehicleWidthET.setText(this.req.getVehicleWidth() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleWidthET);
            }
        }
        //车高
        if (this.req.getVehicleHeight() > 0) {
            mVehicleHeightET.setText(this.req.getVehicleHeight() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mVehicleHeightET);
            }
        }
        //燃油类型
        if (!TextUtils.isEmpty(this.req.getVehicleFuel())) {
            loadFuelType();
            if (this.req.getVehicleStatus() == 3) {
                mFuelTypeTV.setEnabled(false);
            }
        }
        //续航里程
        if (TextUtils.isEmpty(this.req.getVehicleFuel())) {
            mRechargeMileageLlt.setVisibility(View.GONE);
        } else {
            // The mileage row shows only for fuel value "4". A stored mileage above zero is still
            // written into the input even while its row is hidden.
            mRechargeMileageLlt.setVisibility(TextUtils.equals(this.req.getVehicleFuel(), "4") ? View.VISIBLE : View.GONE);
        }
        if (this.req.getRechargeMileage() > 0) {
            mRechargeMileageET.setText(this.req.getRechargeMileage() + "");
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mRechargeMileageET);
            }
        }
        //检验有效期
        if (!TextUtils.isEmpty(this.req.getInspectionEndDate())) {
            // Stored dates pass through DateUtils.SwitchCreateTime2 before display. Dates from
            // recognition or from the wheel are shown as they come.
            mVehicleInspectionEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getInspectionEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleInspectionEndDateTV.setEnabled(false);
            }
        }
        //强制报废期
        if (!TextUtils.isEmpty(this.req.getRetirementDate())) {
            mVehicleRetirementDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRetirementDate()));
            if (this.req.getVehicleStatus() == 3) {
                mVehicleRetirementDateTV.setEnabled(false);
            }
        }
        //是否牵引车
        if (!TextUtils.isEmpty(this.req.getWhetherTractor())) {
            // "1" turns towing on, and any other non-empty value turns it off, overriding what the
            // type watcher derived. An empty value leaves the watcher's result.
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
        //挂车牌号
        if (!TextUtils.isEmpty(this.req.getTrailerNo())) {
            // The trailer plate is filled but never locked, even for status 3.
            mTractorVehicleNoTV.setText(req.getTrailerNo());
        }
        //挂总质量
        if (this.req.getTrailerGrossMass() != null) {
            mTractorGrossMassET.setText(this.req.getTrailerGrossMass().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorGrossMassET);
            }
        }
        //挂车整备质量
        if (this.req.getTrailerCurbWeight() != null) {
            mTractorCurbWeightET.setText(this.req.getTrailerCurbWeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorCurbWeightET);
            }
        }
        //挂车最大载质量
        if (this.req.getTrailerMaxLoad() != null) {
            mTractorMaxLoadET.setText(this.req.getTrailerMaxLoad().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorMaxLoadET);
            }
        }
        //挂车长
        if (this.req.getTrailerLength() != null) {
            // loadTractorLength needs both req and the length list, so this call and
            // showVehicleLengthListView together cover either order of arrival.
            loadTractorLength();
            if (this.req.getVehicleStatus() == 3) {
                mTractorVehicleLengthTV.setEnabled(false);
            }

        }
        //挂车宽
        if (this.req.getTrailerWidth() != null) {
            mTractorVehicleWidthET.setText(this.req.getTrailerWidth().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleWidthET);
            }
        }
        //挂车高
        if (this.req.getTrailerHeight() != null) {
            mTractorVehicleHeightET.setText(this.req.getTrailerHeight().toString());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTractorVehicleHeightET);
            }
        }
        //经营权所有人
        if (!TextUtils.isEmpty(this.req.getTransportLicenceOwner())) {
            mTransportLicenceOwnerET.setText(this.req.getTransportLicenceOwner());
            if (this.req.getVehicleStatus() == 3) {
                setNullInputEditText(mTransportLicenceOwnerET);
            }
        }
        //车牌颜色
        if (!TextUtils.isEmpty(this.req.getVehicleNoColor()) && !TextUtils.equals(this.req.getVehicleNoColor(), "0")) {
            // The colour is loaded when present and not "0". Status 3 disables only the image.
            loadVehicleNoColor();
            if (this.req.getVehicleStatus() == 3) {
                mVehicleNoColorIV.setEnabled(false);
            }
        }
        //道路运输证编号
        if (!TextUtils.isEmpty(req.getRoadTransportLicense())) {
            mRoadTransportLicenseNoET.setText(req.getRoadTransportLicense());
            if (this.req.getVehicleStatus() == 3) {
                mRoadTransportLicenseNoET.setEnabled(false);
            }
        }
        //经营权证号
        if (!TextUtils.isEmpty(req.getTransportLicenceNo())) {
            mTransportLicenseNoET.setText(req.getTransportLicenceNo());
            if (this.req.getVehicleStatus() == 3) {
                mTransportLicenseNoET.setEnabled(false);
            }
        }
        //经营范围起始日期
        if (!TextUtils.isEmpty(this.req.getRtcBeginDate())) {
            mRtcBeginDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcBeginDateTV.setEnabled(false);
            }
        }
        //经营范围结束日期
        if (!TextUtils.isEmpty(this.req.getRtcEndDate())) {
            mRtcEndDateTV.setText(DateUtils.SwitchCreateTime2(this.req.getRtcEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mRtcEndDateTV.setEnabled(false);
            }
        }
        //保险生效日期
        if (!TextUtils.isEmpty(req.getInsuranceBeginDate())) {
            mInsuranceBeginDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceBeginDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceBeginDateTV.setEnabled(false);
            }
        }
        //保险结束日期
        if (!TextUtils.isEmpty(req.getInsuranceEndDate())) {
            mInsuranceEndDateTV.setText(DateUtils.SwitchCreateTime2(req.getInsuranceEndDate()));
            if (this.req.getVehicleStatus() == 3) {
                mInsuranceEndDateTV.setEnabled(false);
            }
        }
        //行驶证正面
        if (TextUtils.isEmpty(XSZZM_Url) || this.req.getVehicleStatus() != 3) {
            // Each photo slot stays open for re-upload unless it has a URL and the status is 3. In
            // that case its tap target stops being clickable and the re-upload label hides.
            // Example: status 3 with a road transport photo but no insurance photo locks the road
            // transport slot and leaves insurance open.
            mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mZCXSZZM_BJ_Rlt.setClickable(false);
            mZCXSZZMReuploadTV.setVisibility(View.GONE);
        }
        //行驶证反面
        if (TextUtils.isEmpty(XSZFM_Url) || this.req.getVehicleStatus() != 3) {
            mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mZCXSZFM_BJ_Rlt.setClickable(false);
            mZCXSZFMReuploadTV.setVisibility(View.GONE);
        }
        //行驶证反面反面
        if (TextUtils.isEmpty(XSZFMFM_Url) || this.req.getVehicleStatus() != 3) {
            mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mZCXSZFM_FM_BJ_Rlt.setClickable(false);
            mZCXSZFM_FMReuploadTV.setVisibility(View.GONE);
        }
        //牵引车行驶证正面
        if (TextUtils.isEmpty(TRACTOR_XSZZM_Url) || this.req.getVehicleStatus() != 3) {
            mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mTractorXSZZM_BJ_Rlt.setClickable(false);
            mTractorXSZZMReuploadTV.setVisibility(View.GONE);
        }
        //牵引车行驶证反面
        if (TextUtils.isEmpty(TRACTOR_XSZFM_Url) || this.req.getVehicleStatus() != 3) {
            mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mTractorXSZFM_BJ_Rlt.setClickable(false);
            mTractorXSZFMReuploadTV.setVisibility(View.GONE);
        }
        //道路运输证
        if (TextUtils.isEmpty(DLYSZ_Url) || this.req.getVehicleStatus() != 3) {
            mDLYSZReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mDLYSZ_BJ_Rlt.setClickable(false);
            mDLYSZReuploadTV.setVisibility(View.GONE);
        }
        //保险
        if (TextUtils.isEmpty(BX_Url) || this.req.getVehicleStatus() != 3) {
            mBXReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mBX_BJ_Rlt.setClickable(false);
            mBXReuploadTV.setVisibility(View.GONE);
        }

        //人车合影
        if (TextUtils.isEmpty(RCHY_Url) || this.req.getVehicleStatus() != 3) {
            mRCHYReuploadTV.setVisibility(View.VISIBLE);
        } else {
            mRCHY_BJ_Rlt.setClickable(false);
            mRCHYReuploadTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDicListView(List<DicListInfo> list) {
        // Each handler also re-runs its load helper, so labels for a record that arrived before
        // the dictionaries get filled now. Unknown keys are skipped.
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getDic_key()) {
                case "CAR_TYPE_DETALL_CODE"://车辆类型
                    showVehicleTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_LENGTH"://车长
                    showVehicleLengthListView(list.get(i).getList());
                    break;
                case "VEHICLE_NO_COLOR_TYPE"://车牌颜色
                    showVehicleNoColorTypeListView(list.get(i).getList());
                    break;
                case "VEHICLE_FUEL_TYPE"://燃油类型
                    showVehicleFuelTypeListView(list.get(i).getList());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showRoadTransportCerificateInfoView(RoadTransportCertificateInfo info) {
        // The info rows and a green tip show whether or not recognition returned data. With null
        // the method stops here, and earlier values stay.
        mDLYSZInfoLlt.setVisibility(View.VISIBLE);
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText(info == null ? "提交成功" : "识别成功");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;
        mRoadTransportCertificateInfo = info;
        // The recognised colour is matched by value against the unfiltered colour list, and a
        // match shows its image. ocrInfo keeps the raw value either way.
        if(!TextUtils.isEmpty(info.getVehicleColor())){
            if(tempVehicleNoColorList!=null){
                for (int i =0;i<tempVehicleNoColorList.size();i++){
                    if (TextUtils.equals(info.getVehicleColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                        mVehicleNoColour = tempVehicleNoColorList.get(i);
                        setVehicleNoColorView(mVehicleNoColour);
                    }
                }
            }
        }
        ocrInfo.setVehicleNoColor(info.getVehicleColor());
        // The permit input keeps only the digits of the recognised road transport licence number,
        // and checkAndSubmit later requires exactly 12 of them. ocrInfo keeps the number as read.
        // Example: "AB-123456789012" shows "123456789012".
        if(TextUtils.isEmpty(info.getRoadTransportLicenseNo())){
            mTransportLicenseNoET.setText("");
        }else{
            mTransportLicenseNoET.setText(info.getRoadTransportLicenseNo().replaceAll("[^0-9]", ""));
        }
        ocrInfo.setTransportLicenceNo(info.getRoadTransportLicenseNo());
        if(TextUtils.isEmpty(info.getLicenseNumber())){
            mRoadTransportLicenseNoET.setText("");
        }else{
            mRoadTransportLicenseNoET.setText(info.getLicenseNumber().replaceAll("[^0-9]", ""));
        }
        mRoadTransportLicenseNoET.setText(TextUtils.isEmpty(info.getLicenseNumber()) ? "" : info.getLicenseNumber());
        ocrInfo.setRoadTransportLicense(info.getLicenseNumber());
        // Validity dates are copied as read, and become empty when absent.
        mRtcBeginDateTV.setText(TextUtils.isEmpty(info.getRtcBeginDate()) ? "" : info.getRtcBeginDate());
        ocrInfo.setRtcBeginDate(info.getRtcBeginDate());
        mRtcEndDateTV.setText(TextUtils.isEmpty(info.getRtcEndDate()) ? "" : info.getRtcEndDate());
        ocrInfo.setRtcEndDate(info.getRtcEndDate());
        // The owner name fills the input only when recognised; otherwise the input is left as it
        // was.
        if(!TextUtils.isEmpty(info.getOwnerName())) {
            mTransportLicenceOwnerET.setText(info.getOwnerName());
            ocrInfo.setTransportLicenceOwner(info.getOwnerName());
        }else {
            ocrInfo.setTransportLicenceOwner(null);
        }
    }

    @Override
    public void showRoadTransportInsuranceInfoView(InsuranceInfo info) {
        mBXInfoLlt.setVisibility(View.VISIBLE);
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        // The tip reads 提交成功 even when data was recognised.
        mBXTipsTV.setText("提交成功" );
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;
        mInsuranceInfo = info;
        if(!TextUtils.isEmpty(info.getInsuranceBeginDate())){
            // The Chinese year and month markers become dashes and the day marker is dropped:
            // "Y年M月D日" becomes "Y-M-D".
            String insBDate = info.getInsuranceBeginDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            // A recognised date fills only an empty input, so a date already chosen or loaded is
            // kept. ocrInfo still records the recognised date.
            if(TextUtils.isEmpty(mInsuranceBeginDateTV.getText().toString())){
                mInsuranceBeginDateTV.setText(insBDate);
            }
            ocrInfo.setInsuranceBeginDate(insBDate);
        }else{
            ocrInfo.setInsuranceBeginDate(null);
        }
        if(!TextUtils.isEmpty(info.getInsuranceEndDate())){
            String insEDate = info.getInsuranceEndDate().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
            if(TextUtils.isEmpty(mInsuranceEndDateTV.getText().toString())){
                mInsuranceEndDateTV.setText(insEDate);
            }
            ocrInfo.setInsuranceEndDate(insEDate);
        }else{
            ocrInfo.setInsuranceEndDate(null);
        }
    }

    @Override
    public void registerVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        // StepFinish is posted on the default EventBus after the success toast and the tracking
        // event. bindVehicleSuccess below does the same.
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    @Override
    public void bindVehicleSuccess() {
        ToastUtils.showShortToast("提交成功");
        track();
        EventBus.getDefault().post(new RegisterInfoEvent(RegisterInfoEvent.Event.StepFinish));
    }

    /**
     * A front failure goes through clearZCXSZZMPhotoView, and a back failure repeats that pattern
     * for the back page. Either way the URL pair is nulled, so checkAndSubmit asks for the photo
     * again, while the preview stays on screen.
     */
    @Override
    public void showVehicleLicenseViewFail(boolean isFront) {
        if(isFront){
            clearZCXSZZMPhotoView();
        }else {
            mZCXSZFM_TitleLlt.setVisibility(View.GONE);
            mZCXSZFMTipsTV.setVisibility(View.VISIBLE);
            mZCXSZFMTipsTV.setText( "请上传清晰行驶证副页");
            mZCXSZFMTipsTV.setTextColor(mZCXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
            XSZFM_Url = null;
            XSZFM_Name = null;
        }
    }

    /**
     * Trailer front failure: the prompt is hidden, a red request for a clearer photo appears, and
     * the URL pair is nulled so the slot counts as empty at submit. The next three failure
     * handlers do the same for their own slots.
     */
    @Override
    public void showVehicleTrailerLicenseInfoViewFail() {
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText( "请上传清晰挂车行驶证正页");
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;

    }

    @Override
    public void showVehicleTrailerLicenseBackInfoViewFail() {
        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText( "请上传清晰挂车行驶证副页");
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZFMTipsTV.getResources().getColor(R.color.red_F53733));
        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
    }

    @Override
    public void showRoadTransportCerificateInfoViewFail() {
        mDLYSZ_TitleLlt.setVisibility(View.GONE);
        mDLYSZTipsTV.setVisibility(View.VISIBLE);
        mDLYSZTipsTV.setText( "请上传清晰道路运输证");
        mDLYSZTipsTV.setTextColor(mDLYSZTipsTV.getResources().getColor(R.color.red_F53733));
        DLYSZ_Url = null;
        DLYSZ_Name = null;
    }

    @Override
    public void showRoadTransportInsuranceInfoViewFail() {
        mBX_TitleLlt.setVisibility(View.GONE);
        mBXTipsTV.setVisibility(View.VISIBLE);
        mBXTipsTV.setText( "请上传清晰保险照片");
        mBXTipsTV.setTextColor(mBXTipsTV.getResources().getColor(R.color.red_F53733));
        BX_Url = null;
        BX_Name = null;
    }

    /**
     * Server rejections of both register and bind go to scrollToView with their code.
     */
    @Override
    public void registerVehicleFail(int code, String msg) {
        scrollToView(code, msg);
    }

    @Override
    public void bindVehicleFail(int code, String msg) {
        scrollToView(code, msg);
    }

    /**
     * Shows the trailer info rows as soon as any result arrives. A recognised plate goes into the
     * trailer plate input and ocrInfo. A missing plate only toasts, leaving any earlier plate in
     * place.
     */
    @Override
    public void showVehicleTrailerLicenseInfoView(VehicleLicenseInfo info) {
        mTractorInfoLlt.setVisibility(View.VISIBLE);
        mTractorXSZZM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZZMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZZMTipsTV.setText(info == null ? "提交成功" : "识别成功" );
        mTractorXSZZMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;

            mTractorLicenseInfoZM = info;
            if(TextUtils.isEmpty(info.getVehicleNo())){
                ToastUtils.showShortToast("未识别到挂车车牌，请重新上传");
            }else{
                mTractorVehicleNoTV.setText(info.getVehicleNo());
                ocrInfo.setTrailerNo(info.getVehicleNo());
            }

    }

    @Override
    public void showVehicleTrailerLicenseBackInfoView(VehicleLicenseInfo info) {

        mTractorXSZFM_TitleLlt.setVisibility(View.GONE);
        mTractorXSZFMTipsTV.setVisibility(View.VISIBLE);
        mTractorXSZFMTipsTV.setText(info == null ? "提交成功" : "识别成功" );
        mTractorXSZFMTipsTV.setTextColor(mTractorXSZZMTipsTV.getResources().getColor(R.color.green_44D7B6));
        if (info == null) return;
        mTractorLicenseInfoFM = info;
        // A length above zero selects the length entry with exactly that double value, and the
        // last match wins. ocrInfo gets the dictionary value as a BigDecimal rather than the raw
        // reading.
        if(mTractorLicenseInfoFM.getVehicleLength() > 0){
            if(vehicleLengthList!=null){
                for (int i =0;i<vehicleLengthList.size();i++){
                    if (mTractorLicenseInfoFM.getVehicleLength() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                        mTractorVehicleLength = vehicleLengthList.get(i);
                        mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                        ocrInfo.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));
                    }
                }
            }
        }
        // Trailer height and width are written unconditionally, and so are the three masses below.
        mTractorVehicleHeightET.setText(mTractorLicenseInfoFM.getVehicleHeight() + "");
        mTractorVehicleWidthET.setText(mTractorLicenseInfoFM.getVehicleWidth() + "");
        ocrInfo.setTrailerHeight(new BigDecimal(mTractorLicenseInfoFM.getVehicleHeight()));
        ocrInfo.setTrailerWidth(new BigDecimal(mTractorLicenseInfoFM.getVehicleWidth()));
        // Each mass is written even when empty, which blanks the input, but only non-empty text is
        // parsed into ocrInfo. Example: an empty curb weight clears mTractorCurbWeightET and sets
        // the trailer curb weight in ocrInfo to null.
        mTractorGrossMassET.setText(mTractorLicenseInfoFM.getTotalMass());
        if(!TextUtils.isEmpty(mTractorLicenseInfoFM.getTotalMass())){
            ocrInfo.setTrailerGrossMass(new BigDecimal(mTractorLicenseInfoFM.getTotalMass()));
        }else{
            ocrInfo.setTrailerGrossMass(null);
        }
        mTractorCurbWeightET.setText(mTractorLicenseInfoFM.getCurbWeight());
        if(!TextUtils.isEmpty(mTractorLicenseInfoFM.getCurbWeight())){
            ocrInfo.setTrailerCurbWeight(new BigDecimal(mTractorLicenseInfoFM.getCurbWeight()));
        }else{
            ocrInfo.setTrailerCurbWeight(null);
        }
        mTractorMaxLoadET.setText(mTractorLicenseInfoFM.getApprovedLoadMass());
        if(!TextUtils.isEmpty(mTractorLicenseInfoFM.getApprovedLoadMass())){
            ocrInfo.setTrailerMaxLoad(new BigDecimal(mTractorLicenseInfoFM.getApprovedLoadMass()));
        }else {
            ocrInfo.setTrailerMaxLoad(null);
        }
    }

    /**
     * Fills the main fields recognised from the front page. It is called from
     * showVehicleLicenseView, and from showVehicleInfoView with the stored result.
     */
    private void showMainVehicleLicenseZMView(VehicleLicenseInfo info) {
        // A null result leaves every field as it was.
        if (info == null) return;
        // The type is matched by label against the filtered list, so a type whose display flag is
        // not "1" is never picked. There is no break, so with duplicate labels the last match
        // wins. Its setText fires the type watcher and sets isTow.
        if(!TextUtils.isEmpty(info.getVehicleType())){
            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (TextUtils.equals(info.getVehicleType(), vehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = vehicleTypeList.get(i);
                    mVehicleTypeTV.setText(vehicleTypeList.get(i).getValueLabel());
                    ocrInfo.setStandardTypeCode(mVehicleType.getDicValue());
                    ocrInfo.setStandardTypeName(mVehicleType.getValueLabel());
                }
            }
        }else{
            ocrInfo.setVehicleType(null);
        }
        // Each remaining value fills its input and ocrInfo when present. When absent, the ocrInfo
        // value is set to null.
        if(!TextUtils.isEmpty(info.getUniCode())){
            mVehicleDentificationNoET.setText(info.getUniCode());
            ocrInfo.setVehicleDentificationNo(info.getUniCode());
        }else {
            ocrInfo.setVehicleDentificationNo(null);
        }
        if(!TextUtils.isEmpty(info.getRegisterDate())){
            mVehicleLicenseRegisterDateTV.setText(info.getRegisterDate());
            ocrInfo.setRegisterDate(info.getRegisterDate());
        }else{
            ocrInfo.setRegisterDate(null);
        }
        if(!TextUtils.isEmpty(info.getBelong())){
            mVehicleOwnerET.setText(info.getBelong());
            ocrInfo.setVehicleOwner(info.getBelong());
        }else{
            ocrInfo.setVehicleOwner(null);
        }
        // Use nature goes to ocrInfo only; the nature input is not changed.
        ocrInfo.setNatureUse(info.getUseNature());
        // The recognised issuing unit only fills the field while it is still empty
        if (!TextUtils.isEmpty(info.getIssuingUnit())
                && TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            mLicenseIssuingAuthorityET.setText(info.getIssuingUnit());
            ocrInfo.setLicenseIssuingAuthority(info.getIssuingUnit());
        }else{
            ocrInfo.setLicenseIssuingAuthority(null);
        }
        if(!TextUtils.isEmpty(info.getReceiptDate())){
            mVehicleLicenseIssueDateTV.setText(info.getReceiptDate());
            ocrInfo.setIssueDate(info.getReceiptDate());
        }else{
            ocrInfo.setIssueDate(null);
        }
        // Brand and engine number exist only in ocrInfo. submitInfo copies them into req when they
        // are non-empty.
        if(!TextUtils.isEmpty(info.getBrandNo())){
            ocrInfo.setVehicleBrand(info.getBrandNo());
        }else{
            ocrInfo.setVehicleBrand(null);
        }
        if(!TextUtils.isEmpty(info.getEngineNo())){
            ocrInfo.setVehicleEngineNo(info.getEngineNo());
        }else{
            ocrInfo.setVehicleEngineNo(null);
        }

    }

    /**
     * Stored photos are placed by type code: 1, 2 and 16 go to the main licence slots, 6 to
     * insurance, 7 to road transport, 13 to DriverAndVehicle, and 12 and 14 to the trailer slots.
     * Other codes are skipped. submitInfo writes the same codes back.
     */
    private void setImagePhotoView(VehicleInfo vehicleinfo) {
        List<UploadImageInfo> uploadImageList = vehicleinfo.getVehiclePhotoList();

        // A null or empty list leaves the slots as resetDataAndView left them.
        if (uploadImageList != null && uploadImageList.size() > 0) {
            for (UploadImageInfo uploadImage : uploadImageList) {
                switch (uploadImage.getPhotoType()) {
                    case 1:
                        XSZZM_Url = uploadImage.getPhotoUrl();
                        XSZZM_Name = uploadImage.getPhotoName();
                        // Each preview load is posted with runOnUiThread. Types 1, 6, 7 and 12
                        // also reveal the info section next to the photo.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZZM_Url).into(mZCXSZZMIV);
                                mZCXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mMainVehicleInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 2:
                        XSZFM_Url = uploadImage.getPhotoUrl();
                        XSZFM_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(XSZFM_Url).into(mZCXSZFMIV);
                                mZCXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 6:
                        BX_Url = uploadImage.getPhotoUrl();
                        BX_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(BX_Url).into(mBXIV);
                                mBXImageLlt.setVisibility(View.VISIBLE);
                                mBXInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 7:
                        DLYSZ_Url = uploadImage.getPhotoUrl();
                        DLYSZ_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(DLYSZ_Url).into(mDLYSZIV);
                                mDLYSZImageLlt.setVisibility(View.VISIBLE);
                                mDLYSZInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 13:
                        RCHY_Url = uploadImage.getPhotoUrl();
                        RCHY_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(RCHY_Url).into(mRCHYIV);
                                mRCHYImageLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 12:
                        TRACTOR_XSZZM_Url = uploadImage.getPhotoUrl();
                        TRACTOR_XSZZM_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZZM_Url).into(mTractorXSZZMIV);
                                mTractorXSZZMImageLlt.setVisibility(View.VISIBLE);
                                mTractorInfoLlt.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case 14:
                        TRACTOR_XSZFM_Url = uploadImage.getPhotoUrl();
                        TRACTOR_XSZFM_Name = uploadImage.getPhotoName();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(getContext()).load(TRACTOR_XSZFM_Url).into(mTractorXSZFMIV);
                                mTractorXSZFMImageLlt.setVisibility(View.VISIBLE);
                            }
                        });

                        break;
                    case 16:
                        XSZFMFM_Url = uploadImage.getPhotoUrl();
                        XSZFMFM_Name = uploadImage.getPhotoName();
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
     * Fuel dictionary handler. It keeps every entry, rebuilds the picker list and reloads a stored
     * fuel. It then remembers the first entry labelled 新能源, which showVehicleLicenseView uses for
     * recognised fuel names.
     */
    private void showVehicleFuelTypeListView(List<DicValueInfo> vfl) {
        tempVehicleFuelTypeList.clear();
        tempVehicleFuelTypeList.addAll(vfl);
        copyDisplayFlagShow(vehicleFuelTypeList, tempVehicleFuelTypeList);
        loadFuelType();
        for(DicValueInfo dv : vfl) {
            if(TextUtils.equals("新能源", dv.getValueLabel())){
                mNewEnergyDV = dv;
                return;
            }
        }
    }

    /**
     * Locks an input against both focus and editing. setInputEditText reverses both, and
     * resetDataAndView applies it to each input that this method may lock.
     */
    private void setNullInputEditText(EditText et) {
        et.setFocusable(false);
        et.setEnabled(false);
    }

    private void setInputEditText(EditText et) {
        et.setFocusable(true);
        et.setEnabled(true);
    }

    /**
     * 加载车辆类型
     */
    private void loadVehicleType() {
        // Needs both the dictionary and req. It runs from showVehicleInfoView and from the
        // dictionary handler, so whichever comes second fills the type. An unmatched name leaves
        // mVehicleType and the text unchanged.
        if (tempVehicleTypeList != null && req != null) {
            for (int i = 0; i < tempVehicleTypeList.size(); i++) {
                if (TextUtils.equals(req.getStandardTypeName(), tempVehicleTypeList.get(i).getValueLabel())) {
                    mVehicleType = tempVehicleTypeList.get(i);
                    mVehicleTypeTV.setText(tempVehicleTypeList.get(i).getValueLabel());
                }
            }
        }
    }

    private void loadFuelType() {
        if (tempVehicleFuelTypeList != null && req != null) {
            for (int i = 0; i < tempVehicleFuelTypeList.size(); i++) {
                // The stored fuel is matched by dic value, not by label, against the unfiltered
                // list, and is then shown by its label.
                if (TextUtils.equals(req.getVehicleFuel(), tempVehicleFuelTypeList.get(i).getDicValue())) {
                    mOilType = tempVehicleFuelTypeList.get(i);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                }
            }
        }
    }

    /**
     * Length dictionary handler. There is no display-flag filtering, so both pickers show every
     * length; the main and trailer lengths are reloaded from req.
     */
    public void showVehicleLengthListView(List<DicValueInfo> vll) {
        vehicleLengthList.clear();
        vehicleLengthList.addAll(vll);
        loadVehicleLength();
        loadTractorLength();
    }

    /**
     * 加载车辆长度
     */
    private void loadVehicleLength() {
        if (vehicleLengthList != null && req != null) {
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                if(TextUtils.isEmpty(req.getVehicleLength())) {
                    return;
                }
                // Both sides are parsed as doubles, so "9.6" and "9.60" match. An empty stored
                // length returns before any parsing.
                if (Double.valueOf(req.getVehicleLength()).doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue()).doubleValue()) {
                    mVehicleLength = vehicleLengthList.get(i);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                }
            }
        }
    }

    /**
     * 加载挂车长度
     */
    private void loadTractorLength() {
        if (vehicleLengthList != null && req != null) {
            if(req.getTrailerLength() == null) {
                return;
            }
            for (int i = 0; i < vehicleLengthList.size(); i++) {
                // The stored BigDecimal is compared through doubleValue with the parsed dictionary
                // value, so a stored 13 matches an entry "13.0".
                if (req.getTrailerLength().doubleValue() == Double.valueOf(vehicleLengthList.get(i).getDicValue())) {
                    mTractorVehicleLength = vehicleLengthList.get(i);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                }
            }
        }
    }

    /**
     * Colour dictionary handler. It keeps every entry for lookups, rebuilds the picker list and
     * reloads a stored colour.
     */
    public void showVehicleNoColorTypeListView(List<DicValueInfo> dl) {
        tempVehicleNoColorList.clear();
        tempVehicleNoColorList.addAll(dl);
        copyDisplayFlagShow(vehicleNoColorList, tempVehicleNoColorList);
        loadVehicleNoColor();
    }

    /**
     * Clears newCopy, then appends, in order, only the entries whose display flag equals "1".
     * Example: flags "1", "0", "1" give a two-entry list of the first and third entries. A null
     * flag is dropped, since TextUtils.equals returns false against "1".
     */
    private void copyDisplayFlagShow(List<DicValueInfo> newCopy, List<DicValueInfo> oldCopy) {
        newCopy.clear();
        for (int i = 0; i < oldCopy.size(); i++) {
            if (TextUtils.equals(oldCopy.get(i).getDisplayFlag(), "1")) {
                newCopy.add(oldCopy.get(i));
            }
        }
    }

    /**
     * 加载车牌颜色
     */
    private void loadVehicleNoColor() {
        // The stored colour is matched by value against every colour, so a colour hidden from the
        // picker still shows its image.
        if (tempVehicleNoColorList != null && req != null) {
            for (int i = 0; i < tempVehicleNoColorList.size(); i++) {
                if (TextUtils.equals(req.getVehicleNoColor(), tempVehicleNoColorList.get(i).getDicValue())) {
                    mVehicleNoColour = tempVehicleNoColorList.get(i);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        }
    }

    /**
     * Type dictionary handler. It keeps every entry for lookups, rebuilds the filtered picker list
     * and reloads a stored type.
     */
    public void showVehicleTypeListView(List<DicValueInfo> dl) {
        tempVehicleTypeList.clear();
        tempVehicleTypeList.addAll(dl);
        copyDisplayFlagShow(vehicleTypeList, tempVehicleTypeList);
        loadVehicleType();
    }

    /**
     * Builds and shows a date wheel, then configures it. The mode switch turns 3 and 6 to 10 into
     * UI mode 2, 1 into 0, 2 into 1, 4 into 3, and anything else into 4; every caller here passes
     * 3. The OK callback reads dateTimeMode when the user confirms, not when the dialog is built,
     * which lets one dialog serve every date field.
     */
    private DateTimeWheelDialog createDialog(int mode) {
        // The range starts at midnight on the first day of a fixed year. Only the hour and minute
        // are set, so seconds and milliseconds keep their current values.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.YEAR, 2015);
        start.set(Calendar.MONTH, Calendar.JANUARY);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        Date c1 = start.getTime();

        // Only the year is changed for the end, so it keeps today's month, day and time in that
        // later year.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, 2050);
        Date c2 = end.getTime();
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getActivity());
        dialog.show();
        dialog.setTitle("选择时间");
        int selectedMode = 2;
        switch (mode) {
            case 1:
                selectedMode = 0;
                break;
            case 2:
                selectedMode = 1;
                break;
            case 3:
                selectedMode = 2;
                break;
            case 4:
                selectedMode = 3;
                break;
            case 6:
                selectedMode = 2;
                break;
            case 7:
                selectedMode = 2;
                break;
            case 8:
                selectedMode = 2;
                break;
            case 9:
                selectedMode = 2;
                break;
            case 10:
                selectedMode = 2;
                break;
            default:
                selectedMode = 4;
                break;
        }
        dialog.configShowUI(selectedMode);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View view, Date date) {
                // Modes map to the fields set in onClick. Mode 1 and unknown values write nothing,
                // and mode 5 shares the register-date field with mode 6. Dates are formatted by
                // DateUtils.DateToStringYYYY_MM_DD.
                switch (dateTimeMode) {
                    case 1:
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
                    case 6:
                        mVehicleLicenseRegisterDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 7:
                        mVehicleLicenseIssueDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 8:
                        mVehicleRetirementDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 9:
                        mRtcBeginDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                    case 10:
                        mRtcEndDateTV.setText(DateUtils.DateToStringYYYY_MM_DD(date));
                        break;
                }
                return false;
            }
        });
        dialog.setDateArea(c1, c2, true);
        // The wheel starts at the current date when it is built; later shows reuse the same
        // dialog.
        dialog.updateSelectedDate(new Date());
        return dialog;
    }

    /**
     * Opens a new option dialog over the given list. The listener picks the target field from
     * selectType at selection time.
     */
    private void showWindow(List<DicValueInfo> tradeTypeListDisplay) {
        selectOptionDialog = new SelectOptionDialog(getActivity());
        selectOptionDialog.setTitle("标题");
        selectOptionDialog.setData(tradeTypeListDisplay);
        selectOptionDialog.setListener(new SelectOptionDialog.OnSelectListener() {

            @Override
            public void onSelect(int option1, int option2, int option3) {
                if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_TYPE)) {
                    // option1 indexes the display-flag-filtered list for types, colours
                    // and fuels, but the unfiltered vehicleLengthList for both lengths. showWindow
                    // must be handed exactly the list that matches selectType, or the index picks
                    // the wrong entry or falls out of range.
                    mVehicleType = vehicleTypeList.get(option1);
                    mVehicleTypeTV.setText(mVehicleType.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_LENGTH)) {
                    mVehicleLength = vehicleLengthList.get(option1);
                    mVehicleLengthTV.setText(mVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_FUEL)) {
                    mOilType = vehicleFuelTypeList.get(option1);
                    mFuelTypeTV.setText(mOilType.getValueLabel());
                    // Only a fuel whose dic value is "4" shows the mileage row.
                    mRechargeMileageLlt.setVisibility(TextUtils.equals(mOilType.getDicValue(), "4") ? View.VISIBLE : View.GONE);
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.TRACTOR_LENGTH)) {
                    mTractorVehicleLength = vehicleLengthList.get(option1);
                    mTractorVehicleLengthTV.setText(mTractorVehicleLength.getValueLabel());
                } else if (TextUtils.equals(selectType, DropDownDialogSelectType.VEHICLE_NO_COLOR)) {
                    mVehicleNoColour = vehicleNoColorList.get(option1);
                    setVehicleNoColorView(mVehicleNoColour);
                }
            }
        });
        selectOptionDialog.show();
    }

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType pt) {
        takePhotoDialog.show(pt);
    }

    /**
     * Opens the plate input dialog preset with vehicleNo. A trailer plate is written straight into
     * its input. A main plate goes to presenter.getVehicleByVehicleNo, and the form changes only
     * through what that request returns. isTractor is captured by the listener, so it must stay
     * effectively final.
     */
    private void showInputVehicleNoDialog(String title, String vehicleNo, boolean isTractor) {
        BottomDialogInputVehicleNoV2 bottomDialog = new BottomDialogInputVehicleNoV2();
        bottomDialog.setVehicleNo(vehicleNo, isTractor);
        bottomDialog.setListener(new BottomDialogInputVehicleNoV2.OnClickButtonListener() {

            @Override
            public void confirm(String vehicleNo) {
                if (isTractor) {
                    mTractorVehicleNoTV.setText(vehicleNo);
                } else {
                    presenter.getVehicleByVehicleNo(vehicleNo);
                }
            }
        });
        // Shown through getFragmentManager, like the colour dialog below.
        bottomDialog.show(getFragmentManager());
    }

    //底部弹窗：车牌颜色（普通货车）
    private void showVehicleNoColorDialog(List<DicValueInfo> list) {
        BottomDialogSelectVehicleNoColor bottomDialogSelectRiskFragment = new BottomDialogSelectVehicleNoColor();
        // The current colour is passed in as the preselection; confirm replaces it and shows its
        // image.
        bottomDialogSelectRiskFragment.setData(list,mVehicleNoColour);
        bottomDialogSelectRiskFragment.setListener(new BottomDialogSelectVehicleNoColor.OnClickButtonListener() {
            @Override
            public void confirm(DicValueInfo dicValueInfo) {
                mVehicleNoColour = dicValueInfo;
                setVehicleNoColorView(mVehicleNoColour);
            }
        });
        bottomDialogSelectRiskFragment.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to takePhotoDialog first so they reach its callback. The
        // null check covers a call that comes before initData has created it.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //恢复字体的原色
    private void setNormalTitleTextColor(){
        // Runs at the start of every submit to undo the red titles left by an earlier attempt.
        mXSZZMTitle.setTextColor(black);
        mXSZFMTitle.setTextColor(black);
        mXSZFMFMTitle.setTextColor(black);

        mVehicleNoTitle.setTextColor(black);
        mVehilceTypeTitle.setTextColor(black);
        mVehicleOwnerTitle.setTextColor(black);

        mVehicleUseTitle.setTextColor(black);
        mVehicleAuthorityTitle.setTextColor(black);
        mVehicleIndentifyTitle.setTextColor(black);

        mLicenseRegisterTitle.setTextColor(black);
        mLicenseGetTitle.setTextColor(black);
        mGrossMassTitle.setTextColor(black);

        mCurbWeightTitle.setTextColor(black);
        mApproveLoadTitle.setTextColor(black);
        mQuasitractionmassTitle.setTextColor(black);

        mVehicleLengthTitle.setTextColor(black);
        mVehicleWidthTitle.setTextColor(black);
        mVehicleHeightTitle.setTextColor(black);

        mFlueTypeTitle.setTextColor(black);
        mMileageTitle.setTextColor(black);

        mInspectionEndTitle.setTextColor(black);
        mRetirementDateTitle.setTextColor(black);

        mTractorXSZZMTitle.setTextColor(black);
        mTractorXSZFMTitle.setTextColor(black);
        mTractorTotalWeightTitle.setTextColor(black);
        mTractorZBWeightTitle.setTextColor(black);
        mTractorHDZWeightTitle.setTextColor(black);
        mTractorVehicleWidthTitle.setTextColor(black);
        mTractorVehicleLengthTitle.setTextColor(black);
        mTractorVehicleHeightTitle.setTextColor(black);

        mDLYSZTitle.setTextColor(black);
        mTransportOwnerTitle.setTextColor(black);
        mVehicleNoColorTitle.setTextColor(black);

        mTransportNumTitle.setTextColor(black);
        mTransportPermitTitle.setTextColor(black);
        mBeginDateTitle.setTextColor(black);
        mEndDateTitle.setTextColor(black);
        mBXPICTitle.setTextColor(black);
        mRCHEPICTitle.setTextColor(black);
    }

    //设置指定TextView红色
    private void setTextViewRedTextColor(TextView textView){
        // Marks the failing field's label; setNormalTitleTextColor undoes it on the next submit.
        textView.setTextColor(red);
    }

    /****提交处理***/
    private void checkAndSubmit() {
        //设置标题颜色同正常颜色
        setNormalTitleTextColor();

        // Checks run roughly in screen order and stop at the first failure with a toast, a red
        // title and a scroll. The photos, plate, colour, type, owner, identification number,
        // authority and both licence dates come first for every vehicle. The URL checks pass once
        // a photo has been uploaded and not rejected.
        if (TextUtils.isEmpty(XSZZM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证正面");
            //标题变成红色
            setTextViewRedTextColor(mXSZZMTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.ZCXSZZM);
            return;

        } else if (TextUtils.isEmpty(XSZFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证副页正面");
            //标题变成红色
            setTextViewRedTextColor(mXSZFMTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.ZCXSZFM);
            return;

        } else if (TextUtils.isEmpty(XSZFMFM_Url)) {
            ToastUtils.showShortToast("请上传主车行驶证年检页");
            //标题变成红色
            setTextViewRedTextColor(mXSZFMFMTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.ZCXSZFM_FM);
            return;

        } else if ("".equals(mVehicleNoTV.getText().toString())) {
            ToastUtils.showShortToast("请输入车牌号");
            //标题变成红色
            setTextViewRedTextColor(mVehicleNoTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleNO);
            return;

        } else if (mVehicleNoColour == null) {
            ToastUtils.showShortToast("请选择车牌颜色");
            //标题变成红色
            setTextViewRedTextColor(mVehicleNoColorTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleNoColor);
            return;

        } else if (TextUtils.isEmpty(mVehicleTypeTV.getText().toString())) {
            ToastUtils.showShortToast("请选择车辆类型");
            //标题变成红色
            setTextViewRedTextColor(mVehilceTypeTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleType);
            return;

        } else if (TextUtils.isEmpty(mVehicleOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆所有人");
            //标题变成红色
            setTextViewRedTextColor(mVehicleOwnerTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleOwner);
            return;

        } else if (TextUtils.isEmpty(mVehicleDentificationNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入车辆识别代号");
            //标题变成红色
            setTextViewRedTextColor(mVehicleIndentifyTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleDentificationNo);
            return;

        } else if (TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入行驶证发证机关");
            //标题变成红色
            setTextViewRedTextColor(mVehicleAuthorityTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.LicenseIssuingAuthority);
            return;

        } else if (TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证注册日期");
            //标题变成红色
            setTextViewRedTextColor(mLicenseRegisterTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseRegisterDate);
            return;

        } else if (TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择行驶证发证日期");
            //标题变成红色
            setTextViewRedTextColor(mLicenseGetTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseIssueDate);
            return;

        } else if (TextUtils.equals(isTow, "0")) {//非挂车要
            // A non-towing vehicle needs gross mass and approved load here. A towing vehicle skips
            // them, since those rows are hidden for it.
            if (TextUtils.isEmpty(mMainVehicleGrossMassET.getText().toString())) {
                ToastUtils.showShortToast("请输入总质量");
                //标题变成红色
                setTextViewRedTextColor(mGrossMassTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleGrossMass);
                return;
            } else if (TextUtils.isEmpty(mApproveLoadWeightET.getText().toString())) {
                ToastUtils.showShortToast("请输入核定载质量");
                //标题变成红色
                setTextViewRedTextColor(mApproveLoadTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleApproveLoadWeight);
                return;

            }
        }
        // Curb weight is required for both kinds of vehicle. A towing vehicle then also needs the
        // quasi traction mass.
        if (TextUtils.isEmpty(mCurbWeightET.getText().toString())) {
            ToastUtils.showShortToast("请输入整备质量");
            //标题变成红色
            setTextViewRedTextColor(mCurbWeightTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleCurbWeight);
            return;

        } else if (TextUtils.equals(isTow, "1") && TextUtils.isEmpty(mQuasiTractionMassET.getText().toString())) {//是挂车多一个准牵引质量
            ToastUtils.showShortToast("请输入准牵引质量");
            //标题变成红色
            setTextViewRedTextColor(mQuasitractionmassTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.QuasiTractionMass);
            return;
        } else if (TextUtils.equals(isTow, "0")) {//非挂车要
            // A non-towing vehicle also needs length, width and height, and width and height may
            // be at most 10. Example: width "2.55" passes, while "10.5" stops with the max-10
            // toast.
            if (TextUtils.isEmpty(mVehicleLengthTV.getText().toString())) {
                ToastUtils.showShortToast("请选择车长");
                //标题变成红色
                setTextViewRedTextColor(mVehicleLengthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLength);
                return;
            } else if (TextUtils.isEmpty(mVehicleWidthET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入车宽");
                //标题变成红色
                setTextViewRedTextColor(mVehicleWidthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleWidth);
                return;
            } else if (Double.valueOf(mVehicleWidthET.getText().toString().trim()) > 10) {
                ToastUtils.showShortToast("车宽最大输入值不得超过10");
                //标题变成红色
                setTextViewRedTextColor(mVehicleWidthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleWidth);
                return;
            } else if (TextUtils.isEmpty(mVehicleHeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入车高");
                //标题变成红色
                setTextViewRedTextColor(mVehicleHeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleHeight);
                return;
            } else if (Double.valueOf(mVehicleHeightET.getText().toString().trim()) > 10) {
                ToastUtils.showShortToast("车高最大输入值不得超过10");
                //标题变成红色
                setTextViewRedTextColor(mVehicleHeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleHeight);
                return;
            }
        }

        //判断强制报废日期是否在当前时间之后
        Calendar calNow = Calendar.getInstance();
        // The retirement date must be present and not earlier than now. It is parsed with
        // DATE_TO_STRING_DETAIAL_PATTERN_2 and compared in milliseconds. If that pattern has no
        // time part, a retirement date of today parses to midnight and already counts as expired.
        if (TextUtils.isEmpty(mVehicleRetirementDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择强制报废日期");
            //标题变成红色
            setTextViewRedTextColor(mRetirementDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleRetirementDate);
            return;
        }

        Calendar calRetirement = Calendar.getInstance();
        calRetirement.setTime(DateUtils.strToDate(mVehicleRetirementDateTV.getText().toString().trim(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_2));
        if (calRetirement.getTime().getTime() < calNow.getTime().getTime()) {
            ToastUtils.showShortToast("强制报废日期过期，请重新输入");
            //标题变成红色
            setTextViewRedTextColor(mRetirementDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleRetirementDate);
            return;
        }
        // The inspection end date is only checked for presence.
        if (TextUtils.isEmpty(mVehicleInspectionEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择年检有效期");
            //标题变成红色
            setTextViewRedTextColor(mInspectionEndTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleInspectionEndDate);
            return;

        } else if (mOilType == null) {
            ToastUtils.showShortToast("请选择能源类型");
            //标题变成红色
            setTextViewRedTextColor(mFlueTypeTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.FuelType);
            return;

        } else if (TextUtils.equals(mOilType.getDicValue(), "4")) {
            // Fuel value "4" also needs a numeric mileage below 10000. Example: "9999.5" passes
            // and "10000" fails.
            if (TextUtils.isEmpty(mRechargeMileageET.getText().toString())) {
                ToastUtils.showShortToast("请输入续航里程");
                //标题变成红色
                setTextViewRedTextColor(mMileageTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RechargeMileage);
                return;

            } else if (!StringUtils.isNumValue(mRechargeMileageET.getText().toString())) {
                ToastUtils.showShortToast("请输入正确的里程数");
                //标题变成红色
                setTextViewRedTextColor(mMileageTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RechargeMileage);
                return;

            } else if (Double.valueOf(mRechargeMileageET.getText().toString()) >= 10000) {
                ToastUtils.showShortToast("请输入合理的里程范围0-10000km");
                //标题变成红色
                setTextViewRedTextColor(mMileageTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RechargeMileage);
                return;
            }

        }

//            挂车要求的几项
        if (TextUtils.equals(isTow, "1")) {
            // A towing vehicle also needs both trailer photos and a trailer plate that
            // StringUtils.isTrailerNumber accepts. It also needs the three trailer masses, a
            // trailer length, and trailer width and height. No upper limit is checked for trailer
            // sizes.
            if (TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证主页");
                //标题变成红色
                setTextViewRedTextColor(mTractorXSZZMTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorXSZZM);
                return;
            } else if (TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
                ToastUtils.showShortToast("请上传挂车行驶证副页");
                //标题变成红色
                setTextViewRedTextColor(mTractorXSZFMTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorXSZFM);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车牌");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleNo);
                return;
            } else if (!StringUtils.isTrailerNumber(mTractorVehicleNoTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入正确的挂车车牌");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleNo);
                return;
            } else if (TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车总质量");
                //标题变成红色
                setTextViewRedTextColor(mTractorTotalWeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorGrossMass);
                return;
            } else if (TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车整备质量");
                //标题变成红色
                setTextViewRedTextColor(mTractorZBWeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorCurbWeight);
                return;
            } else if (TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车核定载质量");
                //标题变成红色
                setTextViewRedTextColor(mTractorHDZWeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorMaxLoad);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleLengthTV.getText().toString().trim())) {
                ToastUtils.showShortToast("请选择挂车车长");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleLengthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleLength);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleWidthET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车宽");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleWidthTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleWidth);
                return;
            } else if (TextUtils.isEmpty(mTractorVehicleHeightET.getText().toString().trim())) {
                ToastUtils.showShortToast("请输入挂车车高");
                //标题变成红色
                setTextViewRedTextColor(mTractorVehicleHeightTitle);
                //滚动到当前项
                logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleHeight);
                return;
            }
        }

            /***道路运输证页面**/
        if (TextUtils.isEmpty(DLYSZ_Url)) {
            // The road transport checks apply to every vehicle. The insurance photo, the
            // DriverAndVehicle photo and the insurance dates are not checked anywhere in this
            // method, so they may be left empty.
            ToastUtils.showShortToast("请上传道路运输证");
            //标题变成红色
            setTextViewRedTextColor(mDLYSZTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.DLYSZ);
            return;

        } else if (TextUtils.isEmpty(mTransportLicenceOwnerET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入业户名称");
            //标题变成红色
            setTextViewRedTextColor(mTransportOwnerTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenceOwner);
            return;

        } else if (TextUtils.isEmpty(mRoadTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入道路运输证号");
            //标题变成红色
            setTextViewRedTextColor(mTransportNumTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RoadTransportLicenseNo);
            return;

        } else if (mRoadTransportLicenseNoET.getText().toString().trim().length() > 12
                || mRoadTransportLicenseNoET.getText().toString().trim().length() < 6
                || !mRoadTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            // The number must be 6 to 12 characters, all digits: "12345" fails on length, "12345a"
            // fails on the pattern, and "123456" passes.
            ToastUtils.showShortToast("道路运输证号为6到12位数字，请修改");
            //标题变成红色
            setTextViewRedTextColor(mTransportNumTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RoadTransportLicenseNo);
            return;

        } else if (TextUtils.isEmpty(mTransportLicenseNoET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入经营许可证号");
            //标题变成红色
            setTextViewRedTextColor(mTransportPermitTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenseNo);
            return;
        } else if (mTransportLicenseNoET.getText().toString().trim().length() != 12
                || !mTransportLicenseNoET.getText().toString().trim().matches("^[0-9]*$")) {
            // The permit must be exactly 12 digits, so "12345678901", with 11 digits, fails.
            ToastUtils.showShortToast("经营许可证号有误，请修改");
            //标题变成红色
            setTextViewRedTextColor(mTransportPermitTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenseNo);
            return;
        } else if (TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期开始日期");
            //标题变成红色
            setTextViewRedTextColor(mBeginDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RTCBeginDate);
            return;

        } else if (TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {
            ToastUtils.showShortToast("请选择有效期结束日期");
            //标题变成红色
            setTextViewRedTextColor(mEndDateTitle);
            //滚动到当前项
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RTCBeginDate);
            return;

        }


        //走到这一步就是可以提交的了
        submitInfo();

    }
    //Ocr识别出的数据

    /*
     * 提交页面信息
     */
    private void submitInfo() {
        // A looked-up req is updated in place, so its ids, including the tenant vehicle id checked
        // at the end, go into the request. Without a lookup record, a new VehicleInfo is used.
        if (req == null)
            req = new VehicleInfo();

        //车牌号码
        req.setVehicleNo(mVehicleNoTV.getText().toString());
        //车辆类型
        req.setStandardTypeName(mVehicleType.getValueLabel());
        //车辆类型编码
        req.setStandardTypeCode(mVehicleType.getDicValue());
        //所有人
        req.setVehicleOwner(mVehicleOwnerET.getText().toString().trim());

        // 使用性质
        if (!TextUtils.isEmpty(mNatureUseTV.getText().toString().trim())) {
            // Nature of use, authority and both licence dates are written only when non-empty, so
            // an empty input keeps whatever req already held.
            req.setNatureUse(mNatureUseTV.getText().toString().trim());
        }
        //发证机关
        if (!TextUtils.isEmpty(mLicenseIssuingAuthorityET.getText().toString().trim())) {
            req.setLicenseIssuingAuthority(mLicenseIssuingAuthorityET.getText().toString().trim());
        }
        //车辆识别代码
        req.setVehicleDentificationNo(mVehicleDentificationNoET.getText().toString());

        // 行驶证注册日期
        if (!TextUtils.isEmpty(mVehicleLicenseRegisterDateTV.getText().toString().trim())) {
            req.setRegisterDate(mVehicleLicenseRegisterDateTV.getText().toString().trim());
        }

        // 行驶证发证日期
        if (!TextUtils.isEmpty(mVehicleLicenseIssueDateTV.getText().toString().trim())) {
            req.setIssueDate(mVehicleLicenseIssueDateTV.getText().toString().trim());
        }

        //车辆总质量
        if (TextUtils.equals(isTow, "1")) {
            // Gross mass comes from the trailer input when towing and from the main input
            // otherwise. Example: isTow "1" with trailer gross mass "49" sends 49 here and again
            // as the trailer gross mass below.
            req.setGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        } else {
            req.setGrossMass(new BigDecimal(mMainVehicleGrossMassET.getText().toString().trim()));
        }

        //整备质量
        req.setCurbWeight(new BigDecimal(mCurbWeightET.getText().toString()));

        //核定载重量
        if (TextUtils.equals(isTow, "1")) {
            // Load and maximum load get the same value: the trailer maximum load when towing,
            // otherwise the approved load. Example: approved load "30" with isTow "0" sends 30.0
            // for both.
            req.setVehicleLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
            //最大载重量
            req.setMaximumLoad(Double.valueOf(mTractorMaxLoadET.getText().toString()));
        } else {
            req.setVehicleLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
            req.setMaximumLoad(Double.valueOf(mApproveLoadWeightET.getText().toString()));
        }


        // 准牵引总质量
        if (TextUtils.equals(isTow, "1")) {
            // Quasi traction mass is sent only when towing; otherwise req keeps any earlier value.
            req.setQuasiTractionMass(new BigDecimal(mQuasiTractionMassET.getText().toString().trim()));
        }


        //车辆长度
        if (TextUtils.equals(isTow, "0")) {
            // The length is the dic value of the chosen main or trailer length entry, picked by
            // isTow.
            req.setVehicleLength(mVehicleLength.getDicValue());
        } else {
            req.setVehicleLength(mTractorVehicleLength.getDicValue());
        }


        //车辆宽度
        if (TextUtils.equals(isTow, "0")) {
            // Width and height come from the main or the trailer inputs, picked by isTow, and are
            // parsed as Double.
            req.setVehicleWidth(Double.valueOf(mVehicleWidthET.getText().toString()));
        } else {
            req.setVehicleWidth(Double.valueOf(mTractorVehicleWidthET.getText().toString()));
        }

        //车辆高度
        if (TextUtils.equals(isTow, "0")) {
            req.setVehicleHeight(Double.valueOf(mVehicleHeightET.getText().toString()));
        } else {
            req.setVehicleHeight(Double.valueOf(mTractorVehicleHeightET.getText().toString()));
        }

        //燃料种类
        req.setVehicleFuel(mOilType.getDicValue());

        //充值里程
        if (!TextUtils.isEmpty(mRechargeMileageET.getText().toString().trim())) {
            // Mileage is sent whenever its input has text, whatever the fuel.
            req.setRechargeMileage(Double.valueOf(mRechargeMileageET.getText().toString().trim()));
        }


        //年审到期日
        req.setInspectionEndDate(mVehicleInspectionEndDateTV.getText().toString());
        //强制报废日期
        req.setRetirementDate(mVehicleRetirementDateTV.getText().toString().trim());

        // 是否为拖车
        req.setWhetherTractor(isTow);

        //拖车车牌号码
        if (!TextUtils.isEmpty(mTractorVehicleNoTV.getText().toString().trim())) {
            // The trailer plate and masses are sent whenever they are filled, even when not
            // towing. Trailer length, width and height are sent only when towing.
            req.setTrailerNo(mTractorVehicleNoTV.getText().toString());
        }

        //拖车 总质量
        if (!TextUtils.isEmpty(mTractorGrossMassET.getText().toString().trim())) {
            req.setTrailerGrossMass(new BigDecimal(mTractorGrossMassET.getText().toString().trim()));
        }

        //拖车 整备质量
        if (!TextUtils.isEmpty(mTractorCurbWeightET.getText().toString().trim())) {
            req.setTrailerCurbWeight(new BigDecimal(mTractorCurbWeightET.getText().toString().trim()));
        }

        //拖车 最大载质量
        if (!TextUtils.isEmpty(mTractorMaxLoadET.getText().toString().trim())) {
            req.setTrailerMaxLoad(new BigDecimal(mTractorMaxLoadET.getText().toString().trim()));
        }

        //拖车 长度
        if (TextUtils.equals(isTow, "1"))
            req.setTrailerLength(new BigDecimal(mTractorVehicleLength.getDicValue()));

        //拖车 外廓宽度
        if (TextUtils.equals(isTow, "1"))
            req.setTrailerWidth(new BigDecimal(mTractorVehicleWidthET.getText().toString()));

        //拖车 外廓高度
        if (TextUtils.equals(isTow, "1"))
            req.setTrailerHeight(new BigDecimal(mTractorVehicleHeightET.getText().toString()));

        //道路运输证持有人
        req.setTransportLicenceOwner(mTransportLicenceOwnerET.getText().toString().trim());

        //车牌颜色
        req.setVehicleNoColor(mVehicleNoColour.getDicValue());

        //道路运输证号码
        req.setRoadTransportLicense(mRoadTransportLicenseNoET.getText().toString().trim());

        //从业资格证号码
        req.setTransportLicenceNo(mTransportLicenseNoET.getText().toString().trim());

        //从业资格证开始时间
        if (!TextUtils.isEmpty(mRtcBeginDateTV.getText().toString().trim()))

            req.setRtcBeginDate(mRtcBeginDateTV.getText().toString().trim());

        //从业资格证结束时间
        if (!TextUtils.isEmpty(mRtcEndDateTV.getText().toString().trim())) {

            req.setRtcEndDate(mRtcEndDateTV.getText().toString().trim());
        }

        //车辆厂牌型号
        if (!TextUtils.isEmpty(ocrInfo.getVehicleBrand())) {
            // Brand and engine number come only from recognition, and only when it found them.
            req.setVehicleBrand(ocrInfo.getVehicleBrand());
        }

        //发动机号
        if (!TextUtils.isEmpty(ocrInfo.getVehicleEngineNo())) {
            req.setVehicleEngineNo(ocrInfo.getVehicleEngineNo());
        }

        //  上传图片
        List<UploadImageInfo> list = new ArrayList<UploadImageInfo>();
        //行驶证正面图片
        if (!TextUtils.isEmpty(XSZZM_Url)) {
            // Main licence, road transport, trailer and DriverAndVehicle slots that have a URL
            // each add one UploadImageInfo with their type code. These are the same codes
            // setImagePhotoView reads back.
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(1);
            imageInfo.setPhotoName(XSZZM_Name);
            imageInfo.setPhotoUrl(XSZZM_Url);
            list.add(imageInfo);
        }
        // 行驶证反面图片
        if (!TextUtils.isEmpty(XSZFM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(2);
            imageInfo.setPhotoName(XSZFM_Name);
            imageInfo.setPhotoUrl(XSZFM_Url);
            list.add(imageInfo);
        }
        //行驶证副页反面图片
        if (!TextUtils.isEmpty(XSZFMFM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(16);
            imageInfo.setPhotoName(XSZFMFM_Name);
            imageInfo.setPhotoUrl(XSZFMFM_Url);
            list.add(imageInfo);
        }
        // 道路运输证
        if (!TextUtils.isEmpty(DLYSZ_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(7);
            imageInfo.setPhotoName(DLYSZ_Name);
            imageInfo.setPhotoUrl(DLYSZ_Url);
            list.add(imageInfo);
        }
        //车头行驶证正面
        if (!TextUtils.isEmpty(TRACTOR_XSZZM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(12);
            imageInfo.setPhotoName(TRACTOR_XSZZM_Name);
            imageInfo.setPhotoUrl(TRACTOR_XSZZM_Url);
            list.add(imageInfo);
        }
        //车头行驶证副页反面
        if (!TextUtils.isEmpty(TRACTOR_XSZFM_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(14);
            imageInfo.setPhotoName(TRACTOR_XSZFM_Name);
            imageInfo.setPhotoUrl(TRACTOR_XSZFM_Url);
            list.add(imageInfo);
        }
        if (!TextUtils.isEmpty(RCHY_Url)) {
            UploadImageInfo imageInfo = new UploadImageInfo();
            imageInfo.setPhotoType(13);
            imageInfo.setPhotoName(RCHY_Name);
            imageInfo.setPhotoUrl(RCHY_Url);
            list.add(imageInfo);
        }

        // The photo list replaces any list req held. ocrInfo goes with it as the recognition log.
        req.setVehiclePhotoList(list);
        //OCR日志
        req.setVehicleDTOLog(ocrInfo);

        // Both paths set business type 2. A req with a tenant vehicle id is bound, and any other
        // is registered.
        if (!TextUtils.isEmpty(req.getTenantVehicleId())) {
            req.setVehicleBizType(2);
            presenter.bindVehicleId(req);
        } else {
            req.setVehicleBizType(2);
            presenter.registerVehicle(req);
        }

    }

    /**
     * 使滚动条跳转到指定子View(不同的错误码，跳转不同的子View)
     *
     * @param errorCode
     * @param msg
     */
    private void scrollToView(int errorCode, String msg) {
        // The server message is always toasted. Known codes also redden and scroll to their field,
        // while unknown codes only toast. The validity-date code reddens both date titles.
        ToastUtils.showShortToast(msg);
        if (errorCode == ErrorCodes.CHECK_VEHICLE_NO) {
            setTextViewRedTextColor(mVehicleNoTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.MainVehicleNO);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_NO_COLOR) {
            setTextViewRedTextColor(mVehicleNoColorTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleNoColor);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_LICENSE_REGISTER_DATE) {
            setTextViewRedTextColor(mLicenseRegisterTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseRegisterDate);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_LICENSE_ISSUE_DATE) {
            setTextViewRedTextColor(mLicenseGetTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleLicenseIssueDate);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_LICENSE_RETIREMENT_DATE) {
            setTextViewRedTextColor(mRetirementDateTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleRetirementDate);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_TRAILER_NO) {
            setTextViewRedTextColor(mTractorVehicleTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TractorVehicleNo);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_ROAD_TRANSPORT_LICENSE) {
            setTextViewRedTextColor(mTransportNumTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RoadTransportLicenseNo);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_TRANSPORT_LICENCE_NO) {
            setTextViewRedTextColor(mTransportPermitTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.TransportLicenseNo);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_RCT_DATE) {
            setTextViewRedTextColor(mBeginDateTitle);
            setTextViewRedTextColor(mEndDateTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.RTCBeginDate);
        } else if (errorCode == ErrorCodes.CHECK_VEHICLE_INSPECTION_END_DATE) {
            setTextViewRedTextColor(mInspectionEndTitle);
            logicRegisterStepTwoNormal.scrollTo(mScrollView, Logic_Register_Step_Two_Normal.ItemView.VehicleInspectionEndDate);
        }
    }

    /**
     * Codes for selectType, compared with TextUtils.equals in showWindow's listener; they only
     * need to differ from one another.
     */
    public class DropDownDialogSelectType {
        /**
         * 车辆类型
         */
        final static public String VEHICLE_TYPE = "1";
        /**
         * 车牌颜色
         */
        final static public String VEHICLE_NO_COLOR = "4";
        /**
         * 车辆长度
         */
        final static public String VEHICLE_LENGTH = "5";

        /**
         * 燃料类型
         */
        final static public String VEHICLE_FUEL = "6";

        /**
         * 车辆类型标签
         */
        final static public String VEHICLE_TYPE_LABEL = "10";

        /**
         * 牵引车长度
         * */
        final static public String TRACTOR_LENGTH = "13";
    }

    /**
     * 清除主车、牵引车相关布局和数据，重置所有view
     */
    private void resetDataAndView() {

        // Clears req first, so callers that want to keep it must set it again, as
        // showVehicleInfoView does. Every photo pair and preview except XSZZM is cleared, so the
        // front page just taken still counts at submit.
        req = null;

        //主车行驶证副页与副页反面图片变量清空
        XSZFM_Url = null;
        XSZFM_Name = null;
        mZCXSZFMImageLlt.setVisibility(View.GONE);

        XSZFMFM_Url = null;
        XSZFMFM_Name = null;
        mZCXSZFM_FMImageLlt.setVisibility(View.GONE);

        //牵引车行驶证正页与副页图片变量清空
        TRACTOR_XSZZM_Url = null;
        TRACTOR_XSZZM_Name = null;
        mTractorXSZZMImageLlt.setVisibility(View.GONE);

        TRACTOR_XSZFM_Url = null;
        TRACTOR_XSZFM_Name = null;
        mTractorXSZFMImageLlt.setVisibility(View.GONE);

        //道路运输证
        DLYSZ_Url = null;
        DLYSZ_Name = null;
        mDLYSZImageLlt.setVisibility(View.GONE);
        //保险照片
        BX_Url = null;
        BX_Name = null;
        mBXImageLlt.setVisibility(View.GONE);

        RCHY_Url = null;
        RCHY_Name = null;
        mRCHYImageLlt.setVisibility(View.GONE);

        mVehicleNoTV.setText("");

        // Each input has both its text and its lock undone, so status-3 locks from a previous
        // record are lifted.
        mVehicleType = null;
        mVehicleTypeTV.setText("");
        mVehicleTypeTV.setEnabled(true);
        mVehicleOwnerET.setText("");
        mVehicleOwnerET.setEnabled(true);

        // Nature of use goes back to 货运, matching the default in showVehicleInfoView.
        mNatureUseTV.setText("货运");

        mLicenseIssuingAuthorityET.setText("");
        setInputEditText(mLicenseIssuingAuthorityET);

        mVehicleDentificationNoET.setText("");
        mVehicleDentificationNoET.setEnabled(true);
        mVehicleLicenseRegisterDateTV.setText("");
        mVehicleLicenseRegisterDateTV.setEnabled(true);
        mVehicleLicenseIssueDateTV.setText("");
        mVehicleLicenseIssueDateTV.setEnabled(true);
        mMainVehicleGrossMassET.setText("");
        setInputEditText(mMainVehicleGrossMassET);
        mCurbWeightET.setText("");
        setInputEditText(mCurbWeightET);
        mApproveLoadWeightET.setText("");
        setInputEditText(mApproveLoadWeightET);
        mQuasiTractionMassET.setText("");
        setInputEditText(mQuasiTractionMassET);
        mVehicleLength = null;
        mVehicleLengthTV.setText("");
        mVehicleLengthTV.setEnabled(true);

        mVehicleWidthET.setText("");
        setInputEditText(mVehicleWidthET);
        mVehicleHeightET.setText("");
        setInputEditText(mVehicleHeightET);
        mOilType = null;
        mFuelTypeTV.setText("");
        mFuelTypeTV.setEnabled(true);
        mRechargeMileageLlt.setVisibility(View.GONE);
        mRechargeMileageET.setText("");
        setInputEditText(mRechargeMileageET);

        mVehicleInspectionEndDateTV.setText("");
        mVehicleInspectionEndDateTV.setEnabled(true);
        mVehicleRetirementDateTV.setText("");
        mVehicleRetirementDateTV.setEnabled(true);

        // Back to the non-towing layout. Clearing the type text above already made the watcher do
        // the same.
        isTow = "0";
        mTractorLlt.setVisibility(View.GONE);
        mMainVehicleGrossMassLlt.setVisibility(View.VISIBLE);
        mApproveLoadWeightLlt.setVisibility(View.VISIBLE);
        mQuasiTractionMassLlt.setVisibility(View.GONE);
        mVehicleLengthLlt.setVisibility(View.VISIBLE);
        mVehicleWidthLlt.setVisibility(View.VISIBLE);
        mVehicleHeightLlt.setVisibility(View.VISIBLE);

        mTractorVehicleNoTV.setText("");
        mTractorVehicleNoTV.setClickable(true);
        mTractorGrossMassET.setText("");
        setInputEditText(mTractorGrossMassET);
        mTractorCurbWeightET.setText("");
        setInputEditText(mTractorCurbWeightET);
        mTractorMaxLoadET.setText("");
        setInputEditText(mTractorMaxLoadET);
        mTractorVehicleLength = null;
        mTractorVehicleLengthTV.setText("");
        mTractorVehicleLengthTV.setEnabled(true);
        mTractorVehicleWidthET.setText("");
        setInputEditText(mTractorVehicleWidthET);
        mTractorVehicleHeightET.setText("");
        setInputEditText(mTractorVehicleHeightET);
        mTransportLicenceOwnerET.setText("");
        setInputEditText(mTransportLicenceOwnerET);

        // Colour cleared: the text prompt returns and the image hides until a colour is chosen.
        mVehicleNoColour = null;
        mVehicleNoColorTV.setVisibility(View.VISIBLE);
        mVehicleNoColorIV.setVisibility(View.GONE);
        mVehicleNoColorIV.setEnabled(true);

        mRoadTransportLicenseNoET.setText("");
        mRoadTransportLicenseNoET.setEnabled(true);
        mTransportLicenseNoET.setText("");
        mTransportLicenseNoET.setEnabled(true);

        mRtcBeginDateTV.setText("");
        mRtcBeginDateTV.setEnabled(true);
        mRtcEndDateTV.setText("");
        mRtcEndDateTV.setEnabled(true);

        mInsuranceBeginDateTV.setText("");
        mInsuranceBeginDateTV.setEnabled(true);
        mInsuranceEndDateTV.setText("");
        mInsuranceEndDateTV.setEnabled(true);

        // Every photo slot becomes tappable again and its re-upload label shows, undoing the
        // status-3 locks.
        mZCXSZZM_BJ_Rlt.setClickable(true);
        mZCXSZZMReuploadTV.setVisibility(View.VISIBLE);

        mZCXSZFM_BJ_Rlt.setClickable(true);
        mZCXSZFMReuploadTV.setVisibility(View.VISIBLE);
        mZCXSZFM_FM_BJ_Rlt.setClickable(true);
        mZCXSZFM_FMReuploadTV.setVisibility(View.VISIBLE);

        mTractorXSZZM_BJ_Rlt.setClickable(true);
        mTractorXSZZMReuploadTV.setVisibility(View.VISIBLE);

        mTractorXSZFM_BJ_Rlt.setClickable(true);
        mTractorXSZFMReuploadTV.setVisibility(View.VISIBLE);

        mDLYSZ_BJ_Rlt.setClickable(true);
        mDLYSZReuploadTV.setVisibility(View.VISIBLE);

        mBX_BJ_Rlt.setClickable(true);
        mBXReuploadTV.setVisibility(View.VISIBLE);

        mRCHY_BJ_Rlt.setClickable(true);
        mRCHYReuploadTV.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the front page as needing a clearer photo and nulls its URL pair, so checkAndSubmit
     * stops at its first check. The preview stays on screen.
     */
    private void clearZCXSZZMPhotoView() {
        mZCXSZZM_TitleLlt.setVisibility(View.GONE);
        mZCXSZZMTipsTV.setVisibility(View.VISIBLE);
        mZCXSZZMTipsTV.setText("请上传清晰行驶证正页");
        mZCXSZZMTipsTV.setTextColor(mZCXSZZMTipsTV.getResources().getColor(R.color.red_F53733));
        XSZZM_Url = null;
        XSZZM_Name = null;
    }

    /**
     * Hides the text prompt and shows the image for the chosen colour. Values 1, 2, 5 and 93 have
     * images. Any other value clears the drawable, so the slot shows blank while the prompt is
     * still hidden.
     */
    private void setVehicleNoColorView(DicValueInfo vehicleNoColourBean) {
        mVehicleNoColorTV.setVisibility(View.GONE);
        mVehicleNoColorIV.setVisibility(View.VISIBLE);
        switch (vehicleNoColourBean.getDicValue()) {
            case "1": //蓝
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_blue);
                break;
            case "2": //黄
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_yellow);
                break;
            case "5": //绿
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_green);
                break;
            case "93": //黄绿
                mVehicleNoColorIV.setImageResource(R.mipmap.vehicle_no_color_yellow_green);
                break;
            default:
                mVehicleNoColorIV.setImageDrawable(null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onResume，显示状态：" + getUserVisibleHint());
        // An enter event is logged only when the page is visible and no enter is pending, so a
        // resume after setUserVisibleHint has already logged one adds nothing. The random UUID
        // links the enter with its leave event.
        if (getUserVisibleHint() && enterPageMark == null) {
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onResume，记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        }
    }

    /**
     * Progress requests from the presenter show nothing here.
     */
    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(String s) {

    }

    /**
     * Nothing is fetched here; initData already asked for the dictionaries.
     */
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {
        super.onPause();
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onPause，显示状态：" + getUserVisibleHint());
        // A visible pause logs a leave carrying the pending id, then clears the id so the next
        // resume logs a fresh enter.
        if (getUserVisibleHint()) {
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务onPause，记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * 显示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with a context logs a new enter, even if one is pending. Becoming
        // hidden with a pending id logs its leave and clears it. Before attach, getContext() is
        // null, so a visible hint then logs nothing and onResume logs the enter instead.
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务设置显示状态：" + (isVisibleToUser ? "可见" : "不可见"));
        // 如果是可见的，并且已经依附到上下文
        if (isVisibleToUser && getContext() != null) {
            enterPageMark = UUID.randomUUID().toString();
            //记录进入页面时间
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务记录进入时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("1");
            enterPageMark = UUID.randomUUID().toString();
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
        } else if (enterPageMark != null) {
            //相当于界面销毁，或者不可见
            //记录退出页面时间
            TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "车辆信息-一般业务记录退出时间");
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setTrackEventId("page_read_time");
            trackInfo.setBusinessType("guide");
            trackInfo.setPageMark(getClass().getCanonicalName());
            trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
            trackInfo.setPageEventType("0");
            trackInfo.setEnterPageMark(enterPageMark);
            TrackUtil.track(getContext(), trackInfo);
            enterPageMark = null;
        }
    }

    /**
     * Logs the success event; both success callbacks call it before StepFinish is posted. Unlike
     * the page-time events, it carries no enter id or event type.
     */
    private void track() {
        TrackUtil.log("==track==引导页-引导流程-车辆信息-一般业务", "点击了提交并注册/绑定成功");
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setTrackEventId("guide_step_two_normal_success");
        trackInfo.setBusinessType("guide");
        trackInfo.setPageMark(getClass().getCanonicalName());
        trackInfo.setPageName("引导页-引导流程-车辆信息-一般业务");
        TrackUtil.track(getContext(), trackInfo);
    }
}
