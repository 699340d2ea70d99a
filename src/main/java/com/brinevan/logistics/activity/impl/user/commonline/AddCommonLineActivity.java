/*
 * Lets the user create a new common route or edit the CommonLine passed in the intent, either by
 * customer (customer, customer route, goods) or by area (load and unload province/city/district).
 * Customer data comes through the presenter and through a search screen opened for a result; area
 * data comes from a city JSON file fetched on a worker thread and parsed on the UI thread into one
 * shared three-level picker. When a route of area type is edited, the picker positions are
 * restored from the route only after that parse has finished. Confirm builds or updates a
 * CommonLine from the current selection and passes it to the presenter. On success a sticky
 * RefreshCommonLineEvent is posted and the screen closes.
 */
package com.brinevan.logistics.activity.impl.user.commonline;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_City;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.city.R_District;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.bsul.bean.user.commline.CustomerLine;
import com.brinevan.bsul.bean.user.commline.GoodInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.activity.ivew.user.commonline.IAddCommonLineView;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.user.commonline.CustomerLineAdapter;
import com.brinevan.logistics.adapter.user.commonline.GoodInfoAdapter;
import com.brinevan.logistics.event.RefreshCommonLineEvent;
import com.brinevan.logistics.presenter.impl.user.commonline.AddCommonLinePresenterImpl;
import com.brinevan.logistics.presenter.user.commonline.IAddCommonLinePresenter;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.DensityUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:新增或修改常用路线界面
 */
public class AddCommonLineActivity extends ParentActivity implements View.OnClickListener, IAddCommonLineView {

    /**
     * Intent extra key for the CommonLine to edit; if the extra is absent the screen runs in add
     * mode.
     */
    public static final String COMMON_LINE_KEY = "common_line";

    private IAddCommonLinePresenter presenter; // 操作的Presenter

    /**
     * Null means add mode; otherwise this route is changed in place and sent to updateCommonLine.
     */
    private CommonLine mCommonLine; // 要修改的常用路线

    /**
     * Confirm button; its text becomes "确认编辑" when a non-empty "title" extra is supplied.
     */
    private TextView defineAdd;

    /**
     * Read from the "title" extra; an empty or missing value gives the default title "新增".
     */
    private String mTitle;

    private RadioGroup mTypeRG; // 类型选择

    private RadioButton mTypeCustomerRB; // 按客户显示路线

    private RadioButton mTypeAreaRB; // 按区域显示路线

    /**
     * Customer and area input sections; the type radio listener shows one and hides the other.
     */
    private LinearLayout mCustomerLlt;

    private LinearLayout mAreaLlt;

    private EditText mCustomerCustomerNameET; // 客户名称

    private TextView mCustomerLoadAddressTV; // 装货地点

    private TextView mCustomerUnloadAddressTV; // 卸货地点

    private TextView mCustomerGoodNameTV; // 货物名称

    private TextView mAreaLoadAddressTV; // 装货地区

    private TextView mAreaUnloadAddressTV; // 卸货地区

    // 省
    private List<String> options1Items = new ArrayList<>();
    /*市*/
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /*区*/
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Parsed city tree; initCityData removes provinces without cities, so its province indexes
     * line up with the picker's first column. It is null until the city JSON has been parsed.
     */
    private R_CityBean cityBean;

    /**
     * Load province index into cityBean.getData(); -1 means no load area is chosen, and
     * addAreaCommonLine refuses to save in that case.
     */
    private int selectStartCityPosition_1 = -1;

    /**
     * Load city index within the chosen province's city list.
     */
    private int selectStartCityPosition_2 = -1;

    /**
     * Load district index within the chosen city's district list.
     */
    private int selectStartCityPosition_3 = -1;

    /**
     * Unload province index, used the same way as the load positions; -1 means no unload area is
     * chosen.
     */
    private int selectEndCityPosition_1 = -1;

    private int selectEndCityPosition_2 = -1;

    private int selectEndCityPosition_3 = -1;

    /**
     * Built on the first goods result and reused, so the goods list stays attached to one adapter.
     */
    private PopupWindow goodPopup; // 选择货物名称的弹出框

    /**
     * Null until the city data is parsed; the area click handlers return early while it is null.
     */
    private OptionsPickerView pvOptions;

    /**
     * Both area fields share one picker, so the click handler sets this flag before showing it and
     * the select callback uses it to choose which positions and TextView to write.
     */
    private int showCityMode = 1; // 选择城市模式 1：装货地，2：卸货地

    /**
     * Created inside showGoodWindow together with the popup, so it does not exist before the first
     * goods result.
     */
    private GoodInfoAdapter mGoodAdapter; // 货物适配器

    /**
     * Created in initData and reused by every route dialog, so ticks and data stay in place
     * between dialogs.
     */
    private CustomerLineAdapter mCustomerLineAdapter; // 客户路线的适配器

    /**
     * Null until a customer is picked or loaded from the edited route; customer-route and goods
     * clicks show a toast while it is null.
     */
    private CompanyInfo mCurCompanyInfo; // 当前选择的客户

    /**
     * Set by the dialog's confirm button, filled from the edited route in initCustomerData, and
     * cleared when a different customer is picked.
     */
    private CustomerLine mCurCustomerLine; // 当前选择的客户路线

    /**
     * Backing list of mCustomerLineAdapter; it is refilled in place, never replaced, so the
     * adapter keeps the same list.
     */
    private List<CustomerLine> mCustomerLineList = new ArrayList<>();

    /**
     * Null means no goods chosen; the "不限" entry is a non-null object with a null id.
     */
    private GoodInfo mCurGoodInfo; // 当前选择的货物

    /**
     * Backing list of mGoodAdapter; after showGoodsView its first entry is always the "不限"
     * placeholder.
     */
    private List<GoodInfo> mGoodsList = new ArrayList<>();

    /**
     * Index of the ticked line in the route dialog, kept across dialogs and reset to -1 when the
     * customer changes.
     */
    private int mCustomerPosition = -1; // 当前选择的客户线路position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData reads the radio buttons, text fields
        // and confirm button found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_common_line);
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Clicks are routed to onClick by view id.
        defineAdd = (TextView) findViewById(R.id.activity_add_common_line__confirm_add);
        defineAdd.setOnClickListener(this);

        mTypeRG = (RadioGroup) findViewById(R.id.activity_add_common_line__type__rg);
        // The listener is attached before the default performClick so that the customer section is
        // shown from the start.
        mTypeRG.setOnCheckedChangeListener(mTypeRadioGroupCheckedChangeListener);

        mTypeCustomerRB = (RadioButton) findViewById(R.id.activity_add_common_line__type__customer);
        mTypeAreaRB = (RadioButton) findViewById(R.id.activity_add_common_line__type__area);

        mCustomerLlt = (LinearLayout) findViewById(R.id.activity_add_common_line__customer__llt);
        mAreaLlt = (LinearLayout) findViewById(R.id.activity_add_common_line__area__llt);
        // 选择按客户，默认显示这个
        findViewById(R.id.activity_add_common_line__type__customer).performClick();
        // The customer name field is filled only from the search screen's result; clicking it
        // opens that screen.
        mCustomerCustomerNameET = (EditText) findViewById(R.id.activity_add_common_line__customer__customer_name);
        // TYPE_NULL keeps the soft keyboard from opening, so the field acts like a button.
        mCustomerCustomerNameET.setInputType(InputType.TYPE_NULL);
        mCustomerCustomerNameET.setOnClickListener(this);
        mCustomerLoadAddressTV = (TextView) findViewById(R.id.activity_add_common_line__customer__load_address);
        mCustomerLoadAddressTV.setOnClickListener(this);
        mCustomerUnloadAddressTV = (TextView) findViewById(R.id.activity_add_common_line__customer__unload_address);
        mCustomerUnloadAddressTV.setOnClickListener(this);
        mCustomerGoodNameTV = (TextView) findViewById(R.id.activity_add_common_line__customer__good_name);
        mCustomerGoodNameTV.setOnClickListener(this);
        mAreaLoadAddressTV = (TextView) findViewById(R.id.activity_add_common_line__area__load_address);
        mAreaLoadAddressTV.setOnClickListener(this);
        mAreaUnloadAddressTV = (TextView) findViewById(R.id.activity_add_common_line__area__unload_address);
        mAreaUnloadAddressTV.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both extras are optional; their presence chooses the title and add or edit mode.
        mTitle = getIntent().getStringExtra("title");
        mCommonLine = (CommonLine) getIntent().getSerializableExtra(COMMON_LINE_KEY);

        // The adapter exists before any dialog or presenter callback can use it.
        mCustomerLineAdapter = new CustomerLineAdapter(mCustomerLineList);
        if (mCommonLine == null) {
            // 新增
            // 从服务器获取城市数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network read runs off the UI thread; the parse is posted back because it
                    // builds the picker, which the UI thread uses.
                    final String content = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In add mode city data is loaded for both route types, because the
                            // user can still switch type.
                            initCityData(content);
                        }
                    });

                }
            }).start();

        } else {
            // 修改
            if (mCommonLine.getDriverRouteType() == 1) {
                // 按区域显示
                mTypeAreaRB.setChecked(true);
                // 从服务器获取城市数据
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String content = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // loadCityData indexes into cityBean, so it must run after
                                // initCityData in the same posted task.
                                initCityData(content);
                                loadCityData();
                            }
                        });

                    }
                }).start();

            } else {
                // 按客户显示
                mTypeCustomerRB.setChecked(true);
                // Editing a customer route restores its fields straight from mCommonLine; no city
                // data is fetched, so pvOptions stays null.
                initCustomerData();
            }
            // 修改时不能再修改显示类型
            mTypeCustomerRB.setClickable(false);
            mTypeAreaRB.setClickable(false);
        }

        if (TextUtils.isEmpty(mTitle)) {
            initTitle("", "新增", "");
        } else {
            initTitle("", mTitle, "");
            defineAdd.setText("确认编辑");
        }
        // The presenter is created last; clicks that call it rely on it being set by then.
        presenter = new AddCommonLinePresenterImpl(this);
    }

    /**
     * 初始化客户数据
     */
    private void initCustomerData() {
        // Reuses any existing holder and copies the client id and name from the edited route.
        if (mCurCompanyInfo == null) {
            mCurCompanyInfo = new CompanyInfo();
        }
        mCurCompanyInfo.setTenantCompanyId(mCommonLine.getClientId());
        mCurCompanyInfo.setCompanyName(mCommonLine.getClientName());
        mCustomerCustomerNameET.setText(mCurCompanyInfo.getCompanyName());
        if (mCurCustomerLine == null) {
            mCurCustomerLine = new CustomerLine();
        }
        // Place fields are copied only when the route has a name, leaving the holder's fields
        // empty otherwise.
        if (!TextUtils.isEmpty(mCommonLine.getLoadingPlaceName())) {
            // CustomerLine keeps place ids as strings; saving turns them back into Long with
            // Long.valueOf.
            mCurCustomerLine.setLoadingPlaceId("" + mCommonLine.getLoadingPlaceId());
            mCurCustomerLine.setLoadingPlaceName(mCommonLine.getLoadingPlaceName());
            mCustomerLoadAddressTV.setText(mCurCustomerLine.getLoadingPlaceName());
        }

        if (!TextUtils.isEmpty(mCommonLine.getUnloadingPlaceName())) {
            mCurCustomerLine.setUnloadingPlaceId("" + mCommonLine.getUnloadingPlaceId());
            mCurCustomerLine.setUnloadingPlaceName(mCommonLine.getUnloadingPlaceName());
            mCustomerUnloadAddressTV.setText(mCurCustomerLine.getUnloadingPlaceName());
        }
        if (mCurGoodInfo == null) {
            mCurGoodInfo = new GoodInfo();
        }
        // Goods are copied only when the route has a goods name; otherwise mCurGoodInfo stays an
        // empty holder.
        if (!TextUtils.isEmpty(mCommonLine.getGoodsItemName())) {
            mCurGoodInfo.setTenantGoodsId(mCommonLine.getGoodsItemId());
            mCurGoodInfo.setGoodsItemName(mCommonLine.getGoodsItemName());
            mCustomerGoodNameTV.setText(mCurGoodInfo.getGoodsItemName());
        }
    }

    /**
     * 初始化城市数据
     * @param content 城市数据的json
     */
    private void initCityData(String content) {
        // Builds three parallel lists: province names, city names per province, and district names
        // per city per province, in cityBean order.
        cityBean = JsonUtil.jsonToBean(content, R_CityBean.class);
        for (int i = 0; i < cityBean.getData().size(); i++) {
            // A province whose city list is null or empty is removed from the data, so it is left
            // out of all three picker lists and the picker indexes match the data indexes.
            if (cityBean.getData().get(i).getCityList() == null || cityBean.getData().get(i).getCityList().size() == 0) {
                // The post-decrement keeps i on the same slot after removal. Example: removing
                // index 2 moves the next province to index 2; i becomes 1, and the loop's i++
                // returns it to 2.
                cityBean.getData().remove(i--);
                continue;
            } else {
                options1Items.add(cityBean.getData().get(i).getAdrName());
            }
            ArrayList<String> options2Items_01 = new ArrayList<String>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();

            for (int j = 0; j < cityBean.getData().get(i).getCityList().size(); j++) {
                options2Items_01.add(cityBean.getData().get(i).getCityList().get(j).getAdrName());

                ArrayList<String> options3Items_02 = new ArrayList<>();
                if (cityBean.getData().get(i).getCityList().get(j).getDistrictList() == null
                        || cityBean.getData().get(i).getCityList().get(j).getDistrictList().size() == 0) {
                    // A city without districts gets one empty entry so the third column has an
                    // item; the select callback checks the district list before appending, so this
                    // blank is never added to the text.
                    options3Items_02.add("");
                } else {
                    for (int k = 0; k < cityBean.getData().get(i).getCityList().get(j).getDistrictList().size(); k++) {
                        options3Items_02.add(cityBean.getData().get(i).getCityList().get(j).getDistrictList().get(k).getAdrName());
                    }
                }
                options3Items_01.add(options3Items_02);
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
        // The picker reports three column indexes, which line up with cityBean because the lists
        // were built from it in the same order.
        pvOptions = new OptionsPickerBuilder(AddCommonLineActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (showCityMode == 1) {
                    // 选择装货地
                    selectStartCityPosition_1 = options1;
                    selectStartCityPosition_2 = options2;
                    selectStartCityPosition_3 = options3;
                    // The display text joins province, city and district names with no separator;
                    // for names "A", "B", "C" it shows "ABC".
                    StringBuffer bufferStartAddress = new StringBuffer();
                    bufferStartAddress.append(cityBean.getData().get(selectStartCityPosition_1).getAdrName());
                    bufferStartAddress.append(cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getAdrName());
                    // The district is read only when the city has districts, matching the single
                    // blank entry added above.
                    if (cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList() != null
                            && cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().size() > 0) {
                        bufferStartAddress.append(cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrName());
                    }
                    mAreaLoadAddressTV.setText(bufferStartAddress.toString());
                } else {
                    // 选择卸货地
                    selectEndCityPosition_1 = options1;
                    selectEndCityPosition_2 = options2;
                    selectEndCityPosition_3 = options3;
                    StringBuffer bufferEndAddress = new StringBuffer();
                    bufferEndAddress.append(cityBean.getData().get(selectEndCityPosition_1).getAdrName());
                    bufferEndAddress.append(cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getAdrName());
                    if (cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList() != null
                            && cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().size() > 0) {
                        bufferEndAddress.append(cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrName());
                    }
                    mAreaUnloadAddressTV.setText(bufferEndAddress.toString());
                }
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // The three lists passed here must keep the same shape as cityBean.getData() for the index
        // lookups elsewhere.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * 初始化修改时的城市数据
     */
    private void loadCityData() {
        // Restores both area fields and picker positions for an edited area route; it needs
        // cityBean already parsed.
        loadLoadAddress();
        loadUnloadAddress();
    }

    /**
     * 初始化装货地区数据
     */
    private void loadLoadAddress() {
        // With no province name nothing is restored, the positions stay -1, and saving asks for a
        // new pick.
        if (TextUtils.isEmpty(mCommonLine.getLoadingProvName())) {
            return;
        }
        StringBuffer loadAddress = new StringBuffer();
        // Provinces are matched by their int code, not by name; the text shown uses the names
        // stored on the route.
        for (int i = 0; i < cityBean.getData().size(); i++) {
            if (cityBean.getData().get(i).getAdrCode() == mCommonLine.getLoadingProvCode()) {
                // 找到了省级地区
                selectStartCityPosition_1 = i;
                loadAddress.append(mCommonLine.getLoadingProvName());
                break;
            }
        }
        // Without a city name this returns before any text is set, so the field stays blank while
        // the province index is kept.
        if (TextUtils.isEmpty(mCommonLine.getLoadingCityName())) {
            return;
        }
        for (int i = 0; i < cityBean.getData().get(selectStartCityPosition_1).getCityList().size(); i++) {
            if (cityBean.getData().get(selectStartCityPosition_1).getCityList().get(i).getAdrCode() == mCommonLine.getLoadingCityCode()) {
                selectStartCityPosition_2 = i;
                loadAddress.append(mCommonLine.getLoadingCityName());
                break;
            }

        }
        // With no district name the text shows province plus city and the district position is
        // left unchanged.
        if (TextUtils.isEmpty(mCommonLine.getLoadingDistName())) {
            mAreaLoadAddressTV.setText(loadAddress.toString());
            return;
        }
        // The null check is part of the loop condition, so a city with a null district list gives
        // zero iterations.
        for (int i = 0; cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList() != null
                && i < cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().size(); i++) {
            if (cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(i).getAdrCode() == mCommonLine.getLoadingDistCode()) {
                selectStartCityPosition_3 = i;
                loadAddress.append(mCommonLine.getLoadingDistName());
                break;
            }
        }

        // The text is built from the route's names in province, city, district order, as far as
        // each level matched.
        mAreaLoadAddressTV.setText(loadAddress.toString());
    }

    /**
     * 初始化卸货地区数据
     */
    private void loadUnloadAddress() {
        // Mirror of loadLoadAddress for the unload side, writing the end positions and the unload
        // TextView.
        if (TextUtils.isEmpty(mCommonLine.getUnloadingProvName())) {
            return;
        }
        StringBuffer unloadAddress = new StringBuffer();
        for (int i = 0; i < cityBean.getData().size(); i++) {
            if (cityBean.getData().get(i).getAdrCode() == mCommonLine.getUnloadingProvCode()) {
                // 找到了省级地区
                selectEndCityPosition_1 = i;
                unloadAddress.append(mCommonLine.getUnloadingProvName());
                break;
            }
        }
        // Without a city name this returns before setting the unload text, as on the load side.
        if (TextUtils.isEmpty(mCommonLine.getUnloadingCityName())) {
            return;
        }
        for (int i = 0; i < cityBean.getData().get(selectEndCityPosition_1).getCityList().size(); i++) {
            if (cityBean.getData().get(selectEndCityPosition_1).getCityList().get(i).getAdrCode() == mCommonLine.getUnloadingCityCode()) {
                selectEndCityPosition_2 = i;
                unloadAddress.append(mCommonLine.getUnloadingCityName());
                break;
            }

        }
        if (TextUtils.isEmpty(mCommonLine.getUnloadingDistName())) {
            mAreaUnloadAddressTV.setText(unloadAddress.toString());
            return;
        }
        // The null check in the loop condition handles a city without a district list.
        for (int i = 0; cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList() != null
                && i < cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().size(); i++) {
            if (cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(i).getAdrCode() == mCommonLine.getUnloadingDistCode()) {
                selectEndCityPosition_3 = i;
                unloadAddress.append(mCommonLine.getUnloadingDistName());
                break;
            }
        }
        mAreaUnloadAddressTV.setText(unloadAddress.toString());
    }

    @Override
    public void onClick(View v) {
        // All click targets registered in initView, plus the back view, are told apart by id.
        int i = v.getId();
        if (i == R.id.rlayout_back) {
            finish();

        } else if (i == R.id.activity_add_common_line__confirm_add) {
            addCommonLine();

        } else if (i == R.id.activity_add_common_line__customer__customer_name) {
            // 点击客户名称
            ARouter.getInstance()
                    .build("/bsul/driver/common_line/search_customer_activity")
                    .navigation(this, 100);

        } else if (i == R.id.activity_add_common_line__customer__load_address || i == R.id.activity_add_common_line__customer__unload_address) {
            // 点击客户路线
            if (mCurCompanyInfo == null) {
                ToastUtils.showShortToast("请先选择客户");
                return;
            }
            // Lines are fetched only while the list is empty; the dialog opens at once and fills
            // in when showCustomerLine notifies the adapter.
            if (mCustomerLineList == null || mCustomerLineList.size() == 0) {
                presenter.findLinePage(mCurCompanyInfo.getCompanyName());
            }
            showCustomerLineDialog();

        } else if (i == R.id.activity_add_common_line__customer__good_name) {
            // 点击货物名称
            if (mCurCompanyInfo == null) {
                ToastUtils.showShortToast("请先选择客户");
                return;
            }
            // The goods popup opens from showGoodsView once the presenter returns the list for
            // this customer id.
            presenter.findGoodsNameByCustomer("" + mCurCompanyInfo.getTenantCompanyId());

        } else if (i == R.id.activity_add_common_line__area__load_address) {
            // 选择装货地点
            if (pvOptions == null) {
                return;
            }
            // The mode is set before show so the callback writes the load positions and field.
            showCityMode = 1;
            // With no earlier pick the picker starts at the first entry of each column; otherwise
            // it reopens on the saved load positions.
            if (selectStartCityPosition_1 == -1) {
                pvOptions.setSelectOptions(0, 0, 0);
            } else {
                pvOptions.setSelectOptions(selectStartCityPosition_1, selectStartCityPosition_2, selectStartCityPosition_3);
            }
            pvOptions.setTitleText("选择装货地");
            pvOptions.show();

        } else if (i == R.id.activity_add_common_line__area__unload_address) {
            // 选择卸货地点
            if (pvOptions == null) {
                return;
            }
            // Same as the load branch, but the unload positions and field are used.
            showCityMode = 2;
            if (selectEndCityPosition_1 == -1) {
                pvOptions.setSelectOptions(0, 0, 0);
            } else {
                pvOptions.setSelectOptions(selectEndCityPosition_1, selectEndCityPosition_2, selectEndCityPosition_3);
            }
            pvOptions.setTitleText("选择卸货地");
            pvOptions.show();

        }
    }

    /**
     * 添加常用路线
     */
    private void addCommonLine() {
        // The checked radio picks the path; in edit mode initData has fixed it to the route's
        // type.
        if (mTypeRG.getCheckedRadioButtonId() == R.id.activity_add_common_line__type__customer) {
            addCustomerCommonLine();
        } else {
            addAreaCommonLine();
        }
    }

    /**
     * 添加客户常用路线
     */
    private void addCustomerCommonLine() {
        // Only the customer is required; route and goods may be left unset.
        if (mCurCompanyInfo == null) {
            ToastUtils.showShortToast("请先选择客户");
            return;
        }
        if (mCommonLine == null) {
            // New customer routes are sent with route type 2, new area routes with type 1.
            CommonLine commonLine = new CommonLine();
            commonLine.setDriverRouteType(2);
            commonLine.setClientId(mCurCompanyInfo.getTenantCompanyId());
            commonLine.setClientName(mCurCompanyInfo.getCompanyName());
            if (mCurCustomerLine != null) {
                // Long.valueOf parses the string ids kept in CustomerLine.
                commonLine.setLoadingPlaceId(Long.valueOf(mCurCustomerLine.getLoadingPlaceId()));
                commonLine.setLoadingPlaceName(mCurCustomerLine.getLoadingPlaceName());
                commonLine.setUnloadingPlaceId(Long.valueOf(mCurCustomerLine.getUnloadingPlaceId()));
                commonLine.setUnloadingPlaceName(mCurCustomerLine.getUnloadingPlaceName());
            }
            if (mCurGoodInfo != null) {
                commonLine.setGoodsItemId(mCurGoodInfo.getTenantGoodsId());
                commonLine.setGoodsItemName(mCurGoodInfo.getGoodsItemName());
            }
            presenter.addCommonLine(commonLine);
        } else {
            mCommonLine.setClientId(mCurCompanyInfo.getTenantCompanyId());
            mCommonLine.setClientName(mCurCompanyInfo.getCompanyName());
            // Both edit paths clear the route type on the edited object before sending the update.
            mCommonLine.setDriverRouteType(null);
            if (mCurCustomerLine != null) {
                // Only non-empty values overwrite, so a chosen line with a missing field keeps the
                // route's old value for it.
                if (!TextUtils.isEmpty(mCurCustomerLine.getLoadingPlaceId())) {
                    mCommonLine.setLoadingPlaceId(Long.valueOf(mCurCustomerLine.getLoadingPlaceId()));
                }
                if (!TextUtils.isEmpty(mCurCustomerLine.getLoadingPlaceName())) {
                    mCommonLine.setLoadingPlaceName(mCurCustomerLine.getLoadingPlaceName());
                }
                if (!TextUtils.isEmpty(mCurCustomerLine.getUnloadingPlaceId())) {
                    mCommonLine.setUnloadingPlaceId(Long.valueOf(mCurCustomerLine.getUnloadingPlaceId()));
                }
                if (!TextUtils.isEmpty(mCurCustomerLine.getUnloadingPlaceName())) {
                    mCommonLine.setUnloadingPlaceName(mCurCustomerLine.getUnloadingPlaceName());
                }
            } else {
                // mCurCustomerLine is null in edit mode only after a new customer was picked
                // without choosing a line, so the old places are cleared.
                mCommonLine.setLoadingPlaceId(null);
                mCommonLine.setLoadingPlaceName(null);
                mCommonLine.setUnloadingPlaceId(null);
                mCommonLine.setUnloadingPlaceName(null);
            }
            if (mCurGoodInfo != null) {
                // The "不限" entry has a null id, so choosing it clears the route's goods id as well as
                // its name.
                mCommonLine.setGoodsItemId(mCurGoodInfo.getTenantGoodsId());
                if (!TextUtils.isEmpty(mCurGoodInfo.getGoodsItemName())) {
                    mCommonLine.setGoodsItemName(mCurGoodInfo.getGoodsItemName());
                }
            } else {
                // mCurGoodInfo is null only after a new customer pick without choosing goods, so
                // the old goods are cleared.
                mCommonLine.setGoodsItemId(null);
                mCommonLine.setGoodsItemName(null);
            }
            presenter.updateCommonLine(mCommonLine);
        }
    }

    /**
     * 添加区域常用路线
     */
    private void addAreaCommonLine() {
        // Only the province positions are checked; the city and district positions come from the
        // same picker selection or restore.
        if (selectStartCityPosition_1 == -1) {
            ToastUtils.showShortToast("请选择装货地");
            return;
        }
        if (selectEndCityPosition_1 == -1) {
            ToastUtils.showShortToast("请选择卸货地");
            return;
        }
        // Defaults are code 0 and an empty name, so a city without districts is sent with district
        // code 0 and "".
        int loadProvCode = 0;
        String loadProvName = "";
        int loadCityCode = 0;
        String loadCityName = "";
        int loadDistCode = 0;
        String loadDistName = "";
        int unloadProvCode = 0;
        String unloadProvName = "";
        int unloadCityCode = 0;
        String unloadCityName = "";
        int unloadDistCode = 0;
        String unloadDistName = "";
        // Codes and names are read from cityBean at the saved positions, so the data's names are
        // sent, not the display text.
        loadProvCode = cityBean.getData().get(selectStartCityPosition_1).getAdrCode();
        loadProvName = cityBean.getData().get(selectStartCityPosition_1).getAdrName();
        loadCityCode = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getAdrCode();
        loadCityName = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getAdrName();
        if (cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList() != null
                && cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().size() > 0) {
            // The district is read only when the city has districts, matching the picker's blank
            // entry for cities without them.
            loadDistCode = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrCode();
            loadDistName = cityBean.getData().get(selectStartCityPosition_1).getCityList().get(selectStartCityPosition_2).getDistrictList().get(selectStartCityPosition_3).getAdrName();
        }
        unloadProvCode = cityBean.getData().get(selectEndCityPosition_1).getAdrCode();
        unloadProvName = cityBean.getData().get(selectEndCityPosition_1).getAdrName();
        unloadCityCode = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getAdrCode();
        unloadCityName = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getAdrName();
        if (cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList() != null
                && cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().size() > 0) {
            unloadDistCode = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrCode();
            unloadDistName = cityBean.getData().get(selectEndCityPosition_1).getCityList().get(selectEndCityPosition_2).getDistrictList().get(selectEndCityPosition_3).getAdrName();
        }
        // Add mode builds a new area route; edit mode overwrites every area field of the existing
        // route.
        if (mCommonLine == null) {
            CommonLine commonLine = new CommonLine();
            commonLine.setDriverRouteType(1);
            commonLine.setLoadingProvCode(loadProvCode);
            commonLine.setLoadingProvName(loadProvName);
            commonLine.setLoadingCityCode(loadCityCode);
            commonLine.setLoadingCityName(loadCityName);
            commonLine.setLoadingDistCode(loadDistCode);
            commonLine.setLoadingDistName(loadDistName);
            commonLine.setUnloadingProvCode(unloadProvCode);
            commonLine.setUnloadingProvName(unloadProvName);
            commonLine.setUnloadingCityCode(unloadCityCode);
            commonLine.setUnloadingCityName(unloadCityName);
            commonLine.setUnloadingDistCode(unloadDistCode);
            commonLine.setUnloadingDistName(unloadDistName);
            presenter.addCommonLine(commonLine);
        } else {
            mCommonLine.setDriverRouteType(null);
            mCommonLine.setLoadingProvCode(loadProvCode);
            mCommonLine.setLoadingProvName(loadProvName);
            mCommonLine.setLoadingCityCode(loadCityCode);
            mCommonLine.setLoadingCityName(loadCityName);
            mCommonLine.setLoadingDistCode(loadDistCode);
            mCommonLine.setLoadingDistName(loadDistName);
            mCommonLine.setUnloadingProvCode(unloadProvCode);
            mCommonLine.setUnloadingProvName(unloadProvName);
            mCommonLine.setUnloadingCityCode(unloadCityCode);
            mCommonLine.setUnloadingCityName(unloadCityName);
            mCommonLine.setUnloadingDistCode(unloadDistCode);
            mCommonLine.setUnloadingDistName(unloadDistName);
            presenter.updateCommonLine(mCommonLine);
        }
    }

    @Override
    public void showAddCommonLineSuccessView() {
        ToastUtils.showShortToast("添加成功");
        // The event is posted sticky, so a subscriber that registers after this screen closes
        // still receives it.
        EventBus.getDefault().postSticky(new RefreshCommonLineEvent());
        finish();
    }

    @Override
    public void showUpdateCommonLineSuccessView() {
        ToastUtils.showShortToast("修改成功");
        EventBus.getDefault().postSticky(new RefreshCommonLineEvent());
        // Same refresh signal and exit as after a successful add.
        finish();
    }

    @Override
    public void showGoodsView(List<GoodInfo> goodInfoList) {
        mGoodsList.clear();
        // A placeholder with a null id and the name "不限" is always the first entry.
        GoodInfo goodInfo = new GoodInfo();
        goodInfo.setTenantGoodsId(null);
        goodInfo.setGoodsItemName("不限");
        mGoodsList.add(goodInfo);
        mGoodsList.addAll(goodInfoList);
        // showGoodWindow must run before notifyDataSetChanged because on the first call it creates
        // mGoodAdapter; if the popup is already open, this call closes it.
        showGoodWindow(mCustomerGoodNameTV);
        mGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCustomerLine(List<CustomerLine> customerLineList) {
        // Clearing and refilling the same list keeps mCustomerLineAdapter bound to it;
        // mCustomerPosition is not reset here.
        mCustomerLineList.clear();
        mCustomerLineList.addAll(customerLineList);
        mCustomerLineAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        // customDialog is not declared here; it is inherited.
        customDialog.setText(msg);
        customDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        customDialog.dismiss();
    }

    @Override
    public void goToNextActivity() {

    }

    /**
     * 选择路线类型的监听器
     */
    private RadioGroup.OnCheckedChangeListener mTypeRadioGroupCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        // INVISIBLE hides a section but keeps its layout space, so the screen does not shift when
        // the type changes.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.activity_add_common_line__type__customer) {
                mCustomerLlt.setVisibility(View.VISIBLE);
                mAreaLlt.setVisibility(View.INVISIBLE);
            } else if (checkedId == R.id.activity_add_common_line__type__area) {
                mCustomerLlt.setVisibility(View.INVISIBLE);
                mAreaLlt.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 选择货物名称
     */
    private void showGoodWindow(View view) {
        // The popup is built once, as wide as the anchor view and 200dp tall, with an item
        // listener that stores the chosen goods.
        if (goodPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popWindow = layoutInflater.inflate(R.layout.list_select_list, null);
            RecyclerView recyclerView = (RecyclerView) popWindow.findViewById(R.id.lv_car_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mGoodAdapter = new GoodInfoAdapter(mGoodsList);
            recyclerView.setAdapter(mGoodAdapter);
            goodPopup = new PopupWindow(popWindow, view.getWidth(), DensityUtils.dp2px(this, 200));

            mGoodAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                    // Choosing "不限" stores the placeholder, so saving then sends a null goods id.
                    mCurGoodInfo = mGoodsList.get(position);
                    mCustomerGoodNameTV.setText(mGoodsList.get(position).getGoodsItemName());
                    goodPopup.dismiss();
                }
            });
        }
        // A second call while the popup is open closes it instead of showing it again.
        if (goodPopup.isShowing()) {
            goodPopup.dismiss();
        } else {
            // Focus and outside touch are set on every show, before showAsDropDown anchors the
            // popup under the view.
            goodPopup.setFocusable(true);
            goodPopup.setOutsideTouchable(true);
            goodPopup.setBackgroundDrawable(new BitmapDrawable());
            goodPopup.showAsDropDown(view);
        }
    }

    /**
     * 显示选择客户路线的Dialog
     */
    private void showCustomerLineDialog() {
        // Each click builds a new dialog, but it reuses the shared adapter and replaces its item
        // listener.
        final PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(this,
                com.brinevan.webviewlib.R.style.Theme_GeneralDialog);
        dialog.setTitle("选择路线");
        RecyclerView recyclerView = dialog.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mCustomerLineAdapter);
        mCustomerLineAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_customer_line__llt) {
                    // Single choice: every check flag is cleared before the tapped line is ticked,
                    // and its index is kept for confirm.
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
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a loaded list and a ticked line; otherwise it shows a toast and
                // keeps the dialog open.
                if (mCustomerLineList.size() == 0) {
                    ToastUtils.showShortToast("没有路线可供选择");
                    return;
                }
                if (mCustomerPosition == -1) {
                    ToastUtils.showShortToast("请先选择路线");
                    return;
                }
                // The list entry itself is stored, not a copy, and its place names fill both
                // customer address fields.
                mCurCustomerLine = mCustomerLineList.get(mCustomerPosition);
                mCustomerLoadAddressTV.setText(mCurCustomerLine.getLoadingPlaceName());
                mCustomerUnloadAddressTV.setText(mCurCustomerLine.getUnloadingPlaceName());
                dialog.dismiss();
            }
        }, getResources().getColor(R.color.white_general));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the customer search replaces the customer and clears the line, line tick
        // and goods, which all depend on it.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mCurCompanyInfo = (CompanyInfo) data.getSerializableExtra("company_info");
            mCustomerCustomerNameET.setText(mCurCompanyInfo.getCompanyName());
            mCurCustomerLine = null;
            mCustomerLoadAddressTV.setText("");
            mCustomerUnloadAddressTV.setText("");
            mCustomerPosition = -1;
            mCurGoodInfo = null;
            mCustomerGoodNameTV.setText("");
            // The new customer's lines are fetched at once, so the route dialog usually opens with
            // data.
            presenter.findLinePage(mCurCompanyInfo.getCompanyName());
        }
        // The super call still runs for other request codes and for cancelled results.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
