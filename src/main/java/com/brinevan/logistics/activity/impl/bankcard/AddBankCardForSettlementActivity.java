/*
 * Adds a bank card as a settlement account, or upgrades a card passed in the Intent to one,
 * depending on the enterType extra ("1" or "2"). Both modes ask the presenter whether the
 * agreement is signed and load driver info, and the presenter answers through the show…/get…
 * callbacks. In add mode a typed or photo-scanned card number triggers a bank-name lookup, and the
 * SMS-code button starts a 120-second countdown once the code is sent. Confirm validates every
 * field, and submitInfo then picks the add or upgrade request. Each success posts EventBus refresh
 * events and finishes. The ID field shows a transformed value, so the raw number lives in
 * mIdCardNo.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bankcard.IAddBankCardForSettlementView;
import com.brinevan.logistics.business_logic.bankcard.AddBankcard_Logic;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.custom.dialog.AlertDialogPingAnBankAgreement;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.event.RefreshBankCardEvent;
import com.brinevan.logistics.event.bankcard.RegisterBankCardSuccessEvent;
import com.brinevan.logistics.presenter.bankcard.IAddBankCardForSettlementPresenter;
import com.brinevan.logistics.presenter.impl.bankcard.AddBankCardForSettlementPresenterImpl;
import com.brinevan.logistics.ui.DividerEditText;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡(平安银行)
 * 升级成结算账户
 */
@Route(path = "/bsul/driver/wallet/add_bank_card_for_settlement_activity")
public class AddBankCardForSettlementActivity extends RequestParentActivity implements IAddBankCardForSettlementView, View.OnClickListener {

    /**
     * 页面元素
     */
    private EditText mCardholderET;  //持卡人
    private EditText mIdentityCardET;  //身份证号
    private DividerEditText mBankCardNoET;  //银行卡号
    private LinearLayout mTakePhotoLlt;  //拍照识别银行卡号LinearLayout
    private TextView mDepositBankTV;    //开户银行
    private EditText mSubbranchBankET;    //所在支行
    private EditText mPhoneET;    //银行预留手机号
    private EditText mYZMET;  //验证码
    private Button mYZMMsgBtn;  //获取验证码
    private Button mConfirmBtn;  //确定
    private LinearLayout mContentLlt;  //内容LinearLayout

    /**
     * Holds the agreement dialog so that showSignAnAgreementView can dismiss it after a successful
     * signing.
     */
    private AlertDialogPingAnBankAgreement dialogPingAnBankAgreement;
    /**
     * Kept in a field so that showUnbindPingAnBankCardView can close it once the unbind request
     * succeeds.
     */
    private NormalButtonDialog dialogUnbindCard;
    /**
     * Created on the first tap of the photo row and reused after that. It stays null until then,
     * which onActivityResult checks for.
     */
    private TakePhotoDialog takePhotoDialog;

    private IAddBankCardForSettlementPresenter presenter;

    /**
     * 倒计时时间
     */
    private TimeCount time;

    /**
     * 类型-"1"自己添加银行卡，“2”升级为结算账户
     */
    private String enterType;

    /**
     * 司机信息对象
     */
    private DriverInfo mCurDriverInfo;

    /**
     * 持卡人姓名
     */
    private String driverName;

    /**
     * 身份证号码
     */
    private String mIdCardNo;

    /**
     * 待升级的银行卡对象
     */
    private BankCardInfo levelUpBankCard;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_add_bank_card_for_settlement;
    }

    @Override
    protected void beforeOnCreate() {
        // afterOnCreate and submitInfo both branch on this value. With any value other than "1" or
        // "2", including a missing extra, neither mode is set up and confirm sends nothing.
        enterType = getIntent().getStringExtra("enterType");
        // The countdown runs 120,000 ms in 1,000 ms ticks. It is created here but only started by
        // showGetMsgCodeSuccessView.
        time = new TimeCount(120 * 1000, 1000);
        presenter = new AddBankCardForSettlementPresenterImpl(this);
    }

    /**
     * 初始化页面元素
     */
    @Override
    protected void afterOnCreate() {
        mCardholderET = findViewById(R.id.activity_add_bank_card_for_settlement__card_holder);
        mIdentityCardET = findViewById(R.id.activity_add_bank_card_for_settlement__identity_card);
        // The ID field is not editable in either mode, so its text can only come from driver info
        // or from the upgraded card.
        mIdentityCardET.setInputType(InputType.TYPE_NULL);
        mBankCardNoET = findViewById(R.id.activity_add_bank_card_for_settlement__bank_card_number);
        mTakePhotoLlt = findViewById(R.id.activity_add_bank_card_for_settlement__take_photo__llt);
        mTakePhotoLlt.setOnClickListener(this);
        mContentLlt = findViewById(R.id.activity_add_bank_card_for_settlement__content__llt);
        mDepositBankTV = findViewById(R.id.activity_add_bank_card_for_settlement__deposit_bank);
        mSubbranchBankET = findViewById(R.id.activity_add_bank_card_for_settlement__subbranch_bank);
        mPhoneET = findViewById(R.id.activity_add_bank_card_for_settlement__phone);
        mYZMET = findViewById(R.id.activity_add_bank_card_for_settlement__yzm);
        mYZMMsgBtn = findViewById(R.id.activity_add_bank_card_for_settlement__yzm_msg);
        mYZMMsgBtn.setOnClickListener(this);
        mYZMMsgBtn.setBackgroundResource(R.drawable.driver_shape_yanzm);
        mYZMMsgBtn.setTextColor(this.getResources().getColor(R.color.font_driver_blue));
        mYZMMsgBtn.setEnabled(true);
        mConfirmBtn = findViewById(R.id.activity_add_bank_card_for_settlement__confirm);
        mConfirmBtn.setOnClickListener(this);

        // The two setup paths differ in which fields stay editable and where the pre-filled values
        // come from.
        if (TextUtils.equals(enterType, "1")) {
            initSelfData();
        } else if (TextUtils.equals(enterType, "2")) {
            initLevelUpData();
        }
    }

    /**
     * 自己添加银行卡页面初始化
     */
    private void initSelfData() {
        setCustomTitle("添加银行卡");
        // Shows the cached name straight away. getDriverInfoSuccess replaces the name and saves it
        // back once driver info arrives.
        driverName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");
        mCardholderET.setInputType(InputType.TYPE_NULL);
        mCardholderET.setText(driverName);
        // The watcher is attached only in add mode, so card-number changes in upgrade mode never
        // trigger a bank-name lookup.
        mBankCardNoET.addTextChangedListener(mBankCardNoTextWatcher);
        // Both requests are fired at once. Their results arrive independently in
        // showCheckWhetherSignAgreementView and getDriverInfoSuccess.
        presenter.checkWhetherSignAgreement();  //检查是否签署协议
        presenter.findDriverInfo();  //获取司机信息
    }

    /**
     * 升级为结算账户页面初始化
     */
    private void initLevelUpData() {
        setCustomTitle("升级为结算账户");
        // Every displayed field below comes from this card and is made non-editable. Only the SMS
        // code is left for the user to enter.
        levelUpBankCard = (BankCardInfo) getIntent().getSerializableExtra("bankCardInfo");
        findViewById(R.id.activity_add_bank_card_for_settlement__title).setVisibility(View.GONE);
        findViewById(R.id.activity_add_bank_card_for_settlement__subtitle).setVisibility(View.GONE);
        mCardholderET.setInputType(InputType.TYPE_NULL);
        mCardholderET.setText(levelUpBankCard.getCardholderName());
        mIdCardNo = levelUpBankCard.getIdCardNo();
        mIdentityCardET.setInputType(InputType.TYPE_NULL);
        mIdentityCardET.setText(StringUtils.toChangeStar(levelUpBankCard.getIdCardNo(), 3, 3));
        mBankCardNoET.setInputType(InputType.TYPE_NULL);
        mBankCardNoET.setText(levelUpBankCard.getBankAccount());
        mDepositBankTV.setInputType(InputType.TYPE_NULL);
        mDepositBankTV.setText(levelUpBankCard.getBankName());
        mSubbranchBankET.setInputType(InputType.TYPE_NULL);
        mSubbranchBankET.setText(levelUpBankCard.getBankBranch());
        mPhoneET.setInputType(InputType.TYPE_NULL);
        mPhoneET.setText(levelUpBankCard.getBankReserveMobile());
        // INVISIBLE hides the photo row but keeps its layout space, so the fields below do not
        // shift.
        mTakePhotoLlt.setVisibility(View.INVISIBLE);
        mContentLlt.setVisibility(View.VISIBLE);

        mConfirmBtn.setText("立即绑定");
        mConfirmBtn.setVisibility(View.VISIBLE);

        presenter.checkWhetherSignAgreement();  //检查是否签署协议
        presenter.findDriverInfo();  //获取司机信息

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 检查是否签署协议，未签署则弹出协议对话框
     */
    @Override
    public void showCheckWhetherSignAgreementView(boolean isOk) {
        // True means the agreement is already signed. In that case no dialog is shown and the page
        // is usable right away.
        if (isOk) return;

        dialogPingAnBankAgreement = new AlertDialogPingAnBankAgreement(this);
        dialogPingAnBankAgreement.setData("https://my.orangebank.com.cn/orgLogin/hd/act/jianzb/jzbxym.html");
        dialogPingAnBankAgreement.setListener(new AlertDialogPingAnBankAgreement.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                presenter.signAnAgreement();
            }

            @Override
            public void onCancel() {
                // Cancelling closes the whole page, so cards cannot be added without signing.
                finish();
            }
        });
        dialogPingAnBankAgreement.show();
    }

    /**
     * 签署一份电子协议
     *
     * @param isOk
     */
    @Override
    public void showSignAnAgreementView(boolean isOk) {
        // This code dismisses the agreement dialog only on success. On failure it shows a toast
        // and leaves the dialog open.
        if (isOk) {
            dialogPingAnBankAgreement.dismiss();
        } else {
            ToastUtils.showShortToast("接口调用失败，请重试");
        }
    }

    /**
     * 检查司机是否存在已绑定的平安银行卡
     *
     * @param bankCardInfo
     */
    @Override
    public void showCheckBindPingAnBankCardView(BankCardInfo bankCardInfo) {
        // Null means no card is bound, so there is nothing to ask.
        if (bankCardInfo == null) return;

        dialogUnbindCard = new NormalButtonDialog(this);
        dialogUnbindCard.setMessage("结算账户现已绑定银行卡\n" + bankCardInfo.getBankAccount() + "\n是否先解绑，再替换为新卡？");
        // Declining the unbind also closes the page, so a second card is never added alongside the
        // bound one.
        dialogUnbindCard.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUnbindCard.dismiss();
                finish();
            }
        });
        dialogUnbindCard.setButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind result comes back in showUnbindPingAnBankCardView.
                presenter.unbindPingAnBankCard(bankCardInfo.getDriverBankId());
            }
        });
        dialogUnbindCard.show();
    }

    /**
     * 解绑银行卡
     *
     * @param isOk
     */
    @Override
    public void showUnbindPingAnBankCardView(boolean isOk) {
        if (isOk) {
            // On success the dialog closes and listeners are told to refresh their card lists. On
            // failure the dialog stays open so "是" can be pressed again.
            dialogUnbindCard.dismiss();
            ToastUtils.showShortToast("解绑成功");
            EventBus.getDefault().post(new RefreshBankCardEvent());
        } else {
            ToastUtils.showShortToast("解绑失败");
        }
    }

    /**
     * 获取司机信息对象
     *
     * @param info
     */
    @Override
    public void getDriverInfoSuccess(DriverInfo info) {
        if (info == null) return;

        // Stored in both modes because submitInfo passes it to the channel-specific verification.
        mCurDriverInfo = info;
        // In upgrade mode the name and ID come from the passed card, so driver info must not
        // overwrite them.
        if (TextUtils.equals(enterType, "2")) return;

        // Empty values are skipped, so the cached name or an earlier ID stays in place.
        if (!TextUtils.isEmpty(info.getDriverName())) {
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.nick_name", info.getDriverName());
            mCardholderET.setText(info.getDriverName());
        }
        if (!TextUtils.isEmpty(info.getIdCardNo())) {
            mIdCardNo = info.getIdCardNo();
            mIdentityCardET.setText(StringUtils.toChangeStar(info.getIdCardNo(), 3, 3));
        }
    }

    /**
     * 获取扫描银行卡成功
     *
     * @param bankCardInfo
     */
    @Override
    public void showFindScanBankCardSuccessView(BankCardInfo bankCardInfo) {
        if (bankCardInfo != null) {
            // Filling the card-number field from a scan also fires the add-mode watcher, which may
            // then start the bank-name lookup.
            mBankCardNoET.setText(bankCardInfo.getBankCardNumber());
        }
    }

    /**
     * 根据银行卡号获取对应银行名称（失败）
     */
    @Override
    public void showSearchBankInfoFail() {
        // Clearing the bank name makes sendPingAnMsgCode and confirm reject the form until a
        // lookup succeeds.
        mDepositBankTV.setText("");
    }

    /**
     * 根据银行卡号获取对应银行名称
     *
     * @param bankName
     */
    @Override
    public void showSearchBankInfoView(String bankName) {
        mDepositBankTV.setText(bankName);
    }

    /**
     * 获取平安银行短信验证码成功回掉
     */
    @Override
    public void showGetMsgCodeSuccessView() {
        // The countdown starts only after the presenter reports the code was sent. A failed send
        // leaves the button clickable.
        time.start();
    }

    /**
     * 添加平安银行卡成功回掉
     */
    @Override
    public void showAddPingAnBankCardSuccessView() {
        ToastUtils.showShortToast("银行卡添加成功");
        EventBus.getDefault().post(new RefreshBankCardEvent());
        // Unlike the upgrade path, adding a card also posts a registration event.
        EventBus.getDefault().post(new RegisterBankCardSuccessEvent());
        finish();
    }

    /**
     * 升级成结算账户成功回调
     */
    @Override
    public void showLevelUpPingAnBankCardSuccessView() {
        ToastUtils.showShortToast("升级成功");
        EventBus.getDefault().post(new RefreshBankCardEvent());
        finish();
    }

    @Override
    public void showProgressDialog(String string) {
        // The LoadingDialog is created on first use in the inherited customDialog field and reused
        // for every later message.
        if (customDialog == null) {
            customDialog = new LoadingDialog(this);
        }
        customDialog.setText(string);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Returns early when AppUtils.isFastDoubleClick reports true, which keeps a rapid second
        // tap from sending a second code or submission.
        if (AppUtils.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.activity_add_bank_card_for_settlement__take_photo__llt:  //拍照
                if (takePhotoDialog == null) {
                    takePhotoDialog = new TakePhotoDialog(this);
                    // The callback is set only when the dialog is created, since the same instance
                    // is reused for later taps.
                    takePhotoDialog.setCallBack(takePhotoDialogCallBack);
                }
                takePhotoDialog.show(TakePhotoDialog.PhotoType.BankCard);
                break;
            case R.id.activity_add_bank_card_for_settlement__yzm_msg: //获取验证码
                sendPingAnMsgCode();
                break;
            case R.id.activity_add_bank_card_for_settlement__confirm:  //确认
                confirm();
                break;
        }
    }

    /**
     * 确认
     */
    private void confirm() {

        // Checks run in order, and the first failure shows its toast and stops. The ID check reads
        // the displayed text, not mIdCardNo.
        if (TextUtils.isEmpty(mCardholderET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(mIdentityCardET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(mBankCardNoET.getText().toString())) {
            ToastUtils.showShortToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(mDepositBankTV.getText().toString())) {
            ToastUtils.showShortToast("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(mSubbranchBankET.getText().toString())) {
            ToastUtils.showShortToast("请填写所在支行");
            return;
        }
        if (TextUtils.isEmpty(mPhoneET.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入银行预留手机号");
            return;
        }
        // The length is measured after trimming only the ends. For example, " 13800000000 "
        // passes, but "1380000000" (10 digits) fails.
        if (mPhoneET.getText().toString().trim().length() != 11) {
            ToastUtils.showShortToast("请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(mYZMET.getText().toString())) {
            ToastUtils.showShortToast("请输入平安银行发送的验证码");
            return;
        }
        // After trimming, the code must be exactly 6 characters. "12345" fails, and "123456"
        // passes without any digit check.
        if (mYZMET.getText().toString().trim().length() != 6) {
            ToastUtils.showShortToast("验证码必须是6位数字");
            return;
        }
        submitInfo();  //提交元素信息
    }

    /**
     * 根据银行卡号获取银行名称
     */
    private void getBankName() {
        if (TextUtils.equals(enterType, "2")) return;

        String bankNo = mBankCardNoET.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(bankNo) || bankNo.length() < 16) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }
        String name = mCardholderET.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(mIdCardNo) || mIdCardNo.length() != 18) {
            ToastUtils.showShortToast("请输入正确的身份证号码");
            return;
        }
        presenter.getBankNameByCardNo(bankNo, name, mIdCardNo);
    }

    /**
     * 发送短信验证码
     */
    private void sendPingAnMsgCode() {

        String name = mCardholderET.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        // mIdCardNo must hold exactly 18 characters. It is null in add mode until driver info
        // supplies an ID.
        if (TextUtils.isEmpty(mIdCardNo) || mIdCardNo.length() != 18) {
            ToastUtils.showShortToast("请输入正确的身份证号码");
            return;
        }
        // Spaces are stripped before sending, so a grouped display such as "6222 0000" is sent as
        // "62220000".
        String bankNo = mBankCardNoET.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }
        String bankName = mDepositBankTV.getText().toString();
        // An empty bank name means no successful lookup has happened since the card number last
        // changed.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showShortToast("无开户银行，请核对银行卡号是否正确");
            return;
        }
        String phone = mPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入银行预留手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShortToast("手机号码格式错误，请输入正确的手机号");
            return;
        }

        //获取短信验证码
        presenter.sendPingAnMsgCode(bankNo, bankName, phone, mIdCardNo, name);
    }

    /**
     * 提交元素内容，按渠道决定是否先做校验
     */
    private void submitInfo() {

        // Both modes share one rule: on the channel matching that package string,
        // AddBankcard_Logic must approve the driver info and cardholder field before any request
        // goes out. Other channels skip this check.
        if (TextUtils.equals(enterType, "1")) {  //自己添加银行卡
            if (TextUtils.equals(ChannelData.getChannel(), "com.brinevan.driversec.activity")) {
                if (AddBankcard_Logic.AddBankcardForSettlement_LogicVerify_YG(mCurDriverInfo, mCardholderET)) {
                    reqAddBankCardInfo();
                }
            } else {
                reqAddBankCardInfo();
            }
        } else if (TextUtils.equals(enterType, "2")) {  //升级为结算账户
            if (TextUtils.equals(ChannelData.getChannel(), "com.brinevan.driversec.activity")) {
                if (AddBankcard_Logic.AddBankcardForSettlement_LogicVerify_YG(mCurDriverInfo, mCardholderET)) {
                    reqLevelUpBankCardInfo();
                }
            } else {
                reqLevelUpBankCardInfo();
            }
        }
    }

    /**
     * 提交添加银行卡元素信息
     */
    private void reqAddBankCardInfo() {
        ReqAddBankCard reqAddBankCard = new ReqAddBankCard();
        // The card number is sent without spaces, while the other fields are sent as shown,
        // untrimmed.
        reqAddBankCard.setBankAccount(mBankCardNoET.getText().toString().replaceAll(" ", ""));
        reqAddBankCard.setBankBranch(mSubbranchBankET.getText().toString());
        reqAddBankCard.setBankName(mDepositBankTV.getText().toString());
        reqAddBankCard.setBankReserveMobile(mPhoneET.getText().toString());
        reqAddBankCard.setCardholderName(mCardholderET.getText().toString());
        reqAddBankCard.setSmsCode(mYZMET.getText().toString());
        reqAddBankCard.setIdCardNo(mIdCardNo);
        reqAddBankCard.setWheSettlementAccount(1);

        presenter.addPingAnBankCard(reqAddBankCard);
    }

    /**
     * 提交升级结算余额账户信息
     */
    private void reqLevelUpBankCardInfo() {
        // Only the card's id and the trimmed SMS code are sent. The displayed fields are for
        // reading only because they came from this same card.
        presenter.requestLevelUpBankCardInfo(levelUpBankCard.getDriverBankId(), mYZMET.getText().toString().trim());
    }

    /**
     * 监听银行卡号变化事件，自动获取银行名称
     */
    private TextWatcher mBankCardNoTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // This reads the bank name shown in the deposit bank field. If a
            // name is shown and the number drops below 19 characters, the name is cleared, so a
            // card number that has since been edited can't be sent with it.
            String bankName = mDepositBankTV.getText().toString().trim();
            // Lengths here count the raw text, including any separators the field shows.
            if (!TextUtils.isEmpty(bankName) && s.toString().length() < 19) {
                mDepositBankTV.setText("");
                return;
            }
            // No lookup runs under 19 characters. For example, an 18-character entry waits for one
            // more character, and the 19th triggers the request.
            if (s.toString().length() < 19) return;

            String name = mCardholderET.getText().toString().trim();
            // The lookup needs a cardholder name. With an empty name, typing the full number does
            // nothing until the number is edited again.
            if (TextUtils.isEmpty(name)) return;

            // The raw text is passed here, and showSearchBankInfoView or showSearchBankInfoFail
            // reports the result.
            presenter.getBankNameByCardNo(s.toString(), name, mIdCardNo);  //根据银行卡号获取银行名称
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to the photo dialog only if one exists, that is, only after the photo
        // row has been tapped.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling the countdown keeps onTick and onFinish from updating the button after
            // the activity is destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 拍照 - 回掉接口
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(String imgPath, String imgUrl) {
            // Posts the scan request to the UI thread. Its result later updates the card-number
            // view through showFindScanBankCardSuccessView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.findScanBankCard(imgUrl);  //根据拍照获取银行卡号
                }
            });
        }

        @Override
        public void onFail() {
        }
    };

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public Boolean isOpen = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完成时触发
            // Restores the same background, colour and text that afterOnCreate set, and makes the
            // button clickable again.
            mYZMMsgBtn.setBackgroundResource(R.drawable.driver_shape_yanzm);
            mYZMMsgBtn.setTextColor(AddBankCardForSettlementActivity.this.getResources().getColor(R.color.font_driver_blue));
            mYZMMsgBtn.setText("获取验证码");
            mYZMMsgBtn.setClickable(true);
            isOpen = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Every tick re-applies the disabled look and the remaining seconds. For example,
            // 45,300 ms left divides down to "45秒后重新获取".
            mYZMMsgBtn.setClickable(false);
            mYZMMsgBtn.setBackgroundResource(R.drawable.shape_2_lh);
            mYZMMsgBtn.setTextColor(AddBankCardForSettlementActivity.this.getResources().getColor(R.color.deep_grey));
            mYZMMsgBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
            isOpen = true;
        }
    }
}
