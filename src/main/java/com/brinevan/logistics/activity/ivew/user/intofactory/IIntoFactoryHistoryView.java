/*
 * Declares two callbacks: one receives a list of IntoFactoryInfo entries, and onFail receives only
 * a message string.
 */
package com.brinevan.logistics.activity.ivew.user.intofactory;

import com.brinevan.bsul.bean.intofactory.IntoFactoryInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IIntoFactoryHistoryView extends IBaseView{

    void showIntoFactoryHistoryListView(List<IntoFactoryInfo> intoFactoryInfoList);
    void onFail(String message);
}
