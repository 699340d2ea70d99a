/*
 * Serializable wrapper for a driver trial-period status code; this class does not define its
 * values.
 */
package com.brinevan.bsul.bean.appoint;

import java.io.Serializable;

/**
 * 司机体验期
 */
public class ExperiencePeriod implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
