/*
 * Holds a list of Cars entries. Each describes one vehicle by plate number, name, mobile, length,
 * load, info and status, plus check, change, selectable and user fields and a boolean flag. Most
 * string setters store "" for null or empty input, and the matching getters check again, so those
 * fields read back as "" even when never set. The cars list itself stays null until setCars is
 * called.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.ArrayList;

public class PlanCarData extends BaseData {

    private ArrayList<Cars> cars;

    public ArrayList<Cars> getCars() {
        return cars;
    }

    public void setCars(ArrayList<Cars> cars) {
        this.cars = cars;
    }

    /**
     * Non-static inner class, so each Cars holds a reference to a PlanCarData and is constructed
     * through one.
     */
    public class Cars {

        private String id;
        private String  number ; //车牌号码
        private String  name ;//名字
        private String  mobile; //手机号
        private String  length;//车长
        private String  load; //装载量
        private String  info;//备注
        private String  status;
        /**
         * Primitive boolean, so it defaults to false and sits outside the string normalization.
         */
        private boolean flag;


        private String  isCheck ;
        private String  isChange ;
        private String  userId;
        private String  isSelectable;



        /**
         * isSelectable is passed through unchanged in both directions and can return null.
         */
        public String getIsSelectable() {
            return isSelectable;
        }

        public void setIsSelectable(String isSelectable) {
            this.isSelectable = isSelectable;
        }

        /**
         * The setter normalizes to "" but this getter does not check again, so userId is null
         * until setUserId is called and non-null once it has run.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            if(TextUtils.isEmpty(userId))
                this.userId ="";
            else
                this.userId = userId;
        }

        /**
         * Returns "" for null or empty, so a Cars whose isCheck was never set yields "" here
         * rather than null.
         */
        public String getIsCheck() {
            return TextUtils.isEmpty(isCheck)?"":isCheck;
        }

        public void setIsCheck(String isCheck) {
            if(TextUtils.isEmpty(isCheck))
                this.isCheck =  "";
            else
                this.isCheck = isCheck;
        }

        public String getIsChange() {
            return TextUtils.isEmpty(isChange)?"":isChange;
        }

        public void setIsChange(String isChange) {
            if(TextUtils.isEmpty(isChange))
                this.isChange = "";
            else
                this.isChange =isChange;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getId() {
            return TextUtils.isEmpty(id)?"":id;
        }

        /**
         * id, number, name, mobile, length, load, info and status all follow the same rule on both
         * set and get, so calling equals on these getters' results never meets null.
         */
        public void setId(String id) {
            if(TextUtils.isEmpty(id)){
                this.id ="";
            }else{
                this.id =id;
            }
        }

        public String getNumber() {
            return TextUtils.isEmpty(number)?"":number;
        }

        public void setNumber(String number) {
            if(TextUtils.isEmpty(number)){
                this.number ="";
            }else{
                this.number =number;
            }
        }

        public String getName() {
            return TextUtils.isEmpty(name)?"":name;
        }

        public void setName(String name) {
            if(TextUtils.isEmpty(name)){
                this.name ="";
            }else{
                this.name =name;
            }
        }

        public String getMobile() {
            return TextUtils.isEmpty(mobile)?"":mobile;
        }

        public void setMobile(String mobile) {
            if(TextUtils.isEmpty(mobile)){
                this.mobile ="";
            }else{
                this.mobile =mobile;
            }
        }

        public String getLength() {
            return TextUtils.isEmpty(length)?"":length;
        }

        public void setLength(String length) {
            if(TextUtils.isEmpty(length)){
                this.length ="";
            }else{
                this.length =length;
            }
        }

        public String getLoad() {
            return TextUtils.isEmpty(load)?"":load;
        }

        public void setLoad(String load) {
            if(TextUtils.isEmpty(load)){
                this.load ="";
            }else{
                this.load =load;
            }
        }

        public String getInfo() {
            return TextUtils.isEmpty(info)?"":info;
        }

        public void setInfo(String info) {
            if(TextUtils.isEmpty(info)){
                this.info ="";
            }else{
                this.info =info;
            }
        }

        public String getStatus() {
            return TextUtils.isEmpty(status)?"":status;
        }

        public void setStatus(String status) {
            if(TextUtils.isEmpty(status)){
                this.status ="";
            }else{
                this.status =status;
            }
        }

    }

}
