/*
 * Shows one month of a member's points records, with All, Increase and Deduct tabs that filter the
 * list and switch which summary header is visible. A single request object is built in
 * beforeOnCreate, and tab clicks and the month picker change its point type and year-month before
 * passing it to the presenter. The presenter answers through showIntegralRecordView or onFail. The
 * first callback fills the summary texts and refills the list that backs the adapter. initData
 * relies on the views bound in initView.
 */
package com.brinevan.logistics.activity.impl.user.member;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.request.user.member.ReqIntegralRecord;
import com.brinevan.bsul.bean.user.member.MemberIntegralRecord;
import com.brinevan.bsul.bean.user.member.MemberIntegralRecordInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.member.IIntegralRecordView;
import com.brinevan.logistics.adapter.user.member.MemberIntegralRecordAdapter;
import com.brinevan.logistics.custom.dialog.TimePickerDialog;
import com.brinevan.logistics.presenter.impl.user.member.IntegralRecordPresenterImpl;
import com.brinevan.logistics.presenter.user.member.IIntegralRecordPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.DateUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description ：积分记录页面
 */
@Route(path = "/bsul/member/integral_record_activity")
public class IntegralRecordActivity extends RequestParentActivity implements IIntegralRecordView, View.OnClickListener {

    /**
     * Created in beforeOnCreate with this activity as its view; every query on this screen goes
     * through it.
     */
    private IIntegralRecordPresenter presenter;

    private TextView mTabAll, mTabIncrease, mTabDeduct;
    private LinearLayout mTopIncreaseLlt, mTopDeductLlt;
    private LinearLayout mTopAllLlt;
    private TextView mAllMonthDeductTV;
    private TextView mIncreaseMonthIncreaseTV;
    private TextView mDeductMonthDeductTV;
    private TextView mAllMonthIncreaseTV;
    private TextView mAllMonthTotalTV;
    private TextView mSiftDateTV;
    private RecyclerView recyclerView;
    private MemberIntegralRecordAdapter mAdapter;
    /**
     * Given to the adapter in initView; showIntegralRecordView refills this same instance and then
     * notifies the adapter, rather than creating a new list.
     */
    private List<MemberIntegralRecord> mList = new ArrayList<>();

    /**
     * One request object is reused for every query, so the chosen month survives tab switches and
     * the chosen tab's point type survives month changes.
     */
    private ReqIntegralRecord req;
    /**
     * Built lazily on the first date click and then reused, so its selectable range is fixed when
     * the picker is first opened.
     */
    private TimePickerDialog timePickerDialog;

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("积分记录");
        presenter = new IntegralRecordPresenterImpl(this);
        req = new ReqIntegralRecord();
    }

    @Override
    protected void onRequest() {
        // No preliminary request is made here; whenRequestSuccess is called at once.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mTabAll = findViewById(R.id.activity_integral_records__tab__all);
        mTabAll.setOnClickListener(this);
        mTabIncrease = findViewById(R.id.activity_integral_records__tab__increase);
        mTabIncrease.setOnClickListener(this);
        mTabDeduct = findViewById(R.id.activity_integral_records__tab__deduct);
        mTabDeduct.setOnClickListener(this);
        findViewById(R.id.activity_integral_records__date__llt).setOnClickListener(this);
        mSiftDateTV = findViewById(R.id.activity_integral_records__date);
        mTopAllLlt = findViewById(R.id.activity_integral_records__top__all__llt);
        mTopIncreaseLlt = findViewById(R.id.activity_integral_records__top__increase__llt);
        mTopDeductLlt = findViewById(R.id.activity_integral_records__top__deduct__llt);
        mAllMonthTotalTV = findViewById(R.id.activity_integral_records__top__all__month_total);
        mAllMonthIncreaseTV = findViewById(R.id.activity_integral_records__top__all__month_increase);
        mAllMonthDeductTV = findViewById(R.id.activity_integral_records__top__all__month_deduct);
        mIncreaseMonthIncreaseTV = findViewById(R.id.activity_integral_records__top__increase__month_increase);
        mDeductMonthDeductTV = findViewById(R.id.activity_integral_records__top__deduct__month_deduct);
        recyclerView = findViewById(R.id.activity_integral_records__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new MemberIntegralRecordAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Sets the same UI state as selecting the All tab, then sets the month and sends the first
        // query.
        resetTab();
        mTabAll.setSelected(true);
        resetTop();
        mTopAllLlt.setVisibility(View.VISIBLE);
        //获取并赋值当前筛选时间
        initTime();
        presenter.queryIntegralRecord(req);
    }

    private void initTime() {
        Calendar cd = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. For March the label ends in 年3月 and
        // yearMonth ends in -3 with no zero padding, while the picker path formats both through
        // DateUtils patterns.
        mSiftDateTV.setText(cd.get(Calendar.YEAR) + "年" + (cd.get(Calendar.MONTH) + 1) + "月");
        req.setYearMonth(cd.get(Calendar.YEAR) + "-" + (cd.get(Calendar.MONTH) + 1));
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_integral_records;
    }

    @Override
    public void onClick(View view) {
        // Drops a tap that comes right after the previous one, so a double tap sends only one
        // query or dialog.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_integral_records__date__llt:
                showSiftTimeDialog();
                break;
            case R.id.activity_integral_records__tab__all:
                resetTab();
                mTabAll.setSelected(true);
                resetTop();
                mTopAllLlt.setVisibility(View.VISIBLE);
                // The All tab clears the point type to null, the Deduct tab sends 0 and the
                // Increase tab sends 1; the month already in req is kept.
                req.setPointType(null);
                presenter.queryIntegralRecord(req);
                break;
            case R.id.activity_integral_records__tab__deduct:
                resetTab();
                mTabDeduct.setSelected(true);
                resetTop();
                mTopDeductLlt.setVisibility(View.VISIBLE);
                req.setPointType(0);
                presenter.queryIntegralRecord(req);
                break;
            case R.id.activity_integral_records__tab__increase:
                resetTab();
                mTabIncrease.setSelected(true);
                resetTop();
                mTopIncreaseLlt.setVisibility(View.VISIBLE);
                req.setPointType(1);
                presenter.queryIntegralRecord(req);
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        // The message from the presenter is shown as a toast; the list and headers keep their
        // previous contents.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showIntegralRecordView(MemberIntegralRecordInfo entity) {
        if (entity == null) {
            ToastUtils.showShortToast("未获取到积分记录");
            return;
        }
        // Each value is truncated toward zero to a whole number with ROUND_DOWN, so 12.9 shows 12
        // and -3.7 shows -3, and a null value shows "-". The increase and deduct sums are written
        // to both the All header and their own tab's header.
        mAllMonthTotalTV.setText(entity.getMonthPointSum() == null ? "-" : entity.getMonthPointSum().setScale(0, BigDecimal.ROUND_DOWN).toString());
        mAllMonthIncreaseTV.setText(entity.getMonthPointAdd() == null ? "-" : entity.getMonthPointAdd().setScale(0, BigDecimal.ROUND_DOWN).toString());
        mAllMonthDeductTV.setText(entity.getMonthPointMinus() == null ? "-" : entity.getMonthPointMinus().setScale(0, BigDecimal.ROUND_DOWN).toString());
        mIncreaseMonthIncreaseTV.setText(entity.getMonthPointAdd() == null ? "-" : entity.getMonthPointAdd().setScale(0, BigDecimal.ROUND_DOWN).toString());
        mDeductMonthDeductTV.setText(entity.getMonthPointMinus() == null ? "-" : entity.getMonthPointMinus().setScale(0, BigDecimal.ROUND_DOWN).toString());
        // Replaces the list wholesale; a null flow list leaves it empty.
        mList.clear();
        if (entity.getFlowDTOS() != null)
            mList.addAll(entity.getFlowDTOS());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressDialog(String txt) {
        // customDialog is inherited from the parent activity.
        customDialog.setText(txt);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }


    /**
     * Deselects every tab so the caller can then select exactly one.
     */
    private void resetTab() {
        mTabAll.setSelected(false);
        mTabIncrease.setSelected(false);
        mTabDeduct.setSelected(false);
    }

    /**
     * Hides every summary header so the caller can then show exactly one.
     */
    private void resetTop() {
        mTopAllLlt.setVisibility(View.GONE);
        mTopIncreaseLlt.setVisibility(View.GONE);
        mTopDeductLlt.setVisibility(View.GONE);
    }

    private void showSiftTimeDialog() {
        if (timePickerDialog == null) {
            Calendar startDate = Calendar.getInstance();
            // 年、月、日
            startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.getInstance().get(Calendar.MONTH) + 1, 1);
            timePickerDialog = new TimePickerDialog(
                    this,
                    TimePickerDialog.TimePickerDialogMode.MemberIntegralRecordTime,
                    startDate.getTime(),
                    Calendar.getInstance().getTime(),
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View view) {
                            // The label and the request value use different DateUtils patterns.
                            // The new query runs at once and keeps the current tab's point type.
                            mSiftDateTV.setText(DateUtils.DateToStringForPattern(date, DateUtils.YYYY_MM_2));
                            req.setYearMonth(DateUtils.DateToStringForPattern(date, DateUtils.YYYY_MM));
                            presenter.queryIntegralRecord(req);
                        }
                    });
            // The picker starts with the current moment selected.
            timePickerDialog.setData(Calendar.getInstance());
        }
        // A reused dialog is shown again as it was left.
        timePickerDialog.show();
    }
}
