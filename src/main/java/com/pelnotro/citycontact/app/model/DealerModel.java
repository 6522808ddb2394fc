package com.pelnotro.citycontact.app.model;

public class DealerModel {

    /**
     * Fields are package-private, so classes in this package can change them without going through
     * the setters.
     */
    String dealerName,dealerPhno;
    int imageId;

    public DealerModel() {
    }

    public DealerModel(String dealerName, String dealerPhno) {
        this.dealerName = dealerName;
        this.dealerPhno = dealerPhno;
    }

    /**
     * The two-argument constructor leaves imageId at 0, so code reading it must treat 0 as no
     * image given.
     */
    public DealerModel(String dealerName, String dealerPhno, int imageId) {
        this.dealerName = dealerName;
        this.dealerPhno = dealerPhno;
        this.imageId = imageId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerPhno() {
        return dealerPhno;
    }

    public void setDealerPhno(String dealerPhno) {
        this.dealerPhno = dealerPhno;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
