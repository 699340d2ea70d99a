/*
 * Frequent-route list screen callbacks: the route list on success or a failure message.
 */
package com.brinevan.logistics.activity.ivew.user.commonline;

import com.brinevan.bsul.bean.user.commline.CommonLine;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ICommonLineView extends IBaseView {

    void onFail(String msgError);
    /** 获取常用路线列表 */
    void showCommonLineListView(List<CommonLine> commonLineList);
}
