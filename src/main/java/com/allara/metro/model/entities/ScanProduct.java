/*
 * Models a scanned product as a shopping-list item of type SCAN, mapping its own fields onto the
 * GroceryItem contract: the barcode serves as free text, strikeThrough as the collected flag, and
 * description as the display name. It moves between Android components as a Parcelable, writing
 * and reading its non-transient fields in one fixed order. Three transient fields are never
 * parcelled: a lazily resolved category, the added-to-list flag and the product classifications. A
 * copy rebuilt from a Parcel therefore starts with them null or false.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.service.repository.StoreContext;
import common.base.app.util.ImageUrls;
import lib.core.common.text.StringUtils;

import com.allara.metro.model.ProductClassification;
import com.allara.metro.model.enums.ShoppingListItemType;

import java.util.List;

public class ScanProduct extends GroceryItem implements Parcelable {

    private long productId;
    private int productFamilyId;
    private String productFamilyDescription;
    private int customerCategoryId;
    private String customerCategory;
    private int customerCategoryDisplayOrder;
    private int brandId;
    private String brand;
    private int subBrandId;
    private String subBrand;
    private String imageName;
    private String description;
    private String province;
    private String upcProdCode;
    private String healthScore;
    private String type;
    private String trimMetroSAPNumber;
    private int relevance;
    private String upcDerived;
    private String name;
    private String format;
    private boolean active;
    private String barcode;
    private long timeStamp;
    private boolean strikeThrough;
    private int quantity;
    private String note;

    /**
     * Cache filled by getCategory on first use; it is not parcelled, so a rebuilt copy resolves it
     * again.
     */
    private transient ProductFamilyCategory productFamilyCategory;
    /**
     * Backs both getAddedToList and isAdded; it is false on any copy created from a Parcel.
     */
    private transient boolean added;
    private transient List<ProductClassification> classifications;

    /**
     * Used only by CREATOR to rebuild an instance from parcel data.
     */
    private ScanProduct(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering a field in one method without the other shifts every later
     * value into the wrong field. Booleans travel as int 1 or 0, and only 1 reads back as true.
     */
    private void readFromParcel(Parcel in) {
        productId = in.readLong();
        productFamilyId = in.readInt();
        productFamilyDescription = in.readString();
        customerCategoryId = in.readInt();
        customerCategory = in.readString();
        customerCategoryDisplayOrder = in.readInt();
        brandId = in.readInt();
        brand = in.readString();
        subBrandId = in.readInt();
        subBrand = in.readString();
        imageName = in.readString();
        description = in.readString();
        province = in.readString();
        upcProdCode = in.readString();
        healthScore = in.readString();
        type = in.readString();
        trimMetroSAPNumber = in.readString();
        relevance = in.readInt();
        upcDerived = in.readString();
        name = in.readString();
        format = in.readString();
        active = in.readInt() == 1;
        barcode = in.readString();
        timeStamp = in.readLong();
        strikeThrough = in.readInt() == 1;
        quantity = in.readInt();
        note = in.readString();
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every non-transient field, 27 in all, in the order readFromParcel expects; the
     * category cache, added flag and classifications are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeInt(productFamilyId);
        dest.writeString(productFamilyDescription);
        dest.writeInt(customerCategoryId);
        dest.writeString(customerCategory);
        dest.writeInt(customerCategoryDisplayOrder);
        dest.writeInt(brandId);
        dest.writeString(brand);
        dest.writeInt(subBrandId);
        dest.writeString(subBrand);
        dest.writeString(imageName);
        dest.writeString(description);
        dest.writeString(province);
        dest.writeString(upcProdCode);
        dest.writeString(healthScore);
        dest.writeString(type);
        dest.writeString(trimMetroSAPNumber);
        dest.writeInt(relevance);
        dest.writeString(upcDerived);
        dest.writeString(name);
        dest.writeString(format);
        dest.writeInt(active ? 1 : 0);
        dest.writeString(barcode);
        dest.writeLong(timeStamp);
        dest.writeInt(strikeThrough ? 1 : 0);
        dest.writeInt(quantity);
        dest.writeString(note);
    }

    /**
     * Entry point Android uses to unparcel single values and arrays; createFromParcel delegates to
     * the private Parcel constructor.
     */
    public static final Creator<ScanProduct> CREATOR = new Creator<ScanProduct>() {
        @Override
        public ScanProduct createFromParcel(Parcel in) {
            return new ScanProduct(in);
        }

        @Override
        public ScanProduct[] newArray(int size) {
            return new ScanProduct[size];
        }
    };

    public ScanProduct() {

    }

    /**
     * A stored quantity of 0, which is also the value in a fresh instance from the no-arg
     * constructor, reads as 1, so setQuantity(0) still shows as 1. Any other value, negative ones
     * included, is returned unchanged.
     */
    @Override
    public int getQuantity() {
        return this.quantity == 0 ? 1 : this.quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Parameter order differs from the parcel order (note and quantity follow active here), so
     * values must be matched to fields by name, not by position against writeToParcel.
     */
    public ScanProduct(long productId,
                       int productFamilyId,
                       String productFamilyDescription,
                       int customerCategoryId, String customerCategory,
                       int customerCategoryDisplayOrder,
                       int brandId,
                       String brand,
                       int subBrandId,
                       String subBrand,
                       String imageName,
                       String description,
                       String province, String upcProdCode,
                       String healthScore,
                       String type,
                       String trimMetroSAPNumber,
                       int relevance,
                       boolean active,
                       String note,
                       int quantity,
                       String upcDerived,
                       String name,
                       String format,
                       String barcode,
                       long timeStamp,
                       boolean strikeThrough) {
        this.productId = productId;
        this.productFamilyId = productFamilyId;
        this.productFamilyDescription = productFamilyDescription;
        this.customerCategoryId = customerCategoryId;
        this.customerCategory = customerCategory;
        this.customerCategoryDisplayOrder = customerCategoryDisplayOrder;
        this.brandId = brandId;
        this.brand = brand;
        this.subBrandId = subBrandId;
        this.subBrand = subBrand;
        this.imageName = imageName;
        this.description = description;
        this.province = province;
        this.upcProdCode = upcProdCode;
        this.healthScore = healthScore;
        this.type = type;
        this.trimMetroSAPNumber = trimMetroSAPNumber;
        this.relevance = relevance;
        this.active = active;
        this.note = note;
        this.quantity = quantity;
        this.upcDerived = upcDerived;
        this.name = name;
        this.format = format;
        this.barcode = barcode;
        this.timeStamp = timeStamp;
        this.strikeThrough = strikeThrough;
    }

    public String getProductFamilyDescription() {
        return this.productFamilyDescription;
    }

    public void setProductFamilyDescription(String productFamilyDescription) {
        this.productFamilyDescription = productFamilyDescription;
    }

    public long getProductId() {
        return this.productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getProductFamilyId() {
        return this.productFamilyId;
    }

    public void setProductFamilyId(int productFamilyId) {
        this.productFamilyId = productFamilyId;
    }

    public int getCustomerCategoryId() {
        return this.customerCategoryId;
    }

    public void setCustomerCategoryId(int customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public String getCustomerCategory() {
        return this.customerCategory;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public int getCustomerCategoryDisplayOrder() {
        return this.customerCategoryDisplayOrder;
    }

    public void setCustomerCategoryDisplayOrder(int customerCategoryDisplayOrder) {
        this.customerCategoryDisplayOrder = customerCategoryDisplayOrder;
    }

    public int getBrandId() {
        return this.brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getSubBrandId() {
        return this.subBrandId;
    }

    public void setSubBrandId(int subBrandId) {
        this.subBrandId = subBrandId;
    }

    public String getSubBrand() {
        return this.subBrand;
    }

    public void setSubBrand(String subBrand) {
        this.subBrand = subBrand;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUpcProdCode() {
        return this.upcProdCode;
    }

    public void setUpcProdCode(String upcProdCode) {
        this.upcProdCode = upcProdCode;
    }

    public String getHealthScore() {
        return this.healthScore;
    }

    public void setHealthScore(String healthScore) {
        this.healthScore = healthScore;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrimMetroSAPNumber() {
        return this.trimMetroSAPNumber;
    }

    public void setTrimMetroSAPNumber(String trimMetroSAPNumber) {
        this.trimMetroSAPNumber = trimMetroSAPNumber;
    }

    public int getRelevance() {
        return this.relevance;
    }

    public void setRelevance(int relevance) {
        this.relevance = relevance;
    }

    public String getUpcDerived() {
        return this.upcDerived;
    }

    public void setUpcDerived(String upcDerived) {
        this.upcDerived = upcDerived;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Ignores the context and builds the URL from imageName alone through ImageUrls.
     */
    @Override
    public String getFullImageUrl(Context context) {
        return ImageUrls.buildImageUrl(this.imageName);
    }


    /**
     * Widens an int into the long productId; getItemId reads it back through an int cast.
     */
    public void setItemId(int itemId) {
        this.productId = itemId;
    }

    /**
     * The cast keeps only the low 32 bits of productId; a value set through setItemId always
     * round-trips unchanged.
     */
    @Override
    public int getItemId() {
        return (int) this.productId;
    }

    @Override
    public ShoppingListItemType getItemType() {
        return ShoppingListItemType.SCAN;
    }

    /**
     * The display name comes from description after StringUtils.normalize, not from the name
     * field; the context and store arguments are not used.
     */
    @Override
    public CharSequence getName(Context context, Store unusedStore) {
        return StringUtils.normalize(this.description);
    }


    /**
     * Resolves the category once and caches it: the product family looked up by productFamilyId
     * supplies its category, and an unknown family falls back to the store context's default
     * category. Later calls return the cached value without consulting storeContext, even after
     * setProductFamilyId or when given another storeContext.
     */
    @Override
    public ProductFamilyCategory getCategory(Context context, StoreContext storeContext) {
        if (this.productFamilyCategory == null) {
            ProductFamily family = storeContext.getProductFamily(this.productFamilyId);
            productFamilyCategory = family != null ? family.getCategory(storeContext) : storeContext.getDefaultCategory();
        }

        return productFamilyCategory;
    }

    @Override
    public long getTimeStamp() {
        return this.timeStamp;
    }


    /**
     * The collected state is the strikeThrough flag, so getStrikeThrough and setStrikeThrough read
     * and write the same value.
     */
    @Override
    public boolean getCollected() {
        return this.strikeThrough;
    }

    @Override
    public void setCollected(boolean collected) {
        this.strikeThrough = collected;
    }

    public boolean getStrikeThrough() {
        return this.strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    /**
     * Stamps the current wall-clock time in milliseconds since the epoch.
     */
    @Override
    public void setTimeStamp() {
        this.timeStamp = System.currentTimeMillis();
    }

    @Override
    public void setTimeStamp(long value) {
        this.timeStamp = value;
    }


    /**
     * Shares the transient added field with isAdded and setAdded.
     */
    @Override
    public boolean getAddedToList() {
        return this.added;
    }

    @Override
    public void setAddedToList(boolean added) {
        this.added = added;
    }

    public boolean isAdded() {
        return this.added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    /**
     * Kept only in the transient field: it is not parcelled and no constructor sets it.
     */
    public void setClassifications(List<ProductClassification> classifications) {
        this.classifications = classifications;
    }

    public List<ProductClassification> getClassifications() {
        return classifications;
    }

    /**
     * For this item type the free text is the barcode; getBarcode, setBarcode and setFreeText all
     * use the same field.
     */
    @Override
    public String getFreeText() {
        return this.barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    @Override
    public void setFreeText(String freeText) {
        this.barcode = freeText;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * The note is parcelled, so it survives passing the item between components.
     */
    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }
}
