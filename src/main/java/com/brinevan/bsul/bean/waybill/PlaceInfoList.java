/*
 * Wraps a list of PlaceInfo; the list is returned as stored and is null, not empty, until it is
 * set.
 */
package com.brinevan.bsul.bean.waybill;

import com.brinevan.bsul.bean.PlaceInfo;

import java.util.List;

public class PlaceInfoList {

    private List<PlaceInfo> placeList;

    public List<PlaceInfo> getPlaceList() {
        return placeList;
    }

    public void setPlaceList(List<PlaceInfo> placeList) {
        this.placeList = placeList;
    }
}
