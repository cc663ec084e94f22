/*
 * Holds a product family with French and English descriptions, the id of the customer category it
 * belongs to, a popularity value and a second numeric family id. getCategory resolves that
 * category through StoreContext's category DAO and falls back to the store's default category when
 * the DAO returns null; PersonalOffer relies on this when resolving its own category.
 */
package com.allara.metro.model.entities;

import android.content.Context;

import com.allara.metro.service.repository.StoreContext;
import com.allara.metro.AppPreferences;

import java.util.Objects;

public class ProductFamily {

    private long productFamilyId;
    private String descriptionFr;
    private String descriptionEn;
    private long customerCategoryId;
    private int popularity;
    private int metroProductFamilyId;

    public ProductFamily() {
    }

    /**
     * Runs a DAO load on every call with no caching, unlike PersonalOffer.getCategory, which keeps
     * its first result.
     */
    public ProductFamilyCategory getCategory(StoreContext storeContext) {
        ProductFamilyCategory familyCategory = storeContext.categoryDao.load(customerCategoryId);

        return familyCategory != null ? familyCategory : storeContext.getDefaultCategory();
    }

    public long getCustomerCategoryId() {
        return customerCategoryId;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    /**
     * Joins the two descriptions as French, then " / ", then English; a null side appears as the
     * text null. Example: "Pommes" and null give "Pommes / null".
     */
    public String getKeyWord() {
        return descriptionFr + " / " + descriptionEn;
    }

    public int getMetroProductFamilyId() {
        return metroProductFamilyId;
    }

    /**
     * Picks English only when the stored language equals "en" exactly; any other value, including
     * null, gives French. The Store argument is not used.
     */
    public String getName(Context context, Store store) {
        return Objects.equals(AppPreferences.getInstance(context).getLanguage(), "en") ? descriptionEn : descriptionFr;
    }

    public int getPopularity() {
        return popularity;
    }

    public long getProductFamilyId() {
        return productFamilyId;
    }

    public void setCustomerCategoryId(long customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    public void setMetroProductFamilyId(int metroProductFamilyId) {
        this.metroProductFamilyId = metroProductFamilyId;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setProductFamilyId(long productFamilyId) {
        this.productFamilyId = productFamilyId;
    }

    public ProductFamily(long productFamilyId, String descriptionFr, String descriptionEn, long customerCategoryId, int popularity, int metroProductFamilyId) {
        this.productFamilyId = productFamilyId;
        this.descriptionFr = descriptionFr;
        this.descriptionEn = descriptionEn;
        this.customerCategoryId = customerCategoryId;
        this.popularity = popularity;
        this.metroProductFamilyId = metroProductFamilyId;
    }
}
