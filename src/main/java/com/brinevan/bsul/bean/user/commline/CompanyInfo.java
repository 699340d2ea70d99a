/*
 * One client entry, a Long ID and a name, kept Serializable; the two values are set independently
 * and may each be null.
 */
package com.brinevan.bsul.bean.user.commline;

import java.io.Serializable;

/**
 * 客户信息
 */

public class CompanyInfo implements Serializable {
    /**
     * 客户id
     */
    private Long tenantCompanyId;
    /**
     * 客户名称
     */
    private  String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * A Long ID, the same type as clientId in CommonLine.
     */
    public Long getTenantCompanyId() {
        return tenantCompanyId;
    }

    public void setTenantCompanyId(Long tenantCompanyId) {
        this.tenantCompanyId = tenantCompanyId;
    }
}
