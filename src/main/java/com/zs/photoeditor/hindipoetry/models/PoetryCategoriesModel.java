/*
 * Groups a list of poetry entries under a category name and a second category label. The list is
 * kept as ArrayList of Object, so callers must check each element's type.
 */
package com.zs.photoeditor.hindipoetry.models;

import java.util.ArrayList;

public class PoetryCategoriesModel {
    String categoryName;
    String categoryUrdu;
    ArrayList<Object> poetries;

    /**
     * Stores the given list reference, so a later change to that list shows through getPoetries.
     */
    public PoetryCategoriesModel(String categoryName, ArrayList<Object> poetries, String categoryUrdu) {
        this.categoryName = categoryName;
        this.poetries = poetries;
        this.categoryUrdu = categoryUrdu;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryUrdu() {
        return categoryUrdu;
    }

    public void setCategoryUrdu(String categoryUrdu) {
        this.categoryUrdu = categoryUrdu;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this category's contents.
     */
    public ArrayList<Object> getPoetries() {
        return poetries;
    }

    public void setPoetries(ArrayList<Object> poetries) {
        this.poetries = poetries;
    }

    Boolean isFromSample;
}
