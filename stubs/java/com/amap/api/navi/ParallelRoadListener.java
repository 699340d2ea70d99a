// Stand-in for AMap's navigation SDK (com.amap.api.navi.ParallelRoadListener).
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    default void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
    }
}
