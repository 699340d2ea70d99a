/*
 * Extends IOption, so concrete subclasses implement both getName and isSelect.
 */
package com.brinevan.bsul.bean;

public abstract class ISelectOption extends IOption{


    public abstract boolean isSelect();

}
