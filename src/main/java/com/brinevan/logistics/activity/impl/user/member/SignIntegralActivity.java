/*
 * Shows the member sign-in points screen: the member's grade and points, this week's sign-in grid,
 * and a month grid that can be paged backward and forward. The activity is the view of a
 * presenter. initData asks it for grade and week data, and the presenter answers through the show
 * methods, onFail and the progress dialog methods. The first week result that contains today's
 * entry sets the current and selected year and month and sends the first month request, so month
 * paging does nothing until that callback has arrived. A successful sign-in reloads the grade, the
 * week data and the selected month.
 */
package com.brinevan.logistics.activity.impl.user.member;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.activity.title.style.ITitleStyle;
import cn.lemon.activity.title.style.TitleStyleFloat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.member.MemberGradeInfo;
import com.brinevan.bsul.bean.user.member.SignDayInfo;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.activity.ivew.user.member.ISignIntegralView;
import com.brinevan.logistics.adapter.user.member.MemberMonthSignAdapter;
import com.brinevan.logistics.adapter.user.member.MemberWeekSignAdapter;
import com.brinevan.logistics.custom.recyclerview.GridSpacingItemDecoration;
import com.brinevan.logistics.presenter.impl.user.member.SignIntegralPresenterImpl;
import com.brinevan.logistics.presenter.user.member.ISignIntegralPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.ScreenUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.view.X5WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 签到积分
 */
@Route(path = "/bsul/member/sign_integral_activity")
public class SignIntegralActivity extends RequestParentActivity implements ISignIntegralView, View.OnClickListener {
    /**
     * presenter层
     */
    private ISignIntegralPresenter presenter;

    /**
     * 各会员等级图标
     */
    private ImageView mMemberGradeTypeIconIV;
    /**
     * 各会员等级文字
     */
    private TextView mMemberGradeTypeTextTV;
    /**
     * 会员等级时限
     */
    private TextView mMemberGradeTypeTimeLimitTV;
    /**
     * 会员等级积分
     */
    private TextView mMemberGradeTypeGradePointTV;
    /**
     * 当前可使用积分
     */
    private TextView mMemberGradeTypeAvailablePointTV;
    /**
     * 本周已签到天数
     */
    private TextView mWeekSignDayNumberTV;
    /**
     * 签到按钮
     */
    private Button mSignBtn;
    /**
     * 周布局
     */
    private LinearLayout mWeekLlt;
    /**
     * 周签到切换月按钮
     */
    private LinearLayout mWeekChangeMonthLlt;
    /**
     * 月布局
     */
    private LinearLayout mMonthLlt;
    /**
     * 月签到切换周按钮
     */
    private LinearLayout mMonthChangeWeekLlt;
    /**
     * 月时间
     */
    private TextView mDateTimeTV;
    /**
     * 特权名称
     */
    private TextView mPrivilegeNameTV;
    /**
     * 周签到的时候适配器
     */
    private MemberWeekSignAdapter mWeekAdapter;
    /**
     * 周签到的时候Recycler
     */
    private RecyclerView mWeekRecyclerView;
    /**
     * 月签到的时候适配器
     */
    private MemberMonthSignAdapter mMonthAdapter;
    /**
     * 月签到的时候Recycler
     */
    private RecyclerView mMonthRecyclerView;
    /**
     * 当前年月
     */
    private int mCurYear, mCurMonth;
    /**
     * 选择的年月
     */
    private int mSelectYear, mSelectMonth;
    /**
     * 数据集合（周）
     */
    private List<SignDayInfo> mWeekList = new ArrayList<>();
    /**
     * 数据集合（月）
     */
    private List<SignDayInfo> mMonthList = new ArrayList<>();

    @Override
    protected int contentLayoutId() {
        // Supplies the layout that holds every view id looked up in initView.
        return R.layout.activity_sign_integral;
    }

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("签到积分");
        // The presenter is given this activity as its view, so its results come back through the
        // show methods below. It has to exist before initData and onClick call it.
        presenter = new SignIntegralPresenterImpl(this);
    }

    @Override
    protected ITitleStyle titleStyle() {
        // A floating title style; onRequest also makes the toolbar transparent so the title sits
        // over the page header.
        return new TitleStyleFloat();
    }

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void onRequest() {
        getToolbar().setBackgroundResource(R.color.transparent_bsul);
        // Reports success at once, with no request of its own here; the real data requests start
        // from initData.
        whenRequestSuccess();
    }

    @Override
    protected void initView() {
        mMemberGradeTypeIconIV = (ImageView) findViewById(R.id.activity_sign_integral__grade_type__icon);
        mMemberGradeTypeTextTV = (TextView) findViewById(R.id.activity_sign_integral__grade_type__text);
        mMemberGradeTypeTimeLimitTV = (TextView) findViewById(R.id.activity_sign_integral__grade_type__time_limit);
        mMemberGradeTypeGradePointTV = (TextView) findViewById(R.id.activity_sign_integral__grade_type__grade_point);
        mMemberGradeTypeAvailablePointTV = (TextView) findViewById(R.id.activity_sign_integral__grade_type__available_point);
        mWeekSignDayNumberTV = (TextView) findViewById(R.id.activity_sign_integral__week_sign_day_number);
        mSignBtn = (Button) findViewById(R.id.activity_sign_integral__grade_type__sign);
        // The sign button, the records and rule entries, the week/month switches and the month
        // arrows all share the single onClick below, which dispatches on the view id.
        mSignBtn.setOnClickListener(this);
        /**
         * 跳转到积分记录
         */
        findViewById(R.id.activity_sign_integral__integral_records).setOnClickListener(this);
        /**
         * 跳转到积分规则
         */
        findViewById(R.id.activity_sign_integral__integral_rule).setOnClickListener(this);
        mWeekLlt = (LinearLayout) findViewById(R.id.activity_sign_integral__week__llt);
        mWeekChangeMonthLlt = (LinearLayout) findViewById(R.id.activity_sign_integral__week__change_month);
        mWeekChangeMonthLlt.setOnClickListener(this);
        mMonthLlt = (LinearLayout) findViewById(R.id.activity_sign_integral__month__llt);
        mMonthChangeWeekLlt = (LinearLayout) findViewById(R.id.activity_sign_integral__month__change_week);
        mMonthChangeWeekLlt.setOnClickListener(this);
        mDateTimeTV = (TextView) findViewById(R.id.activity_sign_integral__month__date_time);
        findViewById(R.id.activity_sign_integral__month__last_month).setOnClickListener(this);
        findViewById(R.id.activity_sign_integral__month__next_month).setOnClickListener(this);
        mPrivilegeNameTV = (TextView) findViewById(R.id.activity_sign_integral__privilege__name);

        mWeekRecyclerView = (RecyclerView) findViewById(R.id.activity_sign_integral__week__recycler_view);
        // Seven columns give one cell per weekday; the month grid below uses the same seven-column
        // layout.
        GridLayoutManager weekLayoutManager = new GridLayoutManager(this, 7);
        mWeekRecyclerView.setLayoutManager(weekLayoutManager);
        // The spare width is spread over the 6 gaps between seven 40dp cells, after removing two
        // 15dp and two 5dp margins. For example, a 1080 px screen where the dimens resolve to 45,
        // 15 and 120 px gives (1080 - 90 - 30 - 840) / 6 = 20 px per gap.
        int horizontalSpace = (ScreenUtils.width_px - getResources().getDimensionPixelSize(R.dimen.dp_15) * 2 - getResources().getDimensionPixelSize(R.dimen.dp_5) * 2 - getResources().getDimensionPixelSize(com.chad.library.R.dimen.dp_40) * 7) / 6;
        // The month grid reuses this spacing, so its columns line up with the week grid when the
        // user switches views.
        mWeekRecyclerView.addItemDecoration(new GridSpacingItemDecoration(7, horizontalSpace));
        // Each adapter keeps the same list object as the field. The show methods change these
        // lists in place and then notify, so the fields must not be reassigned.
        mWeekAdapter = new MemberWeekSignAdapter(mWeekList);
        mWeekRecyclerView.setAdapter(mWeekAdapter);

        mMonthRecyclerView = (RecyclerView) findViewById(R.id.activity_sign_integral__month__recycler_view);
        GridLayoutManager monthLayoutManager = new GridLayoutManager(this, 7);
        mMonthRecyclerView.setLayoutManager(monthLayoutManager);
        mMonthRecyclerView.addItemDecoration(new GridSpacingItemDecoration(7, horizontalSpace));
        mMonthAdapter = new MemberMonthSignAdapter(mMonthList);
        mMonthRecyclerView.setAdapter(mMonthAdapter);
    }

    /**
     * 初始化时间
     */
    private void initTime() {

    }

    @Override
    protected void initData() {
        // Grade and week data are requested together. The sign button starts enabled here, and
        // showMemberGradeView disables it later if today is already signed. No month request is
        // sent here, because the year and month are only known once the week data names today.
        initTime();
        // 获取会员等级信息
        presenter.queryMemberGrade();
        //请求本周签到信息
        presenter.requestWeekSignInfo();
        //签到按钮
        mSignBtn.setEnabled(true);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, which keeps one tap from sending two sign requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            //签到
            case R.id.activity_sign_integral__grade_type__sign:
                // The result comes back as showSignSuccessView or onFail.
                presenter.requestSign();
                break;
            //积分记录
            case R.id.activity_sign_integral__integral_records:
                ARouter.getInstance().build("/bsul/member/integral_record_activity").navigation();
                break;
            //积分规则
            case R.id.activity_sign_integral__integral_rule:
                Intent intent = new Intent(this, X5WebViewActivity.class);
                // Opens the points-rule page in the web view activity, using the address that
                // Config provides.
                intent.setData(Uri.parse(Config.H5.getIntegralRule()));
                startActivity(intent);
                break;
            //切换到周
            case R.id.activity_sign_integral__month__change_week:
                // Only swaps which grid is visible; month data that was already loaded stays in
                // place.
                mWeekLlt.setVisibility(View.VISIBLE);
                mMonthLlt.setVisibility(View.GONE);
                break;
            //上个月
            case R.id.activity_sign_integral__month__last_month:
                toLastMonth();
                break;
            //下个月
            case R.id.activity_sign_integral__month__next_month:
                toNextMonth();
                break;
            //切换到月
            case R.id.activity_sign_integral__week__change_month:
                mWeekLlt.setVisibility(View.GONE);
                mMonthLlt.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String message) {
        // Every presenter failure is shown as a short toast with the message as given.
        ToastUtils.showShortToast(message);
    }

    /**
     * Points are truncated toward zero for display, so a grade point of 12.9 shows as "12". The
     * sign button is enabled only if today is not yet signed.
     */
    @Override
    public void showMemberGradeView(MemberGradeInfo entity) {
        // A null result shows a toast and keeps whatever grade and points were shown before.
        if (null == entity) {
            ToastUtils.showShortToast("未获取到会员等级信息");
            return;
        }
        // 设置等级
        setGradeView(entity.getGradeType());
        // 设置到期时间
        mMemberGradeTypeTimeLimitTV.setText(entity.getGradeTimeLimit() + "到期");
        // 设置等级积分
        mMemberGradeTypeGradePointTV.setText(entity.getGradePoint().setScale(0, BigDecimal.ROUND_DOWN).toString());
        // 设置可用积分
        mMemberGradeTypeAvailablePointTV.setText(entity.getAvailablePoint().setScale(0, BigDecimal.ROUND_DOWN).toString());
        //签到按钮
        mSignBtn.setEnabled(!entity.isTodaySigned());
    }

    @Override
    public void showSignSuccessView() {
        // After signing, the grade, the points, the week count and the selected month all change,
        // so all three are requested again.
        ToastUtils.showShortToast("签到成功");
        //请求会员等级
        presenter.queryMemberGrade();
        //请求本周签到信息
        presenter.requestWeekSignInfo();
        //请求本月签到信息
        presenter.requestMonthSignInfo(mSelectYear + "-" + mSelectMonth);
    }

    @Override
    public void showWeekSignInfoView(List<SignDayInfo> list) {
        // The list is cleared and refilled rather than replaced, so the adapter sees the new items
        // through the list it already holds.
        mWeekList.clear();
        mWeekList.addAll(list);
        mWeekAdapter.notifyDataSetChanged();
        // 获取当前日期
        if (list.size() > 0 && mCurYear == 0 && mCurMonth == 0) {
            for (SignDayInfo signDayInfo : list) {
                if (signDayInfo.isToday()) {
                    // The date's first and second dash-separated parts become the year and month;
                    // Integer.valueOf reads "07" as 7.
                    mCurYear = Integer.valueOf(signDayInfo.getDate().split("-")[0]);
                    mCurMonth = Integer.valueOf(signDayInfo.getDate().split("-")[1]);
                    mSelectYear = mCurYear;
                    mSelectMonth = mCurMonth;
                    mDateTimeTV.setText(mSelectYear + "年" + mSelectMonth + "月");
                    // The first month request. The key is built without zero padding, so month 7
                    // is sent as the year followed by "-7".
                    presenter.requestMonthSignInfo(mSelectYear + "-" + mSelectMonth);
                    break;
                }
            }
        }
        // Counts the days that have a non-empty sign time. A list of 7 days with 3 signed shows
        // "3", and an empty list shows "-".
        if (list.size() > 0) {
            int count = 0;
            for (SignDayInfo signDayInfo : list) {
                if (!TextUtils.isEmpty(signDayInfo.getSignTime())) {
                    count++;
                }
            }
            mWeekSignDayNumberTV.setText(count + "");
        } else {
            mWeekSignDayNumberTV.setText("-");
        }
    }

    @Override
    public void showMonthSignInfoView(List<SignDayInfo> list) {
        // The month list is refilled in place, for the same reason as the week list.
        mMonthList.clear();
        mMonthList.addAll(list);
        mMonthAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressDialog(String message) {
        // customDialog comes from the parent activity; the presenter calls show and hide around
        // its requests.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 设置等级
     */
    private void setGradeView(Integer gradeType) {
        // Grades 1 to 5 each set an icon, a grade label and a privilege title. Any other value
        // clears the icon and shows "-".
        switch (gradeType) {
            case 1:
                mMemberGradeTypeIconIV.setImageResource(R.mipmap.icon_member_bronze);
                mMemberGradeTypeTextTV.setText("青铜会员");
                mPrivilegeNameTV.setText("我的青铜特权");
                break;
            case 2:
                mMemberGradeTypeIconIV.setImageResource(R.mipmap.icon_member_silver);
                mMemberGradeTypeTextTV.setText("白银会员");
                mPrivilegeNameTV.setText("我的白银特权");
                break;
            case 3:
                mMemberGradeTypeIconIV.setImageResource(R.mipmap.icon_member_gold);
                mMemberGradeTypeTextTV.setText("黄金会员");
                mPrivilegeNameTV.setText("我的黄金特权");
                break;
            case 4:
                mMemberGradeTypeIconIV.setImageResource(R.mipmap.icon_member_platinum);
                mMemberGradeTypeTextTV.setText("铂金会员");
                mPrivilegeNameTV.setText("我的铂金特权");
                break;
            case 5:
                mMemberGradeTypeIconIV.setImageResource(R.mipmap.icon_member_diamond);
                mMemberGradeTypeTextTV.setText("钻石会员");
                mPrivilegeNameTV.setText("我的钻石特权");
                break;
            default:
                // Clears any icon left over from an earlier grade.
                mMemberGradeTypeIconIV.setImageDrawable(null);
                mMemberGradeTypeTextTV.setText("-");
                mPrivilegeNameTV.setText("我的-特权");
                break;
        }
    }

    /**
     * 上一个月
     */
    private void toLastMonth() {
        // Paging does nothing until showWeekSignInfoView has found today.
        if (mCurYear == 0 && mCurMonth == 0) {
            return;
        }
        if (mSelectYear == mCurYear) {
            // Within the current year, going back is allowed while the selected month plus 3 is
            // greater than the current month. With a current month of 5, the user can step 5 to 4,
            // 4 to 3 and 3 to 2; at 2, 2 + 3 > 5 is false, so the toast appears.
            if (mSelectMonth + 3 > mCurMonth) {
                mSelectMonth--;
                // Stepping back from January moves to December of the year before.
                if (mSelectMonth <= 0) {
                    mSelectYear--;
                    mSelectMonth = 12;
                }
            } else {
                ToastUtils.showShortToast("往前最多查看3个月");
                return;
            }
        } else if (mSelectYear < mCurYear) {
            // In the earlier year the current month is counted as month + 12, so both months are
            // on one scale. With a current month of 2, January steps to December of the year
            // before, and December steps to November (15 > 14). At November, 14 > 14 is false,
            // which again allows three months back.
            if (mSelectMonth + 3 > mCurMonth + 12) {
                mSelectMonth--;
                if (mSelectMonth <= 0) {
                    mSelectYear--;
                    mSelectMonth = 12;
                }
            } else {
                ToastUtils.showShortToast("往前最多查看3个月");
                return;
            }
        } else {
            ToastUtils.showShortToast("往前最多查看3个月");
            return;
        }
        // Every successful step updates the label and requests that month, using the same unpadded
        // key format.
        mDateTimeTV.setText(mSelectYear + "年" + mSelectMonth + "月");
        presenter.requestMonthSignInfo(mSelectYear + "-" + mSelectMonth);
    }

    /**
     * 下一个月
     */
    private void toNextMonth() {
        // The same guard as toLastMonth: no paging until today is known.
        if (mCurYear == 0 && mCurMonth == 0) {
            return;
        }
        if (mSelectYear == mCurYear) {
            // Moving forward is allowed while the selected month is at most the current month, so
            // one month ahead can be reached. With a current month of 12, it wraps to January of
            // the next year, and the last branch then stops any further move.
            if (mSelectMonth < mCurMonth + 1) {
                mSelectMonth++;
                if (mSelectMonth > 12) {
                    mSelectYear++;
                    mSelectMonth = 1;
                }
            } else {
                ToastUtils.showShortToast("往后最多查看1个月");
                return;
            }
        } else if (mSelectYear < mCurYear) {
            // A month in an earlier year can always move forward, wrapping from December to
            // January of the next year.
            mSelectMonth++;
            if (mSelectMonth > 12) {
                mSelectYear++;
                mSelectMonth = 1;
            }
        } else {
            ToastUtils.showShortToast("往后最多查看1个月");
            return;
        }
        // Updates the label and requests the newly selected month, as in toLastMonth.
        mDateTimeTV.setText(mSelectYear + "年" + mSelectMonth + "月");
        presenter.requestMonthSignInfo(mSelectYear + "-" + mSelectMonth);
    }

    @Override
    protected void afterOnCreate() {

    }
}
