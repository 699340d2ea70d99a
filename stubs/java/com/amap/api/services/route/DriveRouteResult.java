// Stand-in for AMap's search SDK (com.amap.api.services.route.DriveRouteResult): the routes a driving search found.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult extends RouteResult {

    private final RouteSearch.DriveRouteQuery query;
    private final List<DrivePath> paths;

    public DriveRouteResult(RouteSearch.DriveRouteQuery query, LatLonPoint start, LatLonPoint target, List<DrivePath> paths) {
        super(start, target);
        this.query = query;
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
