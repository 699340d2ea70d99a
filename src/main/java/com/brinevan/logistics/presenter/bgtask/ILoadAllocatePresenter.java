package com.brinevan.logistics.presenter.bgtask;

public interface ILoadAllocatePresenter {
    /**
     * The next-page call takes the same arguments, so the caller resends the waybill id and
     * condition.
     */
    void requestLoadAllocateListFirstPage(Long WayBillId, String condition);

    void requestLoadAllocateListNextPage(Long WayBillId, String condition);
}
