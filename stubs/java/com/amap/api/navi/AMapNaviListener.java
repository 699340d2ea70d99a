// Stand-in for AMap's navigation SDK (com.amap.api.navi.AMapNaviListener): navigation events.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * Every method here has an empty default body in this stub, so an implementation may override only
 * the events it needs; in AMap's own AMapNaviListener these methods are abstract, and each one
 * must be implemented.
 */
public interface AMapNaviListener {
    default void onInitNaviFailure() {
    }

    default void onInitNaviSuccess() {
    }

    default void onStartNavi(int type) {
    }

    default void onTrafficStatusUpdate() {
    }

    default void onLocationChange(AMapNaviLocation location) {
    }

    default void onGetNavigationText(int type, String text) {
    }

    default void onGetNavigationText(String text) {
    }

    default void onEndEmulatorNavi() {
    }

    default void onArriveDestination() {
    }

    default void onCalculateRouteFailure(int errorCode) {
    }

    default void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    default void onCalculateRouteSuccess(int[] routeIds) {
    }

    default void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    default void onReCalculateRouteForYaw() {
    }

    default void onReCalculateRouteForTrafficJam() {
    }

    default void onArrivedWayPoint(int wayId) {
    }

    default void onGpsOpenStatus(boolean enabled) {
    }

    default void onGpsSignalWeak(boolean weak) {
    }

    default void onNaviInfoUpdate(NaviInfo info) {
    }

    default void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    default void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    default void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    default void showCross(AMapNaviCross cross) {
    }

    default void hideCross() {
    }

    default void showModeCross(AMapModelCross cross) {
    }

    default void hideModeCross() {
    }

    default void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] recommend) {
    }

    default void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    default void hideLaneInfo() {
    }

    default void notifyParallelRoad(int type) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    default void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    default void onPlayRing(int type) {
    }

    default void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }
}
