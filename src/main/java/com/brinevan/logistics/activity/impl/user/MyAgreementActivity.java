/*
 * Lists the user's vehicle agreements in a RecyclerView and routes to the agreement detail screen.
 * The detail screen opens either in edit mode to add a new agreement, or read-only with the tapped
 * item. The presenter loads the list on start and again whenever an AddAgreementEvent arrives, and
 * reports through getAgreemenListSuccess or getAgreemenListFail. agreementInfoList is what the
 * item click handler indexes into, and a successful load replaces it before handing it to the
 * adapter. A null or empty result clears the list and opens the detail screen in edit mode
 * directly.
 */
package com.brinevan.logistics.activity.impl.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.user.vehicle.VehicleAgreementInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.user.IMyAgreementView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.MyAgreementAdapter;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.event.user.AddAgreementEvent;
import com.brinevan.logistics.presenter.impl.user.MyAgreementPresenterImpl;
import com.brinevan.logistics.presenter.user.IMyAgreementPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的协议页面
 *
 */

@Route(path = "/bsul/driver/my_agreement_activity")
public class MyAgreementActivity extends BaseActivity implements View.OnClickListener, IMyAgreementView, BaseAdapter.OnRecyclerViewItemChildClickListener,BaseAdapter.OnRecyclerViewItemChildLongClickListener {
    //返回按钮
    private RelativeLayout rlayout_back;
    //页面标题
    private TextView tv_title_content;
    private RecyclerView recyclerView;
    //车辆信息数据
    private List<VehicleAgreementInfo> agreementInfoList = new ArrayList<VehicleAgreementInfo>();
    private IMyAgreementPresenter presenter;
    private MyAgreementAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_agreement);
        initview();
        initData();
        // Registered here and unregistered in onDestroy. The subscription is sticky, so an
        // AddAgreementEvent posted earlier is also delivered at registration: after initData,
        // which creates the presenter it calls.
        EventBus.getDefault().register(this);
    }

    /**
     * * 初始化加载控件
     */
    private void initview() {
        rlayout_back = (RelativeLayout) this.findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        rlayout_back.setVisibility(View.VISIBLE);
        tv_title_content = (TextView) this.findViewById(R.id.tv_title_content);
        tv_title_content.setText("我的协议");
        // The shared title bar is reused: the phone slot becomes the add button with its icon
        // hidden, and the left text below shows the add label.
        findViewById(R.id.rlayout_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.rlayout_phone).setOnClickListener(this);
        findViewById(R.id.iv_title_phone).setVisibility(View.GONE);
        //新增
        TextView wenzi_title_left = (TextView) this.findViewById(R.id.wenzi_title_left);
        wenzi_title_left.setText("新增");
        wenzi_title_left.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.lv_agreement);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置线性布局
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty list; rows arrive later through setNewData.
        mAdapter = new MyAgreementAdapter(agreementInfoList);
        //设置点击事件
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        //设置长按事件
        mAdapter.setOnRecyclerViewItemChildLongClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化加载数据
     */
    private void initData() {
        // The presenter is created here, before the list query and before the EventBus
        // registration in onCreate that may call it.
        presenter = new MyAgreementPresenterImpl(this);
        //查询列表
        presenter.findAgreemenList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back: //返回按钮
                this.finish();
                break;

            case R.id.rlayout_phone: //新增
                // Only the add branch is guarded against fast double taps; the back button is not.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // When checkAddAgreement gives false, a one-button dialog explains why and nothing
                // opens. Otherwise the detail screen opens with isEdit true and no agreement.
                if (!checkAddAgreement()) {
                    OneButtonDialog dialog = new OneButtonDialog(this);
                    dialog.setButton("", v1 -> dialog.dismiss());
                    dialog.setMessage("您有协议未审核通过，请完善未审核通过的协议信息");
                    dialog.show();
                    return;
                }
                //跳转至协议详细信息
                ARouter.getInstance().build("/bsul/driver/my_car_agreement_activity")
                        .withBoolean("isEdit", true)
                        .navigation(MyAgreementActivity.this);

                break;

        }
    }

    private boolean checkAddAgreement() {
        return true;
    }

    /**
     * 条目点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // 判断是否在快速连续点击
        if (AppUtils.isFastDoubleClick()) {
            // A tap too soon after the last one is ignored. Otherwise the item at the given
            // position in agreementInfoList is passed as a Serializable with isEdit false for
            // read-only viewing.
            return;
        }
        //跳转至协议详细信息
        ARouter.getInstance().build("/bsul/driver/my_car_agreement_activity")
                .withBoolean("isEdit", false)
                .withSerializable("vehicle_agreement_info", agreementInfoList.get(position))
                .navigation(MyAgreementActivity.this);
    }

    /**
     * 条目长按点击事件
     * @param adapter
     * @param view
     * @param position
     * @return
     */
    @Override
    public boolean onItemChildLongClick(BaseAdapter adapter, View view, int position) {
        // Returning true consumes the long press; nothing else happens.
        return true;
    }

    @Override
    public void showProgressDialog(String msg) {
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    /**
     * 查询协议列表成功回调
     * @param list
     */
    @Override
    public void getAgreemenListSuccess(List<VehicleAgreementInfo> list) {
        // Null and empty both clear the list and open the add screen in edit mode, so a user with
        // no agreements goes straight to creating one.
        if (list == null || list.size() == 0) {
            //清空协议list
            agreementInfoList.clear();
            //刷新页面
            mAdapter.notifyDataSetChanged();
            //跳转至协议详细信息
            ARouter.getInstance().build("/bsul/driver/my_car_agreement_activity")
                    .withBoolean("isEdit", true)
                    .navigation(MyAgreementActivity.this);
            return;
        }
        //刷新页面
        agreementInfoList = list;
        // The field now refers to the presenter's list itself, and onItemChildClick indexes into
        // it by adapter position.
        mAdapter.setNewData(agreementInfoList);
    }

    /**
     * 查询协议列表失败回调
     * @param msg
     */
    @Override
    public void getAgreemenListFail(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 观察者模式接收新增协议，保存成功的信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(AddAgreementEvent event) {
        //重新查询协议列表
        presenter.findAgreemenList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
