// Stand-in for AMap's 3D map SDK (com.amap.api.maps.AMapException): an SDK error (also thrown by AMapNavi).
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
