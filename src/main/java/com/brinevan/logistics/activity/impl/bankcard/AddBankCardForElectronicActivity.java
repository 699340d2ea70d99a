/*
 * Drives the screen where a driver enters a bank card and an SMS code to create an electronic
 * account, or, when started with enterType "3", confirms an existing card passed in the intent to
 * upgrade it. The base activity's hooks run beforeOnCreate, which reads the type and builds the
 * presenter and timer, then afterOnCreate, which binds views and picks the set-up path. The
 * activity validates and collects input and hands lookups and submissions to the presenter, whose
 * results come back through the view callbacks below. A successful code request stores the SMS
 * token that both submission paths send, and the success callbacks post EventBus events and close
 * the screen.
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

import com.alibaba.fastjson.JSON;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.request.bankcard.ReqAddBankCard;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bankcard.IAddBankCardForElectronicView;
import com.brinevan.logistics.business_logic.bankcard.AddBankcard_Logic;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.custom.dialog.AlertDialogPingAnBankAgreement;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.custom.dialog.TakePhotoDialog;
import com.brinevan.logistics.event.RefreshBankCardEvent;
import com.brinevan.logistics.event.RefreshSelectBankCardBtnEvent;
import com.brinevan.logistics.event.bankcard.RegisterBankCardSuccessEvent;
import com.brinevan.logistics.presenter.bankcard.IAddBankCardForElectronicPresenter;
import com.brinevan.logistics.presenter.impl.bankcard.AddBankCardForElectronicPresenterImpl;
import com.brinevan.logistics.ui.DividerEditText;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *页面 ：添加银行卡（用于创建电子账户）--AddBankCardForElectronicActivity
 *描述 ：主要用来处理逻辑
 */

@Route(path = "/bsul/driver/wallet/add_bank_card_for_electronic_activity")
public class AddBankCardForElectronicActivity extends RequestParentActivity implements IAddBankCardForElectronicView, View.OnClickListener {
    public static final String TAG = "==ganglian-AddBankCardForElectronicActivity==添加电子账户";
    /**
     * Read once in beforeOnCreate; "1" selects the new-card path and "3" the upgrade path, and any
     * other value makes both the set-up and submitInfo do nothing.
     */
    private String enterType; 									// 页面类型
    /**
     * Set only by getDriverInfoSuccess and handed to AddBankcard_Logic before submission; it stays
     * null until the driver lookup returns.
     */
    private DriverInfo mCurDriverInfo; 								// 当前司机信息
    /**
     * Raw ID number used in requests, while mIdentityCardET shows the toChangeStar form; it is
     * taken from the upgrade card first and replaced by the driver record when that has a
     * non-empty number.
     */
    private String mIdCardNo; 									// 司机身份证号码
    private NormalButtonDialog dialogUnbindCard;
    private AlertDialogPingAnBankAgreement dialogPingAnBankAgreement; 						// 平安银行协议对话框
    private String driverName;                                                                     // 司机真实姓名
    /**
     * Only set on the upgrade path, from the intent extra "bankCardInfo"; its driver bank id is
     * what the upgrade request sends.
     */
    private BankCardInfo levelUpBankCard;                                                           // 需要升级的银行卡信息
    private LinearLayout mTakePhotoLlt;                                                             // 拍照嵌套布局
    private TakePhotoDialog takePhotoDialog;                                                        // 拍照提示对话框
    private LinearLayout mContentLlt;                                                               // 单次输入内容嵌套布局
    private EditText mCardholderET;                                                                 // 持卡人姓名
    private EditText mIdentityCardET;                                                               // 身份证号码
    private DividerEditText mBankCardNoET;                                                              // 银行卡号码
    private TextView mDepositBankTV;                                                                // 开户银行
    private EditText mSubbranchBankET;                                                              // 所在支行
    private EditText mPhoneET;                                                                      // 手机号码
    private EditText mYZMET;                                                                        // 验证码
    private Button mYZMMsgBtn;                                                                      // 获取短信验证码
    private Button mConfirmBtn;                                                                     // 确认添加按钮
    /**
     * Token from the latest successful code request; null until one succeeds, and sent with both
     * the add and the upgrade request.
     */
    private String smstoken;                                                                        // 短信验证码令牌
    private IAddBankCardForElectronicPresenter presenter;
    /**
     * Countdown that locks the code button after a code has been sent.
     */
    private TimeCount time;
    @Override
    public void showProgressDialog(String str) {
        if (customDialog == null) {
            customDialog = new LoadingDialog(this);
        }
        customDialog.setText(str);
        customDialog.show();
    }
    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }
    /**
     * 根据页面类型区分具体是 添加银行卡/升级 电子账户
     */
    @Override
    protected void beforeOnCreate() {
        // Read before the layout is bound so afterOnCreate can branch on it.
        enterType = getIntent().getStringExtra("enterType");
        LogUtil.log(TAG,"beforeOnCreate，enterType = " + enterType);
        // 3 * 60 * 1000 = 180000 ms in total with a tick every 1000 ms, so the button counts down
        // from about 180 seconds.
        time = new TimeCount(3 * 60 * 1000, 1000);
        // The presenter gets this activity as its view and reports back through the callback
        // methods below.
        presenter = new AddBankCardForElectronicPresenterImpl(this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_add_bank_card_for_electronic;
    }
    @Override
    protected void afterOnCreate() {
        mCardholderET = (EditText) findViewById(R.id.activity_add_bank_card_for_electronic__card_holder);
        mIdentityCardET = (EditText) findViewById(R.id.activity_add_bank_card_for_electronic__identity_card);
        // TYPE_NULL stops the soft keyboard from editing the ID field, which is filled only from
        // driver or card data.
        mIdentityCardET.setInputType(InputType.TYPE_NULL);
        mBankCardNoET = (DividerEditText) findViewById(R.id.activity_add_bank_card_for_electronic__bank_card_number);
        mTakePhotoLlt = (LinearLayout) findViewById(R.id.activity_add_bank_card_for_electronic__take_photo__llt);
        mTakePhotoLlt.setOnClickListener(this);
        mContentLlt = (LinearLayout) findViewById(R.id.activity_add_bank_card_for_electronic__content__llt);
        mDepositBankTV = (TextView) findViewById(R.id.activity_add_bank_card_for_electronic__deposit_bank);
        mSubbranchBankET = (EditText) findViewById(R.id.activity_add_bank_card_for_electronic__subbranch_bank);
        mPhoneET = (EditText) findViewById(R.id.activity_add_bank_card_for_electronic__phone);
        mYZMET = (EditText) findViewById(R.id.activity_add_bank_card_for_electronic__yzm);
        mYZMMsgBtn = (Button) findViewById(R.id.activity_add_bank_card_for_electronic__yzm_msg);
        mYZMMsgBtn.setOnClickListener(this);
        // Starts the code button in its available style, the same look TimeCount.onFinish
        // restores.
        mYZMMsgBtn.setBackgroundResource(R.drawable.driver_shape_yanzm);
        mYZMMsgBtn.setTextColor(this.getResources().getColor(R.color.font_driver_blue));
        mYZMMsgBtn.setEnabled(true);
        mConfirmBtn = (Button) findViewById(R.id.activity_add_bank_card_for_electronic__confirm);
        mConfirmBtn.setOnClickListener(this);
        //根据不同的类型初始化数据
        if(TextUtils.equals(enterType,"1")){
            initSelfData();
        } else if(TextUtils.equals(enterType,"3")){
            initLevelUpData();
        }
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onRequest() {
    }
    /**
     * 初始化 本人银行卡信息（用于创建电子账户）
     * 信息展示
     * 1、设置页面标题
     * 2、设置持卡人姓名
     * 3、设置银行卡监听事件，若卡号格式正确，自动获取银行名称
     * 4、获取司机信息，设置身份证号码，且司机不可编辑
     */
    private void initSelfData() {
        setCustomTitle("本人银行卡（创建电子账户）");
        // Prefills the holder name from the value stored under this key, which
        // getDriverInfoSuccess later refreshes from the driver record.
        driverName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");
        mCardholderET.setInputType(InputType.TYPE_NULL);
        mCardholderET.setText(driverName);
        // Only this path watches the card number, so the upgrade path's setText on the card field
        // never triggers a bank lookup.
        mBankCardNoET.addTextChangedListener(mBankCardNoTextWatcher);
        //获取司机信息，设置身份证号码
        presenter.findDriverInfo();
    }
    /**
     * 初始化 升级电子账户数据信息
     * 信息展示
     * 1、设置页面标题
     * 2、设置持卡人姓名
     * 3、展示其他银行卡信息
     * 4、获取司机信息，设置身份证号码，且司机不可编辑
     */
    private void initLevelUpData() {
        setCustomTitle("升级电子账户");
        // The lines after read this extra without a null check, so a caller using enterType "3"
        // must pass it.
        levelUpBankCard = (BankCardInfo) getIntent().getSerializableExtra("bankCardInfo");
        LogUtil.log(TAG,"需要升级的银行卡信息：" + JSON.toJSONString(levelUpBankCard));
        mCardholderET.setInputType(InputType.TYPE_NULL);
        mCardholderET.setText(levelUpBankCard.getCardholderName());
        mIdCardNo = levelUpBankCard.getIdCardNo();
        mIdentityCardET.setInputType(InputType.TYPE_NULL);
        // The field shows the StringUtils.toChangeStar(…, 3, 3) result while the raw number stays
        // in mIdCardNo for requests.
        mIdentityCardET.setText(StringUtils.toChangeStar(levelUpBankCard.getIdCardNo(), 3, 3));
        // Every card field is made non-editable here, since the upgrade works on the stored card;
        // among the inputs only the SMS code stays typable.
        mBankCardNoET.setInputType(InputType.TYPE_NULL);
        mBankCardNoET.setText(levelUpBankCard.getBankAccount());
        mDepositBankTV.setInputType(InputType.TYPE_NULL);
        mDepositBankTV.setText(levelUpBankCard.getBankName());
        mSubbranchBankET.setInputType(InputType.TYPE_NULL);
        mSubbranchBankET.setText(levelUpBankCard.getBankBranch());
        mPhoneET.setInputType(InputType.TYPE_NULL);
        mPhoneET.setText(levelUpBankCard.getBankReserveMobile());
        //隐藏图片布局，显示内容布局
        mTakePhotoLlt.setVisibility(View.INVISIBLE);
        mContentLlt.setVisibility(View.VISIBLE);
        //设置确认按钮
        mConfirmBtn.setText("立即绑定");
        mConfirmBtn.setVisibility(View.VISIBLE);
        //获取司机信息，设置身份证号码
        presenter.findDriverInfo();
    }

    /**
     * 业务逻辑处理失败
     */
    @Override
    public void onFail(String msg) {
        // Shows the presenter's failure message as a short toast; no field is reset.
        ToastUtils.showShortToast(msg);
    }
    /**
     * 获取司机信息成功，设置持卡人姓名及身份证号码
     */
    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        // A null result leaves the prefilled name and ID untouched.
        if(driverInfo == null){return;}
        mCurDriverInfo = driverInfo;
        if(!TextUtils.isEmpty(driverInfo.getDriverName())){
            // Caches the name under the key initSelfData reads, so the next visit prefills it
            // before the lookup returns.
            PrefsUtils.getInstance().setValue("com.brinevan.logistics.nick_name", driverInfo.getDriverName());
            // Overrides the holder name in both modes, including the name taken from the upgrade
            // card.
            mCardholderET.setText(driverInfo.getDriverName());
        }
        if (!TextUtils.isEmpty(driverInfo.getIdCardNo())) {
            // On the new-card path mIdCardNo is null until this runs, so the code request is
            // refused and bank lookups carry no ID before it.
            mIdCardNo = driverInfo.getIdCardNo();
            mIdentityCardET.setText(StringUtils.toChangeStar(driverInfo.getIdCardNo(), 3, 3));
        }
    }
    /**
     * 获取短信验证码成功
     */
    @Override
    public void showGetMsgCodeSuccessView(String smstoken) {
        // Starts the lock only after the presenter reports the code as sent, so a failed request
        // leaves the button usable.
        time.start();
        // Kept for submitInfo; a later successful request replaces the token.
        this.smstoken = smstoken;
    }

    /**
     * 获取银行卡号监听器
     * 1、验证银行卡号格式是否合法
     * 2、验证成功后，获取银行名称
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
            // Shortening the number below 19 characters clears a previously found bank name, so
            // confirm and the code request reject the card until a new lookup fills it.
            if(!TextUtils.isEmpty(mDepositBankTV.getText().toString().trim()) && s.toString().length() < 19){
                mDepositBankTV.setText("");
            }
            // The check uses the raw text length and sends the raw text, with no space stripping;
            // each edit that leaves 19 or more characters, such as typing a 20th digit, calls the
            // lookup again.
            if(s.toString().length() >= 19){
                // Without a holder name the lookup is skipped, and it is not retried when the name
                // arrives later.
                if(TextUtils.isEmpty(mCardholderET.getText().toString().trim())){
                    return;
                }
                presenter.getBankNameByCardNo(s.toString(),mCardholderET.getText().toString().trim(),mIdCardNo);
            }
        }
    };

    /**
     * View点击监听
     * 1）确认，银行卡信息验证提交
     * 2）拍照获取银行卡信息
     * 3）获取短信验证码
     */
    @Override
    public void onClick(View v) {
        // Drops clicks that AppUtils.isFastDoubleClick reports as too quick, so a double tap does
        // not submit or request a code twice.
        if(AppUtils.isFastDoubleClick()){return;}
        switch (v.getId()){
            case R.id.activity_add_bank_card_for_electronic__confirm://确认，银行卡信息验证提交
                confirm();
                break;
            case R.id.activity_add_bank_card_for_electronic__take_photo__llt://拍照获取银行卡信息
                // The dialog is created once and kept, because onActivityResult forwards photo
                // results to this same instance.
                if (takePhotoDialog == null) {
                    takePhotoDialog = new TakePhotoDialog(this);
                    takePhotoDialog.setCallBack(takePhotoDialogCallBack);
                }
                takePhotoDialog.show(TakePhotoDialog.PhotoType.BankCard);
                break;
            case R.id.activity_add_bank_card_for_electronic__yzm_msg://获取短信验证码
                sendPingAnMsgCode();
                break;
        }
    }
    /**
     * 获取短信验证码
     */
    private void sendPingAnMsgCode(){
        // Checks run in this order and stop at the first failure with a toast: name, 18-character
        // ID, card number, bank name, then a non-empty 11-character phone.
        String cardholderName = mCardholderET.getText().toString().trim();
        if (TextUtils.isEmpty(cardholderName)){
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if(TextUtils.isEmpty(mIdCardNo) || mIdCardNo.length() != 18){
            ToastUtils.showShortToast("请输入正确的身份证号码");
            return;
        }
        // Spaces are removed, so text like "6222 0000" is checked and sent as "62220000".
        String bankCardNo = mBankCardNoET.getText().toString().replaceAll(" ","");
        if (TextUtils.isEmpty(bankCardNo)){
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }
        String depositBank = mDepositBankTV.getText().toString();
        // On the new-card path only a successful lookup in showSearchBankInfoView fills this view,
        // so empty means the card number has not been recognised.
        if (TextUtils.isEmpty(depositBank)){
            ToastUtils.showShortToast("无开户银行，请核对银行卡号是否正确");
            return;
        }
        String phone = mPhoneET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast("请输入银行预留手机号");
            return;
        }
        if (phone.length() != 11){
            ToastUtils.showShortToast("手机号码格式错误，请输入正确的手机号");
            return;
        }
        presenter.sendPingAnMsgCode(bankCardNo,depositBank,phone,mIdCardNo,cardholderName);
    }
    /**
     * 根据不同流程类型，提交添加/升级 电子账户信息
     * 1、持卡人信息验证
     * 2、请求网络
     */
    private void confirm() {
        // All checks must pass before submitInfo; they read the visible fields, so the ID check
        // sees the displayed ID text rather than mIdCardNo.
        if (TextUtils.isEmpty(mCardholderET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(mIdentityCardET.getText().toString().trim())){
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
        if (TextUtils.isEmpty(mPhoneET.getText().toString().trim())){
            ToastUtils.showShortToast("请输入银行预留手机号");
            return;
        }
        if (mPhoneET.getText().toString().trim().length() != 11){
            ToastUtils.showShortToast("请输入11位手机号");
            return;
        }
        // The empty check uses the untrimmed code while the length check trims: " 12345 " passes
        // the first and fails the second with length 5.
        if (TextUtils.isEmpty(mYZMET.getText().toString())){
            ToastUtils.showShortToast("请输入【诚薪通】发送的验证码");
            return;
        }
        if (mYZMET.getText().toString().trim().length() != 6){
            ToastUtils.showShortToast("验证码必须是6位数字");
            return;
        }
        submitInfo();
    }
    /**
     * 根据不同的类型，调用不同的网络请求接口
     * 网络请求接口：
     * 1、添加司机银行卡、创建电子账户接口
     * 2、升级为电子账户接口
     */
    private void submitInfo(){
        // Both branches require AddBankcard_Logic.AddBankcardForSettlement_LogicVerify_YG to
        // return true for the fetched driver and the holder field; if it returns false nothing is
        // sent from here.
        if(TextUtils.equals(enterType,"1")){
            if (AddBankcard_Logic.AddBankcardForSettlement_LogicVerify_YG(mCurDriverInfo, mCardholderET)) {
                LogUtil.log(TAG,"创建电子账户");
                //科目：云港；操作：自己；对象：司机；业务：添加结算银行卡；结果：描述；
                reqAddBankCardInfo();
            }
        }else if(TextUtils.equals(enterType,"3")){
            // The upgrade request carries only the stored card's bank id, the trimmed code and
            // smstoken; the card fields shown on screen are not sent.
            if (AddBankcard_Logic.AddBankcardForSettlement_LogicVerify_YG(mCurDriverInfo, mCardholderET)) {
                LogUtil.log(TAG,"升级电子账户");
                //升级电子账户接口
                presenter.requestLevelUpBankCardInfo(levelUpBankCard.getDriverBankId(), mYZMET.getText().toString().trim(), smstoken);
            }
        }
    }
    /**
     * 添加司机银行卡
     */
    private void reqAddBankCardInfo() {
        ReqAddBankCard reqAddBankCard = new ReqAddBankCard();
        // Only the card number is stripped of spaces; the other fields, including the phone and
        // the code, are sent as typed without trimming.
        reqAddBankCard.setBankAccount(mBankCardNoET.getText().toString().replaceAll(" ",""));
        reqAddBankCard.setBankBranch(mSubbranchBankET.getText().toString());
        reqAddBankCard.setBankName(mDepositBankTV.getText().toString());
        reqAddBankCard.setBankReserveMobile(mPhoneET.getText().toString());
        reqAddBankCard.setCardholderName(mCardholderET.getText().toString());
        reqAddBankCard.setSmsCode(mYZMET.getText().toString());
        // The raw ID number is sent, not the display text of mIdentityCardET.
        reqAddBankCard.setIdCardNo(mIdCardNo);
        reqAddBankCard.setWheTlAccount(1);
        reqAddBankCard.setSmsToken(smstoken);
        presenter.insertDriverBankCard(reqAddBankCard);
    }

    /**
     * 图片识别 监听器
     * 1、拍照完成后识别银行卡信息
     */
    private TakePhotoDialog.CallBack takePhotoDialogCallBack = new TakePhotoDialog.CallBack() {
        @Override
        public void resultImage(String imagePath, final String url) {
            // The presenter call is posted to the UI thread and receives only the url; imagePath
            // is not used.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.findScanBankCard(url);
                }
            });
        }
        @Override
        public void onFail() {
        }
    };
    /**
     * 图片识别成功，设置银行卡号
     */
    @Override
    public void showFindScanBankCardSuccessView(BankCardInfo bankCardInfo) {
        if(bankCardInfo != null){
            // On the new-card path this setText fires the card-number watcher, so a recognised
            // number of 19 or more characters goes straight to the bank lookup.
            mBankCardNoET.setText(bankCardInfo.getBankCardNumber());
        }
    }
    /**
     * 根据银行卡号，获取银行名称成功
     */
    @Override
    public void showSearchBankInfoView(String bankName) {
        LogUtil.log(TAG,"根据银行卡号获取银行名称成功");
        // Filling this view is what lets the code request and confirm pass their bank-name check.
        mDepositBankTV.setText(bankName);
    }
    /**
     * 根据银行卡号，获取银行名称失败
     */
    @Override
    public void showSearchBankInfoFail() {
        LogUtil.log(TAG,"根据银行卡号获取银行名称失败");
        // Clearing on failure keeps a name found for an earlier number from being submitted with
        // the new one.
        mDepositBankTV.setText("");
    }

    /**
     * 拍照回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results go to the dialog before the base class sees them; if the dialog was never
        // opened only the base class handles them.
        if (takePhotoDialog != null) {
            takePhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer does not touch the code button after the screen is
        // gone.
        time.cancel();
        super.onDestroy();
    }

    /**
     * 升级电子账户成功
     * 1、刷新银行卡列表
     * 2、刷新选择银行卡按钮状态
     * 3、退出当前页面
     */
    @Override
    public void showBindTlAccountSuccessView() {
        ToastUtils.showShortToast("银行卡已升级为电子账户");
        // Both refresh events are posted before the screen closes, so listeners update the card
        // list and the select button.
        EventBus.getDefault().post(new RefreshBankCardEvent());
        EventBus.getDefault().post(new RefreshSelectBankCardBtnEvent());
        finish();
    }
    /**
     * 本人银行卡（创建电子账户）添加成功
     *
     * 1、刷新银行卡列表页面
     * 2、退出当前页面
     */
    @Override
    public void showAddTLBankCardSuccessView() {
        ToastUtils.showShortToast("银行卡添加成功");
        // Posts a card-list refresh plus a registration success event, which differs from the
        // second event of the upgrade path.
        EventBus.getDefault().post(new RefreshBankCardEvent());
        EventBus.getDefault().post(new RegisterBankCardSuccessEvent());
        finish();
    }

    /**
     * 根据银行卡号获取银行信息
     */
    private void getBankName() {
        //页面类型为2时，不进行银行信息获取
        if(TextUtils.equals(enterType,"2")){return;}
        //银行卡输入校验,如果输入银行卡号非法，则提示用户并返回
        String bankCardNo = mBankCardNoET.getText().toString().replaceAll(" ","");
        if (TextUtils.isEmpty(bankCardNo) || bankCardNo.length() < 16){
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }
        //持卡人姓名和身份证号码进行校验，如果为空，则不调取接口且进行提示
        String cardholderName = mCardholderET.getText().toString().trim();
        if (TextUtils.isEmpty(cardholderName)){
            ToastUtils.showShortToast("请输入持卡人姓名");
            return;
        }
        if(TextUtils.isEmpty(mIdCardNo) || mIdCardNo.length() != 18){
            ToastUtils.showShortToast("请输入正确的身份证号码");
            return;
        }
        presenter.getBankNameByCardNo(bankCardNo,cardholderName,mIdCardNo);
    }

    /**
     * 自定义 Timer ，用于180秒内，不能进行多次获取验证码
     */
    private class TimeCount extends CountDownTimer {
        public Boolean isOpen = false;
        /**
         * Built in beforeOnCreate with 180000 ms in total and 1000 ms between ticks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the available style set in afterOnCreate and makes the button clickable
            // again.
            mYZMMsgBtn.setBackgroundResource(R.drawable.driver_shape_yanzm);
            mYZMMsgBtn.setTextColor(getResources().getColor(R.color.font_driver_blue));
            mYZMMsgBtn.setText("获取验证码");
            mYZMMsgBtn.setClickable(true);
            isOpen = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the button unclickable, so onClick cannot reach the code request
            // during the countdown.
            mYZMMsgBtn.setClickable(false);
            mYZMMsgBtn.setBackgroundResource(R.drawable.shape_2_lh);
            mYZMMsgBtn.setTextColor(getResources().getColor(R.color.deep_grey));
            // Whole seconds come from integer division: 179400 ms shows 179 before the suffix.
            mYZMMsgBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
            isOpen = true;
        }
    }
}
