/*
 * Drives the screen where a driver adds a bank card or edits one, and the path the screen takes
 * depends on the "enterType" intent extra. Mode "2" fills locked fields from a passed BankCardInfo
 * and submits only the phone, SMS code and card id. Modes "1" and "3" let the user enter the card,
 * look up the bank name from the card number, and submit a shared ReqAddBankCard. Mode "3" first
 * shows an agreement dialog, and its confirm button sends the request. The presenter reports
 * results back through the IAddBankcardView callbacks, and a 60-second CountDownTimer locks the
 * SMS code button between requests.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.bankcard.CollectionAgreementInfo;
import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.request.bankcard.ReqUpdateBankCard;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.CheckPermissionsActivity;
import com.brinevan.logistics.activity.ivew.bankcard.IAddBankcardView;
import com.brinevan.logistics.business_logic.bankcard.AddBankcard_Logic;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.custom.dialog.AlertDialogEntrustCollection;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.event.RefreshBankCardEvent;
import com.brinevan.logistics.event.bankcard.RegisterBankCardSuccessEvent;
import com.brinevan.logistics.presenter.bankcard.IAddBandcardPresenter;
import com.brinevan.logistics.presenter.impl.bankcard.AddBandcardPresenterImpl;
import com.brinevan.logistics.ui.DividerEditText;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
public class AddBankcardActivity extends CheckPermissionsActivity implements View.OnClickListener, IAddBankcardView {
    /**
     * Photo picker for scanning a card; its result is passed on through takePhotoDialogCallBack,
     * and onActivityResult forwards to it.
     */
    private TakePhotoDialog takePhotoDialog; //拍照

    /**
     * Set only in the add modes; it is empty in mode "2".
     */
    private String driverName = "";
    /**
     * Read once in initView and compared as a string everywhere, so null or any value other than
     * "1"/"2"/"3" takes the add branch in initData but submits nothing in submmitInfo.
     */
    private String enterType; //进入该页面的标识 1、3：添加银行卡  2：修改银行卡
    private Button bt_save;

    private Button bt_yzm;

    /**
     * Filled by getDriverInfoSuccess and may still be null when save is pressed if that request
     * has not returned; mode "1" passes it to the channel check.
     */
    private DriverInfo mCurDriverInfo;

    TextView tv_title_content;
    private EditText et_phone;
    private EditText et_yanzm;
    private EditText mIdentityCardET;//身份证
    private EditText et_subbranch_bank;//支行名称
    private DividerEditText mBankCardNoET;//银行卡号
    private LinearLayout liner_bankcard;
    private LinearLayout layout_deposit_bank;//选择开户行
    private LinearLayout liner_take_photo;//拍照
    /**
     * Taken from the passed card in mode "2" only and sent as the driver bank id of the update
     * request.
     */
    private String mBankCardId;

    /**
     * Created in initView with 60000 ms total and 1000 ms ticks; started on each SMS request and
     * cancelled on failure and in onDestroy.
     */
    private TimeCount time;

    private EditText et_cardholder;//持卡人姓名
    private EditText et_cid;//身份证
    private SmartImageView iv_cid;//身份证正面
    private SmartImageView iv_cid_back;//身份证背面

    private TextView et_deposit_bank;//开户银行
    private String permissionType = "";
    private BankCardInfo updateBankCardInfo;
    private IAddBandcardPresenter presenter;

    /**
     * One request object reused for the whole screen, so each send overwrites the fields set
     * before.
     */
    private ReqAddBankCard req = new ReqAddBankCard();

    private Button mGetBankNameBtn;//根据银行卡号获取银行名称
    /**
     * Only created for add modes other than "1", so showCollectionAgreementInfo relies on the
     * presenter calling it just from the mode "3" path.
     */
    private AlertDialogEntrustCollection alertDialogCollection;
    /**
     * Confirming the agreement dialog sends the same add request that mode "1" sends directly.
     */
    private AlertDialogEntrustCollection.OnClickButtonListener alertDialogCollectionListener =
            new AlertDialogEntrustCollection.OnClickButtonListener() {
                @Override
                public void onConfirm() {
                    reqAddBankCardInfo();
                }
            };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData reads enterType and uses the views
        // that initView looks up.
        setContentView(R.layout.activity_driver_addcard);
        initView();
        initData();
    }

    private void initView() {
        // 60 s countdown ticking each second; onTick turns e.g. 59000 ms into "59秒后重新获取".
        time = new TimeCount(60000, 1000);
        RelativeLayout back = findViewById(R.id.rlayout_back);
        back.setOnClickListener(this);
        // Read here rather than in initData so the mode is known before any view is set up.
        enterType = getIntent().getStringExtra("enterType");
        tv_title_content = findViewById(R.id.tv_title_content);

        et_phone = findViewById(R.id.et_phone);
        et_cid = findViewById(R.id.et_cid);

        RelativeLayout mPhoneNumberRL = findViewById(R.id.rlayout_phone);
        mPhoneNumberRL.setOnClickListener(this);

        //开户行布局
        layout_deposit_bank = findViewById(R.id.layout_deposit_bank);
        layout_deposit_bank.setOnClickListener(this);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);


        et_cardholder = findViewById(R.id.et_cardholder);
        mIdentityCardET = findViewById(R.id.activity_add_bank_card__identity_card);


        et_subbranch_bank = findViewById(R.id.et_subbranch_bank);

        mBankCardNoET = findViewById(R.id.et_bank_cardId);

        et_deposit_bank = findViewById(R.id.et_deposit_bank);
        et_yanzm = findViewById(R.id.et_yanzm);
        bt_yzm = findViewById(R.id.bt_yzm);
        // Starts in the enabled blue style, the same style that TimeCount.onFinish and onFail
        // restore.
        bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
        bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
        bt_yzm.setEnabled(true);
        bt_yzm.setOnClickListener(this);
        iv_cid = findViewById(R.id.iv_cid);
        iv_cid_back = findViewById(R.id.iv_cid_back);
        iv_cid.setOnClickListener(this);
        iv_cid_back.setOnClickListener(this);

        liner_bankcard = findViewById(R.id.liner_bankcard);
        mGetBankNameBtn = (Button) findViewById(R.id.activity_driver_addcard__get_bank_name);
        mGetBankNameBtn.setOnClickListener(this);
        liner_take_photo = findViewById(R.id.liner_take_photo);
        liner_take_photo.setOnClickListener(this);

        // Built once per activity; the callback hands the uploaded image URL to the presenter for
        // card recognition.
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setCallBack(takePhotoDialogCallBack);

    }
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(final String path, final String url) {
            // The dialog may call back off the main thread, so the presenter call is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the uploaded url, not the local path; the recognized number comes back
                    // through getBankcardScanSuccess.
                    presenter.findScanBankcardList(url);
                }
            });
        }

        @Override
        public void onFail() {

        }
    };
    private void initData() {
        presenter = new AddBandcardPresenterImpl(this);

        // Edit mode shows all fields at once and blocks typing with TYPE_NULL, so only the phone
        // and SMS code can change.
        if ("2".equals(enterType)) {
            tv_title_content.setText("修改银行卡");
            liner_bankcard.setVisibility(View.VISIBLE);

            // Assumes the caller passed a BankCardInfo; the getters below read from it without a
            // null check.
            updateBankCardInfo = (BankCardInfo) getIntent().getSerializableExtra("bankCardInfo");

            et_cardholder.setInputType(InputType.TYPE_NULL);
            et_cardholder.setText(updateBankCardInfo.getCardholderName());
            mIdentityCardET.setInputType(InputType.TYPE_NULL);
            mIdentityCardET.setText(updateBankCardInfo.getIdCardNo());
            mBankCardNoET.setInputType(InputType.TYPE_NULL);
            mBankCardNoET.setText(updateBankCardInfo.getBankAccount());
            et_deposit_bank.setInputType(InputType.TYPE_NULL);
            et_deposit_bank.setText(updateBankCardInfo.getBankName());
            et_subbranch_bank.setInputType(InputType.TYPE_NULL);
            et_subbranch_bank.setText(updateBankCardInfo.getBankBranch());
            // Disables bank selection and, below, greys out the bank-name lookup; getBankName also
            // returns early in this mode.
            layout_deposit_bank.setClickable(false);
            layout_deposit_bank.setEnabled(false);
            et_phone.setText(updateBankCardInfo.getBankReserveMobile());

            mBankCardId = updateBankCardInfo.getDriverBankId();

            liner_take_photo.setVisibility(View.GONE);
            bt_save.setVisibility(View.VISIBLE);
            mGetBankNameBtn.setClickable(false);
            mGetBankNameBtn.setBackgroundResource(R.drawable.shape_frame_gray_bg_gray_r_5);
            mGetBankNameBtn.setTextColor(getResources().getColor(R.color.grey_8B8B8B));
        } else {
            // Mode "1" takes the cardholder name that getDriverInfoSuccess saved in preferences
            // and locks it; other add modes start with an empty, editable name.
            if (TextUtils.equals(enterType, "1")) {
                driverName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");
                et_cardholder.setInputType(InputType.TYPE_NULL);
                et_cardholder.setText(driverName);
                liner_take_photo.setVisibility(View.GONE);
            } else {
                driverName = "";
                et_cardholder.setInputType(InputType.TYPE_CLASS_TEXT);
                et_cardholder.setText("");
                alertDialogCollection = new AlertDialogEntrustCollection(AddBankcardActivity.this);
                alertDialogCollection.setListener(alertDialogCollectionListener);
            }
            layout_deposit_bank.setEnabled(true);

            tv_title_content.setText("添加银行卡");
            // Shows the photo entry only when not in mode "1", which repeats the GONE set in the
            // mode "1" branch above.
            liner_take_photo.setVisibility(TextUtils.equals(enterType, "1") ? View.GONE : View.VISIBLE);
            liner_bankcard.setVisibility(View.GONE);
            // The watchers are added only in add modes, so in edit mode filling the fields above
            // does not clear the bank name.
            mIdentityCardET.addTextChangedListener(mIdentityCardTextWatcher);
            et_cardholder.addTextChangedListener(mCardHolderNameTextWatcher);
            mBankCardNoET.addTextChangedListener(mBankCardNoTextWatcher);
        }

        // Driver info is fetched for modes "1" and "2"; mode "3" never fills mCurDriverInfo.
        if (TextUtils.equals(enterType, "1") || TextUtils.equals(enterType, "2")) {
            presenter.findDriverInfo();
        }

    }


    private TextWatcher mIdentityCardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The bank section and save button show only after both lengths pass, e.g. an
            // 18-character ID and a 16-character card number; once shown they are never hidden
            // again.
            if (s.toString().length() >= 15 && mBankCardNoET.getText().toString().length() >= 16) {
                liner_bankcard.setVisibility(View.VISIBLE);
                bt_save.setVisibility(View.VISIBLE);
            }
            // Any change to the ID clears the bank name, so the user must run the lookup again
            // before save passes the bank-name check.
            et_deposit_bank.setText("");
        }
    };

    private TextWatcher mBankCardNoTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Measures the raw field text, so any separators the divider field adds count toward
            // the 16, while getBankName strips spaces before checking.
            if (s.toString().length() >= 16 && mIdentityCardET.getText().toString().length() >= 15) {
                liner_bankcard.setVisibility(View.VISIBLE);
                bt_save.setVisibility(View.VISIBLE);
            }
            // Same reset as the ID watcher: a new card number makes the old bank name invalid.
            et_deposit_bank.setText("");
        }
    };
    private TextWatcher mCardHolderNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The name is also sent to the bank-name lookup, so changing it clears the old result.
            et_deposit_bank.setText("");
        }
    };


    @Override
    public void getSaveBankcardSuccess() {
        // Only adds post RegisterBankCardSuccessEvent; both paths post RefreshBankCardEvent and
        // return RESULT_OK.
        if ("2".equals(enterType)) {
            Tools.showToastNew(this, "银行卡修改成功");
        } else {
            Tools.showToastNew(this, "银行卡添加成功");
            EventBus.getDefault().post(new RegisterBankCardSuccessEvent());
        }
        EventBus.getDefault().post(new RefreshBankCardEvent());
        // The back button and onBackPressed also return RESULT_OK, so callers cannot tell a save
        // apart from leaving by the result code alone.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        if (driverInfo == null) {
            return;
        }
        mCurDriverInfo = driverInfo;
        if ("2".equals(enterType)) {
            // In edit mode the ID is filled only when the locked cardholder name equals the
            // driver's own name, so another person's card keeps its own ID.
            if (TextUtils.equals(et_cardholder.getText().toString(), driverInfo.getDriverName())) {
                mIdentityCardET.setText(driverInfo.getIdCardNo());
            }
        } else {
            if (!TextUtils.isEmpty(driverInfo.getDriverName())) {
                // Saving the name lets mode "1" prefill the cardholder from preferences the next
                // time the screen opens.
                PrefsUtils.getInstance().setValue("com.brinevan.logistics.nick_name", driverInfo.getDriverName());
                et_cardholder.setText(driverInfo.getDriverName());
                mIdentityCardET.setText(driverInfo.getIdCardNo());
                // After a known driver name is filled in, the ID field is locked as well.
                mIdentityCardET.setInputType(InputType.TYPE_NULL);
            }
        }
    }

    @Override
    public void showCollectionAgreementInfo(CollectionAgreementInfo collectionAgreementInfo) {
        alertDialogCollection.setTitle("收款账户确认书");
        alertDialogCollection.setData(collectionAgreementInfo.getContent());
        alertDialogCollection.show();
    }

    @Override
    public void showProgressDialog(String title) {
        // customDialog is created lazily on first use and then reused for later requests.
        if (customDialog == null) {
            customDialog = new LoadingDialog(AddBankcardActivity.this);
        }
        customDialog.setText(title);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    @Override
    public void getBankcardScanSuccess(BankCardInfo bankCardInfo) {
        if (bankCardInfo != null) {
            // Setting the scanned number fires the card-number watcher in add modes, which clears
            // the bank name.
            mBankCardNoET.setText(bankCardInfo.getBankCardNumber());
        }
    }

    private class TimeCount extends CountDownTimer {
        public Boolean isOpen = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
            bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
            bt_yzm.setText("获取验证码");
            bt_yzm.setClickable(true);
            isOpen = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick makes the button unclickable again and updates the countdown text;
            // onFinish restores it.
            bt_yzm.setClickable(false);
            bt_yzm.setBackgroundResource(R.drawable.shape_2_lh);
            bt_yzm.setTextColor(getResources().getColor(R.color.deep_grey));
            bt_yzm.setText(millisUntilFinished / 1000 + "秒后重新获取");
            isOpen = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.bt_yzm://获取验证码
            {
                // Repeat taps within the debounce window are ignored before the timer starts.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // The countdown starts before the request is sent; if the request fails, onFail
                // cancels it and restores the button.
                time.start();
                String phone = et_phone.getText().toString();
                // The phone is sent as typed, without a length check; only save requires exactly
                // 11 digits.
                presenter.getMsgCode("1", phone);
            }
            break;

            case R.id.bt_save://保存
            {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Checks run in screen order and stop at the first failure; only the name and ID
                // are trimmed, so a card number of only spaces passes this step.
                if (TextUtils.isEmpty(et_cardholder.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入持卡人姓名");
                    return;
                }


                if (TextUtils.isEmpty(mIdentityCardET.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入持卡人身份证");
                    return;
                }

                if (TextUtils.isEmpty(mBankCardNoET.getText().toString())) {
                    ToastUtils.showShortToast("请输入银行卡号");
                    return;
                }

                if (TextUtils.isEmpty(et_deposit_bank.getText().toString())) {
                    ToastUtils.showShortToast("请选择开户银行");
                    return;
                }

                if (TextUtils.isEmpty(et_subbranch_bank.getText().toString())) {
                    ToastUtils.showShortToast("请填写所在支行");
                    return;
                }

                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.showShortToast("请输入预留手机号");
                    return;
                }
                // The phone must be exactly 11 characters; digits are not checked here.
                if (et_phone.getText().toString().length() != 11) {
                    ToastUtils.showShortToast("请输入11位手机号");
                    return;
                }

                if (TextUtils.isEmpty(et_yanzm.getText().toString())) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }


                // Submission then branches on enterType inside submmitInfo.
                submmitInfo();
            }
            break;

            case R.id.liner_take_photo:
                showTakePhotoDialog();
                break;

            case R.id.activity_driver_addcard__get_bank_name://根据银行卡号获取银行名称
                getBankName();
                break;
            default:
                break;
        }
    }

    /**
     * 根据银行卡获取银行名称
     */
    private void getBankName() {
        if (TextUtils.equals(enterType, "2")) {
            return;
        }
        // Spaces are removed before the length check, so "6222 0000 0000 0000" counts as 16
        // digits.
        String bankCardNo = mBankCardNoET.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(bankCardNo) || bankCardNo.length() < 16) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }


        if (TextUtils.isEmpty(et_cardholder.getText().toString())) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }

        String idCard = mIdentityCardET.getText().toString();
        // The lookup needs exactly 18 ID characters, which is stricter than the 15 that is enough
        // to show the bank section.
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            ToastUtils.showShortToast("请输入正确的身份证号码");
            return;
        }
        // The name and ID go along with the card number, and the result comes back through
        // getSearchBankInfo or getSearchBankInfoFail.
        presenter.getBankNameByCardNo(bankCardNo, et_cardholder.getText().toString(), idCard);
    }

    private void searchBankName() {
        if (TextUtils.equals(enterType, "2")) {
            return;
        }

        req.setBankAccount(mBankCardNoET.getText().toString().replaceAll(" ", ""));
        req.setCardholderName(et_cardholder.getText().toString());
        req.setIdCardNo(mIdentityCardET.getText().toString());
        if (TextUtils.isEmpty(req.getBankAccount()) || req.getBankAccount().length() < 16) {
            return;
        }

        if (TextUtils.isEmpty(req.getCardholderName())) {

            return;
        }

        if (TextUtils.isEmpty(req.getIdCardNo()) || req.getIdCardNo().length() != 18) {
            return;
        }
        presenter.getBankNameByCardNo(req.getBankAccount(), req.getCardholderName(), req.getIdCardNo());
    }


    @Override
    public void init() {

    }

    @Override
    public void getMsgCodeSuccess() {

    }

    @Override
    public void getSearchBankInfo(String bankName) {
        // Save requires this field to be non-empty, so a successful lookup is what lets the add
        // path pass validation.
        et_deposit_bank.setText(bankName);
    }

    @Override
    public void getSearchBankInfoFail() {
        et_deposit_bank.setText("");
    }


    @Override
    public void onFail(String msg) {
        // A failure stops the countdown and restores the SMS button style, so the user can ask for
        // a code again at once.
        time.cancel();
        bt_yzm.setBackgroundResource(R.drawable.driver_shape_yanzm);
        bt_yzm.setTextColor(getResources().getColor(R.color.font_driver_blue));
        bt_yzm.setText("获取验证码");
        bt_yzm.setClickable(true);
        if (msg != null) {
            Tools.showToast(this, msg);
        }
    }

    @Override
    public void cancle() {

    }

    private void submmitInfo() {
        // Edit mode sends only the phone, SMS code and card id; the locked card fields are not
        // sent.
        if ("2".equals(enterType)) {//修改银行卡
            reqUpdateBankCardInfo();
        } else if (TextUtils.equals(enterType, "1")) {//添加设置为默认银行卡
            // For that channel the add request is sent only when the check on mCurDriverInfo and
            // the cardholder field passes; otherwise nothing is sent.
            if (TextUtils.equals(ChannelData.getChannel(), "com.brinevan.driversec.activity")) {//该渠道校验收款人和持卡人信息是否一致，不一致则不允许添加
                if (AddBankcard_Logic.AddBankcard_LogicVerify_YG(mCurDriverInfo, et_cardholder)) {
                    reqAddBankCardInfo();
                }
            } else {
                reqAddBankCardInfo();
            }
        } else if (TextUtils.equals(enterType, "3")) {//添加不设置为默认银行卡
            // Mode "3" asks for the agreement first; the presenter shows it through
            // showCollectionAgreementInfo, and the dialog's confirm calls reqAddBankCardInfo.
            presenter.sentConfirmation(mBankCardNoET.getText().toString().replaceAll(" ", ""),
                    et_deposit_bank.getText().toString(),et_cardholder.getText().toString());
        }
    }

    /**
     * 修改银行卡信息
     */
    private void reqUpdateBankCardInfo() {
        ReqUpdateBankCard reqUpdateBankCard = new ReqUpdateBankCard();
        reqUpdateBankCard.setBankReserveMobile(et_phone.getText().toString());
        reqUpdateBankCard.setSmsCode(et_yanzm.getText().toString());
        reqUpdateBankCard.setDriverBankId(mBankCardId);
        presenter.findChangeBank(reqUpdateBankCard);
    }

    /**
     * 添加银行卡信息
     */
    private void reqAddBankCardInfo() {
        // Every field of the shared request is overwritten here, so values left over from a
        // previous send cannot leak into this one.
        req.setBankAccount(mBankCardNoET.getText().toString().replaceAll(" ", ""));
        req.setBankBranch(et_subbranch_bank.getText().toString());
        req.setBankName(et_deposit_bank.getText().toString());
        req.setBankReserveMobile(et_phone.getText().toString());
        req.setCardholderName(et_cardholder.getText().toString());
        req.setSmsCode(et_yanzm.getText().toString());
        req.setIdCardNo(mIdentityCardET.getText().toString());
        if (!TextUtils.equals(enterType, "2")) {
            // Mode "1" sends type 1 and every other add mode sends 2; mode "2" never reaches this
            // method from the shown paths.
            req.setAddBankCardType(TextUtils.equals(enterType, "1") ? 1 : 2);//1：设置为默认使用银行卡 2：不设置为默认
        }
        // Set to 0 on every add request.
        req.setWheSettlementAccount(0);
        presenter.findSaveBank(req);
    }

    private void showTakePhotoDialog() {
        takePhotoDialog.show(TakePhotoDialog.PhotoType.BankCard);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhotoDialog != null) {
            // Camera and gallery results reach the photo dialog only through this forwarding.
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not touch the button after the screen is destroyed.
        time.cancel();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
