// Stand-in for the PickerView fork (com.bigkoo.pickerview): called with the picked positions of the
// three option columns when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    default void onOptionsSelect(int options1, int options2, int options3, View v) {
    }
}
