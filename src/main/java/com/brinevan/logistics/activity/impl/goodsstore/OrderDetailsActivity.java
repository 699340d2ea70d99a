/*
 * Shows one store order's details and lets the driver confirm receipt of it. init reads the
 * "status" and "supplierGoodsId" extras, binds the views and calls LoadData, which asks PostConfig
 * for the order detail using the driver username stored in PrefsUtils. detailCallback parses the
 * reply into mData and fills the views on the UI thread. The confirm button opens a yes/no dialog,
 * and "yes" calls requestSureOrder. Its sureCallback finishes the activity on success. Both
 * requests share the single mDialog progress dialog, which each callback dismisses before reading
 * the response body.
 */
package com.brinevan.logistics.activity.impl.goodsstore;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.brinevan.bsul.bean.goodsstore.OrderDetailData;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.data.BaseData;
import com.brinevan.logistics.net.GetDataThread;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private GetDataThread mThread;
    private TextView tv_goods_name, tv_goods_detail, tv_goods_size, tv_goods_preproty, tv_total_money,
            tv_goods_price, et_car, tv_goods_number, tv_get_place, tv_car_number, tv_order_status, tv_order,
            tv_remain;
    private SmartImageView iv_goods;
    /**
     * supplierGoodsId is overwritten from the intent in init and is later sent with both requests.
     * If the extra is missing it becomes null and is passed on as null.
     */
    private String supplierGoodsId = "", storeId = "", vehicleNum = "", deptName = "";
    private PopupWindow statusPopup;
    private String url;
    private LinearLayout liner_car_number;
    /**
     * A new dialog is stored here on every showProgressDialog2 call, so dismissProgressDialog
     * closes only the most recently created one.
     */
    private ProgressDialog mDialog;
    /**
     * Replaced wholesale by detailCallback on each reply. The UI runnables read it after posting,
     * so they see whatever the latest parse assigned.
     */
    private OrderDetailData mData = new OrderDetailData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_detail);
        init();
    }

    private void init() {
        ((RelativeLayout) findViewById(R.id.rlayout_back)).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_title_content);
        String status = getIntent().getStringExtra("status");
        // The title depends on the caller's status extra: "10" shows the goods-detail title and
        // "20" shows the confirm-receipt title. Any other or missing value leaves the title from
        // the layout.
        if ("10".equals(status)) {
            textView.setText("商品详情");
        } else if ("20".equals(status)) {
            textView.setText("确认收货");
        }
        ((LinearLayout) findViewById(R.id.linlayout_1)).setOnClickListener(this);
        iv_goods = (SmartImageView) findViewById(R.id.iv_goods);
        supplierGoodsId = getIntent().getStringExtra("supplierGoodsId");
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
        tv_goods_size = (TextView) findViewById(R.id.tv_goods_size);
        tv_goods_preproty = (TextView) findViewById(R.id.tv_goods_property);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        et_car = (TextView) findViewById(R.id.et_car);
        tv_goods_number = (TextView) findViewById(R.id.tv_goods_number);
        tv_get_place = (TextView) findViewById(R.id.tv_get_place);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_order.setOnClickListener(this);
        // The load starts only after every view field is bound, because detailCallback writes
        // straight into these fields.
        LoadData(supplierGoodsId);
    }

    private void LoadData(String supplierGoodsId) {
        // With no network the request is skipped and only a toast is shown. The progress dialog is
        // never created, so nothing waits to be dismissed.
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog2("加载中");
            PostConfig.requestCOrderDetail(
                    supplierGoodsId,
                    PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"), detailCallback, this);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));
        }
    }

    //显示等待框
    private void showProgressDialog2(String msg) {
        mDialog = Tools.createProgressDialog(this, msg);
        mDialog.show();
    }

    //关闭等待框
    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.tv_order:
                // The dialog is final so the two anonymous button listeners can dismiss it.
                final GeneralDialogWithButton dialog = new GeneralDialogWithButton(this,
                        com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                dialog.setContent("是否确认收货");
                dialog.showLeftButton("否",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation dialog is closed before requestSureOrder shows its own
                        // progress dialog, so the two do not stack.
                        dialog.dismiss();
                        requestSureOrder(supplierGoodsId);
                    }
                });
                dialog.invisible();
                dialog.show();
                break;
            default:
                break;
        }
    }

    //订单详情接口
    private Callback detailCallback = new Callback() {

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            // The body is read fully into a string once. OkHttp response bodies can be consumed
            // only once, so the catch branches reuse str rather than reading again.
            String str = response.body().string();
            Log.d("test", str);

            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + str);
            Gson gson = new Gson();
            try {
                // For an empty body Gson returns null, so mData becomes null. The getResult call
                // then throws, the catch runs, and because "" has no "HTTP Status 404" the
                // load-failure toast is shown.
                mData = gson.fromJson(str,
                        OrderDetailData.class);
                // result is compared as the string "true". Any other value, including null, takes
                // the else branch and shows the server's errorstr.
                if ("true".equals(mData.getResult())) {
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_goods_name.setText(mData.getGoodsName());
                            tv_goods_detail.setText(mData.getDescribeRemark());
                            tv_goods_size.setText(mData.getSpec());
                            tv_goods_preproty.setText(mData.getAttribute());
                            // Glide shows the placeholder while the image loads and the error
                            // drawable if loading fails.
                            Glide.with(OrderDetailsActivity.this)
                                    .load(mData.getShopOrderImage())
                                    .placeholder(R.drawable.icon_add_picture)
                                    .error(R.drawable.icon_no_picture)
                                    .into(iv_goods);
                            tv_get_place.setText(mData.getAddress());
                            tv_goods_number.setText(mData.getCount());
                            tv_total_money.setText(mData.getAmount()+"元");
                            tv_order_status.setText(mData.getStatusName());
                            tv_goods_price.setText(mData.getSalesPrice()+"元");
                            tv_car_number.setText(mData.getVehicleNum());
                            // After a successful load, the confirm-receipt button is shown only
                            // for order status "20" and hidden for every other status.
                            if ("20".equals(mData.getStatus())){
                                tv_order.setVisibility(View.VISIBLE);
                            }else {
                                tv_order.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(OrderDetailsActivity.this,
                                    mData.getErrorstr());
                        }
                    });
                }
            } catch (Exception e) {
                // A body containing "HTTP Status 404" gets the server-not-found message. Other parse
                // errors are printed and shown as a load failure; the dialog is already dismissed.
                if (str.contains("HTTP Status 404")) {
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(OrderDetailsActivity.this,
                                    "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(OrderDetailsActivity.this,
                                    "数据加载失败");
                        }
                    });
                }
            }

        }

        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();
            OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast(OrderDetailsActivity.this,
                            "当前网络状态差，请检查网络！");
                }
            });
        }
    };

    //确认
    private void requestSureOrder(String supplierGoodsId) {
        // Same guard as LoadData: offline means a toast and no request.
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog2("确认中");
            PostConfig.requestSureOrder(supplierGoodsId,
                    PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername"), sureCallback, this);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));
        }
    }


    //确认订单
    private Callback sureCallback = new Callback() {

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            String str = response.body().string();
            Log.d("test", str);
            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + str);
            Gson gson = new Gson();
            try {
                // mdata is never reassigned inside the try, so it counts as effectively final and
                // the anonymous runnables below can read it.
                BaseData mdata = gson
                        .fromJson(str, BaseData.class);
                if ("true".equals(mdata.getResult())) {
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToastNew(OrderDetailsActivity.this,
                                   "确认成功");
                            // Finishing returns to the previous screen without setting a result,
                            // so the caller learns of the confirmation only by reloading.
                            finish();
                        }
                    });
                } else {
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Tools.showToast(OrderDetailsActivity.this,
                                    mdata.getErrorstr());
                        }
                    });
                }
            } catch (Exception e) {
                if (str.contains("HTTP Status 404")) {
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(OrderDetailsActivity.this,
                                    "找不到服务器!");
                        }
                    });
                } else {
                    // Parse failures other than a 404 page show a retry prompt instead of the
                    // detail screen's load-failure text.
                    e.printStackTrace();
                    OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(OrderDetailsActivity.this,
                                    "确认失败，请重试");
                        }
                    });
                }
            }

        }

        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();
            OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast(OrderDetailsActivity.this,
                            "当前网络状态差，请检查网络！");
                }
            });
        }
    };



}
