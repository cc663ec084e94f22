/*
 * Holds one healthy-choice product as a shopping list entry, with French and English versions of
 * its text, and maps it onto the GroceryItem contract. Getters that depend on language pick the
 * English field when the stored app language equals "en" and the French field otherwise. The image
 * URL instead follows the preferences' isEnglish flag. The health score is classified through
 * HealthyProductType to choose between better-choice and good-choice item types. List state
 * (quantity, note, added, collected, timestamp, order) lives in plain fields. The whole object is
 * written to and rebuilt from an Android Parcel field by field, in one fixed order.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.AppPreferences;
import com.allara.metro.service.repository.StoreContext;
import common.base.app.util.ImageUrls;

import com.allara.metro.model.enums.HealthyProductType;
import com.allara.metro.model.enums.ShoppingListItemType;

import java.util.Objects;

/**
 * Extends GroceryItem, so instances can sit in lists next to other item kinds; the overrides below
 * adapt product fields to that contract.
 */
public class HealthyProduct extends GroceryItem {

    /**
     * Leaves every field at its Java default; because quantity starts at 0, getQuantity still
     * reports 1 until a quantity is set.
     */
    public HealthyProduct() {
    }

    /**
     * Stored as a long, but getItemId exposes it as an int through a cast, and setItemId fills it
     * from an int.
     */
    private long productId;
    private boolean isActive;
    /**
     * Raw score text that HealthyProductType.findByScore classifies; getItemType depends on it.
     */
    private String healthScore;
    private String descriptionFr;
    private String descriptionEn;
    private String imageNameFr;
    private String imageNameEn;
    private String type;
    private int productFamilyId;
    private String productFamilyDescriptionFr;
    private String productFamilyDescriptionEn;
    private int customerCategoryId;
    private String customerCategoryFr;
    private String customerCategoryEn;
    private int customerCategoryDisplayOrderFr;
    private int customerCategoryDisplayOrderEn;
    private int brandId;
    private String brandFr;
    private String brandEn;
    private int subBrandId;
    private String subBrandFr;
    private String subBrandEn;
    private String province;
    private String provinceCode;
    private String trimMetroSAPNumber;
    private String upcProdCode;
    private int relevance;
    private String note;
    /**
     * Zero is treated as unset, and getQuantity reports 1 in that case.
     */
    private int quantity;
    private boolean selected;
    /**
     * Backs getAdded, isAdded and getAddedToList alike, so the three always agree.
     */
    private boolean added;
    /**
     * Holds milliseconds from System.currentTimeMillis when set through the no-argument
     * setTimeStamp.
     */
    private long timeStamp;
    /**
     * Also serves as the collected flag through getCollected and setCollected, so striking an item
     * through and marking it collected are the same state.
     */
    private boolean strikeThrough;
    private int order;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public String getHealthScore() {
        return healthScore;
    }

    // return the healthy product type
    @Override
    public ShoppingListItemType getItemType() {
        // Any score that findByScore does not map to BETTER yields GOOD_CHOICE, including a score
        // it cannot match.
        return isBetter() ? ShoppingListItemType.BETTER_CHOICE : ShoppingListItemType.GOOD_CHOICE;
    }

    private boolean isBetter() {
        // Comparing with == is enough because enum constants are single instances; a null result
        // simply compares unequal.
        final HealthyProductType type = HealthyProductType.findByScore(healthScore);
        return type == HealthyProductType.BETTER;
    }

    public void setHealthScore(String healthScore) {
        this.healthScore = healthScore;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    /**
     * Reads the language from AppPreferences on every call, so a language change shows up the next
     * time the text is fetched.
     */
    public String getDescription(Context context) {
        final String language = AppPreferences.getInstance(context).getLanguage();
        // Objects.equals tolerates a null language; null, like any value other than "en", selects
        // the French text.
        return Objects.equals(language, "en") ? descriptionEn : descriptionFr;
    }

    @Override
    public String getName(Context context, Store store) {
        // Gives the same text as getDescription; the name depends only on the language, not on the
        // store passed in.
        final String selectedLanguage = AppPreferences.getInstance(context).getLanguage();
        return Objects.equals(selectedLanguage, "en") ? descriptionEn : descriptionFr;
    }

    public String getImageNameFr() {
        return imageNameFr;
    }

    public void setImageNameFr(String imageNameFr) {
        this.imageNameFr = imageNameFr;
    }

    public String getImageNameEn() {
        return imageNameEn;
    }

    public void setImageNameEn(String imageNameEn) {
        this.imageNameEn = imageNameEn;
    }

    @Override
    public String getFullImageUrl(Context context) {
        final AppPreferences preferences = AppPreferences.getInstance(context);
        // Uses isEnglish rather than comparing the language string, so the image follows whatever
        // rule that method applies.
        final String imageName = preferences.isEnglish() ? imageNameEn : imageNameFr;
        // The chosen image name is handed to ImageUrls.buildImageUrl to form the full address, and
        // it may be null.
        return ImageUrls.buildImageUrl(imageName);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProductFamilyId() {
        return productFamilyId;
    }

    public void setProductFamilyId(int productFamilyId) {
        this.productFamilyId = productFamilyId;
    }

    public String getProductFamilyDescriptionFr() {
        return productFamilyDescriptionFr;
    }

    public void setProductFamilyDescriptionFr(String productFamilyDescriptionFr) {
        this.productFamilyDescriptionFr = productFamilyDescriptionFr;
    }

    public String getProductFamilyDescriptionEn() {
        return productFamilyDescriptionEn;
    }

    public void setProductFamilyDescriptionEn(String productFamilyDescriptionEn) {
        this.productFamilyDescriptionEn = productFamilyDescriptionEn;
    }

    public int getCustomerCategoryId() {
        return customerCategoryId;
    }

    @Override
    public ProductFamilyCategory getCategory(Context context, StoreContext storeContext) {
        // Looks up the category by the stored customerCategoryId; the context is not needed for
        // this lookup.
        final ProductFamilyCategory category = loadCustomerCategory(storeContext);

        // fall back to the store's default category when none is found
        return category != null ? category : storeContext.getDefaultCategory();
    }

    private ProductFamilyCategory loadCustomerCategory(StoreContext storeContext) {
        // The int id is widened to long before the lookup.
        final long categoryId = customerCategoryId;
        // A null result, such as for an id with no stored category, is what makes getCategory fall
        // back to the store default.
        return storeContext.categoryDao.load(categoryId);
    }

    public void setCustomerCategoryId(int customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public String getCustomerCategoryFr() {
        return customerCategoryFr;
    }

    public void setCustomerCategoryFr(String customerCategoryFr) {
        this.customerCategoryFr = customerCategoryFr;
    }

    public String getCustomerCategoryEn() {
        return customerCategoryEn;
    }

    public void setCustomerCategoryEn(String customerCategoryEn) {
        this.customerCategoryEn = customerCategoryEn;
    }

    // returns one of the categories with fr/en, depending on preferred language
    public String getCustomerCategory(Context context) {
        final String language = AppPreferences.getInstance(context).getLanguage();
        return Objects.equals(language, "en") ? getCustomerCategoryEn() : getCustomerCategoryFr();
    }

    public int getCustomerCategoryDisplayOrderFr() {
        return customerCategoryDisplayOrderFr;
    }

    public void setCustomerCategoryDisplayOrderFr(int customerCategoryDisplayOrderFr) {
        this.customerCategoryDisplayOrderFr = customerCategoryDisplayOrderFr;
    }

    public int getCustomerCategoryDisplayOrderEn() {
        return customerCategoryDisplayOrderEn;
    }

    public void setCustomerCategoryDisplayOrderEn(int customerCategoryDisplayOrderEn) {
        this.customerCategoryDisplayOrderEn = customerCategoryDisplayOrderEn;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandFr() {
        return brandFr;
    }

    public void setBrandFr(String brandFr) {
        this.brandFr = brandFr;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    /**
     * Follows the same rule as getDescription: only an exact "en" selects the English brand.
     */
    public String getBrand(Context context) {
        final String language = AppPreferences.getInstance(context).getLanguage();
        return Objects.equals(language, "en") ? brandEn : brandFr;
    }

    public int getSubBrandId() {
        return subBrandId;
    }

    public void setSubBrandId(int subBrandId) {
        this.subBrandId = subBrandId;
    }

    public String getSubBrandFr() {
        return subBrandFr;
    }

    public void setSubBrandFr(String subBrandFr) {
        this.subBrandFr = subBrandFr;
    }

    public String getSubBrandEn() {
        return subBrandEn;
    }

    public void setSubBrandEn(String subBrandEn) {
        this.subBrandEn = subBrandEn;
    }

    /**
     * Follows the same language rule: only an exact "en" selects the English sub-brand, and
     * anything else selects the French one.
     */
    public String getSubBrand(Context context) {
        final String language = AppPreferences.getInstance(context).getLanguage();
        return Objects.equals(language, "en") ? subBrandEn : subBrandFr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getTrimMetroSAPNumber() {
        return trimMetroSAPNumber;
    }

    public void setTrimMetroSAPNumber(String trimMetroSAPNumber) {
        this.trimMetroSAPNumber = trimMetroSAPNumber;
    }

    public String getUpcProdCode() {
        return upcProdCode;
    }

    public void setUpcProdCode(String upcProdCode) {
        this.upcProdCode = upcProdCode;
    }

    public int getRelevance() {
        return relevance;
    }

    public void setRelevance(int relevance) {
        this.relevance = relevance;
    }

    public boolean getAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean getStrikeThrough() {
        return strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    @Override
    public String getFreeText() {
        // Healthy products carry no free text, so this always returns null.
        return null;
    }

    /**
     * Ignores the value, so free text set through the GroceryItem contract is dropped for this
     * item kind.
     */
    @Override
    public void setFreeText(String freeText) {
    }

    @Override
    public int getItemId() {
        // Narrows the long id with a cast; an id within int range keeps its value, so 4521L
        // becomes 4521.
        return (int) productId;
    }

    public void setItemId(int id) {
        // Widens the int into the long productId field, so getProductId and getItemId both see the
        // new id.
        this.productId = id;
    }

    @Override
    public int getQuantity() {
        // A freshly built product with quantity 0 reports 1, one set to 3 reports 3, and negative
        // values pass through unchanged.
        return quantity == 0 ? 1 : quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public boolean getCollected() {
        // Reads the strikeThrough field, so getStrikeThrough and this method always return the
        // same value.
        return this.strikeThrough;
    }

    @Override
    public void setCollected(boolean checked) {
        this.strikeThrough = checked;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean getAddedToList() {
        return added;
    }

    @Override
    public void setAddedToList(boolean addedToList) {
        this.added = addedToList;
    }

    public boolean isAdded() {
        return added;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public void setTimeStamp() {
        // Stamps the current wall-clock time in milliseconds, overwriting any earlier stamp.
        this.timeStamp = System.currentTimeMillis();
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel carries no field
     * names. Booleans come back from single bytes, and any non-zero byte means true. Adding or
     * reordering a field in one method without the other shifts every later value and corrupts the
     * rebuilt object.
     */
    public void readFromParcel(Parcel in) {
        productId = in.readLong();
        isActive = in.readByte() != 0;
        healthScore = in.readString();
        descriptionFr = in.readString();
        descriptionEn = in.readString();
        imageNameFr = in.readString();
        imageNameEn = in.readString();
        type = in.readString();
        productFamilyId = in.readInt();
        productFamilyDescriptionFr = in.readString();
        productFamilyDescriptionEn = in.readString();
        customerCategoryId = in.readInt();
        customerCategoryFr = in.readString();
        customerCategoryEn = in.readString();
        customerCategoryDisplayOrderFr = in.readInt();
        customerCategoryDisplayOrderEn = in.readInt();
        brandId = in.readInt();
        brandFr = in.readString();
        brandEn = in.readString();
        subBrandId = in.readInt();
        subBrandFr = in.readString();
        subBrandEn = in.readString();
        province = in.readString();
        provinceCode = in.readString();
        trimMetroSAPNumber = in.readString();
        upcProdCode = in.readString();
        relevance = in.readInt();
        note = in.readString();
        quantity = in.readInt();
        selected = in.readByte() != 0;
        added = in.readByte() != 0;
        timeStamp = in.readLong();
        strikeThrough = in.readByte() != 0;
        order = in.readInt();
    }

    /**
     * Used by CREATOR to rebuild a product that writeToParcel flattened; it relies on
     * readFromParcel for the field order.
     */
    public HealthyProduct(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The parameter order differs from the parcel order, with quantity and order placed before the
     * booleans, so callers must follow this signature and not the parcel layout.
     */
    public HealthyProduct(long productId, boolean isActive, String healthScore, String descriptionFr, String descriptionEn,
                          String imageNameFr, String imageNameEn, String type, int productFamilyId, String productFamilyDescriptionFr,
                          String productFamilyDescriptionEn, int customerCategoryId, String customerCategoryFr, String customerCategoryEn,
                          int customerCategoryDisplayOrderFr, int customerCategoryDisplayOrderEn, int brandId, String brandFr,
                          String brandEn, int subBrandId, String subBrandFr, String subBrandEn, String province,
                          String provinceCode, String trimMetroSAPNumber, String upcProdCode, int relevance,
                          String note, int quantity, int order, boolean selected, boolean added, long timeStamp, boolean strikeThrough) {
        this.productId = productId;
        this.isActive = isActive;
        this.healthScore = healthScore;
        this.descriptionFr = descriptionFr;
        this.descriptionEn = descriptionEn;
        this.imageNameFr = imageNameFr;
        this.imageNameEn = imageNameEn;
        this.type = type;
        this.productFamilyId = productFamilyId;
        this.productFamilyDescriptionFr = productFamilyDescriptionFr;
        this.productFamilyDescriptionEn = productFamilyDescriptionEn;
        this.customerCategoryId = customerCategoryId;
        this.customerCategoryFr = customerCategoryFr;
        this.customerCategoryEn = customerCategoryEn;
        this.customerCategoryDisplayOrderFr = customerCategoryDisplayOrderFr;
        this.customerCategoryDisplayOrderEn = customerCategoryDisplayOrderEn;
        this.brandId = brandId;
        this.brandFr = brandFr;
        this.brandEn = brandEn;
        this.subBrandId = subBrandId;
        this.subBrandFr = subBrandFr;
        this.subBrandEn = subBrandEn;
        this.province = province;
        this.provinceCode = provinceCode;
        this.trimMetroSAPNumber = trimMetroSAPNumber;
        this.upcProdCode = upcProdCode;
        this.relevance = relevance;
        this.note = note;
        this.quantity = quantity;
        this.order = order;
        this.selected = selected;
        this.added = added;
        this.timeStamp = timeStamp;
        this.strikeThrough = strikeThrough;
    }

    /**
     * Booleans are stored as one byte each, 1 for true and 0 for false. This sequence is the
     * layout that readFromParcel depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeByte((byte) (this.isActive ? 1 : 0));
        dest.writeString(this.healthScore);
        dest.writeString(this.descriptionFr);
        dest.writeString(this.descriptionEn);
        dest.writeString(this.imageNameFr);
        dest.writeString(this.imageNameEn);
        dest.writeString(this.type);
        dest.writeInt(this.productFamilyId);
        dest.writeString(this.productFamilyDescriptionFr);
        dest.writeString(this.productFamilyDescriptionEn);
        dest.writeInt(this.customerCategoryId);
        dest.writeString(this.customerCategoryFr);
        dest.writeString(this.customerCategoryEn);
        dest.writeInt(this.customerCategoryDisplayOrderFr);
        dest.writeInt(this.customerCategoryDisplayOrderEn);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandFr);
        dest.writeString(this.brandEn);
        dest.writeInt(this.subBrandId);
        dest.writeString(this.subBrandFr);
        dest.writeString(this.subBrandEn);
        dest.writeString(this.province);
        dest.writeString(this.provinceCode);
        dest.writeString(this.trimMetroSAPNumber);
        dest.writeString(this.upcProdCode);
        dest.writeInt(this.relevance);
        dest.writeString(this.note);
        dest.writeInt(this.quantity);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.added ? 1 : 0));
        dest.writeLong(this.timeStamp);
        dest.writeByte((byte) (this.strikeThrough ? 1 : 0));
        dest.writeInt(this.order);
    }

    /**
     * Parcelable requires this creator so Android can recreate instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<HealthyProduct> CREATOR = new Parcelable.Creator<HealthyProduct>() {
        @Override
        public HealthyProduct createFromParcel(Parcel source) {
            return new HealthyProduct(source);
        }

        @Override
        public HealthyProduct[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new HealthyProduct[size];
        }
    };
}
