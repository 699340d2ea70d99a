/*
 * Declares the callbacks an implementing view receives for a paged list of load allocation
 * records: a first page, later pages with a hasNext flag, a next-page failure and a general error
 * message.
 */
package com.brinevan.logistics.activity.ivew.bgtask;

import com.brinevan.bsul.bean.bgtask.LoadAllocateInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ILoadAllocateView extends IBaseView {

    void showLoadAllocateFirstPageView(List<LoadAllocateInfo> loadAllocateInfo, boolean hasNext);

    void showLoadAllocateNextPageView(List<LoadAllocateInfo> loadAllocateInfo, boolean hasNext);

    void showLoadAllocateNextPageFail(String msg);

    void showErrMsgView(String msg);

}
