/*
 * Declares a single no-argument, void request for the factory entry history task list.
 */
package com.brinevan.logistics.presenter.user.intofactory;

public interface IIntoFactoryHistoryPresenter {

    void findStoryTaskList();

}
