// Stand-in for parkingwang's plate keyboard (com.parkingwang.keyboard.OnInputChangedListener).
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    default void onChanged(String number, boolean isCompleted) {
    }

    default void onCompleted(String number, boolean isAutoCompleted) {
    }
}
