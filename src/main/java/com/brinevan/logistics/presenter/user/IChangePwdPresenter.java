/*
 * Declares one void request that takes the old, new and confirmation passwords.
 */
package com.brinevan.logistics.presenter.user;

public interface IChangePwdPresenter {

    void changePassword(String oldPassword, String newPassword, String confirmPassword);
}
