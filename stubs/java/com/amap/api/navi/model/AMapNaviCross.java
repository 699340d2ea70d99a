// Stand-in for AMap's navigation SDK (com.amap.api.navi.model.AMapNaviCross): a type the app's listener methods
// receive; the stand-in's navigation never reports it.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
