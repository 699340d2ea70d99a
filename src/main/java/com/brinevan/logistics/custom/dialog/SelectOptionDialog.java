/*
 * Wraps the pickerview library's options wheel as a chooser over a list of items that implement
 * IPickerViewData. The constructor sets colors, spacing and three visible rows, builds the picker
 * and hands it mList. setData later refills that same list object rather than replacing it.
 * Selections come back as up to three wheel indices through OnSelectListener.
 */
package com.brinevan.logistics.custom.dialog;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.btsteel.driversec.activity.R;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionDialog<T>  {

    PickerOptions options;
    OptionsPickerView dialog;
    List<T> mList = new ArrayList<>();
    private OnSelectListener listener;
    private Activity mActivity;

    public SelectOptionDialog(Activity activity) {
        mActivity = activity;
        // 1: options picker type
        options = new PickerOptions(1);
        options.context = activity;


        options.textColorCancel = mActivity.getResources().getColor(R.color.grey_999999);
        options.textColorConfirm = mActivity.getResources().getColor(R.color.font_blue);
        options.lineSpacingMultiplier = 2.5f;
        options.itemsVisibleCount = 3;
        options.textColorCenter = mActivity.getResources().getColor(R.color.font_blue);


        // The library callback reads the listener field at selection time, so setListener may be
        // called after construction; with no listener the selection is dropped.
        options.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    listener.onSelect(options1, option2, options3);
                }
            }
        };

        dialog = new OptionsPickerView(options);
        dialog.setPicker(mList);
    }

    public void setTitle(String title) {
        dialog.setTitleText(title);
    }

    public void setData(List<T> list) {
        // Only the first element is type-checked. A non-conforming list logs a stack trace and
        // leaves mList unchanged, while an empty list clears it. list must not be null.
        if (list.size() > 0 && !(list.get(0) instanceof IPickerViewData)) {
            try {
                throw new Exception("must be implement IPickerViewData");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        mList.clear();
        mList.addAll(list);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSelectListener {
        void onSelect(int option1, int option2, int option3);
    }
}
