/*
 * Models a regular catalog product as a shopping-list entry of type USUAL. It holds catalog data
 * (family, category, brand, codes, image) together with list state such as note, quantity, added,
 * selected and strike-through. The GroceryItem overrides map list ideas onto these fields: the
 * item id is the product id, "added to list" is the added flag, and "collected" is the
 * strike-through flag. The category is looked up lazily from a StoreContext by product family and
 * cached in a transient field. Instances travel between Android components as a Parcelable, where
 * writeToParcel and readFromParcel must visit the same fields in the same order.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.service.repository.StoreContext;
import common.base.app.util.ImageUrls;
import lib.core.common.text.StringUtils;

import com.allara.metro.model.enums.ShoppingListItemType;

public class UsualProduct extends GroceryItem implements Parcelable {

  private long productId;
  private int productFamilyId;
  private String productFamilyDescription;
  private int customerCategoryId;
  private String customerCategory;
  private int customerCategoryDisplayOrder;
  private int brandId;
  private String brand;
  private String name;
  private int subBrandId;
  private String subBrand;
  private String description;
  private String provinceCode;
  private String province;
  private String upcProdCode;
  private String healthScore;
  private String type;
  private int relevance;

  private String note;

  /**
   * Stored as given, but getQuantity reports a stored zero as one.
   */
  private int quantity;

  private String upcDerived;

  private boolean active;

  private boolean selected;
  private int order;
  private String imageName;
  /**
   * Copies every argument straight into its field with no checks or defaults. The argument order
   * differs from both the field order and the parcel order, so callers must match arguments by
   * position with care.
   */
  public UsualProduct(long productId, int productFamilyId,
          String productFamilyDescription, int customerCategoryId,
          String customerCategory, int customerCategoryDisplayOrder, int brandId,
          String brand, int subBrandId, String subBrand, String imageName,
          String description, String provinceCode, String province,
          String upcProdCode, String healthScore, String type, int relevance,
          boolean active, String note, int quantity, String upcDerived, String name,
          int order, boolean selected, boolean added, long timeStamp,
          boolean strikeThrough) {
      this.productId = productId;
      this.productFamilyId = productFamilyId;
      this.productFamilyDescription = productFamilyDescription;
      this.customerCategoryId = customerCategoryId;
      this.customerCategory = customerCategory;
      this.customerCategoryDisplayOrder = customerCategoryDisplayOrder;
      this.brandId = brandId;
      this.brand = brand;
      this.name = name;
      this.subBrandId = subBrandId;
      this.subBrand = subBrand;
      this.description = description;
      this.provinceCode = provinceCode;
      this.province = province;
      this.upcProdCode = upcProdCode;
      this.healthScore = healthScore;
      this.type = type;
      this.relevance = relevance;
      this.active = active;
      this.note = note;
      this.quantity = quantity;
      this.upcDerived = upcDerived;
      this.order = order;
      this.imageName = imageName;
      this.added = added;
      this.timeStamp = timeStamp;
      this.strikeThrough = strikeThrough;
      this.selected = selected;
  }
  /**
   * Leaves every field at its Java default: null strings, zero numbers and false flags. Even so,
   * getQuantity reports 1 for a fresh instance.
   */
  public UsualProduct() {
  }

  /**
   * This single flag backs getAdded, isAdded and getAddedToList, and both setAdded and
   * setAddedToList write it, so all of them stay in step.
   */
  private boolean added;
  /**
   * Holds milliseconds since the epoch when set through the no-argument setTimeStamp. The long
   * overload stores any value as given.
   */
  private long timeStamp;

  public String getProductFamilyDescription() {
      return productFamilyDescription;
  }

  public void setProductFamilyDescription(String productFamilyDescription) {
      this.productFamilyDescription = productFamilyDescription;
  }

  public String getProvinceCode() {
      return provinceCode;
  }

  public void setProvinceCode(String provinceCode) {
      this.provinceCode = provinceCode;
  }


  public void setOrder(int order) {
      this.order = order;
  }

  public boolean getActive() {
      return this.active;
  }

  public boolean getSelected() {
      return this.selected;
  }

  /**
   * Cache for getCategory. It is transient and is not written to the parcel, so an instance
   * rebuilt from a Parcel looks the category up again on first use.
   */
  private transient ProductFamilyCategory productFamilyCategory;

  public boolean getAdded() {
      return this.added;
  }

  public void setAdded(boolean added) {
      this.added = added;
  }

  public boolean getStrikeThrough() {
      return this.strikeThrough;
  }

  public void setStrikeThrough(boolean strikeThrough) {
      this.strikeThrough = strikeThrough;
  }

  /**
   * Shared by the strike-through accessors and by getCollected and setCollected.
   */
  private boolean strikeThrough;

  @Override
  public String getName(Context context, Store store) {
      // Falls back to the description when no name is set
      String productName = !StringUtils.isEmpty(name) ? name : description;
      // The chosen text goes through StringUtils.orEmpty, the same step getNote applies to the
      // note.
      return StringUtils.orEmpty(productName);
  }

  /**
   * Usual products carry no free text: this returns null, and setFreeText discards its argument.
   */
  @Override
  public String getFreeText() {
      return null;
  }

  /**
   * Looks the category up on the first call only. It finds the product family by productFamilyId
   * and takes that family's category, or falls back to the store's default category when no family
   * is found. The result is then cached, so a later setProductFamilyId or a different storeContext
   * does not change what is returned. storeContext is dereferenced only while the cache is empty.
   */
  @Override public ProductFamilyCategory getCategory(Context context, StoreContext storeContext) {
    if (productFamilyCategory == null) {
      ProductFamily productFamily = storeContext.getProductFamily(productFamilyId);
      productFamilyCategory =
          productFamily != null ? productFamily.getCategory(storeContext) : storeContext.getDefaultCategory();
    }
    return productFamilyCategory;
  }

  @Override
  public String getFullImageUrl(Context context) {
      // The URL is built from imageName alone; the Context argument is not used.
      return ImageUrls.buildImageUrl(imageName);
  }

  @Override
  public void setFreeText(String freeText) { /* no-op */}

  public boolean isAdded() {
      return added;
  }

  @Override public long getTimeStamp() {
    return timeStamp;
  }

  @Override public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  @Override public int getItemId() {
    // Narrows the long productId to int. For example, id 42 returns 42, while an id outside the
    // int range keeps only its low 32 bits.
    return (int) productId;
  }

  @Override public ShoppingListItemType getItemType() {
    // A fixed type, so every instance identifies as a usual product on shopping lists.
    return ShoppingListItemType.USUAL;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // PARCELABLE

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
   * adding, removing or reordering one read without the matching write shifts every later value.
   * Booleans come back from ints and are true only when the int is 1.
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
    provinceCode = in.readString();
    province = in.readString();
    upcProdCode = in.readString();
    healthScore = in.readString();
    type = in.readString();
    relevance = in.readInt();
    active = in.readInt() == 1;
    selected = in.readInt() == 1;
    added = in.readInt() == 1;
    timeStamp = in.readLong();
    strikeThrough = in.readInt() == 1;

    // These last five fields follow strikeThrough here to match the tail of writeToParcel, not the
    // constructor's argument order.
    quantity = in.readInt();
    note = in.readString();
    upcDerived = in.readString();
    name = in.readString();
    order = in.readInt();
  }

  /**
   * Booleans are written as 1 or 0 so readFromParcel can compare them with 1. The flags argument
   * and the transient category cache are not written.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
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
    dest.writeString(provinceCode);
    dest.writeString(province);
    dest.writeString(upcProdCode);
    dest.writeString(healthScore);
    dest.writeString(type);
    dest.writeInt(relevance);
    dest.writeInt(active ? 1 : 0);
    dest.writeInt(selected ? 1 : 0);
    dest.writeInt(added ? 1 : 0);
    dest.writeLong(timeStamp);
    dest.writeInt(strikeThrough ? 1 : 0);
    dest.writeInt(quantity);
    dest.writeString(note);
    dest.writeString(upcDerived);
    dest.writeString(name);
    dest.writeInt(order);
  }

  /**
   * Private, and called from CREATOR to rebuild an instance; all of its state comes from
   * readFromParcel.
   */
  private UsualProduct(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Android finds this static field to unparcel UsualProduct objects. newArray returns an array of
   * the requested size filled with nulls.
   */
  public static final Parcelable.Creator<UsualProduct> CREATOR = new Parcelable.Creator<UsualProduct>() {
    @Override public UsualProduct createFromParcel(Parcel in) {
      return new UsualProduct(in);
    }

    @Override public UsualProduct[] newArray(int size) {
      return new UsualProduct[size];
    }
  };

  @Override
  public boolean getAddedToList() {
    // Reads the same added flag as getAdded and isAdded.
    return added;
  }

  @Override
  public void setAddedToList(boolean added) {
    this.added =  added;
  }

  ////PRODUCT DETAIL
  @Override
  public String getNote() {
    // Reads go through StringUtils.orEmpty, while setNote stores its value untouched, so the
    // stored note and the returned one can differ.
    return StringUtils.orEmpty(note);
  }

  @Override
  public void setNote(String note) {
    this.note = note;
  }

  @Override
  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  @Override
  public int getQuantity() {
    // Treats an unset quantity as one. A stored 0 returns 1, a stored 3 returns 3, and negative
    // values pass through unchanged.
    return quantity == 0 ? 1 : quantity;
  }

  @Override
  public boolean getCollected() {
    // Collected state is the strike-through flag, so marking an item collected also strikes it
    // through, and the reverse.
    return strikeThrough;
  }

  @Override
  public void setCollected(boolean collected) {
    strikeThrough = collected;
  }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Getters
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public int getBrandId() {
      return brandId;
  }

  public int getRelevance() {
      return relevance;
  }

  public String getBrand() {
      return brand;
  }

  public String getSubBrand() {
      return subBrand;
  }

  public int getSubBrandId() {
      return subBrandId;
  }

  public String getDescription() {
      return description;
  }

  public String getHealthScore() {
      return healthScore;
  }

  public String getType() {
      return type;
  }

  public int getOrder() {
      return order;
  }

  public long getProductId() {
      return productId;
  }

  public int getProductFamilyId() {
      return productFamilyId;
  }

  public int getCustomerCategoryId() {
      return customerCategoryId;
  }

  public String getCustomerCategory() {
      return customerCategory;
  }

  public int getCustomerCategoryDisplayOrder() {
      return customerCategoryDisplayOrder;
  }

  public String getProvince() {
      return province;
  }

  public String getUpcDerived() {
      return upcDerived;
  }

  public String getUpcProdCode() {
      return upcProdCode;
  }

  public String getImageName() {
      return imageName;
  }

    public String getName() {
        // Returns the raw name field, which may be null, unlike getName(Context, Store), which
        // falls back to the description.
        return this.name;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Setters
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setBrandId(int brandId) {
      this.brandId = brandId;
  }

  public void setRelevance(int relevance) {
      this.relevance = relevance;
  }

  public void setBrand(String brand) {
      this.brand = brand;
  }

  public void setSubBrand(String subBrand) {
      this.subBrand = subBrand;
  }

  public void setSubBrandId(int subBrandId) {
      this.subBrandId = subBrandId;
  }

  public void setDescription(String description) {
      this.description = description;
  }

  public void setHealthScore(String healthScore) {
      this.healthScore = healthScore;
  }

  public void setType(String type) {
      this.type = type;
  }

  public void setProductId(long productId) {
      this.productId = productId;
  }

  public void setProductFamilyId(int productFamilyId) {
      this.productFamilyId = productFamilyId;
  }

  public void setCustomerCategoryId(int customerCategoryId) {
      this.customerCategoryId = customerCategoryId;
  }

  public void setCustomerCategory(String customerCategory) {
      this.customerCategory = customerCategory;
  }

  public void setCustomerCategoryDisplayOrder(int customerCategoryDisplayOrder) {
      this.customerCategoryDisplayOrder = customerCategoryDisplayOrder;
  }

  public void setProvince(String province) {
      this.province = province;
  }

  public void setUpcDerived(String upcDerived) {
      this.upcDerived = upcDerived;
  }

  public void setUpcProdCode(String upcProdCode) {
      this.upcProdCode = upcProdCode;
  }

  public void setImageName(String imageName) {
      this.imageName = imageName;
  }

    public void setName(String name) {
        this.name = name;
    }

    @Override
  public void setTimeStamp() {
    // Stamps the current wall-clock time in milliseconds since the epoch.
    this.timeStamp = System.currentTimeMillis();
  }

  public void setItemId(int itemId) {
    // Widens the int id into productId, which reverses getItemId for ids within the int range.
    this.productId = itemId;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
