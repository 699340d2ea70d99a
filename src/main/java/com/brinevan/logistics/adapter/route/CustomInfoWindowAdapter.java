/*
 * Supplies AMap with a custom info window for markers. The view is inflated on the first request
 * and then reused for every marker, and render refreshes its title and snippet each time. An empty
 * title or snippet is removed with GONE, so the window only holds what the marker has.
 */
package com.brinevan.logistics.adapter.route;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.btsteel.driversec.activity.R;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    View infoWindow = null;
    private TextView mTitleTV;
    private TextView mSnippetTV;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Content-only customisation is not used; the whole window comes from getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.amap_custom_info_window, null);
            mTitleTV = infoWindow.findViewById(R.id.title);
            mSnippetTV = infoWindow.findViewById(R.id.snippet);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Relies on getInfoWindow having run first, because the two TextViews are looked up there. The
     * view parameter itself is never read.
     */
    public void render(Marker marker, View view) {
        if(TextUtils.isEmpty(marker.getSnippet())){
            mSnippetTV.setVisibility(View.GONE);
        } else {
            mSnippetTV.setVisibility(View.VISIBLE);
            mSnippetTV.setText(marker.getSnippet());
        }
        if(TextUtils.isEmpty(marker.getTitle())){
            mTitleTV.setVisibility(View.GONE);
        } else {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(marker.getTitle());
        }
    }
}
