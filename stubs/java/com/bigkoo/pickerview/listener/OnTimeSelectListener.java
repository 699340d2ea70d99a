// Stand-in for the PickerView fork (com.bigkoo.pickerview): called with the picked time when the
// user confirms; clickView is the view given to show(View), or null.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    default void onTimeSelect(Date date, View clickView) {
    }
}
