/*
 * Stores FlyerItem objects in the SQLite table FLYER and reads them back, giving greenDAO's
 * AbstractDao the table-specific steps it calls during insert, update, load and query. The index
 * of each entry in Properties is also the column's position in the CREATE TABLE statement and its
 * cursor offset in both readEntity methods, and that index plus one is its bind position in both
 * bindValues methods. All four of those methods must therefore list columns in one shared order.
 * Dates are stored as epoch milliseconds, booleans as 0 or 1, and the familyProductIds list as
 * TEXT through a converter, while promotionId is the long primary key on column _id.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.base.app.data.converter.IntegerListConverter;

import com.allara.metro.model.entities.FlyerItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FLYER".
 */
public class FlyerItemDao extends AbstractDao<FlyerItem, Long> {

    /**
     * The same table name is also written out literally inside createTable and dropTable rather
     * than taken from this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "FLYER";

    /**
     * Properties of entity FlyerItem.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that ties this property to cursor offset 0 and bind
         * position 1. The flag true marks it as the only primary key property, mapped to column
         * _id. For another property such as Price with ordinal 7, the value is bound at position 8
         * and read back at offset + 7.
         */
        public final static Property PromotionId = new Property(0, long.class, "promotionId", true, "_id");
        public final static Property PromotionOrder = new Property(1, int.class, "promotionOrder", false, "PROMOTION_ORDER");
        /**
         * Declared as Date, but the column is INTEGER holding the value of Date.getTime(), and the
         * column may be NULL when the entity has no date.
         */
        public final static Property PromotionStartDate = new Property(2, java.util.Date.class, "promotionStartDate", false, "PROMOTION_START_DATE");
        public final static Property PromotionEndDate = new Property(3, java.util.Date.class, "promotionEndDate", false, "PROMOTION_END_DATE");
        public final static Property LeftTime = new Property(4, int.class, "leftTime", false, "LEFT_TIME");
        public final static Property ShortDescription = new Property(5, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property LongDescription = new Property(6, String.class, "longDescription", false, "LONG_DESCRIPTION");
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property PriceUnit = new Property(8, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property PriceSavings = new Property(9, String.class, "priceSavings", false, "PRICE_SAVINGS");
        public final static Property PromotionImageUrl = new Property(10, String.class, "promotionImageUrl", false, "PROMOTION_IMAGE_URL");
        public final static Property PromotionThumbnailUrl = new Property(11, String.class, "promotionThumbnailUrl", false, "PROMOTION_THUMBNAIL_URL");
        public final static Property BonusValue = new Property(12, int.class, "bonusValue", false, "BONUS_VALUE");
        public final static Property QuantityForBonus = new Property(13, int.class, "quantityForBonus", false, "QUANTITY_FOR_BONUS");
        public final static Property Loyalty = new Property(14, int.class, "loyalty", false, "LOYALTY");
        public final static Property EflyerItemId = new Property(15, int.class, "eflyerItemId", false, "EFLYER_ITEM_ID");
        public final static Property FlyerRunId = new Property(16, int.class, "flyerRunId", false, "FLYER_RUN_ID");
        public final static Property PageNumber = new Property(17, int.class, "pageNumber", false, "PAGE_NUMBER");
        public final static Property Note = new Property(18, String.class, "note", false, "NOTE");
        public final static Property Quantity = new Property(19, int.class, "quantity", false, "QUANTITY");
        /**
         * Boolean properties are kept in NOT NULL INTEGER columns as 1 for true and 0 for false.
         */
        public final static Property DatesDifferentFromFlyer = new Property(20, boolean.class, "datesDifferentFromFlyer", false, "DATES_DIFFERENT_FROM_FLYER");
        /**
         * Declared with String.class because the column is TEXT, while the entity field is a List
         * of Integer that familyProductIdsConverter turns into and out of that text.
         */
        public final static Property FamilyProductIds = new Property(21, String.class, "familyProductIds", false, "FAMILY_PRODUCT_IDS");
        public final static Property Selected = new Property(22, boolean.class, "selected", false, "SELECTED");
        public final static Property Added = new Property(23, boolean.class, "added", false, "ADDED");
        /**
         * A primitive long with a NOT NULL column, so it is always bound and read directly, with
         * no null check.
         */
        public final static Property TimeStamp = new Property(24, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Next = new Property(25, boolean.class, "next", false, "NEXT");
        public final static Property StrikeThrough = new Property(26, boolean.class, "strikeThrough", false, "STRIKE_THROUGH");
        public final static Property IsWeeklyFlyerCurrent = new Property(27, boolean.class, "isWeeklyFlyerCurrent", false, "IS_WEEKLY_FLYER_CURRENT");
    }

    /**
     * A single converter instance per DAO is shared by both bindValues overloads and both
     * readEntity methods, so writing and reading the family product ids always go through the same
     * conversion.
     */
    private final IntegerListConverter familyProductIdsConverter = new IntegerListConverter();

    public FlyerItemDao(DaoConfig config) {
        super(config);
    }

    public FlyerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals shown in the trailing comments.
        // Primitive fields get NOT NULL columns, and Date, String and list fields get nullable
        // columns, which matches bindValues skipping them when they are null.
        db.execSQL("CREATE TABLE " + constraint + "\"FLYER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: promotionId
                "\"PROMOTION_ORDER\" INTEGER NOT NULL ," + // 1: promotionOrder
                "\"PROMOTION_START_DATE\" INTEGER," + // 2: promotionStartDate
                "\"PROMOTION_END_DATE\" INTEGER," + // 3: promotionEndDate
                "\"LEFT_TIME\" INTEGER NOT NULL ," + // 4: leftTime
                "\"SHORT_DESCRIPTION\" TEXT," + // 5: shortDescription
                "\"LONG_DESCRIPTION\" TEXT," + // 6: longDescription
                "\"PRICE\" TEXT," + // 7: price
                "\"PRICE_UNIT\" TEXT," + // 8: priceUnit
                "\"PRICE_SAVINGS\" TEXT," + // 9: priceSavings
                "\"PROMOTION_IMAGE_URL\" TEXT," + // 10: promotionImageUrl
                "\"PROMOTION_THUMBNAIL_URL\" TEXT," + // 11: promotionThumbnailUrl
                "\"BONUS_VALUE\" INTEGER NOT NULL ," + // 12: bonusValue
                "\"QUANTITY_FOR_BONUS\" INTEGER NOT NULL ," + // 13: quantityForBonus
                "\"LOYALTY\" INTEGER NOT NULL ," + // 14: loyalty
                "\"EFLYER_ITEM_ID\" INTEGER NOT NULL ," + // 15: eflyerItemId
                "\"FLYER_RUN_ID\" INTEGER NOT NULL ," + // 16: flyerRunId
                "\"PAGE_NUMBER\" INTEGER NOT NULL ," + // 17: pageNumber
                "\"NOTE\" TEXT," + // 18: note
                "\"QUANTITY\" INTEGER NOT NULL ," + // 19: quantity
                "\"DATES_DIFFERENT_FROM_FLYER\" INTEGER NOT NULL ," + // 20: datesDifferentFromFlyer
                "\"FAMILY_PRODUCT_IDS\" TEXT," + // 21: familyProductIds
                "\"SELECTED\" INTEGER NOT NULL ," + // 22: selected
                "\"ADDED\" INTEGER NOT NULL ," + // 23: added
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 24: timeStamp
                "\"NEXT\" INTEGER NOT NULL ," + // 25: next
                "\"STRIKE_THROUGH\" INTEGER NOT NULL ," + // 26: strikeThrough
                "\"IS_WEEKLY_FLYER_CURRENT\" INTEGER NOT NULL );"); // 27: isWeeklyFlyerCurrent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail, and in
        // either case every stored flyer row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLYER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FlyerItem entity) {
        // The statement is reused between entities, and nullable fields are only bound when
        // non-null. Clearing first resets every position to NULL, so a null field is written as
        // NULL rather than keeping the previous entity's value at that position.
        stmt.clearBindings();
        // Bind positions start at 1, one more than the Property ordinal, so promotionId with
        // ordinal 0 goes to position 1.
        stmt.bindLong(1, entity.getPromotionId());
        stmt.bindLong(2, entity.getPromotionOrder());

        java.util.Date promotionStartDate = entity.getPromotionStartDate();
        if (promotionStartDate != null) {
            // getTime gives milliseconds since the epoch, which readEntity turns back into a Date
            // with new Date(long), so the stored value keeps full millisecond precision.
            stmt.bindLong(3, promotionStartDate.getTime());
        }

        java.util.Date promotionEndDate = entity.getPromotionEndDate();
        if (promotionEndDate != null) {
            stmt.bindLong(4, promotionEndDate.getTime());
        }
        stmt.bindLong(5, entity.getLeftTime());

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(6, shortDescription);
        }

        String longDescription = entity.getLongDescription();
        if (longDescription != null) {
            stmt.bindString(7, longDescription);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }

        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(9, priceUnit);
        }

        String priceSavings = entity.getPriceSavings();
        if (priceSavings != null) {
            stmt.bindString(10, priceSavings);
        }

        String promotionImageUrl = entity.getPromotionImageUrl();
        if (promotionImageUrl != null) {
            stmt.bindString(11, promotionImageUrl);
        }

        String promotionThumbnailUrl = entity.getPromotionThumbnailUrl();
        if (promotionThumbnailUrl != null) {
            stmt.bindString(12, promotionThumbnailUrl);
        }
        stmt.bindLong(13, entity.getBonusValue());
        stmt.bindLong(14, entity.getQuantityForBonus());
        stmt.bindLong(15, entity.getLoyalty());
        stmt.bindLong(16, entity.getEflyerItemId());
        stmt.bindLong(17, entity.getFlyerRunId());
        stmt.bindLong(18, entity.getPageNumber());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(19, note);
        }
        stmt.bindLong(20, entity.getQuantity());
        // Booleans are written as 1L or 0L. readEntity treats any nonzero stored value as true.
        stmt.bindLong(21, entity.getDatesDifferentFromFlyer() ? 1L: 0L);

        List<Integer> familyProductIds = entity.getFamilyProductIds();
        if (familyProductIds != null) {
            // Only a null list leaves the column NULL. An empty list is still passed to the
            // converter and stored as whatever text it produces, so on reading it comes back
            // through the converter rather than as null.
            stmt.bindString(22, familyProductIdsConverter.convertToDatabaseValue(familyProductIds));
        }
        stmt.bindLong(23, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(24, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(25, entity.getTimeStamp());
        stmt.bindLong(26, entity.getNext() ? 1L: 0L);
        stmt.bindLong(27, entity.getStrikeThrough() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsWeeklyFlyerCurrent() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FlyerItem entity) {
        // Repeats the DatabaseStatement overload above position by position for Android's
        // SQLiteStatement, so any change to columns or to null handling must be made in both
        // overloads.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPromotionId());
        stmt.bindLong(2, entity.getPromotionOrder());

        java.util.Date promotionStartDate = entity.getPromotionStartDate();
        if (promotionStartDate != null) {
            stmt.bindLong(3, promotionStartDate.getTime());
        }

        java.util.Date promotionEndDate = entity.getPromotionEndDate();
        if (promotionEndDate != null) {
            stmt.bindLong(4, promotionEndDate.getTime());
        }
        stmt.bindLong(5, entity.getLeftTime());

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(6, shortDescription);
        }

        String longDescription = entity.getLongDescription();
        if (longDescription != null) {
            stmt.bindString(7, longDescription);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }

        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(9, priceUnit);
        }

        String priceSavings = entity.getPriceSavings();
        if (priceSavings != null) {
            stmt.bindString(10, priceSavings);
        }

        String promotionImageUrl = entity.getPromotionImageUrl();
        if (promotionImageUrl != null) {
            stmt.bindString(11, promotionImageUrl);
        }

        String promotionThumbnailUrl = entity.getPromotionThumbnailUrl();
        if (promotionThumbnailUrl != null) {
            stmt.bindString(12, promotionThumbnailUrl);
        }
        stmt.bindLong(13, entity.getBonusValue());
        stmt.bindLong(14, entity.getQuantityForBonus());
        stmt.bindLong(15, entity.getLoyalty());
        stmt.bindLong(16, entity.getEflyerItemId());
        stmt.bindLong(17, entity.getFlyerRunId());
        stmt.bindLong(18, entity.getPageNumber());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(19, note);
        }
        stmt.bindLong(20, entity.getQuantity());
        stmt.bindLong(21, entity.getDatesDifferentFromFlyer() ? 1L: 0L);

        List<Integer> familyProductIds = entity.getFamilyProductIds();
        if (familyProductIds != null) {
            stmt.bindString(22, familyProductIdsConverter.convertToDatabaseValue(familyProductIds));
        }
        stmt.bindLong(23, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(24, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(25, entity.getTimeStamp());
        stmt.bindLong(26, entity.getNext() ? 1L: 0L);
        stmt.bindLong(27, entity.getStrikeThrough() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsWeeklyFlyerCurrent() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0 because _id is the first column. The offset lets the DAO
        // read rows whose FLYER columns begin later in the cursor.
        return cursor.getLong(offset + 0);
    }

    @Override
    public FlyerItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing values in the exact order of the
        // FlyerItem constructor parameters. Nullable columns are checked with isNull so that, for
        // example, a NULL PROMOTION_START_DATE becomes a null Date instead of a Date at 0
        // milliseconds. NOT NULL columns are read directly into primitives, and boolean columns
        // are read with getShort and compared to 0.
        FlyerItem entity = new FlyerItem(
            cursor.getLong(offset + 0), // promotionId
            cursor.getInt(offset + 1), // promotionOrder
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // promotionStartDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // promotionEndDate
            cursor.getInt(offset + 4), // leftTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shortDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // longDescription
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // priceUnit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // priceSavings
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // promotionImageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // promotionThumbnailUrl
            cursor.getInt(offset + 12), // bonusValue
            cursor.getInt(offset + 13), // quantityForBonus
            cursor.getInt(offset + 14), // loyalty
            cursor.getInt(offset + 15), // eflyerItemId
            cursor.getInt(offset + 16), // flyerRunId
            cursor.getInt(offset + 17), // pageNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // note
            cursor.getInt(offset + 19), // quantity
            cursor.getShort(offset + 20) != 0, // datesDifferentFromFlyer
            cursor.isNull(offset + 21) ? null : familyProductIdsConverter.convertToEntityProperty(cursor.getString(offset + 21)), // familyProductIds
            cursor.getShort(offset + 22) != 0, // selected
            cursor.getShort(offset + 23) != 0, // added
            cursor.getLong(offset + 24), // timeStamp
            cursor.getShort(offset + 25) != 0, // next
            cursor.getShort(offset + 26) != 0, // strikeThrough
            cursor.getShort(offset + 27) != 0 // isWeeklyFlyerCurrent
        );
        // Only the entity is returned; the session's identity scope, if any, is handled by the
        // AbstractDao code that calls this method.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FlyerItem entity, int offset) {
        // Overwrites every field of an existing entity from the row at the given offset, using the
        // same offsets and null rules as the constructor-based readEntity. The two readers must be
        // changed together, or refreshed entities will differ from newly loaded ones.
        entity.setPromotionId(cursor.getLong(offset + 0));
        entity.setPromotionOrder(cursor.getInt(offset + 1));
        entity.setPromotionStartDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setPromotionEndDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setLeftTime(cursor.getInt(offset + 4));
        entity.setShortDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLongDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPriceUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPriceSavings(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPromotionImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPromotionThumbnailUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBonusValue(cursor.getInt(offset + 12));
        entity.setQuantityForBonus(cursor.getInt(offset + 13));
        entity.setLoyalty(cursor.getInt(offset + 14));
        entity.setEflyerItemId(cursor.getInt(offset + 15));
        entity.setFlyerRunId(cursor.getInt(offset + 16));
        entity.setPageNumber(cursor.getInt(offset + 17));
        entity.setNote(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setQuantity(cursor.getInt(offset + 19));
        entity.setDatesDifferentFromFlyer(cursor.getShort(offset + 20) != 0);
        // A NULL column gives a null list, and any other text is handed to the converter to
        // rebuild the list, mirroring how bindValues stores it.
        entity.setFamilyProductIds(cursor.isNull(offset + 21) ? null : familyProductIdsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setSelected(cursor.getShort(offset + 22) != 0);
        entity.setAdded(cursor.getShort(offset + 23) != 0);
        entity.setTimeStamp(cursor.getLong(offset + 24));
        entity.setNext(cursor.getShort(offset + 25) != 0);
        entity.setStrikeThrough(cursor.getShort(offset + 26) != 0);
        entity.setIsWeeklyFlyerCurrent(cursor.getShort(offset + 27) != 0);
     }

    @Override
    public final Long updateKeyAfterInsert(FlyerItem entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid. The
        // rowId returned by the insert is therefore the row's _id, and it is copied back so the
        // entity carries the same key as its stored row.
        entity.setPromotionId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FlyerItem entity) {
        // Returns null only when the entity itself is null. promotionId is a primitive long, so
        // any non-null entity yields a key, including 0.
        if(entity != null) {
            return entity.getPromotionId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing entities can be changed in place, for
        // example by updateKeyAfterInsert and the readEntity that refills an entity.
        return true;
    }

    @Override
    public boolean hasKey(FlyerItem entity) {
        // Always throws, because the key is a primitive long and has no null state to test.
        // Callers must not use hasKey to decide whether a FlyerItem has already been stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
