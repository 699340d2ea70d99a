// Stand-in for the PickerView fork (com.contrarywind.interfaces.IPickerViewData): the text an
// options-picker row shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
