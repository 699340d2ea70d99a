/*
 * Wraps a single job number string in a Serializable object, with no logic beyond its getter and
 * setter.
 */
package com.brinevan.bsul.bean.waybill;

import java.io.Serializable;

/**
 * Describe :    装卸作业
 */
public class BGWorkLoadInfo implements Serializable {
    /**
     * 装卸作业单编号 (线下称重必传)
     */
    private String loadno;

    public String getLoadno() {
        return loadno;
    }

    public void setLoadno(String loadno) {
        this.loadno = loadno;
    }
}
