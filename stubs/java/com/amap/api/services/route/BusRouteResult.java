// Stand-in for AMap's search SDK (com.amap.api.services.route.BusRouteResult): the code only receives
// this type in a listener method it leaves empty; the stand-in never searches bus routes.
package com.amap.api.services.route;

public class BusRouteResult extends RouteResult {

    public BusRouteResult() {
        super(null, null);
    }
}
