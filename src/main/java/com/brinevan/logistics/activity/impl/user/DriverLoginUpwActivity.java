/*
 * Drives the driver's account-and-password login screen: it checks the input, then hands the work
 * to an IDriverLoginUpwPresenter and reacts to the presenter's callbacks through the
 * IDriverLoginUpwView methods. A login moves through these stages: loginBiz sends the credentials,
 * and then comes either mobile verification (finished by a VerifyMobileEvent) or a direct call to
 * toSignAgree. toSignAgree stores the login preferences and signs the agreement with the device
 * location, after which the driver and vehicle are fetched in turn. The user name and password
 * captured in loginBiz are kept in fields and reused by the later stages and by the reactivation
 * dialogs. Login results go to other screens as EventBus events before this activity finishes.
 */
package com.brinevan.logistics.activity.impl.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.ut.device.UTDevice;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.SetPasswordActivity;
import com.brinevan.logistics.activity.WebviewActivity;
import com.brinevan.logistics.activity.ivew.user.IDriverLoginUpwView;
import com.brinevan.logistics.custom.dialog.AlertDialogReactivate;
import com.brinevan.logistics.custom.dialog.AlertDialogReactivateMsgCode;
import com.brinevan.logistics.event.HomeIndexEvent;
import com.brinevan.logistics.event.LoginEvent;
import com.brinevan.logistics.event.user.RefreshDriverIdentifyEvent;
import com.brinevan.logistics.event.user.VerifyMobileEvent;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.manager.LogManager;
import com.brinevan.logistics.presenter.impl.user.DriverLoginUpwPresenterImpl;
import com.brinevan.logistics.presenter.user.IDriverLoginUpwPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every control and as the view the presenter reports back to, so
 * each presenter result arrives as one of the overridden view methods below.
 */
public class DriverLoginUpwActivity extends BaseActivity implements View.OnClickListener, IDriverLoginUpwView {

	/**
	 * Written under the login-mode preference key in toSignAgree, so that other code can tell this
	 * account-and-password login was the last one used.
	 */
	public static String LOGIN_TAG = "upw";
	private PrefsUtils prefsUtils;
	private TextView mAgreementContentTV;

	private Button bt_login;           //登录
	private ImageView iv_is_read;          //是否阅读并勾选协议
	private EditText et_account;
	private ImageView mAccoutCancel;
	private EditText et_password;
	private ImageView mPasswordEye;

	/**
	 * Set only in loginBiz after trimming, then reused by the verification route, the reactivation
	 * dialogs, toSignAgree and loginSuccess, so those stages see the values from the last login
	 * attempt.
	 */
	private String userName;//用户名
	private String password;//密码
	/**
	 * Its selected state is the "remember password" flag; it is restored from preferences in
	 * initView and read in toSignAgree.
	 */
	private ImageView cb_remember;//是否记住账号密码

	private IDriverLoginUpwPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_login_upw);

		initView();
		initData();

		// The presenter is created after the views are set up, and click handlers reach it only
		// through user actions, so it exists before any of them can run.
		presenter = new DriverLoginUpwPresenterImpl(this);
		// Subscribes to VerifyMobileEvent; the matching unregister is in onDestroy, so the
		// activity is not kept as a subscriber after it is destroyed.
		EventBus.getDefault().register(this);
	}

	private TextWatcher etAccountTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		// Shows the clear button only while the account field holds text; the clear-button click
		// hides it again because it empties the field.
		@Override
		public void afterTextChanged(Editable s) {
			if (s.toString().length() > 0) {
				mAccoutCancel.setVisibility(View.VISIBLE);
			} else {
				mAccoutCancel.setVisibility(View.INVISIBLE);
			}
		}
	};

	private void initView() {
		((RelativeLayout) findViewById(R.id.rlayout_back)).setOnClickListener(this);//返回
		((TextView) findViewById(R.id.tv_title_content)).setText("登录");
		((RelativeLayout) findViewById(R.id.rlayout_phone)).setOnClickListener(this);

		// Must be assigned before the saved user name and password are read further down in this
		// method.
		prefsUtils = PrefsUtils.getInstance();
		et_account = findViewById(R.id.activity_login_upw__et_account);
		et_account.addTextChangedListener(etAccountTextWatcher);
		mAccoutCancel = findViewById(R.id.activity_login_upw__phone__del);
		mAccoutCancel.setOnClickListener(this);
		et_password = findViewById(R.id.activity_login_upw__et_password);
		mPasswordEye = findViewById(R.id.activity_login_upw__password__eye);
		mPasswordEye.setOnClickListener(this);
		mPasswordEye.setSelected(false);
		findViewById(R.id.activity_login_upw__forget_password).setOnClickListener(this);
		bt_login = (Button) findViewById(R.id.bt_login);
		iv_is_read = (ImageView) findViewById(R.id.iv_is_read);

		iv_is_read.setOnClickListener(this);

		// When this configuration flag equals 2, the agreement box starts ticked, so the agreement
		// check in loginBiz passes without a tap.
		if (Config.environmentFlag_ZT == 2) {
			iv_is_read.setSelected(true);
		}

		mAgreementContentTV = findViewById(R.id.activity_login_upw__agreement_content);
		setAgreementContent(mAgreementContentTV);

		((TextView) findViewById(R.id.tv_change)).setOnClickListener(this);//切换登录按钮
		((TextView) findViewById(R.id.tv_exchange)).setOnClickListener(this);//切换修改密码按钮

		bt_login.setOnClickListener(this);

		SpannableString hintTele = new SpannableString("请输入手机号码");//定义hint的值
		SpannableString hintPass = new SpannableString("请输入密码");//定义hint的值
		SpannableString hintCode = new SpannableString("请输入图片中的验证码");//定义hint的值

		// A single 15sp span is applied to each hint string so the hints keep that size whatever
		// text size the fields use.
		AbsoluteSizeSpan sizeTele = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
		hintTele.setSpan(sizeTele, 0, hintTele.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintPass.setSpan(sizeTele, 0, hintPass.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintCode.setSpan(sizeTele, 0, hintCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		et_account.setHintTextColor(Color.parseColor("#a0a0a0"));
		et_account.setHint(new SpannedString(hintTele));

		et_password.setHintTextColor(Color.parseColor("#a0a0a0"));
		et_password.setHint(new SpannedString(hintPass));

		cb_remember = (ImageView) findViewById(com.umeng.umcrash.R.id.checkbox);
		cb_remember.setOnClickListener(this);

		// The account field is always prefilled from the saved user name, and the clear button is
		// shown to match, because setting text here happens before the user types.
		et_account.setText(prefsUtils.getValueFromKey("com.brinevan.logistics.user.name"));

		if (et_account.getText().toString().length() > 0) {
			mAccoutCancel.setVisibility(View.VISIBLE);
		}
		// The password is filled in only when the remember flag was saved as true, and the
		// checkbox mirrors that flag.
		if (prefsUtils.getBoolVFromKey("com.brinevan.logistics.savepassword")) {
			et_password.setText(prefsUtils.getValueFromKey("com.brinevan.logistics.password"));
			cb_remember.setSelected(true);
		} else {
			cb_remember.setSelected(false);
		}
	}

	/**
	 * Loads one of two agreement texts depending on the channel, then makes each known bracketed
	 * title inside it a blue, tappable link.
	 */
	private void setAgreementContent(TextView mAgreementContentTV) {
		if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
			mAgreementContentTV.setText(R.string.login_dravino_agreement);
		} else {
			mAgreementContentTV.setText(R.string.login_yghsj_agreement);
		}

		// Spans are set on a builder copy of the plain text, so any styling in the string resource
		// is dropped and replaced by these spans.
		String agreementStr = mAgreementContentTV.getText().toString();
		SpannableStringBuilder agreementBuilder = new SpannableStringBuilder(agreementStr);
		// Each index is -1 when the title is missing from the chosen text, and that title then
		// gets no link.
		int trasportIndex = agreementStr.indexOf("《服务协议》");
		int privacyIndex = agreementStr.indexOf("《隐私协议》");
		int tradeRuleIndex = agreementStr.indexOf("《平台交易规则》");
		int safetyNoticeIndex = agreementStr.indexOf("《安全告知书》");

		if (trasportIndex >= 0) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(DriverLoginUpwActivity.this, WebviewActivity.class);
					intent.putExtra("url_text", ChannelData.getTransportAgreement());
					intent.putExtra("type", "2");
					startActivity(intent);
				}
			};
			// The end offset is the title's length including the brackets: "《服务协议》" is 6
			// characters, so a title found at index 10 covers 10 to 16. The same rule gives 8 for
			// "《平台交易规则》" and 7 for "《安全告知书》".
			agreementBuilder.setSpan(clickableSpan, trasportIndex, trasportIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), trasportIndex, trasportIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (privacyIndex >= 0) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(DriverLoginUpwActivity.this, WebviewActivity.class);
					intent.putExtra("url_text", ChannelData.getPrivacyPolicy());
					intent.putExtra("type", "4");
					startActivity(intent);
				}
			};
			agreementBuilder.setSpan(clickableSpan, privacyIndex, privacyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), privacyIndex, privacyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (tradeRuleIndex >= 0) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(DriverLoginUpwActivity.this, WebviewActivity.class);
					intent.putExtra("url_text", ChannelData.getTradeRule());
					intent.putExtra("type", "6");
					startActivity(intent);
				}
			};
			agreementBuilder.setSpan(clickableSpan, tradeRuleIndex, tradeRuleIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), tradeRuleIndex, tradeRuleIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// The safety notice becomes a link only for this one channel, and it opens through an
		// ARouter route instead of WebviewActivity.
		if (TextUtils.equals(ChannelData.getChannel(), "com.btsteel.driversec.activity.dravino")) {
			if (safetyNoticeIndex >= 0) {

				ClickableSpan clickableSpan1 = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						ARouter.getInstance().build("/bsul/driver/web_activity").withInt("type", 0).withString("url", ChannelData.getSafetyNotice()).withString("title", "安全告知书").navigation();
					}
				};

				agreementBuilder.setSpan(clickableSpan1, safetyNoticeIndex, safetyNoticeIndex + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				agreementBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_blue)), safetyNoticeIndex, safetyNoticeIndex + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		mAgreementContentTV.setText(agreementBuilder);
		// Without LinkMovementMethod the ClickableSpans would draw but not respond to taps.
		mAgreementContentTV.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View view) {
		// Drops a click that follows another too closely, so a double tap cannot, for example,
		// send two login requests.
		if (AppUtils.isFastDoubleClick()) {
			return;
		}

		switch (view.getId()) {
			case R.id.rlayout_back://返回
				finish();
				break;
			case R.id.tv_change://切换登录
				Intent intent = new Intent(this, DriverLoginActivity.class);
				startActivity(intent);
				finish();
				break;

			case R.id.tv_exchange://切换修改密码
				Intent intentSet = new Intent(this, SetPasswordActivity.class);
				startActivity(intentSet);
				finish();
				break;

			case R.id.bt_login://登录
				loginBiz();
				break;

			case R.id.activity_login_upw__phone__del:
				et_account.setText("");
				mAccoutCancel.setVisibility(View.INVISIBLE);
				break;

			case R.id.activity_login_upw__forget_password:
				ARouter.getInstance().build("/bsul/driver/user_info/forget_password_activity").navigation();
				break;

			case R.id.activity_login_upw__password__eye:
				// The eye's selected state is flipped first and then read: selected shows the
				// password in plain text, unselected masks it again.
				mPasswordEye.setSelected(!mPasswordEye.isSelected());
				if (mPasswordEye.isSelected()) {
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;

			case R.id.iv_is_read://阅读并勾选协议
				if (iv_is_read.isSelected()) {
					iv_is_read.setSelected(false);
				} else {
					iv_is_read.setSelected(true);
				}
				break;

			// Unticking clears the stored password at once, while ticking only sets the flag; the
			// password itself is stored later in toSignAgree, after the login has gone through.
			case com.umeng.umcrash.R.id.checkbox:
				if (cb_remember.isSelected()) {
					cb_remember.setSelected(false);
					prefsUtils.setValue("com.brinevan.logistics.savepassword", false);
					prefsUtils.setValue("com.brinevan.logistics.password", "");
				} else {
					cb_remember.setSelected(true);
					prefsUtils.setValue("com.brinevan.logistics.savepassword", true);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void loginSuccess() {
		// After the password login succeeds, the presenter is called again with the stored tenant
		// user id, the device id and the account name.
		presenter.driverBeforeLogin(PrefsUtils.getInstance().getValueFromKey("tenant_user_id"), UTDevice.getUtdid(this), userName);
	}

	@Override
	public void showRecativatedView() {
		// Both reactivation dialogs are created on first use and then reused, and their listeners
		// are attached only once.
		if (dialogReactivate == null) {
			dialogReactivate = new AlertDialogReactivate(this);
			dialogReactivate.setListener(dialogReactivateListener);
		}
		dialogReactivate.show();
	}

	@Override
	public void getRecativatedMsgCodeSuccess(String msg) {
		// Uses the server message when there is one, otherwise a default text. It expects the
		// message-code dialog to exist already, which happens only after the user confirms the
		// reactivation dialog.
		ToastUtils.showShortToast(TextUtils.isEmpty(msg) ? "发送成功" : msg);
		dialogReactivateMsgCode.resetSendMsgButton();
	}

	@Override
	public void showRecativatedSuccessView() {
		ToastUtils.showShortToast("激活成功");
	}


	@Override
	public void showDriverInfo(DriverInfo driverInfo) {
		// A null driver means the account has no driver profile yet, so the registration guide
		// opens at step 0, the home screens are notified, and the vehicle lookup is skipped.
		if (driverInfo == null) {
			ARouter.getInstance().build("/bsul/driver/user_info/register_guide_activity").withInt("index", 0).navigation(this);

			EventBus.getDefault().post(new HomeIndexEvent(1));
			EventBus.getDefault().post(new LoginEvent());
			EventBus.getDefault().post(new RefreshDriverIdentifyEvent());

			finish();
			return;
		}

		// Chains to the vehicle lookup; its result comes back through showVehicleInfo or
		// showVehicleInfoFail.
		presenter.getDefaultVehicle();
	}

	@Override
	public void showDriverInfoFail() {
		this.finish();
		EventBus.getDefault().post(new LoginEvent());
	}

	@Override
	public void showVehicleInfo(VehicleInfo vehicleInfo) {
		// With no default vehicle, the registration guide opens at step 1, but the login events
		// are still posted and the activity still finishes.
		if (vehicleInfo == null) {
			ARouter.getInstance().build("/bsul/driver/user_info/register_guide_activity").withInt("index", 1).navigation(this);
		}

		EventBus.getDefault().post(new LoginEvent());
		EventBus.getDefault().post(new HomeIndexEvent(1));
		EventBus.getDefault().post(new RefreshDriverIdentifyEvent());

		this.finish();
	}

	@Override
	public void showVehicleInfoFail() {
		this.finish();
		EventBus.getDefault().post(new LoginEvent());
	}

	@Override
	public void onFail(String msg) {
		ToastUtils.showShortToast(msg);
	}

	@Override
	public void showDriveSignAgreementView() {
		// Stores the agreement flag once; a later login finds it already true and leaves it
		// unchanged.
		if (!PrefsUtils.getInstance().getBoolVFromKey(Constants.KEY_LOGIN_AND_AGREE_V1982)) {
			PrefsUtils.getInstance().setValue(Constants.KEY_LOGIN_AND_AGREE_V1982, true);
		}

		ToastUtils.showShortToast("登录成功!");
		// Signing the agreement is the step that ends the login itself, and fetching driver
		// information starts the post-login chain.
		presenter.getDriverInfo();
	}

	@Override
	public void showVerifyMobileView(Boolean verifySwitchOn) {
		// When verification is on, the stored user data is cleared and the verification screen
		// opens; the flow resumes in receiveEventBus only when that screen reports success.
		if (verifySwitchOn) {
			AppConfig.clearUserData();
			ARouter.getInstance().build("/bsul/driver/user_info/login_verify_activity").withString("mobile", userName).navigation();
		} else {
			toSignAgree();
		}
	}

	@Override
	public void showProgressDialog(String msg) {
		// Uses the shared progress dialog from BaseActivity; toSignAgree shows it with empty text
		// while the location is being fetched.
		this.customDialog.setText(msg);
		this.customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		this.customDialog.dismiss();
	}

	private AlertDialogReactivate dialogReactivate;
	private AlertDialogReactivateMsgCode dialogReactivateMsgCode;
	/**
	 * Confirming the reactivation prompt opens the SMS code dialog for the account typed in the
	 * last login attempt. Cancelling does nothing.
	 */
	private AlertDialogReactivate.OnClickListener dialogReactivateListener = new AlertDialogReactivate.OnClickListener() {
		@Override
		public void onConfirm() {
			if (dialogReactivateMsgCode == null) {
				dialogReactivateMsgCode = new AlertDialogReactivateMsgCode(DriverLoginUpwActivity.this);
				dialogReactivateMsgCode.setListener(dialogReactivateMsgCodeListener);
			}
			dialogReactivateMsgCode.setPhone(userName);
			dialogReactivateMsgCode.show();
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * Both actions pass the stored userName; the number 3 is sent unchanged to the presenter's
	 * code request.
	 */
	private AlertDialogReactivateMsgCode.OnClickListener dialogReactivateMsgCodeListener = new AlertDialogReactivateMsgCode.OnClickListener() {
		@Override
		public void onSendMsg() {
			// 获取短信
			presenter.getRecativatedMsgCode(userName, 3);
		}

		@Override
		public void onConfirm(String code) {
			// 激活
			presenter.requestRecativatedUser(code, userName);
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * Runs on the main thread because toSignAgree touches views and shows a dialog; a failed
	 * verification leaves the screen as it is.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveEventBus(VerifyMobileEvent event) {
		if (event.isVerifySuccess()) {
			toSignAgree();
		}
	}

	/**
	 * 登录业务
	 */
	private void loginBiz() {
		// Both inputs are trimmed, so a password made only of spaces counts as empty and is
		// rejected below.
		userName = et_account.getText().toString().trim();
		password = et_password.getText().toString().trim();

		if (TextUtils.isEmpty(userName)) {
			Tools.commonDialogOneBtn(this, "", "你输入的为非法账号，请核对！", "确定");
			return;
		}

		if ("".equals(password)) {
			Tools.commonDialogOneBtn(this, "", "密码不能为空！", "确定");
			return;
		}

		// The agreement box must be ticked; otherwise the login is stopped with a toast and
		// nothing is saved.
		if (!iv_is_read.isSelected()) {
			ToastUtils.showShortToast("请阅读并勾选货物运输协议");
			return;
		}
		// The user name is saved under this key before the request is sent, so it is stored even
		// when the login then fails.
		prefsUtils.setValue("com.brinevan.logistics.driverusername", userName);
		presenter.loginByPassword(userName, password);
	}

	/**
	 * 保存登录信息并签署协议
	 */
	private void toSignAgree() {
		// The push registration id is sent only when the push library has already produced one; an
		// empty id is skipped.
		String jPushRegistrationID = JPushInterface.getRegistrationID(DriverLoginUpwActivity.this);
		if (!TextUtils.isEmpty(jPushRegistrationID)) {
			presenter.registJPushRegistrationID(jPushRegistrationID);
		}

		// The login mode and user name are stored on every successful login, whatever the remember
		// choice, and the remember choice decides only whether the password is kept.
		prefsUtils.setValue("com.brinevan.logistics.btsteel.login.model.change", LOGIN_TAG);
		prefsUtils.setValue("com.brinevan.logistics.user.name", userName);
		if (cb_remember.isSelected()) {
			prefsUtils.setValue("com.brinevan.logistics.password", password);
			prefsUtils.setValue("com.brinevan.logistics.savepassword", true);
		} else {
			prefsUtils.setValue("com.brinevan.logistics.savepassword", false);
			prefsUtils.setValue("com.brinevan.logistics.password", "");
		}
		// Marks the session as logged in before the agreement is signed, so this flag is already
		// true while the location request is still running.
		prefsUtils.setValue("com.brinevan.logistics.isLogin", true);
		LogManager.getInstance().setMobile(userName);
		showProgressDialog("");
		// Either location callback hides the progress dialog and signs the agreement, so a failed
		// location still lets the login go on, with null coordinates.
		new LocationManager(this).getLocation(new LocationManager.OnLocationCallBack() {
			@Override
			public void onLocation(double latitude, double longitude) {
				hideProgressDialog();
				presenter.driveSignAgreement(latitude, longitude, UTDevice.getUtdid(DriverLoginUpwActivity.this));
			}

			@Override
			public void onFail(String msg) {
				hideProgressDialog();
				presenter.driveSignAgreement(null, null, UTDevice.getUtdid(DriverLoginUpwActivity.this));
			}
		});
	}

	private void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so EventBus stops delivering events to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
