/*
 * Presenter contract with one call: unbinding the push registration for jpushId.
 */
package com.brinevan.logistics.presenter;

public interface IBackgroundPresenter {
    /**
     *极光解绑
     */
    void unbindJpushRegister(String jpushId);


}
