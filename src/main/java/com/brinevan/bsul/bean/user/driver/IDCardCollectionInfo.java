/*
 * Holds the fields read from both sides of an ID card: name, sex, ethnic group, address and number
 * from the front, and the validity range from the back. Every field is a String kept as supplied,
 * so a result with only one side filled leaves the other side's fields null.
 */
package com.brinevan.bsul.bean.user.driver;

/**
 * 身份证识别结果（正面：姓名、性别、民族、住址、号码；反面：有效期）
 */
public class IDCardCollectionInfo {

    /**
     * 姓名
     */
    private String name;

    /**
     * 性别
     */
    private String sex;

    /**
     * 民族
     */
    private String nation;

    /**
     * 住址
     */
    private String address;

    /**
     * 身份证号
     */
    private String idCardNo;

    /**
     * 有效期起
     */
    private String validDate;

    /**
     * 有效期止
     */
    private String invalidDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sex and ethnic group are stored as text exactly as read, not as codes or enums.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * The two validity dates come from the back of the card and are raw strings. Nothing here
     * parses them, and nothing ties them to the front-side fields.
     */
    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }
}
