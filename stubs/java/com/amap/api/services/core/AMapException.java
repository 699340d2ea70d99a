// Stand-in for AMap's search SDK (com.amap.api.services.core.AMapException): a search error, with the
// SDK's result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public AMapException(String message) {
        this(message, CODE_AMAP_CLIENT_INVALID_PARAMETER);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
