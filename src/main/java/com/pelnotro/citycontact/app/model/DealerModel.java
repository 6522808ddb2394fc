/*
 * Holds one dealer's listing data: name, phone number, two image ids, address details, distance
 * and category labels. Values are mutable fields behind getters and setters, with no checks on
 * them. Callers pick one of three constructors and fill the remaining fields through setters.
 */
package com.pelnotro.citycontact.app.model;

public class DealerModel {

    /**
     * These fields have package access, so classes in this package can read or write them without
     * going through the accessors.
     */
    String dealerName,dealerPhno;
    /**
     * An int field that is never set stays 0, so an unset image id reads as 0 rather than null.
     */
    int imageId;
    /**
     * Distance is stored as text, so whatever format the caller passes is kept as given; unset
     * strings stay null.
     */
    String address, landmark, distance, areaCode, specificCategory, area, category;
    int addrImgId;

    /**
     * Leaves every string null and both ids 0, so setters must supply all data.
     */
    public DealerModel() {
    }

    /**
     * Sets only name and phone; imageId keeps its default 0.
     */
    public DealerModel(String dealerName, String dealerPhno) {
        this.dealerName = dealerName;
        this.dealerPhno = dealerPhno;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getAddrImgId() {
        return addrImgId;
    }

    public void setAddrImgId(int addrImgId) {
        this.addrImgId = addrImgId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSpecificCategory() {
        return specificCategory;
    }

    public void setSpecificCategory(String specificCategory) {
        this.specificCategory = specificCategory;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
