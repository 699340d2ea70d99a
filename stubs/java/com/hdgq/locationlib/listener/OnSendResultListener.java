// Stand-in for the MOT location SDK (com.hdgq.locationlib.listener.OnSendResultListener).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    default void onSuccess(List<ShippingNoteInfo> shippingNotes) {
    }

    default void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> shippingNotes) {
    }
}
