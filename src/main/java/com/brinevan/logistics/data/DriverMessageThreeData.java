/*
 * Combines two account strings with a list of Card entries alongside BaseData's outcome fields.
 * Each Card has an id, bank name, type, full and described number, user name and image text. No
 * method links the cards to the two strings or checks them, and every value stays null until set.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 收款账户：银行卡、微信号、支付宝账号
 */
public class DriverMessageThreeData extends BaseData {
    /**
     * The accessors keep the lower-case letter after get and set, as in getwNumber and setzNumber.
     */
    private String wNumber;
    private String zNumber;
    private List<Card> cardsList;

    public String getwNumber() {
        return wNumber;
    }

    public void setwNumber(String wNumber) {
        this.wNumber = wNumber;
    }

    public String getzNumber() {
        return zNumber;
    }

    public void setzNumber(String zNumber) {
        this.zNumber = zNumber;
    }

    public List<Card> getCardsList() {
        return cardsList;
    }

    public void setCardsList(List<Card> cardsList) {
        this.cardsList = cardsList;
    }

    /**
     * This Card is a different class from DriverSelectBankCardData.Card, although the two share
     * most field names, so neither can be assigned to the other.
     */
    public class Card {
        private String cardId;
        private String bankName;
        private String cardType;
        /**
         * cardNum and cardNumDesc are independent strings; setting one does not change the other,
         * so both must be set if both are shown.
         */
        private String cardNum;
        private String cardNumDesc;
        private String userName;
        private String imgSrc;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getCardNumDesc() {
            return cardNumDesc;
        }

        public void setCardNumDesc(String cardNumDesc) {
            this.cardNumDesc = cardNumDesc;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}
