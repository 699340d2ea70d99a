// Stand-in for the MOT (ministry of transport) location SDK (com.hdgq.locationlib.listener.OnResultListener).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    default void onSuccess(List<ShippingNoteInfo> shippingNotes) {
    }

    default void onFailure(String errorCode, String errorMsg) {
    }
}
