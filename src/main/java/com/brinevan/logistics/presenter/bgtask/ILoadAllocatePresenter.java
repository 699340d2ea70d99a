package com.brinevan.logistics.presenter.bgtask;

public interface ILoadAllocatePresenter {
    /**
     * The next-page call takes the same arguments, so the caller resends the goods group id and
     * orderNoTime.
     */
    void requestLoadAllocateListFirstPage(Long goodsGroupId, String orderNoTime);

    void requestLoadAllocateListNextPage(Long goodsGroupId, String orderNoTime);
}
