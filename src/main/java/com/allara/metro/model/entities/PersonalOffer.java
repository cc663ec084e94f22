/*
 * Models a personalized promotional offer as a grocery list item. It holds offer pricing,
 * free-item and point thresholds, start and end dates and brand data, plus list state: quantity,
 * note, collected, added, order and timestamp. getItemType sorts the offer by its date strings: an
 * offer whose end date has passed goes to the expired group, one that starts after now goes to the
 * upcoming group, and the rest go to the regular group. The category is resolved lazily through
 * StoreContext and cached. Instances cross Android Parcel boundaries through writeToParcel and
 * readParcel, which must write and read fields in the same sequence.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.service.repository.StoreContext;
import lib.core.app.util.DateParser;
import common.base.app.util.ImageUrls;
import lib.core.app.util.DateUtils;
import lib.core.common.text.StringUtils;

import com.allara.metro.model.enums.ShoppingListItemType;

import ext.chrono.base.convert.DateConverter;

import vendor.time.calendar.CalendarDate;

public class PersonalOffer extends GroceryItem implements Parcelable {
    private long id;
    private Long productId;
    private Long promotionId;
    private long productFamilyId;
    private Double price1;
    private Double price2;
    private String formattedFreeTriggerGlobalAmount;
    private Integer freeQuantity;
    private Double freeTriggerGlobalAmount;
    private Integer freePaidQuantity;
    private Integer quantityForPrice1;
    private Integer quantityForPrice2;
    private String priceUnit;
    private Integer pointTriggerQuantity;
    private Integer pointValue;
    private String formattedPrice1;
    private String formattedPrice2;
    private String smallImageUrl;
    private String largeImageUrl;
    private String name;
    private String description;
    private String startDate;
    private String endDate;
    private String upcDerived;
    private String subBrand;
    private Boolean isActive;
    private String productFamilyDescription;
    private String customerCategory;
    private String brand;
    private Long customerCategoryId;
    private Long brandId;
    private Long subBrandId;
    /**
     * Cached result of getCategory. Being transient and absent from the parcel, it starts null on
     * any rebuilt instance and is looked up again on first use.
     */
    private transient ProductFamilyCategory familyCategory;
    private int order;
    private String note;
    /**
     * Stored raw; 0 is the default before setQuantity, and getQuantity reports it as 1.
     */
    private int quantity;
    /**
     * Set to the wall-clock time in milliseconds by the no-argument setTimeStamp, or to a caller
     * value by the other overload.
     */
    private long timeStamp;
    private boolean isCollected;
    /**
     * Backs getAdded, isAdded and getAddedToList alike; setAdded and setAddedToList both write it.
     */
    private boolean added;

    /**
     * Leaves every field at its Java default: primitive ids and counts 0, flags false, boxed
     * numbers and strings null.
     */
    public PersonalOffer() {
    }

    /**
     * An offer with a null or empty end date never counts as expired. Otherwise the end date
     * string is parsed, converted to an instant and then to a Date, and tested with
     * DateUtils.isPast.
     */
    private boolean isExpired() {
        if (StringUtils.isEmpty(this.endDate)) {
            return false;
        }
        return DateUtils.isPast(DateConverter.toDate(DateParser.parse(this.endDate).toInstant()));
    }

    // The offer only starts after today.
    private boolean isNext() {
        // A null or empty start date counts as already started, so the offer is not upcoming;
        // otherwise the parsed start is compared with CalendarDate.now().
        if (StringUtils.isEmpty(this.startDate)) {
            return false;
        }
        return DateParser.parse(this.startDate).isAfter(CalendarDate.now());
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them; any reordering on one side
     * shifts every later read and corrupts the object. Nullable doubles and ints are each preceded
     * by a presence byte: 0 means null with no value following, any other byte means the value
     * follows.
     */
    private void readParcel(Parcel in) {
        id = in.readLong();
        // Long ids carry no presence byte; writeToParcel writes a null as 0, so it comes back as 0
        // rather than null.
        productId = in.readLong();
        promotionId = in.readLong();
        productFamilyId = in.readLong();
        if (in.readByte() == 0) {
            price1 = null;
        } else {
            price1 = in.readDouble();
        }
        if (in.readByte() == 0) {
            price2 = null;
        } else {
            price2 = in.readDouble();
        }
        formattedFreeTriggerGlobalAmount = in.readString();
        if (in.readByte() == 0) {
            freeQuantity = null;
        } else {
            freeQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            freeTriggerGlobalAmount = null;
        } else {
            freeTriggerGlobalAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            freePaidQuantity = null;
        } else {
            freePaidQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            quantityForPrice1 = null;
        } else {
            quantityForPrice1 = in.readInt();
        }
        if (in.readByte() == 0) {
            quantityForPrice2 = null;
        } else {
            quantityForPrice2 = in.readInt();
        }
        priceUnit = in.readString();
        if (in.readByte() == 0) {
            pointTriggerQuantity = null;
        } else {
            pointTriggerQuantity = in.readInt();
        }
        if (in.readByte() == 0) {
            pointValue = null;
        } else {
            pointValue = in.readInt();
        }
        formattedPrice1 = in.readString();
        formattedPrice2 = in.readString();
        smallImageUrl = in.readString();
        largeImageUrl = in.readString();
        name = in.readString();
        description = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        note = in.readString();
        quantity = in.readInt();
        timeStamp = in.readLong();
        // Booleans travel as ints, and only 1 reads as true.
        isCollected = in.readInt() == 1;
        upcDerived = in.readString();
        subBrand = in.readString();
        // writeToParcel writes 0 for both null and false, so a null isActive comes back as false.
        isActive = in.readInt() == 1;
        productFamilyDescription = in.readString();
        customerCategory = in.readString();
        brand = in.readString();
        // Category, brand and sub-brand ids were written as 0 when null and are read back as 0.
        customerCategoryId = in.readLong();
        brandId = in.readLong();
        subBrandId = in.readLong();
        added = in.readInt() == 1;
        order = in.readInt();
    }

    public boolean getAdded() {
        return this.added;
    }

    @Override
    public boolean getAddedToList() {
        return this.added;
    }

    public String getBrand() {
        return brand;
    }

    public Long getBrandId() {
        return brandId;
    }

    /**
     * Resolves once per instance and then returns the cached value. It looks up the product family
     * by productFamilyId and takes that family's category, which itself falls back to the store
     * default. When no family is found it takes the store default directly. The Context argument
     * is not used, and later calls ignore whatever storeContext is passed.
     */
    @Override
    public ProductFamilyCategory getCategory(Context context, StoreContext storeContext) {
        if (this.familyCategory == null) {
            ProductFamily family = storeContext.getProductFamily(this.productFamilyId);
            this.familyCategory = family != null ? family.getCategory(storeContext) : storeContext.getDefaultCategory();
        }

        return familyCategory;
    }

    @Override
    public boolean getCollected() {
        return isCollected;
    }

    public String getCustomerCategory() {
        return this.customerCategory;
    }

    public Long getCustomerCategoryId() {
        return customerCategoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFormattedFreeTriggerGlobalAmount() {
        return formattedFreeTriggerGlobalAmount;
    }

    public String getFormattedPrice1() {
        return formattedPrice1;
    }

    public String getFormattedPrice2() {
        return formattedPrice2;
    }

    public Integer getFreePaidQuantity() {
        return freePaidQuantity;
    }

    public Integer getFreeQuantity() {
        return freeQuantity;
    }

    public Double getFreeTriggerGlobalAmount() {
        return freeTriggerGlobalAmount;
    }

    /**
     * Personal offers carry no free text; this is always null, and setFreeText discards its
     * argument.
     */
    @Override
    public String getFreeText() {
        return null;
    }

    /**
     * There is no separate full-size image here; this reuses the small image URL built through
     * ImageUrls.
     */
    @Override
    public String getFullImageUrl(Context context) {
        return getSmallImageUrl(context);
    }

    public long getId() {
        return id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public boolean getIsCollected() {
        return isCollected;
    }

    @Override
    public int getItemId() {
        // Narrows the long id to int, so only ids within int range come back unchanged. setItemId
        // widens an int back into id.
        return (int) id;
    }

    /**
     * Expiry is checked first, so an offer whose end date has passed is expired even when its
     * start date is also in the future. Example: with endDate yesterday and startDate tomorrow the
     * result is EXPIRED_PERSONAL_OFFERS; with both dates empty it is PERSONAL_OFFERS.
     */
    @Override
    public ShoppingListItemType getItemType() {
        if (isExpired()) {
            return ShoppingListItemType.EXPIRED_PERSONAL_OFFERS;
        } else if (isNext()) {
            return ShoppingListItemType.NEXT_PERSONAL_OFFERS;
        }
        return ShoppingListItemType.PERSONAL_OFFERS;
    }

    /**
     * Builds the URL from the raw largeImageUrl field; the Context argument is not used.
     */
    public String getLargeImageUrl(Context context) {
        return ImageUrls.buildImageUrl(getLargeImageUrl());
    }

    /**
     * Falls back to description when name is null or empty, then passes the chosen string through
     * StringUtils.normalize. The Context and Store arguments are not used.
     */
    @Override
    public String getName(Context context, Store store) {
        String productName = this.name;
        if (StringUtils.isEmpty(productName)) {
            productName = this.description;
        }

        return StringUtils.normalize(productName);
    }

    @Override
    public String getNote() {
        // The note is stored raw by setNote and normalized only when read here.
        return StringUtils.normalize(note);
    }

    public int getOrder() {
        return order;
    }

    public Integer getPointTriggerQuantity() {
        return pointTriggerQuantity;
    }

    public Integer getPointValue() {
        return pointValue;
    }

    public Double getPrice1() {
        return price1;
    }

    public Double getPrice2() {
        return price2;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProductFamilyDescription() {
        return productFamilyDescription;
    }

    public long getProductFamilyId() {
        return productFamilyId;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getPromotionId() {
        return promotionId;
    }

    /**
     * A stored 0 is reported as 1, so an offer whose quantity was never set counts as one unit.
     * Other values, including negatives, pass through unchanged. Example: quantity 0 gives 1,
     * quantity 3 gives 3.
     */
    @Override
    public int getQuantity() {
        return this.quantity == 0 ? 1 : this.quantity;
    }

    public Integer getQuantityForPrice1() {
        return quantityForPrice1;
    }

    public Integer getQuantityForPrice2() {
        return quantityForPrice2;
    }

    /**
     * Builds the URL from the raw smallImageUrl field; the Context argument is not used.
     */
    public String getSmallImageUrl(Context context) {
        return ImageUrls.buildImageUrl(getSmallImageUrl());
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    /**
     * Returns the raw name, without the description fallback or normalization that
     * getName(Context, Store) applies.
     */
    public String getName() {
        return name;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubBrand() {
        return subBrand;
    }

    public Long getSubBrandId() {
        return subBrandId;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUpcDerived() {
        return upcDerived;
    }

    public boolean isAdded() {
        return this.added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    @Override
    public void setAddedToList(boolean addedToList) {
        this.added = addedToList;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    @Override
    public void setCollected(boolean collected) {
        this.isCollected = collected;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public void setCustomerCategoryId(Long customerCategoryId) {
        this.customerCategoryId = customerCategoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFormattedFreeTriggerGlobalAmount(String formattedFreeTriggerGlobalAmount) {
        this.formattedFreeTriggerGlobalAmount = formattedFreeTriggerGlobalAmount;
    }

    public void setFormattedPrice1(String formattedPrice1) {
        this.formattedPrice1 = formattedPrice1;
    }

    public void setFormattedPrice2(String formattedPrice2) {
        this.formattedPrice2 = formattedPrice2;
    }

    @Override
    public void setFreeText(String freeText) {
    }

    public void setFreePaidQuantity(Integer freePaidQuantity) {
        this.freePaidQuantity = freePaidQuantity;
    }

    public void setFreeQuantity(Integer freeQuantity) {
        this.freeQuantity = freeQuantity;
    }

    public void setFreeTriggerGlobalAmount(Double freeTriggerGlobalAmount) {
        this.freeTriggerGlobalAmount = freeTriggerGlobalAmount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public void setItemId(int itemId) {
        this.id = itemId;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPointTriggerQuantity(Integer pointTriggerQuantity) {
        this.pointTriggerQuantity = pointTriggerQuantity;
    }

    public void setPointValue(Integer pointValue) {
        this.pointValue = pointValue;
    }

    public void setPrice1(Double price1) {
        this.price1 = price1;
    }

    public void setPrice2(Double price2) {
        this.price2 = price2;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductFamilyDescription(String productFamilyDescription) {
        this.productFamilyDescription = productFamilyDescription;
    }

    public void setProductFamilyId(long productFamilyId) {
        this.productFamilyId = productFamilyId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityForPrice1(Integer quantityForPrice1) {
        this.quantityForPrice1 = quantityForPrice1;
    }

    public void setQuantityForPrice2(Integer quantityForPrice2) {
        this.quantityForPrice2 = quantityForPrice2;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubBrand(String subBrand) {
        this.subBrand = subBrand;
    }

    public void setSubBrandId(Long subBrandId) {
        this.subBrandId = subBrandId;
    }

    /**
     * Stamps the current wall-clock time as milliseconds since the epoch.
     */
    @Override
    public void setTimeStamp() {
        this.timeStamp = System.currentTimeMillis();
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUpcDerived(String upcDerived) {
        this.upcDerived = upcDerived;
    }

    // Field order must match readParcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable doubles and ints get a presence byte: 1 followed by the value, or 0 alone. Long
        // ids and isActive get no presence byte and are flattened to 0 or false when null.
        // familyCategory is never written, and flags is not consulted.
        dest.writeLong(id);
        // A null productId or promotionId is written as 0, which readParcel cannot tell apart from
        // a real 0.
        dest.writeLong(productId != null ? productId.longValue() : 0L);
        dest.writeLong(promotionId != null ? promotionId.longValue() : 0L);
        dest.writeLong(productFamilyId);
        if (price1 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price1);
        }
        if (price2 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price2);
        }
        dest.writeString(formattedFreeTriggerGlobalAmount);
        if (freeQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(freeQuantity);
        }
        if (freeTriggerGlobalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(freeTriggerGlobalAmount);
        }
        if (freePaidQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(freePaidQuantity);
        }
        if (quantityForPrice1 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantityForPrice1);
        }
        if (quantityForPrice2 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantityForPrice2);
        }
        dest.writeString(priceUnit);
        if (pointTriggerQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pointTriggerQuantity);
        }
        if (pointValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pointValue);
        }
        dest.writeString(formattedPrice1);
        dest.writeString(formattedPrice2);
        dest.writeString(smallImageUrl);
        dest.writeString(largeImageUrl);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(note);
        dest.writeInt(quantity);
        dest.writeLong(timeStamp);
        dest.writeInt(isCollected ? 1 : 0);
        dest.writeString(upcDerived);
        dest.writeString(subBrand);
        // Null and false both become 0; only a non-null true writes 1.
        dest.writeInt(isActive != null && isActive ? 1 : 0);
        dest.writeString(productFamilyDescription);
        dest.writeString(customerCategory);
        dest.writeString(brand);
        dest.writeLong(customerCategoryId != null ? customerCategoryId : 0L);
        dest.writeLong(brandId != null ? brandId : 0L);
        dest.writeLong(subBrandId != null ? subBrandId : 0L);
        dest.writeInt(this.added ? 1 : 0);
        dest.writeInt(this.order);
    }

    /**
     * Parcel uses this to rebuild instances. It delegates to the Parcel constructor, which replays
     * readParcel.
     */
    public static final Creator<PersonalOffer> CREATOR = new Creator<PersonalOffer>() {
        @Override
        public PersonalOffer createFromParcel(Parcel in) {
            return new PersonalOffer(in);
        }

        @Override
        public PersonalOffer[] newArray(int size) {
            return new PersonalOffer[size];
        }
    };

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Assigns every parcelled field from its argument. The parameter order differs from both the
     * field declarations and the parcel layout, so callers must match arguments by position with
     * care. familyCategory stays null until getCategory runs.
     */
    public PersonalOffer(
            long id,
            long productFamilyId,
            Long promotionId,
            Long productId,
            Integer freeQuantity,
            Double price1,
            Double price2,
            String customerCategory,
            Long customerCategoryId,
            String formattedFreeTriggerGlobalAmount,
            Double freeTriggerGlobalAmount,
            Integer freePaidQuantity,
            Integer quantityForPrice1,
            String formattedPrice1,
            Integer quantityForPrice2,
            String formattedPrice2,
            String productFamilyDescription,
            String priceUnit,
            Integer pointTriggerQuantity,
            Integer pointValue,
            String smallImageUrl,
            String largeImageUrl,
            String name,
            String description,
            String startDate,
            String endDate,
            String upcDerived,
            Boolean isActive,
            String subBrand,
            Long subBrandId,
            String brand,
            Long brandId,
            int order,
            String note,
            int quantity,
            long timeStamp,
            boolean added,
            boolean isCollected) {
        this.id = id;
        this.productFamilyId = productFamilyId;
        this.promotionId = promotionId;
        this.productId = productId;
        this.freeQuantity = freeQuantity;
        this.price1 = price1;
        this.price2 = price2;
        this.customerCategory = customerCategory;
        this.customerCategoryId = customerCategoryId;
        this.formattedFreeTriggerGlobalAmount = formattedFreeTriggerGlobalAmount;
        this.freeTriggerGlobalAmount = freeTriggerGlobalAmount;
        this.freePaidQuantity = freePaidQuantity;
        this.quantityForPrice1 = quantityForPrice1;
        this.formattedPrice1 = formattedPrice1;
        this.quantityForPrice2 = quantityForPrice2;
        this.formattedPrice2 = formattedPrice2;
        this.productFamilyDescription = productFamilyDescription;
        this.priceUnit = priceUnit;
        this.pointTriggerQuantity = pointTriggerQuantity;
        this.pointValue = pointValue;
        this.smallImageUrl = smallImageUrl;
        this.largeImageUrl = largeImageUrl;
        this.name = name;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.upcDerived = upcDerived;
        this.isActive = isActive;
        this.subBrand = subBrand;
        this.subBrandId = subBrandId;
        this.brand = brand;
        this.brandId = brandId;
        this.order = order;
        this.note = note;
        this.quantity = quantity;
        this.timeStamp = timeStamp;
        this.added = added;
        this.isCollected = isCollected;
    }

    /**
     * The parcel must be positioned at the first value writeToParcel wrote for this object.
     */
    public PersonalOffer(Parcel in) {
        readParcel(in);
    }
}
