/*
 * Shows one goods item and lets a driver order it. init reads the goods id and unit price from the
 * launching intent, asks the presenter for a default vehicle and a vehicle list, and requests the
 * goods details through PostConfig; oilInforCallback parses the reply into mData and fills the
 * views. A pickup store comes back through onActivityResult into storeId, and the vehicle is set
 * either by showVehicleInfo or by the vehicle dialog into mSelectVehicle. The order button
 * validates those shared fields, then showDialog asks for confirmation, and requestOrder posts the
 * order, whose reply sureOrderCallback reports.
 */
package com.brinevan.logistics.activity.impl.goodsstore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.goodsstore.GoodsDetailData;
import com.brinevan.bsul.bean.user.vehicle.VehicleInfo;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.activity.ivew.goodsstore.IGoodsDetailView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.AddOilVehicleAdapter;
import com.brinevan.logistics.presenter.goodsstore.IGoodsDetailPresenter;
import com.brinevan.logistics.presenter.impl.goodsstore.GoodsDetailPresenterImpl;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener, IGoodsDetailView {
    /**
     * Holds only the latest dialog from showProgressDialog2; each call replaces it, so
     * dismissProgressDialog closes the most recent one.
     */
    private ProgressDialog mDialog;
    private IGoodsDetailPresenter presenter;
    /**
     * Replaced in init by the "supplierGoodsId" intent extra and sent with both the detail request
     * and the order.
     */
    private  String supplierGoodsId="";
    private SmartImageView iv_goods;
    /**
     * Stays empty until onActivityResult returns a store; requestOrder sends whatever it holds.
     */
    private String storeId="";
    private TextView tv_goods_name,tv_goods_detail,tv_goods_size,tv_goods_preproty,
            tv_place_select,tv_total_money,tv_order,tv_goods_price,tv_car_select,tv_remain;
    private LinearLayout liner_car_number;
    private TextView et_car;
    private EditText et_number,tv_get_place;
    /**
     * Display copy of the "price" extra; the total calculation reads the extra again instead of
     * this field.
     */
    private String price;
    private AddOilVehicleAdapter vehicleAdapter;
    /**
     * The adapter is built over this same list instance, and getVehicleListSuccess refills it in
     * place, so the adapter, the dialog and vehiclePosition all index the same entries.
     */
    private List<VehicleInfo> vehicleInfoList = new ArrayList<>();
    private VehicleInfo mSelectVehicle; // 当前选择的车辆
    /**
     * -1 means no row has been picked in the vehicle dialog; its confirm button refuses to proceed
     * while it is -1.
     */
    private int vehiclePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        init();
    }

    private void init() {
        findViewById(R.id.rlayout_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_content)).setText("下单");
        findViewById(R.id.linlayout_1).setOnClickListener(this);

        iv_goods=(SmartImageView)findViewById(R.id.iv_goods);
        et_number = (EditText) findViewById(R.id.et_number);
        // The watcher is attached further down, so this starting "0" computes no total; it also
        // makes an untouched field fail the order button's "0" check.
        et_number.setText("0");
        supplierGoodsId=getIntent().getStringExtra("supplierGoodsId");

        tv_goods_name=(TextView)findViewById(R.id.tv_goods_name);
        tv_goods_detail=(TextView)findViewById(R.id.tv_goods_detail);
        tv_goods_size=(TextView)findViewById(R.id.tv_goods_size);
        tv_goods_preproty=(TextView)findViewById(R.id.tv_goods_property);
        tv_get_place=(EditText)findViewById(R.id.tv_get_place);
        // TYPE_NULL stops typing into the pickup field; its text only comes from onActivityResult.
        tv_get_place.setInputType(InputType.TYPE_NULL);
        tv_place_select=(TextView)findViewById(R.id.tv_place_select);
        tv_place_select.setOnClickListener(this);
        tv_total_money=(TextView)findViewById(R.id.tv_total_money);
        tv_order=(TextView)findViewById(R.id.tv_order);
        tv_order.setOnClickListener(this);
        tv_goods_price=(TextView)findViewById(R.id.tv_goods_price);
        liner_car_number = (LinearLayout) findViewById(R.id.liner_car_number);
        liner_car_number.setOnClickListener(this);
        et_car = (TextView) findViewById(R.id.et_car);
        tv_car_select=(TextView)findViewById(R.id.tv_car_select);
        tv_car_select.setOnClickListener(this);
        vehicleAdapter=new AddOilVehicleAdapter(vehicleInfoList);
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input skips the update, so the previous total stays on screen. Otherwise
                // quantity times unit price is multiplied exactly in BigDecimal and shown as a
                // double, e.g. "3" times "12.5" gives 37.5, shown as "37.5元".
                if (!"".equals(et_number.getText().toString())){
                    BigDecimal amount=new BigDecimal(et_number.getText().toString());
                    BigDecimal price=new BigDecimal(getIntent().getStringExtra("price"));
                    BigDecimal totalMoney=amount.multiply(price);
                    tv_total_money.setText(totalMoney.doubleValue()+"元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The presenter reports back through this view's showVehicleInfo, getVehicleListSuccess
        // and onFail.
        presenter = new GoodsDetailPresenterImpl(this);
        presenter.getDefaultVehicle();
        presenter.findVehicleList(0);
        price=getIntent().getStringExtra("price");
        tv_goods_price.setText(price+"元");
        tv_remain=(TextView)findViewById(R.id.tv_remain);

        getGoodsInfo();
    }

    private void getGoodsInfo() {
        // When offline, only a toast appears: the views keep their layout text and mData stays the
        // empty instance.
        if(Tools.isNetworkConnected(this)){
            showProgressDialog2("加载中");
            PostConfig.requestGoodDetail(supplierGoodsId, oilInforCallback, this);
        }else{
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));
        }
    }


    private void showProgressDialog2(String content) {
        mDialog = Tools.createProgressDialog(this, content);
        mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    /**
     * Starts as an empty instance so getters in onClick can be called before the details load;
     * oilInforCallback replaces it with the parsed reply.
     */
    private GoodsDetailData mData = new GoodsDetailData();

    /**
     * OkHttp invokes these methods on a background thread, so every view change and toast is
     * posted through runOnUiThread.
     */
    private okhttp3.Callback oilInforCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                public void run() {

                    Tools.showToast(GoodsDetailsActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            // The body can be read only once, so it is kept in ResultString for the parse and for
            // the 404 check in the catch block.
            String ResultString = response.body().string();
            Log.d("test", ResultString);
            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + ResultString);
            Gson gson = new Gson();
            try {
                // Gson returns null for an empty body, so the getResult call below then throws and
                // the catch block handles it.
                mData = gson.fromJson(ResultString, GoodsDetailData.class);

                // Only the exact string "true" counts as success; any other value, including null,
                // shows the server's error text and closes the screen.
                if("true".equals(mData.getResult())){
                    runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            Glide.with(GoodsDetailsActivity.this).load(mData.getPrcUrl()).placeholder(R.drawable.icon_no_picture)
                                    .error(R.drawable.icon_no_picture).into(iv_goods);
                            tv_goods_name.setText(mData.getGoodsName());
                            tv_goods_detail.setText(mData.getDescribeRemark());
                            tv_goods_size.setText(mData.getSpec());
                            tv_goods_preproty.setText(mData.getAttribute());
                            // The stock text is shown as received; onClick parses the same value
                            // as an int when checking quantity.
                            tv_remain.setText("(剩余库存："+mData.getStockCount()+")");
                        }

                    });
                }else{
                    runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            Tools.showToast(GoodsDetailsActivity.this, mData.getErrorstr());
                            finish();
                        }

                    });
                }

            } catch (Exception e) {
                // A parse failure on a page containing "HTTP Status 404" shows "server not found".
                // Any other failure shows a load error and closes the screen.
                if (ResultString.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Tools.showToast(GoodsDetailsActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Tools.showToast(GoodsDetailsActivity.this, "商品信息加载失败！");
                            finish();
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                this.finish();
                break;
            case R.id.tv_place_select:
                Intent it = new Intent(GoodsDetailsActivity.this, SelectPlaceActivity.class);
                // The delivery list of the loaded goods is handed to the store picker, whose
                // choice arrives in onActivityResult.
                it.putExtra("list", mData.getDeliveryList());
                startActivityForResult(it, 200);
                break;
            case R.id.tv_order:
                String amount = et_number.getText().toString();
                // The order sends the total as shown on screen, minus the currency suffix, e.g.
                // "37.5元" becomes "37.5".
                String totalMoney = tv_total_money.getText().toString().replace("元","");
                // Only an empty field or the exact text "0" is rejected here.
                if ("0".equals(amount) || TextUtils.isEmpty(amount)) {
                    Tools.showToast(GoodsDetailsActivity.this, "请输入大于0的数量");
                }else if(mData.getStockCount()!=null&&!"".equals(mData.getStockCount()) ){
                    int stockCount=Integer.parseInt(mData.getStockCount());
                    if(Integer.parseInt(amount)>stockCount){
                        Tools.showToast(GoodsDetailsActivity.this,"超出当前库存量！");
                    }
                    else if ("".equals(tv_get_place.getText().toString())){
                        Tools.showToast(GoodsDetailsActivity.this, "请选择提货点！");
                    }else if(mSelectVehicle==null){
                        Tools.showToast(GoodsDetailsActivity.this, "请选择车辆！");
                    }else {
                        // The chosen vehicle must have a vehicle type and a non-empty department
                        // name; the department name is also sent with the order in requestOrder.
                        if (mSelectVehicle.getProdLogiVehicleType() == null) {
                            ToastUtils.showShortToast("该车辆不属于包钢车辆，不可购买此商品");
                            return;
                        }

                        if (TextUtils.isEmpty(mSelectVehicle.getProdLogiDepartmentName())) {
                            ToastUtils.showShortToast("该车辆不属于包钢车辆，不可购买此商品");
                            return;
                        }
                        showDialog(amount, totalMoney);
                    }

                }else if ("".equals(tv_get_place.getText().toString())){
                    Tools.showToast(GoodsDetailsActivity.this, "请选择提货点！");
                }
                else if(mSelectVehicle==null){
                    Tools.showToast(GoodsDetailsActivity.this, "请选择车辆！");
                }else {
                    if (mSelectVehicle.getProdLogiVehicleType() == null) {
                        ToastUtils.showShortToast("该车辆不属于包钢车辆，不可购买此商品");
                        return;
                    }

                    if (TextUtils.isEmpty(mSelectVehicle.getProdLogiDepartmentName())) {
                        ToastUtils.showShortToast("该车辆不属于包钢车辆，不可购买此商品");
                        return;
                    }
                    showDialog(amount, totalMoney);
                }
                break;
            case R.id.tv_car_select:
                // Guards the dialog against an empty list, which stays empty until
                // getVehicleListSuccess delivers data.
                if (vehicleInfoList == null || vehicleInfoList.size() == 0) {
                    ToastUtils.showShortToast("暂无可选择的车辆");
                    return;
                }

                showVehicleDialog("选择车辆");
                break;

        }
    }


    // 请求下单
    private void requestOrder(String num, String totalMoney) {
        if(Tools.isNetworkConnected(this)){
            showProgressDialog2("加载中");
            // Driver user name and nickname are read from stored preferences and sent with each
            // order.
            String driverUserName = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
            String  driverNickName= PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.nick_name");
            try {
                // The department name is turned into UTF-8 bytes and read back as ISO8859-1, so
                // every byte becomes one char; a three-byte UTF-8 character becomes three chars in
                // the string PostConfig receives.
                PostConfig.requestSureOrder(storeId, supplierGoodsId, num, totalMoney, mSelectVehicle.getVehicleNo(), new String(mSelectVehicle.getProdLogiDepartmentName().getBytes("UTF-8"), "ISO8859-1"), driverUserName, driverNickName, sureOrderCallback, this);
            } catch (UnsupportedEncodingException e) {
                // Both UTF-8 and ISO8859-1 are charsets every Java platform must support.
                e.printStackTrace();
            }
        }else{
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));
        }
    }


    /**
     * Runs on an OkHttp background thread like oilInforCallback, posting every toast and finish to
     * the UI thread.
     */
    private okhttp3.Callback sureOrderCallback = new okhttp3.Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                public void run() {

                    Tools.showToast(GoodsDetailsActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            String ResultString = response.body().string();
            Log.d("test", ResultString);
            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + ResultString);
            Gson gson = new Gson();
            try {
                // The order response is parsed separately, so the goods details in mData stay as
                // loaded.
                final GoodsDetailData orderData = gson.fromJson(ResultString, GoodsDetailData.class);

                // Only success closes the screen; a server error keeps it open with its inputs so
                // the order can be retried.
                if("true".equals(orderData.getResult())){
                    runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                           Tools.showToast(GoodsDetailsActivity.this,"下单成功");
                            finish();
                        }

                    });
                }else{
                    runOnUiThread(new Runnable(){

                        @Override
                        public void run() {
                            Tools.showToast(GoodsDetailsActivity.this, orderData.getErrorstr());
                        }

                    });
                }

            } catch (Exception e) {
                if (ResultString.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Tools.showToast(GoodsDetailsActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A reply that cannot be parsed leaves the outcome unknown, so the
                            // screen stays open and the message points the user to the order list.
                            Tools.showToast(GoodsDetailsActivity.this, "下单结果未知，请查看订单后再试！");
                        }
                    });
                }
            }
        }
    };

    /**
     * Only the right-hand "是" button calls requestOrder; the left button and the listener passed
     * to dissmissDialog just close the dialog.
     */
    private void showDialog(final String amount, final String totalMoney) {
        final GeneralDialogWithButton dialog = new GeneralDialogWithButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setContent("是否确认下单?");
        dialog.showLeftButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestOrder(amount, totalMoney);
            }
        });
        dialog.dissmissDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A new dialog object is built on every call, so this check only guards against showing
        // the same one twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }


    }


    /**
     * The adapter and its list outlive each dialog, so the check marks from a previous opening are
     * still shown when it opens again.
     */
    private void showVehicleDialog(String title) {

        final PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle(title);
        RecyclerView mRecyclerView = dialog.getRecyclerView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(vehicleAdapter);
        // A tap on a row clears every check mark and sets only the tapped one; e.g. tapping row 2
        // of 4 unchecks rows 0, 1 and 3, checks row 2 and sets vehiclePosition to 2.
        vehicleAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_add_oil_vehicle__llt) {
                    for (int i = 0; i < vehicleInfoList.size(); i++) {
                        VehicleInfo vehicleInfo = vehicleInfoList.get(i);
                        vehicleInfo.setCheck(false);
                    }
                    vehicleInfoList.get(position).setCheck(true);
                    vehiclePosition = position;
                    vehicleAdapter.notifyDataSetChanged();
                }
            }
        });

        // Cancel keeps mSelectVehicle as it was, but vehiclePosition keeps the tapped row, so a
        // later confirm can use it.
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vehiclePosition == -1) {
                            ToastUtils.showShortToast("请先选择车辆");
                            return;
                        }
                        // Confirm copies the checked row into mSelectVehicle and shows its plate
                        // number, replacing any default vehicle.
                        mSelectVehicle = vehicleInfoList.get(vehiclePosition);
                        et_car.setText(mSelectVehicle.getVehicleNo());
                        dialog.dismiss();
                    }
                }
                , getResources().getColor(R.color.white_general));

        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is used, without checking the request code or result code; storeId
        // and the shown store name are both overwritten.
        if (null != data) {
            String storeName = data.getStringExtra("storeName");
            storeId = data.getStringExtra("storeId");
            tv_get_place.setText(storeName);
        }
    }

    @Override
    public void showVehicleInfo(VehicleInfo vehicleInfo) {
        // The presenter's default vehicle is kept only when its status is 3; otherwise the
        // selection is cleared, though any plate number already in et_car stays.
        if (vehicleInfo == null || vehicleInfo.getVehicleStatus() != 3) {
            mSelectVehicle = null;
            return;
        }

        mSelectVehicle = vehicleInfo;

        et_car.setText(mSelectVehicle.getVehicleNo());
    }

    @Override
    public void getVehicleListSuccess(List<VehicleInfo> data) {
        // A null result keeps the current list, while an empty list clears it.
        if (data == null) {
            return;
        }

        vehicleInfoList.clear();
        vehicleInfoList.addAll(data);
        vehicleAdapter.setNewData(vehicleInfoList);
    }

    

    /**
     * Left empty, so the presenter's vehicle calls show no progress; the detail and order requests
     * use showProgressDialog2 instead.
     */
    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Presenter failures only show the message; no state is changed.
     */
    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

}
