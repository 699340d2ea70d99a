/*
 * Hosts a three-page pager of income records, income statistics and expense records, with three
 * text views acting as tabs. The single presenter does the loading, and the matching fragment
 * shows its results. Fragments ask for data through the listener fields at the bottom, which call
 * the presenter. The presenter answers through this view's show methods, which forward to the
 * fragment that owns the data. The TAB_INDEX extra picks the first tab, but only 0 and 2 start a
 * load.
 */
package com.brinevan.logistics.activity.impl.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.bsul.bean.wallet.record.DriverIncomeStatisticsInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.wallet.IDrawMoneyDetailView;
import com.brinevan.logistics.adapter.SupportFragmentAdapter;
import com.brinevan.logistics.fragment.content.wallet.ExpendFragment;
import com.brinevan.logistics.fragment.content.wallet.IncomeCostFragment;
import com.brinevan.logistics.fragment.content.wallet.IncomeFragment;
import com.brinevan.logistics.presenter.impl.wallet.DrawMoneyDetailPresenterIml;
import com.brinevan.logistics.presenter.wallet.IDrawMoneyDetailPresenter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入支出明细
 */

public class DrawMoneyDetailActivity extends BaseActivity implements View.OnClickListener,
        IDrawMoneyDetailView {
    /**
     * Intent extra for the starting tab. 0 loads income and 2 jumps to expenses; any other value,
     * 1 included, stays on the first page with no initial load.
     */
    public static final String TAB_INDEX = "tab_index";
    private ViewPager mViewPager;
    private TextView mTitleTV, mIncomeDetailTV, mIncomeCostTV, mExpendTV;
    /**
     * Last tab switched to through refreshPos or the extra; not read back anywhere in this class.
     */
    private int mPosition;

    IncomeFragment incomeFragment;
    IncomeCostFragment mIncomeCostFragment;
    ExpendFragment expendFragment;
    private RelativeLayout rlayout_back;
    private SupportFragmentAdapter MSupFraAdapter;
    private IDrawMoneyDetailPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money_detail);
        initView();
        initData();
    }

    /**
     * 绑定控件
     */
    private void initView() {
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        mTitleTV = (TextView) findViewById(R.id.tv_title_content);
        mTitleTV.setText("明细");
        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        rlayout_back.setVisibility(View.VISIBLE);
        mIncomeDetailTV = (TextView) findViewById(R.id.activity_draw_money_detail__income_detail);
        mIncomeDetailTV.setOnClickListener(this);
        mIncomeCostTV = (TextView) findViewById(R.id.activity_draw_money_detail__income_cost);
        mIncomeCostTV.setOnClickListener(this);
        mExpendTV = (TextView) findViewById(R.id.activity_draw_money_detail__expend);
        mExpendTV.setOnClickListener(this);

        // Starting tab highlight. The income-statistics tab is left at its default state, and
        // initData changes the highlight when the extra is 2.
        mIncomeDetailTV.setSelected(true);
        mExpendTV.setSelected(false);
        mViewPager = (ViewPager) findViewById(R.id.activity_draw_money_detail__view_pager);

        // The add order fixes page indexes: 0 income, 1 income statistics, 2 expenses. The
        // refreshPos calls in onClick and the TAB_INDEX values depend on these indexes.
        ArrayList<Fragment> list = new ArrayList<>();
        incomeFragment = new IncomeFragment();
        // The listener fields are already set here, because field initializers run when the
        // activity is constructed, before onCreate.
        incomeFragment.setListener(incomeFragmentListener);
        mIncomeCostFragment = new IncomeCostFragment();
        mIncomeCostFragment.setListener(mIncomeCostFragmentListener);
        expendFragment = new ExpendFragment();
        expendFragment.setListener(expendFragmentListener);
        list.add(incomeFragment);
        list.add(mIncomeCostFragment);
        list.add(expendFragment);
        MSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(MSupFraAdapter);
        // A limit of 3 covers both pages besides the current one, so all three fragments stay
        // alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPosition = getIntent().getIntExtra(TAB_INDEX, 0);
        // Created after initView because its callbacks forward to the fragment fields built there.
        presenter = new DrawMoneyDetailPresenterIml(this);
        if (mPosition == 0) {
            presenter.getIncomeFirstPage();
        } else if (mPosition == 2) {
            // Sets the page directly instead of calling refreshPos, since mPosition already holds
            // 2.
            mViewPager.setCurrentItem(mPosition);
            mIncomeDetailTV.setSelected(false);
            mExpendTV.setSelected(true);
            presenter.getExpendFirstPage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.activity_draw_money_detail__income_detail:
                mIncomeDetailTV.setSelected(true);
                mIncomeCostTV.setSelected(false);
                mExpendTV.setSelected(false);
                refreshPos(0);
                // Each tab click reloads its fragment, even when that tab is already showing and
                // refreshPos returns early.
                incomeFragment.autoRefresh();
                break;
            case R.id.activity_draw_money_detail__income_cost:
                mIncomeDetailTV.setSelected(false);
                mIncomeCostTV.setSelected(true);
                mExpendTV.setSelected(false);
                refreshPos(1);
                mIncomeCostFragment.autoRefresh();
                break;
            case R.id.activity_draw_money_detail__expend:
                mIncomeDetailTV.setSelected(false);
                mIncomeCostTV.setSelected(false);
                mExpendTV.setSelected(true);
                refreshPos(2);
                expendFragment.autoRefresh();
                break;
            default:
                break;
        }
    }

    public void refreshPos(int position) {
        // Already on the requested page: returns without touching mPosition or the pager.
        if (mViewPager != null && mViewPager.getCurrentItem() == position) {
            return;
        }
        mPosition = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void showIncomeFirstPageView(List<WalletRecord> walletRecords, boolean isHas) {
        incomeFragment.showIncomeFirstPageView(walletRecords, isHas);
    }

    @Override
    public void showIncomeFirstPageFail() {
        incomeFragment.showIncomeFirstPageFail();
    }

    @Override
    public void showIncomeNextPageView(List<WalletRecord> walletRecords, boolean isHas) {
        incomeFragment.showIncomeNextPageView(walletRecords, isHas);
    }

    @Override
    public void showIncomeNextPageFail() {
        incomeFragment.showIncomeNextPageFail();
    }

    @Override
    public void showExpendFirstPageView(List<WalletRecord> walletRecords, boolean isHas) {
        expendFragment.showExpendFirstPageView(walletRecords, isHas);
    }

    @Override
    public void showExpendFirstPageFail() {
        expendFragment.showExpendFirstPageFail();
    }

    @Override
    public void showExpendNextPageView(List<WalletRecord> walletRecords, boolean isHas) {
        expendFragment.showExpendNextPageView(walletRecords, isHas);
    }

    @Override
    public void showExpendNextPageFail() {
        expendFragment.showExpendNextPageFail();
    }

    @Override
    public void showTaskDriverIncomeStatisticsView(DriverIncomeStatisticsInfo driverIncomeStatisticsInfo) {
        // Statistics results always go to the middle page's fragment, the only one that sends
        // search requests.
        mIncomeCostFragment.showTaskDriverIncomeStatisticsView(driverIncomeStatisticsInfo);
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void showProgressDialog(String name) {
        customDialog.setText(name);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * Fragments call these to load pages. They use presenter, which initData assigns, so a
     * fragment request must come after onCreate finishes.
     */
    private IncomeFragment.OnRequestListener incomeFragmentListener = new IncomeFragment.OnRequestListener() {

        @Override
        public void onRequestFirstPage() {
            presenter.getIncomeFirstPage();
        }

        @Override
        public void onRequestNextPage() {
            presenter.getIncomeNextPage();
        }
    };

    /**
     * Passes the fragment's start and end time strings to the presenter unchanged; the result
     * returns through showTaskDriverIncomeStatisticsView.
     */
    private IncomeCostFragment.OnFragmentListener mIncomeCostFragmentListener = new IncomeCostFragment.OnFragmentListener() {
        @Override
        public void onRequestSearch(String startTime, String endTime) {
            presenter.getTaskDriverIncomeStatistics(startTime, endTime);
        }
    };

    /**
     * Mirror of the income listener for the expense page, routed to the presenter's expense paging
     * calls.
     */
    private ExpendFragment.OnRequestListener expendFragmentListener = new ExpendFragment.OnRequestListener() {

        @Override
        public void onRequestFirstPage() {
            presenter.getExpendFirstPage();
        }

        @Override
        public void onRequestNextPage() {
            presenter.getExpendNextPage();
        }
    };
}
