/*
 * A developer screen for trying popup windows: a load-place picker, an unload-place picker and a
 * filter popup, each shown anchored to the button that was clicked. afterOnCreate builds the two
 * place popups and starts two worker threads. The first downloads city JSON, falls back to the
 * bundled city.json, and hands the provinces to both popups on the main thread after 500 ms. The
 * second downloads a gzip archive of place names, parses it with Gson and passes the list to the
 * load popup. The filter popup is created after both threads start.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.btsteel.driversec.activity.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinevan.bsul.bean.city.R_CityBean;
import com.brinevan.bsul.bean.city.R_Province;
import com.brinevan.bsul.bean.goods.SearchAddressData;
import com.brinevan.logistics.activity.impl.RequestParentActivity;
import com.brinevan.logistics.custom.popwindow.PopWindowLoadOrUnloadPlace;
import com.brinevan.logistics.custom.popwindow.PopWindowSift;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.FileUtils;
import com.brinevan.logistics.util.JsonUtil;
import com.brinevan.logistics.util.NetworkUtils;
import com.brinevan.logistics.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/bsul/driver/test/test_custom_view_activity")
public class TestCustomViewActivity extends RequestParentActivity {

    /**
     * All three popups are created in afterOnCreate, and the click handlers use them directly.
     */
    PopWindowLoadOrUnloadPlace loadPopWindow, unloadPopWindow;
    PopWindowSift siftPopWindow;
    /**
     * Each place popup gets its own list, both filled from the same parsed city data.
     */
    private List<R_Province> loadList = new ArrayList<>();
    private List<R_Province> unLoadList = new ArrayList<>();
    private List<SearchAddressData> searchAddressDataList;

    public void onClickLoadPopWindow(View view) {
        loadPopWindow.show(view);
    }

    public void onClickUnloadPopWindow(View view) {
        unloadPopWindow.show(view);
    }

    public void onClickSift(View view) {
        siftPopWindow.show(view);
    }

    /**
     * Written only inside the main-thread runnable posted from the first worker thread.
     */
    R_CityBean cityBean;

    @Override
    protected void beforeOnCreate() {
        setCustomTitle("自定义view");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_test_custom_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterOnCreate() {
        loadPopWindow = new PopWindowLoadOrUnloadPlace(this);
        unloadPopWindow = new PopWindowLoadOrUnloadPlace(this);
        // The download runs on a worker thread because Android throws NetworkOnMainThreadException
        // for network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = NetworkUtils.getJsonFromNetworkFile(Config.getCityDataUrl());
                // Parsing and popup updates are posted to the main Looper, which is where views
                // must be touched, and run 500 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cityBean = JsonUtil.jsonToBean(content, R_CityBean.class);
                        // A null result means the downloaded text did not parse into an
                        // R_CityBean, so the bundled city.json is parsed instead.
                        if (cityBean == null) {
                            // 网络数据不可用时使用本地城市数据
                            cityBean = JsonUtil.jsonToBean(FileUtils.getJson("city.json", thisActivity), R_CityBean.class);
                        }
                        if (cityBean != null) {
                            loadList.addAll(cityBean.getData());
                            unLoadList.addAll(cityBean.getData());
                            loadPopWindow.setData(loadList);
                            unloadPopWindow.setData(unLoadList);
                        }
                    }
                }, 500L);
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw archive bytes are inflated by Util.getStringFromGzipByte into JSON text
                // before Gson parses them.
                byte[] bytes = NetworkUtils.getByteFromNetWorkFile("https://files.example/temporary/appConfig/83/placeName.zip");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full ArrayList<SearchAddressData>
                // type, which erasure would otherwise lose, so Gson builds typed elements.
                Type type = new TypeToken<ArrayList<SearchAddressData>>() {
                }.getType();
                searchAddressDataList = gson.fromJson(Util.getStringFromGzipByte(bytes), type);
                if (searchAddressDataList != null) {
                    System.out.println(">>>>>> count : " + searchAddressDataList.size());
                }
                // The list is passed on even when parsing returned null.
                loadPopWindow.setSearchData(searchAddressDataList);
            }
        }).start();
        siftPopWindow = new PopWindowSift(this);
    }

    @Override
    protected void onRequest() {

    }
}
