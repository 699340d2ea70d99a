/*
 * Lists the driver's bank cards. Each Card keeps an id, bank name, type, a card number description
 * and image text, with no full card number field.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 我的银行卡
 */
public class DriverSelectBankCardData extends BaseData {
    private List<Card> cardsList;

    /**
     * Returns the stored list directly and is null until set, so callers should check before
     * iterating.
     */
    public List<Card> getCardsList() {
        return cardsList;
    }

    public void setCardsList(List<Card> cardsList) {
        this.cardsList = cardsList;
    }

    /**
     * Non-static inner class with its own identity; DriverMessageThreeData.Card is a different
     * type even though the fields overlap.
     */
    public class Card {
        private String cardId;
        private String bankName;
        private String cardType;
        private String cardNumDesc;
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

        public String getCardNumDesc() {
            return cardNumDesc;
        }

        public void setCardNumDesc(String cardNumDesc) {
            this.cardNumDesc = cardNumDesc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}
