/*
 * Displays the income breakdown of one waybill, whose task id arrives as the "taskId" route extra.
 * onCreate has ARouter fill mTaskId, and beforeOnCreate builds the presenter with this activity as
 * its view. onRequest then asks the presenter for the data two seconds later on the main thread.
 * The presenter answers through showWaybillDetailView, onFail and the progress dialog methods.
 * showWaybillDetailView fills the header fields, then handles each optional fee: it hides the row
 * when the amount is null, or else shows the amount rounded to two places, the record date and a
 * color from one of two helpers.
 */
package com.brinevan.logistics.activity.impl.wallet.record;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.record.WalletWaybillInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.wallet.record.IIncomeWaybillDetailView;
import com.brinevan.logistics.presenter.impl.wallet.record.IncomeWaybillDetailPresenterImpl;
import com.brinevan.logistics.presenter.wallet.record.IIncomeWaybillDetailPresenter;
import com.brinevan.logistics.util.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 *
 * 运单明细
 *
 */
@Route(path = "/bsul/driver/wallet/oil_card_manage_activity/income_waybill_detail_activity")
public class IncomeWaybillDetailActivity extends RequestParentActivity implements IIncomeWaybillDetailView {

    // Filled from the "taskId" extra by the generated ARouter injector
    String mTaskId;

    /**
     * Created in beforeOnCreate with this activity as its view; onRequest calls it only after the
     * two second delay.
     */
    private IIncomeWaybillDetailPresenter presenter;
    /**
     * Tied to the main looper so the delayed request runs on the UI thread; onDestroy clears
     * everything still queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mTaskNoTV;
    private TextView mLoadAddrTV;
    private TextView mUnloadAddrTV;
    private TextView mExpensesPayTV;
    private TextView mTotalFreightMoneyTV;
    /**
     * Each optional fee from here down has a row layout, a money text and a time text;
     * showWaybillDetailView hides the row when that fee's amount is null and otherwise fills the
     * two texts.
     */
    private LinearLayout mCommissionLlt;
    private TextView mCommissionMoneyTV;
    private TextView mCommissionTimeTV;
    private LinearLayout mMyChangeCommissionLlt;
    private TextView mMyChangeCommissionMoneyTV;
    private TextView mMyChangeCommissionTimeTV;
    private LinearLayout mShareChangeCommissionLlt;
    private TextView mShareChangeCommissionMoneyTV;
    private TextView mShareChangeCommissionTimeTV;
    private LinearLayout mNonGrantMoneyLlt;
    private TextView mNonGrantMoneyMoneyTV;
    private TextView mNonGrantMoneyTimeTV;
    private LinearLayout mPreviousBalanceLlt;
    private TextView mPreviousBalanceMoneyTV;
    private TextView mPreviousBalanceTimeTV;
    private LinearLayout mYongLiaoLlt;
    private TextView mYongLiaoMoneyTV;
    private TextView mYongLiaoTimeTV;
    private LinearLayout mRepairFeesLlt;
    private TextView mRepairFeesMoneyTV;
    private TextView mRepairFeesTimeTV;
    private LinearLayout mOilFeesLlt;
    private TextView mOilFeesMoneyTV;
    private TextView mOilFeesTimeTV;
    private LinearLayout mElectricFeesLlt;
    private TextView mElectricFeesMoneyTV;
    private TextView mElectricFeesTimeTV;
    private LinearLayout mSupplementLlt;
    private TextView mSupplementMoneyTV;
    private TextView mSupplementTimeTV;
    private LinearLayout mFixedCostLlt;
    private TextView mFixedCostMoneyTV;
    private TextView mFixedCostTimeTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets mTaskId from the intent's "taskId" extra; when the intent has no extras or no such
        // key the field keeps its prior value, which is null for a fresh instance.
        ARouter.getInstance().inject(this);
        setCustomTitle("运单明细");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_income_waybill_detail;
    }

    @Override
    protected void initView() {
        // The casts assume the layout declares these ids with matching view types; a mismatch
        // throws ClassCastException, and a missing id leaves the field null until it is first
        // used.
        mTaskNoTV = (TextView) findViewById(R.id.activity_income_waybill_detail__task_no);
        mLoadAddrTV = (TextView) findViewById(R.id.activity_income_waybill_detail__load_address);
        mUnloadAddrTV = (TextView) findViewById(R.id.activity_income_waybill_detail__unload_address);
        mExpensesPayTV = (TextView) findViewById(R.id.activity_income_waybill_detail__expenses_pay);
        mTotalFreightMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__total_freight__money);
        mCommissionLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__commission__llt);
        mCommissionMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__commission__money);
        mCommissionTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__commission__time);
        mMyChangeCommissionLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__my_change_commission__llt);
        mMyChangeCommissionMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__my_change_commission__money);
        mMyChangeCommissionTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__my_change_commission__time);
        mShareChangeCommissionLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__share_change_commission__llt);
        mShareChangeCommissionMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__share_change_commission__money);
        mShareChangeCommissionTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__share_change_commission__time);
        mNonGrantMoneyLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__non_grant_money__llt);
        mNonGrantMoneyMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__non_grant_money__money);
        mNonGrantMoneyTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__non_grant_money__time);
        mPreviousBalanceLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__previous_balance__llt);
        mPreviousBalanceMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__previous_balance__money);
        mPreviousBalanceTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__previous_balance__time);
        mYongLiaoLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__yong_liao__llt);
        mYongLiaoMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__yong_liao__money);
        mYongLiaoTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__yong_liao__time);
        mRepairFeesLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__repair_fees__llt);
        mRepairFeesMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__repair_fees__money);
        mRepairFeesTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__repair_fees__time);
        mOilFeesLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__oil_fees__llt);
        mOilFeesMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__oil_fees__money);
        mOilFeesTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__oil_fees__time);
        mElectricFeesLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__electric_fees__llt);
        mElectricFeesMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__electric_fees__money);
        mElectricFeesTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__electric_fees__time);
        mSupplementLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__supplement__llt);
        mSupplementMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__supplement__money);
        mSupplementTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__supplement__time);
        mFixedCostLlt = (LinearLayout) findViewById(R.id.activity_income_waybill_detail__fixed_cost__llt);
        mFixedCostMoneyTV = (TextView) findViewById(R.id.activity_income_waybill_detail__fixed_cost__money);
        mFixedCostTimeTV = (TextView) findViewById(R.id.activity_income_waybill_detail__fixed_cost__time);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeOnCreate() {
        // The presenter gets this activity as its view, so its results come back through
        // showWaybillDetailView, onFail and the dialog methods.
        presenter = new IncomeWaybillDetailPresenterImpl(this);
        System.out.println(">>>>>>> taskId : " + mTaskId);
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void onRequest() {
        // Waits 2000 ms before asking for data; because the runnable sits on mHandler, onDestroy
        // can drop it if the screen closes first, and the presenter is then never called.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes mTaskId as it stands, so a screen opened without the extra requests with
                // null.
                presenter.getTaskDriverIncomeByTaskId(mTaskId);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed request, so it cannot fire after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }


    @Override
    public void showWaybillDetailView(WalletWaybillInfo info) {
        // Success is reported before the data is checked, so a null info or a null task number
        // still ends the request and just leaves every field as the layout defines it.
        whenRequestSuccess();
        if(info == null  ||  info.getTaskNo() == null) {
            return;
        }
        mTaskNoTV.setText(info.getTaskNo());
        mLoadAddrTV.setText(info.getLoadingDetailAdr());
        mUnloadAddrTV.setText(info.getUnloadingDetailAdr());
        // setScale(2, HALF_DOWN) rounds an exact tie toward zero: 12.345 becomes 12.34 while
        // 12.346 becomes 12.35; only this value gets the currency suffix.
        mExpensesPayTV.setText(info.getExpensesPayable().setScale(2, RoundingMode.HALF_DOWN).toString()+"元");
        // Total freight uses the same rounding but no suffix, and its row has no visibility
        // switch.
        mTotalFreightMoneyTV.setText(info.getTotalFreight().setScale(2, RoundingMode.HALF_DOWN).toString());

        // Signed amounts such as this commission are written here and then colored by
        // setMoneyColorView, blue for zero or more and red below zero.
        if(info.getCommisionAmount() == null) {
            mCommissionLlt.setVisibility(View.GONE);
        } else {
            mCommissionMoneyTV.setText(info.getCommisionAmount().setScale(2, RoundingMode.HALF_DOWN).toString());
            // Every row's date comes from the record's createTime rather than a per-fee time,
            // formatted by DateUtils.
            mCommissionTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView(mCommissionMoneyTV, info.getCommisionAmount());
        }

        // The owner's and the shared commission changes are signed adjustments handled exactly
        // like the commission above.
        if(info.getOwnerAlterationCommisionAmount() == null) {
            mMyChangeCommissionLlt.setVisibility(View.GONE);
        } else {
            mMyChangeCommissionMoneyTV.setText(info.getOwnerAlterationCommisionAmount().setScale(2, RoundingMode.HALF_DOWN).toString());
            mMyChangeCommissionTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView(mMyChangeCommissionMoneyTV, info.getOwnerAlterationCommisionAmount());
        }

        if(info.getShareAlterationCommisionAmount() == null) {
            mShareChangeCommissionLlt.setVisibility(View.GONE);
        } else {
            mShareChangeCommissionMoneyTV.setText(info.getShareAlterationCommisionAmount().setScale(2, RoundingMode.HALF_DOWN).toString());
            mShareChangeCommissionTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView(mShareChangeCommissionMoneyTV, info.getShareAlterationCommisionAmount());
        }

        // Cost rows like this one leave the text to setMoneyColorView2, which writes the rounded
        // amount with a leading minus and colors it red.
        if(info.getUnpaidAmount() == null) {
            mNonGrantMoneyLlt.setVisibility(View.GONE);
        } else {
            mNonGrantMoneyTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView2(mNonGrantMoneyMoneyTV, info.getUnpaidAmount());
        }

        // The previous balance is treated as signed, so a negative carry-over shows in red and a
        // positive one in blue.
        if(info.getLastUnpaidAmount() == null) {
            mPreviousBalanceLlt.setVisibility(View.GONE);
        } else {
            mPreviousBalanceMoneyTV.setText(info.getLastUnpaidAmount().setScale(2, RoundingMode.HALF_DOWN).toString());
            mPreviousBalanceTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView(mPreviousBalanceMoneyTV, info.getLastUnpaidAmount());
        }

        if(info.getMaterialCosts() == null) {
            mYongLiaoLlt.setVisibility(View.GONE);
        } else {
            mYongLiaoTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            // Material costs are a deduction: 12.345 is shown as -12.34 in red.
            setMoneyColorView2(mYongLiaoMoneyTV, info.getMaterialCosts());
        }

        if(info.getOverhaulCosts() == null) {
            mRepairFeesLlt.setVisibility(View.GONE);
        } else {
            mRepairFeesTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView2(mRepairFeesMoneyTV, info.getOverhaulCosts());
        }

        if(info.getFuelCosts() == null) {
            mOilFeesLlt.setVisibility(View.GONE);
        } else {
            mOilFeesTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView2(mOilFeesMoneyTV, info.getFuelCosts());
        }

        if(info.getElectricityCosts() == null) {
            mElectricFeesLlt.setVisibility(View.GONE);
        } else {
            mElectricFeesTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView2(mElectricFeesMoneyTV, info.getElectricityCosts());
        }

        // Adjustments are signed as well, unlike the cost rows around them, so they use
        // setMoneyColorView and may show either color.
        if(info.getAdjustCosts() == null) {
            mSupplementLlt.setVisibility(View.GONE);
        } else {
            mSupplementMoneyTV.setText(info.getAdjustCosts().setScale(2, RoundingMode.HALF_DOWN).toString());
            mSupplementTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            setMoneyColorView(mSupplementMoneyTV, info.getAdjustCosts());
        }

        if(info.getFixedCost() == null) {
            mFixedCostLlt.setVisibility(View.GONE);
        } else {
            mFixedCostTimeTV.setText(DateUtils.DateToStringYYYY_MM_DD(info.getCreateTime()));
            // Fixed cost follows the deduction pattern: a value of 7 shows as -7.00 in red.
            setMoneyColorView2(mFixedCostMoneyTV, info.getFixedCost());
        }
    }

    @Override
    public void onFail(String desc) {
        // The failure text goes to the parent's whenRequestFail unchanged.
        whenRequestFail(desc);
    }

    @Override
    public void showProgressDialog(String desc) {
        // The dialog is shown with empty text; desc is not displayed.
        customDialog.setText("");
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Only colors the view, so callers set the text first; compareTo ignores scale, so 0.00 counts
     * as zero and turns blue, while -0.01 turns red.
     */
    private void setMoneyColorView(TextView textView, BigDecimal amount) {
        if(amount.compareTo(BigDecimal.ZERO) >= 0) {
            textView.setTextColor(getResources().getColor(R.color.font_blue));
        } else {
            textView.setTextColor(getResources().getColor(R.color.font_red));
        }
    }

    // Shows a deduction: non-zero amounts get a leading minus, always in red
    private void setMoneyColorView2(TextView textView, BigDecimal amount) {
        // compareTo rather than equals, so 0, 0.0 and 0.00 all count as zero and are shown as 0.00
        // without a minus.
        if(amount.compareTo(BigDecimal.ZERO) == 0) {
            textView.setText(amount.setScale(2, RoundingMode.HALF_DOWN).toString());
        } else {
            // A positive 15.5 is shown as -15.50.
            textView.setText("-" + amount.setScale(2, RoundingMode.HALF_DOWN).toString());
        }

        // Red is applied in both branches, zero included.
        textView.setTextColor(getResources().getColor(R.color.font_red));
    }
}
