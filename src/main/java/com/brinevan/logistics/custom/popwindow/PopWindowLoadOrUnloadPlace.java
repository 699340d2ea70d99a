/*
 * Builds a filter popup for a loading or unloading place, with a keyword box on top and linked
 * province, city and district columns below. The text decides which half shows: text that isn't
 * empty lists matching short names from mSearchData, and empty text shows the columns. The
 * selection lives both in mProv, mCity and mDist and in the select flags of the region beans, and
 * selectProv, selectCity and selectDist keep the lower levels in step. Reset, confirm or a tap on
 * a search hit dismisses the popup and reports a LoadOrUnloadSiftResult, or null for no filter,
 * through OnCallBack. Call setData before show, because show restores the previous filter by
 * looking codes up in the province list.
 */
package com.brinevan.logistics.custom.popwindow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.bsul.bean.city.R_City;
import com.brinevan.bsul.bean.city.R_District;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.bsul.bean.goods.SearchAddressData;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.goods.PopCityAdapter;
import com.brinevan.logistics.adapter.goods.PopDistAdapter;
import com.brinevan.logistics.adapter.goods.PopProvAdapter;
import com.brinevan.logistics.adapter.goods.SearchSimplePlaceAdapter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 装货地/卸货地筛选弹窗
 * <p/>
 * 上方输入地址简称搜索（命中的简称列表），下方按 省/市/区 三列选择。
 * 重置：回调 null（清除筛选）；确定：回调选中的省市区或搜索关键词。
 */
public class PopWindowLoadOrUnloadPlace extends BasePopWindow implements View.OnClickListener {

    /**
     * 搜索关键词类型：0 地址（地址简称）
     */
    public static final int KEYWORD_TYPE_ADDRESS = 0;

    private Activity mActivity;
    private boolean isLoad;// true：装货地 false：卸货地

    private TextView mTitleTV;
    private EditText mSearchET;
    private RecyclerView mSearchRV;
    private LinearLayout mAreaLlt;
    private RecyclerView mProvRV, mCityRV, mDistRV;

    private List<R_Province> mProvList = new ArrayList<>();
    private List<R_City> mCityList = new ArrayList<>();
    private List<R_District> mDistList = new ArrayList<>();
    private List<SearchAddressData> mSearchList = new ArrayList<>();// 命中的简称
    /**
     * showSearchResult reads this reference once into a local. A list set later takes effect from
     * the next text change onwards.
     */
    private List<SearchAddressData> mSearchData;// 全部地址简称（可能在子线程中设置）

    private PopProvAdapter mProvAdapter;
    private PopCityAdapter mCityAdapter;
    private PopDistAdapter mDistAdapter;
    private SearchSimplePlaceAdapter mSearchAdapter;

    /**
     * Invariant: mCity is set only while mProv is set, and mDist only while mCity is set. Choosing
     * a higher level clears the lower ones.
     */
    private R_Province mProv;
    private R_City mCity;
    private R_District mDist;

    private OnCallBack callBack;

    /**
     * An inner (non-static) class, built only by toConfirm and confirmSearch. When search is true,
     * only keywordType and keyword are filled. When search is false, the province fields are
     * filled, and the city and district fields are filled only if chosen, otherwise null.
     */
    public class LoadOrUnloadSiftResult {
        private boolean search;// true：按关键词搜索 false：按省市区
        /**
         * An Integer, so it stays null in area results.
         */
        private Integer keywordType;
        private String keyword;
        private String provCode, provName;
        private String cityCode, cityName;
        private String distCode, distName;

        public boolean isSearch() {
            return search;
        }

        public void setSearch(boolean search) {
            this.search = search;
        }

        public Integer getKeywordType() {
            return keywordType;
        }

        public void setKeywordType(Integer keywordType) {
            this.keywordType = keywordType;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getProvCode() {
            return provCode;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistCode() {
            return distCode;
        }

        public void setDistCode(String distCode) {
            this.distCode = distCode;
        }

        public String getDistName() {
            return distName;
        }

        public void setDistName(String distName) {
            this.distName = distName;
        }
    }

    public PopWindowLoadOrUnloadPlace(Activity mActivity) {
        this(mActivity, true);
    }

    public PopWindowLoadOrUnloadPlace(Activity mActivity, boolean isLoad) {
        super(mActivity, R.layout.pop_window_load_or_unload_place);
        this.mActivity = mActivity;
        this.isLoad = isLoad;
        // The height is 900/1920 of ScreenUtils.height_px, multiplied first and then
        // integer-divided. For example, 2340 gives 2106000 / 1920 = 1096.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT, 900 * ScreenUtils.height_px / 1920);

        mTitleTV = view.findViewById(R.id.pop_window_load_or_unload_place__title);
        mTitleTV.setText(isLoad ? "装货地" : "卸货地");
        mSearchET = view.findViewById(R.id.pop_window_load_or_unload_place__search);
        mSearchET.setHint(isLoad ? "请输入装货地简称" : "请输入卸货地简称");
        mSearchRV = view.findViewById(R.id.pop_window_load_or_unload_place__search_list);
        mAreaLlt = view.findViewById(R.id.pop_window_load_or_unload_place__area);
        mProvRV = view.findViewById(R.id.pop_window_load_or_unload_place__prov);
        mCityRV = view.findViewById(R.id.pop_window_load_or_unload_place__city);
        mDistRV = view.findViewById(R.id.pop_window_load_or_unload_place__dist);
        view.findViewById(R.id.pop_window_load_or_unload_place__reset).setOnClickListener(this);
        view.findViewById(R.id.pop_window_load_or_unload_place__confirm).setOnClickListener(this);

        // Each column adapter wraps the same list instance that this class later clears and
        // refills. Its click callback indexes that list by position, so the list and the adapter
        // must stay in step.
        mProvAdapter = new PopProvAdapter(mProvList);
        mProvAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                selectProv(mProvList.get(position));
            }
        });
        initList(mProvRV, mProvAdapter);

        mCityAdapter = new PopCityAdapter(mCityList);
        mCityAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                selectCity(mCityList.get(position));
            }
        });
        initList(mCityRV, mCityAdapter);

        mDistAdapter = new PopDistAdapter(mDistList);
        mDistAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                selectDist(mDistList.get(position));
            }
        });
        initList(mDistRV, mDistAdapter);

        mSearchAdapter = new SearchSimplePlaceAdapter(mSearchList);
        // A tapped hit is reported with its full name as the keyword, not the partial text in the
        // box, and the popup closes at once.
        mSearchAdapter.setOnRecyclerViewItemChildClickListener(new BaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter adapter, View view, int position) {
                // 点击简称：直接按该简称筛选
                confirmSearch(mSearchList.get(position).getName());
            }
        });
        initList(mSearchRV, mSearchAdapter);

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText calls in show and reset, so those also
                // switch between the search list and the columns.
                showSearchResult(s.toString().trim());
            }
        });
        // Sets the starting state: search list hidden, columns shown, search adapter empty.
        showSearchResult("");

        // Fires on every dismissal, including those from reset and confirm, where dismiss is
        // called before onConfirm.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
    }

    private void initList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 省市区数据
     */
    public void setData(List<R_Province> data) {
        // Copies the entries into the popup's own list, so the caller's list can change later
        // without affecting the popup. show clears the selection each time it opens, so restoring
        // works against the list as it is at that moment.
        mProvList.clear();
        if (data != null) {
            mProvList.addAll(data);
        }
        mProvAdapter.setNewData(mProvList);
    }

    /**
     * 地址简称数据。可在子线程调用：只保存数据，搜索时再读取
     */
    public void setSearchData(List<SearchAddressData> data) {
        // Only the reference is stored. Filtering happens later, in the TextWatcher callback on
        // the UI thread.
        mSearchData = data;
    }

    /**
     * 打开弹窗，并回显上次的筛选条件
     *
     * @param addrType 关键词类型（有关键词时）
     * @param addr     关键词，不为空时回显到搜索框
     */
    public void show(View v, String provCode, String cityCode, String distCode, Integer addrType, String addr) {
        // Clears the old selection first, so choices from the previous opening don't survive when
        // the new codes are missing or don't match.
        clearSelect();
        if (!TextUtils.isEmpty(addr)) {
            // setText triggers the TextWatcher, which switches to the search list. The columns
            // stay cleared, so a keyword filter and an area filter are never restored together.
            mSearchET.setText(addr);
            // Puts the cursor after the restored keyword.
            mSearchET.setSelection(addr.length());
        } else {
            // Restores level by level and stops at the first code not found. For example, a
            // matching province with an unknown city code leaves only the province selected, with
            // its cities listed.
            mSearchET.setText("");
            R_Province prov = findProv(provCode);
            if (prov != null) {
                selectProv(prov);
                R_City city = findCity(prov, cityCode);
                if (city != null) {
                    selectCity(city);
                    R_District dist = findDist(city, distCode);
                    if (dist != null) {
                        selectDist(dist);
                    }
                }
            }
        }
        super.show(v);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that AppUtils.isFastDoubleClick reports as coming too fast, so a quick
        // double tap can't report a result twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.pop_window_load_or_unload_place__reset:
                // Clearing the text also brings the columns back through the TextWatcher. The null
                // result tells the caller to drop the filter.
                mSearchET.setText("");
                clearSelect();
                popupWindow.dismiss();
                if (callBack != null) {
                    callBack.onConfirm(null);
                }
                break;
            case R.id.pop_window_load_or_unload_place__confirm:
                toConfirm();
                break;
        }
    }

    private void toConfirm() {
        // Typed text wins over any area selection, because typing hides the columns but does not
        // clear mProv.
        String keyword = mSearchET.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            confirmSearch(keyword);
            return;
        }
        LoadOrUnloadSiftResult result = null;
        // 未选择省份时视为不限（与重置相同）
        if (mProv != null) {
            result = new LoadOrUnloadSiftResult();
            result.setSearch(false);
            // Codes go through String.valueOf, the same form that findProv, findCity and findDist
            // compare against, so a reported code can be passed back into show.
            result.setProvCode(String.valueOf(mProv.getAdrCode()));
            result.setProvName(mProv.getAdrName());
            if (mCity != null) {
                result.setCityCode(String.valueOf(mCity.getAdrCode()));
                result.setCityName(mCity.getAdrName());
            }
            if (mDist != null) {
                result.setDistCode(String.valueOf(mDist.getAdrCode()));
                result.setDistName(mDist.getAdrName());
            }
        }
        popupWindow.dismiss();
        if (callBack != null) {
            callBack.onConfirm(result);
        }
    }

    /**
     * Shared by the confirm button and taps on a search hit. keywordType is always
     * KEYWORD_TYPE_ADDRESS.
     */
    private void confirmSearch(String keyword) {
        LoadOrUnloadSiftResult result = new LoadOrUnloadSiftResult();
        result.setSearch(true);
        result.setKeywordType(KEYWORD_TYPE_ADDRESS);
        result.setKeyword(keyword);
        popupWindow.dismiss();
        if (callBack != null) {
            callBack.onConfirm(result);
        }
    }

    /**
     * 关键词为空：显示省市区三列；否则显示名称中包含关键词的简称
     */
    private void showSearchResult(String keyword) {
        // Clearing first means old hits don't linger after the keyword is emptied.
        mSearchList.clear();
        if (TextUtils.isEmpty(keyword)) {
            mSearchRV.setVisibility(View.GONE);
            mAreaLlt.setVisibility(View.VISIBLE);
        } else {
            List<SearchAddressData> data = mSearchData;
            if (data != null) {
                for (SearchAddressData item : data) {
                    // A plain, case-sensitive substring match over every name, keeping the source
                    // order. Null entries and null names are skipped, and a null mSearchData gives
                    // an empty list.
                    if (item != null && item.getName() != null && item.getName().contains(keyword)) {
                        mSearchList.add(item);
                    }
                }
            }
            mSearchRV.setVisibility(View.VISIBLE);
            mAreaLlt.setVisibility(View.GONE);
        }
        mSearchAdapter.setKeyword(keyword);
        mSearchAdapter.setNewData(mSearchList);
    }

    private void selectProv(R_Province prov) {
        // Flags are set by identity, so only the instance passed in is marked and every other
        // province is unmarked.
        for (R_Province p : mProvList) {
            p.setSelect(p == prov);
        }
        mProv = prov;
        mCity = null;
        mDist = null;
        mCityList.clear();
        // City flags are reset because the beans keep their flags from an earlier visit to this
        // province. A null city list leaves the city column empty.
        if (prov.getCityList() != null) {
            for (R_City c : prov.getCityList()) {
                c.setSelect(false);
            }
            mCityList.addAll(prov.getCityList());
        }
        mDistList.clear();
        // The province list itself hasn't changed, so a refresh is enough, while the two lower
        // columns get new contents.
        mProvAdapter.notifyDataSetChanged();
        mCityAdapter.setNewData(mCityList);
        mDistAdapter.setNewData(mDistList);
    }

    /**
     * The same pattern one level down: marks the city, drops any district choice, and lists the
     * city's districts with their flags reset.
     */
    private void selectCity(R_City city) {
        for (R_City c : mCityList) {
            c.setSelect(c == city);
        }
        mCity = city;
        mDist = null;
        mDistList.clear();
        if (city.getDistrictList() != null) {
            for (R_District d : city.getDistrictList()) {
                d.setSelect(false);
            }
            mDistList.addAll(city.getDistrictList());
        }
        mCityAdapter.notifyDataSetChanged();
        mDistAdapter.setNewData(mDistList);
    }

    /**
     * The lowest level, so it only marks the district; there is nothing below it to reset.
     */
    private void selectDist(R_District dist) {
        for (R_District d : mDistList) {
            d.setSelect(d == dist);
        }
        mDist = dist;
        mDistAdapter.notifyDataSetChanged();
    }

    /**
     * Only province flags are reset here. City and district beans may keep old flags, which
     * selectProv and selectCity reset before listing them again.
     */
    private void clearSelect() {
        for (R_Province p : mProvList) {
            p.setSelect(false);
        }
        mProv = null;
        mCity = null;
        mDist = null;
        mCityList.clear();
        mDistList.clear();
        mProvAdapter.notifyDataSetChanged();
        mCityAdapter.setNewData(mCityList);
        mDistAdapter.setNewData(mDistList);
    }

    private R_Province findProv(String code) {
        // An empty code returns null at once. Otherwise it returns the first province whose
        // adrCode, as text, equals the code.
        if (TextUtils.isEmpty(code)) return null;
        for (R_Province p : mProvList) {
            if (code.equals(String.valueOf(p.getAdrCode()))) return p;
        }
        return null;
    }

    /**
     * Searches only the given province's cities, so a city code that belongs to another province
     * is not found.
     */
    private R_City findCity(R_Province prov, String code) {
        if (TextUtils.isEmpty(code) || prov.getCityList() == null) return null;
        for (R_City c : prov.getCityList()) {
            if (code.equals(String.valueOf(c.getAdrCode()))) return c;
        }
        return null;
    }

    private R_District findDist(R_City city, String code) {
        if (TextUtils.isEmpty(code) || city.getDistrictList() == null) return null;
        for (R_District d : city.getDistrictList()) {
            if (code.equals(String.valueOf(d.getAdrCode()))) return d;
        }
        return null;
    }

    /**
     * onConfirm gets null for no filter: after reset, or after confirm with nothing typed or
     * chosen. onDismiss is called on every close, including closes that also call onConfirm.
     */
    public interface OnCallBack {
        void onConfirm(LoadOrUnloadSiftResult result);

        void onDismiss();
    }
}
