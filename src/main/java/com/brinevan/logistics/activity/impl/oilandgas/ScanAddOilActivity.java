/*
 * Registers a fuel fill-up at a scanned station: the station id comes from the launching Intent,
 * and the driver name and mobile come from preferences. The presenter loads the default vehicle
 * and the vehicle list. A usable vehicle, from showVehicleInfo or the picker dialog, sets
 * carNumber and triggers the station lookup, whose callback stores the unit price and the shared
 * data object and sets isCanDo. Typing a volume recomputes the amount from price. Submitting
 * validates the volume, has the presenter check vehicle and driver, and on success posts the
 * fill-up using fields taken from data.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.google.gson.Gson;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.IScanAddOilView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.AddOilVehicleAdapter;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.plugin.data.OilInforData;
import com.brinevan.logistics.presenter.impl.oilandgas.ScanAddOilPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.IScanAddOilPresenter;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加油扫码登记类
 */
public class ScanAddOilActivity extends BaseActivity implements IScanAddOilView, View.OnClickListener {

    /**
     * Read-only display fields filled from the station lookup (supplier, store, oil type, price)
     * and from the driver and vehicle data.
     */
    private TextView tv_gys, tv_address, tv_oil, tv_price, tv_comp, tv_driver, mCarNumberTV;

    //加油量
    private EditText et_volume;
    //金额
    private EditText et_money;

    /**
     * Created lazily on first showProgressDialog() and reused, so repeated requests show the same
     * dialog instance.
     */
    private ProgressDialog mDialog;

    //加油价格格式化 保留两位小数
    private DecimalFormat decimalFormatMoney = new DecimalFormat("#0.00");

    //油价
    private float price = 0;

    /**
     * Sent with both the station lookup and the fill-up request; set to "" when the default
     * vehicle is rejected, and replaced when a vehicle is confirmed in the picker.
     */
    private String carNumber;

    private String userName;
    private String userMobile;//司机手机号
    private String customerName;//客户名称
    private String customerId;//客户id
    /**
     * Station id from the "station" Intent extra; it is passed unchanged to every station lookup.
     */
    private String oilServerId;
    /**
     * Assigned from userMobile in initData, so the request's user id and mobile carry the same
     * value.
     */
    private String userId;


    /**
     * Reports back through the IScanAddOilView methods below: showVehicleInfo,
     * getVehicleListSuccess, onFail and showVehicleAndDriverExamineAdoptSuccessView.
     */
    private IScanAddOilPresenter presenter;

    /**
     * 当前车辆情况list
     */
    private List<VehicleInfo> vehicleInfoList = new ArrayList<>();
    /**
     * Built over vehicleInfoList itself, so clearing and refilling that list in
     * getVehicleListSuccess changes what the picker shows.
     */
    private AddOilVehicleAdapter vehicleAdapter;
    /**
     * Index into vehicleInfoList of the row last tapped in the picker; -1 means nothing was
     * picked, and confirm refuses in that case. It keeps its value between openings of the dialog.
     */
    private int vehiclePosition = -1;
    private TextView mAddOilTipsTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_add_oil);
        // Views must be bound before initData, because initData writes to tv_comp and tv_driver
        // and the presenter callbacks write to mCarNumberTV.
        initView();
        initData();
    }


    /**
     * 加油单位是否能申请变量
     */
    boolean isCanDo = false;

    /**
     * 实例化试图
     */
    private void initView() {

        ((TextView) findViewById(R.id.tv_title_content)).setText("加油登记");
        //返回
        findViewById(R.id.rlayout_back).setOnClickListener(this);

        tv_gys = (TextView) findViewById(R.id.tv_gys);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_oil = (TextView) findViewById(R.id.tv_oil);
        tv_comp = (TextView) findViewById(R.id.tv_comp);
        mCarNumberTV = (TextView) findViewById(R.id.tv_ver);
        tv_driver = (TextView) findViewById(R.id.tv_driver);
        et_volume = (EditText) findViewById(R.id.et_volume);
        et_volume.addTextChangedListener(textWatcher);
        tv_price = (TextView) findViewById(R.id.tv_price);
        et_money = (EditText) findViewById(R.id.et_je);
        //更改车牌号
        findViewById(R.id.activity_scan_add_oil__change_vehicle_number).setOnClickListener(this);
        findViewById(R.id.bt_sure).setOnClickListener(this);

        mAddOilTipsTV = (TextView) findViewById(R.id.activity_scan_add_oil__add_oil_tips);


    }

    /**
     * 初始化数据
     */
    private void initData() {

        Intent intent = getIntent();
        oilServerId = intent.getStringExtra("station");
        userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");
        userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverphone");

        // The customer name is a fixed value, and customerId is never assigned in this class, so
        // requests send it as null.
        customerName = "示例企业";

        // If the nickname is missing or blank, the name falls back to the stored driver user name.
        if (userName == null || "".equals(userName.trim())) {
            userName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
        }
        // A missing or blank mobile falls back to the same driver user name key that the name
        // uses.
        if (userMobile == null || "".equals(userMobile.trim())) {
            userMobile = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
        }
        userId = userMobile;
        tv_comp.setText(customerName);
        tv_driver.setText(userName);

        vehicleAdapter = new AddOilVehicleAdapter(vehicleInfoList);
        presenter = new ScanAddOilPresenterImpl(this);
        // The default vehicle triggers the first station lookup through showVehicleInfo; the list
        // only fills the picker.
        presenter.getDefaultVehicle();
        presenter.findVehicleList(0);
    }

    //按键触发
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.rlayout_back:
                finish();
                break;
            // 确认 提交
            case R.id.bt_sure:
                String volumeStr = et_volume.getText().toString();

                // Blank input is rejected before parsing; input such as "abc" fails parseFloat and
                // gets its own toast.
                if ("".equals(volumeStr.trim())) {
                    ToastUtils.showShortToast("请输入加油量。。。");
                    return;
                }
                float volume;

                try {
                    volume = Float.parseFloat(volumeStr);
                } catch (Exception e) {
                    ToastUtils.showShortToast("加油量请输入数字。。。");
                    return;
                }
                //限制加油量
                if (volume >= 1000.0F) {
                    ToastUtils.showShortToast("加油量不可以超过1000");
                    return;
                }
                // isCanDo is true only after a station lookup succeeded, which guarantees data is
                // set before the submit path reads it.
                if (isCanDo) {
                    presenter.vehicleAndDriverExamineAdopt(userMobile, carNumber);
                } else {
                    ToastUtils.showShortToast("没有油料供应商信息，请重新扫描二维码...!");
                }
                break;
            //选择车辆
            case R.id.activity_scan_add_oil__change_vehicle_number:
                // Opening the picker requires the list loaded by findVehicleList; before it
                // arrives, or when it is empty, only a toast is shown.
                if (vehicleInfoList == null || vehicleInfoList.size() == 0) {
                    ToastUtils.showShortToast("暂无可选择的车辆");
                    return;
                }
                showVehicleDialog("选择车辆");
                break;
        }
    }

    /**
     * 输入框变化
     * et_volume内容改变触发器
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unparsable or empty text leaves volume at 0, so the amount shows 0.00 and the tip
            // stays hidden.
            String volumeStr = s.toString();
            float volume = 0.0f;
            boolean parseFailed = false;
            if (volumeStr != null && !volumeStr.equals("")) {
                try {
                    volume = Float.parseFloat(volumeStr);
                } catch (Exception e) {
                    parseFailed = true;
                }
                if (parseFailed == false) {
                    volume = Float.parseFloat(volumeStr);
                }
            }
            mAddOilTipsTV.setVisibility(volume >= 1000 ?
                    View.VISIBLE : View.GONE);

            // For example, price 7.5 and volume "40" give 300.0, shown as "300.00"; before any
            // price arrives, price is 0 and every amount is "0.00".
            float money = price * volume;
            et_money.setText(decimalFormatMoney.format(money));

        }

    };

    /**
     * 控件数据赋值
     */
    private okhttp3.Callback oilInforCallback = new okhttp3.Callback() {

        @Override
        public void onResponse(Call arg0, Response response) throws IOException {
            // The response body is read as a string once, then parsed with Gson into OilInforData;
            // a parse failure or an unparsable unit price lands in the catch below.
            dismissProgressDialog();
            String str = response.body().string();
            System.out.println(">>>>>> oilInforCallback ... onResponse() " + "response=" + str);
            Gson gson = new Gson();
            try {
                // Stored in the field rather than a local variable, because the submit path later
                // reads goods, store and oil type ids from it.
                data = gson.fromJson(str, OilInforData.class);
                if ("true".equals(data.getResult())) {
                    //获取加油价格
                    price = Float.parseFloat(data.getUnit_price());
                    //提交按钮可用
                    isCanDo = true;
                    // The widgets are updated through runOnUiThread, while the price and isCanDo
                    // fields above are set directly in the callback.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            tv_gys.setText(data.getProvider_name());
                            tv_address.setText(data.getStore_name());
                            tv_oil.setText(data.getOil_type_name());
                            tv_price.setText(price + "(市场价:" + data.getMarketPrice() + ")元/升");
                            // Re-runs the watcher on the current text, so an amount typed before
                            // the price arrived is recomputed with the new price.
                            textWatcher.afterTextChanged(et_volume.getText());
                        }
                    });
                } else {
                    //提交按钮不可用
                    isCanDo = false;
                    // A non-"true" result shows the server's error text and closes the screen,
                    // because there is no station to register against.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToast(ScanAddOilActivity.this, data.getErrorstr());
                            finish();
                        }
                    });
                }
            } catch (Exception e) {
                //提交按钮不可用
                isCanDo = false;
                // The 404 case is detected by searching the raw body text, since such a page does
                // not parse as JSON.
                if (str.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToast(ScanAddOilActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call arg0, IOException arg1) {
            dismissProgressDialog();
            // 加油单位是否完整变量赋值
            isCanDo = false;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Tools.showToast(ScanAddOilActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }

    };

    private OilInforData data;


    /**
     * 获取油站油料信息
     *
     * @param oilServerIdStr 油站id
     */
    private void getOilServerInfo(String oilServerIdStr) {

        // Without a network, no dialog is shown and no request is made; isCanDo keeps its previous
        // value.
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog();
            // The request carries the current carNumber, which is why choosing another vehicle
            // repeats this lookup.
            PostConfig.requestOil(oilServerIdStr, userId, userName, userMobile, this.carNumber, this.customerId,
                    this.customerName, this.oilInforCallback, this);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));
        }

    }


    /**
     * 加油提交信息的回调
     */
    private okhttp3.Callback addOilCallback = new okhttp3.Callback() {

        @Override
        public void onResponse(Call arg0, Response response) throws IOException {
            dismissProgressDialog();
            String str = response.body().string();
            System.out.println(">>>>>> addOilCallback ... onResponse() " + "response=" + str);
            Gson gson = new Gson();
            try {
                final BaseData data = gson.fromJson(str, BaseData.class);
                // On success, a dialog that cannot be cancelled is shown, and its only button
                // closes the screen, so the driver must acknowledge the result.
                if ("true".equals(data.getResult())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog dialog = new AlertDialog.Builder(ScanAddOilActivity.this).setTitle("加油")
                                    .setMessage("加油登记成功!")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            finish();
                                        }
                                    }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToast(ScanAddOilActivity.this, data.getErrorstr());
                        }
                    });
                }
            } catch (Exception e) {
                // Any parse failure ends in a toast: a missing-server message when the body
                // contains a 404 page, otherwise a generic retry message.
                if (str.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToast(ScanAddOilActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToast(ScanAddOilActivity.this, "加油登记失败，请稍后重试!");
                        }
                    });
                }
            }
        }

        @Override
        public void onFailure(Call arg0, IOException arg1) {

            dismissProgressDialog();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Tools.showToast(ScanAddOilActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }
    };

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        // Safe to call before any dialog was created, for example when a callback arrives first.
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * 创建并显示加载框
     */
    public void showProgressDialog() {
        if (mDialog == null) {
            mDialog = Tools.createProgressDialog(this);
        }
        mDialog.show();
    }

    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        // Only a vehicle with status 3 is accepted and starts the station lookup; any other
        // status, or null, clears carNumber and asks for another vehicle.
        if (vehicleInfo != null && vehicleInfo.getVehicleStatus() == 3) {
            carNumber = vehicleInfo.getVehicleNo();
            mCarNumberTV.setText(carNumber);
            getOilServerInfo(oilServerId);
        } else {
            carNumber = "";
            ToastUtils.showShortToast("请更换车辆");
        }
    }

    @Override
    public void getVehicleListSuccess(List<VehicleInfo> vehicleInfo) {
        // A null list leaves the previous contents; an empty list clears them, and the picker then
        // refuses to open.
        if (vehicleInfo == null) {
            return;
        }
        vehicleInfoList.clear();
        vehicleInfoList.addAll(vehicleInfo);
        vehicleAdapter.setNewData(vehicleInfoList);
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void showVehicleAndDriverExamineAdoptSuccessView() {
        // 申请加油
        String volumeStr = et_volume.getText().toString();
        showProgressDialog();
        // Reads data from the last successful station lookup; a later failed lookup sets isCanDo
        // to false before this path can be reached again.
        PostConfig.requestAddOil(userId, userName, userMobile, carNumber, customerId,
                customerName, data.getGoods_id(), data.getStore_id(), data.getStore_name(),
                data.getOil_type(), data.getOil_type_name(), volumeStr, this.addOilCallback, this);
    }

    @Override
    public void showProgressDialog(String message) {
        // These two methods drive customDialog for presenter work, while network requests in this
        // class use mDialog.
        customDialog.setText(message);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    private void showVehicleDialog(String title) {
        PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle(title);
        RecyclerView mRecyclerView = dialog.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(vehicleAdapter);
        // The listener is reassigned each time the dialog opens; a tap clears every check flag and
        // sets only the tapped row, so exactly one row is checked.
        vehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_add_oil_vehicle__llt) {
                    for (int i = 0; i < vehicleInfoList.size(); i++) {
                        vehicleInfoList.get(i).setCheck(false);
                    }
                    vehicleInfoList.get(position).setCheck(true);
                    vehiclePosition = position;
                    vehicleAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vehiclePosition == -1) {
                    ToastUtils.showShortToast("请先选择车辆");
                } else {
                    // Confirming applies the picked vehicle without the status 3 check in
                    // showVehicleInfo, then repeats the station lookup for that vehicle.
                    carNumber = vehicleInfoList.get(vehiclePosition).getVehicleNo();
                    mCarNumberTV.setText(carNumber);
                    dialog.dismiss();
                    getOilServerInfo(oilServerId);
                }
            }
        }, getResources().getColor(R.color.white_general));
        dialog.show();
    }
}
