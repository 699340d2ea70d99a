/*
 * Declares paged callbacks for two separate WalletRecord lists, income and expend. Each list has
 * first and next page results carrying hasMore, plus no-argument failure methods. An income
 * statistics result and a message-only onFail complete the set.
 */
package com.brinevan.logistics.activity.ivew.wallet;

import com.brinevan.bsul.bean.wallet.WalletRecord;
import com.brinevan.bsul.bean.wallet.record.DriverIncomeStatisticsInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface IDrawMoneyDetailView extends IBaseView {

    void showIncomeFirstPageView(List<WalletRecord> list, boolean hasMore);

    void showIncomeNextPageView(List<WalletRecord> list, boolean hasMore);

    void showIncomeFirstPageFail();

    void showIncomeNextPageFail();

    void showExpendFirstPageView(List<WalletRecord> list, boolean hasMore);

    void showExpendNextPageView(List<WalletRecord> list, boolean hasMore);

    void showExpendFirstPageFail();

    void showExpendNextPageFail();

    /**
     * Statistics arrive through their own callback, separate from the paged income list.
     */
    void showTaskDriverIncomeStatisticsView(DriverIncomeStatisticsInfo incomeStatisticsDetail);

    void onFail(String message);
}
