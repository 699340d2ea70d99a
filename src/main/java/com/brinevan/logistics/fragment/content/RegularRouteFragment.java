/*
 * Lets a driver save a common route in one of two ways and then shows a paged list of goods for
 * the saved routes. In the customer mode, the driver picks a customer on another screen, then one
 * of that customer's lines and a goods name. In the area mode, the driver picks a loading and an
 * unloading province, city and district from one shared three-level picker. The fragment does not
 * fetch routes or goods itself: each request goes out through the OnRequestListener, and the
 * results come back through the public show methods. City data is downloaded on a worker thread,
 * with a bundled asset as fallback, and turned into picker lists on the main thread. Area choices
 * are kept as index triples into cityBean and read back when a line is saved.
 */
package com.brinevan.logistics.fragment.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.btsteel.driversec.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.goods.GoodsInfo;
import com.brinevan.bsul.bean.request.goods.ReqCheckDriverAccount;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.logistics.activity.impl.ZTAppointDetailsActivity;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.GoodsAdapter;
import com.brinevan.logistics.adapter.user.commonline.CustomerLineAdapter;
import com.brinevan.logistics.adapter.user.commonline.GoodInfoAdapter;
import com.brinevan.logistics.business_logic.goods.Logic_Goods;
import com.brinevan.logistics.event.MainEvent;
import com.brinevan.logistics.fragment.BaseFragment;
import com.brinevan.logistics.fragment.ivew.goods.IRegularRouteFragmentView;
import com.brinevan.logistics.presenter.fragment.goods.IRegularRouteFragmentPresenter;
import com.brinevan.logistics.presenter.impl.fragment.goods.RegularRouteFragmentPresenterImpl;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the click, refresh, load-more and list-item listener for its own widgets. It
 * also acts as the presenter's view, receiving the account-check result and failures.
 */
public class RegularRouteFragment extends BaseFragment implements IRegularRouteFragmentView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * The host supplies this to do all fetching and saving. The fragment only builds the
     * arguments: a CommonLine, a customer name or a tenant company id. Results are expected back
     * through the public show methods.
     */
    public interface OnRequestListener {
        void onRequestFirstPage();

        void onRequestNextPage();

        void addCommonLine(CommonLine commonLine);

        void findGoodsNameByCustomer(String tenantCompanyId);

        void findLinePage(String customerName);
    }

    /**
     * May stay null. Every call through it is guarded, so without a listener the taps and
     * refreshes only change local UI.
     */
    private OnRequestListener listener;

    public void setListener(OnRequestListener listener) {
        this.listener = listener;
    }

    private View view;
    private IRegularRouteFragmentPresenter presenter;

    private LinearLayout mCommonLineLlt;
    private RelativeLayout mCommonLineGoodsRlt;
    private RadioGroup mTypeRG;
    private RadioButton mTypeCustomerRB;
    private RadioButton mTypeAreaRB;
    private LinearLayout mCustomerLlt;
    private LinearLayout mAreaLlt;
    private EditText mCustomerCustomerNameET;
    private TextView mCustomerLoadAddressTV;
    private TextView mCustomerUnloadAddressTV;
    private TextView mCustomerGoodNameTV;
    private TextView mAreaLoadAddressTV;
    private TextView mAreaUnloadAddressTV;

    private LinearLayout mNothingLlt;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private GoodsAdapter mAdapter;
    /**
     * Backs mAdapter directly. A first page replaces its contents, a next page appends to it, and
     * item taps index into it by adapter position, so it must stay in step with what the list
     * shows.
     */
    private List<GoodsInfo> mList = new ArrayList<>();

    private OptionsPickerView pvOptions;
    /**
     * The three parallel picker levels. Index i here matches options2Items.get(i),
     * options3Items.get(i) and cityBean.getData().get(i), so picker indices can be used straight
     * against cityBean.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private R_CityBean cityBean;
    /**
     * -1 means no loading address has been picked yet. All three are set together when the picker
     * confirms in mode 1; for example, first province, second city, third district stores 0, 1, 2.
     */
    private int selectStartCityPosition_1 = -1;
    private int selectStartCityPosition_2 = -1;
    private int selectStartCityPosition_3 = -1;
    /**
     * The same index triple for the unloading address, set when the picker confirms in any mode
     * other than 1.
     */
    private int selectEndCityPosition_1 = -1;
    private int selectEndCityPosition_2 = -1;
    private int selectEndCityPosition_3 = -1;
    /**
     * Tells the shared picker callback which address a confirm belongs to. 1 writes the loading
     * fields and label; the unloading click sets 2, and any value other than 1 writes the
     * unloading fields.
     */
    private int showCityMode = 1;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_regular_route, null);
        initView();
        initData();
        return view;
    }

    @Override
    protected void startToFetchData(View contentView, Bundle savedInstanceState) {
    }

    private void initView() {
        mCommonLineLlt = (LinearLayout) view.findViewById(R.id.fragment_regular_route__common_line__llt);
        mCommonLineGoodsRlt = (RelativeLayout) view.findViewById(R.id.fragment_regular_route__list__rlt);

        // The confirm button goes through onClick to addCommonLine, which picks the customer or
        // area branch from the checked radio button.
        view.findViewById(R.id.fragment_regular_route__confirm_add).setOnClickListener(this);

        //区分客户添加常用线路和以区域划分添加常用线路
        mTypeRG = (RadioGroup) view.findViewById(R.id.fragment_regular_route__type__rg);
        // The panels are looked up after this but before the performClick below. That way the
        // listener finds them non-null when the click fires it, leaving the customer panel shown
        // and the area panel hidden.
        mTypeRG.setOnCheckedChangeListener(mTypeRadioGroupCheckedChangeListener);
        mTypeCustomerRB = (RadioButton) view.findViewById(R.id.fragment_regular_route__type__customer);
        mTypeAreaRB = (RadioButton) view.findViewById(R.id.fragment_regular_route__type__area);
        mCustomerLlt = (LinearLayout) view.findViewById(R.id.fragment_regular_route__customer__llt);
        mAreaLlt = (LinearLayout) view.findViewById(R.id.fragment_regular_route__area__llt);
        view.findViewById(R.id.fragment_regular_route__type__customer).performClick();

        //客户线路
        mCustomerCustomerNameET = (EditText) view.findViewById(R.id.fragment_regular_route__customer__customer_name);
        // TYPE_NULL stops the soft keyboard from opening, so tapping the field only acts as a
        // button that launches the customer search.
        mCustomerCustomerNameET.setInputType(InputType.TYPE_NULL);
        mCustomerCustomerNameET.setOnClickListener(this);

        mCustomerLoadAddressTV = (TextView) view.findViewById(R.id.fragment_regular_route__customer__load_address);
        mCustomerLoadAddressTV.setOnClickListener(this);
        mCustomerUnloadAddressTV = (TextView) view.findViewById(R.id.fragment_regular_route__customer__unload_address);
        mCustomerUnloadAddressTV.setOnClickListener(this);
        mCustomerGoodNameTV = (TextView) view.findViewById(R.id.fragment_regular_route__customer__good_name);
        mCustomerGoodNameTV.setOnClickListener(this);

        //以区域划分路线
        mAreaLoadAddressTV = (TextView) view.findViewById(R.id.fragment_regular_route__area__load_address);
        mAreaLoadAddressTV.setOnClickListener(this);
        mAreaUnloadAddressTV = (TextView) view.findViewById(R.id.fragment_regular_route__area__unload_address);
        mAreaUnloadAddressTV.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_regular_route__recycler_view);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.fragment_regular_route__refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // mAdapter is built over mList itself, not a copy, so changes to mList show up after a
        // notify.
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GoodsAdapter(mList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mNothingLlt = (LinearLayout) view.findViewById(R.id.nothing__llt);
        // The empty-state view starts hidden; tapping it retries through onClick, which triggers
        // autoRefresh.
        mNothingLlt.setVisibility(View.GONE);
        mNothingLlt.setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.nothing__text);
        textView.setText("暂无委托，请点击屏幕重试");
    }

    private void initData() {
        // Network access is kept off the main thread. The result is posted to the main looper
        // after 500 ms because initCityData builds the picker and touches views. Until then
        // pvOptions is null and taps on the area addresses are ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String json = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initCityData(json);
                    }
                }, 500L);
            }
        }).start();

        // Built here over mCustomerLineList so showCustomerLine can refresh it before the route
        // dialog has ever been opened.
        mCustomerLineAdapter = new CustomerLineAdapter(mCustomerLineList);

        // In this class the presenter is used only for the driver account check on item taps.
        presenter = new RegularRouteFragmentPresenterImpl(this);
    }

    /**
     * If jsonToBean returns null for the downloaded text, the bundled city.json asset is parsed
     * instead.
     */
    private void initCityData(String json) {
        cityBean = JsonUtil.jsonToBean(json, R_CityBean.class);
        if (cityBean == null) {
            String assets = FileUtils.getJson("city.json", view.getContext());
            cityBean = JsonUtil.jsonToBean(assets, R_CityBean.class);
        }
        // Flattens the tree into the three picker lists. A province with no cities is removed from
        // cityBean itself, and i-- keeps the loop on the element that slid into its slot. For
        // example, [A (no cities), B] becomes [B], and options1Items[0] is B, matching cityBean.
        for (int i = 0; i < cityBean.getData().size(); i++) {
            //市
            if (cityBean.getData().get(i).getCityList() == null || cityBean.getData().get(i).getCityList().size() == 0) {
                cityBean.getData().remove(i--);
                continue;
            }
            options1Items.add(cityBean.getData().get(i).getAdrName());
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            for (int c = 0; c < cityBean.getData().get(i).getCityList().size(); c++) {
                options2Items_01.add(cityBean.getData().get(i).getCityList().get(c).getAdrName());
                //区
                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                if (cityBean.getData().get(i).getCityList().get(c).getDistrictList() == null || cityBean.getData().get(i).getCityList().get(c).getDistrictList().size() == 0) {
                    // A city with no districts gets one empty placeholder so the third wheel is
                    // never empty. The confirm handler and addAreaCommonLine check the district
                    // list before indexing, so this placeholder is never read back from cityBean.
                    options3Items_01_01.add("");
                } else {
                    for (int d = 0; d < cityBean.getData().get(i).getCityList().get(c).getDistrictList().size(); d++) {
                        options3Items_01_01.add(cityBean.getData().get(i).getCityList().get(c).getDistrictList().get(d).getAdrName());
                    }
                }
                options3Items_01.add(options3Items_01_01);
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
        // Stores the three chosen indices into the start or end triple, depending on showCityMode,
        // and builds the label by joining the names with no separator. For example, 0, 1, 2 gives
        // the province 0 name, then its city 1 name, then that city's district 2 name, with the
        // district left out when the city has none.
        pvOptions = new OptionsPickerBuilder(view.getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (showCityMode == 1) {
                    selectStartCityPosition_1 = options1;
                    selectStartCityPosition_2 = options2;
                    selectStartCityPosition_3 = options3;
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(cityBean.getData().get(selectStartCityPosition_1).getAdrName());
                    buffer.append(cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getAdrName());
                    if (cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList() != null && cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().size() > 0) {
                        buffer.append(cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrName());
                    }
                    mAreaLoadAddressTV.setText(buffer.toString());
                } else {
                    selectEndCityPosition_1 = options1;
                    selectEndCityPosition_2 = options2;
                    selectEndCityPosition_3 = options3;
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(cityBean.getData().get(selectEndCityPosition_1).getAdrName());
                    buffer.append(cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getAdrName());
                    if (cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList() != null && cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().size() > 0) {
                        buffer.append(cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrName());
                    }
                    mAreaUnloadAddressTV.setText(buffer.toString());
                }
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Links the levels, so the second and third wheels follow the first wheel's index.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    @Override
    public void onClick(View v) {
        // Handles taps for the confirm button, the customer and area fields, and the empty-state
        // retry view.
        switch (v.getId()) {
            case R.id.fragment_regular_route__confirm_add:
                addCommonLine();
                break;
            case R.id.fragment_regular_route__customer__customer_name:
                // Request code 100 is matched in onActivityResult to read back the chosen company.
                ARouter.getInstance().build("/bsul/driver/common_line/search_customer_activity").navigation(getActivity(), 100);
                break;
            case R.id.fragment_regular_route__customer__load_address:
            case R.id.fragment_regular_route__customer__unload_address: {
                // Lines and goods belong to a customer, and the requests need its name or tenant
                // id, so nothing happens until one is chosen.
                if (mCurCompanyInfo == null) {
                    ToastUtils.showShortToast("请先选择客户");
                } else {
                    //查看路线
                    if (mCustomerLineList == null || mCustomerLineList.size() == 0) {
                        if (listener != null) {
                            listener.findLinePage(mCurCompanyInfo.getCompanyName());
                        }
                    }
                    showCustomerLineDialog();
                }
                break;
            }
            case R.id.fragment_regular_route__customer__good_name: {
                if (mCurCompanyInfo == null) {
                    ToastUtils.showShortToast("请先选择客户");
                } else {
                    //查看货名
                    if (listener != null) {
                        // Appending an empty string turns the tenant id into the String the
                        // listener takes. The goods arrive in showGoodsView, which opens the
                        // popup.
                        listener.findGoodsNameByCustomer(mCurCompanyInfo.getTenantCompanyId() + "");
                    }
                }
                break;
            }
            case R.id.fragment_regular_route__area__load_address: {
                // The picker exists only after the city data has been built, so an early tap just
                // does nothing.
                if (pvOptions == null) {
                    break;
                }
                // Set before show so the shared confirm callback writes the loading side.
                showCityMode = 1;
                if (selectStartCityPosition_1 == -1) {
                    //选中默认第一个
                    pvOptions.setSelectOptions(0, 0, 0);
                } else {
                    // Reopens on the address picked before, so the wheels match the label.
                    pvOptions.setSelectOptions(selectStartCityPosition_1, selectStartCityPosition_2, selectStartCityPosition_3);
                }
                pvOptions.setTitleText("选择装货地");
                pvOptions.show();
                break;
            }
            case R.id.fragment_regular_route__area__unload_address: {
                if (pvOptions == null) {
                    break;
                }
                // Mode 2 sends the shared callback's result to the unloading side.
                showCityMode = 2;
                if (selectEndCityPosition_1 == -1) {
                    //选中默认第一个
                    pvOptions.setSelectOptions(0, 0, 0);
                } else {
                    pvOptions.setSelectOptions(selectEndCityPosition_1, selectEndCityPosition_2, selectEndCityPosition_3);
                }
                pvOptions.setTitleText("选择卸货地");
                pvOptions.show();
                break;
            }
            case R.id.nothing__llt: {
                // Shows the list again and hides the empty state. autoRefresh then runs onRefresh,
                // which requests the first page.
                refresh.setVisibility(View.VISIBLE);
                mNothingLlt.setVisibility(View.GONE);
                refresh.autoRefresh();
                break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After a one-second delay, asks the host for the next page. showLineGoodsNextPageView or
        // showLineGoodsNextPageFail is what ends the load-more state.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestNextPage();
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a one-second delay, asks the host for the first page. showLineGoodsFirstPageView
        // or showLineGoodsFirstPageFail ends the refresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFirstPage();
                }
            }
        }, 1000);
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_goods__llt) {
            //检查司机账户状态
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            GoodsInfo info = mList.get(position);
            ReqCheckDriverAccount vo = new ReqCheckDriverAccount();
            vo.setEntrustmentFormId(Long.valueOf(info.getEntrustmentFormId()));
            presenter.checkDriverAccount(vo, info);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden panel still takes up its space in the layout.
     */
    private RadioGroup.OnCheckedChangeListener mTypeRadioGroupCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.fragment_regular_route__type__customer) {
                mCustomerLlt.setVisibility(View.VISIBLE);
                mAreaLlt.setVisibility(View.INVISIBLE);
            } else if (checkedId == R.id.fragment_regular_route__type__area) {
                mCustomerLlt.setVisibility(View.INVISIBLE);
                mAreaLlt.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Any checked id other than the customer button, including no selection, takes the area
     * branch.
     */
    private void addCommonLine() {
        if (mTypeRG.getCheckedRadioButtonId() == R.id.fragment_regular_route__type__customer) {
            //客户线路
            addCustomerCommonLine();
        } else {
            //区域线路
            addAreaCommonLine();
        }
    }

    /**
     * Saves with route type 2. The client id and name are always set, but the line fields are set
     * only when a line was confirmed and the goods fields only when a good was picked, so a
     * customer alone is enough to save. Each province, city and district code-and-name pair is
     * copied only when its name is non-empty; otherwise the CommonLine keeps its own values.
     */
    private void addCustomerCommonLine() {
        if (mCurCompanyInfo == null) {
            ToastUtils.showShortToast("请先选择客户");
            return;
        }
        CommonLine commonLine = new CommonLine();
        commonLine.setDriverRouteType(2);
        commonLine.setClientId(mCurCompanyInfo.getTenantCompanyId());
        commonLine.setClientName(mCurCompanyInfo.getCompanyName());
        if (mCurCustomerLine != null) {
            // Place ids are converted with Long.valueOf before being stored on the line.
            commonLine.setLoadingPlaceId(Long.valueOf(mCurCustomerLine.getLoadingPlaceId()));
            commonLine.setLoadingPlaceName(mCurCustomerLine.getLoadingPlaceName());
            if (!TextUtils.isEmpty(mCurCustomerLine.getLoadingProvName())) {
                commonLine.setLoadingProvCode(mCurCustomerLine.getLoadingProvCode());
                commonLine.setLoadingProvName(mCurCustomerLine.getLoadingProvName());
            }
            if (!TextUtils.isEmpty(mCurCustomerLine.getLoadingCityName())) {
                commonLine.setLoadingCityCode(mCurCustomerLine.getLoadingCityCode());
                commonLine.setLoadingCityName(mCurCustomerLine.getLoadingCityName());
            }
            if (!TextUtils.isEmpty(mCurCustomerLine.getLoadingDistName())) {
                commonLine.setLoadingDistCode(mCurCustomerLine.getLoadingDistCode());
                commonLine.setLoadingDistName(mCurCustomerLine.getLoadingDistName());
            }

            commonLine.setUnloadingPlaceId(Long.valueOf(mCurCustomerLine.getUnloadingPlaceId()));
            commonLine.setUnloadingPlaceName(mCurCustomerLine.getUnloadingPlaceName());
            if (!TextUtils.isEmpty(mCurCustomerLine.getUnloadingProvName())) {
                commonLine.setUnloadingProvCode(mCurCustomerLine.getUnloadingProvCode());
                commonLine.setUnloadingProvName(mCurCustomerLine.getUnloadingProvName());
            }
            if (!TextUtils.isEmpty(mCurCustomerLine.getUnloadingCityName())) {
                commonLine.setUnloadingCityCode(mCurCustomerLine.getUnloadingCityCode());
                commonLine.setUnloadingCityName(mCurCustomerLine.getUnloadingCityName());
            }
            if (!TextUtils.isEmpty(mCurCustomerLine.getUnloadingDistName())) {
                commonLine.setUnloadingDistCode(mCurCustomerLine.getUnloadingDistCode());
                commonLine.setUnloadingDistName(mCurCustomerLine.getUnloadingDistName());
            }
        }
        if (mCurGoodInfo != null) {
            commonLine.setGoodsItemId(mCurGoodInfo.getTenantGoodsId());
            commonLine.setGoodsItemName(mCurGoodInfo.getGoodsItemName());
        }
        if (listener != null) {
            listener.addCommonLine(commonLine);
        }
    }

    /**
     * Saves with route type 1. Codes and names are read from cityBean through the stored index
     * triples, which line up with the picker because initCityData dropped empty provinces.
     */
    private void addAreaCommonLine() {
        // Both addresses must already have been picked; while a position is still -1 the user is
        // asked to pick them first.
        if (selectStartCityPosition_1 == -1 || selectEndCityPosition_1 == -1) {
            ToastUtils.showShortToast("请先选择装货地和卸货地");
            return;
        }
        int loadingProvinceCode = cityBean.getData().get(selectStartCityPosition_1).getAdrCode();
        String loadingProvinceName = cityBean.getData().get(selectStartCityPosition_1).getAdrName();
        int loadingCityCode = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getAdrCode();
        String loadingCityName = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getAdrName();
        // These defaults stand when the picked city has no district list: the code stays 0 and the
        // name stays empty.
        int loadingDistrictCode = 0;
        String loadingDistrictName = "";
        if (cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList() != null && cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().size() > 0) {
            loadingDistrictCode = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrCode();
            loadingDistrictName = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrName();
        }

        int unLoadingProvinceCode = cityBean.getData().get(selectEndCityPosition_1).getAdrCode();
        String unLoadingProvinceName = cityBean.getData().get(selectEndCityPosition_1).getAdrName();
        int unLoadingCityCode = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getAdrCode();
        String unLoadingCityName = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getAdrName();
        int unLoadingDistrictCode = 0;
        String unLoadingDistrictName = "";
        if (cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList() != null && cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().size() > 0) {
            unLoadingDistrictCode = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrCode();
            unLoadingDistrictName = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrName();
        }
        CommonLine commonLine = new CommonLine();
        commonLine.setDriverRouteType(1);
        commonLine.setLoadingProvCode(loadingProvinceCode);
        commonLine.setLoadingProvName(loadingProvinceName);
        commonLine.setLoadingCityCode(loadingCityCode);
        commonLine.setLoadingCityName(loadingCityName);
        commonLine.setLoadingDistCode(loadingDistrictCode);
        commonLine.setLoadingDistName(loadingDistrictName);
        commonLine.setUnloadingProvCode(unLoadingProvinceCode);
        commonLine.setUnloadingProvName(unLoadingProvinceName);
        commonLine.setUnloadingCityCode(unLoadingCityCode);
        commonLine.setUnloadingCityName(unLoadingCityName);
        commonLine.setUnloadingDistCode(unLoadingDistrictCode);
        commonLine.setUnloadingDistName(unLoadingDistrictName);
        if (listener != null) {
            listener.addCommonLine(commonLine);
        }
    }

    /**
     * An empty or null list shows the add-route form and hides the goods list. Otherwise the form
     * is hidden, the goods list is shown and the first page is requested. The null checks let this
     * run before initView.
     */
    public void showCommonLineListView(List<CommonLine> dataList) {
        if (dataList == null || dataList.size() == 0) {
            if (mCommonLineLlt != null) {
                mCommonLineLlt.setVisibility(View.VISIBLE);
            }
            if (mCommonLineGoodsRlt != null) {
                mCommonLineGoodsRlt.setVisibility(View.GONE);
            }
        } else {
            if (mCommonLineLlt != null) {
                mCommonLineLlt.setVisibility(View.GONE);
            }
            if (mCommonLineGoodsRlt != null) {
                mCommonLineGoodsRlt.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onRequestFirstPage();
            }
        }
    }

    /**
     * Switches from the form to the goods list and reloads the first page. The views are used
     * without null checks, so this must run after initView.
     */
    public void showAddCommonLineSuccessView() {
        ToastUtils.showShortToast("添加常用线路成功");
        mCommonLineLlt.setVisibility(View.GONE);
        mCommonLineGoodsRlt.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onRequestFirstPage();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Progress display is handed to whatever handles MainEvent on the default EventBus.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.ShowProgress));
    }

    @Override
    public void hideProgressDialog() {
        // Hiding goes through the same bus, as a HideProgress event.
        EventBus.getDefault().post(new MainEvent(MainEvent.Action.HideProgress));
    }

    /**
     * Shows the empty state or the list, then replaces mList and hands it to the adapter.
     * isHaveNext turns the no-more-data flag on or off before the refresh is finished. For
     * example, 3 items with isHaveNext false shows the list, ends the refresh and puts the footer
     * in its no-more-data state.
     */
    public void showLineGoodsFirstPageView(List<GoodsInfo> datas, boolean isHaveNext) {
        if (datas == null || datas.size() == 0) {
            if (refresh != null) {
                refresh.setVisibility(View.GONE);
            }
            if (mNothingLlt != null) {
                mNothingLlt.setVisibility(View.VISIBLE);
            }
        } else if (refresh != null && mNothingLlt != null) {
            refresh.setVisibility(View.VISIBLE);
            mNothingLlt.setVisibility(View.GONE);
        }
        mList.clear();
        if (datas != null) {
            mList.addAll(datas);
        }
        if (mAdapter != null) {
            mAdapter.setNewData(mList);
        }

        if (refresh != null) {
            refresh.setNoMoreData(!isHaveNext);
        }
        if (refresh != null) {
            refresh.finishRefresh();
        }
        if (!isHaveNext) {
            if (refresh != null) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Ends the refresh spinner, empties the backing list and shows the retry view in place of the
     * list.
     */
    public void showLineGoodsFirstPageFail() {
        refresh.finishRefresh();
        mList.clear();
        refresh.setVisibility(View.GONE);
        mNothingLlt.setVisibility(View.VISIBLE);
    }

    /**
     * datas is appended as given, so it must be non-null. Load-more then finishes either normally
     * or with the no-more-data state, depending on isHaveNext.
     */
    public void showLineGoodsNextPageView(List<GoodsInfo> datas, boolean isHaveNext) {
        mList.addAll(datas);
        mAdapter.notifyDataSetChanged();
        if (isHaveNext) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Only ends the load-more state, so the user can pull up again to retry.
     */
    public void showLineGoodsNextPageFail() {
        refresh.finishLoadMore();
    }

    @Override
    public void showCheckDriverAccountView(Integer apiCode, String memo, GoodsInfo info) {
        if (apiCode == null) {
            return;
        }
        if (apiCode != 0) {
            Logic_Goods.showCheckDriverAccountView(getActivity(), apiCode, memo);
        } else {
            Intent intent = new Intent(view.getContext(), ZTAppointDetailsActivity.class);
            intent.putExtra("entrustmentFormId", info.getEntrustmentFormId());
            intent.putExtra("receiving_mode", "2");
            startActivity(intent);
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showShortToast(error);
    }

    /**
     * State for the customer flow. mCustomerLineList and mGoodsList are shared with their
     * adapters. mCustomerPosition is the checked row in the route dialog, with -1 meaning none.
     * The mCur fields hold the confirmed customer, line and good that addCustomerCommonLine reads.
     */
    private PopupWindow goodPopup;
    private GoodInfoAdapter mGoodAdapter;
    private List<CustomerLine> mCustomerLineList = new ArrayList<>();
    private List<GoodInfo> mGoodsList = new ArrayList<>();
    private CustomerLineAdapter mCustomerLineAdapter;
    private CompanyInfo mCurCompanyInfo;
    private CustomerLine mCurCustomerLine;
    private GoodInfo mCurGoodInfo;
    private int mCustomerPosition = -1;

    private void showCustomerLineDialog() {
        // A new dialog is built on each open, but the adapter and mCustomerPosition are reused.
        // The checked row therefore survives between openings until a new customer resets it.
        final PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(view.getContext(), com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("选择路线");
        RecyclerView recyclerView = dialog.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mCustomerLineAdapter);
        mCustomerLineAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_customer_line__llt) {
                    // Clears every flag and then checks the tapped row, so at most one line is
                    // shown as checked.
                    for (int i = 0; i < mCustomerLineList.size(); i++) {
                        mCustomerLineList.get(i).setCheck(false);
                    }
                    mCustomerLineList.get(position).setCheck(true);
                    mCustomerPosition = position;
                    mCustomerLineAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.showLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves mCurCustomerLine as it was; only a confirm changes it.
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs at least one line and a checked row. Only then is the line
                // copied to mCurCustomerLine and its place names shown.
                if (mCustomerLineList.size() == 0) {
                    ToastUtils.showShortToast("没有路线可供选择");
                    return;
                }
                if (mCustomerPosition == -1) {
                    ToastUtils.showShortToast("请先选择路线");
                    return;
                }
                mCurCustomerLine = mCustomerLineList.get(mCustomerPosition);
                mCustomerLoadAddressTV.setText(mCurCustomerLine.getLoadingPlaceName());
                mCustomerUnloadAddressTV.setText(mCurCustomerLine.getUnloadingPlaceName());
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.white_general));

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mCurCompanyInfo = (CompanyInfo) data.getSerializableExtra("company_info");
            mCustomerCustomerNameET.setText(mCurCompanyInfo.getCompanyName());
            mCurCustomerLine = null;
            mCustomerLoadAddressTV.setText("");
            mCustomerUnloadAddressTV.setText("");
            mCustomerPosition = -1;
            mCurGoodInfo = null;
            mCustomerGoodNameTV.setText("");

            if (listener != null) {
                listener.findLinePage(mCurCompanyInfo.getCompanyName());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The popup is created on the first call, and mGoodAdapter with it, so the notify has to come
     * after showGoodWindow. If the popup is already open, showGoodWindow closes it instead.
     */
    public void showGoodsView(List<GoodInfo> list) {
        mGoodsList.clear();
        mGoodsList.addAll(list);
        showGoodWindow(mCustomerGoodNameTV);
        mGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the shared list; an open route dialog updates too, because it uses this same
     * adapter.
     */
    public void showCustomerLine(List<CustomerLine> list) {
        mCustomerLineList.clear();
        mCustomerLineList.addAll(list);
        mCustomerLineAdapter.notifyDataSetChanged();
    }

    /**
     * The view parameter is the anchor and hides the field, so this.view is used for the context.
     * The popup is built once, with its width taken from the anchor at that moment and a height of
     * 200 dp. Picking a good stores it, sets the label and closes the popup. Calling this while
     * the popup is open only closes it.
     */
    private void showGoodWindow(View view) {
        if (goodPopup == null) {
            LayoutInflater inflater = (LayoutInflater) this.view.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.list_select_list, null);
            RecyclerView rlist = (RecyclerView) popupView.findViewById(R.id.lv_car_list);
            rlist.setLayoutManager(new LinearLayoutManager(popupView.getContext()));
            mGoodAdapter = new GoodInfoAdapter(mGoodsList);
            rlist.setAdapter(mGoodAdapter);
            // 创建一个PopupWindow对象
            goodPopup = new PopupWindow(popupView, view.getWidth(), DensityUtils.dp2px(popupView.getContext(), 200));
            mGoodAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    mCurGoodInfo = mGoodsList.get(position);
                    mCustomerGoodNameTV.setText(mGoodsList.get(position).getGoodsItemName());
                    goodPopup.dismiss();
                }
            });
        }

        if (goodPopup.isShowing()) {
            goodPopup.dismiss();
            return;
        }

        // Focusable, outside-touchable and with a background set, the popup can be dismissed by a
        // touch outside it or by the back key.
        goodPopup.setFocusable(true);
        goodPopup.setOutsideTouchable(true);
        goodPopup.setBackgroundDrawable(new BitmapDrawable());

        // PopupWindow浮动下拉框显示在传入View的下方
        goodPopup.showAsDropDown(view);
    }
}
