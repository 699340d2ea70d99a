// Stand-in for AMap's 2D map SDK (com.amap.api.maps2d.SupportMapFragment): a support fragment whose
// view is a MapView.
package com.amap.api.maps2d;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private MapView mapView;

    private MapView mapView() {
        if (mapView == null) {
            mapView = new MapView(getActivity());
        }
        return mapView;
    }

    public AMap getMap() {
        return mapView().getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = mapView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only onCreate reaches the MapView here; the fragment forwards no onResume, onPause or
        // onDestroy.
        view.onCreate(savedInstanceState);
        return view;
    }
}
