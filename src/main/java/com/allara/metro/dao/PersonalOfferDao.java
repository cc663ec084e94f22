/*
 * Maps PersonalOffer objects to rows of the PERSONAL_OFFER SQLite table through greenDAO's
 * AbstractDao, which drives inserts, loads and updates through the overrides here. Properties
 * fixes each field's ordinal, Java type and column name. createTable declares the columns in that
 * same order. The bindValues overloads write fields to 1-based statement parameters at ordinal
 * plus one, and both readEntity methods read them back at cursor offset plus ordinal. All of these
 * must keep one order, so adding or moving a field means changing each of them together with the
 * schema. Primitive fields use NOT NULL columns and are always bound; wrapper-typed fields use
 * nullable columns, are bound only when non-null, and read back as null from a NULL column.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.PersonalOffer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, while the id itself is a primitive long property: getKey boxes it, and
 * readKey returns the first of this table's cursor columns as the key.
 */
public class PersonalOfferDao extends AbstractDao<PersonalOffer, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of reading this constant.
     */
    public static final String TABLENAME = "PERSONAL_OFFER";

    /**
     * Properties of entity PersonalOffer.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name, and Id
         * is the only property flagged as primary key. The ordinal is the cursor position relative
         * to offset in readEntity and one less than the parameter index in bindValues, so Id is
         * read at offset+0 and bound at index 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ProductFamilyId = new Property(1, long.class, "productFamilyId", false, "PRODUCT_FAMILY_ID");
        /**
         * Properties typed with a wrapper class such as Long map to columns that allow NULL. Those
         * typed with a primitive, such as long.class on ProductFamilyId above, map to NOT NULL
         * columns.
         */
        public final static Property PromotionId = new Property(2, Long.class, "promotionId", false, "PROMOTION_ID");
        public final static Property ProductId = new Property(3, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property FreeQuantity = new Property(4, Integer.class, "freeQuantity", false, "FREE_QUANTITY");
        /**
         * Price1 and Price2 are REAL columns, while FormattedPrice1 and FormattedPrice2 are
         * separate TEXT columns. Nothing in this class derives one from the other, so each is
         * stored exactly as the entity holds it.
         */
        public final static Property Price1 = new Property(5, Double.class, "price1", false, "PRICE1");
        public final static Property Price2 = new Property(6, Double.class, "price2", false, "PRICE2");
        public final static Property CustomerCategory = new Property(7, String.class, "customerCategory", false, "CUSTOMER_CATEGORY");
        public final static Property CustomerCategoryId = new Property(8, Long.class, "customerCategoryId", false, "CUSTOMER_CATEGORY_ID");
        public final static Property FormattedFreeTriggerGlobalAmount = new Property(9, String.class, "formattedFreeTriggerGlobalAmount", false, "FORMATTED_FREE_TRIGGER_GLOBAL_AMOUNT");
        /**
         * FreeTriggerGlobalAmount is stored as REAL next to its TEXT counterpart at ordinal 9; the
         * two are bound and read independently.
         */
        public final static Property FreeTriggerGlobalAmount = new Property(10, Double.class, "freeTriggerGlobalAmount", false, "FREE_TRIGGER_GLOBAL_AMOUNT");
        public final static Property FreePaidQuantity = new Property(11, Integer.class, "freePaidQuantity", false, "FREE_PAID_QUANTITY");
        public final static Property QuantityForPrice1 = new Property(12, Integer.class, "quantityForPrice1", false, "QUANTITY_FOR_PRICE1");
        public final static Property FormattedPrice1 = new Property(13, String.class, "formattedPrice1", false, "FORMATTED_PRICE1");
        public final static Property QuantityForPrice2 = new Property(14, Integer.class, "quantityForPrice2", false, "QUANTITY_FOR_PRICE2");
        public final static Property FormattedPrice2 = new Property(15, String.class, "formattedPrice2", false, "FORMATTED_PRICE2");
        public final static Property ProductFamilyDescription = new Property(16, String.class, "productFamilyDescription", false, "PRODUCT_FAMILY_DESCRIPTION");
        public final static Property PriceUnit = new Property(17, String.class, "priceUnit", false, "PRICE_UNIT");
        public final static Property PointTriggerQuantity = new Property(18, Integer.class, "pointTriggerQuantity", false, "POINT_TRIGGER_QUANTITY");
        public final static Property PointValue = new Property(19, Integer.class, "pointValue", false, "POINT_VALUE");
        public final static Property SmallImageUrl = new Property(20, String.class, "smallImageUrl", false, "SMALL_IMAGE_URL");
        public final static Property LargeImageUrl = new Property(21, String.class, "largeImageUrl", false, "LARGE_IMAGE_URL");
        public final static Property Name = new Property(22, String.class, "name", false, "NAME");
        public final static Property Description = new Property(23, String.class, "description", false, "DESCRIPTION");
        /**
         * StartDate and EndDate are plain strings stored as TEXT with no parsing or format check
         * here, so SQL comparisons on them are textual.
         */
        public final static Property StartDate = new Property(24, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(25, String.class, "endDate", false, "END_DATE");
        public final static Property UpcDerived = new Property(26, String.class, "upcDerived", false, "UPC_DERIVED");
        /**
         * IsActive is a nullable Boolean, so unlike Added and IsCollected it has three stored
         * states: 1, 0 and NULL.
         */
        public final static Property IsActive = new Property(27, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property SubBrand = new Property(28, String.class, "subBrand", false, "SUB_BRAND");
        public final static Property SubBrandId = new Property(29, Long.class, "subBrandId", false, "SUB_BRAND_ID");
        public final static Property Brand = new Property(30, String.class, "brand", false, "BRAND");
        public final static Property BrandId = new Property(31, Long.class, "brandId", false, "BRAND_ID");
        /**
         * Order maps to the column ORDER, which is an SQL keyword. createTable double-quotes every
         * column name, so the statement still parses, and hand-written SQL naming this column
         * needs the same quotes.
         */
        public final static Property Order = new Property(32, int.class, "order", false, "ORDER");
        public final static Property Note = new Property(33, String.class, "note", false, "NOTE");
        public final static Property Quantity = new Property(34, int.class, "quantity", false, "QUANTITY");
        /**
         * TimeStamp is a primitive long stored as INTEGER NOT NULL; this class does not fix its
         * unit.
         */
        public final static Property TimeStamp = new Property(35, long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * Added and IsCollected are primitive booleans stored as INTEGER NOT NULL, holding 1 or 0.
         */
        public final static Property Added = new Property(36, boolean.class, "added", false, "ADDED");
        public final static Property IsCollected = new Property(37, boolean.class, "isCollected", false, "IS_COLLECTED");
    }


    /**
     * Builds the DAO from its configuration alone, with no session passed to the base class.
     */
    public PersonalOfferDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the configuration and the owning session to the base class.
     */
    public PersonalOfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing. The
        // trailing space in the phrase keeps it apart from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and each trailing comment gives the matching
        // Property ordinal. The seven primitive properties (id, productFamilyId, order, quantity,
        // timeStamp, added, isCollected) get NOT NULL, and every other column allows NULL. Because
        // _id is INTEGER PRIMARY KEY, SQLite treats it as the rowid, which updateKeyAfterInsert
        // relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL_OFFER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"PRODUCT_FAMILY_ID\" INTEGER NOT NULL ," + // 1: productFamilyId
                "\"PROMOTION_ID\" INTEGER," + // 2: promotionId
                "\"PRODUCT_ID\" INTEGER," + // 3: productId
                "\"FREE_QUANTITY\" INTEGER," + // 4: freeQuantity
                "\"PRICE1\" REAL," + // 5: price1
                "\"PRICE2\" REAL," + // 6: price2
                "\"CUSTOMER_CATEGORY\" TEXT," + // 7: customerCategory
                "\"CUSTOMER_CATEGORY_ID\" INTEGER," + // 8: customerCategoryId
                "\"FORMATTED_FREE_TRIGGER_GLOBAL_AMOUNT\" TEXT," + // 9: formattedFreeTriggerGlobalAmount
                "\"FREE_TRIGGER_GLOBAL_AMOUNT\" REAL," + // 10: freeTriggerGlobalAmount
                "\"FREE_PAID_QUANTITY\" INTEGER," + // 11: freePaidQuantity
                "\"QUANTITY_FOR_PRICE1\" INTEGER," + // 12: quantityForPrice1
                "\"FORMATTED_PRICE1\" TEXT," + // 13: formattedPrice1
                "\"QUANTITY_FOR_PRICE2\" INTEGER," + // 14: quantityForPrice2
                "\"FORMATTED_PRICE2\" TEXT," + // 15: formattedPrice2
                "\"PRODUCT_FAMILY_DESCRIPTION\" TEXT," + // 16: productFamilyDescription
                "\"PRICE_UNIT\" TEXT," + // 17: priceUnit
                "\"POINT_TRIGGER_QUANTITY\" INTEGER," + // 18: pointTriggerQuantity
                "\"POINT_VALUE\" INTEGER," + // 19: pointValue
                "\"SMALL_IMAGE_URL\" TEXT," + // 20: smallImageUrl
                "\"LARGE_IMAGE_URL\" TEXT," + // 21: largeImageUrl
                "\"NAME\" TEXT," + // 22: name
                "\"DESCRIPTION\" TEXT," + // 23: description
                "\"START_DATE\" TEXT," + // 24: startDate
                "\"END_DATE\" TEXT," + // 25: endDate
                "\"UPC_DERIVED\" TEXT," + // 26: upcDerived
                "\"IS_ACTIVE\" INTEGER," + // 27: isActive
                "\"SUB_BRAND\" TEXT," + // 28: subBrand
                "\"SUB_BRAND_ID\" INTEGER," + // 29: subBrandId
                "\"BRAND\" TEXT," + // 30: brand
                "\"BRAND_ID\" INTEGER," + // 31: brandId
                "\"ORDER\" INTEGER NOT NULL ," + // 32: order
                "\"NOTE\" TEXT," + // 33: note
                "\"QUANTITY\" INTEGER NOT NULL ," + // 34: quantity
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 35: timeStamp
                "\"ADDED\" INTEGER NOT NULL ," + // 36: added
                "\"IS_COLLECTED\" INTEGER NOT NULL );"); // 37: isCollected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; with true it does
        // nothing. Either way, all stored offers are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL_OFFER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PersonalOffer entity) {
        // Each nullable field below is bound only when non-null, so clearing first resets every
        // parameter to NULL. Without it, a reused statement would keep the previous entity's value
        // in any column whose field is now null.
        stmt.clearBindings();
 
        // Parameter indices are 1-based, so index 1 is ordinal 0 (_id) and each later index is its
        // property's ordinal plus one. The id and productFamilyId getters feed bindLong directly
        // with no null check, matching their NOT NULL columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getProductFamilyId());
 
        // The same pattern repeats for each wrapper-typed field. The getter is read once into a
        // local and bound only if non-null; otherwise the parameter stays NULL from clearBindings.
        // Integer values also go through bindLong and are widened to long.
        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(3, promotionId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(4, productId);
        }
 
        Integer freeQuantity = entity.getFreeQuantity();
        if (freeQuantity != null) {
            stmt.bindLong(5, freeQuantity);
        }
 
        // Double fields use bindDouble and land in REAL columns; a null price leaves parameter 6
        // or 7 NULL.
        Double price1 = entity.getPrice1();
        if (price1 != null) {
            stmt.bindDouble(6, price1);
        }
 
        Double price2 = entity.getPrice2();
        if (price2 != null) {
            stmt.bindDouble(7, price2);
        }
 
        String customerCategory = entity.getCustomerCategory();
        if (customerCategory != null) {
            stmt.bindString(8, customerCategory);
        }
 
        Long customerCategoryId = entity.getCustomerCategoryId();
        if (customerCategoryId != null) {
            stmt.bindLong(9, customerCategoryId);
        }
 
        String formattedFreeTriggerGlobalAmount = entity.getFormattedFreeTriggerGlobalAmount();
        if (formattedFreeTriggerGlobalAmount != null) {
            stmt.bindString(10, formattedFreeTriggerGlobalAmount);
        }
 
        Double freeTriggerGlobalAmount = entity.getFreeTriggerGlobalAmount();
        if (freeTriggerGlobalAmount != null) {
            stmt.bindDouble(11, freeTriggerGlobalAmount);
        }
 
        Integer freePaidQuantity = entity.getFreePaidQuantity();
        if (freePaidQuantity != null) {
            stmt.bindLong(12, freePaidQuantity);
        }
 
        Integer quantityForPrice1 = entity.getQuantityForPrice1();
        if (quantityForPrice1 != null) {
            stmt.bindLong(13, quantityForPrice1);
        }
 
        String formattedPrice1 = entity.getFormattedPrice1();
        if (formattedPrice1 != null) {
            stmt.bindString(14, formattedPrice1);
        }
 
        Integer quantityForPrice2 = entity.getQuantityForPrice2();
        if (quantityForPrice2 != null) {
            stmt.bindLong(15, quantityForPrice2);
        }
 
        String formattedPrice2 = entity.getFormattedPrice2();
        if (formattedPrice2 != null) {
            stmt.bindString(16, formattedPrice2);
        }
 
        String productFamilyDescription = entity.getProductFamilyDescription();
        if (productFamilyDescription != null) {
            stmt.bindString(17, productFamilyDescription);
        }
 
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(18, priceUnit);
        }
 
        Integer pointTriggerQuantity = entity.getPointTriggerQuantity();
        if (pointTriggerQuantity != null) {
            stmt.bindLong(19, pointTriggerQuantity);
        }
 
        Integer pointValue = entity.getPointValue();
        if (pointValue != null) {
            stmt.bindLong(20, pointValue);
        }
 
        String smallImageUrl = entity.getSmallImageUrl();
        if (smallImageUrl != null) {
            stmt.bindString(21, smallImageUrl);
        }
 
        String largeImageUrl = entity.getLargeImageUrl();
        if (largeImageUrl != null) {
            stmt.bindString(22, largeImageUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(23, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(24, description);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(25, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(26, endDate);
        }
 
        String upcDerived = entity.getUpcDerived();
        if (upcDerived != null) {
            stmt.bindString(27, upcDerived);
        }
 
        // A null isActive leaves parameter 28 NULL, true binds 1 and false binds 0, so the column
        // only ever holds NULL, 0 or 1 from this path.
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(28, isActive ? 1L : 0L);
        }
 
        String subBrand = entity.getSubBrand();
        if (subBrand != null) {
            stmt.bindString(29, subBrand);
        }
 
        Long subBrandId = entity.getSubBrandId();
        if (subBrandId != null) {
            stmt.bindLong(30, subBrandId);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(31, brand);
        }
 
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(32, brandId);
        }
        // Primitive fields are bound unconditionally: order at 33 here, then quantity at 35 and
        // timeStamp at 36 below, with note at 34 in between.
        stmt.bindLong(33, entity.getOrder());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(34, note);
        }
        // The primitive int quantity is widened by bindLong; timeStamp on the next line is already
        // a long.
        stmt.bindLong(35, entity.getQuantity());
        stmt.bindLong(36, entity.getTimeStamp());
        // Primitive booleans always become 1 or 0, never NULL, which satisfies the NOT NULL
        // constraints on ADDED and IS_COLLECTED.
        stmt.bindLong(37, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(38, entity.getIsCollected() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PersonalOffer entity) {
        // Binds exactly as the DatabaseStatement overload does, parameter for parameter, for
        // callers holding Android's SQLiteStatement. Any change to column order or null handling
        // must be made in both overloads.
        stmt.clearBindings();
 
        // Index 1 is _id and index 2 is PRODUCT_FAMILY_ID, both always bound. From index 3 on,
        // each nullable field is bound only when set, as in the other overload.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getProductFamilyId());
 
        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(3, promotionId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(4, productId);
        }
 
        Integer freeQuantity = entity.getFreeQuantity();
        if (freeQuantity != null) {
            stmt.bindLong(5, freeQuantity);
        }
 
        Double price1 = entity.getPrice1();
        if (price1 != null) {
            stmt.bindDouble(6, price1);
        }
 
        Double price2 = entity.getPrice2();
        if (price2 != null) {
            stmt.bindDouble(7, price2);
        }
 
        String customerCategory = entity.getCustomerCategory();
        if (customerCategory != null) {
            stmt.bindString(8, customerCategory);
        }
 
        Long customerCategoryId = entity.getCustomerCategoryId();
        if (customerCategoryId != null) {
            stmt.bindLong(9, customerCategoryId);
        }
 
        String formattedFreeTriggerGlobalAmount = entity.getFormattedFreeTriggerGlobalAmount();
        if (formattedFreeTriggerGlobalAmount != null) {
            stmt.bindString(10, formattedFreeTriggerGlobalAmount);
        }
 
        Double freeTriggerGlobalAmount = entity.getFreeTriggerGlobalAmount();
        if (freeTriggerGlobalAmount != null) {
            stmt.bindDouble(11, freeTriggerGlobalAmount);
        }
 
        Integer freePaidQuantity = entity.getFreePaidQuantity();
        if (freePaidQuantity != null) {
            stmt.bindLong(12, freePaidQuantity);
        }
 
        Integer quantityForPrice1 = entity.getQuantityForPrice1();
        if (quantityForPrice1 != null) {
            stmt.bindLong(13, quantityForPrice1);
        }
 
        String formattedPrice1 = entity.getFormattedPrice1();
        if (formattedPrice1 != null) {
            stmt.bindString(14, formattedPrice1);
        }
 
        Integer quantityForPrice2 = entity.getQuantityForPrice2();
        if (quantityForPrice2 != null) {
            stmt.bindLong(15, quantityForPrice2);
        }
 
        String formattedPrice2 = entity.getFormattedPrice2();
        if (formattedPrice2 != null) {
            stmt.bindString(16, formattedPrice2);
        }
 
        String productFamilyDescription = entity.getProductFamilyDescription();
        if (productFamilyDescription != null) {
            stmt.bindString(17, productFamilyDescription);
        }
 
        String priceUnit = entity.getPriceUnit();
        if (priceUnit != null) {
            stmt.bindString(18, priceUnit);
        }
 
        Integer pointTriggerQuantity = entity.getPointTriggerQuantity();
        if (pointTriggerQuantity != null) {
            stmt.bindLong(19, pointTriggerQuantity);
        }
 
        Integer pointValue = entity.getPointValue();
        if (pointValue != null) {
            stmt.bindLong(20, pointValue);
        }
 
        String smallImageUrl = entity.getSmallImageUrl();
        if (smallImageUrl != null) {
            stmt.bindString(21, smallImageUrl);
        }
 
        String largeImageUrl = entity.getLargeImageUrl();
        if (largeImageUrl != null) {
            stmt.bindString(22, largeImageUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(23, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(24, description);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(25, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(26, endDate);
        }
 
        String upcDerived = entity.getUpcDerived();
        if (upcDerived != null) {
            stmt.bindString(27, upcDerived);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            // Maps to 1 or 0 only when non-null; a null isActive keeps parameter 28 NULL.
            stmt.bindLong(28, isActive ? 1L: 0L);
        }
 
        String subBrand = entity.getSubBrand();
        if (subBrand != null) {
            stmt.bindString(29, subBrand);
        }
 
        Long subBrandId = entity.getSubBrandId();
        if (subBrandId != null) {
            stmt.bindLong(30, subBrandId);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(31, brand);
        }
 
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(32, brandId);
        }
        // Order, quantity, timeStamp, added and isCollected are primitives bound without null
        // checks at indices 33, 35, 36, 37 and 38.
        stmt.bindLong(33, entity.getOrder());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(34, note);
        }
        stmt.bindLong(35, entity.getQuantity());
        stmt.bindLong(36, entity.getTimeStamp());
        stmt.bindLong(37, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(38, entity.getIsCollected() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor column where this table's columns begin, so the _id is read from
        // column 0 when offset is 0 and from column 3 when offset is 3.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PersonalOffer readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the all-fields constructor, whose argument order must
        // match the Property ordinals. Each nullable column is checked with isNull first and
        // passed as null when empty, since getLong or getInt return primitives and cannot give
        // null. The NOT NULL columns are read directly. Booleans come back as getShort != 0, so
        // any nonzero stored value reads as true. For example, with offset 2 the order field is
        // read from cursor column 34 (2 + 32).
        PersonalOffer entity = new PersonalOffer( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // productFamilyId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // promotionId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // productId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // freeQuantity
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // price1
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // price2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerCategory
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // customerCategoryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // formattedFreeTriggerGlobalAmount
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // freeTriggerGlobalAmount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // freePaidQuantity
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // quantityForPrice1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // formattedPrice1
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // quantityForPrice2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // formattedPrice2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productFamilyDescription
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // priceUnit
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // pointTriggerQuantity
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // pointValue
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // smallImageUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // largeImageUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // description
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // startDate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // endDate
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // upcDerived
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isActive
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // subBrand
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // subBrandId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // brand
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // brandId
            cursor.getInt(offset + 32), // order
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // note
            cursor.getInt(offset + 34), // quantity
            cursor.getLong(offset + 35), // timeStamp
            cursor.getShort(offset + 36) != 0, // added
            cursor.getShort(offset + 37) != 0 // isCollected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PersonalOffer entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the
        // constructor-based readEntity, so both must change together. Every field, including the
        // id, is overwritten from the row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setProductFamilyId(cursor.getLong(offset + 1));
        // A NULL column sets the field to null rather than leaving its old value, so a refresh
        // also clears fields that were emptied in the database.
        entity.setPromotionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setProductId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFreeQuantity(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPrice1(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPrice2(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCustomerCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomerCategoryId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFormattedFreeTriggerGlobalAmount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFreeTriggerGlobalAmount(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setFreePaidQuantity(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setQuantityForPrice1(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setFormattedPrice1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQuantityForPrice2(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setFormattedPrice2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductFamilyDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPriceUnit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPointTriggerQuantity(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setPointValue(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSmallImageUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLargeImageUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDescription(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStartDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEndDate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUpcDerived(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // isActive reads NULL as null and any other value as value != 0, so a stored 1 gives true
        // and 0 gives false.
        entity.setIsActive(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setSubBrand(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSubBrandId(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setBrand(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBrandId(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        // Primitive fields take the cursor value without an isNull check; the NOT NULL constraints
        // from createTable keep these columns filled.
        entity.setOrder(cursor.getInt(offset + 32));
        entity.setNote(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setQuantity(cursor.getInt(offset + 34));
        entity.setTimeStamp(cursor.getLong(offset + 35));
        entity.setAdded(cursor.getShort(offset + 36) != 0);
        // isCollected, like added on the line above, becomes true for any nonzero stored value.
        entity.setIsCollected(cursor.getShort(offset + 37) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PersonalOffer entity, long rowId) {
        // Receives the rowid SQLite assigned on insert. Because _id is INTEGER PRIMARY KEY, that
        // rowid is the _id, so copying it into the entity makes the in-memory id match the stored
        // row. For example, an insert given rowid 42 sets the id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PersonalOffer entity) {
        // A null entity yields a null key instead of throwing. Otherwise the primitive id is
        // boxed, so a non-null entity never returns null here.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PersonalOffer entity) {
        // Always throws, so callers cannot use this method to ask whether an entity already has a
        // key. Since id is a primitive long, every entity holds some value in it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Declares PersonalOffer instances modifiable by the DAO; updateKeyAfterInsert and the
        // in-place readEntity both write into existing instances.
        return true;
    }
    
}
