/*
 * Runs the freight-loan application screen. It loads the driver's profile first, then either opens
 * a blank application or fetches an existing loan and shows it in a layout that matches the loan's
 * status. The presenter does the remote calls and reports back through the IFreightLoanView
 * methods here, while Logic_FreightLoan is handed the activity itself to fill, lock or submit the
 * form. Every photo tap goes through one shared TakePhotoDialog, and its result is filed into the
 * URL/name field pair chosen by mPhotoType. A new or rejected application stays editable and opens
 * an agreement dialog followed by an SMS-code dialog; any other status makes photo taps open the
 * stored image through AppConfig.goToPhotoActivity.
 */
package com.brinevan.logistics.activity.impl.user.loan;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.driver.IDCardCollectionInfo;
import com.brinevan.bsul.bean.user.loan.LoanInfo;
import com.brinevan.bsul.bean.user.loan.SimpleLoanInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.ivew.user.loan.IFreightLoanView;
import com.brinevan.logistics.adapter.user.FreightLoanSpinnerAdapter;
import com.brinevan.logistics.arouter.ArouterType;
import com.brinevan.logistics.business_logic.user.loan.Logic_FreightLoan;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.custom.dialog.user.AlertDialogLoanAgreement;
import com.brinevan.logistics.custom.dialog.user.AlertDialogLoanVerifySignName;
import com.brinevan.logistics.presenter.impl.user.loan.FreightLoanPresenterImpl;
import com.brinevan.logistics.presenter.user.loan.IFreightLoanPresenter;
import com.brinevan.logistics.ui.DividerEditText;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.Arrays;
import java.util.LinkedList;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * Reachable through ARouter at this path; showCommitSuccessView leaves for the next screen through
 * ARouter in the same way.
 */
@Route(path = "/bsul/driver/user_info/loan/freight_loan_activity")
public class FreightLoanActivity extends RequestParentActivity implements IFreightLoanView, View.OnClickListener{

    /**
     * Each image is held as a URL/name pair that only the TakePhotoDialog callback in
     * showTakePhotoDialog assigns here. An empty URL counts as a missing image, which is how
     * checkMarital and setSelfPhotoData test for it. The fields are public, and Logic_FreightLoan
     * receives this activity.
     */
    public String BankCard_Name;
    public String BankCard_Url;
    public String HKBBRY_Name;
    public String HKBBRY_Url;
    public String HKBHZY_Name;
    public String HKBHZY_Url;
    public String JSZFM_Name;
    public String JSZFM_Other_Name;
    public String JSZFM_Other_Url;
    public String JSZFM_Url;
    public String JSZZM_Name;
    public String JSZZM_Other_Name;
    public String JSZZM_Other_Url;
    public String JSZZM_Url;
    public String LHZ_Name;
    public String LHZ_Url;
    public String MATE_HKBBRY_Name;
    public String MATE_HKBBRY_Url;
    public String MATE_HKBHZY_Name;
    public String MATE_HKBHZY_Url;
    public String SFZFM_Name;
    public String SFZFM_Other_Name;
    public String SFZFM_Other_Url;
    public String SFZFM_Spouse_Name;
    public String SFZFM_Spouse_Url;
    public String SFZFM_Url;
    public String SFZZM_Name;
    public String SFZZM_Other_Name;
    public String SFZZM_Other_Url;
    public String SFZZM_Spouse_Name;
    public String SFZZM_Spouse_Url;
    public String SFZZM_Url;

    /**
     * Assigned in showDriverInfo only after the driver check passes.
     * changeToDriverAutoInputMobileAndNameAndIdsView reads the mobile, name and ID number from it,
     * so it has to be loaded before the driver option is applied.
     */
    public DriverInfo mDriverInfo;
    public IFreightLoanPresenter presenter;
    public Button mCommitBtn;


    public NiceSpinner mTypeSpinner;
    FreightLoanSpinnerAdapter mTypeSpinnerAdapter;
    public NiceSpinner mMaritalStatusSpinner;
    FreightLoanSpinnerAdapter mMaritalStatusSpinnerAdapter;
    public LinearLayout mMobileLlt;
    public LinearLayout mRelationShipLlt;
    public LinearLayout mSFZLlt;
    public LinearLayout mSFZOtherLlt;
    public LinearLayout mJSZLlt;
    public LinearLayout mJSZOtherLlt;
    public EditText mMobileET;
    public EditText mRelationShipET;
    public EditText mApplyNameET;
    public TextView mSFZNameTV;
    public EditText mSFZNumberET;
    public SmartImageView mSFZZM_Other_IV;
    public SmartImageView mSFZFM_Other_IV;
    public SmartImageView mSFZZM_IV;
    public SmartImageView mSFZFM_IV;
    public SmartImageView mJSZZM_IV;
    public SmartImageView mJSZFM_IV;
    public SmartImageView mJSZZM_Other_IV;
    public SmartImageView mJSZFM_Other_IV;
    public SmartImageView mBankCard_IV;
    public EditText mMSMobileET;


    public DividerEditText mMSBankCardNumberET;

    public SmartImageView mHKBHZY_IV;
    public SmartImageView mHKBBRY_IV;
    LinearLayout mMarriageMarriedLlt;
    LinearLayout mMarriageUnmarriedLlt;
    public SmartImageView mMATE_HKBHZY_IV;
    public SmartImageView mMATE_HKBBRY_IV;
    public SmartImageView mSFZZM_Spouse_IV;
    public SmartImageView mSFZFM_Spouse_IV;
    public SmartImageView mSplitUp_IV;
    public Button mBackBtn;
    public LinearLayout mLoanCreditLlt;
    public TextView mLoanCreditMoneyTV;
    public TextView mLoanCreditStartTimeTV;
    public TextView mLoanCreditEndTimeTV;
    public Button mReapplyLoanBtn;
    public TextView mSuggestionTV;
    public LinearLayout mLinerSuggestionLlt;


    /**
     * Names the slot that the pending TakePhotoDialog result belongs to. The callback reads this
     * field when the result arrives rather than its own parameter, so onClick sets it before
     * calling showTakePhotoDialog.
     */
    public TakePhotoDialog.PhotoType mPhotoType;
    TakePhotoDialog mTakePhotoDialog;
    /**
     * Taken from the "router_type" extra, with 0 when the extra is absent. ArouterType.CREATE
     * starts a blank application and ArouterType.SELECT loads an existing one. Any other value
     * leaves the screen without loan data after the driver check.
     */
    public int mArouterType;
    /**
     * The loan loaded on the SELECT route; it stays null for a new application. Its status decides
     * editability in isCanChange, and setReapplyViewUI sets that status to null to reopen the
     * form.
     */
    public LoanInfo req;
    /**
     * Loan summary passed as the "loan_info" extra. Only its loan ID is used, and only on the
     * SELECT route, where it is dereferenced without a null check.
     */
    public SimpleLoanInfo prePageLoanInfo;
    /**
     * The current applicant label, matching one of the two mTypeSpinner entries. onClick,
     * setTypeView, setReapplyViewUI and clickCommit all compare it by exact string.
     */
    public String mType;
    /**
     * The current marital label, matching one of the three mMaritalStatusSpinner entries. It
     * decides which document section is shown and which uploads checkMarital requires.
     */
    public String mMarriageStatus;
    /**
     * Both dialogs are built lazily on first use and then reused, so the listeners attached the
     * first time stay in place for the life of the activity.
     */
    AlertDialogLoanAgreement dialogLoanAgreement;
    AlertDialogLoanVerifySignName dialogLoanVerifySignName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setCustomTitle("运费贷");
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_freight_loan;
    }

    @Override
    protected void beforeOnCreate() {
        mArouterType = getIntent().getIntExtra("router_type",0);
        prePageLoanInfo = (SimpleLoanInfo) getIntent().getSerializableExtra("loan_info");
        // The presenter is constructed with this activity, so its results come back through the
        // IFreightLoanView methods below.
        presenter = new FreightLoanPresenterImpl(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // The driver-info request is posted to the main looper and runs one second later. Its
        // reply arrives in showDriverInfo, which starts the rest of the loading chain.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getDriverInfo();
            }
        },1000);
    }

    @Override
    protected void initView() {
        mLinerSuggestionLlt = findViewById(R.id.activity_freight_loan__liner_suggestion);
        mSuggestionTV = findViewById(R.id.activity_freight_loan__suggestion);


        mTypeSpinner = findViewById(R.id.activity_freight_loan__type_spinner);
        // The two applicant options. Picking one stores the label in mType and redraws the rows
        // through setTypeView. For the driver option, setSelfPhotoData may also refill the
        // driver's own images.
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList("司机本人", "其他人员"));
        mTypeSpinnerAdapter = new FreightLoanSpinnerAdapter(dataset);
        mTypeSpinner.setAdapter(mTypeSpinnerAdapter);
        mTypeSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                mType = item;
                setTypeView(mType);
                setSelfPhotoData(mType);
            }
        });
        mTypeSpinner.setTextSize(13f);
        // The left padding is converted from 12 dp so it scales with screen density; the other
        // three sides are given in raw pixels.
        mTypeSpinner.setPadding(DensityUtils.dp2px(this,12), 5, 10, 5);

        mMobileET = findViewById(R.id.activity_freight_loan__mobile);
        mApplyNameET = findViewById(R.id.activity_freight_loan__apply_name);
        mRelationShipET = findViewById(R.id.activity_freight_loan__relation_ship);
        mMobileLlt = findViewById(R.id.activity_freight_loan__mobile__llt);
        mRelationShipLlt = findViewById(R.id.activity_freight_loan__relation_ship__llt);

        mSFZNameTV = findViewById(R.id.activity_freight_loan__SFZ__name);
        mSFZNumberET = findViewById(R.id.activity_freight_loan__SFZ__number);
        mSFZOtherLlt = findViewById(R.id.activity_freight_loan__SFZ_other__llt);
        mSFZLlt = findViewById(R.id.activity_freight_loan__SFZ__llt);

        // Every image view and button uses this activity as its click listener, and onClick routes
        // each tap by view ID.
        mSFZZM_Other_IV = findViewById(R.id.activity_freight_loan__SFZZM_other_image_view);
        mSFZZM_Other_IV.setOnClickListener(this);
        mSFZFM_Other_IV = findViewById(R.id.activity_freight_loan__SFZFM_other_image_view);
        mSFZFM_Other_IV.setOnClickListener(this);

        mJSZLlt = findViewById(R.id.activity_activity_freight_loan__JSZ__llt);
        mJSZOtherLlt = findViewById(R.id.activity_activity_freight_loan__JSZ_other__llt);

        mJSZZM_Other_IV = findViewById(R.id.activity_freight_loan__JSZZM_other_image_view);
        mJSZZM_Other_IV.setOnClickListener(this);
        mJSZFM_Other_IV = findViewById(R.id.activity_freight_loan__JSZFM_other_image_view);
        mJSZFM_Other_IV.setOnClickListener(this);

        mSFZZM_IV = findViewById(R.id.activity_freight_loan__SFZZM_image_view);
        mSFZZM_IV.setOnClickListener(this);
        mSFZFM_IV = findViewById(R.id.activity_freight_loan__SFZFM_image_view);
        mSFZFM_IV.setOnClickListener(this);

        mJSZZM_IV = findViewById(R.id.activity_freight_loan__JSZZM_image_view);
        mJSZZM_IV.setOnClickListener(this);
        mJSZFM_IV = findViewById(R.id.activity_freight_loan__JSZFM_image_view);
        mJSZFM_IV.setOnClickListener(this);

        mMSBankCardNumberET = findViewById(R.id.activity_freight_loan__ms__bank_card_number);
        mMSMobileET = findViewById(R.id.activity_freight_loan__ms__mobile);

        mBankCard_IV = findViewById(R.id.activity_freight_loan__bank_card_image_view);
        mBankCard_IV.setOnClickListener(this);

        mMaritalStatusSpinner = findViewById(R.id.activity_freight_loan__marital_status_spinner);
        // The three marital options, in the order the spinner indexes them. initData turns a label
        // into an index through Constants.Marriage.getMaritalStatus, so that mapping has to follow
        // this order for the right entry to appear selected.
        LinkedList<String> dataset2 = new LinkedList<>(Arrays.asList("未婚", "已婚", "离异"));
        mMaritalStatusSpinnerAdapter = new FreightLoanSpinnerAdapter(dataset2);
        mMaritalStatusSpinner.setTextSize(13f);
        mMaritalStatusSpinner.setPadding(DensityUtils.dp2px(this,12), 5, 10, 5);
        mMaritalStatusSpinner.setAdapter(mMaritalStatusSpinnerAdapter);
        mMaritalStatusSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                mMarriageStatus = item;
                // Only the visible sections change here; images already uploaded for a section
                // that is now hidden keep their URLs.
                setMarriageStatusView(mMarriageStatus);
            }
        });

        mHKBHZY_IV = findViewById(R.id.activity_freight_loan__HKBHZY__image_view);
        mHKBHZY_IV.setOnClickListener(this);
        mHKBBRY_IV = findViewById(R.id.activity_freight_loan__HKBBRY__image_view);
        mHKBBRY_IV.setOnClickListener(this);

        mMarriageMarriedLlt = findViewById(R.id.activity_freight_loan__marriage__married__llt);
        mMarriageUnmarriedLlt = findViewById(R.id.activity_freight_loan__marriage__unmarried__llt);

        mMATE_HKBHZY_IV = findViewById(R.id.activity_freight_loan__MATE_HKBHZY__image_view);
        mMATE_HKBHZY_IV.setOnClickListener(this);
        mMATE_HKBBRY_IV = findViewById(R.id.activity_freight_loan__MATE_HKBBRY__image_view);
        mMATE_HKBBRY_IV.setOnClickListener(this);
        mSFZZM_Spouse_IV = findViewById(R.id.activity_freight_loan__SFZZM_spouse_image_view);
        mSFZZM_Spouse_IV.setOnClickListener(this);
        mSFZFM_Spouse_IV = findViewById(R.id.activity_freight_loan__SFZFM_spouse_image_view);
        mSFZFM_Spouse_IV.setOnClickListener(this);

        mSplitUp_IV = findViewById(R.id.activity_freight_loan__marriage__split_up__image_view);
        mSplitUp_IV.setOnClickListener(this);

        mCommitBtn = findViewById(R.id.activity_freight_loan__commit);
        mCommitBtn.setOnClickListener(this);
        mBackBtn = findViewById(R.id.activity_freight_loan__back);
        mBackBtn.setOnClickListener(this);
        mLoanCreditLlt = findViewById(R.id.activity_freight_loan__loan_credit__llt);
        mLoanCreditMoneyTV =  findViewById(R.id.activity_freight_loan__loan_credit__money);
        mLoanCreditStartTimeTV = findViewById(R.id.activity_freight_loan__loan_credit__start_time);
        mLoanCreditEndTimeTV = findViewById(R.id.activity_freight_loan__loan_credit__end_time);
        mReapplyLoanBtn = findViewById(R.id.activity_freight_loan__reapply_loan);
        mReapplyLoanBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Starts as a driver application with married status. The type spinner's selection is not
        // set here, so it relies on the driver option being the first entry in its list.
        mType = "司机本人";
        setTypeView(mType);
        mMarriageStatus = "已婚";
        // setMarriageStatusView is called directly on the next line, so the sections match the
        // default without depending on the spinner's selection listener.
        mMaritalStatusSpinner.setSelectedIndex(Constants.Marriage.getMaritalStatus(mMarriageStatus));
        setMarriageStatusView(mMarriageStatus);
    }

    @Override
    public void onClick(View v) {
        // A second tap that follows too quickly is dropped, so one quick double tap cannot open
        // two photo dialogs or submit twice.
        if (AppUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.activity_freight_loan__commit:
                clickCommit();
                break;
            case R.id.activity_freight_loan__SFZZM_image_view:
                // Each image case follows the same pattern. While isCanChange is true, the tap
                // opens the photo dialog for that slot. Otherwise it opens the slot's stored URL
                // through AppConfig.goToPhotoActivity.
                if (isCanChange()) {
                    // Under the driver option, taps on the driver's own SFZ and JSZ slots are
                    // ignored while the form is editable. The _Other, bank-card, household and
                    // spouse slots have no such check.
                    if (TextUtils.equals(mType,"司机本人")){
                        return;
                    }
                    mPhotoType = TakePhotoDialog.PhotoType.SFZZM;
                    showTakePhotoDialog(mPhotoType,mSFZZM_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,SFZZM_Url);
                }
                break;

            case R.id.activity_freight_loan__SFZFM_image_view:
                if (isCanChange()) {
                    if (TextUtils.equals(mType,"司机本人")){
                        return;
                    }
                    mPhotoType = TakePhotoDialog.PhotoType.SFZFM;
                    showTakePhotoDialog(mPhotoType,mSFZFM_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,SFZFM_Url);
                }
                break;

            case R.id.activity_freight_loan__SFZZM_other_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.SFZZM_Other;
                    showTakePhotoDialog(mPhotoType,mSFZZM_Other_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,SFZZM_Other_Url);
                }
                break;
            case R.id.activity_freight_loan__SFZFM_other_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.SFZFM_Other;
                    showTakePhotoDialog(mPhotoType,mSFZFM_Other_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,SFZFM_Other_Url);
                }
                break;
            case R.id.activity_freight_loan__JSZZM_image_view:
                if (isCanChange()){
                    if (TextUtils.equals(mType,"司机本人")){
                        return;
                    }
                    mPhotoType = TakePhotoDialog.PhotoType.JSZZM;
                    showTakePhotoDialog(mPhotoType,mJSZZM_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,JSZZM_Url);
                }
                break;

            case R.id.activity_freight_loan__JSZFM_image_view:
                if (isCanChange()){
                    if (TextUtils.equals(mType,"司机本人")){
                        return;
                    }
                    mPhotoType = TakePhotoDialog.PhotoType.JSZFM;
                    showTakePhotoDialog(mPhotoType,mJSZFM_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,JSZFM_Url);
                }
                break;

            case R.id.activity_freight_loan__JSZZM_other_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.JSZZM_Other;
                    showTakePhotoDialog(mPhotoType,mJSZZM_Other_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,JSZZM_Other_Url);
                }
                break;
            case R.id.activity_freight_loan__JSZFM_other_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.JSZFM_Other;
                    showTakePhotoDialog(mPhotoType,mJSZFM_Other_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,JSZFM_Other_Url);
                }
                break;
            case R.id.activity_freight_loan__bank_card_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.BankCard;
                    showTakePhotoDialog(mPhotoType,mBankCard_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,BankCard_Url);
                }
                break;

            case R.id.activity_freight_loan__HKBHZY__image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.HKBHZY;
                    showTakePhotoDialog(mPhotoType,mHKBHZY_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,HKBHZY_Url);
                }
                break;
            case R.id.activity_freight_loan__HKBBRY__image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.HKBBRY;
                    showTakePhotoDialog(mPhotoType,mHKBBRY_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,HKBBRY_Url);
                }
                break;
            case R.id.activity_freight_loan__MATE_HKBHZY__image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.MATE_HKBHZY;
                    showTakePhotoDialog(mPhotoType,mMATE_HKBHZY_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,MATE_HKBHZY_Url);
                }
                break;
            case R.id.activity_freight_loan__MATE_HKBBRY__image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.MATE_HKBBRY;
                    showTakePhotoDialog(mPhotoType,mMATE_HKBBRY_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,MATE_HKBBRY_Url);
                }
                break;
            case R.id.activity_freight_loan__SFZZM_spouse_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.SFZZM_Spouse;
                    showTakePhotoDialog(mPhotoType,mSFZZM_Spouse_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,SFZZM_Spouse_Url);
                }
                break;
            case R.id.activity_freight_loan__SFZFM_spouse_image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.SFZFM_Spouse;
                    showTakePhotoDialog(mPhotoType,mSFZFM_Spouse_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,SFZFM_Spouse_Url);
                }
                break;
            case R.id.activity_freight_loan__marriage__split_up__image_view:
                if (isCanChange()){
                    mPhotoType = TakePhotoDialog.PhotoType.LHZ;
                    showTakePhotoDialog(mPhotoType,mSplitUp_IV);
                }else {
                    AppConfig.goToPhotoActivity(this,LHZ_Url);
                }
                break;
            case R.id.activity_freight_loan__back:
                // The back button only closes the screen. showLoanInfoView hides it for a new
                // application.
                finish();
                break;
            case R.id.activity_freight_loan__reapply_loan:
                // Reopens a loan that was shown read-only, so it can be edited and submitted
                // again.
                setReapplyViewUI();
                break;
        }
    }


    @Override
    public void showProgressDialog(String info) {
        // The info text is ignored, and the parent's shared progress dialog is always shown with
        // an empty label.
        customDialog.setText("");
        customDialog.show();
    }


    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void onRequestFail(String info) {
        // Request failures are passed to the parent's handler, while onFail below only shows a
        // toast.
        whenRequestFail(info);
    }

    @Override
    public void showIDCardCollectionView(IDCardCollectionInfo info) {
        // The field is filled only when the recognition result has a non-empty ID number, so a
        // failed read keeps the current text. It is triggered by an SFZZM_Other upload.
        if (!TextUtils.isEmpty(info.getIdCardNo())){
            mSFZNumberET.setText(info.getIdCardNo());
        }
    }

    @Override
    public void getBankcardScanSuccess(BankCardInfo info) {
        // Result of scanBankcardDistinguish after a BankCard upload. A null result leaves the
        // card-number field unchanged.
        if (info != null){
            mMSBankCardNumberET.setText(info.getBankCardNumber());
        }
    }



    @Override
    public void showDriverInfo(DriverInfo info) {
        // A missing profile, or any status other than 3, blocks the form. The dialog either closes
        // the screen or opens DrRegisterActivity and closes this one.
        if (info == null || info.getStatus() != 3) {
            NormalButtonDialog dialog = new NormalButtonDialog(this);
            dialog.setMessage("请先完成司机认证");
            dialog.setCancelButton("返回",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setButton("去认证",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FreightLoanActivity.this,DrRegisterActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // The dialog is skipped if the activity is already finishing, because the delayed
            // request can return after the user has left.
            if (!isFinishing()){
                dialog.show();
            }
        }else {
            this.mDriverInfo = info;
            // Only a driver who passed the check reaches here. CREATE goes straight to an empty
            // form, while SELECT fetches the loan and comes back through showLoanInfoView.
            if (mArouterType == ArouterType.CREATE){
                showLoanInfoView(null);
            }else if (mArouterType == ArouterType.SELECT){
                presenter.getLoanDetailById(prePageLoanInfo.getLoanId());
            }
        }
    }

    @Override
    public void showLoanInfoView(LoanInfo info) {
        whenRequestSuccess();
        // A null loan, or a loan without a status, is handled as a fresh application. The
        // agreement dialog opens, mobile, name and ID are locked to the driver's profile, the
        // driver's images are filled through Logic_FreightLoan, and the credit block and back
        // button are hidden.
        if (info == null || info.getStatus() == null) {
            showLoanAgreementDialog();
            changeToDriverAutoInputMobileAndNameAndIdsView();
            Logic_FreightLoan.setIdsAndDriverLicenseForDriver(this);
            mLoanCreditLlt.setVisibility(View.GONE);
            mBackBtn.setVisibility(View.GONE);
        }else {
            // The loan is kept so that isCanChange and setReapplyViewUI can read and change its
            // status later.
            this.req = info;
            // The branches are tested in order, so a status matched by an earlier branch never
            // reaches a later one, and a status that matches none leaves the form as initData set
            // it. A rejected loan is resubmittable, so it also opens the agreement dialog.
            if (req.getStatus() == Logic_FreightLoan.REVIEW_FAIL) {
                // 审核失败
                showLoanAgreementDialog();
                Logic_FreightLoan.setUIReviewFail(this);
            } else if (req.getStatus() == Logic_FreightLoan.REVIEW_SUCCESS || req.getStatus() == Logic_FreightLoan.CREDITED) {
                // 审核通过
                Logic_FreightLoan.setUIReviewSuccess(this);
            }else if (req.getStatus() < 4 || req.getStatus() == Logic_FreightLoan.WAIT_SIGNATURE || req.getStatus() == Logic_FreightLoan.SIGNATURE_FAIL){
                // 审核中
                Logic_FreightLoan.setUIReviewing(this);
            }
        }
    }




    @Override
    public void showCommitSuccessView() {
        // This screen is closed before navigating, so going back from the success screen does not
        // return to the submitted form.
        finish();
        ARouter.getInstance().build("/bsul/driver/user_info/loan/freight_loan_commit_success_activity").navigation();
    }

    /**
     * A successful code send needs no change here; the verification dialog stays open for the code
     * to be entered.
     */
    @Override
    public void getMsgCodeSuccess() {

    }

    @Override
    public void checkSmsCodeSuccess() {
        // The code was accepted, so the verification dialog is closed.
        dialogLoanVerifySignName.dismiss();
    }

    @Override
    public void onFail(String info) {
        ToastUtils.showShortToast(info);
    }

    private void showTakePhotoDialog(TakePhotoDialog.PhotoType photoType, ImageView imageView) {
        // A single dialog serves all slots and is re-armed on each tap. The callback set below
        // captures the tapped imageView and replaces the callback from the previous tap.
        if (mTakePhotoDialog == null) {
            mTakePhotoDialog = new TakePhotoDialog(this);
        }
        mTakePhotoDialog.setCallBack(new TakePhotoDialog.CallBack() {
            @Override
            public void resultImage(String uploadImageName, String url) {
                // The slot is chosen from the mPhotoType field, not the photoType argument. The
                // two agree only because onClick assigns the field just before the call.
                if (mPhotoType == TakePhotoDialog.PhotoType.SFZZM) {
                    // 身份证正面
                    SFZZM_Url = url;
                    SFZZM_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.SFZFM) {
                    // 身份证反面
                    SFZFM_Url = url;
                    SFZFM_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.SFZZM_Other) {
                    // 其他人员 身份证正面
                    SFZZM_Other_Url = url;
                    SFZZM_Other_Name = uploadImageName;
                    // Recognition on the SFZZM_Other image is started on the UI thread. Its result
                    // fills the ID number through showIDCardCollectionView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.idCardFrontDistinguish(SFZZM_Other_Url);
                        }
                    });
                }else if (mPhotoType == TakePhotoDialog.PhotoType.SFZFM_Other) {
                    // 其他人员 身份证反面
                    SFZFM_Other_Url = url;
                    SFZFM_Other_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.JSZZM) {
                    // 驾驶证正面
                    JSZZM_Url = url;
                    JSZZM_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.JSZFM) {
                    // 驾驶证反面
                    JSZFM_Url = url;
                    JSZFM_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.JSZZM_Other) {
                    // 其他人 驾驶证正面
                    JSZZM_Other_Url = url;
                    JSZZM_Other_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.JSZFM_Other) {
                    // 其他人 驾驶证反面
                    JSZFM_Other_Url = url;
                    JSZFM_Other_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.BankCard) {
                    // 银行卡图片
                    BankCard_Url = url;
                    BankCard_Name = uploadImageName;
                    // Bank-card recognition is started on the UI thread, and its result arrives in
                    // getBankcardScanSuccess.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.scanBankcardDistinguish(BankCard_Url);
                        }
                    });
                }else if (mPhotoType == TakePhotoDialog.PhotoType.HKBHZY) {
                    // 户口本户主页
                    HKBHZY_Url = url;
                    HKBHZY_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.HKBBRY) {
                    // 户口本本人页
                    HKBBRY_Url = url;
                    HKBBRY_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.MATE_HKBHZY) {
                    // 配偶户口本户主页
                    MATE_HKBHZY_Url = url;
                    MATE_HKBHZY_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.MATE_HKBBRY) {
                    // 配偶户口本本人页
                    MATE_HKBBRY_Url = url;
                    MATE_HKBBRY_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.SFZZM_Spouse) {
                    // 配偶身份证正面
                    SFZZM_Spouse_Url = url;
                    SFZZM_Spouse_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.SFZFM_Spouse) {
                    // 配偶身份证反面
                    SFZFM_Spouse_Url = url;
                    SFZFM_Spouse_Name = uploadImageName;
                }else if (mPhotoType == TakePhotoDialog.PhotoType.LHZ) {
                    // 离婚证
                    LHZ_Url = url;
                    LHZ_Name = uploadImageName;
                }
                // The image load is posted to the UI thread because the callback is not guaranteed
                // to run there. The add-picture icon shows while loading and also when the load
                // fails.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(FreightLoanActivity.this).load((url)).placeholder(R.drawable.icon_add_picture).error(R.drawable.icon_add_picture).into(imageView);
                    }
                });
            }

            @Override
            public void onFail() {
                // On failure only the view's background changes; the slot's stored URL and name
                // keep their earlier values.
                imageView.setBackgroundResource(R.drawable.icon_add_picture);
            }
        });
        // The dialog is shown for the requested slot. Camera and gallery results reach it through
        // onActivityResult at the end of this class.
        mTakePhotoDialog.show(photoType);
    }

    /**
     * Copies the driver's mobile, name and ID number into the form, then disables and greys those
     * fields. It reads mDriverInfo, so that has to be set first.
     */
    private void changeToDriverAutoInputMobileAndNameAndIdsView(){
        mMobileET.setText(mDriverInfo.getDriverMobile());
        mMobileET.setEnabled(false);
        mMobileET.setBackgroundResource(R.drawable.bg_gray_input);
        mApplyNameET.setText(mDriverInfo.getDriverName());
        mApplyNameET.setEnabled(false);
        mApplyNameET.setBackgroundResource(R.drawable.bg_gray_input);
        mSFZNumberET.setText(mDriverInfo.getIdCardNo());
        mSFZNumberET.setEnabled(false);
        mSFZNumberET.setBackgroundResource(R.drawable.bg_gray_input);
    }

    /**
     * Clears and re-enables the name and ID-number fields for another applicant. The mobile field
     * is handled separately by the calling setTypeView case.
     */
    private void changeToDriverManualInputMobileAndNameAndIdsView(){
        mApplyNameET.setText("");
        mApplyNameET.setEnabled(true);
        mApplyNameET.setBackgroundResource(R.drawable.bg_login_input);
        mSFZNumberET.setText("");
        mSFZNumberET.setEnabled(true);
        mSFZNumberET.setBackgroundResource(R.drawable.bg_login_input);
    }

    /**
     * 设置申请人身份指定视图
     *
     */
    public void setTypeView(String type) {
        // A label outside the two cases leaves every row unchanged.
        switch (type) {
            case "司机本人":
                mSFZOtherLlt.setVisibility(View.GONE);
                mSFZLlt.setVisibility(View.VISIBLE);
                mMobileLlt.setVisibility(View.VISIBLE);
                mRelationShipLlt.setVisibility(View.GONE);
                mSFZNameTV.setText("身份证号：");
                mJSZLlt.setVisibility(View.VISIBLE);
                mJSZOtherLlt.setVisibility(View.GONE);
                changeToDriverAutoInputMobileAndNameAndIdsView();
                break;
            case "其他人员":
                mSFZOtherLlt.setVisibility(View.VISIBLE);
                mSFZLlt.setVisibility(View.GONE);
                // For another applicant, the mobile row is hidden even though its field is
                // unlocked and given the normal input background.
                mMobileLlt.setVisibility(View.GONE);
                mMobileET.setEnabled(true);
                mMobileET.setBackgroundResource(R.drawable.bg_login_input);
                mRelationShipLlt.setVisibility(View.VISIBLE);
                mSFZNameTV.setText("身份证号：");
                mJSZLlt.setVisibility(View.GONE);
                mJSZOtherLlt.setVisibility(View.VISIBLE);
                changeToDriverManualInputMobileAndNameAndIdsView();
                break;
        }
    }

    private void setSelfPhotoData(String type) {
        // The driver's own images are refilled only while SFZZM_Url is empty. Switching options
        // back and forth therefore keeps images that are already set.
        if ( TextUtils.equals(type,"司机本人")) {
            if (TextUtils.isEmpty(SFZZM_Url)){
                Logic_FreightLoan.setIdsAndDriverLicenseForDriver(this);
            }
        }
    }

    /**
     * 设置申请人婚姻指定视图
     *
     */
    public void setMarriageStatusView(String marriageStatus) {
        // Married shows only the married section, unmarried hides both sections, and divorced
        // shows only mMarriageUnmarriedLlt. An unknown label changes nothing.
        switch (marriageStatus) {
            case "已婚":
                mMarriageMarriedLlt.setVisibility(View.VISIBLE);
                mMarriageUnmarriedLlt.setVisibility(View.GONE);
                break;
            case "未婚":
                mMarriageMarriedLlt.setVisibility(View.GONE);
                mMarriageUnmarriedLlt.setVisibility(View.GONE);
                break;
            case "离异":
                mMarriageMarriedLlt.setVisibility(View.GONE);
                mMarriageUnmarriedLlt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Re-enables a form that was shown read-only. The type and marital spinners and the bank-card
     * number and MS mobile fields are always unlocked; name, ID number and relationship are
     * unlocked only for the other-person option.
     */
    public void setReapplyViewUI() {
        mLinerSuggestionLlt.setVisibility(View.GONE);
        mTypeSpinner.setEnabled(true);
        mTypeSpinner.setBackgroundResource(R.drawable.bg_spinner);
        if (TextUtils.equals(mType,"其他人员")){
            mApplyNameET.setEnabled(true);
            mApplyNameET.setBackgroundResource(R.drawable.bg_login_input);
            mSFZNumberET.setEnabled(true);
            mSFZNumberET.setBackgroundResource(R.drawable.bg_login_input);
            mRelationShipET.setEnabled(true);
            mRelationShipET.setBackgroundResource(R.drawable.bg_login_input);
        }
        mMSBankCardNumberET.setEnabled(true);
        mMSBankCardNumberET.setBackgroundResource(R.drawable.bg_login_input);
        mMSMobileET.setEnabled(true);
        mMSMobileET.setBackgroundResource(R.drawable.bg_login_input);
        mMaritalStatusSpinner.setEnabled(true);
        mMaritalStatusSpinner.setBackgroundResource(R.drawable.bg_spinner);
        mCommitBtn.setVisibility(View.VISIBLE);
        mLoanCreditLlt.setVisibility(View.GONE);
        // Setting the status to null makes isCanChange return true, so photo taps open the photo
        // dialog again. This needs req to have been set by showLoanInfoView.
        req.setStatus(null);
    }
    
    /**
     * Stops at the first missing document, shows a toast naming it and returns false. For example,
     * a married applicant with both spouse household pages uploaded but no SFZZM_Spouse_Url fails
     * at the third check. Unmarried, or any other label, passes without checks.
     */
    public boolean checkMarital(){
        if (TextUtils.equals(mMarriageStatus,"已婚")) {
            if (TextUtils.isEmpty(MATE_HKBHZY_Url)) {
                ToastUtils.showShortToast("请上传配偶户主页");
                return false;
            }
            if (TextUtils.isEmpty(MATE_HKBBRY_Url)) {
                ToastUtils.showShortToast("请上传配偶页");
                return false;
            }
            if (TextUtils.isEmpty(SFZZM_Spouse_Url)) {
                ToastUtils.showLongToast("请上传配偶身份证正面");
                return false;
            }
            if (TextUtils.isEmpty(SFZFM_Spouse_Url)) {
                ToastUtils.showLongToast("请上传配偶身份证反面");
                return false;
            }
        }else if (TextUtils.equals(mMarriageStatus,"离异")) {
            if (TextUtils.isEmpty(LHZ_Url)) {
                ToastUtils.showShortToast("请上传离婚证");
                return false;
            }
        }
        return true;
    }

    /**
     * Cancelling the agreement closes the whole screen, and confirming it opens the SMS-code
     * dialog.
     */
    public void showLoanAgreementDialog(){
        if (dialogLoanAgreement == null) {
            dialogLoanAgreement = new AlertDialogLoanAgreement(this);
            dialogLoanAgreement.setListener(new AlertDialogLoanAgreement.OnClickButtonListener() {

                @Override
                public void onConfirm() {
                    showCheckSmsCodeDialog();
                }
                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        dialogLoanAgreement.show();
    }

    /**
     * Cancelling the SMS dialog goes back to the agreement dialog. Sending and checking a code
     * both use the driver username stored in PrefsUtils, and an accepted code ends in
     * checkSmsCodeSuccess.
     */
    public void showCheckSmsCodeDialog(){
        if (dialogLoanVerifySignName == null) {
            dialogLoanVerifySignName = new AlertDialogLoanVerifySignName(this);
            dialogLoanVerifySignName.setListener(new AlertDialogLoanVerifySignName.OnClickButtonListener() {
                @Override
                public void onConfirm(String code) {
                    presenter.checkSmsCode(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"),code);
                }

                @Override
                public void onCancel() {
                    showLoanAgreementDialog();
                }

                @Override
                public void sendSmsCode() {
                    presenter.getMsgCode(PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"));
                }
            });
        }
        dialogLoanVerifySignName.show();
    }

    /**
     * Any mType other than the other-person label, including null, takes the driver path.
     */
    private void clickCommit(){
        if (TextUtils.equals(mType,"其他人员")){
            Logic_FreightLoan.commitLoanForOther(this);
        }else {
            Logic_FreightLoan.commitLoanForDriver(this);
        }
    }

    /**
     * The form is editable when there is no loan, when the loan has no status (new or reapplying),
     * or when it was rejected. Every other status is read-only.
     */
    private boolean isCanChange(){
        if (req == null || req.getStatus() == null){
            return true;
        }else if (req.getStatus() == Logic_FreightLoan.REVIEW_FAIL){
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog exists only after the first photo tap, so results that arrive before then are
        // not forwarded.
        if (mTakePhotoDialog != null) {
            mTakePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }


}
