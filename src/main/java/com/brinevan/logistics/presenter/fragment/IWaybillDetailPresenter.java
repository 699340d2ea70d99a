/*
 * Waybill detail actions keyed by a String args: fetch, cancel, track, mark arrival at load and
 * unload places, finish loading or unloading, and re-upload weighing lists.
 */
package com.brinevan.logistics.presenter.fragment;

public interface IWaybillDetailPresenter {
    void findWaybillDetail(String args);

    /**
     * Five image paths are separate positional Strings beside a count; this interface does not tie
     * count to how many paths are set.
     */
    void findWaybillCompleteInfo(String args, int count, String path1, String path2, String path3, String path4, String path5);

    void findWaybillCancle(String args);

    void findWaybillTrackingStatus(String args);

    void findWaybillArriveLoadPlace(String args);

    void findWaybillArriveUnloadPlace(String args);

    void findWaybillFinishLoad(String args, int count, String path1, String path2, String path3, String path4, String path5);

    /**
     * Here path is an int, not a String as in the other finish calls.
     */
    void findWaybillFinishLoadNoPic(String args, int count, int path);

    void findWaybillFinishUnload(String args, String path1, String path2, String path3, String path4, String path5);

    /**
     * Takes six paths, one more than the finish calls.
     */
    void reUploadWeighingList(String args, String path1, String path2, String path3, String path4, String path5, String path6);

    /**
     * fenceRadius is an int with no unit or range set here.
     */
    void checkFenceRadius(int fenceRadius, String key, String value, String wplaceCode);
}
