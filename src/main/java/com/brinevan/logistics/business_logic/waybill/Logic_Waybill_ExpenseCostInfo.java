/*
 * Drives the driver fee section of a waybill detail screen. It binds its views once from an
 * Activity, then renders the accounting quantity, the final amount and four fee groups (income,
 * cost, deduction, compensation) from a WayDetailInfo and a list of WaybillFeeInfo.
 * setExpenseCostInfoView does nothing unless the constructor finished without an exception, which
 * isInitFinish records. Each fee group owns a total label, a detail label, a RecyclerView and a
 * string list handed to that group's adapter; solveDisplayInfo refills the list in place and
 * notifies the adapter. onClick opens or closes a group's detail list when its detail label is
 * tapped.
 */
package com.brinevan.logistics.business_logic.waybill;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.bsul.bean.waybill.WaybillFeeInfo;
import com.brinevan.logistics.adapter.waybill.WaybillExpenseCostInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机收费信息，用于控制显示费用类
 */
public
class Logic_Waybill_ExpenseCostInfo implements
        View.OnClickListener
{
    /**
     * Outer container of the whole fee section; it is hidden for task status below 6 and by
     * invisibleExpenseConstInfoView.
     */
    private LinearLayout mExpenseCostInfoLlt;

    /**
     * 核算重量
     */
    private TextView mCalculateWeightTextTV;//核算重量（运量、台班）标题文字

    /**
     * Shows the accounting quantity with a unit that depends on the pricing mode; its title text
     * sits in mCalculateWeightTextTV.
     */
    private TextView mCalculateWeightTV;//核算重量

    /**
     * 司机账目收入
     */
    private LinearLayout mDriverIncomeLlt;//整体

    /**
     * Total of the income group. Its row mDriverIncomeLlt is the only group row whose visibility
     * is switched in code, by the platform settlement rule.
     */
    private TextView mDriverIncomeTV;//总金额

    private TextView mDriverIncomeDetailTV;//详情标签

    private RecyclerView mDriverIncomeRecyclerView;//详情列表

    /**
     * Each group's list is created once and passed to its adapter. Refreshes clear and refill this
     * same object instead of assigning a new list, so the field should not be reassigned.
     */
    private List<String> mDriverIncomeList = new ArrayList<>();//详情列表数据源

    private WaybillExpenseCostInfoAdapter mDriverIncomeAdapter;//详情列表适配器

    /**
     * 司机账目支出
     */
    private TextView mDriverCostTV;//总金额

    private TextView mDriverCostDetailTV;//详情标签

    private RecyclerView mDriverCostRecyclerView;//详情列表

    private List<String> mDriverCostList = new ArrayList<>();//详情列表数据源

    private WaybillExpenseCostInfoAdapter mDriverCostAdapter;//详情列表适配器

    /**
     * 司机账目扣罚
     */
    private TextView mDriverDeductionTV;//总金额

    private TextView mDriverDeductionDetailTV;//详情标签

    private RecyclerView mDriverDeductionRecyclerView;//详情列表

    private List<String> mDriverDeductionList = new ArrayList<>();//详情列表数据源

    private WaybillExpenseCostInfoAdapter mDriverDeductionAdapter;//详情列表适配器

    /**
     * 司机账目赔偿
     */
    private TextView mDriverCompensationTV;//总金额

    private TextView mDriverCompensationDetailTV;//详情标签

    private RecyclerView mDriverCompensationRecyclerView;//详情列表

    private List<String> mDriverCompensationList = new ArrayList<>();//详情列表数据源

    private WaybillExpenseCostInfoAdapter mDriverCompensationAdapter;//详情列表适配器

    /**
     * 司机最终应收
     */
    private TextView mExpensesPayableTV;//最终金额

    /**
     * Set only at the end of the constructor. It stays false if any lookup or setup threw, which
     * turns setExpenseCostInfoView into a no-op.
     */
    private boolean isInitFinish = false;// 是否初始化完成

    public
    Logic_Waybill_ExpenseCostInfo(
            Activity activity
    )
    {
        // All view lookups and RecyclerView setup share one try block, so a failure partway
        // through leaves the later fields null and the init unfinished.
        try
        {
            //费用详情总体布局
            mExpenseCostInfoLlt = activity.findViewById(R.id.layout_waybill__expense_cost_info__llt);

            //核算重量
            mCalculateWeightTextTV = activity.findViewById(R.id.layout_waybill__calculate_weight_text);
            mCalculateWeightTV = activity.findViewById(R.id.layout_waybill__calculate_weight);

            //司机账目收入
            mDriverIncomeLlt = activity.findViewById(R.id.layout_waybill__driver_income__llt);
            mDriverIncomeTV = activity.findViewById(R.id.layout_waybill__driver_income);
            mDriverIncomeDetailTV = activity.findViewById(R.id.layout_waybill__driver_income_detail);
            // All four detail labels use this object as their click listener, and onClick tells
            // them apart by view id.
            mDriverIncomeDetailTV.setOnClickListener(this);
            mDriverIncomeRecyclerView = activity.findViewById(R.id.layout_waybill__driver_income__recycler_view);
            //将线性布局的排列方式，设置为纵向排列
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //设置布局管理器
            mDriverIncomeRecyclerView.setLayoutManager(linearLayoutManager);
            mDriverIncomeAdapter = new WaybillExpenseCostInfoAdapter(mDriverIncomeList);
            mDriverIncomeRecyclerView.setAdapter(mDriverIncomeAdapter);

            //司机账目成本
            mDriverCostTV = activity.findViewById(R.id.layout_waybill__driver_cost);
            mDriverCostDetailTV = activity.findViewById(R.id.layout_waybill__driver_cost_detail);
            mDriverCostDetailTV.setOnClickListener(this);
            mDriverCostRecyclerView = activity.findViewById(R.id.layout_waybill__driver_cost__recycler_view);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            mDriverCostRecyclerView.setLayoutManager(linearLayoutManager1);
            mDriverCostAdapter = new WaybillExpenseCostInfoAdapter(mDriverCostList);
            mDriverCostRecyclerView.setAdapter(mDriverCostAdapter);

            //司机账目扣罚
            mDriverDeductionTV = activity.findViewById(R.id.layout_waybill__driver_deduction);
            mDriverDeductionDetailTV = activity.findViewById(R.id.layout_waybill__driver_deduction_detail);
            mDriverDeductionDetailTV.setOnClickListener(this);
            mDriverDeductionRecyclerView = activity.findViewById(R.id.layout_waybill__driver_deduction__recycler_view);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
            linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            mDriverDeductionRecyclerView.setLayoutManager(linearLayoutManager2);
            mDriverDeductionAdapter = new WaybillExpenseCostInfoAdapter(mDriverDeductionList);
            mDriverDeductionRecyclerView.setAdapter(mDriverDeductionAdapter);

            //司机账目赔偿
            mDriverCompensationTV = activity.findViewById(R.id.layout_waybill__driver_compensation);
            mDriverCompensationDetailTV = activity.findViewById(R.id.layout_waybill__driver_compensation_detail);
            mDriverCompensationDetailTV.setOnClickListener(this);
            mDriverCompensationRecyclerView = activity.findViewById(R.id.layout_waybill__driver_compensation__recycler_view);
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
            linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
            mDriverCompensationRecyclerView.setLayoutManager(linearLayoutManager3);
            mDriverCompensationAdapter = new WaybillExpenseCostInfoAdapter(mDriverCompensationList);
            mDriverCompensationRecyclerView.setAdapter(mDriverCompensationAdapter);

            //司机最终应收
            mExpensesPayableTV = activity.findViewById(R.id.layout_waybill__expenses_payable);
        }
        catch (
                Exception e
        )
        {
            // The exception is only printed; returning here skips setting isInitFinish.
            e.printStackTrace();
            return;
        }


        isInitFinish = true;
    }

    /**
     * 隐藏费用信息布局
     */
    public
    void invisibleExpenseConstInfoView()
    {
        // Acts on the container directly, without the isInitFinish guard that
        // setExpenseCostInfoView uses.
        mExpenseCostInfoLlt.setVisibility(View.GONE);
    }

    /**
     * 根据运单详情，设置费用信息
     *
     * @param wayDetailInfo       运单详情数据
     * @param waybillFeeInfoList  运单费用信息
     */
    public
    void setExpenseCostInfoView(
            WayDetailInfo wayDetailInfo, List<WaybillFeeInfo> waybillFeeInfoList
    )
    {
        // If the constructor failed, nothing is drawn and every view keeps its layout state.
        if (!isInitFinish) return;

        // Statuses below 6 hide the section and return before any text or list is touched; 6 and
        // above show it.
        if (wayDetailInfo.getTaskStatus() < 6)
        {
            //运单状态小于6时不显示费用详情布局
            mExpenseCostInfoLlt.setVisibility(View.GONE);
            return;
        }
        else
        {
            mExpenseCostInfoLlt.setVisibility(View.VISIBLE);
        }

        //最终应收
        mExpensesPayableTV.setText(wayDetailInfo.getExpensesPayable() + "元");

        //核算重量(等于限定条件重量)或核算台班或核算运量
        if (wayDetailInfo.getDriverPricingMode() == 5)
        {
            //核算装载量
            mCalculateWeightTextTV.setText("核算运量：");
            // Mode 5 shows the unloading figure as a volume in litres. Mode 2 below shows the
            // shift count, and modes 4 and 6 show the unloading weight in tonnes; each of these
            // sets its own title text.
            mCalculateWeightTV.setText(wayDetailInfo.getCheckUnloadingWeight() + "升");
        }
        else if (wayDetailInfo.getDriverPricingMode() == 2)
        {
            //核算台班
            mCalculateWeightTextTV.setText("核算台班：");
            mCalculateWeightTV.setText(wayDetailInfo.getNumberOfShifts() + "个");
        }
        else if (wayDetailInfo.getDriverPricingMode() == 4 || wayDetailInfo.getDriverPricingMode() == 6)
        {
            mCalculateWeightTextTV.setText("核算重量：");
            mCalculateWeightTV.setText(wayDetailInfo.getCheckUnloadingWeight() + "吨");
        }
        else
        {
            // Other pricing modes pick the weight by check standard: 1 uses loading, 2 uses
            // unloading, and 4 uses the smaller of the two. For example, loading 30.5 and
            // unloading 30.2 gives 30.2吨. The title text is not set in this branch, and any other
            // standard leaves the weight text unchanged.
            if (wayDetailInfo.getCheckStandard() == 1)
            {
                //装车点核算
                mCalculateWeightTV.setText(wayDetailInfo.getCheckLoadingWeight() + "吨");
            }
            else if (wayDetailInfo.getCheckStandard() == 2)
            {
                //卸车点核算
                mCalculateWeightTV.setText(wayDetailInfo.getCheckUnloadingWeight() + "吨");
            }
            else if (wayDetailInfo.getCheckStandard() == 4)
            {
                //核算装卸取最小值
                mCalculateWeightTV.setText((wayDetailInfo.getCheckLoadingWeight() < wayDetailInfo.getCheckUnloadingWeight()
                        ? wayDetailInfo.getCheckLoadingWeight()
                        : wayDetailInfo.getCheckUnloadingWeight()) + "吨");
            }
        }

        //各类账目
        if (waybillFeeInfoList != null && waybillFeeInfoList.size() != 0)
        {
            // Each entry is routed by type 1 to 4 to its group, and other types are skipped. If
            // two entries share a type the later one wins, because each call clears and refills
            // that group's list. With a null or empty fee list no group is updated, so earlier
            // values remain.
            for (WaybillFeeInfo info : waybillFeeInfoList)
            {
                if (info.getType() == 1)
                {
                    //司机账目收入

                    //非平台结算且存在主运单时，不显示收入
                    if (wayDetailInfo.getProdLogiIsPlatformStmt() != null
                            && wayDetailInfo.getProdLogiIsPlatformStmt() == 0
                            && wayDetailInfo.getMainTaskId() != null)
                    {
                        // The null check must come first because the settlement flag is unboxed
                        // for the comparison with 0. Income is hidden only when the flag is 0 and
                        // a main task id exists. Otherwise the row is shown, its detail list is
                        // expanded and the group is filled.
                        mDriverIncomeLlt.setVisibility(View.GONE);
                        mDriverIncomeRecyclerView.setVisibility(View.GONE);
                    }
                    else
                    {
                        mDriverIncomeLlt.setVisibility(View.VISIBLE);
                        mDriverIncomeRecyclerView.setVisibility(View.VISIBLE);
                        solveDisplayInfo(
                                info,
                                mDriverIncomeTV,
                                mDriverIncomeDetailTV,
                                mDriverIncomeList,
                                mDriverIncomeAdapter
                        );
                    }
                }
                else if (info.getType() == 2)
                {
                    //司机账目成本
                    solveDisplayInfo(
                            info,
                            mDriverCostTV,
                            mDriverCostDetailTV,
                            mDriverCostList,
                            mDriverCostAdapter
                    );
                }
                else if (info.getType() == 3)
                {
                    //司机账目扣罚
                    solveDisplayInfo(
                            info,
                            mDriverDeductionTV,
                            mDriverDeductionDetailTV,
                            mDriverDeductionList,
                            mDriverDeductionAdapter
                    );
                }
                else if (info.getType() == 4)
                {
                    //司机账目赔偿
                    solveDisplayInfo(
                            info,
                            mDriverCompensationTV,
                            mDriverCompensationDetailTV,
                            mDriverCompensationList,
                            mDriverCompensationAdapter
                    );
                }
            }
        }

    }

    @Override
    public
    void onClick(
            View v
    )
    {
        // Each case flips its group's list between VISIBLE and GONE, and a list that is INVISIBLE
        // becomes VISIBLE. Ids other than the four detail labels are ignored.
        switch (v.getId())
        {
            case R.id.layout_waybill__driver_income_detail:
            {
                //账目收入详情
                mDriverIncomeRecyclerView.setVisibility(
                        mDriverIncomeRecyclerView.getVisibility() == View.VISIBLE
                                ? View.GONE
                                : View.VISIBLE
                );
                break;
            }
            case R.id.layout_waybill__driver_cost_detail:
            {
                //账目成本详情
                mDriverCostRecyclerView.setVisibility(
                        mDriverCostRecyclerView.getVisibility() == View.VISIBLE
                                ? View.GONE
                                : View.VISIBLE
                );
                break;
            }
            case R.id.layout_waybill__driver_deduction_detail:
            {
                //账目扣罚详情
                mDriverDeductionRecyclerView.setVisibility(
                        mDriverDeductionRecyclerView.getVisibility() == View.VISIBLE
                                ? View.GONE
                                : View.VISIBLE
                );
                break;
            }
            case R.id.layout_waybill__driver_compensation_detail:
            {
                //账目赔偿详情
                mDriverCompensationRecyclerView.setVisibility(
                        mDriverCompensationRecyclerView.getVisibility() == View.VISIBLE
                                ? View.GONE
                                : View.VISIBLE
                );
                break;
            }
        }
    }

    /**
     * Fills one fee group: the total text, the visibility of the detail label and the detail list.
     * The caller supplies the group's views, list and adapter.
     */
    private
    void solveDisplayInfo(
            WaybillFeeInfo waybillFeeInfo,
            TextView totalFeeTV,
            TextView feeDetailTV,
            List<String> detailList,
            WaybillExpenseCostInfoAdapter recyclerViewAdapter
    )
    {
        // A null fee shows 0元 and hides the detail label, but it returns before clearing the list,
        // so earlier details stay in the adapter. A zero fee prints 0元 rather than 0.0元, and any
        // other fee prints its double value, for example 12.5 gives 12.5元.
        if (waybillFeeInfo.getFee() == null)
        {
            totalFeeTV.setText("0元");
            feeDetailTV.setVisibility(View.INVISIBLE);
            return;
        }

        //显示金额
        if (waybillFeeInfo.getFee().doubleValue() == 0.0)
            totalFeeTV.setText("0元");
        else
            totalFeeTV.setText(waybillFeeInfo.getFee().doubleValue() + "元");

        //显示子项
        if (waybillFeeInfo.getFeeDetails() == null || waybillFeeInfo.getFeeDetails().size() == 0)
        {
            // INVISIBLE keeps the label's space in the layout. The detail list is emptied before
            // returning.
            feeDetailTV.setVisibility(View.INVISIBLE);
            // Clearing here stops stale details from a previous call staying in the list while the
            // label is hidden.
            detailList.clear();
            recyclerViewAdapter.notifyDataSetChanged();
            return;
        }
        else
        {
            feeDetailTV.setVisibility(View.VISIBLE);
        }

        // The list is refilled in place because the adapter was built around this list object.
        // notifyDataSetChanged then tells the RecyclerView that every row may have changed.
        detailList.clear();
        detailList.addAll(waybillFeeInfo.getFeeDetails());
        recyclerViewAdapter.notifyDataSetChanged();
    }
}
