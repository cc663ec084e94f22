/*
 * Maps ScanProduct objects to rows of the SQLite table SCAN_PRODUCT through greenDAO's
 * AbstractDao, with productId as the long key. Properties, createTable, both bindValues overloads
 * and both readEntity overloads all use one 27-column order, so a column added or moved in one
 * place must be changed in every one of them. Writes go through bindValues, which fills 1-based
 * statement parameters. Reads go through readEntity, which takes 0-based cursor columns starting
 * at the given offset. After an insert, updateKeyAfterInsert copies the row id back into the
 * entity.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.ScanProduct;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCAN_PRODUCT".
 */
public class ScanProductDao extends AbstractDao<ScanProduct, Long> {

    /**
     * The SQL in createTable and dropTable spells out "SCAN_PRODUCT" as a literal instead of using
     * this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "SCAN_PRODUCT";

    /**
     * Properties of entity ScanProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's 0-based ordinal, and true marks it as the primary
         * key. It maps to "_id", which createTable declares INTEGER PRIMARY KEY, so in SQLite this
         * column is the table's rowid.
         */
        public final static Property ProductId = new Property(0, long.class, "productId", true, "_id");
        /**
         * Each ordinal must match the column's position in createTable and its cursor index in
         * readEntity, while bindValues uses ordinal + 1 because statement parameters are 1-based.
         * For example, ProductFamilyId has ordinal 1, so it is read at offset + 1 and bound at
         * index 2.
         */
        public final static Property ProductFamilyId = new Property(1, int.class, "productFamilyId", false, "PRODUCT_FAMILY_ID");
        public final static Property ProductFamilyDescription = new Property(2, String.class, "productFamilyDescription", false, "PRODUCT_FAMILY_DESCRIPTION");
        public final static Property CustomerCategoryId = new Property(3, int.class, "customerCategoryId", false, "CUSTOMER_CATEGORY_ID");
        public final static Property CustomerCategory = new Property(4, String.class, "customerCategory", false, "CUSTOMER_CATEGORY");
        public final static Property CustomerCategoryDisplayOrder = new Property(5, int.class, "customerCategoryDisplayOrder", false, "CUSTOMER_CATEGORY_DISPLAY_ORDER");
        public final static Property BrandId = new Property(6, int.class, "brandId", false, "BRAND_ID");
        public final static Property Brand = new Property(7, String.class, "brand", false, "BRAND");
        public final static Property SubBrandId = new Property(8, int.class, "subBrandId", false, "SUB_BRAND_ID");
        public final static Property SubBrand = new Property(9, String.class, "subBrand", false, "SUB_BRAND");
        public final static Property ImageName = new Property(10, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property Description = new Property(11, String.class, "description", false, "DESCRIPTION");
        public final static Property Province = new Property(12, String.class, "province", false, "PROVINCE");
        public final static Property UpcProdCode = new Property(13, String.class, "upcProdCode", false, "UPC_PROD_CODE");
        public final static Property HealthScore = new Property(14, String.class, "healthScore", false, "HEALTH_SCORE");
        public final static Property Type = new Property(15, String.class, "type", false, "TYPE");
        public final static Property TrimMetroSAPNumber = new Property(16, String.class, "trimMetroSAPNumber", false, "TRIM_METRO_SAPNUMBER");
        public final static Property Relevance = new Property(17, int.class, "relevance", false, "RELEVANCE");
        /**
         * The boolean is stored in an INTEGER NOT NULL column. bindValues writes 1 or 0, and
         * readEntity turns any nonzero value into true.
         */
        public final static Property Active = new Property(18, boolean.class, "active", false, "ACTIVE");
        public final static Property Note = new Property(19, String.class, "note", false, "NOTE");
        /**
         * Properties of int.class sit in NOT NULL columns and are always bound. String properties
         * sit in nullable TEXT columns and are bound only when non-null.
         */
        public final static Property Quantity = new Property(20, int.class, "quantity", false, "QUANTITY");
        public final static Property UpcDerived = new Property(21, String.class, "upcDerived", false, "UPC_DERIVED");
        public final static Property Name = new Property(22, String.class, "name", false, "NAME");
        public final static Property Format = new Property(23, String.class, "format", false, "FORMAT");
        public final static Property Barcode = new Property(24, String.class, "barcode", false, "BARCODE");
        /**
         * This long is bound with bindLong and read with getLong, so the full 64-bit value
         * survives the round trip, unlike the int columns, which are read with getInt.
         */
        public final static Property TimeStamp = new Property(25, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property StrikeThrough = new Property(26, boolean.class, "strikeThrough", false, "STRIKE_THROUGH");
    }


    /**
     * Builds the DAO from the table configuration alone, with no DaoSession passed to the base
     * class.
     */
    public ScanProductDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession to AbstractDao.
     */
    public ScanProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL valid. With true this
        // gives CREATE TABLE IF NOT EXISTS "SCAN_PRODUCT" (...), and with false the empty string
        // gives plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column filled from a primitive (int, long or boolean) is NOT NULL, and every
        // String column is nullable TEXT. That split is why bindValues skips null strings and
        // readEntity checks isNull only on the TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_PRODUCT\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: productId
                "\"PRODUCT_FAMILY_ID\" INTEGER NOT NULL ," + // 1: productFamilyId
                "\"PRODUCT_FAMILY_DESCRIPTION\" TEXT," + // 2: productFamilyDescription
                "\"CUSTOMER_CATEGORY_ID\" INTEGER NOT NULL ," + // 3: customerCategoryId
                "\"CUSTOMER_CATEGORY\" TEXT," + // 4: customerCategory
                "\"CUSTOMER_CATEGORY_DISPLAY_ORDER\" INTEGER NOT NULL ," + // 5: customerCategoryDisplayOrder
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 6: brandId
                "\"BRAND\" TEXT," + // 7: brand
                "\"SUB_BRAND_ID\" INTEGER NOT NULL ," + // 8: subBrandId
                "\"SUB_BRAND\" TEXT," + // 9: subBrand
                "\"IMAGE_NAME\" TEXT," + // 10: imageName
                "\"DESCRIPTION\" TEXT," + // 11: description
                "\"PROVINCE\" TEXT," + // 12: province
                "\"UPC_PROD_CODE\" TEXT," + // 13: upcProdCode
                "\"HEALTH_SCORE\" TEXT," + // 14: healthScore
                "\"TYPE\" TEXT," + // 15: type
                "\"TRIM_METRO_SAPNUMBER\" TEXT," + // 16: trimMetroSAPNumber
                "\"RELEVANCE\" INTEGER NOT NULL ," + // 17: relevance
                "\"ACTIVE\" INTEGER NOT NULL ," + // 18: active
                "\"NOTE\" TEXT," + // 19: note
                "\"QUANTITY\" INTEGER NOT NULL ," + // 20: quantity
                "\"UPC_DERIVED\" TEXT," + // 21: upcDerived
                "\"NAME\" TEXT," + // 22: name
                "\"FORMAT\" TEXT," + // 23: format
                "\"BARCODE\" TEXT," + // 24: barcode
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 25: timeStamp
                "\"STRIKE_THROUGH\" INTEGER NOT NULL );"); // 26: strikeThrough
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With true,
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ScanProduct entity) {
        // Statements may be reused from one entity to the next. Clearing first resets every
        // parameter to NULL, so a String field skipped because it is null is stored as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // The key is bound every time, so each insert supplies its own _id. A productId of 0 is
        // written as 0; it is not replaced by an id that SQLite chooses.
        stmt.bindLong(1, entity.getProductId());
        stmt.bindLong(2, entity.getProductFamilyId());
 
        String productFamilyDescription = entity.getProductFamilyDescription();
        // A null string is left unbound. Thanks to clearBindings above, parameter 3 then goes to
        // the nullable PRODUCT_FAMILY_DESCRIPTION column as NULL.
        if (productFamilyDescription != null) {
            stmt.bindString(3, productFamilyDescription);
        }
        stmt.bindLong(4, entity.getCustomerCategoryId());
 
        String customerCategory = entity.getCustomerCategory();
        if (customerCategory != null) {
            stmt.bindString(5, customerCategory);
        }
        stmt.bindLong(6, entity.getCustomerCategoryDisplayOrder());
        stmt.bindLong(7, entity.getBrandId());
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(8, brand);
        }
        stmt.bindLong(9, entity.getSubBrandId());
 
        String subBrand = entity.getSubBrand();
        if (subBrand != null) {
            stmt.bindString(10, subBrand);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(11, imageName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(13, province);
        }
 
        String upcProdCode = entity.getUpcProdCode();
        if (upcProdCode != null) {
            stmt.bindString(14, upcProdCode);
        }
 
        String healthScore = entity.getHealthScore();
        if (healthScore != null) {
            stmt.bindString(15, healthScore);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
 
        String trimMetroSAPNumber = entity.getTrimMetroSAPNumber();
        if (trimMetroSAPNumber != null) {
            stmt.bindString(17, trimMetroSAPNumber);
        }
        stmt.bindLong(18, entity.getRelevance());
        // SQLite has no boolean type, so true becomes 1L and false becomes 0L. The column is
        // INTEGER NOT NULL and is always bound.
        stmt.bindLong(19, entity.getActive() ? 1L: 0L);
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(20, note);
        }
        stmt.bindLong(21, entity.getQuantity());
 
        String upcDerived = entity.getUpcDerived();
        if (upcDerived != null) {
            stmt.bindString(22, upcDerived);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(23, name);
        }
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(24, format);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(25, barcode);
        }
        stmt.bindLong(26, entity.getTimeStamp());
        // Index 27 is the last parameter, matching column ordinal 26. The bound parameters run 1
        // to 27 with no gaps, one for each column in createTable.
        stmt.bindLong(27, entity.getStrikeThrough() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ScanProduct entity) {
        // This overload takes Android's SQLiteStatement instead of greenDAO's DatabaseStatement.
        // Its parameter indices and null handling must stay the same as the overload above, or
        // rows written through the two paths would differ.
        stmt.clearBindings();
 
        // Same key binding as the DatabaseStatement path: productId always goes into parameter 1.
        stmt.bindLong(1, entity.getProductId());
        stmt.bindLong(2, entity.getProductFamilyId());
 
        String productFamilyDescription = entity.getProductFamilyDescription();
        if (productFamilyDescription != null) {
            stmt.bindString(3, productFamilyDescription);
        }
        stmt.bindLong(4, entity.getCustomerCategoryId());
 
        String customerCategory = entity.getCustomerCategory();
        if (customerCategory != null) {
            stmt.bindString(5, customerCategory);
        }
        stmt.bindLong(6, entity.getCustomerCategoryDisplayOrder());
        stmt.bindLong(7, entity.getBrandId());
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(8, brand);
        }
        stmt.bindLong(9, entity.getSubBrandId());
 
        String subBrand = entity.getSubBrand();
        if (subBrand != null) {
            stmt.bindString(10, subBrand);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(11, imageName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(13, province);
        }
 
        String upcProdCode = entity.getUpcProdCode();
        if (upcProdCode != null) {
            stmt.bindString(14, upcProdCode);
        }
 
        String healthScore = entity.getHealthScore();
        if (healthScore != null) {
            stmt.bindString(15, healthScore);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
 
        String trimMetroSAPNumber = entity.getTrimMetroSAPNumber();
        if (trimMetroSAPNumber != null) {
            stmt.bindString(17, trimMetroSAPNumber);
        }
        stmt.bindLong(18, entity.getRelevance());
        // The same 1L/0L encoding as the other overload, so ACTIVE reads back the same whichever
        // statement type wrote it.
        stmt.bindLong(19, entity.getActive() ? 1L: 0L);
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(20, note);
        }
        stmt.bindLong(21, entity.getQuantity());
 
        String upcDerived = entity.getUpcDerived();
        if (upcDerived != null) {
            stmt.bindString(22, upcDerived);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(23, name);
        }
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(24, format);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(25, barcode);
        }
        stmt.bindLong(26, entity.getTimeStamp());
        stmt.bindLong(27, entity.getStrikeThrough() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, at offset + 0. getLong returns a primitive, and
        // autoboxing turns it into the Long key type.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScanProduct readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i, so with offset 0 productId comes from
        // cursor column 0 and strikeThrough from column 26. The constructor arguments must follow
        // the ScanProduct constructor's parameter order; swapping two same-typed ones, such as two
        // ints, would still compile but fill the wrong fields.
        ScanProduct entity = new ScanProduct(
            cursor.getLong(offset + 0), // productId
            cursor.getInt(offset + 1), // productFamilyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productFamilyDescription
            cursor.getInt(offset + 3), // customerCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customerCategory
            cursor.getInt(offset + 5), // customerCategoryDisplayOrder
            cursor.getInt(offset + 6), // brandId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brand
            cursor.getInt(offset + 8), // subBrandId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subBrand
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // province
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // upcProdCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // healthScore
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // trimMetroSAPNumber
            cursor.getInt(offset + 17), // relevance
            cursor.getShort(offset + 18) != 0, // active
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // note
            cursor.getInt(offset + 20), // quantity
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // upcDerived
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // name
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // format
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // barcode
            cursor.getLong(offset + 25), // timeStamp
            cursor.getShort(offset + 26) != 0 // strikeThrough
        );
        // The result is a new object built entirely from the cursor row; no field keeps a default.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScanProduct entity, int offset) {
        // Overwrites every field of the given entity, the key included, so nothing from its
        // earlier state survives. A NULL TEXT column sets the matching String field to null.
        entity.setProductId(cursor.getLong(offset + 0));
        entity.setProductFamilyId(cursor.getInt(offset + 1));
        entity.setProductFamilyDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerCategoryId(cursor.getInt(offset + 3));
        entity.setCustomerCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The int columns are NOT NULL, so no isNull check is needed before getInt here.
        entity.setCustomerCategoryDisplayOrder(cursor.getInt(offset + 5));
        entity.setBrandId(cursor.getInt(offset + 6));
        entity.setBrand(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubBrandId(cursor.getInt(offset + 8));
        entity.setSubBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProvince(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpcProdCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHealthScore(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTrimMetroSAPNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRelevance(cursor.getInt(offset + 17));
        // Any nonzero value counts as true, so a stored 1, or any other nonzero number, reads as
        // true and only 0 reads as false.
        entity.setActive(cursor.getShort(offset + 18) != 0);
        entity.setNote(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setQuantity(cursor.getInt(offset + 20));
        entity.setUpcDerived(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFormat(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBarcode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Read with getLong to match the bindLong write; getInt could cut off a value that does
        // not fit in 32 bits.
        entity.setTimeStamp(cursor.getLong(offset + 25));
        entity.setStrikeThrough(cursor.getShort(offset + 26) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ScanProduct entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid is the _id value, and bindValues always
        // supplied productId. For example, inserting productId 42 yields rowId 42, so this write
        // leaves the value as it was.
        entity.setProductId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScanProduct entity) {
        // A null entity gives a null key. A non-null entity always gives its primitive productId
        // boxed as a Long, so this path never returns null for a real entity.
        if(entity != null) {
            return entity.getProductId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScanProduct entity) {
        // Always throws, whatever the entity. Because productId is a primitive long, every
        // ScanProduct holds some key value, so there is no has-no-key state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Always true, so AbstractDao treats ScanProduct instances as objects it may write into,
        // for example by storing the key through updateKeyAfterInsert.
        return true;
    }
    
}
