/*
 * Declares paged callbacks for IntegralRecord lists. First and next pages each arrive with a
 * hasMore flag, and each has its own no-argument failure method. Only onFail carries a message.
 */
package com.brinevan.logistics.activity.ivew.user.integral;

import com.brinevan.bsul.bean.user.integral.IntegralRecord;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IIntegralRecordListView extends IBaseView {

    void showIntegralRecordsFirstPageView(List<IntegralRecord> integralRecordList, boolean hasMore);

    void showIntegralRecordsNextPageView(List<IntegralRecord> integralRecordList, boolean hasMore);

    void showIntegralRecordsFirstPageFail();

    void showIntegralRecordsNextPageFail();
    void onFail(String message);
}
