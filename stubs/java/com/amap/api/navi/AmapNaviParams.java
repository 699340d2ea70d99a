// Stand-in for AMap's navigation SDK (com.amap.api.navi.AmapNaviParams): start, way points and end of
// a navigation opened with AmapNaviPage.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

public class AmapNaviParams {

    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;
    private AMapCarInfo carInfo;
    private boolean destroyOnExit;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public Poi getStart() {
        return start;
    }

    public List<Poi> getWays() {
        return ways;
    }

    public Poi getEnd() {
        return end;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public AMapCarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * Nothing here reads this flag; in the SDK, true destroys the AMapNavi instance when the
     * page's navigation exits.
     */
    public void setNeedDestroyDriveManagerInstanceWhenNaviExit(boolean destroy) {
        destroyOnExit = destroy;
    }
}
