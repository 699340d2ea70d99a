/*
 * Lets a driver search gas stations by name and keeps recently used keywords in a local store,
 * shown as tappable chips. Focus on the toolbar keyword field swaps the history panel in and the
 * result list out, and moving focus to the refresh layout swaps them back. A search from the
 * button or a chip writes the keyword and, when available, the current location into the shared
 * request and asks the presenter for the first page. The presenter answers through the
 * show*PageView callbacks, and pull-up load-more goes through queryNextPage with the same request.
 * Result rows open the add-oil route or a navigation dialog.
 */
package com.brinevan.logistics.activity.impl.oilandgas;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.renj.flowlayout.FlowLayout;
import com.renj.flowlayout.FlowLayoutAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brinevan.bsul.bean.LocationInfo;
import com.brinevan.bsul.bean.db.DB_GasStation_Search;
import com.brinevan.bsul.bean.oilandgas.GasInfo;
import com.brinevan.bsul.bean.request.oilandgas.ReqGasListInfo;
import com.brinevan.logistics.activity.impl.RequestParentSearchActivity;
import com.brinevan.logistics.activity.ivew.oilandgas.ISearchGasStationView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.oilandgas.GasStationSearchKeywordAdapter;
import com.brinevan.logistics.adapter.oilandgas.OilAndGasAdapter;
import com.brinevan.logistics.custom.dialog.LocationToNaviDialog;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.manager.LocationManager;
import com.brinevan.logistics.presenter.impl.oilandgas.SearchGasStationPresenterImpl;
import com.brinevan.logistics.presenter.oilandgas.ISearchGasStationPresenter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LngLat;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：搜索页面
 */
@Route(path = "/bsul/driver/car_service/search_gas_station_activity")
public class SearchGasStationActivity extends RequestParentSearchActivity implements
    ISearchGasStationView, View.OnClickListener, OnLoadMoreListener {
    /**
     * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, which is above
     * Integer.MAX_VALUE (2,147,483,647), so the 30L keeps the product in long arithmetic.
     */
    private static final long IntervalTime = 30L * 24 * 60 * 60 * 1000;
    private LinearLayout mSearchLlt;
    private EditText mKeywordET;
    private FlowLayout mSearchFlowLayout;
    private GasStationSearchKeywordAdapter mSearchAdapter;
    private SmartRefreshLayout refresh;
    private RecyclerView mGasStationRecyclerView;
    private OilAndGasAdapter mGasStationAdapter;
    private ISearchGasStationPresenter presenter;
    private List<GasInfo> mGasStationList = new ArrayList<>();
    /**
     * Replaced by initDBSearch. The flow adapter built in initView wraps whatever list this field
     * holds at that moment, so the replacement must already have happened for chips and clicks to
     * use the same list.
     */
    private List<DB_GasStation_Search> mDBGasStationSearchList = new ArrayList<>();
    /**
     * Each later call to refresh.requestFocus() takes focus off the keyword field, and this
     * listener then hides the history panel and shows the results.
     */
    private View.OnFocusChangeListener mKeywordOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mSearchLlt.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            } else {
                mSearchLlt.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * The position indexes mDBGasStationSearchList because the chip adapter was built from that
     * list. This path does not call toSolveDBSearch, so the chip's stored search time is not
     * refreshed.
     */
    private FlowLayout.OnItemClickListener mSearchFlowLayoutItemClickListener = new FlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(FlowLayout parent, FlowLayoutAdapter adapter, int viewType, int position) {
            parent.removeOnLayoutFinishListener();
            mKeywordET.setText(mDBGasStationSearchList.get(position).getKeyword());
            refresh.requestFocus();
            queryFirstPage();
        }
    };
    /**
     * The fast-double-click guard stops a rapid second tap from opening the add-oil page or the
     * navigation dialog twice.
     */
    private BaseAdapter.OnRecyclerViewItemChildClickListener mGasStationRecyclerViewItemChildClickListener =
        new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                int viewId = view.getId();
                if (viewId == R.id.item_gas_station__add_oil) {
                    goToTuanYouAddOilActivity(position);
                } else if (viewId == R.id.item_gas_station__distance__llt) {
                    naviToOtherMap(position);
                }
            }
        };
    /**
     * One request object is shared by first-page and next-page queries. Its keyword is re-read on
     * every query, and its coordinates keep their last values when a location lookup fails.
     */
    ReqGasListInfo req;

    @Override
    protected boolean createAfterRequestSuccess() {
        return true;
    }

    @Override
    protected void beforeOnCreate() {
        presenter = new SearchGasStationPresenterImpl(this);
        req = new ReqGasListInfo();
        initDBSearch();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_search_gas_station;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRequest() {
        // Binds the toolbar's search button and keyword field here, because they live in the
        // toolbar rather than in the content layout bound by initView.
        getToolbar().findViewById(R.id.activity_tool_bar_search__search).setOnClickListener(this);
        mKeywordET = getToolbar().findViewById(R.id.activity_tool_bar_search__keyword);
        mKeywordET.setOnFocusChangeListener(mKeywordOnFocusChangeListener);
        whenRequestSuccess();
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    protected void initView() {
        mSearchLlt = findViewById(R.id.activity_search_gas_station__search__llt);
        findViewById(R.id.activity_search_gas_station__search__clear).setOnClickListener(this);
        mSearchFlowLayout = findViewById(R.id.activity_search_gas_station__search__flow_layout);
        mSearchAdapter = new GasStationSearchKeywordAdapter(mDBGasStationSearchList);
        mSearchFlowLayout.setAdapter(mSearchAdapter);
        mSearchFlowLayout.setOnItemClickListener(mSearchFlowLayoutItemClickListener);
        refresh = findViewById(R.id.activity_search_gas_station__refresh);
        refresh.setOnLoadMoreListener(this);
        mGasStationRecyclerView = findViewById(R.id.activity_search_gas_station__gas_station__recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mGasStationRecyclerView.setLayoutManager(manager);
        mGasStationAdapter = new OilAndGasAdapter(mGasStationList);
        mGasStationAdapter.setOnRecyclerViewItemChildClickListener(mGasStationRecyclerViewItemChildClickListener);
        mGasStationRecyclerView.setAdapter(mGasStationAdapter);
    }

    /**
     * 初始化数据库的搜索记录数据
     */
    private void initDBSearch() {
        // A null result becomes an empty list, so later code can index and clear it without null
        // checks.
        mDBGasStationSearchList = DBManager.getInstance().loadAllData(DB_GasStation_Search.class);
        if (mDBGasStationSearchList == null) {
            mDBGasStationSearchList = new ArrayList<>();
        } else {
            //剔除超时数据
            for (int i = mDBGasStationSearchList.size() - 1; i >= 0; i--) {
                boolean isTimeOut = (System.currentTimeMillis() - mDBGasStationSearchList
                    .get(i).getSearchTime()) > IntervalTime;
                if (isTimeOut) {
                    mDBGasStationSearchList.remove(i);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.activity_search_gas_station__search__clear) {
            // The stored records are deleted first, while the list still holds them, then the list
            // is emptied and the chips are redrawn.
            DBManager.getInstance().delete(mDBGasStationSearchList);
            mDBGasStationSearchList.clear();
            mSearchAdapter.notifyChange();
        } else if (vId == R.id.activity_tool_bar_search__search) {
            // Moving focus hides the history panel before the search runs.
            refresh.requestFocus();
            toSolveDBSearch();
            queryFirstPage();
        }
    }

    /**
     * 描述：处理历史搜索词
     * 1、新增需要更新关键词使用时间
     * 2、数据库记录新添加的
     */
    private void toSolveDBSearch() {
        String keyWord = mKeywordET.getText().toString().trim();
        // For a keyword already in history, the entry is moved to the front with a new search
        // time, the whole list is saved and the method returns. For example, with history [a, b]
        // and keyword b, it becomes [b, a]. Without a match, a new entry is added at the front.
        for (int i = 0; i < mDBGasStationSearchList.size(); i++) {
            DB_GasStation_Search model = mDBGasStationSearchList.get(i);
            if (TextUtils.equals(model.getKeyword(), keyWord)) {
                mDBGasStationSearchList.remove(i);
                model.setSearchTime(System.currentTimeMillis());
                mDBGasStationSearchList.add(0, model);
                DBManager.getInstance().saveData(mDBGasStationSearchList);
                return;
            }
        }
        DB_GasStation_Search model = new DB_GasStation_Search();
        // The id is the current time in milliseconds, so it does not repeat an existing entry's id.
        model.setId(String.valueOf(System.currentTimeMillis()));
        model.setKeyword(keyWord);
        model.setSearchTime(System.currentTimeMillis());
        mDBGasStationSearchList.add(0, model);
        DBManager.getInstance().saveData(mDBGasStationSearchList);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showFirstPageView(List<GasInfo> list, boolean hasMore) {
        // Clears and refills the same list instance the adapter holds, so notifyDataSetChanged can
        // redraw it.
        mGasStationList.clear();
        mGasStationList.addAll(list);
        mGasStationAdapter.notifyDataSetChanged();
        // Marks the footer as finished when the server reports no further pages, which stops
        // further load-more triggers.
        refresh.setNoMoreData(!hasMore);
        refresh.finishRefresh();
        if (!hasMore) {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showNextPageView(List<GasInfo> list, boolean hasMore) {
        mGasStationList.addAll(list);
        mGasStationAdapter.notifyDataSetChanged();
        if (hasMore) {
            refresh.finishLoadMore();
        } else {
            // The footer shows a no-more state, and further pulls do not call onLoadMore.
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showFirstPageFail() {

    }

    @Override
    public void showNextPageFail() {
        // Resets the no-more flag so the user can pull again to retry the failed page.
        refresh.setNoMoreData(false);
        refresh.finishLoadMore();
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

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Waits 500 ms on the layout's handler before querying, so the load-more animation shows
        // before the request starts.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryNextPage();
            }
        }, 500);
    }

    private void queryFirstPage() {
        // The dialog covers the location lookup. It is dismissed in both callbacks before the
        // presenter is called.
        showProgressDialog("");
        req.setGasName(mKeywordET.getText().toString().trim());
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                req.setGasAddressLatitude(info.getLatitude());
                req.setGasAddressLongitude(info.getLongitude());
                // Coordinates go into the request before the query, so results can be computed
                // relative to the driver.
                presenter.queryFirstPage(req);
            }

            @Override
            public void onFail(String msg) {
                // Even when location fails, the query still runs. It sends whatever coordinates
                // the request last held, or none if no lookup has succeeded yet.
                hideProgressDialog();
                presenter.queryFirstPage(req);
            }
        });
    }

    private void queryNextPage() {
        showProgressDialog("");
        // Re-reads the keyword, so editing the field between pages changes the name sent for the
        // next page.
        req.setGasName(mKeywordET.getText().toString().trim());
        new LocationManager(this).getLocation(new LocationManager.LocationCallBack() {
            @Override
            public void getLocationInfo(LocationInfo info) {
                hideProgressDialog();
                req.setGasAddressLatitude(info.getLatitude());
                req.setGasAddressLongitude(info.getLongitude());
                presenter.queryNextPage(req);
            }

            @Override
            public void onFail(String msg) {
                hideProgressDialog();
                presenter.queryNextPage(req);
            }
        });
    }

    private void goToTuanYouAddOilActivity(int position) {
        // Passes the chosen station's gas id to the add-oil route.
        ARouter.getInstance()
            .build("/bsul/driver/car_service/add_oil_activity")
            .withString("gas_id", mGasStationList.get(position).getGasId())
            .navigation();
    }

    private void naviToOtherMap(int position) {
        LocationToNaviDialog dialog = new LocationToNaviDialog(this);
        // LngLat takes longitude first, then latitude, followed by the station name and address
        // for the navigation dialog.
        dialog.setData(new LngLat(mGasStationList.get(position).getGasAddressLongitude(), mGasStationList.get
            (position).getGasAddressLatitude()), mGasStationList.get(position).getGasName(), mGasStationList
            .get(position).getGasAddress());
        dialog.show();
    }
}
