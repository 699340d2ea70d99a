/*
 * Reports the result of submitting a car insurance screenshot: carInsuranceSuccess on success, or
 * carInsuranceFail with an error text.
 */
package com.brinevan.logistics.activity.ivew;

public interface ICarInsuranceView extends IBaseView {

    /**
     * 车险截图提交成功
     */
    void carInsuranceSuccess();

    /**
     * 车险截图提交失败
     *
     * @param err
     */
    void carInsuranceFail(String err);
}
