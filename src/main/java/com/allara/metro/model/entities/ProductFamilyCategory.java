/*
 * Holds a shopping-list category: a numeric id, an English and a French label, one display order
 * for Quebec and one for Ontario, and a default flag. Instances come from a server DTO, from the
 * six-value constructor, or from the coupon factory. Readers pick the label through the app
 * language preference and the sort position through a store's province, so neither choice is
 * stored in the object.
 */
package com.allara.metro.model.entities;

import android.content.Context;

import com.allara.metro.AppPreferences;
import lib.core.common.text.StringUtils;

import com.allara.metro.model.dto.ProductFamilyCategoryResponseDTO;

import java.util.Objects;

import metro.mobile.R;

public class ProductFamilyCategory {

    /**
     * Id given to the synthetic coupon category built by getCouponNewProductFamily.
     */
    private static final int COUPON_CUSTOMER_CATEGORY_ID = -2;

    private long customerCategoryId;
    private String descriptionEn;
    private String descriptionFr;
    private int displayOrderQc;
    private int displayOrderOn;
    private boolean defaultCategory;

    public ProductFamilyCategory() {
    }


    /**
     * The DTO carries a single description, so the English and the French label both receive that
     * same text, and getCategoryName returns it whatever the language.
     */
    public ProductFamilyCategory(ProductFamilyCategoryResponseDTO productFamilyCategoryDTO) {
        this.customerCategoryId = productFamilyCategoryDTO.getCustomerCategoryId();
        this.descriptionEn = productFamilyCategoryDTO.getDescription();
        this.descriptionFr = productFamilyCategoryDTO.getDescription();
        this.displayOrderQc = productFamilyCategoryDTO.getDisplayOrderQc();
        this.displayOrderOn = productFamilyCategoryDTO.getDisplayOrderOn();
        this.defaultCategory = productFamilyCategoryDTO.getDefaultCategory();
    }

    /**
     * Builds the coupon pseudo-category with id -2 and labels read from string resources. Both
     * display orders are Integer.MAX_VALUE, the largest int, so any ascending sort by
     * getDisplayOrder places it at or after every other category in either province. It is never
     * flagged as the default category.
     */
    public static ProductFamilyCategory getCouponNewProductFamily(Context context) {
        return new ProductFamilyCategory(COUPON_CUSTOMER_CATEGORY_ID,
                context.getString(R.string.shopping_list_product_family_coupon_en),
                context.getString(R.string.shopping_list_product_family_coupon_fr),
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                false);
    }

    public String getCategoryName(Context context) {
        // Only a language preference exactly equal to "en" yields the English label; any other
        // value, null included, falls to French. Objects.equals keeps a null preference from
        // throwing.
        return Objects.equals(AppPreferences.getInstance(context).getLanguage(), "en") ? this.descriptionEn : this.descriptionFr;
    }

    public long getCustomerCategoryId() {
        return this.customerCategoryId;
    }

    public boolean getDefaultCategory() {
        return this.defaultCategory;
    }

    public String getDescriptionEn() {
        return this.descriptionEn;
    }

    public String getDescriptionFr() {
        return this.descriptionFr;
    }

    // Display order follows the province of the given store, Quebec by default
    public int getDisplayOrder(Store selectedStore) {
        // Quebec is the fallback when there is no store or its province is null or blank.
        String provinceCode = "QC";
        if (selectedStore != null && StringUtils.hasText(selectedStore.getProvince()))
            provinceCode = selectedStore.getProvince().toUpperCase();

        // Province codes are upper-cased before matching, so a store with "on" reads the Ontario
        // order. A store in any other province, for example "NB", reaches the default branch and
        // gets the Quebec order, the same as "QC".
        switch (provinceCode) {
            case "ON":
                return this.getDisplayOrderOn();
            case "QC":
                return this.getDisplayOrderQc();
            default:
                return this.getDisplayOrderQc();
        }

    }

    public int getDisplayOrderOn() {
        return this.displayOrderOn;
    }

    public int getDisplayOrderQc() {
        return this.displayOrderQc;
    }

    public void setCustomerCategoryId(long customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public void setDefaultCategory(boolean defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    public void setDisplayOrderOn(int displayOrderOn) {
        this.displayOrderOn = displayOrderOn;
    }

    public void setDisplayOrderQc(int displayOrderQc) {
        this.displayOrderQc = displayOrderQc;
    }

    /**
     * Full-value constructor used by the coupon factory; it stores each argument as given, with no
     * checks.
     */
    public ProductFamilyCategory(long customerCategoryId,
                                 String descriptionEn,
                                 String descriptionFr,
                                 int displayOrderQc,
                                 int displayOrderOn,
                                 boolean defaultCategory) {
        this.customerCategoryId = customerCategoryId;
        this.descriptionEn = descriptionEn;
        this.descriptionFr = descriptionFr;
        this.displayOrderQc = displayOrderQc;
        this.displayOrderOn = displayOrderOn;
        this.defaultCategory = defaultCategory;
    }
}
