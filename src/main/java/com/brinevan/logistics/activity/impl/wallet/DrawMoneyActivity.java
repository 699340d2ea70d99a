/*
 * Lists the driver's withdrawable waybills, lets the driver select rows, and on withdraw runs a
 * chain of presenter checks before opening DriverDrawMoneyActivity. The chain goes: default bank
 * card (showBankCardInfo), then driver check (showCheckDriveInfoView), then vehicle check
 * (showCheckVehiclesInfoView), then launch with the selected task ids and summed amount. Each step
 * is a presenter callback into this view. The isClickDrawMoneyBtn flag separates a chain started
 * by the withdraw button from bank-card lookups made at startup or on RefreshBankCardEvent.
 * moneyList is shared with the adapter and changed in place. A result code of 1 or a
 * RefreshDrawMoneyEvent reloads it and resets the select-all control.
 */
package com.brinevan.logistics.activity.impl.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.ConfigInfo;
import com.brinevan.bsul.bean.bankcard.BankCardInfo;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.driver.CheckDriveInfo;
import com.brinevan.bsul.bean.wallet.WithDrawalInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.impl.bankcard.AddBankcardActivity;
import com.brinevan.logistics.activity.impl.user.MyCarActivityNew;
import com.brinevan.logistics.activity.impl.user.register.DrRegisterActivity;
import com.brinevan.logistics.activity.ivew.wallet.IDrawMoneyView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.wallet.DrawMoneyWayBillAdapter;
import com.brinevan.logistics.custom.dialog.AlertDialogAddBankCardTips;
import com.brinevan.logistics.custom.dialog.AlertDialogVehicleInfosDefect;
import com.brinevan.logistics.custom.dialog.NormalButtonDialog;
import com.brinevan.logistics.event.RefreshBankCardEvent;
import com.brinevan.logistics.event.RefreshDrawMoneyEvent;
import com.brinevan.logistics.presenter.impl.wallet.DrawMoneyPresenterImpl;
import com.brinevan.logistics.presenter.wallet.IDrawMoneyPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可提现金额列表
 */

public class DrawMoneyActivity extends BaseActivity implements View.OnClickListener,
        IDrawMoneyView, BaseAdapter.OnRecyclerViewItemChildClickListener,
        AlertDialogAddBankCardTips.OnClickButtonListener {
    /**
     * Serves as the withdraw button: initview sets its text to "提现", and onClick starts the check
     * chain from it.
     */
    private TextView tv_add_car;
    private RelativeLayout rlayout_back;
    private TextView tv_title_content;
    private DrawMoneyWayBillAdapter mAdapter;
    private IDrawMoneyPresenter presenter;
    private RecyclerView lv_driver;
    /**
     * Same list instance the adapter was built with, so selections written here are what the
     * adapter draws and what the withdraw helpers read.
     */
    private ArrayList<WithDrawalInfo> moneyList;
    private AlertDialogAddBankCardTips mAddBankCardDialog;
    private NormalButtonDialog mSupplyDriveMessageDialog;
    private AlertDialogVehicleInfosDefect mVehicleInfosDefectDialog;
    private ImageView iv_is_check;
    private TextView tv_check;
    private LinearLayout liner_check;
    /**
     * Set only after the withdraw button passes the selection check. It is cleared in
     * showCheckDriveInfoView, so the vehicle check and navigation run only for a user-started
     * withdraw, not for the card lookups from initData or the refresh event.
     */
    private boolean isClickDrawMoneyBtn;
    /**
     * Filled by resolveMoney right before launching the withdraw screen; not kept up to date as
     * rows are toggled.
     */
    private double totalMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money_list);
        // Views and adapter must exist before initData, because its presenter requests and sticky
        // events call back into mAdapter, moneyList and iv_is_check.
        initview();
        initData();
    }

    /**
     * 绑定控件
     */
    private void initview() {
        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        rlayout_back.setVisibility(View.VISIBLE);
        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("提现");
        iv_is_check = (ImageView) findViewById(R.id.activity_draw_money_list__is_check);
        liner_check = (LinearLayout) findViewById(R.id.liner_check);
        liner_check.setOnClickListener(this);
        liner_check.setVisibility(View.VISIBLE);
        lv_driver = (RecyclerView) findViewById(R.id.lv_driver_car);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //设置方向
        lv_driver.setLayoutManager(layoutManager);//绑定布局管理器
        moneyList = new ArrayList<>();
        mAdapter = new DrawMoneyWayBillAdapter(moneyList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        lv_driver.setAdapter(mAdapter);

        tv_add_car = (TextView) findViewById(R.id.tv_add_car);
        tv_add_car.setText("提现");
        tv_add_car.setOnClickListener(this);
        tv_check = (TextView) findViewById(R.id.activity_draw_money_list__tv_check);
        tv_add_car.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mAddBankCardDialog = new AlertDialogAddBankCardTips(this);
        mAddBankCardDialog.setListener(this);
        presenter = new DrawMoneyPresenterImpl(this);
        // Startup loads the list and the default card with the flag false. A missing card shows
        // the add-card dialog at once; a present card runs only the driver check, with no vehicle
        // check or navigation after it.
        presenter.getDrawMoneyList();
        presenter.getDefaultBankCard();
        // Registered after presenter is assigned: sticky events already posted are delivered
        // during register, and both handlers call presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.liner_check:
                selectAll();
                break;
            case R.id.tv_add_car:
                // Also covers an empty list, since isSelectWayBillId returns false when there are
                // no rows.
                if (!isSelectWayBillId()) {
                    ToastUtils.showShortToast("请先选择要提现的订单");
                    return;
                }
                // The flag must be set before the card request, because the chain's last steps
                // check it in showCheckDriveInfoView.
                isClickDrawMoneyBtn = true;
                presenter.getDefaultBankCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in showCheckVehiclesInfoView; any
        // other result leaves the list and selections as they were.
        if (requestCode == 1 && resultCode == 1) {
            presenter.getDrawMoneyList();
            // The reloaded rows come from the presenter, so the select-all indicator and label are
            // reset to unchecked to match.
            iv_is_check.setSelected(false);
            tv_check.setText("全选");
        }
    }

    @Override
    public void showDrawMoneyListView(List<WithDrawalInfo> moneyList) {
        // Clear and addAll keep the instance the adapter holds, instead of replacing the field
        // with the presenter's list.
        this.moneyList.clear();
        this.moneyList.addAll(moneyList);
        mAdapter.setNewData(this.moneyList);
    }


    @Override
    public void showBankCardInfo(BankCardInfo bankCardInfo) {
        // Null means no bound card: the dialog's add button leads to onGoToAdd and then the
        // bind-card config request.
        if (bankCardInfo == null) {
            //没有绑定银行卡
            mAddBankCardDialog.show();
        } else {
            //已经绑定银行卡
            presenter.getCheckDriveMessage();
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showBindOtherCardFail() {
        // If the config request fails, this falls back to the plain add-card page with enterType
        // "1", the same as the default branch of showBindOtherCard.
        Intent intent = new Intent(DrawMoneyActivity.this, AddBankcardActivity.class);
        intent.putExtra("enterType", "1");//添加银行卡
        startActivity(intent);
    }

    @Override
    public void showBindOtherCard(ConfigInfo configInfo) {
        // A null config, an empty value, value "0" or status 0 go straight to the add-card page.
        // Only status 1 with value "1" routes to the card-type chooser. Any other pair, for
        // example status 1 with value "2", opens nothing.
        if (configInfo == null || TextUtils.isEmpty(configInfo.getCnfValue()) || TextUtils.equals("0", configInfo.getCnfValue()) ||
                configInfo.getStatus() == 0) {
            //直接走添加银行卡的逻辑
            Intent intent = new Intent(DrawMoneyActivity.this, AddBankcardActivity.class);
            intent.putExtra("enterType", "1");//添加银行卡
            startActivity(intent);
        } else if (configInfo.getStatus() == 1 && TextUtils.equals("1", configInfo.getCnfValue())) {
            //跳转至选择添加银行卡类型页面
            ARouter.getInstance().build("/bsul/driver/wallet/select_add_bank_card_activity").navigation();
        }
    }

    @Override
    public void showCheckDriveInfoView(CheckDriveInfo checkDriveInfo) {
        // Code 1 stops the chain with the supplement dialog. The dialog is built once on first
        // need and reused; its button closes it and opens DrRegisterActivity.
        if (checkDriveInfo.getCheckDriverVehicleCode() == 1) {
            if (mSupplyDriveMessageDialog == null) {
                mSupplyDriveMessageDialog = new NormalButtonDialog(this);
                mSupplyDriveMessageDialog.setButton("点击补充", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSupplyDriveMessageDialog.dismiss();
                        Intent intent = new Intent(DrawMoneyActivity.this, DrRegisterActivity.class);
                        startActivity(intent);
                    }
                });
            }
            mSupplyDriveMessageDialog.show();
        } else {
            // The flag is cleared before the vehicle request, so a later driver check from a
            // refresh event does not repeat the withdraw.
            if (isClickDrawMoneyBtn) {
                isClickDrawMoneyBtn = false;
                // Collects the vehicle id of every selected row; two rows on the same vehicle add
                // that id twice.
                List<Long> tenantVehicleIds = new ArrayList<>();
                for (int i = 0; i < moneyList.size(); i++) {
                    if (moneyList.get(i).isSelect()) {
                        tenantVehicleIds.add(Long.valueOf(moneyList.get(i).getTenantVehicleId()));
                    }
                }
                presenter.getCheckVehicleMessage(tenantVehicleIds);
            }
        }
    }

    @Override
    public void showCheckVehiclesInfoView(CheckVehiclesInfo checkVehiclesInfo) {
        // Code 2 shows the defect dialog and code 4 continues to the withdraw screen; any other
        // code ends the chain silently.
        if (checkVehiclesInfo.getCheckDriverVehicleCode() == 2) {
            if (mVehicleInfosDefectDialog == null) {
                mVehicleInfosDefectDialog = new AlertDialogVehicleInfosDefect(DrawMoneyActivity.this);
                mVehicleInfosDefectDialog.setListener(new AlertDialogVehicleInfosDefect.OnClickButtonListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(DrawMoneyActivity.this, MyCarActivityNew.class);
                        startActivity(intent);
                    }
                });
            }
            // setData runs on every show, so the reused dialog lists the vehicles from this
            // response rather than from the first one.
            mVehicleInfosDefectDialog.setData(checkVehiclesInfo.getVehicleDTOList());
            mVehicleInfosDefectDialog.show();
        } else if (checkVehiclesInfo.getCheckDriverVehicleCode() == 4) {
            // Must run before the extras are built, since totalMoney is only refreshed here.
            resolveMoney();
            Intent intent = new Intent(this, DriverDrawMoneyActivity.class);
            intent.putExtra("waybillIds", allSelectWayBillIds());
            // Sent as text from a double, for example 100.0 becomes "100.0" and 1200.5 becomes
            // "1200.5".
            intent.putExtra("totalMoney", String.valueOf(totalMoney));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void showProgressDialog(String name) {
        // customDialog comes from BaseActivity; shared by all presenter requests on this screen.
        customDialog.setText(name);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Rows marked as not selectable ignore taps; others flip their selection. The select-all
        // indicator is not updated by single toggles.
        if (!moneyList.get(position).isCanSelect()) {
            return;
        }
        moneyList.get(position).setSelect(!moneyList.get(position).isSelect());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sticky, so an event posted before this screen registered still triggers a default-card
     * lookup at startup.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshBankCardEvent event) {
        presenter.getDefaultBankCard();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshDrawMoneyEvent event) {
        // Reloads the list and resets select-all, the same as a successful return from the
        // withdraw screen.
        presenter.getDrawMoneyList();
        iv_is_check.setSelected(false);
        tv_check.setText("全选");
    }


    /**
     * 选择全部
     */
    private void selectAll() {
        // The indicator's selected state is the select-all state. Checking selects only rows that
        // allow selection, while unchecking clears every row.
        if (!iv_is_check.isSelected()) {
            for (int i = 0; i < moneyList.size(); i++) {
                if (moneyList.get(i).isCanSelect()) {
                    moneyList.get(i).setSelect(true);
                }
            }
            iv_is_check.setSelected(true);
            mAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < moneyList.size(); i++) {
                moneyList.get(i).setSelect(false);
            }
            iv_is_check.setSelected(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否选择提现的订单
     */
    private boolean isSelectWayBillId() {
        // Returns at the first selected row; an empty list returns false.
        for (int i = 0; i < moneyList.size(); i++) {
            if (moneyList.get(i).isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 运算所选运单的总共价格
     */
    private void resolveMoney() {
        // Sums as BigDecimal so the amounts add without binary drift: BigDecimal.valueOf uses the
        // double's shortest text, so 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004. The
        // result is converted back to double at the end.
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < moneyList.size(); i++) {
            if (moneyList.get(i).isSelect()) {
                sum = sum.add(BigDecimal.valueOf(Double.valueOf(moneyList.get(i).getExpensesPayable())));
            }
        }
        totalMoney = sum.doubleValue();
    }

    /**
     * 获取选中的运单id集合
     */
    private String allSelectWayBillIds() {
        // Joins selected task ids with commas, for example tasks 11 and 15 give "11,15," and the
        // final substring drops the trailing comma to "11,15". It needs at least one selected row;
        // with none the length is 0 and substring(0, -1) throws StringIndexOutOfBoundsException.
        StringBuffer wayBillIds = new StringBuffer();
        for (int i = 0; i < moneyList.size(); i++) {
            if (moneyList.get(i).isSelect()) {
                wayBillIds.append(moneyList.get(i).getTaskId());
                wayBillIds.append(",");
            }
        }
        int index = wayBillIds.length();
        return wayBillIds.toString().substring(0, index - 1);
    }

    @Override
    public void onGoToAdd() {
        // The add-card dialog's button first asks for the bind-card config. The answer arrives in
        // showBindOtherCard, or in showBindOtherCardFail if the request fails.
        presenter.getBindOtherCardConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a finished screen stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
