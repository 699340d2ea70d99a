/*
 * Bottom dialog that lets the user pick an installed map app and starts navigation to a point.
 * setData stores the target coordinate and name. show checks three map app packages and fills the
 * adapter with a label for each one found; if at least one is found, it displays the dialog full
 * width at the bottom. Tapping a row dismisses the dialog, and goToOtherMapActivity turns that
 * row's label into an app-specific navigation URI. setData must run before a row is tapped,
 * because the URIs read mLngLat and mName.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btsteel.driversec.activity.R;
import com.brinevan.logistics.adapter.BaseAdapter;
import com.brinevan.logistics.adapter.LocationToNaviAdapter;
import com.brinevan.logistics.util.AppUtils;
import com.brinevan.logistics.util.LngLat;
import com.brinevan.logistics.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationToNaviDialog implements View.OnClickListener, BaseAdapter.OnRecyclerViewItemChildClickListener {

    private String mName;
    private String mAddress;
    private LngLat mLngLat;
    private Context mContext;
    private LinearLayout mRoot;
    private Dialog mDialog;
    private TextView mCancel;
    private RecyclerView recyclerView;
    /**
     * Labels of the detected map apps; goToOtherMapActivity compares against the same strings, so
     * a label changed in one place must change in the other.
     */
    private List<String> mList = new ArrayList<>();
    private LocationToNaviAdapter adapter;

    public LocationToNaviDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.BottomDialog);
        mRoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_location_to_navi, null);

        mCancel = mRoot.findViewById(R.id.dialog_location_to_navi__cancel);
        mCancel.setOnClickListener(this);
        mDialog.setContentView(mRoot);
        recyclerView = mRoot.findViewById(R.id.dialog_location_to_navi__recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LocationToNaviAdapter(mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener(this);
    }

    public void setData(LngLat lngLat, String name, String address) {
        this.mLngLat = lngLat;
        this.mName = name;
        this.mAddress = address;
    }

    public void show() {
        // The app list is rebuilt on every show, so apps installed or removed since the last show
        // are reflected.
        mList.clear();
        if (mList.size() == 0) {
            if (AppUtils.isAvilible(mContext, "com.baidu.BaiduMap")) {
                mList.add("百度地图");
            }
            if (AppUtils.isAvilible(mContext, "com.autonavi.minimap")) {
                mList.add("高德地图");
            }
            if (AppUtils.isAvilible(mContext, "com.tencent.map")) {
                mList.add("腾讯地图");
            }
            // With no map app found the dialog is not shown at all; only a toast appears.
            if (mList.size() == 0) {
                ToastUtils.showShortToast("您未安装导航地图");
                return;
            }
            adapter.setNewData(mList);
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The sheet spans the full screen width in pixels.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the root reports the height its content
        // wants, and the window height is set to exactly that.
        mRoot.measure(0, 0);
        lp.height = mRoot.getMeasuredHeight();
        lp.alpha = 9f; // 透明度

        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_location_to_navi__cancel:
                mDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_location_to_navi__llt) {
            mDialog.dismiss();
            // position indexes mList, which holds the labels in the same order as the rows.
            goToOtherMapActivity(mList.get(position));
        }
    }

    private void goToOtherMapActivity(String mapName) {
        if (TextUtils.equals(mapName, "百度地图")) {
            // Latitude comes before longitude here, and coord_type=gcj02 states which coordinate
            // system the values are in; the name is URI-encoded because it may contain spaces or
            // non-ASCII text.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/navi?location="
                    + mLngLat.getLatitude() + "," + mLngLat.getLongitude() + "&coord_type=gcj02"
                    + "&title=" + Uri.encode(mName) + "&content=" + Uri.encode(mName) + "&src=andr.sul.yghsj"));
            mContext.startActivity(intent);
        } else if (TextUtils.equals(mapName, "高德地图")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=yghsj&poiname=" + Uri.encode(mName)
                    + "&lat=" + mLngLat.getLatitude() + "&lon=" + mLngLat.getLongitude() + "&dev=0"));
            // Setting the package makes only this app resolve the URI.
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);

        } else if (TextUtils.equals(mapName, "腾讯地图")) {
            Intent intent = new Intent();
            // Route planning starts from the device's current location; only the destination name
            // and coordinate are passed.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation"
                    + "&to=" + Uri.encode(mName) + "&tocoord=" + mLngLat.getLatitude()
                    + "," + mLngLat.getLongitude() + "&referer=YOUR_TENCENT_MAP_KEY"));
            mContext.startActivity(intent);
        }
    }

}
