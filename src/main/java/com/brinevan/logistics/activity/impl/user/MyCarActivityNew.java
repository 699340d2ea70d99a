/*
 * Shows the signed-in driver's vehicles in a vertical list and handles adding, editing, setting a
 * default, opening details and unbinding. onCreate builds the views, then creates
 * MyCarPresenterImpl, which loads the vehicle list and the vehicle type list. Results come back
 * through the IMyCarView callbacks, which refill the adapter. Unbinding runs as a chain: a long
 * press stores deleteIndex, checkLastOne picks a confirmation dialog, confirming calls
 * getCheckVehicleMessage, and a result code of 4 calls findUnbindVehicle. unBindSuccess then reads
 * the stored index, may switch off automatic dispatch, and reloads the list.
 */
package com.brinevan.logistics.activity.impl.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.request.user.ReqAutoOrderInfo;
import com.brinevan.bsul.bean.user.AutoOrderInfo;
import com.brinevan.bsul.bean.user.CheckVehiclesInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.bsul.bean.user.vehicle.VehicleTypeInfo;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.impl.user.register.NormalCarInfoDetailActivity;
import com.brinevan.logistics.activity.ivew.user.IMyCarView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.MyCarAdapter;
import com.brinevan.logistics.custom.dialog.OneButtonDialog;
import com.brinevan.logistics.custom.dialog.user.AlertDialogSelectBizType;
import com.brinevan.logistics.event.RefreshCarEvent;
import com.brinevan.logistics.event.ServiceEvent;
import com.brinevan.logistics.event.UserFragmentEvent;
import com.brinevan.logistics.presenter.impl.user.MyCarPresenterImpl;
import com.brinevan.logistics.presenter.user.IMyCarPresenter;
import com.brinevan.logistics.ui.PublicDialogWithTwoButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the click and long-press listener for the title bar and
 * for the child views of each list row.
 */
public class MyCarActivityNew extends BaseActivity implements View.OnClickListener, IMyCarView,
        BaseAdapter.OnRecyclerViewItemChildClickListener, BaseAdapter.OnRecyclerViewItemChildLongClickListener {

    private RelativeLayout rlayout_back;
    /**
     * Created in initData. Every server request goes through it, and each result comes back
     * through one of the IMyCarView methods below.
     */
    private IMyCarPresenter presenter;


    private RecyclerView recyclerView;
    /**
     * Every adapter position is resolved against this field, so it must hold the rows in the same
     * order the adapter shows them.
     */
    private List<VehicleInfo> vehicleInfoList = new ArrayList<>();
    /**
     * Replaced only when a non-empty type list arrives, so the adapter keeps its last known types
     * if a later load comes back empty.
     */
    private List<VehicleTypeInfo> vechicleTypeList = new ArrayList<>();
    private MyCarAdapter mAdapter;
    private TextView tv_title_content;
    private TextView tv_add_car;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview calls findViewById. initview must run before
        // initData because the presenter's callbacks use mAdapter.
        setContentView(R.layout.activity_driver_my_car);
        initview();
        initData();
    }

    private void initview() {

        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        rlayout_back.setVisibility(View.VISIBLE);

        // The title bar's phone slot is reused as the add button: the phone icon is hidden and the
        // left-hand text reads "新增".
        findViewById(R.id.rlayout_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.rlayout_phone).setOnClickListener(this);
        findViewById(R.id.iv_title_phone).setVisibility(View.GONE);
        TextView tv_allot_list = (TextView) findViewById(R.id.wenzi_title_left);
        tv_allot_list.setText("新增");
        tv_allot_list.setVisibility(View.VISIBLE);
        tv_title_content = (TextView) findViewById(R.id.tv_title_content);
        tv_title_content.setText("我的车辆");

        recyclerView = (RecyclerView) findViewById(R.id.lv_driver_car);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over the list, which is empty at this point. The rows appear once
        // getVehicleListSuccess delivers data.
        mAdapter = new MyCarAdapter(vehicleInfoList);
        //item 点击事件
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        mAdapter.setOnRecyclerViewItemChildLongClickListener(this);
        recyclerView.setAdapter(mAdapter);
        tv_add_car=(TextView) findViewById(R.id.tv_add_car);
        // Hidden, but still wired to onClick, where it shares the add path with rlayout_phone.
        tv_add_car.setVisibility(View.GONE);
        tv_add_car.setOnClickListener(this);

    }

    private void initData() {
        // The presenter must exist before the EventBus registration below. A pending sticky
        // RefreshCarEvent can be delivered during register, and receiveEventBus calls presenter.
        presenter = new MyCarPresenterImpl(this);
        // 查询用户下的所有车辆
        presenter.findVehicleList();
        //获取车辆类型列表
        presenter.findVehicleTypeList();
        EventBus.getDefault().register(this);

    }

    /**
     * Confirmation used when approved vehicles remain after the unbind. Confirming sends a
     * one-element id list and keeps driverVehicleId, which showCheckVehiclesInfoView uses for the
     * actual unbind.
     */
    private void showDialog(String driverVehicleId, String vehicleNo,String tenantVehicleId) {
        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setContent("你正在解除与" + vehicleNo +"车辆的关联关系，请确认是否操作",getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", view -> {
            dialog.dismiss();
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", view -> {
            dialog.dismiss();

            List<Long> ids = new ArrayList<>();
            // Long.valueOf throws NumberFormatException if tenantVehicleId is null or not a
            // decimal number.
            ids.add(Long.valueOf(tenantVehicleId));

            presenter.getCheckVehicleMessage(ids, driverVehicleId);
        }, getResources().getColor(R.color.common_blue));
        dialog.show();
    }

    /**
     * Same request path as showDialog, but the text warns that no approved vehicle will be left
     * for taking orders.
     */
    private void showLastOneDialog(String driverVehicleId,String tenantVehicleId) {
        PublicDialogWithTwoButton dialog = new PublicDialogWithTwoButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setContent("当前已无审核通过的车辆，不能进行接单，请确认是否解绑！",getResources().getColor(R.color.common_blue));
        dialog.showLeftButton("取消", view -> {
            dialog.dismiss();
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", view -> {
            dialog.dismiss();
            List<Long> ids = new ArrayList<>();
            ids.add( Long.valueOf(tenantVehicleId));
            presenter.getCheckVehicleMessage(ids, driverVehicleId);
        }, getResources().getColor(R.color.common_blue));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back: // 返回
                this.finish();
                break;
            case R.id.rlayout_phone: // 新增
            case R.id.tv_add_car:
                // Ignores a click that follows the previous one too quickly, so a double tap
                // cannot open two screens.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (checkAddCar()) {
                    // New registration passes enterType "2" with no vehicleId, while the edit
                    // routes below pass "3" together with a vehicleId.
                    ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity")
                            .withString("enterType", "2")
                            .navigation();
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(this);
                    // The button text is empty, and its only action is to close the dialog.
                    dialog.setButton("", v1 -> {
                        dialog.dismiss();
                    });
                    dialog.setMessage("您有车辆未审核通过，请完善未审核通过的车辆信息");
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void showSelectBizTypeDialog() {
        new AlertDialogSelectBizType(this).show();
    }

    /**
     * Adding is allowed only when every vehicle has status 3, and an empty list allows it. For
     * statuses [3, 1], the loop stops at index 1 and returns false.
     */
    private boolean checkAddCar() {
        //根据车辆审核结果，判断是否可以新增
        boolean addCar = true;
        for (int i = 0; i < vehicleInfoList.size(); i++) {
            int vehicleStatus = vehicleInfoList.get(i).getVehicleStatus();
            //3 审核通过
            if (vehicleStatus != 3) {
                addCar = false;
                break;
            }
        }
        return addCar;
    }

    @Override
    public void getVehicleListSuccess(List<VehicleInfo> result) {
        // A non-empty result replaces the list. Null or empty clears the current list in place, so
        // the last row disappears after its vehicle is unbound.
        if (result != null && result.size() != 0) {
            vehicleInfoList = result;
            mAdapter.setNewData(vehicleInfoList);
        } else {
            vehicleInfoList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getVehicleListFail(String msg) {
        // Failures with an empty message are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showCheckVehiclesInfoView(CheckVehiclesInfo info, String driverVehicleId) {
        // Only code 4 goes on to unbind driverVehicleId, and code 2 shows a toast. Any other code
        // ends the unbind attempt with no feedback.
        if (info.getCheckDriverVehicleCode() == 4) {
            presenter.findUnbindVehicle(driverVehicleId);
        } else if (info.getCheckDriverVehicleCode() == 2) {
            ToastUtils.showShortToast("信息不全，无法删除");
        }
    }

    @Override
    public void showAutoOrderStatus(AutoOrderInfo autoOrderInfo) {
        // Reached after unBindSuccess calls getAutoOrderInfo. It sends automaticDispatchStatus 0
        // with the driver's id, name and mobile copied from the fetched info.
        ReqAutoOrderInfo reqInfo = new ReqAutoOrderInfo();
        reqInfo.setAutomaticDispatchStatus(0);
        reqInfo.setTenantDriverId(autoOrderInfo.getTenantDriverId());
        reqInfo.setDriverName(autoOrderInfo.getDriverName());
        reqInfo.setDriverMobile(autoOrderInfo.getDriverMobile());
        presenter.setAutoOrder(reqInfo);
    }

    @Override
    public void setAutoOrderStopSuccess() {
        // Posted sticky, so a subscriber that registers later still receives the refresh.
        EventBus.getDefault().postSticky(new UserFragmentEvent());
    }

    @Override
    public void onFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void setDefaultSuccess() {
        // 设置默认车辆成功后刷新界面
        presenter.findVehicleList();
    }

    @Override
    public void unBindSuccess() {
        // Index into the list as it stood when the item was long-pressed. It is read before
        // findVehicleList reloads the list, so it still points at the unbound vehicle.
        VehicleInfo vehicleInfo = vehicleInfoList.get(deleteIndex);
        String tenantVehicleId = PrefsUtils.getInstance().getValueFromKey("tenantVehicleId");
        String tenantDriverId = PrefsUtils.getInstance().getValueFromKey("tenantDriverId");
        if (!TextUtils.isEmpty(tenantVehicleId )) {
            // Automatic dispatch is stopped only when the unbound vehicle is the one saved under
            // "tenantVehicleId". For example, with a saved "1001" and an unbound "1001", three
            // things happen: the auto-order stop starts, the Off event is posted and the saved
            // value is cleared. With "1002", only the reload runs.
            if (TextUtils.equals(vehicleInfo.getTenantVehicleId(), tenantVehicleId)) {
                presenter.getAutoOrderInfo(tenantDriverId);
                EventBus.getDefault().post(new ServiceEvent(ServiceEvent.HeartName.AutoDispatch, ServiceEvent.On_Off.Off));
                //自动接单将关闭
                PrefsUtils.getInstance().setValue("tenantVehicleId", "");
            }
        }
        presenter.findVehicleList();
    }

    @Override
    public void getVehicleTypeListSuccess(List<VehicleTypeInfo> result) {
        // Rows are redrawn so each vehicle can show its type from the new list.
        if (result != null && result.size() != 0) {
            vechicleTypeList = result;
            mAdapter.setTypeInfoList(vechicleTypeList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getVehicleTypeListFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(msg);
        }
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


    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        // Row clicks use the same double-click guard as the title bar.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // 设为默认
            case R.id.tv_car_status:
                // Setting a default triggers setDefaultSuccess, which reloads the list.
                String driverVehicleId = vehicleInfoList.get(position).getDriverVehicleId();
                presenter.findVehicleSetDefault(driverVehicleId);
                break;
            // 去整车挂靠或个人名义挂靠或车辆修改
            case R.id.item_driver_my_car__level_up_bg:
                goToBGCarRegisterActivity(position);
                break;
            // 车辆修改
            case R.id.item_driver_my_car__change:
                goToCarRegisterActivity(position);
                break;
            // 进入车辆详情页
            case R.id.item_driver_my_car__llt:
                goToCarDetailActivity(position);
                break;
        }

    }

    private void goToCarRegisterActivity(int position) {
        ARouter.getInstance().build("/bsul/driver/user_info/normal_car_register_activity").withString("enterType", "3").withString("vehicleId", vehicleInfoList.get(position).getDriverVehicleId()).navigation();
    }

    private void goToBGCarRegisterActivity(int position) {
        // Unlike the other two routes, this one also finishes this screen, so going back from the
        // registration screen skips the list.
        ARouter.getInstance().build("/bsul/driver/user_info/dravino_car_register_activity")
                .withString("enterType", "3")
                .withString("vehicleId", vehicleInfoList.get(position).getDriverVehicleId())
                .navigation();
        finish();
    }

    private void goToCarDetailActivity(int position) {
        // Opened with an explicit Intent instead of ARouter. The driverVehicleId is passed under
        // the key "vehicleId".
        Intent intent = new Intent(this, NormalCarInfoDetailActivity.class);
        intent.putExtra("vehicleId", vehicleInfoList.get(position).getDriverVehicleId());
        startActivity(intent);
    }

    // 判断是否是最后一辆审核通过的车
    private void checkLastOne(int position) {
        int passCar = 0;
        // Every vehicle in the list is counted, not just the pressed one. The last-one warning
        // shows only when no approved vehicle would remain after unbinding the pressed one.
        for (int i = 0; i < vehicleInfoList.size(); i++) {
            int vehicleStatus = vehicleInfoList.get(i).getVehicleStatus();
            if (vehicleStatus == 3) {
                passCar++;
            }

        }
        // With statuses [3, 3, 1], passCar is 2 and the normal dialog shows. With [3, 1], pressing
        // the status-1 row also gets the normal dialog, while pressing the status-3 row gets the
        // last-one warning. When passCar is 0, the warning always shows.
        if (passCar > 1 || (passCar == 1 && vehicleInfoList.get(position).getVehicleStatus() != 3)) {
            //解绑后仍有审核通过的车辆，可以解绑
            showDialog(vehicleInfoList.get(position).getDriverVehicleId(), vehicleInfoList.get(position).getVehicleNo(),vehicleInfoList.get(position).getTenantVehicleId());
        } else {
            //最后一辆审核通过的车，给出提示
            showLastOneDialog(vehicleInfoList.get(position).getDriverVehicleId(),vehicleInfoList.get(position).getTenantVehicleId());
        }
    }


    /**
     * Runs on the main thread and reloads the vehicle list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(RefreshCarEvent event) {
        // 刷新界面
        presenter.findVehicleList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stays -1 until the first long press. Only onItemChildLongClick sets it, and only
     * unBindSuccess reads it.
     */
    int deleteIndex = -1;

    @Override
    public boolean onItemChildLongClick(BaseAdapter adapter, View view, int position) {
        deleteIndex = position;
        checkLastOne(position);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

}
