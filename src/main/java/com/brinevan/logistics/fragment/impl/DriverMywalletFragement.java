/*
 * Wallet screen that shows the driver's balance and links to the transaction history, withdrawal
 * and oil-card management screens. init wires the click targets, creates the loading dialog, asks
 * the presenter for the balance and registers with EventBus once. The presenter answers through
 * showBalanceView or onFail, which write the balance label, and it drives the loading dialog
 * through the progress methods. Sticky WalletEvent and RefreshDrawMoneyEvent posts each ask the
 * presenter for a fresh balance.
 */
package com.brinevan.logistics.fragment.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.BalanceInfo;
import com.brinevan.logistics.activity.impl.wallet.DrawMoneyActivity;
import com.brinevan.logistics.activity.impl.wallet.DrawMoneyDetailActivity;
import com.brinevan.logistics.custom.LoadingDialog;
import com.brinevan.logistics.event.RefreshDrawMoneyEvent;
import com.brinevan.logistics.event.WalletEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.IDriverMywalletFragmentView;
import com.brinevan.logistics.presenter.fragment.IDriverMywalletFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.DriverMywalletFragmentPresenterImpl;
import com.brinevan.logistics.util.AppUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverMywalletFragement extends BaseFragment implements View.OnClickListener, IDriverMywalletFragmentView {

    private TextView tv_account_money;
    private LinearLayout liner_out_money;
    private LinearLayout liner_money_detail;
    private IDriverMywalletFragmentPresenter presenter;
    LinearLayout mOilCardManageLlt;
    private View view;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_driver_mywallet, null);
        init(view);
        return view;
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    private void init(View view) {

        tv_account_money = view.findViewById(R.id.tv_account_money);

        liner_money_detail = view.findViewById(R.id.liner_money_detail);
        liner_money_detail.setOnClickListener(this);

        liner_out_money = view.findViewById(R.id.liner_out_money);
        liner_out_money.setOnClickListener(this);

        mOilCardManageLlt = view.findViewById(R.id.fragment_driver_my_wallet__oil_card_manage);
        mOilCardManageLlt.setOnClickListener(this);

        // The dialog is built before the first balance request so that showProgressDialog always
        // has a dialog to show.
        loadingDialog = new LoadingDialog(view.getContext());

        presenter = new DriverMywalletFragmentPresenterImpl(this);
        // The balance is requested as soon as the views are bound, not in startToFetchData.
        presenter.getWalletBalance();

        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showBalanceView(BalanceInfo info) {
        // 显示钱包余额
        tv_account_money.setText(new DecimalFormat("0.00").format(info.getBalance()));
    }

    @Override
    public void onFail(String message) {
        // The failure message is not shown; the label simply falls back to a zero balance.
        tv_account_money.setText("0.00");
    }

    @Override
    public void showProgressDialog(String hint) {
        loadingDialog.setText(hint);
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick())
            return;
        // The first two targets open activities directly, and oil-card management is opened by an
        // ARouter path.
        switch (v.getId()) {
            case R.id.liner_money_detail:// 资金流水
                Intent intent1 = new Intent(getActivity(), DrawMoneyDetailActivity.class);
                startActivity(intent1);
                break;
            case R.id.liner_out_money:// 提现
                Intent intent2 = new Intent(getActivity(), DrawMoneyActivity.class);
                startActivity(intent2);
                break;
            case R.id.fragment_driver_my_wallet__oil_card_manage:
                ARouter.getInstance().
                        build("/bsul/driver/wallet/oil_card_manage_activity")
                        .navigation(getContext());
                break;
        }
    }

    /**
     * As a sticky subscriber, it also receives the last WalletEvent sent with postSticky right
     * when it registers, so the balance can be fetched again at startup in addition to the call in
     * init.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(WalletEvent event) {
        presenter.getWalletBalance();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshDrawMoneyEvent event) {
        presenter.getWalletBalance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that later sticky or normal posts no longer reach the presenter of a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
