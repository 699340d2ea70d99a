/*
 * Serializable gate point with a string id, a name, a boxed type code and a numeric point id.
 */
package com.brinevan.bsul.bean.gate;

import java.io.Serializable;

/**
 * 门岗点
 */
public class SimpleGateInfo implements Serializable {

    /**
     * id is a String and pointId is a Long; they are separate fields and are not tied together.
     */
    private String id;
    private String pointName;  // 门岗名称
    /**
     * pointType is boxed and may be null; this class does not define its codes.
     */
    private Integer pointType;
    private Long pointId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public void setPointId(Long pointId) {
        this.pointId = pointId;
    }

}
