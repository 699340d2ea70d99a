/*
 * Runs the screen for booking self-service factory entry and exit with three tabs of
 * IntoOutFactoryFragment lists. It also runs a dialog that creates a charge appointment. onCreate
 * builds the tabs, then the presenter checks whether the driver is in the factory. Only a true
 * answer loads the default vehicle, the vehicle list and both gate lists into the dialog.
 * Confirming the dialog sends a ReqAppointIntoFactory through the presenter. Success, a page
 * change and an IntofactoryEvent each refresh only the tab on screen.
 */
package com.brinevan.logistics.activity.impl.user.intofactory;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.gate.SimpleGateInfo;
import com.brinevan.bsul.bean.request.gate.ReqAppointIntoFactory;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.user.intofactory.IIntoFactoryView;
import com.brinevan.logistics.custom.dialog.factory.AlertDialogIntoOutFactoryForCharge;
import com.brinevan.logistics.event.IntofactoryEvent;
import com.brinevan.logistics.fragment.content.IntoOutFactoryFragment;
import com.brinevan.logistics.presenter.impl.user.intofactory.IntoFactoryPresenterImpl;
import com.brinevan.logistics.presenter.user.intofactory.IIntoFactoryPresenter;
import com.brinevan.logistics.ui.MySupportFragmentAdapter;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntoFactoryActivity extends ParentActivity implements View.OnClickListener, IIntoFactoryView {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The three fragments are kept as fields so requestCurrentPage can refresh one by tab
     * position. They are added to mFragments in the same order as the titles in mTitleList.
     */
    private IntoOutFactoryFragment mIntoOutFactoryFragment1;
    private IntoOutFactoryFragment mIntoOutFactoryFragment2;
    private IntoOutFactoryFragment mIntoOutFactoryFragment3;
    private MySupportFragmentAdapter mSupportFragmentAdapter;
    /**
     * mFragments and mTitleList are parallel lists handed to the adapter, so entry i of each
     * belongs to the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();

    /**
     * Reused when showCheckDriverInFactoryView redraws the title with a right-hand text.
     */
    String mTitle = "自助进出厂";

    private IIntoFactoryPresenter presenter;

    /**
     * Created in initData before the presenter, so the presenter callbacks that fill its vehicle
     * and gate lists always find it.
     */
    private AlertDialogIntoOutFactoryForCharge dialogIntoOutFactoryForCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_into_factory);
        // Registered here and unregistered in onDestroy, so receiveEventBus only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        // initView must run before initData, because presenter callbacks such as
        // showCreateChargeAppointmentSuccessView read mViewPager.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Starts with an empty right-hand text; showCheckDriverInFactoryView sets it again when
        // the driver is in the factory.
        initTitle("", mTitle, "");

        mTabLayout = findViewById(R.id.activity_into_factory__tab_layout);
        mViewPager = findViewById(R.id.activity_into_factory__view_pager);

        mTitleList.add("进行中");
        mTitleList.add("已过期");
        mTitleList.add("已完成");

        // Each fragment gets its own request value. The second tab gets 5 and the third gets 4, so
        // tab position and value do not follow the same order.
        mIntoOutFactoryFragment1 = new IntoOutFactoryFragment();
        mIntoOutFactoryFragment1.setRequestInfo(0);
        mIntoOutFactoryFragment2 = new IntoOutFactoryFragment();
        mIntoOutFactoryFragment2.setRequestInfo(5);
        mIntoOutFactoryFragment3 = new IntoOutFactoryFragment();
        mIntoOutFactoryFragment3.setRequestInfo(4);

        mFragments.add(mIntoOutFactoryFragment1);
        mFragments.add(mIntoOutFactoryFragment2);
        mFragments.add(mIntoOutFactoryFragment3);

        mSupportFragmentAdapter = new MySupportFragmentAdapter(getSupportFragmentManager(), mFragments, mTitleList);

        mViewPager.setAdapter(mSupportFragmentAdapter);
        // With three pages and a limit of 3, no page is destroyed while swiping, so the fragment
        // fields stay attached.
        mViewPager.setOffscreenPageLimit(3);//3个tab都预加载
        // TabLayout builds its tabs from the adapter's page titles and keeps the selected tab in
        // step with the pager.
        mTabLayout.setupWithViewPager(mViewPager);
        // ViewPager does not call onPageSelected for the starting page 0, only for later changes.
        mViewPager.addOnPageChangeListener(mViewPagerListener);
    }

    /**
     * 初始化Data
     */
    private void initData() {
        dialogIntoOutFactoryForCharge = new AlertDialogIntoOutFactoryForCharge(this);
        dialogIntoOutFactoryForCharge.setListener(dialogIntoOutFactoryForChargeListener);

        presenter = new IntoFactoryPresenterImpl(this);
        // The answer comes back through showCheckDriverInFactoryView, or onFail on error.
        presenter.checkDriverInFactory();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void goToNextActivity() {
        // Shows the appointment dialog, whose vehicle and gate lists were filled by the earlier
        // presenter callbacks.
        dialogIntoOutFactoryForCharge.show();
    }

    private ViewPager.OnPageChangeListener mViewPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            System.out.println(">>>>>>>>>>>>>>>>>>> onPageSelected : " + position);
            requestCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Maps tab positions 0, 1 and 2 to their fragments; any other position does nothing. For
     * example, position 1 refreshes the fragment created with request value 5.
     */
    private void requestCurrentPage(int position) {
        switch (position) {
            case 0:
                mIntoOutFactoryFragment1.autoRefresh();
                break;

            case 1:
                mIntoOutFactoryFragment2.autoRefresh();
                break;

            case 2:
                mIntoOutFactoryFragment3.autoRefresh();
                break;

        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showCheckDriverInFactoryView(Boolean inFactory) {
        // A false answer leaves the title without right-hand text and starts none of the four
        // queries.
        if (inFactory) {
            initTitle("", mTitle, "新增");
            presenter.getDefaultVehicle();
            presenter.queryDriverFactoryVehicle();
            // Both gate queries answer through showQueryWarePointBoxView with the same type
            // number, which picks the dialog list they fill.
            presenter.queryWarePointBox(1);
            presenter.queryWarePointBox(2);
        }
    }

    @Override
    public void showQueryWarePointBoxView(int type, List<SimpleGateInfo> list) {
        // Type 1 fills the entry gate list and type 2 the exit gate list; any other type is
        // ignored.
        if (type == 1) {
            dialogIntoOutFactoryForCharge.setIntoGateList(list);

        } else if (type == 2) {
            dialogIntoOutFactoryForCharge.setOutGateList(list);
        }
    }

    @Override
    public void showCreateChargeAppointmentSuccessView() {
        ToastUtils.showShortToast("新增预约成功");
        // Dismissing only when showing keeps this callback harmless if the dialog was already
        // closed.
        if (dialogIntoOutFactoryForCharge.isShowing()) {
            dialogIntoOutFactoryForCharge.dismiss();
        }

        // Refreshes the visible tab so the new appointment can appear without a manual pull.
        requestCurrentPage(mViewPager.getCurrentItem());
    }

    @Override
    public void showCreateChargeAppointmentFailView(String backMsg) {
        // On failure the dialog stays open and shows the server message inside it.
        dialogIntoOutFactoryForCharge.setTips(backMsg);
    }

    @Override
    public void showVehicleListSuccessView(List<VehicleInfo> list) {
        dialogIntoOutFactoryForCharge.setVehicleList(list);
    }

    @Override
    public void showDefaultVehicleInfoView(VehicleInfo vehicleInfo) {
        dialogIntoOutFactoryForCharge.setCurVehicleInfo(vehicleInfo);
    }

    @Override
    public void showProgressDialog(String message) {
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private AlertDialogIntoOutFactoryForCharge.OnClickButtonListener dialogIntoOutFactoryForChargeListener = new AlertDialogIntoOutFactoryForCharge.OnClickButtonListener() {
        @Override
        public void confirm(String vehicleNo, String inGate, String outGate, String count) {
            ReqAppointIntoFactory bean = new ReqAppointIntoFactory();
            bean.setVehicleNo(vehicleNo);
            bean.setInGate(inGate);
            bean.setOutGate(outGate);
            // The dialog's count argument is stored as the appointment date.
            bean.setAppointmentDate(count);

            presenter.createChargeAppointment(bean);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(IntofactoryEvent event) {
        // Only the tab on screen is refreshed; the other two fragments keep their data until
        // selected.
        requestCurrentPage(mViewPager.getCurrentItem());
    }
}
