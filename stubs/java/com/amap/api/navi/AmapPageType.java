// Stand-in for AMap's navigation SDK (com.amap.api.navi.AmapPageType): which built-in page to open.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
