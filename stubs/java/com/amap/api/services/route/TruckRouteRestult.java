// Stand-in for AMap's search SDK (com.amap.api.services.route.TruckRouteRestult, sic): the routes a
// truck search found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckRouteRestult {

    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<TruckPath> paths;

    public TruckRouteRestult(LatLonPoint startPos, LatLonPoint targetPos, List<TruckPath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<TruckPath> getPaths() {
        return paths;
    }
}
