// Stand-in for AMap's search SDK (com.amap.api.services.route.RideRouteResult): the code only receives
// this type in a listener method it leaves empty; the stand-in never searches ride routes.
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {

    public RideRouteResult() {
        super(null, null);
    }
}
