/*
 * Carries a certification contact's name, phone and QQ number as strings, together with BaseData's
 * outcome fields.
 */
package com.brinevan.logistics.data;

/**
 * 认证联系人
 */
public class CertifivationData extends BaseData {
    private String certifiedContact;
    private String contactPhone;
    /**
     * contactQQ is text, so long numbers and leading zeros are kept exactly as given.
     */
    private String contactQQ;

    public String getCertifiedContact() {
        return certifiedContact;
    }

    public void setCertifiedContact(String certifiedContact) {
        this.certifiedContact = certifiedContact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactQQ() {
        return contactQQ;
    }

    public void setContactQQ(String contactQQ) {
        this.contactQQ = contactQQ;
    }
}
