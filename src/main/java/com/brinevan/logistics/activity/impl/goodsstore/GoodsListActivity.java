/*
 * Shows a paged, searchable list of goods and opens a detail screen for a tapped row. onCreate
 * wires the pull-to-refresh layout, the search button and the adapter, then loads page 1. Search,
 * refresh and load-more all call getGoodsList, whose reply arrives in oilInforCallback. That
 * callback parses the body into mData, sets hasMore from its page count and then, on the UI
 * thread, either replaces the list (page 1) or appends to it. mPage is the shared cursor: refresh
 * and search reset it to "1", load-more raises it before the request, and finishLoadingAfterError
 * lowers it again when an attempt fails.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.btsteel.driversec.activity.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.goodsstore.GoodsListData;
import com.brinevan.driversec.util.PostConfig;
import com.brinevan.logistics.activity.BaseActivity;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goodsstore.GoodsListAdapter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ToastUtils;
import com.brinevan.logistics.util.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 商品列表
 */

@Route(path = "/bsul/driver/car_service/spare_part_activity")
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
        BaseAdapter.OnRecyclerViewItemChildClickListener {
    private RecyclerView recyclerView;
    /**
     * Rows backing the adapter. The same list instance is handed to GoodsListAdapter and is
     * cleared and refilled in place rather than replaced.
     */
    private List<GoodsListData.goodsList> mList = new ArrayList<>();
    private GoodsListAdapter mAdapter;
    /**
     * Page number and page size are kept as strings because they are passed as-is to
     * PostConfig.requestGoodList. Every arithmetic use goes through Integer.parseInt.
     */
    private String mPage = "1";
    private String mSize = "10";
    private SmartRefreshLayout refresh;
    private ProgressDialog mDialog;
    /**
     * Set from the response page count: true whenever the count is above 1, false when it is 1 or
     * less, and unchanged when the count is empty.
     */
    private boolean hasMore;
    private TextView tv_title_content;
    /**
     * Last parsed response. onLoadMore compares mPage with its page count, so until a successful
     * reply arrives that count is empty and load-more only closes its indicator.
     */
    private GoodsListData mData = new GoodsListData();
    private Button bt_search;
    private EditText et_search_goods;
    /**
     * Query sent with every page request. It changes only when the search button is pressed, so
     * refresh and load-more keep using the last search.
     */
    private String search = "";
    private TextView tv_right_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_list);
        ARouter.getInstance().inject(GoodsListActivity.this);
        tv_title_content = findViewById(R.id.tv_title_content);
        tv_title_content.setText("配件商城");
        recyclerView = findViewById(R.id.activity_goods_list_recycler_view);
        refresh = findViewById(R.id.activity_goods_list_refresh);
        refresh.setOnRefreshListener(GoodsListActivity.this);
        refresh.setOnLoadMoreListener(GoodsListActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RelativeLayout rlayout_back = findViewById(R.id.rlayout_back);
        rlayout_back.setOnClickListener(this);
        tv_right_text = findViewById(R.id.tv_right_text);
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("我的订单");
        tv_right_text.setOnClickListener(this);
        bt_search = findViewById(R.id.bt_search);
        bt_search.setOnClickListener(this);
        et_search_goods = findViewById(R.id.et_search_goods);
        hasMore = false;
        // The adapter holds mList itself, so the later clear and addAll calls on mList are what it
        // renders.
        mAdapter = new GoodsListAdapter(mList, this);
        mAdapter.setOnRecyclerViewItemChildClickListener(GoodsListActivity.this);
        recyclerView.setAdapter(mAdapter);
        // First load. mPage is still "1", so the reply takes the replace branch.
        getGoodsList();
    }

    /**
     * Requests page mPage of size mSize, filtered by search. Without a network connection a toast
     * is shown, the indicators are finished and no callback runs for that attempt.
     */
    private void getGoodsList() {
        if (Tools.isNetworkConnected(this)) {
            showProgressDialog2("加载中");
            PostConfig.requestGoodList("", mPage, search, mSize, "", "", oilInforCallback, this);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.net_not_connected));
            finishLoadingAfterError();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                search = et_search_goods.getText().toString();
                // a new search starts again from the first page
                mPage = "1";
                getGoodsList();
                break;
            case R.id.rlayout_back:
                finish();
                break;
            case R.id.tv_right_text:
                ARouter.getInstance().build("/bsul/driver/car_service/spare_part_my_order_list_activity").navigation();
                break;
        }
    }

    /**
     * Handles the reply for every page request, whichever of search, refresh or load-more started
     * it.
     */
    private Callback oilInforCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            dismissProgressDialog();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishLoadingAfterError();
                    Tools.showToast(GoodsListActivity.this, "当前网络状态差，请检查网络！");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            dismissProgressDialog();
            // The body is read once into newdata, so the catch block can still inspect the raw
            // text after a parse failure.
            String newdata = response.body().string();
            Log.d("test", newdata);
            System.out.println(">>>>>> >>>oilInforCallback ... onResponse() response=" + newdata);
            Gson gson = new Gson();
            try {
                mData = gson.fromJson(newdata, GoodsListData.class);
                if ("true".equals(mData.getResult())) {
                    String pageCount = mData.getPageCount();
                    if (!TextUtils.isEmpty(mData.getPageCount())) {
                        // Only the total page count is tested here, not the current page. A count
                        // of "3" gives hasMore true for pages 1, 2 and 3 alike; onLoadMore is what
                        // stops at the last page.
                        if (Integer.parseInt(pageCount) > 1) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mPage is read when this runnable runs, not when the request was
                            // sent. Page 1 replaces the rows and resets the footer's no-more-data
                            // state from hasMore; later pages append.
                            if (Integer.parseInt(mPage) == 1) {
                                mList.clear();
                                mList.addAll(mData.getGoodsList());
                                if (mAdapter != null) {
                                    mAdapter.setNewData(mList);
                                }
                                if (refresh != null) {
                                    refresh.setNoMoreData(!hasMore);
                                    refresh.finishRefresh();
                                    if (!hasMore) {
                                        refresh.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } else {
                                // Rows from earlier pages stay above the new ones.
                                mList.addAll(mData.getGoodsList());
                                mAdapter.notifyDataSetChanged();
                                if (hasMore) {
                                    if (refresh != null) {
                                        refresh.finishLoadMore();
                                    }
                                } else {
                                    if (refresh != null) {
                                        refresh.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // A reply whose result is not "true" ends the refresh, shows the server's
                    // error text and closes the screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh.finishRefresh();
                            Tools.showToast(GoodsListActivity.this, mData.getErrorstr());
                            finish();
                        }
                    });
                }
            } catch (Exception e) {
                // Reached when the body does not parse as GoodsListData or a later step throws. A
                // server 404 page is recognised by its text; any other failure is printed and
                // reported.
                if (newdata.contains("HTTP Status 404")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh.finishRefresh();
                            Tools.showToast(GoodsListActivity.this, "找不到服务器!");
                        }
                    });
                } else {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishLoadingAfterError();
                            Tools.showToast(GoodsListActivity.this, "数据异常，请稍后重试！");
                        }
                    });
                }
            }
        }
    };

    /**
     * Builds a fresh dialog on each call and keeps it in mDialog so that dismissProgressDialog can
     * close it.
     */
    private void showProgressDialog2(String msg) {
        mDialog = Tools.createProgressDialog(GoodsListActivity.this, msg);
        mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Ends both indicators and steps mPage back by one, so a failed load-more can be retried for
     * the same page. For example, onLoadMore moves mPage from "2" to "3"; if that request fails,
     * mPage returns to "2" and the next pull asks for page 3 again. Page 1 is never lowered.
     */
    private void finishLoadingAfterError() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (Integer.parseInt(mPage) > 1) {
            mPage = "" + (Integer.parseInt(mPage) - 1);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The check and the request run 1000 ms after the pull, posted to the layout's message
        // queue.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no response has yet carried a page count, the load-more attempt is dropped
                // here and its indicator finished.
                if (TextUtils.isEmpty(mData.getPageCount())) {
                    refresh.finishLoadMore();
                    return;
                }
                // Example: with a page count of "3", mPage "2" becomes "3" and that page is
                // requested. At mPage "3" the toast shows and the footer is set to no more data.
                if (Integer.parseInt(mPage) >= Integer.parseInt(mData.getPageCount())) {
                    Tools.showToast(GoodsListActivity.this, "已到最后一页");
                    refresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                mPage = "" + (Integer.parseInt(mPage) + 1);
                getGoodsList();
            }
        }, 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Uses the same 1000 ms delay as load-more. Resetting mPage to "1" makes the reply replace
        // the list instead of appending to it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = "1";
                getGoodsList();
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View childView, final int position) {
        // Repeated taps that AppUtils.isFastDoubleClick reports are ignored, so a double tap opens
        // only one detail screen.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (childView.getId()) {
            case R.id.item_goods_list://商品详情

                Intent intentList = new Intent(this, GoodsDetailsActivity.class);
                // position indexes mList, the same list the adapter shows, so both extras come
                // from the tapped row.
                intentList.putExtra("supplierGoodsId", mList.get(position).getSupplierGoodsId());
                intentList.putExtra("price", mList.get(position).getSalesPrice());
                startActivity(intentList);
                break;
            default:
                break;
        }
    }
}
