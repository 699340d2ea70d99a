/*
 * Holds a Double and an Integer, both null until set; unboxing either into a primitive then throws
 * NullPointerException.
 */
package com.brinevan.bsul.bean;

public class MyInfo {
    private Double myIntegral;
    private Integer gradeType;

    public Double getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(Double myIntegral) {
        this.myIntegral = myIntegral;
    }

    public Integer getGradeType() {
        return gradeType;
    }

    public void setGradeType(Integer gradeType) {
        this.gradeType = gradeType;
    }
}
