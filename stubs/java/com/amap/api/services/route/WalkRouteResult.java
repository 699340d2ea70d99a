// Stand-in for AMap's search SDK (com.amap.api.services.route.WalkRouteResult): the code only receives
// this type in a listener method it leaves empty; the stand-in never searches walk routes.
package com.amap.api.services.route;

public class WalkRouteResult extends RouteResult {

    public WalkRouteResult() {
        super(null, null);
    }
}
