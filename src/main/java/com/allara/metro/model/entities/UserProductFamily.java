/*
 * Represents one shopping-list entry as a greenDAO entity that is also a GroceryItem and a
 * Parcelable. An entry is either tied to a ProductFamily through productFamilyId or is a custom
 * free-text item. isCustom decides which by loading the family through the attached DaoSession,
 * and getItemType, getName and getFreeText branch on it. The relation and session are not
 * parcelled, so an unparcelled copy needs __setDaoSession before those methods run. getCategory is
 * the exception: it returns the default category when neither a family nor a session is present.
 * delete, update and refresh also need the session.
 */
package com.allara.metro.model.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.service.repository.StoreContext;

import com.allara.metro.dao.DaoSession;
import com.allara.metro.dao.ProductFamilyDao;
import com.allara.metro.dao.UserProductFamilyDao;
import com.allara.metro.model.enums.ShoppingListItemType;

import org.greenrobot.greendao.DaoException;

public class UserProductFamily extends GroceryItem {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserProductFamilyDao myDao;




    private Long id;

    /**
     * Foreign key to ProductFamily. It is 0 for items built with the description-only constructor,
     * and -1 after setItemId receives a non-positive id.
     */
    private long productFamilyId;
    private ProductFamily productFamily;
    /**
     * Key that the cached productFamily was loaded for. It is null until the first load or
     * setProductFamily, and it is not parcelled.
     */
    private transient Long productFamily__resolvedKey;

    private String description;

    private String note;

    /**
     * Milliseconds from System.currentTimeMillis when set by setTimeStamp().
     */
    private long timeStamp;

    /**
     * Backs both getCollected/setCollected and getStrikeThrough/setStrikeThrough.
     */
    private boolean strikeThrough;

    /**
     * Raw stored count; getQuantity reports 0 as 1.
     */
    private int quantity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemId() {
        // Non-positive keys map to -1. For example, 42 gives 42, while 0 or -1 give -1. Positive
        // values are narrowed to int by the cast.
        return productFamilyId > 0 ? (int) productFamilyId : -1;
    }

    public void setItemId(int id) {
        // The int widens into the long key, and 0 or any negative is stored as -1. getItemId then
        // returns -1.
        productFamilyId = id > 0 ? id : -1;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public ShoppingListItemType getItemType() {
        // isCustom loads the family when the entity is attached. It throws DaoException when the
        // entity is detached and the relation is unresolved.
        return isCustom()
                ? ShoppingListItemType.CUSTOM_TEXT
                : ShoppingListItemType.PRODUCT_FAMILY;
    }

    @Override
    public boolean getCollected() {
        return strikeThrough;
    }

    @Override
    public void setCollected(boolean collected) {
        strikeThrough = collected;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public ProductFamilyCategory getCategory(Context context, StoreContext storeContext) {
        // A detached item reads the field directly, so an unresolved relation falls back to the
        // default category without touching the database; an attached one resolves it first.
        if (productFamily == null && daoSession == null) {
            return storeContext.getDefaultCategory();
        }
        // isCustom runs before productFamily is dereferenced, so the field has been resolved first
        // when a session exists.
        return isCustom()
                ? storeContext.getDefaultCategory()
                : productFamily.getCategory(storeContext);
    }

    @Override
    public String getFullImageUrl(Context context) {
        // Returns null for custom and family items alike.
        return null;
    }

    @Override
    public String getName(Context context, Store store) {
        // The ternary evaluates isCustom first, which fills productFamily before getName is called
        // on it.
        return isCustom() ? description : productFamily.getName(context, store);
    }

    @Override
    public void setTimeStamp() {
        timeStamp = System.currentTimeMillis();
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A presence byte precedes the nullable id: 0 means absent, and 1 means a long follows.
        // For example, id 12 writes 1 then 12, while null writes only 0.
        if (id == null) {
            out.writeByte((byte)0);
        } else {
            out.writeByte((byte)1);
            out.writeLong(id);
        }
        // The order from here must match readFromParcel exactly. productFamily, its resolved key
        // and the session are not written.
        out.writeLong(productFamilyId);
        out.writeString(description);
        out.writeString(note);
        out.writeInt(quantity);
        out.writeLong(timeStamp);
        out.writeByte((byte) (strikeThrough ? 1 : 0));
    }

    private void readFromParcel(Parcel in) {
        // Any byte other than 1 leaves id null, mirroring the 0 written for a missing id.
        if (in.readByte() == 1) {
            id = in.readLong();
        }
        productFamilyId = in.readLong();
        description = in.readString();
        note = in.readString();
        quantity = in.readInt();
        timeStamp = in.readLong();
        // writeToParcel stores 1 or 0, and only 1 reads back as true.
        strikeThrough = in.readByte() == 1;
    }

    public static final Parcelable.Creator<UserProductFamily> CREATOR = new Parcelable.Creator<UserProductFamily>() {
        @Override
        public UserProductFamily createFromParcel(Parcel in) {
            return new UserProductFamily(in);
        }

        @Override
        public UserProductFamily[] newArray(int size) {
            return new UserProductFamily[size];
        }
    };

    /**
     * The rebuilt copy is detached with an unresolved relation. isCustom, and every method that
     * calls it, throws until __setDaoSession is called.
     */
    public UserProductFamily(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String getFreeText() {
        // Family items report no free text even when description holds a value.
        return isCustom() ? description : null;
    }

    @Override
    public void setFreeText(String freeText) {
        // Written regardless of item type; only custom items expose it through getFreeText.
        description = freeText;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean getAddedToList() {
        // Returns true unconditionally, and the matching setters ignore their argument.
        return true;
    }

    @Override
    public void setAddedToList(boolean isAdded) {

    }

    public boolean isAdded() {
        return true;
    }

    public void setAdded(boolean added) {

    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    public UserProductFamily(Long id, long productFamilyId, String description, String note, int quantity, long timeStamp, boolean strikeThrough) {
        this.id = id;
        this.productFamilyId = productFamilyId;
        this.description = description;
        this.note = note;
        this.quantity = quantity;
        this.timeStamp = timeStamp;
        this.strikeThrough = strikeThrough;
    }

    /**
     * productFamilyId is unboxed on assignment, so a null argument throws NullPointerException.
     * The timestamp is taken at construction.
     */
    public UserProductFamily(Long productFamilyId, String description, String note) {
        this.productFamilyId = productFamilyId;
        this.description = description;
        this.note = note;
        setTimeStamp();
    }

    /**
     * No family key is given, so productFamilyId stays 0.
     */
    public UserProductFamily(String description, String note) {
        this.description = description;
        this.note = note;
        setTimeStamp();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boxes the primitive into the same Long field that setId(Long) writes.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getProductFamilyId() {
        return this.productFamilyId;
    }

    public void setProductFamilyId(long productFamilyId) {
        this.productFamilyId = productFamilyId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getStrikeThrough() {
        return this.strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    @Override
    public int getQuantity() {
        // An unset quantity of 0 reports as 1, while 3 stays 3. Negative values pass through
        // unchanged.
        return this.quantity == 0 ? 1 : this.quantity;
    }

    public boolean isCustom() {
        // Custom means the lookup of productFamilyId found no ProductFamily. This needs an
        // attached session unless the relation was already resolved.
        return getProductFamily() == null;
    }

    /** To-one relationship, resolved on first access. */
    public ProductFamily getProductFamily() {
        long __key = this.productFamilyId;
        // Reloads when nothing is resolved or the key changed, comparing the boxed key with
        // equals. For example, after setProductFamilyId(7) on an entity resolved for 5, the next
        // call loads 7.
        if (productFamily__resolvedKey == null
                || !productFamily__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductFamilyDao targetDao = daoSession.getProductFamilyDao();
            ProductFamily productFamilyNew = targetDao.load(__key);
            synchronized (this) {
                productFamily = productFamilyNew;
                productFamily__resolvedKey = __key;
            }
        }
        return productFamily;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setProductFamily(ProductFamily productFamily) {
        // Null is rejected, so this setter cannot turn a family item into a custom one, and
        // productFamilyId keeps its value.
        if (productFamily == null) {
            throw new DaoException(
                    "To-one property 'productFamilyId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.productFamily = productFamily;
            // Copies the family's id into the foreign key and marks it resolved, so
            // getProductFamily returns this object without a load.
            productFamilyId = productFamily.getProductFamilyId();
            productFamily__resolvedKey = productFamilyId;
        }
    }

    public UserProductFamily() {
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null clears both session fields, detaching the entity.
        myDao = daoSession != null ? daoSession.getUserProductFamilyDao() : null;
    }

}
