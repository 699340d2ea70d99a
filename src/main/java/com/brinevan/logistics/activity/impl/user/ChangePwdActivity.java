/*
 * Screen where the user types the old password and the new one twice. The input is checked
 * locally, then handed to a presenter, which calls back through the IChangePwdView methods to show
 * or hide progress and to report success or failure. The activity is subscribed to EventBus from
 * initData until onDestroy. Success and a ForgetPasswordEvent both close the screen and post an
 * UpdatePasswordEvent. When the launching intent carries "hiddenButton" set to "1", the back
 * button and the back key cannot leave the screen.
 */
package com.brinevan.logistics.activity.impl.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.IChangePwdView;
import com.brinevan.logistics.event.user.ForgetPasswordEvent;
import com.brinevan.logistics.event.user.UpdatePasswordEvent;
import com.brinevan.logistics.presenter.impl.user.ChangePwdPresenterImpl;
import com.brinevan.logistics.presenter.user.IChangePwdPresenter;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：修改密码界面
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, IChangePwdView {
	private TextView titlename;
	private RelativeLayout fanhui;
	private EditText et_oldpaw;
	private EditText et_newpaw;
	private EditText et_newpaw2;
	private IChangePwdPresenter presenter;
	private Button UpdateAcknowledge;
	/**
	 * Each password field has two icons. iv_old_pwd, iv_show_pwd and iv_show_again reveal the
	 * text, and iv_look_old, iv_look_pwd and iv_look_again mask it again. onClick hides one icon
	 * of a pair and shows the other.
	 */
	private ImageView iv_look_old;
	private ImageView iv_old_pwd;
	private ImageView iv_look_pwd;
	private ImageView iv_show_pwd;
	private ImageView iv_look_again;
	private ImageView iv_show_again;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_psd);
        // initViewPager must run first, because initData sets click listeners on UpdateAcknowledge
        // and fanhui, which are only assigned there.
        initViewPager();
        initData();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViewPager() {
		titlename = (TextView) findViewById(R.id.tv_title_content);
		titlename.setText("修改密码");
		fanhui = (RelativeLayout) findViewById(R.id.rlayout_back);

		et_oldpaw = (EditText) findViewById(R.id.old_psd);
		et_newpaw = (EditText) findViewById(R.id.new_psd);
		// The confirmation field is bound to the indent_startaddress view id.
		et_newpaw2 = (EditText) findViewById(R.id.indent_startaddress);

		UpdateAcknowledge = (Button) findViewById(R.id.Update_Acknowledge);
		RelativeLayout rlayout_phone =(RelativeLayout)findViewById(R.id.rlayout_phone);
		iv_old_pwd =(ImageView) findViewById(R.id.iv_old_pwd);
		iv_show_pwd =(ImageView)findViewById(R.id.iv_show_pwd);	
		iv_show_again =(ImageView)findViewById(R.id.iv_show_again);
		iv_look_old =(ImageView)findViewById(R.id.iv_look_old);
		iv_look_pwd =(ImageView)findViewById(R.id.iv_look_pwd);
		iv_look_again =(ImageView)findViewById(R.id.iv_look_again);
		iv_look_old.setOnClickListener(this);
		iv_look_pwd.setOnClickListener(this);
		iv_look_again.setOnClickListener(this);
		iv_old_pwd.setOnClickListener(this);
		iv_show_pwd.setOnClickListener(this);
		iv_show_again.setOnClickListener(this);
		rlayout_phone.setOnClickListener(this);
	}

	public void initData() {
		UpdateAcknowledge.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		// This registration is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		presenter = new ChangePwdPresenterImpl(this);
	}

	/**
	 *
	 *@Description:  验证
	 *@param oldPassword 原密码
	 *@param newPassword 新密码
	 *@param confirmPassword 重复输入的新密码
	 *@return 错误提示，验证通过时为null
	*/
	private String verify(String oldPassword,String newPassword,String confirmPassword) {
		// The checks run in order and stop at the first failure, moving focus to the field to
		// correct. For example, new "12345" with confirm "123456" reports the mismatch, while new
		// and confirm both "12345" pass that check and fail on length, since 5 is below 6.
		String message = "";
		if ("".equals(oldPassword)) {
			et_oldpaw.requestFocus();
			message =  "请输入原密码.";
		}else if ("".equals(newPassword)) {
			et_newpaw.requestFocus();
			message = "请输入新密码.";
		}else if (!newPassword.equals(confirmPassword)) {
			et_newpaw.requestFocus();
			message = "两次输入的新密码不同,请修改.";
		}else if (newPassword.length()<6 || newPassword.length()>20) {
			et_newpaw.requestFocus();
			message = "新密码长度为6位到20位.";
		}else{
			// null means every check passed. Each failing branch replaces the empty default, so a
			// returned message is never empty.
			return null;
		}
	    return message;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 返回
			case R.id.rlayout_back:
				// A "1" in hiddenButton means the change is mandatory, so the back button only
				// shows a toast instead of finishing.
				if("1".equals(getIntent().getStringExtra("hiddenButton"))) {
					Tools.showToast(this, "请先修改密码!");
				} else {
					finish();
				}
				break;
			//确认修改密码
			case R.id.Update_Acknowledge:
				// The raw field text is checked without trimming, so spaces count toward the 6 to
				// 20 length range.
				String errorMsg = verify(
						et_oldpaw.getText().toString(),
						et_newpaw.getText().toString(),
						et_newpaw2.getText().toString()
				);
				if(errorMsg!=null ) {
					//验证不通过
					ToastUtils.showShortToast(errorMsg);
				}else{
					// The presenter receives the same three field values that passed verify.
					presenter.changePassword(
							et_oldpaw.getText().toString(),
							et_newpaw.getText().toString(),
							et_newpaw2.getText().toString()
					);
				}
				break;

			case R.id.iv_old_pwd:
				// HideReturnsTransformationMethod shows the text in plain form, and the matching
				// iv_look case restores PasswordTransformationMethod masking.
				et_oldpaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				iv_old_pwd.setVisibility(View.GONE);
				iv_look_old.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_show_pwd:
				et_newpaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				iv_show_pwd.setVisibility(View.GONE);
				iv_look_pwd.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_show_again:
				et_newpaw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				iv_show_again.setVisibility(View.GONE);
				iv_look_again.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_look_old:
				et_oldpaw.setTransformationMethod(PasswordTransformationMethod.getInstance());
				iv_old_pwd.setVisibility(View.VISIBLE);
				iv_look_old.setVisibility(View.GONE);
				break;
			case R.id.iv_look_pwd:
				et_newpaw.setTransformationMethod(PasswordTransformationMethod.getInstance());
				iv_show_pwd.setVisibility(View.VISIBLE);
				iv_look_pwd.setVisibility(View.GONE);
				break;
			case R.id.iv_look_again:
				et_newpaw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
				iv_show_again.setVisibility(View.VISIBLE);
				iv_look_again.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if("1".equals(getIntent().getStringExtra("hiddenButton"))) {
				// This skips the superclass handling of the back key, so the screen stays open
				// while a change is mandatory, matching the toast in onClick.
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void changePaswordSuccess() {
		ToastUtils.showShortToast("修改成功");
		// 消除用户登录数据
		AppConfig.clearUserData();

		// After the user data is cleared, the stored isLogin and savepassword flags are both set
		// to false.
		PrefsUtils.getInstance().setValue("com.brinevan.logistics.isLogin", false);
		PrefsUtils.getInstance().setValue("com.brinevan.logistics.savepassword", false);
		finish();
		// The event is posted to other subscribers. This activity does not subscribe to
		// UpdatePasswordEvent.
		EventBus.getDefault().post(new UpdatePasswordEvent());
	}

	@Override
	public void onFail(String message) {
		ToastUtils.showShortToast(message);
	}

	@Override
	public void showProgressDialog(String message) {
		// customDialog comes from BaseActivity. The presenter shows and hides it around its
		// request.
		customDialog.setText(message);
		customDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		customDialog.dismiss();
	}

	@Subscribe(sticky = false,threadMode = ThreadMode.MAIN)
	public void receiveEventBus(ForgetPasswordEvent forgetPasswordEvent) {
		// This delivers on the main thread. It closes the screen and posts UpdatePasswordEvent
		// like the success path does, but it does not clear the stored user data.
		this.finish();
		EventBus.getDefault().post(new UpdatePasswordEvent());
	}

	public void onClickForgetPasswordActivity(View v){

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops a finished activity from still receiving ForgetPasswordEvent.
		EventBus.getDefault().unregister(this);
	}

}
