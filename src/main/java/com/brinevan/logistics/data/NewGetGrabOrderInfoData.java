/*
 * Holds an order record: order-level route, time, price and fee strings, plus a list of details
 * entries (each with its own showList of display lines) and a list of attentionDriver entries.
 * Many accessors normalize missing text, turning null or empty into "" on set and get. restTime is
 * different: it reads back as "0" when missing, and its setter drops empty input. Fields without
 * such handling return null until set. The outer lists also start null, whereas each details
 * starts with an empty showList. All nested classes are non-static, so their instances are built
 * through an enclosing object.
 */
package com.brinevan.logistics.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NewGetGrabOrderInfoData extends BaseData {

    private String note;
    private String startAddress;
    private String endAddress;
    private String startTime;
    private String endTime;
    private String outPrice;
    private String contentDesc;
    private String tradeType;
    private String autoBiddingFlag;
    private String logisticRegister;
    private String contentFee;
    /**
     * Starts null; nothing here initializes it, so callers see null until setGrabOrders runs.
     */
    private List<details> grabOrders;
    /**
     * Field and element type share the name attentionDriver; the accessor signatures qualify the
     * type as NewGetGrabOrderInfoData.attentionDriver.
     */
    private List<attentionDriver> attentionDriver;
    private String startPCD;
    private String endPCD;
    private String waybillId;


    private String contentTaxRateDesc;
    private String contentSettleType;
    private String contentSpecialDesc;
    private String isOnePrice;
    private String status;

    /**
     * Kept as text; getRestTime falls back to "0" when this is null or empty.
     */
    private String restTime;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getEndPCD() {
        return endPCD;
    }

    public void setEndPCD(String endPCD) {
        this.endPCD = endPCD;
    }

    public String getStartPCD() {
        return startPCD;
    }

    public void setStartPCD(String startPCD) {
        this.startPCD = startPCD;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(String outPrice) {
        this.outPrice = outPrice;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getContentFee() {
        return contentFee;
    }

    public void setContentFee(String contentFee) {
        this.contentFee = contentFee;
    }

    public String getContentTaxRateDesc() {
        return contentTaxRateDesc;
    }

    public void setContentTaxRateDesc(String contentTaxRateDesc) {
        this.contentTaxRateDesc = contentTaxRateDesc;
    }

    public String getContentSettleType() {
        return contentSettleType;
    }

    public void setContentSettleType(String contentSettleType) {
        this.contentSettleType = contentSettleType;
    }

    public String getContentSpecialDesc() {
        return contentSpecialDesc;
    }

    public void setContentSpecialDesc(String contentSpecialDesc) {
        this.contentSpecialDesc = contentSpecialDesc;
    }

    public String getLogisticRegister() {
        return logisticRegister;
    }

    public void setLogisticRegister(String logisticRegister) {
        this.logisticRegister = logisticRegister;
    }

    public String getIsOnePrice() {
        return isOnePrice;
    }

    public void setIsOnePrice(String isOnePrice) {
        this.isOnePrice = isOnePrice;
    }

    public String getAutoBiddingFlag() {
        return autoBiddingFlag;
    }

    public void setAutoBiddingFlag(String autoBiddingFlag) {
        this.autoBiddingFlag = autoBiddingFlag;
    }

    public List<NewGetGrabOrderInfoData.attentionDriver> getAttentionDriver() {
        return attentionDriver;
    }

    public void setAttentionDriver(List<NewGetGrabOrderInfoData.attentionDriver> attentionDriver) {
        this.attentionDriver = attentionDriver;
    }

    public List<details> getGrabOrders() {
        return grabOrders;
    }

    public void setGrabOrders(List<details> grabOrders) {
        this.grabOrders = grabOrders;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so this getter always returns a
     * non-null string: null and "" both read back as "".
     */
    public String getTradeType() {
        return !TextUtils.isEmpty(tradeType) ? tradeType : "";
    }

    /**
     * Normalizes on the way in as well, so after any call to this setter the field holds "" rather
     * than null.
     */
    public void setTradeType(String tradeType) {
        if (!TextUtils.isEmpty(tradeType)) {
            this.tradeType = tradeType;
        } else {
            this.tradeType = "";
        }
    }

    /**
     * Unlike the "" fallbacks elsewhere, a missing value reads as "0"; a freshly created object
     * returns "0" here.
     */
    public String getRestTime() {
        return !TextUtils.isEmpty(restTime) ? restTime : "0";
    }

    /**
     * Null or empty input is ignored rather than stored, so a previous value survives: after
     * setRestTime("90") then setRestTime(""), getRestTime() still returns "90".
     */
    public void setRestTime(String restTime) {
        if (!TextUtils.isEmpty(restTime)) {
            this.restTime = restTime;
        }
    }

    /**
     * One entry of grabOrders; as a non-static inner class each instance holds a reference to its
     * enclosing NewGetGrabOrderInfoData.
     */
    public class details {

        private String id;
        private String startAddress;
        private String endAddress;
        private String startTime;
        private String endTime;
        private String outPrice;
        private String outPriceType;
        private String distance;
        private String note;
        private String pertonPrice;
        private String content;

        private String receiveInfo;
        private String status;
        private String priceUnit;
        private String autoBiddingFlag;

        private String tradeType;
        private String tradePrice;
        private String restTime;
        private String taxRate;

        private String contentFee;

        /**
         * needInsurance and insuranceFee, declared further down, are returned and stored as given
         * with no empty-string handling, so they can be null.
         */
        public String getNeedInsurance() {
            return needInsurance;
        }

        public void setNeedInsurance(String needInsurance) {
            this.needInsurance = needInsurance;
        }

        public String getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(String insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        private String needInsurance;
        private String insuranceFee;

        /**
         * Plain pass-through accessors whose backing fields are declared after them; both can
         * return null.
         */
        public String getShopsginNoCityInfo() {
            return shopsginNoCityInfo;
        }

        public void setShopsginNoCityInfo(String shopsginNoCityInfo) {
            this.shopsginNoCityInfo = shopsginNoCityInfo;
        }

        public String getSpecNoCityInfo() {
            return specNoCityInfo;
        }

        public void setSpecNoCityInfo(String specNoCityInfo) {
            this.specNoCityInfo = specNoCityInfo;
        }

        private String shopsginNoCityInfo;
        private String specNoCityInfo;

        public String getContentFee() {
            return contentFee;
        }

        public void setContentFee(String contentFee) {
            this.contentFee = contentFee;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it affect this
         * details.
         */
        public ArrayList<com.brinevan.logistics.data.NewGetGrabOrderInfoData.details.showList> getShowList() {
            return showList;
        }

        /**
         * Replaces the list outright; passing null discards the empty default set on the field.
         */
        public void setShowList(ArrayList<com.brinevan.logistics.data.NewGetGrabOrderInfoData.details.showList> showList) {
            this.showList = showList;
        }

        /**
         * Initialized to an empty list, so a details never given setShowList can still be iterated
         * without a null check.
         */
        private ArrayList<showList> showList = new ArrayList<showList>();


        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        /**
         * taxRateDesc, taxRate, priceUnit and autoBiddingFlag pass values through unchanged and
         * may return null.
         */
        public String getTaxRateDesc() {
            return taxRateDesc;
        }

        public void setTaxRateDesc(String taxRateDesc) {
            this.taxRateDesc = taxRateDesc;
        }

        private String taxRateDesc;

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getAutoBiddingFlag() {
            return autoBiddingFlag;
        }

        public void setAutoBiddingFlag(String autoBiddingFlag) {
            this.autoBiddingFlag = autoBiddingFlag;
        }

        /**
         * Returns "" for a null or empty price, keeping the result non-null; the setter below
         * applies the same rule when storing.
         */
        public String getTradePrice() {
            return !TextUtils.isEmpty(tradePrice) ? tradePrice : "";
        }

        public void setTradePrice(String tradePrice) {
            if (!TextUtils.isEmpty(tradePrice)) {
                this.tradePrice = tradePrice;
            } else {
                this.tradePrice = "";
            }
        }

        public String getTradeType() {
            return !TextUtils.isEmpty(tradeType) ? tradeType : "";
        }

        public void setTradeType(String tradeType) {
            if (!TextUtils.isEmpty(tradeType)) {
                this.tradeType = tradeType;
            } else {
                this.tradeType = "";
            }
        }

        public String getRestTime() {
            return !TextUtils.isEmpty(restTime) ? restTime : "0";
        }

        /**
         * Same rule as the outer setRestTime: empty input leaves the earlier value in place, and
         * the getter above then returns that value, or "0" if none was ever set.
         */
        public void setRestTime(String restTime) {
            if (!TextUtils.isEmpty(restTime)) {
                this.restTime = restTime;
            }
        }

        /**
         * receiveInfo follows the pattern shared by outPriceType and the address, price, id, time,
         * distance, pertonPrice, note and content accessors. The setter stores "" for null or
         * empty input, and the getter checks again, so a field that was never set still reads as
         * "".
         */
        public String getReceiveInfo() {
            return !TextUtils.isEmpty(receiveInfo) ? receiveInfo : "";
        }

        public void setReceiveInfo(String receiveInfo) {
            if (!TextUtils.isEmpty(receiveInfo)) {
                this.receiveInfo = receiveInfo;
            } else {
                this.receiveInfo = "";
            }
        }

        public String getOutPriceType() {
            return !TextUtils.isEmpty(outPriceType) ? outPriceType : "";
        }

        public void setOutPriceType(String outPriceType) {
            if (!TextUtils.isEmpty(outPriceType)) {
                this.outPriceType = outPriceType;
            } else {
                this.outPriceType = "";
            }
        }

        /**
         * status is the exception among these fields: it is stored and returned as given, so it
         * can be null.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStartAddress() {
            return !TextUtils.isEmpty(startAddress) ? startAddress : "";
        }

        public void setStartAddress(String startAddress) {
            if (!TextUtils.isEmpty(startAddress)) {
                this.startAddress = startAddress;
            } else {
                this.startAddress = "";
            }
        }

        public String getEndAddress() {
            return !TextUtils.isEmpty(endAddress) ? endAddress : "";
        }

        public void setEndAddress(String endAddress) {
            if (!TextUtils.isEmpty(endAddress)) {
                this.endAddress = endAddress;
            } else {
                this.endAddress = "";
            }
        }

        public String getOutPrice() {
            return !TextUtils.isEmpty(outPrice) ? outPrice : "";
        }

        public void setOutPrice(String outPrice) {
            if (!TextUtils.isEmpty(outPrice)) {
                this.outPrice = outPrice;
            } else {
                this.outPrice = "";
            }
        }

        public String getId() {
            return !TextUtils.isEmpty(id) ? id : "";
        }

        public void setId(String id) {
            if (!TextUtils.isEmpty(id)) {
                this.id = id;
            } else {
                this.id = "";
            }
        }

        public String getStartTime() {
            return !TextUtils.isEmpty(startTime) ? startTime : "";
        }

        public void setStartTime(String startTime) {
            if (!TextUtils.isEmpty(startTime)) {
                this.startTime = startTime;
            } else {
                this.startTime = "";
            }
        }

        public String getEndTime() {
            return !TextUtils.isEmpty(endTime) ? endTime : "";
        }

        public void setEndTime(String endTime) {
            if (!TextUtils.isEmpty(endTime)) {
                this.endTime = endTime;
            } else {
                this.endTime = "";
            }
        }

        public String getDistance() {
            return !TextUtils.isEmpty(distance) ? distance : "";
        }

        public void setDistance(String distance) {
            if (!TextUtils.isEmpty(distance)) {
                this.distance = distance;
            } else {
                this.distance = "";
            }
        }

        public String getPertonPrice() {
            return !TextUtils.isEmpty(pertonPrice) ? pertonPrice : "";
        }

        public void setPertonPrice(String pertonPrice) {
            if (!TextUtils.isEmpty(pertonPrice)) {
                this.pertonPrice = pertonPrice;
            } else {
                this.pertonPrice = "";
            }
        }

        public String getNote() {
            return !TextUtils.isEmpty(note) ? note : "";
        }

        public void setNote(String note) {
            if (!TextUtils.isEmpty(note)) {
                this.note = note;
            } else {
                this.note = "";
            }
        }

        public String getContent() {
            return !TextUtils.isEmpty(content) ? content : "";
        }

        public void setContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                this.content = content;
            } else {
                this.content = "";
            }
        }

        /**
         * One display line of a details; non-static, so creating one needs a details instance, as
         * in detail.new showList().
         */
        public class showList {

            private String content;

            public String getContent() {
                // Returns "" for null. Otherwise replaceAll removes every occurrence of the
                // letters null wherever they appear, so "Load: null tons" becomes "Load:  tons".
                // The pattern contains no regex metacharacters, so it matches literally.
                return content == null ? "" : content.replaceAll("null", "");
            }

            public void setContent(String content) {
                // Stores the raw text; cleanup happens only on read, so the field itself may be
                // null or still contain the letters null.
                this.content = content;
            }

        }

    }


    /**
     * One entry of the attentionDriver list; non-static, so it is created through an enclosing
     * NewGetGrabOrderInfoData.
     */
    public class attentionDriver {

        private String carId;
        private String vehicleId;
        private String driverName;
        private String driverId;

        /**
         * The getters in this class return the field as stored, while the setters turn null or
         * empty into "". A field that never went through its setter therefore reads as null, but
         * one set to null reads as "".
         */
        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            if (!TextUtils.isEmpty(carId)) {
                this.carId = carId;
            } else {
                this.carId = "";
            }
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            if (!TextUtils.isEmpty(vehicleId)) {
                this.vehicleId = vehicleId;
            } else {
                this.vehicleId = "";
            }
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            if (!TextUtils.isEmpty(driverName)) {
                this.driverName = driverName;
            } else {
                this.driverName = "";
            }
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            if (!TextUtils.isEmpty(driverId)) {
                this.driverId = driverId;
            } else {
                this.driverId = "";
            }
        }
    }
}
