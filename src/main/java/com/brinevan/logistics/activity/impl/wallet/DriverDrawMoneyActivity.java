/*
 * Hosts the driver's balance withdrawal screen. It reads comma-separated waybill ids and a total
 * amount from the launching intent, places a single bank-card fragment in a ViewPager, and asks
 * the presenter for the default bank card. The fragment calls back through bankFragmentListener,
 * either to submit a withdrawal with the password or to load the card list. The presenter answers
 * through the IDriverWithdrawView methods, which pass card data to the fragment or show a modal
 * dialog. The selected tab is tracked in the static mPosition, which onDestroy resets to -1.
 */
package com.brinevan.logistics.activity.impl.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.wallet.IDriverWithdrawView;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.event.RefreshDrawMoneyEvent;
import com.brinevan.logistics.fragment.content.DriverBankCardFragmentNew;
import com.brinevan.logistics.presenter.DriverWithdrawPersenter;
import com.brinevan.logistics.presenter.impl.DriverWithdrawImpl;
import com.brinevan.logistics.ui.GeneralDialogWithImage;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DriverDrawMoneyActivity extends BaseActivity implements View.OnClickListener, IDriverWithdrawView {


    private TextView tv_bankcard, tv_zhifubao, tv_weixin;

    /**
     * Static, so every instance of this activity shares it. refreshPos skips any index equal to
     * it, which is why onDestroy resets it to -1.
     */
    public static int mPosition = -1;
    private ViewPager mViewPager;
    private DriverWithdrawPersenter presenter;
    private SupportFragmentAdapter MSupFraAdapter;
    private DriverBankCardFragmentNew bankFragmentNew;

    private View line_1, line_2, line_3;
    /**
     * Parsed from the intent in init and sent unchanged with each withdrawal request.
     */
    private String[] waybillIds;
    private String totalMoney;

    GeneralDialogWithImage infoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_drawmoney);

        // Created before init because init ends with a presenter request.
        presenter = new DriverWithdrawImpl(this);

        init();
    }

    private void init() {
        RelativeLayout rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        //标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title_content);
        tv_title.setText("余额提现");
        RelativeLayout rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
        rlayout_phone.setOnClickListener(this);


        tv_bankcard = (TextView) findViewById(R.id.tv_bankcard);
        tv_zhifubao = (TextView) findViewById(R.id.tv_zhifubao);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_bankcard.setOnClickListener(this);
        tv_zhifubao.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);

        line_1 = findViewById(R.id.line_1);
        line_2 = findViewById(R.id.line_2);
        line_3 = findViewById(R.id.line_3);

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        String strwaybillIds = getActivity().getIntent().getStringExtra("waybillIds");
        totalMoney = getActivity().getIntent().getStringExtra("totalMoney");
        // Without waybill ids the screen closes at once. The early return also skips creating the
        // fragment and the default-card request.
        if(null == strwaybillIds || strwaybillIds.length() < 1 ){
            ToastUtils.showLongToast("非法进入，无参数waybillIds");
            finish();
            return;
        }
        // A comma at index 0 does not count, so ",a" stays one id. For example, "a,b" splits to
        // ["a","b"]. The positive limit keeps trailing empty pieces, so "a,b," gives ["a","b",""].
        if(strwaybillIds.indexOf(",") > 0) {//多个运单
            waybillIds = strwaybillIds.split(",", strwaybillIds.length());
        }else{//单个运单
            waybillIds = new String[1];
            waybillIds[0] = strwaybillIds;
        }

        bankFragmentNew = DriverBankCardFragmentNew.newInstance(waybillIds, totalMoney);
        bankFragmentNew.setOnSubmitListener(bankFragmentListener);
        fragmentList.add(bankFragmentNew);
        MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(MSupFraAdapter);
        mViewPager.setOffscreenPageLimit(1);
        //请求我的银行卡默认数据
        presenter.getDefaultBankCard();
    }

    /**
     * Initialised with the activity object, so it already exists when init attaches it to the
     * fragment.
     */
    private DriverBankCardFragmentNew.OnSubmitListener bankFragmentListener = new DriverBankCardFragmentNew.OnSubmitListener() {
        @Override
        public void onSubCallback(String password) {
            // The phone is read from preferences on every submit rather than cached.
            String driverTel = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");
            presenter.driverWithdraw(waybillIds, driverTel, password);
        }

        @Override
        public void requestBankCardList() {//点击获取银行卡列表
            presenter.findMyBankcardList();
        }
    };

    /**
     * The sticky event is posted even when no dialog appears. A sticky post stays available to
     * subscribers that register after it.
     */
    @Override
    public void driverWithdrawSuccess(String msg) {
        //显示提示弹框
        if (!isFinishing()) {
            // A null message falls back to the string resource. No dialog is shown once the
            // activity is finishing.
            showGeneralDialogWithImage(msg == null ? getResources().getString(R.string.lable_derverdraw_msg) : msg);
        }
        //通知账户余额刷新
        EventBus.getDefault().postSticky(new RefreshDrawMoneyEvent());
    }

    private void showGeneralDialogWithImage(String message) {
        // Each call builds a new dialog and overwrites infoDialog, so onDestroy can only dismiss
        // the latest one.
        infoDialog = new GeneralDialogWithImage(getActivity(), com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        // The dialog is not cancelable, so the only way out is its button, which also finishes
        // this activity. Both success and withdrawal failure therefore end the screen once the
        // user acknowledges the message.
        infoDialog.setCancelable(false);
        infoDialog.setContentTwo(message);
        infoDialog.setContent("友情提示");
        infoDialog.setImage(R.drawable.dialogmax);
        infoDialog.showMiddleButton("确定", v -> {
            infoDialog.dismiss();
            getActivity().finish();

        });
        if (!infoDialog.isShowing()) {
            infoDialog.show();
        }
    }

    private Activity getActivity() {
        return this;
    }

    @Override
    public void onFail(String api, String errorMsg) {
        // Only the withdrawal endpoint maps to type 0 and gets a dialog. Failures from any other
        // api are ignored here.
        int type = -1;
        switch (api) {
            case "mobile/wallet/driverWithdraw": //申请提现
                type = 0;
                break;
        }
        switch (type) {
            case 0:
                if(!isFinishing()) {
                    showGeneralDialogWithImage(errorMsg);
                }
                break;
        }
    }

    @Override
    public void showBankCardInfo(BankCardInfo cardInfo) {
        // With no card, the fragment keeps whatever it already had and the user only sees a toast.
        if (cardInfo == null) {
            ToastUtils.showShortToast("请先完善银行卡信息");
            return;
        }
        bankFragmentNew.setBankCardInfo(cardInfo);
    }

    @Override
    public void getBankcardListSuccess(List<BankCardInfo> bankCardInfos) {
        bankFragmentNew.setBankCardInfos(bankCardInfos);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog comes from BaseActivity. When it is null, progress display is skipped
        // without notice.
        if (customDialog != null) {
            customDialog.setText(msg);
            customDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    public void refreshPos(int p) {
        // Repeat taps on the current tab do nothing. For example, after onDestroy has reset the
        // value to -1, the first tap on tv_zhifubao passes 1, moves the pager and recolours the
        // tabs.
        if (mPosition == p) {
            return;
        }
        mPosition = p;
        mViewPager.setCurrentItem(p);
        changeColor(p);
    }

    /**
     * The selected tab gets blue text and its underline. The others get the unselected text colour
     * (dark grey) and hidden lines. Values other than 0–2 change nothing.
     */
    private void changeColor(int p) {
        switch (p) {
            case 1:
                tv_zhifubao.setTextColor(getResources().getColor(R.color.font_new_bule));
                tv_bankcard.setTextColor(getResources().getColor(R.color.transparent));
                tv_weixin.setTextColor(getResources().getColor(R.color.transparent));
                line_1.setVisibility(View.INVISIBLE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_weixin.setTextColor(getResources().getColor(R.color.font_new_bule));
                tv_bankcard.setTextColor(getResources().getColor(R.color.transparent));
                tv_zhifubao.setTextColor(getResources().getColor(R.color.transparent));
                line_1.setVisibility(View.INVISIBLE);
                line_2.setVisibility(View.INVISIBLE);
                line_3.setVisibility(View.VISIBLE);
                break;
            case 0:
                tv_bankcard.setTextColor(getResources().getColor(R.color.font_new_bule));
                tv_zhifubao.setTextColor(getResources().getColor(R.color.transparent));
                tv_weixin.setTextColor(getResources().getColor(R.color.transparent));
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.INVISIBLE);
                line_3.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.tv_bankcard:
                refreshPos(0);
                break;
            case R.id.tv_zhifubao:
                refreshPos(1);
                break;
            case R.id.tv_weixin:
                refreshPos(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Reset so that the first refreshPos call in the next instance is not skipped.
        mPosition = -1;
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }
}
