/*
 * Shows one bank card's details, picked by the "driverBankId" extra, and offers viewing the full
 * number, editing, setting it as default, unbinding and upgrading. After a one-second delay the
 * presenter is asked for both the card and the driver's info. Each success callback stores its
 * result and calls setLevelUpView, which acts only once both are present, so the two replies may
 * arrive in either order. Setting default and unbinding each post a sticky RefreshBankCardEvent.
 * This page's own subscriber answers it by re-requesting the card detail, and unbinding also
 * closes the page.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bankcard.IBankCardDetailView;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.event.RefreshBankCardEvent;
import com.brinevan.logistics.presenter.bankcard.IBankCardDetailPresenter;
import com.brinevan.logistics.presenter.impl.bankcard.BankCardDetailPresenterImpl;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡详情
 */
@Route(path = "/bsul/driver/wallet/bank_card_detail_activity")
public class BankCardDetailActivity extends RequestParentActivity implements View.OnClickListener, IBankCardDetailView {
    public static final String TAG = "==ganglian-BankCardDetailActivity==银行卡详情";
    /**
     * Read from the intent before the view exists and sent as the key for the detail, set-default
     * and unbind requests; it is null if the extra was not supplied.
     */
    private String driverBankId;
    private IBankCardDetailPresenter presenter;
    private TextView tv_bankcard_name,tv_bankcard_number,mDefaultTV;
    /**
     * Full account number as returned by the server; the number dialogs show this value, while the
     * page itself shows only its last four digits.
     */
    private String bankNumber;
    private BankCardInfo bankCardInfo;
    private RelativeLayout mSetDefaultRlt,levelUpRlt;
    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("详情");
        driverBankId = getIntent().getStringExtra("driverBankId");
    }

    @Override
    protected void afterOnCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {
        // The presenter is created here, so click handlers and the event subscriber that call it
        // assume onRequest has already run.
        presenter=new BankCardDetailPresenterImpl(this);
        // Both requests are issued back to back after the one-second delay, with no ordering
        // between their replies.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findBankCardDetail(driverBankId);
                presenter.findDriverInfo();
            }
        }, 1000);//延迟1秒再请求

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_bankcard_detail;
    }

    @Override
    protected void initView() {
        findViewById(R.id.activity_bankcard_detail__bankcard_number__rlt).setOnClickListener(this);
        findViewById(R.id.activity_bankcard_detail__change_info__rlt).setOnClickListener(this);
        findViewById(R.id.activity_bankcard_detail__unbind__rlt).setOnClickListener(this);
        tv_bankcard_name = findViewById(R.id.activity_bankcard_detail__bankcard_name);
        tv_bankcard_number = findViewById(R.id.activity_bankcard_detail__bankcard_number);
        mDefaultTV = findViewById(R.id.activity_bankcard_detail__default);
        mSetDefaultRlt = findViewById(R.id.activity_bankcard_detail__set_default__rlt);
        mSetDefaultRlt.setOnClickListener(this);

        levelUpRlt = findViewById(R.id.activity_bankcard_detail__level_up__rlt);
        levelUpRlt.setOnClickListener(this);
        // Stays hidden until setLevelUpView has both the card and the driver info to decide on.
        levelUpRlt.setVisibility(View.GONE);//默认不可见
    }

    /**
     * 查看卡号弹窗
     */
    private void showBankCardDialog() {
        final PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("查看卡号");
        // bankNumber is null until findBankCardDetailSuccess has run, so opening this before the
        // detail loads shows an empty content.
        dialog.setContent(bankNumber,getResources().getColor(R.color.black_dan));
        dialog.showLeftButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    /**
     * 解绑弹出框
     */
    private void showDialog() {
        final PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setContent(bankNumber,getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.common_blue));
        dialog.showRightButton("确认解除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; on success showUnbindBankcardSuccessView
                // finishes the whole activity.
                presenter.findUnbindBankCard(driverBankId);
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_bankcard_detail__bankcard_number__rlt://查看卡号
                showBankCardDialog();
                break;
            case R.id.activity_bankcard_detail__change_info__rlt://更新银行卡信息
                // enterType "2" opens the add page in edit mode with the loaded card; bankCardInfo
                // is null if the detail has not arrived yet.
                intent=new Intent(BankCardDetailActivity.this,AddBankcardActivity.class);
                intent.putExtra("enterType","2");
                intent.putExtra("bankCardInfo",bankCardInfo);
                startActivity(intent);
                break;
            case R.id.activity_bankcard_detail__set_default__rlt://设置默认
                presenter.setDefaultBankCard(driverBankId);
                break;
            case R.id.activity_bankcard_detail__unbind__rlt://解除绑定
                showDialog();
                break;
            case R.id.activity_bankcard_detail__level_up__rlt: //升级
                // The upgrade route receives the same enterType "2" and card object as the edit
                // page, but goes to the settlement-card screen.
                ARouter.getInstance()
                        .build("/bsul/driver/wallet/add_bank_card_for_settlement_activity")
                        .withString("enterType","2")
                        .withSerializable("bankCardInfo", bankCardInfo)
                        .navigation();
                break;

        }
    }

    @Override
    public void showProgressDialog(String tip) {
        // The loading dialog is created lazily on first use and then reused for later requests.
        if (customDialog == null){
            customDialog = new LoadingDialog(this);
        }
        customDialog.setText(tip);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 查询银行卡详情成功回调
     * @param bankCardInfo
     */
    @Override
    public void findBankCardDetailSuccess(BankCardInfo bankCardInfo) {
        // The parent is told the request succeeded before any views are filled in.
        whenRequestSuccess();
        //渲染页面
        tv_bankcard_name.setText(bankCardInfo.getBankName());

        bankNumber = bankCardInfo.getBankAccount();
        this.bankCardInfo = bankCardInfo;
        // This full-number text is immediately replaced by the masked form below.
        tv_bankcard_number.setText(bankCardInfo.getBankAccount());
        // Only the last four digits are kept: a 16-digit account ending in 7890 gives
        // substring(12), which is "7890". Null or short numbers of four digits or fewer are shown
        // unchanged.
        if (bankNumber != null && bankNumber.length() > 4){
            tv_bankcard_number.setText(bankNumber.substring(bankNumber.length()-4));
        }else {
            tv_bankcard_number.setText(bankNumber);
        }
        setLevelUpView();

        // A wheDefault of 1 shows the default label and hides the set-default row. INVISIBLE keeps
        // the label's space in the layout, while GONE removes the row.
        if(bankCardInfo.getWheDefault()==1){
            mDefaultTV.setVisibility(View.VISIBLE);
            mSetDefaultRlt.setVisibility(View.GONE);
        }else{
            mDefaultTV.setVisibility(View.INVISIBLE);
            mSetDefaultRlt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUnbindBankcardSuccessView() {
        ToastUtils.showShortToast("解除绑定成功");
        // Posted sticky so the list page, whose subscriber is sticky, can still receive it when it
        // registers. The event is also delivered right away to any subscriber registered now.
        EventBus.getDefault().postSticky(new RefreshBankCardEvent());
        finish();
    }

    private DriverInfo driverInfo;
    /**
     * 获取司机信息
     * @param driverInfo
     */
    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
        setLevelUpView();
    }

    @Override
    public void setDefaultBankCardSuccessView() {
        ToastUtils.showShortToast("设置成功");
        // The same sticky event also reaches this page's own receiveEventBus, which reloads the
        // detail so the default label updates.
        EventBus.getDefault().postSticky(new RefreshBankCardEvent());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus (RefreshBankCardEvent evt){
        // Only the card detail is refetched; the driver info from the first load is kept.
        presenter.findBankCardDetail(driverBankId);;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置显示数据
     */
    private void setLevelUpView() {
        // Both replies must have arrived; whichever callback runs second is the one that actually
        // sets the visibility.
        if (bankCardInfo == null) return;
        if (driverInfo == null) return;
        //如果subAccountNo有值，代表已经结算卡，隐藏升级按钮
        if (!TextUtils.isEmpty(bankCardInfo.getSubAccountNo())){
            levelUpRlt.setVisibility(View.GONE);
            return;
        }
        //身份证号相同
        if (TextUtils.equals(bankCardInfo.getIdCardNo(), driverInfo.getIdCardNo())) {
            levelUpRlt.setVisibility(View.VISIBLE);
            return;
        }
        //默认不显示
        levelUpRlt.setVisibility(View.GONE);
        //身份证号相同
        if (TextUtils.equals(bankCardInfo.getIdCardNo(), driverInfo.getIdCardNo())) {
            levelUpRlt.setVisibility(View.VISIBLE);
        }
    }

}
