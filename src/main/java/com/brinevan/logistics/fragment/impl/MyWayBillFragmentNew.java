/*
 * Builds the driver's waybill screen: a title bar whose left button offers a customer-service
 * call, and a scrollable tab strip over a ViewPager of seven list pages. initView creates the
 * pages, wires the pager listener, registers with EventBus and schedules a jump to page 1. Both
 * page selection and WaybillEvent messages build a fresh ReqWaybillList and hand it to the
 * matching page's getData. The static selectTab keeps the code of the last list page selected, so
 * an event with no message reloads that page. The presenter reports counts back through
 * getDriverTaskNum and showTaskNumView, which fill two badges placed over the first two tabs.
 */
package com.brinevan.logistics.fragment.impl;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.bsul.bean.request.ReqWaybillList;
import com.brinevan.bsul.bean.waybill.TaskNumInfo;
import com.brinevan.logistics.event.WaybillEvent;
import com.brinevan.logistics.event.fragment.RefreshTaskNumEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.content.AllWayBillFragment;
import com.brinevan.logistics.fragment.content.waybill.WaitTakeOrderFragment;
import com.brinevan.logistics.fragment.ivew.IMyWayBillView;
import com.brinevan.logistics.presenter.fragment.IMyWaybillFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.MyWaybillFragmentPresenterImpl;
import com.brinevan.logistics.ui.MySupportFragmentAdapter;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Constants;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.DisplayUtil;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.webviewlib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWayBillFragmentNew extends BaseFragment implements View.OnClickListener, IMyWayBillView {

    /**
     * Code of the last list page chosen in onPageSelected, shared by every instance because it is
     * static. The codes map to pages as "20"→1, "40"→2, "60"→3, "80"→4, "10"→5 and "70"→6. Page 0
     * never writes it, and the default "20" matches page 1, which is the page opened after
     * start-up.
     */
    public static String selectTab = "20";
    private View view;

    /**
     * Page 0 loads through autoRefresh rather than through a ReqWaybillList, unlike the six list
     * pages below.
     */
    private WaitTakeOrderFragment waitTakeOrderFragment;
    private ImageView iv_backB;
    private RelativeLayout rl_back;
    private TextView tv_title_content;

    private TabLayout tabLayout = null;
    private ViewPager vp_pager;
    private MySupportFragmentAdapter MSupFraAdapter;
    private LinearLayout liner_right;
    /**
     * Filled in initView in the same order as fragmentList, because the adapter pairs titles and
     * pages by index.
     */
    private ArrayList<String> titleList = new ArrayList<String>();
    private TextView mWaitTakeOrderNumTV;
    private TextView tv_tabNum;
    private IMyWaybillFragmentPresenter presenter;

    /**
     * List pages, by pager index: wayBillFragment2 is 1, wayBillFragment4 is 2, wayBillFragment6
     * is 3, abnormalWaybillFragment is 4, wayBillFragment is 5 and wayBillFragment7 is 6.
     */
    private AllWayBillFragment wayBillFragment;
    private AllWayBillFragment wayBillFragment2;
    private AllWayBillFragment wayBillFragment4;
    private AllWayBillFragment wayBillFragment6;
    private AllWayBillFragment wayBillFragment7;
    private AllWayBillFragment abnormalWaybillFragment;
    /**
     * Holds the most recent request; every branch that loads a list replaces it with a new
     * instance before use.
     */
    private ReqWaybillList req;
    /**
     * Opened from onClick on the back area. Cancel only dismisses the dialog, while confirm
     * dismisses it and then passes the same customer-service number shown as content to
     * AppConfig.makeCall.
     */
    private void showDialog(){
        final PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(getActivity(),R.style.Theme_GeneralDialog);
        dialog.setTitle("提示拨打");
        dialog.setContent(Constants.CUSTOMER_SERVICE_TELEPHONE, getResources().getColor(com.btsteel.driversec.activity.R.color.common_blue));
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(com.btsteel.driversec.activity.R.color.font_grey_wheel));
        dialog.showRightButton("确认拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppConfig.makeCall(getActivity(), Constants.CUSTOMER_SERVICE_TELEPHONE);
            }
        }, getResources().getColor(com.btsteel.driversec.activity.R.color.font_grey_wheel));
        dialog.show();
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(com.btsteel.driversec.activity.R.layout.fragment_waybill, null);
        // The presenter must exist before initView(view) runs, since that method ends in getData,
        // which calls presenter.getTaskNum.
        presenter = new MyWaybillFragmentPresenterImpl(this);
        initView(view);
        return view;
    }

    /**
     * TabLayout设置指示器宽度
     *
     * @param tabLayout
     * @param width
     */
    private void setIndicatorWidth(TabLayout tabLayout, int width) {
        // Reads the TabLayout's private mTabStrip container and sets each tab view's width
        // directly. getDeclaredField searches only the exact runtime class, so a class without
        // that field throws NoSuchFieldException. That exception is printed and the tab widths
        // stay as they were.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child =  llTab.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the title bar, the tab pages and the two count badges, registers for events, and
     * starts the first loads.
     */
    private void initView(View view) {
        view.findViewById(com.btsteel.driversec.activity.R.id.tv_title_right).setVisibility(View.GONE);
        iv_backB = (ImageView) view.findViewById(com.btsteel.driversec.activity.R.id.iv_title_left);
        iv_backB.setBackgroundResource(com.btsteel.driversec.activity.R.drawable.service);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_backB.getLayoutParams();
        // Shows the service icon at a 20 dp square, converted to pixels for the layout params.
        int  size = DisplayUtil.dip2px(getActivity(),20);
        p.width = size;
        p.height = size;
        iv_backB.setLayoutParams(p);
        tv_title_content = (TextView) view.findViewById(com.btsteel.driversec.activity.R.id.tv_title_content);
        tv_title_content.setText("我的运单");
        rl_back = (RelativeLayout) view.findViewById(com.btsteel.driversec.activity.R.id.rlayout_back);
        rl_back.setOnClickListener(this);
        rl_back.setVisibility(View.VISIBLE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brinevan.logistics.mytranorder.broadcast");

        liner_right = (LinearLayout) view.findViewById(com.btsteel.driversec.activity.R.id.liner_right);
        liner_right.setVisibility(View.VISIBLE);

        liner_right.setOnClickListener(this);

        titleList.add("待接单");
        titleList.add("进行中");
        titleList.add("待确认");
        titleList.add("已完成");
        titleList.add("异常单");
        titleList.add("全部");
        titleList.add("已取消");
        tabLayout = (TabLayout) view.findViewById(com.btsteel.driversec.activity.R.id.tablayout);
        vp_pager = (ViewPager) view.findViewById(com.btsteel.driversec.activity.R.id.tab_viewpager);
        // Scrollable mode lets all seven titles fit in a strip that shows only about five tab
        // widths at once.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Each list page receives its tab code through arguments in setFragmentData, right after
        // it is constructed and before the adapter attaches it.
        waitTakeOrderFragment = new WaitTakeOrderFragment();

        wayBillFragment2 = new AllWayBillFragment();
        setFragmentData(wayBillFragment2, "20");

        wayBillFragment4 = new AllWayBillFragment();
        setFragmentData(wayBillFragment4, "40");

        wayBillFragment6 = new AllWayBillFragment();
        setFragmentData(wayBillFragment6, "60");

        abnormalWaybillFragment = new AllWayBillFragment();
        setFragmentData(abnormalWaybillFragment, "80");

        wayBillFragment = new AllWayBillFragment();
        setFragmentData(wayBillFragment, "10");

        wayBillFragment7 = new AllWayBillFragment();
        setFragmentData(wayBillFragment7, "70");

        // This insertion order sets each page's pager index, and it must stay in step with
        // titleList and with the position checks in onPageSelected.
        fragmentList.add(waitTakeOrderFragment);
        fragmentList.add(wayBillFragment2);
        fragmentList.add(wayBillFragment4);
        fragmentList.add(wayBillFragment6);
        fragmentList.add(abnormalWaybillFragment);
        fragmentList.add(wayBillFragment);
        fragmentList.add(wayBillFragment7);

        MSupFraAdapter = new MySupportFragmentAdapter(getChildFragmentManager(),fragmentList,titleList);
        vp_pager.setAdapter(MSupFraAdapter);
        // Pages within five of the current one are kept alive. From page 1, all pages 0–6 lie
        // within reach; from page 0, page 6 is six away and may be destroyed.
        vp_pager.setOffscreenPageLimit(5);
        // Creates one tab per adapter page, using titleList for the labels. Tapping a tab then
        // moves the pager, so taps also arrive in onPageSelected.
        tabLayout.setupWithViewPager(vp_pager);
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println(">>>>>>>>>>>>>>>>>>> onPageSelected : " + position);
                // Page 0 reloads itself and the badge counts. Every other page records its code in
                // selectTab and loads with its own filter: page 1 statuses 0–4, page 2 statuses
                // 5–6, page 3 statuses 7–10, page 4 the error-task flag, page 5 no filter, and
                // page 6 status -1.
                if(position == 0){
                    waitTakeOrderFragment.autoRefresh();
                    presenter.getTaskNum();
                }else if (position == 1){
                    selectTab = "20";
                    req = new ReqWaybillList();
                    ArrayList<Integer> list = new ArrayList<Integer>();
                    list.add(0);
                    list.add(1);
                    list.add(2);
                    list.add(3);
                    list.add(4);
                    req.setTaskStatusList(list);
                    wayBillFragment2.getData(req);
                }else if (position == 2){
                    selectTab = "40";
                    req = new ReqWaybillList();
                    ArrayList<Integer> list = new ArrayList<Integer>();
                    list.add(5);
                    list.add(6);
                    req.setTaskStatusList(list);
                    wayBillFragment4.getData(req);
                }else if (position == 3){
                    selectTab = "60";
                    req = new ReqWaybillList();
                    ArrayList<Integer> list = new ArrayList<Integer>();
                    list.add(7);
                    list.add(8);
                    list.add(9);
                    list.add(10);
                    req.setTaskStatusList(list);
                    wayBillFragment6.getData(req);
                }else if (position == 4){
                    selectTab = "80";
                    req = new ReqWaybillList();
                    req.setWhetherErrorTaskQuery(1);
                    abnormalWaybillFragment.getData(req);
                }else if (position == 5){
                    selectTab = "10";
                    req = new ReqWaybillList();
                    wayBillFragment.getData(req);
                }else if (position == 6){
                    selectTab = "70";
                    req = new ReqWaybillList();
                    req.setTaskStatus(-1);
                    wayBillFragment7.getData(req);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts at page 0 because no page change has happened yet; the delayed task below moves
        // the pager to 1.
        mPosition = 0;
        req = new ReqWaybillList();
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        // Each tab indicator is one fifth of the screen width, for example 216 px on a
        // 1080-px-wide screen.
        setIndicatorWidth(tabLayout, widthPixels / 5);
        mWaitTakeOrderNumTV = (TextView) view.findViewById(com.btsteel.driversec.activity.R.id.fragment_waybill__wait_take_order_num);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWaitTakeOrderNumTV.getLayoutParams();
        // Puts the pending-order badge at the right end of the first tab. With a 1080-px screen
        // its left margin is 216 px minus 12 dp, and its top margin is 17 dp.
        params.setMargins(widthPixels / 5 - DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 17), 0, 0);
        mWaitTakeOrderNumTV.setLayoutParams(params);
        tv_tabNum = (TextView) view.findViewById(com.btsteel.driversec.activity.R.id.tv_tabNum);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv_tabNum.getLayoutParams();
        // Puts the driver-task badge at the right end of the second tab: two fifths of the width
        // (432 px on a 1080-px screen) minus 12 dp.
        params2.setMargins(widthPixels / 5 * 2 - DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 17), 0, 0);
        tv_tabNum.setLayoutParams(params2);
        // Registered here and unregistered in onDestroy, so the subscriber methods receive events
        // only between those two points.
        EventBus.getDefault().register(this);
        // After 500 ms the pager jumps, without animation, from page 0 to page 1. That change
        // fires onPageSelected(1), which loads the page-1 list with statuses 0–4.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPosition = 1;
                vp_pager.setCurrentItem(mPosition, false);
            }
        }, 500);
        getData();
    }
    public void getData(){
        // Counts are requested only while the login flag in preferences is set; otherwise the
        // badges keep their current text.
        if(PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
            presenter.getTaskNum();
        }
    }

    /**
     * Position most recently set by this class's own code; swipes and tab taps do not update it.
     */
    private int mPosition;
    /**
     * 当前fragment是否对用户可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is true only once the view exists, so tabLayout has already been assigned
        // here. The flag is cleared before the jump, so the abnormal page (4) opens once per
        // setting of the flag.
        if (isVisibleToUser && isVisible()) {
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrefsUtils.getInstance().getBoolVFromKey(Constants.WAYBILL_ERROR_DIALOG_HANDLE, false)) {
                        mPosition = 4;
                        PrefsUtils.getInstance().setValue(Constants.WAYBILL_ERROR_DIALOG_HANDLE, false);
                        vp_pager.setCurrentItem(mPosition, false);
                    }
                }
            }, 500);
        }

    }

    public void refreshPos(int pos){
        // Compares with mPosition, not with the pager's actual page, so a request for the last
        // position set here does nothing even if the user has since swiped away.
        if (mPosition == pos) return;
        mPosition = pos;
        if (vp_pager!=null)
            vp_pager.setCurrentItem(pos);
    }

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // The back area holds the service icon in this screen, so it opens the call dialog instead
        // of going back.
        if (v.getId() == com.btsteel.driversec.activity.R.id.rlayout_back) {
            showDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshTaskNumEvent event){
        // Runs on the main thread and asks the presenter for fresh counts, which come back through
        // getDriverTaskNum and showTaskNumView.
        if(PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
            presenter.getTaskNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(WaybillEvent waybillEvent) {
        // The badge counts are refreshed first, whichever branch below runs.
        if(PrefsUtils.getInstance().getBoolVFromKey("com.brinevan.logistics.isLogin")){
            presenter.getTaskNum();
        }
        // A non-null selectTab only switches tabs and then returns, skipping the message-based
        // reload below. -1 opens page 0; 0 and 1 open page 1. Any other value does nothing beyond
        // the count refresh above.
        if(waybillEvent.getSelectTab() != null){
            // Selecting tab 0 moves the pager there. If another page was showing,
            // onPageSelected(0) calls autoRefresh and getTaskNum again.
            if(waybillEvent.getSelectTab() == -1){
                mPosition = 0;
                waitTakeOrderFragment.autoRefresh();
                tabLayout.getTabAt(mPosition).select();
            }else if(waybillEvent.getSelectTab() == 1 || waybillEvent.getSelectTab() == 0){
                mPosition = 1;
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(0);
                list.add(1);
                list.add(2);
                list.add(3);
                list.add(4);
                req.setTaskStatusList(list);
                wayBillFragment2.getData(req);
                refreshPos(mPosition);
                // Selecting page 1 fires onPageSelected(1) when it is not already shown, which sets
                // selectTab to "20" and loads that page's list as well.
                tabLayout.getTabAt(mPosition).select();
            }
            return;
        }
        // With no tab to open, the event only reloads a list: either the page named by the message
        // or the page recorded in selectTab.
        String message = waybillEvent.getMessage();
        // An empty or null message reloads the page last chosen in onPageSelected. For example,
        // after the user swipes to page 3, selectTab is "60", so wayBillFragment6 reloads with
        // statuses 7–10.
        if (TextUtils.isEmpty(message)) {
            if (TextUtils.equals(selectTab, "10")) {
                req = new ReqWaybillList();
                wayBillFragment.getData(req);
            } else if (TextUtils.equals(selectTab, "20")) {
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(0);
                list.add(1);
                list.add(2);
                list.add(3);
                list.add(4);
                req.setTaskStatusList(list);
                wayBillFragment2.getData(req);
            } else if (TextUtils.equals(selectTab, "40")) {
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(5);
                list.add(6);
                req.setTaskStatusList(list);
                wayBillFragment4.getData(req);
            } else if (TextUtils.equals(selectTab, "60")) {
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(7);
                list.add(8);
                list.add(9);
                list.add(10);
                req.setTaskStatusList(list);
                wayBillFragment6.getData(req);
            } else if (TextUtils.equals(selectTab, "70")) {
                req = new ReqWaybillList();
                req.setTaskStatus(-1);
                wayBillFragment7.getData(req);
            } else if (TextUtils.equals(selectTab, "80")) {
                req = new ReqWaybillList();
                req.setWhetherErrorTaskQuery(1);
                abnormalWaybillFragment.getData(req);
            }
        } else {
            // A non-empty message names the page code directly, using the same filters as
            // onPageSelected. A code that matches no page loads nothing.
            if (TextUtils.equals(message, "10")) {
                req = new ReqWaybillList();
                wayBillFragment.getData(req);
            } else if (TextUtils.equals(message, "20")) {
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(0);
                list.add(1);
                list.add(2);
                list.add(3);
                list.add(4);
                req.setTaskStatusList(list);
                wayBillFragment2.getData(req);
            } else if (TextUtils.equals(message, "40")) {
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(5);
                list.add(6);
                req.setTaskStatusList(list);
                wayBillFragment4.getData(req);
            } else if (TextUtils.equals(message, "60")) {
                req = new ReqWaybillList();
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.add(7);
                list.add(8);
                list.add(9);
                list.add(10);
                req.setTaskStatusList(list);
                wayBillFragment6.getData(req);
            } else if (TextUtils.equals(message, "70")) {
                req = new ReqWaybillList();
                req.setTaskStatus(-1);
                wayBillFragment7.getData(req);
            } else if (TextUtils.equals(message, "80")) {
                req = new ReqWaybillList();
                req.setWhetherErrorTaskQuery(1);
                abnormalWaybillFragment.getData(req);
            }
        }

          }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void getDriverTaskNum(int driverTaskNum) {
        // A zero or negative count clears the badge, so only positive numbers appear.
        if(driverTaskNum>0){
            tv_tabNum.setText(""+driverTaskNum);
        }else{
            tv_tabNum.setText("");
        }
    }
    @Override
    public void showTaskNumView(TaskNumInfo taskNumInfo) {
        // A null or zero pending count clears the badge instead of showing "null" or "0".
        if(taskNumInfo.getTaskNumUnConfirmed()==null||taskNumInfo.getTaskNumUnConfirmed() == 0){
            mWaitTakeOrderNumTV.setText("");
        }else{
            mWaitTakeOrderNumTV.setText(taskNumInfo.getTaskNumUnConfirmed()+"");
        }
    }
    @Override
    public void onFail(String msg) {
        // Presenter failures appear only as a short toast, and the badges keep their previous
        // text.
        ToastUtils.showShortToast(msg);
    }
    /**
     * Stores the tab code under the key "selectTab" in the page's arguments, the same code that
     * onPageSelected keeps in the static selectTab.
     */
    private void setFragmentData(AllWayBillFragment fragment, String tabValue) {
        Bundle bundle = new Bundle();
        bundle.putString("selectTab", tabValue);
        fragment.setArguments(bundle);
    }
}
