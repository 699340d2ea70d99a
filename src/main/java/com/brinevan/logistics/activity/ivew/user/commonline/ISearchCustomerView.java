/*
 * Customer search screen callbacks: the matching companies as a list, or a failure message when
 * the query fails.
 */
package com.brinevan.logistics.activity.ivew.user.commonline;

import com.brinevan.bsul.bean.user.commline.CompanyInfo;
import com.brinevan.logistics.activity.ivew.IBaseView;

import java.util.List;

public interface ISearchCustomerView extends IBaseView {

    void onFail(String msgError);
    /**================= 查询客户 ================*/
    void showCustomersView(List<CompanyInfo> companyList);
}
