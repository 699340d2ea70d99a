/*
 * Lets the user choose how to add a bank card, and routes each choice to its next screen.
 * afterOnCreate reads the "bindTLBankCard" intent flag and shows exactly one of the
 * myBankCardPingAn and myBankCardElectronic entries. Clicks either navigate and finish, or ask the
 * presenter for a signing URL. The presenter's answer comes back through
 * signTlElectronicAccountSuccess or onFail. A RefreshSelectBankCardBtnEvent posted on EventBus
 * switches the screen to its bound state while it is registered, between afterOnCreate and
 * onDestroy.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.config.ChannelData;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bankcard.ISelectAddBankCardTypeVIew;
import com.brinevan.logistics.event.RefreshSelectBankCardBtnEvent;
import com.brinevan.logistics.presenter.bankcard.ISelectAddBankCardTypePresenter;
import com.brinevan.logistics.presenter.impl.bankcard.SelectAddBankCardTypePresenterImpl;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bsul/driver/wallet/select_add_bank_card_activity")
public class SelectAddBankCardTypeActivity extends RequestParentActivity implements ISelectAddBankCardTypeVIew, View.OnClickListener {

    public static final String TAG = "==demo-SelectAddBankCardTypeActivity==选择添加银行卡的种类";

    /**
     * 是否已绑定通联卡
     */
    private boolean isbindTLBankCard = false;

    private TextView myBankCardPingAn;

    private TextView myBankCardElectronic;

    private TextView myBankCard;

    /**
     * Holds the last non-empty signing URL returned by the presenter; it is only written in
     * signTlElectronicAccountSuccess.
     */
    private String url_TLElectronicSign;

    /**
     * Created in afterOnCreate, so any click before then would hit a null presenter.
     */
    private ISelectAddBankCardTypePresenter presenter;

    private TextView mOtherBankCardTV;

    @Override
    protected void beforeOnCreate() {

    }

    @Override
    protected void afterOnCreate() {
        setCustomTitle("选择添加银行卡");
        // The presenter receives this activity as its view, so its results arrive through
        // signTlElectronicAccountSuccess, onFail and the progress-dialog methods below.
        presenter = new SelectAddBankCardTypePresenterImpl(this);
        // 是否绑定通联卡 如果已经绑定了 那么要显示平安版的添加
        isbindTLBankCard = getIntent().getBooleanExtra("bindTLBankCard", false);
        // 平安版自营添加银行卡
        myBankCardPingAn = findViewById(R.id.activity_select_add_bank_card_type__my_bank_card_ping_an);
        myBankCardPingAn.setOnClickListener(this);
        // 通联电子账户入口
        myBankCardElectronic = findViewById(R.id.activity_select_add_bank_card_type__my_bank_card_electronic);
        myBankCardElectronic.setOnClickListener(this);
        // 自营的添加方式
        myBankCard = findViewById(R.id.activity_select_add_bank_card_type__my_bank_card);
        myBankCard.setOnClickListener(this);
        // 添加其他银行卡
        mOtherBankCardTV = findViewById(R.id.activity_select_add_bank_card_type__other_bank_card);
        mOtherBankCardTV.setOnClickListener(this);
        // 已绑定通联卡时显示平安入口，否则显示通联电子账户入口
        if (isbindTLBankCard) {
            myBankCardElectronic.setVisibility(View.GONE);
            myBankCardPingAn.setVisibility(View.VISIBLE);
        } else {
            myBankCardElectronic.setVisibility(View.VISIBLE);
            myBankCardPingAn.setVisibility(View.GONE);
        }
        // 该渠道下不显示其他银行卡入口
        if (TextUtils.equals(ChannelData.getChannel(), "com.brinevan.driversec.activity")) {
            mOtherBankCardTV.setVisibility(View.GONE);
        }
        // Registering here pairs with the unregister in onDestroy; receiveEventBus is only called
        // while this activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_select_add_bank_card_type;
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

    @Override
    public void onClick(View v) {
        // Three branches finish this screen right after starting the next one, so back from there
        // skips this chooser. The electronic branch keeps it open, because the presenter's answer
        // arrives later.
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            // 平安结算卡添加
            case R.id.activity_select_add_bank_card_type__my_bank_card_ping_an:
                // The "1" enterType tells the settlement add-card screen that the user is adding a
                // card from this chooser.
                ARouter.getInstance().build("/bsul/driver/wallet/add_bank_card_for_settlement_activity")
                        .withString("enterType", "1")
                        .navigation();
                finish();
                break;
            // 电子签约
            case R.id.activity_select_add_bank_card_type__my_bank_card_electronic:
                // Only starts a request; navigation happens later in
                // signTlElectronicAccountSuccess, which is why this branch does not finish.
                presenter.signTlElectronicAccount();
                break;
            // 自营添加
            case R.id.activity_select_add_bank_card_type__my_bank_card:
                // Both add-card branches open the same activity and differ only in enterType: "1"
                // for the own-card entry and "3" for the other-bank entry.
                goToAddBankCardActivity("1");
                finish();
                break;
            case R.id.activity_select_add_bank_card_type__other_bank_card:
                goToAddBankCardActivity("3");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Uses a plain explicit Intent instead of ARouter, so the extra is read by AddBankcardActivity
     * under the key "enterType".
     */
    private void goToAddBankCardActivity(String type) {
        Intent intent = new Intent(this, AddBankcardActivity.class);
        intent.putExtra("enterType", type);
        startActivity(intent);
    }

    @Override
    public void signTlElectronicAccountSuccess(String url) {
        LogUtil.log(TAG,"获取通联电子签约接口成功：" + url);
        // An empty URL is read as there being nothing left to sign, so the user goes straight to
        // the electronic add-card screen with enterType "1".
        if (TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/bsul/driver/wallet/add_bank_card_for_electronic_activity")
                    .withString("enterType", "1")
                    .navigation();
        } else {
            url_TLElectronicSign = url;
            // Type 0 makes TLElectronicSignActivity load the page with caching off and use the
            // "title" extra. isAdd true makes that screen send enterType "1" once signing
            // completes.
            ARouter.getInstance().build("/bsul/driver/wallet/tl_electronic_sign_activity")
                    .withInt("type", 0)
                    .withString("url", url_TLElectronicSign)
                    .withString("title", "签约")
                    .withBoolean("isAdd", true)
                    .navigation(this);
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) customDialog.dismiss();
    }

    /**
     * Runs on the main thread because it changes view visibility. The result is the same as the
     * bindTLBankCard == true branch of afterOnCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshSelectBankCardBtnEvent event) {
        myBankCardElectronic.setVisibility(View.GONE);
        myBankCardPingAn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
