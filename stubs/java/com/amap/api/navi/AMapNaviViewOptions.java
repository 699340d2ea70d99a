// Stand-in for AMap's navigation SDK (com.amap.api.navi.AMapNaviViewOptions): what the navigation view shows.
package com.amap.api.navi;

public class AMapNaviViewOptions {

    /**
     * The stub view reads only the layout and setting flags; the SDK's view also applies the
     * arrow, route-list and traffic flags.
     */
    private boolean layoutVisible = true;
    private boolean naviArrowVisible = true;
    private boolean routeListButtonShow = true;
    private boolean settingMenuEnabled;
    private boolean trafficLayerEnabled = true;

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setNaviArrowVisible(boolean visible) {
        naviArrowVisible = visible;
    }

    public void setRouteListButtonShow(boolean show) {
        routeListButtonShow = show;
    }

    public void setSettingMenuEnabled(Boolean enabled) {
        settingMenuEnabled = enabled != null && enabled;
    }

    public boolean isSettingMenuEnabled() {
        return settingMenuEnabled;
    }

    public void setTrafficLayerEnabled(Boolean enabled) {
        trafficLayerEnabled = enabled != null && enabled;
    }
}
