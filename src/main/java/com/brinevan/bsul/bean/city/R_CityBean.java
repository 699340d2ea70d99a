/*
 * Top-level wrapper whose data list holds the R_Province entries at the root of the province, city
 * and district tree, and it is null until set.
 */
package com.brinevan.bsul.bean.city;

import java.util.List;

public class R_CityBean {
    private List<R_Province> data;

    public List<R_Province> getData() {
        return data;
    }

    public void setData(List<R_Province> data) {
        this.data = data;
    }


}
