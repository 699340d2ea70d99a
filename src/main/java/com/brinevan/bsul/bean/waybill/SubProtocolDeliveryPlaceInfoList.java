/*
 * Wraps a list of sub-contract delivery places as one object. The list is null until set, and the
 * getter hands back the stored list itself rather than a copy.
 */
package com.brinevan.bsul.bean.waybill;

import java.util.List;

public class SubProtocolDeliveryPlaceInfoList {
    private List<SubProtocolDeliveryPlaceInfo> subProtocolDeliveryPlaceDTOs;

    public List<SubProtocolDeliveryPlaceInfo> getSubProtocolDeliveryPlaceDTOs() {
        return subProtocolDeliveryPlaceDTOs;
    }

    public void setSubProtocolDeliveryPlaceDTOs(List<SubProtocolDeliveryPlaceInfo> subProtocolDeliveryPlaceDTOs) {
        this.subProtocolDeliveryPlaceDTOs = subProtocolDeliveryPlaceDTOs;
    }
}
