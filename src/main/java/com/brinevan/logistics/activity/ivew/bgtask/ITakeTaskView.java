/*
 * Declares two callbacks for a loading confirmation: a no-argument success signal and a failure
 * with a message.
 */
package com.brinevan.logistics.activity.ivew.bgtask;

import com.brinevan.logistics.activity.ivew.IBaseView;

public interface ITakeTaskView extends IBaseView {

    void showConfirmLoadingSuccessView();

    void onFail(String errorMessage);

}
