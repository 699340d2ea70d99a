/*
 * Test screen for the network freight reporting calls: each button handler builds fixed sample
 * waybill data, hands it to MOTManager's init, start, send or stop, and prints the callback result
 * to standard output. Start, send and stop all use the shippingNoteNumber field and the serial
 * "0001", so they address one and the same sample waybill. Nothing in this class enforces an order
 * between the calls; whether init must come first is up to MOTManager. A separate handler reads
 * the locally cached MOTOrderInfo rows through DBManager and shows them in a list dialog.
 */
package com.brinevan.logistics.activity.test;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.btsteel.driversec.activity.R;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.brinevan.bsul.bean.PlaceInfo;
import com.brinevan.bsul.bean.waybill.MOTOrderInfo;
import com.brinevan.bsul.bean.waybill.WayDetailInfo;
import com.brinevan.logistics.activity.impl.ParentActivity;
import com.brinevan.logistics.adapter.test.CacheOrderAdapter;
import com.brinevan.logistics.manager.DBManager;
import com.brinevan.logistics.manager.MOTManager;
import com.brinevan.logistics.ui.PublicRecyclerviewDialogWithTwoButton;
import com.brinevan.logistics.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：测试部网货运功能类
 */
@Route(path = "/bsul/driver/test/test_mot_activity")
public class TestMotActivity extends ParentActivity {

    /**
     * Replaced on each cache-list query, so it always refers to the adapter of the most recently
     * opened dialog.
     */
    CacheOrderAdapter cacheOrderAdapter;
    /**
     * Starts empty and is reassigned with the database result on each query; a null load is
     * swapped for a new empty list, so the field never ends up null.
     */
    List<MOTOrderInfo> cacheOrderList = new ArrayList<>();

    /**
     * Waybill number shared by the start, send and stop requests so they refer to one waybill;
     * changing it here retargets all three.
     */
    String shippingNoteNumber = "WTD202203240031-0004";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_mot);
        ARouter.getInstance().inject(this);
        initData();
    }
    private void initData() {
        initTitle("", "部网络货运测试", "");
    }

    /**
     * Has no body, so a call through ParentActivity does nothing on this screen.
     */
    @Override
    public void goToNextActivity() {

    }

    /**
     * Public with a single View parameter, the shape Android's layout onClick attribute looks up
     * by name; every click handler below follows it.
     */
    public void onClickMotInit(View view) {
        System.out.println(">>>>>> auth, request ");
        MOTManager.init(this);
    }
    public void onClickMotStart(View view) {
        System.out.println(">>>>>> start, request ");
        List<ShippingNoteInfo> shippingNoteInfos = new ArrayList<>();
        // 运单信息
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(shippingNoteNumber);
        shippingNoteInfo.setSerialNumber("0001");
        // The same subdivision code is used for start and end here, and again below as both the
        // loading and the unloading district code.
        shippingNoteInfo.setStartCountrySubdivisionCode("310113");
        // Coordinates are kept in locals because the same values are reused for the from/to
        // PlaceInfo pair passed to start.
        Double dpLatitude = 31.343199;
        shippingNoteInfo.setStartLatitude(dpLatitude);
        Double dpLongitude = 121.481412;
        shippingNoteInfo.setStartLongitude(dpLongitude);
        shippingNoteInfo.setStartLocationText("上海市宝山区示例路1号");
        shippingNoteInfo.setEndCountrySubdivisionCode("310113");
        Double dpLatitude2 = 31.374854;
        shippingNoteInfo.setEndLatitude(dpLatitude2);
        Double dpLongitude2 = 121.490691;
        shippingNoteInfo.setEndLongitude(dpLongitude2);
        shippingNoteInfo.setEndLocationText("上海市宝山区示例路1号");
        shippingNoteInfos.add(shippingNoteInfo);
        // 运输信息
        WayDetailInfo info = new WayDetailInfo();
        info.setDriverName("土行孙");
        info.setVehicleNo("沪A12345");
        info.setLoadingDistCode(310113);
        info.setLoadingProvName("上海市");
        info.setLoadingCityName("上海市");
        info.setLoadingDistName("宝山区");
        info.setLoadingDetailAdr("示例路1号");
        info.setUnloadingDistCode(310113);
        info.setUnloadingProvName("上海市");
        info.setUnloadingCityName("上海市");
        info.setUnloadingDistName("宝山区");
        info.setUnloadingDetailAdr("示例路1号");
        // 起止位置
        PlaceInfo from = new PlaceInfo();
        from.setDpLongitude(dpLongitude);
        from.setDpLatitude(dpLatitude);
        PlaceInfo to = new PlaceInfo();
        to.setDpLongitude(dpLongitude2);
        to.setDpLatitude(dpLatitude2);
        // 开启部网络货运
        MOTManager.start(this, info, shippingNoteNumber, from, to, new MOTManager.OnCallBack() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteNumberSuccessList) {
                // The outcome arrives only through this callback; success logs the accepted
                // entries serialized to JSON by JsonUtil, failure logs just the code and message.
                System.out.println(">>>>>> start, onSuccess = " + JsonUtil.objectToString(shippingNoteNumberSuccessList));
            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                System.out.println(">>>>>> start, errorCode = " + errCode + ", errorMsg = " + errMsg);
            }
        });
    }
    public void onClickMotSend(View view) {
        System.out.println(">>>>>> send, request ");
        // Send needs only the waybill number and serial in each entry, with plate and driver name
        // passed as plain arguments, unlike start and stop, which take a WayDetailInfo and a
        // PlaceInfo pair.
        List<ShippingNoteInfo> shippingNoteInfos = new ArrayList<>();
        // 运单信息
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(shippingNoteNumber);
        shippingNoteInfo.setSerialNumber("0001");
        shippingNoteInfos.add(shippingNoteInfo);

        MOTManager.send(this, shippingNoteInfos, "沪A12345", "土行孙", new MOTManager.OnSendCallBack() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteNumberSuccessList) {
                System.out.println(">>>>>> send, onSuccess = " + JsonUtil.objectToString(shippingNoteNumberSuccessList));
            }

            @Override
            public void onFailure(String errCode, String errMsg, List<ShippingNoteInfo> shippingNoteNumberFailList) {
                // The failed-entry list handed to onFailure is not written out; only the code and
                // message reach the log.
                System.out.println(">>>>>> send, errorCode = " + errCode + ", errorMsg = " + errMsg);
            }
        });
    }
    public void onClickMotStop(View view) {
        System.out.println(">>>>>> stop, request ");
        List<ShippingNoteInfo> shippingNoteInfos = new ArrayList<>();
        // 运单信息
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(shippingNoteNumber);
        shippingNoteInfo.setSerialNumber("0001");
        shippingNoteInfo.setStartCountrySubdivisionCode("310113");
        Double dpLatitude = 31.343199;
        shippingNoteInfo.setStartLatitude(dpLatitude);
        Double dpLongitude = 121.481412;
        shippingNoteInfo.setStartLongitude(dpLongitude);
        shippingNoteInfo.setStartLocationText("上海市宝山区示例路1号");
        shippingNoteInfo.setEndCountrySubdivisionCode("310113");
        Double dpLatitude2 = 31.374854;
        shippingNoteInfo.setEndLatitude(dpLatitude2);
        Double dpLongitude2 = 121.490691;
        shippingNoteInfo.setEndLongitude(dpLongitude2);
        // Apart from this end location text, the stop request carries the same values as the start
        // request.
        shippingNoteInfo.setEndLocationText("上海市宝山区示例小区");
        shippingNoteInfos.add(shippingNoteInfo);
        // 运输信息
        WayDetailInfo info = new WayDetailInfo();
        info.setDriverName("土行孙");
        info.setVehicleNo("沪A12345");
        info.setLoadingDistCode(310113);
        info.setLoadingProvName("上海市");
        info.setLoadingCityName("上海市");
        info.setLoadingDistName("宝山区");
        info.setLoadingDetailAdr("示例路1号");
        info.setUnloadingDistCode(310113);
        info.setUnloadingProvName("上海市");
        info.setUnloadingCityName("上海市");
        info.setUnloadingDistName("宝山区");
        info.setUnloadingDetailAdr("示例路1号");
        // 起止位置
        PlaceInfo start = new PlaceInfo();
        start.setDpLongitude(dpLongitude);
        start.setDpLatitude(dpLatitude);
        PlaceInfo end = new PlaceInfo();
        end.setDpLongitude(dpLongitude2);
        end.setDpLatitude(dpLatitude2);
        // 结束部网络货运
        MOTManager.stop(this, info, shippingNoteNumber, start, end, new MOTManager.OnCallBack() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNoteNumberSuccessList) {
                System.out.println(">>>>>> stop, onSuccess = " + JsonUtil.objectToString(shippingNoteNumberSuccessList));
            }
            @Override
            public void onFailure(String errCode, String errMsg) {
                System.out.println(">>>>>> stop, errorCode = " + errCode + ", errorMsg = " + errMsg);
            }
        });
    }
    /**
     * Has no body; pressing its button does nothing.
     */
    public void onClickSearchMOTOrderNo(View view) {
    }
    // 查询本地等待运输的运单数据列表
    public void onClickSearchCacheOrderList(View view) {
        PublicRecyclerviewDialogWithTwoButton dialog = new PublicRecyclerviewDialogWithTwoButton(this);
        dialog.setTitle("本地缓存运单数据");
        // 配置RecyclerView
        RecyclerView recyclerView = dialog.getRecyclerView();
        // Without a layout manager RecyclerView shows no rows; the vertical orientation gives one
        // cached order per line.
        LinearLayoutManager manager = new LinearLayoutManager(TestMotActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // 加载数据 (本地数据库)
        cacheOrderList = DBManager.getInstance().loadAllData(MOTOrderInfo.class);
        // A null result becomes an empty list so the adapter and the size logged below never see
        // null; an empty table shows an empty dialog and logs 0.
        if (cacheOrderList == null) cacheOrderList = new ArrayList<>();
        cacheOrderAdapter = new CacheOrderAdapter(cacheOrderList);
        recyclerView.setAdapter(cacheOrderAdapter);
        // 显示取消/确认按钮
        dialog.showLeftButton("取消", v -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        dialog.showRightButton("确认", v -> dialog.dismiss(), getResources().getColor(R.color.font_grey_wheel));
        dialog.show();
        // Runs right after show() returns, so it logs the number of loaded rows, not anything the
        // user picked.
        System.out.println(">>>>>>>> 读取数据 : " + cacheOrderList.size());
    }
}
