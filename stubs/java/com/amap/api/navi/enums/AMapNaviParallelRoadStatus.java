// Stand-in for AMap's navigation SDK (com.amap.api.navi.enums.AMapNaviParallelRoadStatus): which of two
// parallel roads the car is on; the stand-in's navigation never reports it.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {

    private final int flag;

    public AMapNaviParallelRoadStatus(int flag) {
        this.flag = flag;
    }

    public int getmParallelRoadStatusFlag() {
        return flag;
    }
}
