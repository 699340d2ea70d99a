/*
 * Second login check for the mobile number passed in the "mobile" extra. The user reads an image
 * code, uses it to request an SMS code, and confirms with that SMS code. The presenter makes each
 * request with Constants.DEVICE_ID and answers through ILoginVerifyView callbacks. An image code
 * is requested when data is set up and again on each tap of the image. RequestParentActivity calls
 * the hooks overridden here, and the timer and presenter are built in beforeOnCreate. On success
 * the screen closes and posts VerifyMobileEvent(true).
 */
package com.brinevan.logistics.activity.impl.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.ILoginVerifyView;
import com.brinevan.logistics.event.user.VerifyMobileEvent;
import com.brinevan.logistics.presenter.impl.user.LoginVerifyPresenterImpl;
import com.brinevan.logistics.presenter.user.ILoginVerifyPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录验证
 */
@Route(path = "/bsul/driver/user_info/login_verify_activity")
public class LoginVerifyActivity extends RequestParentActivity implements View.OnClickListener, ILoginVerifyView {

    private TextView mMobileTV;
    private EditText mPicCodeET;
    private ImageView mPicCodeIV;
    private TextView mSendMsgTV;
    /**
     * Original text colors of the send link, saved in initView so onFinish can restore them after
     * the ticks turned the text grey.
     */
    private ColorStateList mSendMsgColors;
    private EditText mMessageCodeET;

    private TimeCount time;
    private String mMobile;
    private ILoginVerifyPresenter presenter;

    @Override
    protected void beforeOnCreate() {
        ARouter.getInstance().inject(this);
        setCustomTitle("登录验证");

        // 60 s countdown with 1 s ticks that locks the send link after a successful send.
        time = new TimeCount(60000, 1000);
        presenter = new LoginVerifyPresenterImpl(this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_login_verify;
    }

    /**
     * 用于请求接口之类的耗时操作
     */
    @Override
    protected void onRequest() {
        // No request is made here; success is reported at once.
        whenRequestSuccess();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initView() {
        mMobileTV = findViewById(R.id.activity_login_verify__mobile);

        mPicCodeET = findViewById(R.id.activity_login_verify__pic_code__text);
        mPicCodeIV = findViewById(R.id.activity_login_verify__pic_code);
        mPicCodeIV.setOnClickListener(this);
        mSendMsgTV = findViewById(R.id.activity_login_verify__send_msg);
        mSendMsgColors = mSendMsgTV.getTextColors();
        mSendMsgTV.setOnClickListener(this);

        mMessageCodeET = findViewById(R.id.activity_login_verify__message_code);
        findViewById(R.id.activity_login_verify__confirm).setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void initData() {
        // 手机号
        mMobile = getIntent().getStringExtra("mobile");
        // Masked as the first three characters, six asterisks, then everything from index 9, so
        // "12345678901" shows as "123******01".
        mMobileTV.setText(toSolveMobile(mMobile));

        // The first image code is fetched as soon as data is set up.
        presenter.getPicCode(Constants.DEVICE_ID);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.activity_login_verify__pic_code:
                presenter.getPicCode(Constants.DEVICE_ID);
                break;
            case R.id.activity_login_verify__send_msg:
                // The SMS request needs the image code, so an empty field shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(mPicCodeET.getText().toString().trim())) {
                    ToastUtils.showShortToast("输入图形验证码，才可获取短信验证码");
                    return;
                }
                presenter.sendMsg(mMobile, Constants.DEVICE_ID, mPicCodeET.getText().toString().trim());
                break;
            case R.id.activity_login_verify__confirm:
                toVerifyMobile();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no later tick touches the views.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private String toSolveMobile(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        return s.substring(0, 3) + "******" + s.substring(9);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showSendMsgSuccess() {
        ToastUtils.showShortToast("发送成功");
        // The countdown starts only after the presenter reports a successful send, so a failed
        // send leaves the link usable.
        time.start();
    }

    /**
     * 验证登录成功，通知主页更新
     */
    @Override
    public void verifyLoginSuccessView() {
        finish();

        // Posted after finish(), so subscribers elsewhere learn the result even though this screen
        // is closing.
        EventBus.getDefault().post(new VerifyMobileEvent(true));
    }

    @Override
    public void showPigCodeView(String base64PicCode) {

        // Null or empty input leaves the current image in place.
        if (TextUtils.isEmpty(base64PicCode)) {
            return;
        }

        // Util decodes the Base64 string into the bitmap shown.
        mPicCodeIV.setImageBitmap(Util.getBase64ToBitmap(base64PicCode));
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            mSendMsgTV.setText("发送验证码");
            mSendMsgTV.setTextColor(mSendMsgColors);
            mSendMsgTV.setClickable(true);
            mSendMsgTV.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the link unclickable and grey and shows the whole seconds left, so
            // 30999 ms shows as 30s. onFinish restores the text, color and clickability.
            mSendMsgTV.setClickable(false);
            mSendMsgTV.setTextColor(getResources().getColor(R.color.grey_999999));
            mSendMsgTV.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
        }
    }

    private void toVerifyMobile() {
        String code = mMessageCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        // Only an empty code is rejected here; the presenter gets the mobile number, the code and
        // the device id.
        presenter.loginForMsgCode(mMobile, code, Constants.DEVICE_ID);
    }
}
