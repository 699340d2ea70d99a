// Stand-in for the PickerView fork (com.bigkoo.pickerview.view.OptionsPickerView), which no registry
// serves: one to three linked wheels (e.g. province, city, district). The lists are read when the
// picker shows, so a caller may refill them after setPicker. Items show getPickerViewText() when
// they are IPickerViewData, else toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[column] = newVal;
                for (int j = column + 1; j < selected.length; j++) {
                    selected[j] = 0;
                }
                refresh();
            });
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

    @Override
    protected void onShow() {
        refresh();
    }

    private List<?> column(int index) {
        if (index == 0) {
            return options1Items;
        }
        if (index == 1) {
            return options2Items == null || selected[0] >= options2Items.size() ? null : options2Items.get(selected[0]);
        }
        if (options3Items == null || selected[0] >= options3Items.size()) {
            return null;
        }
        List<List<T>> cities = options3Items.get(selected[0]);
        return cities == null || selected[1] >= cities.size() ? null : cities.get(selected[1]);
    }

    private void refresh() {
        for (int i = 0; i < wheels.length; i++) {
            List<?> items = column(i);
            if (items == null) {
                items = Collections.emptyList();
            }
            NumberPicker wheel = wheels[i];
            boolean used = i == 0 || (i == 1 ? options2Items != null : options3Items != null);
            wheel.setVisibility(used ? View.VISIBLE : View.GONE);
            selected[i] = Math.max(0, Math.min(selected[i], items.size() - 1));
            String[] labels = new String[Math.max(1, items.size())];
            labels[0] = "";
            for (int j = 0; j < items.size(); j++) {
                Object item = items.get(j);
                labels[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(selected[i]);
        }
    }

    @Override
    protected void onConfirm(View clickView) {
        if (mPickerOptions.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
