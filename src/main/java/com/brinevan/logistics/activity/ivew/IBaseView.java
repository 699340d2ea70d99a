package com.brinevan.logistics.activity.ivew;

/**
 * Base of every view interface here, so each implementer supplies both progress-dialog calls.
 */
public interface IBaseView {
    /**
     * 显示进度对话框
     *
     * @param msg
     *            提示信息
     */
    void showProgressDialog(String msg);

    /**
     * 获取到数据,取消进度对话框
     */
    void hideProgressDialog();
}
