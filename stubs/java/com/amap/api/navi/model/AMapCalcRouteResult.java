// Stand-in for AMap's navigation SDK (com.amap.api.navi.model.AMapCalcRouteResult): the outcome of a
// route calculation (error code 0 = success).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private final int errorCode;
    private final String errorDetail;
    private final int[] routeId;

    public AMapCalcRouteResult(int errorCode, String errorDetail, int[] routeId) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.routeId = routeId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int[] getRouteid() {
        return routeId;
    }
}
