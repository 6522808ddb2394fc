/*
 * Holds set-only data for one dealer group: name, category, area, specific category and its child
 * rows. This class defines no getters.
 */
package com.pelnotro.citycontact.app.model;

import java.util.ArrayList;

/**
 * One dealer as a group of an expandable list, holding its child rows.
 */
public class DealerGroupModel {

    String dealerName, category, area, specificCategory;
    ArrayList<DealerChildModel> items;

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSpecificCategory(String specificCategory) {
        this.specificCategory = specificCategory;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up in this group. Null
     * is accepted as is.
     */
    public void setItems(ArrayList<DealerChildModel> items) {
        this.items = items;
    }
}
