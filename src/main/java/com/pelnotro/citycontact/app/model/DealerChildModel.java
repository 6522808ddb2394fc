package com.pelnotro.citycontact.app.model;

/**
 * The child row of a dealer group: its phone number and the action images.
 */
public class DealerChildModel {

    String dealerPhno;
    /**
     * Image ids stay 0, and dealerPhno stays null, until their setters run.
     */
    int addrImgId, smsImgId, callImgId;

    public void setDealerPhno(String dealerPhno) {
        this.dealerPhno = dealerPhno;
    }

    public void setAddrImgId(int addrImgId) {
        this.addrImgId = addrImgId;
    }

    public void setSmsImgId(int smsImgId) {
        this.smsImgId = smsImgId;
    }

    public void setCallImgId(int callImgId) {
        this.callImgId = callImgId;
    }
}
