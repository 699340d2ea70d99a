/*
 * Lists the user's spare-part orders in three tabs keyed by mTag ("10", "20", "30") and lets
 * orders in the first tab be cancelled. onCreate, every onResume and each tab click call getData.
 * getData requests the current tag's list for the stored user id and passes the reply to
 * sureOrderCallback unless its tab has changed. sureOrderCallback stores the parsed reply in mData
 * and copies its orders into mList for the adapter; row clicks look up order ids in mData by
 * position. Cancelling goes through a confirm dialog, requestCancle and cancleCallback, which
 * reloads the current tab on success.
 */
package com.brinevan.logistics.activity.impl.goodsstore;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinevan.bsul.bean.goodsstore.MyOrdersData;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goodsstore.GoodsOrderListAdapter;
import com.brinevan.logistics.ui.GeneralDialogWithButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@Route(path = "/bsul/driver/car_service/spare_part_my_order_list_activity")
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    private RecyclerView recyclerView;
    private GoodsOrderListAdapter mAdapter;
    /**
     * Selected tab: "10", "20" or "30", starting at "10". It picks the list requested in getData
     * and what the adapter is told through setTag. It also decides which actions onItemChildClick
     * allows.
     */
    private String mTag = "10";
    private TextView tv_title_content;
    private SmartRefreshLayout refresh;
    private List<MyOrdersData.ShopOrderList> mList = new ArrayList<>();
    private ProgressDialog mDialog;
    /**
     * Holds the last parsed order list response, assigned by sureOrderCallback. onItemChildClick
     * looks up order ids by position in its order list.
     */
    private MyOrdersData mData = new MyOrdersData();
    private TextView mPlan, mTransport;
    private TextView tv_header_right_right;
    private View view_one, view_two, view_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);
        ARouter.getInstance().inject(MyOrdersActivity.this);
        // One dialog is created here and reused for every request. It is dismissed straight away
        // so that showProgressDialog2 can show it when needed.
        mDialog = Tools.createProgressDialog(MyOrdersActivity.this, "");
        mDialog.dismiss();

        view_one = findViewById(R.id.view_one);
        view_two = findViewById(R.id.view_two);
        view_four = findViewById(R.id.view_four);

        mPlan = findViewById(R.id.tv_header_left);
        mTransport = findViewById(R.id.tv_header_middle);
        tv_header_right_right = findViewById(R.id.tv_header_right_right);

        LinearLayout lyt_header_left = findViewById(R.id.lyt_header_left);
        lyt_header_left.setOnClickListener(this);

        LinearLayout lyt_header_middle = findViewById(R.id.mid_item_line);
        lyt_header_middle.setOnClickListener(this);

        LinearLayout lyt_header_right_right = findViewById(R.id.lyt_header_zui_right);
        lyt_header_right_right.setOnClickListener(this);

        tv_title_content = findViewById(R.id.tv_title_content);
        tv_title_content.setText("配件订单");
        recyclerView = findViewById(R.id.activity_goods_list_recycler_view);
        refresh = findViewById(R.id.activity_goods_list_refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout rlayout_back = findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);

        mAdapter = new GoodsOrderListAdapter(mList, mTag);
        mAdapter.setOnRecyclerViewItemChildClickListener(MyOrdersActivity.this);
        recyclerView.setAdapter(mAdapter);
        getData();

    }

    /**
     * Reuses the dialog from onCreate. It is closed first if already showing, then shown again.
     */
    private void showProgressDialog2(String msg) {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Called from onCreate and again from onResume, so opening the screen sends two list requests
     * for tab "10". Both replies pass the tag check, and the last one applied is what mList shows.
     */
    private void getData() {
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog2("加载中");
            // Same preference key as in requestCancle. Its value is sent as the user id.
            String userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
            // The tag is captured now so the wrapper can compare it with mTag when the reply comes
            // back.
            final String tag = mTag;
            PostConfig.requestOrderList(mTag, userId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sureOrderCallback.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A reply for a tab that is no longer selected is dropped.
                    if (!tag.equals(mTag)) {
                        response.close();
                        return;
                    }
                    sureOrderCallback.onResponse(call, response);
                }
            }, this);
        } else {
            // Without a network only a toast is shown, and mList keeps whatever it held.
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));

        }
    }

    /**
     * shopOrderId comes from the row whose cancel the user confirmed in onItemChildClick.
     */
    private void requestCancle(String shopOrderId) {
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog2("撤单中");
            String userId = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.driverusername");
            PostConfig.requestCancleOrder(shopOrderId, userId, cancleCallback, this);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_header_left:
                // Tapping the tab that is already selected returns early, so no reload is sent.
                // Otherwise each case highlights its header text, shows its own indicator view,
                // tells the adapter the tab and reloads.
                if ("10".equals(mTag)) {
                    return;
                }
                mTag = "10";
                mPlan.setTextColor(getResources().getColor(R.color.blue_dan));
                mTransport.setTextColor(getResources().getColor(R.color.transparent));
                tv_header_right_right.setTextColor(getResources().getColor(R.color.transparent));

                view_one.setVisibility(View.VISIBLE);
                view_two.setVisibility(View.GONE);
                view_four.setVisibility(View.GONE);
                mAdapter.setTag("10");
                getData();
                break;
            case R.id.mid_item_line:
                if ("20".equals(mTag)) {
                    return;
                }
                mTag = "20";
                mPlan.setTextColor(getResources().getColor(R.color.transparent));
                mTransport.setTextColor(getResources().getColor(R.color.blue_dan));
                tv_header_right_right.setTextColor(getResources().getColor(R.color.transparent));

                view_one.setVisibility(View.GONE);
                view_two.setVisibility(View.VISIBLE);
                view_four.setVisibility(View.GONE);
                mAdapter.setTag("20");
                getData();
                break;
            case R.id.lyt_header_zui_right:
                if ("30".equals(mTag)) {
                    return;
                }
                mTag = "30";
                mPlan.setTextColor(getResources().getColor(R.color.transparent));
                mTransport.setTextColor(getResources().getColor(R.color.transparent));
                tv_header_right_right.setTextColor(getResources().getColor(R.color.blue_dan));

                view_one.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
                view_four.setVisibility(View.VISIBLE);
                mAdapter.setTag("30");
                getData();
                break;
            case R.id.rlayout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the list when the user comes back from an order detail
        // screen.
        getData();
    }

    /**
     * Receives list replies only through the wrapper in getData, after the tag check.
     */
    private Callback sureOrderCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast(MyOrdersActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            String newdata = response.body().string();
            Log.d("test", newdata);
            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + newdata);
            Gson gson = new Gson();
            try {
                // mData is replaced on this thread before the UI-thread copy runs. Row lookups in
                // onItemChildClick use whatever mData holds at the time of the click.
                mData = gson.fromJson(newdata, MyOrdersData.class);
                if ("true".equals(mData.getResult())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // The list is cleared and refilled in place because the adapter was
                            // built on this same mList instance.
                            mList.clear();
                            mList.addAll(mData.getShopOrderList());
                            if (mAdapter != null) {
                                mAdapter.setNewData(mList);
                            }
                        }
                    });
                } else {
                    // A reply whose result is not "true" leaves mList unchanged and only shows the
                    // server's error text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(MyOrdersActivity.this, mData.getErrorstr());
                        }
                    });
                }
            } catch (Exception e) {
                // A server 404 page is recognised by its text. Any other parse failure is printed
                // and reported to the user.
                if (newdata.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(MyOrdersActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(MyOrdersActivity.this, "数据异常，请稍后重试！");
                        }
                    });
                }
            }
        }
    };

    /**
     * Receives the cancel reply. It parses into a local object, so mData and the row positions
     * based on it stay as they were until the reload from getData arrives.
     */
    private Callback cancleCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast(MyOrdersActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            String newdata = response.body().string();
            Log.d("test", newdata);
            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + newdata);
            Gson gson = new Gson();
            try {
                final MyOrdersData data = gson.fromJson(newdata, MyOrdersData.class);
                if ("true".equals(data.getResult())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToastNew(MyOrdersActivity.this, "撤单成功");
                            // On success the current tab's list is fetched again through getData.
                            getData();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(MyOrdersActivity.this, data.getErrorstr());
                        }
                    });
                }
            } catch (Exception e) {
                if (newdata.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(MyOrdersActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.showToast(MyOrdersActivity.this, "数据异常，请稍后重试！");
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, final int position) {
        // Fast repeated taps are ignored, so a double tap cannot open two screens or two dialogs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_order_list://订单详情
                // Row taps do nothing in tab "20". In tabs "10" and "30" they open the details
                // with status "10".
                if ("20".equals(mTag)) {
                    return;
                }
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("status", "10");
                // The order id is passed under the key "supplierGoodsId". It is read from mData's
                // order list at the tapped position.
                intent.putExtra("supplierGoodsId", mData.getShopOrderList().get(position).getShopOrderId());
                startActivity(intent);
                break;
            // The same child view acts by tab: in "10" it asks to confirm a cancel, in "20" it
            // opens the details with status "20", and in "30" it does nothing.
            case R.id.tv_cancle:
                if ("10".equals(mTag)) {
                    final GeneralDialogWithButton dialog = new GeneralDialogWithButton(this, com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
                    dialog.setContent("是否确认撤单");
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
                            // position was captured when the row was tapped, but the id is looked
                            // up only when the right button is pressed, so it uses mData as it is
                            // at that moment.
                            requestCancle(mData.getShopOrderList().get(position).getShopOrderId());
                        }
                    });
                    dialog.invisible();
                    dialog.show();
                } else if ("20".equals(mTag)) {
                    Intent intent1 = new Intent(this, OrderDetailsActivity.class);
                    intent1.putExtra("status", "20");
                    intent1.putExtra("supplierGoodsId", mData.getShopOrderList().get(position).getShopOrderId());
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }
}
