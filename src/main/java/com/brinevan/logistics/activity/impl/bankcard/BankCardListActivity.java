/*
 * Lists the driver's bank cards with the default card first, and routes each row action to detail,
 * upgrade or electronic signing. After a one-second delay it requests the card list and the driver
 * info. The driver info gives the adapter the ID card number and sets the status that gates adding
 * a card. Adding runs menu item → agreement dialog → config request → showBindOtherCard → either
 * the add page or checkBindTlBankCard. A sticky RefreshBankCardEvent sets isRefreshPage, so the
 * next checkBindTlBankCard reply reloads the list instead of navigating.
 */
package com.brinevan.logistics.activity.impl.bankcard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.driver.DriverInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.bankcard.IBankCardListView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.bankcard.BankCardAdapter;
import com.brinevan.logistics.custom.dialog.bankcard.AlertDialogAgreeAndFillIn;
import com.brinevan.logistics.event.RefreshBankCardEvent;
import com.brinevan.logistics.presenter.bankcard.IBankCardListPresenter;
import com.brinevan.logistics.presenter.impl.bankcard.BankCardListPresenterImpl;
import com.brinevan.logistics.util.LogUtil;
import com.brinevan.logistics.util.StringUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 银行卡列表页
 */
@Route(path = "/bsul/driver/wallet/bank_card_list_activity")
public class BankCardListActivity extends RequestParentActivity implements IBankCardListView, BaseAdapter.OnRecyclerViewItemChildClickListener{
    public final static String TAG = "==ganglian-BankCardListActivity==银行卡列表";

    private RecyclerView recyclerView;
    private BankCardAdapter mAdapter;
    /**
     * Remembers which row started electronic signing, because signTlElectronicAccountSuccess needs
     * that row's card later and receives only a URL.
     */
    private int onItemChildClickPosition;

    private IBankCardListPresenter presenter;

    private List<BankCardInfo> mList = new ArrayList<>();

    /**
     * Starts from the "bindTLBankCard" extra, defaulting to false. It is replaced by the server's
     * answer whenever a refresh event triggers checkBindTlBankCard.
     */
    private boolean isbindTLBankCard = false;//是否绑定了通联卡


    /**
     * Tells checkBindTlBankCardSuccess whether a reply belongs to a refresh, which reloads the
     * list, or to the add flow, which opens the select page.
     */
    private boolean isRefreshPage = false;
    /**
     * Holds 0 until driver info arrives, -1 if that info is null, and otherwise the driver's
     * status. The add flow proceeds only when it is 3.
     */
    private int status;
    @Override
    protected void beforeOnCreate() {
        // Registered here and unregistered in onDestroy; because the subscriber is sticky, a
        // previously posted RefreshBankCardEvent is delivered on registration.
        EventBus.getDefault().register(this);
        isbindTLBankCard =  getIntent().getBooleanExtra("bindTLBankCard",false);
        LogUtil.log(TAG,"是否绑定通联电子账户:"+isbindTLBankCard);
        // The adapter wraps mList itself, so the list is cleared and refilled in place and then
        // handed back through setNewData.
        mAdapter = new BankCardAdapter(mList, isbindTLBankCard);

    }

    @Override
    protected void afterOnCreate() {
        setCustomTitle("银行卡");
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {
        presenter=new BankCardListPresenterImpl(this);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.findMyBankCardList();
                presenter.findDriverInfo();
            }
        }, 1000);//延迟1秒再请求

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initView() {
        LogUtil.log(TAG,"initView");
        recyclerView = findViewById(R.id.activity_bank_card_list__recycler_view);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // onPrepareOptionsMenu can run many times, so the menu is inflated only if its item is not
        // already present, which avoids duplicate items.
        if (menu.findItem(R.id.menu_custom_text__action_next) == null) {
            getMenuInflater().inflate(R.menu.custom_text,menu);
        }
        menu.findItem(R.id.menu_custom_text__action_next);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            case R.id.menu_custom_text__action_next:
                // The menu item starts the add-card flow by showing the agreement dialog.
                showAgreeAndFillInDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }


    /**
     * 加载银行卡列表成功的回调
     * @param tbcsList
     */
    @Override
    public void getBankcardListSuccess(List<BankCardInfo> tbcsList) {
        LogUtil.log(TAG,"获取银行卡列表成功回调");
        whenRequestSuccess();
        mList.clear();
        // Only the first card with wheDefault 1 is moved to the front. For [A, B(default), C], B
        // is added to mList, removed from tbcsList leaving [A, C], then mList becomes [B, A, C].
        // The caller's list is modified by this.
        for (int i = 0; i < tbcsList.size(); i++){
            if (tbcsList.get(i).getWheDefault() == 1) { // 默认卡置顶
                BankCardInfo defaultCard = tbcsList.get(i);
                mList.add(defaultCard);
                tbcsList.remove(i);
                break;
            }
        }
        mList.addAll(tbcsList);
        mAdapter.setNewData(mList);
    }



    /**
     * 加载银行卡列表失败的回调
     * @param msg
     */
    @Override
    public void getBankcardListFail(final String msg) {
        ToastUtils.showShortToast(msg);
        whenRequestFail();
    }

    /**
     * 获取司机信息成功回调
     *
     * @param driverInfo
     */
    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        LogUtil.log(TAG,"获取司机信息成功回调");
        // A null driver info sets status to -1, so the add flow shows the "complete your info"
        // toast.
        if (driverInfo == null) {
            status = -1;
            return;
        }
        // The adapter uses the driver's ID card number for each row, so it is fully redrawn once
        // that number arrives.
        mAdapter.setIdCardNo(driverInfo.getIdCardNo());
        mAdapter.notifyDataSetChanged();
        status = driverInfo.getStatus();
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 显示绑定其他卡页面
     * @param cnfValue
     */
    @Override
    public void showBindOtherCard(ConfigInfo cnfValue) {
        // A missing config, an empty value, a value of "0" or a status of 0 all lead straight to
        // the plain add page with enterType "1".
        if (cnfValue == null || TextUtils.isEmpty(cnfValue.getCnfValue()) || TextUtils.equals("0",cnfValue.getCnfValue()) || cnfValue.getStatus() == 0) {
            Intent intent = new Intent(BankCardListActivity.this, AddBankcardActivity.class);
            intent.putExtra("enterType", "1");
            startActivity(intent);
            return;
        }

        // With status 1, only a value of "1" goes on to check the TL card binding; any other
        // combination does nothing.
        if (cnfValue.getStatus() == 1) {
            if (TextUtils.equals("1", cnfValue.getCnfValue())) {
                presenter.checkBindTlBankCard();
            }
            return;
        }
    }

    @Override
    public void showBindOtherCardFail() { // 跳转到添加银行卡页面
        // If the config request fails, the plain add page opens with enterType "1", the same as
        // the default case above.
        Intent intent = new Intent(BankCardListActivity.this, AddBankcardActivity.class);
        intent.putExtra("enterType", "1");
        startActivity(intent);
    }


    @Override
    public void showProgressDialog(String tips) {
        customDialog.setText(tips);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (customDialog != null){
            customDialog.dismiss();
        }

    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.item_bank_card__llt:
                // A row tap opens the detail page keyed by that card's driverBankId; that page
                // posts the refresh event this list listens for.
                ARouter.getInstance()
                        .build("/bsul/driver/wallet/bank_card_detail_activity")
                        .withString("driverBankId", mList.get(position).getDriverBankId())
                        .navigation();
                break;
            case R.id.item_bank_card__level_up:  //结算银行卡升级
                ARouter.getInstance()
                        .build("/bsul/driver/wallet/add_bank_card_for_settlement_activity")
                        .withString("enterType","2")
                        .withSerializable("bankCardInfo", mList.get(position))
                        .navigation();
                break;
            case R.id.item_bank_card__electronic_level_up:  // 走电子协议电子签约流程
                // The position is saved before the async request because the reply carries only
                // the signing URL.
                onItemChildClickPosition = position;
               presenter.signTlElectronicAccount();
                break;
            default:
                break;
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(RefreshBankCardEvent bankCardEvent){
        // The flag is set before the check so that its reply reloads the cards instead of opening
        // the select page.
        isRefreshPage = true;
        presenter.checkBindTlBankCard();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    private void showAgreeAndFillInDialog() {
        final AlertDialogAgreeAndFillIn alertDialog = new AlertDialogAgreeAndFillIn(BankCardListActivity.this);
        alertDialog.setContent(getResources().getString(R.string.collet_purpose_statement_2));
        alertDialog.setListener(new AlertDialogAgreeAndFillIn.OnClickButtonListener() {
            @Override
            public void confirm() {
                // 判断是否已完善信息
                if (status == 3) {
                    // Only a status of 3 lets the config request go ahead; a missing or null
                    // driver info (0 or -1) leads to the toast below.
                    presenter.getBindOtherCardConfig();
                } else {
                    ToastUtils.showShortToast("请先前往个人资料页面完善个人信息");
                }
            }

            @Override
            public void cancel() {

            }
        });
        alertDialog.show();
    }

    @Override
    public void checkBindTlBankCardSuccess(Boolean data) {
        // The flag is consumed by the first reply, so a later check started by the add flow
        // navigates again.
        if (isRefreshPage) {
            isRefreshPage = false;
            isbindTLBankCard = data;
            mAdapter.setIsbindTLBankCard(isbindTLBankCard);
            presenter.findMyBankCardList();
        }else {
            // In the add flow, the binding result goes to the select page as "bindTLBankCard".
            ARouter.getInstance()
                    .build("/bsul/driver/wallet/select_add_bank_card_activity")
                    .withBoolean("bindTLBankCard",data)
                    .navigation();
        }

    }

    @Override
    public void signTlElectronicAccountSuccess(String url) {
        LogUtil.log(TAG,"获取地址成功："+url);
        // An empty URL opens the electronic add-card form with enterType "3". Otherwise the
        // signing page loads the URL with type 0 and isAdd false. Both receive the card of the row
        // stored in onItemChildClickPosition.
        if (StringUtils.isEmpty(url)){
            ARouter.getInstance()
                    .build("/bsul/driver/wallet/add_bank_card_for_electronic_activity")
                    .withString("enterType","3")
                    .withSerializable("bankCardInfo", mList.get(onItemChildClickPosition))
                    .navigation();
        }else {
            ARouter.getInstance()
                    .build("/bsul/driver/wallet/tl_electronic_sign_activity")
                    .withInt("type", 0)
                    .withString("url", url)
                    .withString("title", "签约")
                    .withBoolean("isAdd",false)
                    .withSerializable("bankCardInfo",mList.get(onItemChildClickPosition))
                    .navigation(this);
        }
    }
}
