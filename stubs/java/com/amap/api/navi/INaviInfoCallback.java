// Stand-in for AMap's navigation SDK (com.amap.api.navi.INaviInfoCallback): events of the built-in
// navigation page.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

/**
 * Each callback here has a default body in this stub: the getCustom…View methods return null and
 * the rest do nothing. In AMap's INaviInfoCallback they are abstract, and each must be
 * implemented.
 */
public interface INaviInfoCallback {
    default void onInitNaviFailure() {
    }

    default void onGetNavigationText(String text) {
    }

    default void onLocationChange(AMapNaviLocation location) {
    }

    default void onArriveDestination(boolean isEmulator) {
    }

    default void onStartNavi(int type) {
    }

    default void onCalculateRouteSuccess(int[] routeIds) {
    }

    default void onCalculateRouteFailure(int errorCode) {
    }

    default void onStopSpeaking() {
    }

    default void onReCalculateRoute(int type) {
    }

    default void onExitPage(int type) {
    }

    default void onStrategyChanged(int strategy) {
    }

    default View getCustomNaviBottomView() {
        return null;
    }

    default View getCustomNaviView() {
        return null;
    }

    default void onArrivedWayPoint(int index) {
    }

    default void onMapTypeChanged(int type) {
    }

    default View getCustomMiddleView() {
        return null;
    }

    default void onNaviDirectionChanged(int direction) {
    }

    default void onDayAndNightModeChanged(int mode) {
    }

    default void onBroadcastModeChanged(int mode) {
    }

    default void onScaleAutoChanged(boolean auto) {
    }
}
