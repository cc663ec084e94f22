/*
 * Holds one promotion from a weekly flyer as an item a shopper can put on a shopping list, and
 * lets Android pass it between components as a Parcel. writeToParcel and readFromParcel must
 * handle the same fields in the same order, since a Parcel carries no field names. The family id
 * list is flattened to a comma-joined string on the way. getCategory resolves the item's category
 * lazily from the store's product families and caches it in a field that is not parceled.
 * getItemType classifies the item by comparing its promotion dates with the current time.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.service.repository.StoreContext;
import app.core.base.util.ItemNameFormatter;
import lib.core.app.util.DateUtils;
import lib.core.common.text.StringUtils;

import com.allara.metro.model.enums.ShoppingListItemType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shopping-list methods map onto flyer fields: collected is strikeThrough, added-to-list is added,
 * and free text is not stored at all.
 */
public class FlyerItem
  extends GroceryItem
  implements Parcelable
{
  /**
   * Android calls this to rebuild items from a Parcel, and to make typed arrays of items.
   */
  public static final Parcelable.Creator<FlyerItem> CREATOR = new Parcelable.Creator<FlyerItem>()
  {
    @Override
    public FlyerItem createFromParcel(Parcel parcel)
    {
      return new FlyerItem(parcel);
    }
    
    @Override
    public FlyerItem[] newArray(int size)
    {
      return new FlyerItem[size];
    }
  };
  /**
   * Read by getAdded, isAdded and getAddedToList, and written by both setAdded and setAddedToList,
   * so all of them share this one flag.
   */
  private boolean added;
  private int bonusValue;
  private boolean datesDifferentFromFlyer;
  private int eflyerItemId;
  /**
   * Ids are looked up as product families in getCategory. After a Parcel round trip, a null list
   * comes back as an empty list.
   */
  private List<Integer> familyProductIds;
  private int flyerRunId;
  private boolean isWeeklyFlyerCurrent;
  private int leftTime;
  private String longDescription;
  private int loyalty;
  private boolean next;
  private String note;
  private int pageNumber;
  private String price;
  private String priceSavings;
  private String priceUnit;
  /**
   * Cache filled by getCategory. It is transient and left out of writeToParcel, so it is
   * recomputed after unparceling.
   */
  private transient ProductFamilyCategory productFamilyCategory;
  private Date promotionEndDate;
  private long promotionId;
  private String promotionImageUrl;
  private int promotionOrder;
  private Date promotionStartDate;
  private String promotionThumbnailUrl;
  private int quantity;
  private int quantityForBonus;
  private boolean selected;
  private String shortDescription;
  private boolean strikeThrough;
  /**
   * Milliseconds since the epoch when set through the no-argument setTimeStamp.
   */
  private long timeStamp;
  
  /**
   * Leaves every field at its default, including null promotion dates, which writeToParcel and
   * isNext need to be set.
   */
  public FlyerItem() {}
  
  /**
   * Stores every argument as given. The family id list is kept by reference, so later changes the
   * caller makes to it show through here.
   */
  public FlyerItem(long promotionId, int promotionOrder, Date promotionStartDate, Date promotionEndDate, int leftTime,
      String shortDescription, String longDescription, String price, String priceUnit, String priceSavings,
      String promotionImageUrl, String promotionThumbnailUrl, int bonusValue, int quantityForBonus, int loyalty,
      int eflyerItemId, int flyerRunId, int pageNumber, String note, int quantity,
      boolean datesDifferentFromFlyer, List<Integer> familyProductIds, boolean selected, boolean added,
      long timeStamp, boolean next, boolean strikeThrough, boolean isWeeklyFlyerCurrent)
  {
    this.promotionId = promotionId;
    this.promotionOrder = promotionOrder;
    this.promotionStartDate = promotionStartDate;
    this.promotionEndDate = promotionEndDate;
    this.leftTime = leftTime;
    this.shortDescription = shortDescription;
    this.longDescription = longDescription;
    this.price = price;
    this.priceUnit = priceUnit;
    this.priceSavings = priceSavings;
    this.promotionImageUrl = promotionImageUrl;
    this.promotionThumbnailUrl = promotionThumbnailUrl;
    this.bonusValue = bonusValue;
    this.quantityForBonus = quantityForBonus;
    this.loyalty = loyalty;
    this.eflyerItemId = eflyerItemId;
    this.flyerRunId = flyerRunId;
    this.pageNumber = pageNumber;
    this.note = note;
    this.quantity = quantity;
    this.datesDifferentFromFlyer = datesDifferentFromFlyer;
    this.familyProductIds = familyProductIds;
    this.selected = selected;
    this.added = added;
    this.timeStamp = timeStamp;
    this.next = next;
    this.strikeThrough = strikeThrough;
    this.isWeeklyFlyerCurrent = isWeeklyFlyerCurrent;
  }
  
  /**
   * Used by CREATOR; the Parcel must have been written by writeToParcel.
   */
  public FlyerItem(Parcel parcel)
  {
    readFromParcel(parcel);
  }
  
  /**
   * Reads in exactly the order writeToParcel writes, so moving or adding a field on one side alone
   * shifts every later read. Dates are rebuilt from epoch milliseconds, and each boolean from a
   * single byte where any nonzero value means true.
   */
  private void readFromParcel(Parcel parcel)
  {
    this.promotionId = parcel.readLong();
    this.promotionOrder = parcel.readInt();
    this.promotionStartDate = new Date(parcel.readLong());
    this.promotionEndDate = new Date(parcel.readLong());
    this.leftTime = parcel.readInt();
    this.shortDescription = parcel.readString();
    this.longDescription = parcel.readString();
    this.price = parcel.readString();
    this.priceUnit = parcel.readString();
    this.priceSavings = parcel.readString();
    this.promotionImageUrl = parcel.readString();
    this.promotionThumbnailUrl = parcel.readString();
    this.bonusValue = parcel.readInt();
    this.quantityForBonus = parcel.readInt();
    this.loyalty = parcel.readInt();
    this.eflyerItemId = parcel.readInt();
    this.flyerRunId = parcel.readInt();
    this.pageNumber = parcel.readInt();
    this.note = parcel.readString();
    this.quantity = parcel.readInt();
    this.datesDifferentFromFlyer = parcel.readByte() != 0;
    // Family product ids travel as a comma-separated string
    String ids = parcel.readString();
    ArrayList<Integer> idList = new ArrayList<>();
    if (!StringUtils.isEmpty(ids))
    {
      // The written form "3,7," splits to 3 and 7 because split drops the trailing empty entry. A
      // null or empty string yields an empty list, and a non-numeric entry makes Integer.valueOf
      // throw NumberFormatException.
      for (String id : ids.split(","))
      {
        idList.add(Integer.valueOf(id));
      }
    }
    this.familyProductIds = idList;
    this.selected = parcel.readByte() != 0;
    this.added = parcel.readByte() != 0;
    this.timeStamp = parcel.readLong();
    this.next = parcel.readByte() != 0;
    this.strikeThrough = parcel.readByte() != 0;
    this.isWeeklyFlyerCurrent = parcel.readByte() != 0;
  }
  
  public boolean getAdded()
  {
    return this.added;
  }
  
  @Override
  public boolean getAddedToList()
  {
    return this.added;
  }
  
  public int getBonusValue()
  {
    return this.bonusValue;
  }
  
  @Override
  public ProductFamilyCategory getCategory(Context context, StoreContext storeContext)
  {
    // Resolves only while the cache is empty. Once it is set, later calls return the cached
    // category without rereading familyProductIds or the store.
    if ((this.productFamilyCategory == null) && (this.familyProductIds != null))
    {
      for (Integer id : this.familyProductIds)
      {
        // Each id resolves to its family's category, or to the store default when the store
        // returns no family for it.
        ProductFamily family = storeContext.getProductFamily(id.longValue());
        ProductFamilyCategory category;
        if (family != null)
        {
          category = family.getCategory(storeContext);
        }
        else
        {
          category = storeContext.getDefaultCategory();
        }
        // Families from different customer categories fall back to the default category
        if ((this.productFamilyCategory != null) && (this.productFamilyCategory.getCustomerCategoryId() != category.getCustomerCategoryId()))
        {
          // With ids 1 and 2, where family 1 is in customer category 5 and family 2 is in 6, the
          // second pass sees 5 against 6 and returns the default at once. If both were in 5, the
          // loop would finish holding family 2's category.
          this.productFamilyCategory = storeContext.getDefaultCategory();
          return this.productFamilyCategory;
        }
        // Categories that agree overwrite the cache in turn, so the last id's category is the one
        // kept.
        this.productFamilyCategory = category;
      }
    }
    // An empty or missing id list leaves the cache unset, so the default category is used.
    if (this.productFamilyCategory == null) {
      this.productFamilyCategory = storeContext.getDefaultCategory();
    }
    return this.productFamilyCategory;
  }
  
  @Override
  public boolean getCollected()
  {
    return this.strikeThrough;
  }
  
  public boolean getDatesDifferentFromFlyer()
  {
    return this.datesDifferentFromFlyer;
  }
  
  public int getEflyerItemId()
  {
    return this.eflyerItemId;
  }
  
  public List<Integer> getFamilyProductIds()
  {
    return this.familyProductIds;
  }
  
  public int getFlyerRunId()
  {
    return this.flyerRunId;
  }
  
  @Override
  public String getFullImageUrl(Context context)
  {
    return this.promotionImageUrl;
  }
  
  public String getFullPrice()
  {
    // Joins price and unit with one space: "2.99" and "/lb" give "2.99 /lb". A null price becomes
    // an empty string, and a unit without text is left off with no trailing space.
    return StringUtils.orEmpty(this.price) + (StringUtils.hasText(this.priceUnit) ? " " + this.priceUnit : "");
  }
  
  public boolean getIsWeeklyFlyerCurrent()
  {
    return this.isWeeklyFlyerCurrent;
  }
  
  @Override
  public int getItemId()
  {
    // Narrows the long promotion id to int, keeping only its low 32 bits; setItemId widens the
    // value back to long.
    return (int)this.promotionId;
  }
  
  @Override
  public ShoppingListItemType getItemType()
  {
    // Expiry is tested first, so an item whose end date has passed is EXPIRED_FLYER even if its
    // start date lies ahead. Both tests use the stored dates and the clock, not the stored next
    // flag.
    if (isExpired()) {
      return ShoppingListItemType.EXPIRED_FLYER;
    }
    if (isNext()) {
      return ShoppingListItemType.NEXT_FLYER;
    }
    return ShoppingListItemType.CURRENT_FLYER;
  }
  
  public int getLeftTime()
  {
    return this.leftTime;
  }
  
  public String getLongDescription()
  {
    return this.longDescription;
  }
  
  public int getLoyalty()
  {
    return this.loyalty;
  }
  
  public boolean getNext()
  {
    return this.next;
  }
  
  @Override
  public String getNote()
  {
    return this.note;
  }
  
  @Override
  public String getName(Context context, Store store)
  {
    return ItemNameFormatter.format(context, this.shortDescription, store);
  }
  
  public int getPageNumber()
  {
    return this.pageNumber;
  }
  
  public String getPrice()
  {
    return this.price;
  }
  
  public String getPriceSavings()
  {
    return this.priceSavings;
  }
  
  public String getPriceUnit()
  {
    return this.priceUnit;
  }
  
  public Date getPromotionEndDate()
  {
    return this.promotionEndDate;
  }
  
  public long getPromotionId()
  {
    return this.promotionId;
  }
  
  public String getPromotionImageUrl()
  {
    return this.promotionImageUrl;
  }
  
  public int getPromotionOrder()
  {
    return this.promotionOrder;
  }
  
  public Date getPromotionStartDate()
  {
    return this.promotionStartDate;
  }
  
  public String getPromotionThumbnailUrl()
  {
    return this.promotionThumbnailUrl;
  }
  
  @Override
  public int getQuantity()
  {
    // A stored quantity of 0, which is also the default, is reported as 1. Other values, negatives
    // included, pass through unchanged.
    if (this.quantity == 0) {
      return 1;
    }
    return this.quantity;
  }
  
  @Override
  public String getFreeText()
  {
    return null;
  }
  
  public int getQuantityForBonus()
  {
    return this.quantityForBonus;
  }
  
  public boolean getSelected()
  {
    return this.selected;
  }
  
  public String getShortDescription()
  {
    return this.shortDescription;
  }
  
  public boolean getStrikeThrough()
  {
    return this.strikeThrough;
  }
  
  @Override
  public long getTimeStamp()
  {
    return this.timeStamp;
  }
  
  public boolean isAdded()
  {
    return this.added;
  }
  
  public boolean isExpired()
  {
    return DateUtils.isPast(this.promotionEndDate);
  }
  
  public boolean isNext()
  {
    // Compares the start date with the current time, so the result can change between calls. It
    // needs a non-null start date and ignores the next field that getNext returns.
    return this.promotionStartDate.after(Calendar.getInstance().getTime());
  }
  
  public boolean isWeeklyFlyerCurrent()
  {
    return this.isWeeklyFlyerCurrent;
  }
  
  public void setAdded(boolean added)
  {
    this.added = added;
  }
  
  @Override
  public void setAddedToList(boolean added)
  {
    this.added = added;
  }
  
  public void setBonusValue(int bonusValue)
  {
    this.bonusValue = bonusValue;
  }
  
  @Override
  public void setCollected(boolean strikeThrough)
  {
    this.strikeThrough = strikeThrough;
  }
  
  public void setDatesDifferentFromFlyer(boolean datesDifferentFromFlyer)
  {
    this.datesDifferentFromFlyer = datesDifferentFromFlyer;
  }
  
  public void setEflyerItemId(int eflyerItemId)
  {
    this.eflyerItemId = eflyerItemId;
  }
  
  public void setFamilyProductIds(List<Integer> familyProductIds)
  {
    this.familyProductIds = familyProductIds;
  }
  
  public void setFlyerRunId(int flyerRunId)
  {
    this.flyerRunId = flyerRunId;
  }
  
  @Override
  public void setFreeText(String freeText) {}
  
  public void setIsWeeklyFlyerCurrent(boolean isWeeklyFlyerCurrent)
  {
    this.isWeeklyFlyerCurrent = isWeeklyFlyerCurrent;
  }
  
  public void setItemId(int itemId)
  {
    // The int is widened to long, so a negative id stays negative in promotionId.
    this.promotionId = itemId;
  }
  
  public void setLeftTime(int leftTime)
  {
    this.leftTime = leftTime;
  }
  
  public void setLongDescription(String longDescription)
  {
    this.longDescription = longDescription;
  }
  
  public void setLoyalty(int loyalty)
  {
    this.loyalty = loyalty;
  }
  
  public void setNext(boolean next)
  {
    this.next = next;
  }
  
  @Override
  public void setNote(String note)
  {
    this.note = note;
  }
  
  public void setPageNumber(int pageNumber)
  {
    this.pageNumber = pageNumber;
  }
  
  public void setPrice(String price)
  {
    this.price = price;
  }
  
  public void setPriceSavings(String priceSavings)
  {
    this.priceSavings = priceSavings;
  }
  
  public void setPriceUnit(String priceUnit)
  {
    this.priceUnit = priceUnit;
  }
  
  public void setPromotionEndDate(Date promotionEndDate)
  {
    this.promotionEndDate = promotionEndDate;
  }
  
  public void setPromotionId(long promotionId)
  {
    this.promotionId = promotionId;
  }
  
  public void setPromotionImageUrl(String promotionImageUrl)
  {
    this.promotionImageUrl = promotionImageUrl;
  }
  
  public void setPromotionOrder(int promotionOrder)
  {
    this.promotionOrder = promotionOrder;
  }
  
  public void setPromotionStartDate(Date promotionStartDate)
  {
    this.promotionStartDate = promotionStartDate;
  }
  
  public void setPromotionThumbnailUrl(String promotionThumbnailUrl)
  {
    this.promotionThumbnailUrl = promotionThumbnailUrl;
  }
  
  @Override
  public void setQuantity(int quantity)
  {
    this.quantity = quantity;
  }
  
  public void setQuantityForBonus(int quantityForBonus)
  {
    this.quantityForBonus = quantityForBonus;
  }
  
  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  
  public void setShortDescription(String shortDescription)
  {
    this.shortDescription = shortDescription;
  }
  
  public void setStrikeThrough(boolean strikeThrough)
  {
    this.strikeThrough = strikeThrough;
  }
  
  @Override
  public void setTimeStamp()
  {
    // Stamps the current wall-clock time in milliseconds.
    this.timeStamp = System.currentTimeMillis();
  }
  
  @Override
  public void setTimeStamp(long timeStamp)
  {
    this.timeStamp = timeStamp;
  }
  
  public void setWeeklyFlyerCurrent(boolean isWeeklyFlyerCurrent)
  {
    this.isWeeklyFlyerCurrent = isWeeklyFlyerCurrent;
  }
  
  @Override
  public int describeContents()
  {
    // Reports no special contents such as file descriptors.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Field order here is the wire format that readFromParcel reads back. Both promotion dates
    // must be non-null, since getTime is called on each.
    parcel.writeLong(this.promotionId);
    parcel.writeInt(this.promotionOrder);
    parcel.writeLong(this.promotionStartDate.getTime());
    parcel.writeLong(this.promotionEndDate.getTime());
    parcel.writeInt(this.leftTime);
    parcel.writeString(this.shortDescription);
    parcel.writeString(this.longDescription);
    parcel.writeString(this.price);
    parcel.writeString(this.priceUnit);
    parcel.writeString(this.priceSavings);
    parcel.writeString(this.promotionImageUrl);
    parcel.writeString(this.promotionThumbnailUrl);
    parcel.writeInt(this.bonusValue);
    parcel.writeInt(this.quantityForBonus);
    parcel.writeInt(this.loyalty);
    parcel.writeInt(this.eflyerItemId);
    parcel.writeInt(this.flyerRunId);
    parcel.writeInt(this.pageNumber);
    parcel.writeString(this.note);
    parcel.writeInt(this.quantity);
    parcel.writeByte((byte)(this.datesDifferentFromFlyer ? 1 : 0));
    // Family product ids travel as a comma-separated string
    String ids = null;
    // A null list writes a null string and an empty list writes an empty string, and both read
    // back as an empty list. Each id is followed by a comma, so the list 3, 7 becomes "3,7,".
    if (this.familyProductIds != null)
    {
      StringBuilder builder = new StringBuilder();
      for (Integer id : this.familyProductIds)
      {
        builder.append(id).append(",");
      }
      ids = builder.toString();
    }
    parcel.writeString(ids);
    parcel.writeByte((byte)(this.selected ? 1 : 0));
    parcel.writeByte((byte)(this.added ? 1 : 0));
    parcel.writeLong(this.timeStamp);
    parcel.writeByte((byte)(this.next ? 1 : 0));
    parcel.writeByte((byte)(this.strikeThrough ? 1 : 0));
    parcel.writeByte((byte)(this.isWeeklyFlyerCurrent ? 1 : 0));
  }
}
