/*
 * Holds a store service category with a string id, a generic description, and French and English
 * descriptions. getCorrectDescription chooses between the last two by the app language preference.
 */
package com.allara.metro.model.entities;

import android.content.Context;

import com.allara.metro.AppPreferences;

import java.util.Objects;

public class StoreServiceCategory {

    private String categoryId;

    private String description;

    private String descriptionFr;

    private String descriptionEn;

    public StoreServiceCategory() {
    }

    /**
     * Stores the four values as given, with no checks.
     */
    public StoreServiceCategory(String categoryId,
                                String description,
                                String descriptionFr,
                                String descriptionEn) {
        this.categoryId = categoryId;
        this.description = description;
        this.descriptionFr = descriptionFr;
        this.descriptionEn = descriptionEn;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Returns descriptionEn only when the stored language is exactly "en"; any other value, null
     * included, gives descriptionFr. The plain description field is never consulted here.
     */
    public String getCorrectDescription(Context context) {
        return Objects.equals(AppPreferences.getInstance(context).getLanguage(), "en") ? this.descriptionEn : this.descriptionFr;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }
}
