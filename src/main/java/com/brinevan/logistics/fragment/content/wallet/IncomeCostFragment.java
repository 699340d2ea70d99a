/*
 * Shows a driver's wallet income and cost totals for a chosen date range, and opens a detail
 * screen for each total. A start date and an end date are picked through one shared wheel dialog,
 * checked in toSearch, and handed to the host through OnFragmentListener.onRequestSearch.
 * Statistics passed into showTaskDriverIncomeStatisticsView are formatted into their rows. The
 * picked range and the last searched range are kept apart: the commission rows open with the
 * picked dates, while the cost rows open with the searched dates and the total now on screen. On
 * creation the range defaults to about the last month, and a search is tried at once.
 */
package com.brinevan.logistics.fragment.content.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.record.DriverIncomeStatisticsInfo;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * 钱包收支明细
 */
public class IncomeCostFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    private OnFragmentListener listener;
    private DateTimeWheelDialog dateDialog;
    /**
     * Tells the shared dialog's OK callback which date to fill: 1 for the start date, 2 for the
     * end date. It stays 0 until a date field is tapped, and a callback in mode 0 changes nothing.
     */
    private int dateTimeMode = 0;
    /**
     * Longest allowed span between start and end, in milliseconds: 186 days × 86,400,000 ms per
     * day = 16,070,400,000.
     */
    private static final long HalfYearTime = 16070400000L;
    /**
     * Full Date values of the range, compared by their millisecond times in toSearch, so they
     * carry the time of day as well as the date.
     */
    Date mStartDate, mEndDate;
    private TextView 	mStartDateTV, mEndDateTV;
    private TextView 	mCommissionTV;		// 提成
    private TextView 	mMyChangeCommissionTV;		// 本人变更提成
    private TextView 	mShareChangeCommissionTV;		// 分享变更提成
    private TextView 	mNonGrantMoneyTV;		// 不准拨款
    private TextView 	mYongLiaoTV;		// 用料
    private TextView 	mRepairFeesTV;		// 维修费
    private TextView 	mOilFeesTV;		// 油费
    private TextView 	mElectricFeesTV;		// 电费
    private TextView 	mSupplementTV;		// 补助
    private TextView    mFixedCostTV; //固定费用
    /**
     * These are the yyyy-MM-dd strings sent with a search and passed to the commission screens.
     * They change as soon as a date is confirmed in the picker, not when a search runs.
     */
    String mStartDateStr = "", mEndDateStr = "";
    /**
     * The yyyy-MM-dd strings of the range whose totals are shown. The cost rows pass these with
     * their total.
     */
    private String mSearchedStartDateStr = "", mSearchedEndDateStr = "";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up its children, and initView must run
        // before initData, because setInitTime writes into the date TextViews.
        view = inflater.inflate(R.layout.fragment_income_cost, null);
        initView();
        initData();
        return view;
    }

    @Override
    protected void startToFetchData(View contentView, Bundle savedInstanceState) {
    }

    private void initView(){
        mStartDateTV = view.findViewById(R.id.fragment_income_cost__start_date);
        mStartDateTV.setOnClickListener(this);
        mEndDateTV = view.findViewById(R.id.fragment_income_cost__end_date);
        mEndDateTV.setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__search).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__commission__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__my_change_commission__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__share_change_commission__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__non_grant_money__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__yong_liao__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__repair_fees___llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__oil_fees___llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__electric_fees___llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__supplement__llt).setOnClickListener(this);
        view.findViewById(R.id.fragment_income_cost__fixed_cost__llt).setOnClickListener(this);


        mCommissionTV = view.findViewById(R.id.fragment_income_cost__commission);
        mMyChangeCommissionTV = view.findViewById(R.id.fragment_income_cost__my_change_commission);
        mShareChangeCommissionTV = view.findViewById(R.id.fragment_income_cost__share_change_commission);
        mNonGrantMoneyTV = view.findViewById(R.id.fragment_income_cost__non_grant_money);
        mYongLiaoTV = view.findViewById(R.id.fragment_income_cost__yong_liao);
        mRepairFeesTV = view.findViewById(R.id.fragment_income_cost__repair_fees);
        mOilFeesTV = view.findViewById(R.id.fragment_income_cost__oil_fees);
        mElectricFeesTV = view.findViewById(R.id.fragment_income_cost__electric_fees);
        mSupplementTV = view.findViewById(R.id.fragment_income_cost__supplement);
        mFixedCostTV = view.findViewById(R.id.fragment_income_cost__fixed_cost);

    }

    private void initData(){
// 		显示当前日期的前一个月
        setInitTime();

        // Searches the default range straight away; if no listener is set at this point, toSearch
        // sends nothing.
        toSearch();
    }

    @Override
    public void onClick(View v) {
        // 已解决快速多次点击会弹出多次
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            // The four commission rows open the same commission screen and differ only by
            // cost_type (1, 2, 3 and 13). They pass the picked dates, which differ from the
            // searched range if dates were changed without searching.
            case R.id.fragment_income_cost__commission__llt:
                // 提成
                ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/commission_waybill_activity")
                        .withInt("cost_type", 1).withString("startDate", mStartDateStr)
                        .withString("endDate", mEndDateStr).navigation(getContext());
                break;
            case R.id.fragment_income_cost__my_change_commission__llt:
                // 本人变更提成
                ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/commission_waybill_activity")
                        .withInt("cost_type", 2).withString("startDate", mStartDateStr)
                        .withString("endDate", mEndDateStr).navigation(getContext());
                break;
            case R.id.fragment_income_cost__share_change_commission__llt:
                // 分享变更提成
                ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/commission_waybill_activity")
                        .withInt("cost_type", 3).withString("startDate", mStartDateStr)
                        .withString("endDate", mEndDateStr).navigation(getContext());
                break;
            case R.id.fragment_income_cost__non_grant_money__llt:
                // 不准拨款
                ARouter.getInstance().build("/bsul/driver/wallet/oil_card_manage_activity/commission_waybill_activity")
                        .withInt("cost_type", 13).withString("startDate", mStartDateStr)
                        .withString("endDate", mEndDateStr).navigation(getContext());
                break;
            case R.id.fragment_income_cost__yong_liao__llt:
                // 用料
                ARouter.getInstance().build("/bsul/driver/wallet/cost_detail_activity")
                        .withInt("cost_type", 7).withString("startDate", mSearchedStartDateStr)
                        .withString("endDate", mSearchedEndDateStr).withString("totalCost", mYongLiaoTV.getText().toString()).navigation(getContext());
                break;
            case R.id.fragment_income_cost__repair_fees___llt:
                // 维修费
                ARouter.getInstance().build("/bsul/driver/wallet/cost_detail_activity")
                        .withInt("cost_type", 8).withString("startDate", mSearchedStartDateStr)
                        .withString("endDate", mSearchedEndDateStr).withString("totalCost", mRepairFeesTV.getText().toString()).navigation(getContext());
                break;
            case R.id.fragment_income_cost__oil_fees___llt:
                // 油费
                ARouter.getInstance().build("/bsul/driver/wallet/cost_detail_activity")
                        .withInt("cost_type", 5).withString("startDate", mSearchedStartDateStr)
                        .withString("endDate", mSearchedEndDateStr).withString("totalCost", mOilFeesTV.getText().toString()).navigation(getContext());
                break;
            case R.id.fragment_income_cost__electric_fees___llt:
                // 电费
                ARouter.getInstance().build("/bsul/driver/wallet/cost_detail_activity")
                        .withInt("cost_type", 6).withString("startDate", mSearchedStartDateStr)
                        .withString("endDate", mSearchedEndDateStr).withString("totalCost", mElectricFeesTV.getText().toString()).navigation(getContext());
                break;
            case R.id.fragment_income_cost__supplement__llt:
                // 调整费用
                ARouter.getInstance().build("/bsul/driver/wallet/cost_detail_activity")
                        .withInt("cost_type", 12).withString("startDate", mSearchedStartDateStr)
                        .withString("endDate", mSearchedEndDateStr).withString("totalCost", mSupplementTV.getText().toString()).navigation(getContext());
                break;
            case R.id.fragment_income_cost__fixed_cost__llt:
                //固定费用
                ARouter.getInstance().build("/bsul/driver/wallet/cost_detail_activity")
                        .withInt("cost_type", 9).withString("startDate", mSearchedStartDateStr)
                        .withString("endDate", mSearchedEndDateStr).withString("totalCost", mFixedCostTV.getText().toString()).navigation(getContext());
                break;
            case R.id.fragment_income_cost__search:
                // 开始搜索
                toSearch();
                break;
            case R.id.fragment_income_cost__start_date:
                // 开始日期
                dateTimeMode = 1;
                if (null == dateDialog){
                    // createDialog shows the dialog itself, so the first tap opens it through
                    // creation and later taps reuse the same instance through show().
                    dateDialog = createDialog(3);
                }else {
                    dateDialog.show();
                }
                break;
            case R.id.fragment_income_cost__end_date:
                // 结束日期
                dateTimeMode = 2;
                if (null == dateDialog){
                    dateDialog = createDialog(3);
                }else {
                    dateDialog.show();
                }
                break;
        }
    }

    /**
     * 收支统计
     * @param mDriverIncomeStatisticsInfo
     */
    public void showTaskDriverIncomeStatisticsView(DriverIncomeStatisticsInfo mDriverIncomeStatisticsInfo) {

        // A null amount leaves its row's text as it was, so the row keeps its earlier or layout
        // value when the statistics omit that amount.
        if (null != mDriverIncomeStatisticsInfo.getCommisionAmount()){
            // 提成
            mCommissionTV.setText(mDriverIncomeStatisticsInfo.getCommisionAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        if (null != mDriverIncomeStatisticsInfo.getOwnerAlterationCommisionAmount()){
            // 本人变更提成
            mMyChangeCommissionTV.setText(mDriverIncomeStatisticsInfo.getOwnerAlterationCommisionAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        if (null != mDriverIncomeStatisticsInfo.getShareAlterationCommisionAmount()){
            // 分享变更提成
            mShareChangeCommissionTV.setText(mDriverIncomeStatisticsInfo.getShareAlterationCommisionAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        if (null != mDriverIncomeStatisticsInfo.getUnpaidAmount()){
            // 不准拨款
            if (0 == mDriverIncomeStatisticsInfo.getUnpaidAmount().compareTo(BigDecimal.ZERO)){
                mNonGrantMoneyTV.setText(mDriverIncomeStatisticsInfo.getUnpaidAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else {
                mNonGrantMoneyTV.setText("-" + mDriverIncomeStatisticsInfo.getUnpaidAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }

        if (null != mDriverIncomeStatisticsInfo.getMaterialCosts()){
            // 用料
            if (0 == mDriverIncomeStatisticsInfo.getMaterialCosts().compareTo(BigDecimal.ZERO)){
                mYongLiaoTV.setText(mDriverIncomeStatisticsInfo.getMaterialCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else {
                mYongLiaoTV.setText("-" + mDriverIncomeStatisticsInfo.getMaterialCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

        }

        if (null != mDriverIncomeStatisticsInfo.getOverhaulCosts()){
            // 维修费
            if (0 == mDriverIncomeStatisticsInfo.getOverhaulCosts().compareTo(BigDecimal.ZERO)){
                mRepairFeesTV.setText(mDriverIncomeStatisticsInfo.getOverhaulCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else {
                mRepairFeesTV.setText("-" + mDriverIncomeStatisticsInfo.getOverhaulCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }

        if (null != mDriverIncomeStatisticsInfo.getFuelCosts()){
            // 油费
            if (0 == mDriverIncomeStatisticsInfo.getFuelCosts().compareTo(BigDecimal.ZERO)){
                mOilFeesTV.setText(mDriverIncomeStatisticsInfo.getFuelCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else {
                mOilFeesTV.setText("-" + mDriverIncomeStatisticsInfo.getFuelCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }

        if (null != mDriverIncomeStatisticsInfo.getElectricityCosts()){
            // 电费
            if (0 == mDriverIncomeStatisticsInfo.getElectricityCosts().compareTo(BigDecimal.ZERO)){
                mElectricFeesTV.setText(mDriverIncomeStatisticsInfo.getElectricityCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else {
                mElectricFeesTV.setText("-" + mDriverIncomeStatisticsInfo.getElectricityCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }

        // Unlike the other cost rows, the adjustment amount is shown with its own sign and no
        // added minus.
        if (null != mDriverIncomeStatisticsInfo.getAdjustCosts()){
            // 调整费用
            mSupplementTV.setText(mDriverIncomeStatisticsInfo.getAdjustCosts().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        if (null != mDriverIncomeStatisticsInfo.getFixedCost()){
            // 固定费用
            if (0 == mDriverIncomeStatisticsInfo.getFixedCost().compareTo(BigDecimal.ZERO)){
                mFixedCostTV.setText(mDriverIncomeStatisticsInfo.getFixedCost().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else {
                mFixedCostTV.setText("-" + mDriverIncomeStatisticsInfo.getFixedCost().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }

    }


    /**
     * 用于切换fragment后自动刷新数据的场景
     */
    public void autoRefresh() {
        // Reruns the search with the range picked now, including dates that were chosen but not
        // yet searched.
        toSearch();
    }

    /**
     * Builds the default range: the end is now, and the start is one month back and then one day
     * forward, so on the 15th the start is the 16th of last month. Both the picked and the
     * searched strings are set, so the cost rows have a range to pass before any search goes out.
     */
    private void setInitTime(){
        mEndDate = new Date();
        Calendar c = Calendar.getInstance();
        // If last month is shorter, Calendar.add first clamps the day to its last day. So from the
        // 31st, when last month had 30 days, the start becomes the 30th plus one day, the 1st of
        // the current month.
        c.add(Calendar.MONTH, -1);
        // 上月同一天的后一天
        c.add(Calendar.DATE, 1);
        mStartDate = c.getTime();
        mStartDateStr = DateUtils.DateToStringYYYY_MM_DD(mStartDate);
        mEndDateStr = DateUtils.DateToStringYYYY_MM_DD(mEndDate);
        mSearchedStartDateStr = mStartDateStr;
        mSearchedEndDateStr = mEndDateStr;
        mStartDateTV.setText(mStartDateStr);
        mEndDateTV.setText(mEndDateStr);
    }

    // 开始搜索
    private void toSearch(){
        // Dates are compared by their millisecond times, including the time of day they carry; an
        // end before the start is refused with a toast and no request.
        if (mEndDate.getTime() < mStartDate.getTime()){
            ToastUtils.showShortToast("结束时间不可早于开始时间");
            return;
        }
        // When Config.environmentFlag_ZT is 2, the raw times and their difference are printed to
        // standard output.
        if (2 == Config.environmentFlag_ZT){
            System.out.println(">>>>>> startDate : " + mStartDate.getTime() + ", endDate : " + mEndDate.getTime() + ", 差值 : " + (mEndDate.getTime() - mStartDate.getTime()) + ", 半年 : " + HalfYearTime);
        }

        // 6个月按186天
        if (mEndDate.getTime() - mStartDate.getTime() > HalfYearTime){
            ToastUtils.showShortToast("开始时间和结束时间的跨度不可以超过6个月");
            return;
        }
        // The searched strings change only when a request actually goes out, so the cost rows keep
        // the last sent range if a check fails or no listener is set.
        if (null != listener) {
            mSearchedStartDateStr = mStartDateStr;
            mSearchedEndDateStr = mEndDateStr;
            listener.onRequestSearch(mStartDateStr, mEndDateStr);
        }
    }

    /**
     * Searches are sent only once a listener is set here, since toSearch checks it on every call.
     */
    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the yyyy-MM-dd start and end strings after toSearch has checked the range.
     */
    public interface OnFragmentListener {
        void onRequestSearch(String startDate, String endDate);
    }

    // 创建日期选择对话框
    private DateTimeWheelDialog createDialog(int timeMode) {
        // The lower bound is midnight on the first of January of the lower year; only fields down
        // to MINUTE are reset, so seconds and milliseconds keep their current values.
        Calendar startC = Calendar.getInstance();
        startC.set(Calendar.YEAR, 1950);
        startC.set(Calendar.MONTH, 0);
        startC.set(Calendar.DAY_OF_MONTH, 1);
        startC.set(Calendar.HOUR_OF_DAY, 00);
        startC.set(Calendar.MINUTE, 00);
        Date start = startC.getTime();

        Calendar endC = Calendar.getInstance();
        // The upper bound is the current moment with only the year changed.
        endC.set(Calendar.YEAR, 2050);
        Date end = endC.getTime();
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getActivity());
        dialog.show();
        dialog.setTitle("选择时间");

        // Maps the caller's mode 1–4 to the dialog's UI values 0–3, with 4 for any other mode;
        // this fragment only passes 3, which gives 2.
        int showUIMode = 4;
        switch (timeMode) {
            case 1:
                showUIMode = 0;
                break;
            case 2:
                showUIMode = 1;
                break;
            case 3:
                showUIMode = 2;
                break;
            case 4:
                showUIMode = 3;
                break;

            default:
                break;
        }

        dialog.configShowUI(showUIMode);
        dialog.setCancelButton("取消", null);
        dialog.setOKTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setCancelTextColor(getResources().getColor(R.color.blue_387BD7));
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View v, Date result) {
                // Uses the mode set by the tap that opened the dialog. The picked Date is stored,
                // but no search runs until the search button is tapped.
                switch (dateTimeMode) {
                    case 1:
                        mStartDate = result;
                        mStartDateStr = DateUtils.DateToStringYYYY_MM_DD(mStartDate);
                        mStartDateTV.setText(mStartDateStr);
                        break;
                    case 2:
                        mEndDate = result;
                        mEndDateStr = DateUtils.DateToStringYYYY_MM_DD(mEndDate);
                        mEndDateTV.setText(mEndDateStr);
                        break;
                }


                return false;
            }
        });

        dialog.setDateArea(start, end, true);
        // The wheels start on the current date when the dialog is first created.
        dialog.updateSelectedDate(new Date());
        return dialog;
    }
}
