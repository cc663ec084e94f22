/*
 * Maps HealthyProduct objects to and from the HEALTHY_PRODUCT SQLite table through the hooks
 * greenDAO's AbstractDao calls when it inserts, updates, loads and refreshes rows. Each of the 34
 * columns has one fixed position that is shared by five places: the Properties ordinals, the
 * column order in createTable, the 1-based bind indices in both bindValues overloads, and the
 * 0-based cursor offsets in both readEntity overloads. Strings map to nullable TEXT, while ints,
 * longs and booleans map to NOT NULL INTEGER, with booleans stored as 1 or 0. Adding, removing or
 * reordering a column means changing all five places together, or values land in the wrong fields.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.HealthyProduct;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEALTHY_PRODUCT".
*/
public class HealthyProductDao extends AbstractDao<HealthyProduct, Long> {

    /**
     * The table name is repeated inside the quoted SQL strings in createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "HEALTHY_PRODUCT";

    /**
     * Properties of entity HealthyProduct.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, the Java type, the entity field name, whether it is the
         * primary key, and the column name. Ordinal N is read at cursor offset N in readEntity and
         * bound at index N+1 in bindValues. Only this property is the key, and its column is
         * "_id".
         */
        public final static Property ProductId = new Property(0, long.class, "productId", true, "_id");
        /**
         * Boolean properties are stored in INTEGER columns: true is written as 1 and false as 0,
         * and any non-zero stored value reads back as true.
         */
        public final static Property IsActive = new Property(1, boolean.class, "isActive", false, "IS_ACTIVE");
        /**
         * String properties may be null. A null field leaves its parameter unbound on write, and a
         * SQL NULL reads back as null.
         */
        public final static Property HealthScore = new Property(2, String.class, "healthScore", false, "HEALTH_SCORE");
        public final static Property DescriptionFr = new Property(3, String.class, "descriptionFr", false, "DESCRIPTION_FR");
        public final static Property DescriptionEn = new Property(4, String.class, "descriptionEn", false, "DESCRIPTION_EN");
        public final static Property ImageNameFr = new Property(5, String.class, "imageNameFr", false, "IMAGE_NAME_FR");
        public final static Property ImageNameEn = new Property(6, String.class, "imageNameEn", false, "IMAGE_NAME_EN");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        /**
         * int properties map to NOT NULL INTEGER columns, so they are always bound and are read
         * with getInt, which never yields null.
         */
        public final static Property ProductFamilyId = new Property(8, int.class, "productFamilyId", false, "PRODUCT_FAMILY_ID");
        public final static Property ProductFamilyDescriptionFr = new Property(9, String.class, "productFamilyDescriptionFr", false, "PRODUCT_FAMILY_DESCRIPTION_FR");
        public final static Property ProductFamilyDescriptionEn = new Property(10, String.class, "productFamilyDescriptionEn", false, "PRODUCT_FAMILY_DESCRIPTION_EN");
        public final static Property CustomerCategoryId = new Property(11, int.class, "customerCategoryId", false, "CUSTOMER_CATEGORY_ID");
        public final static Property CustomerCategoryFr = new Property(12, String.class, "customerCategoryFr", false, "CUSTOMER_CATEGORY_FR");
        public final static Property CustomerCategoryEn = new Property(13, String.class, "customerCategoryEn", false, "CUSTOMER_CATEGORY_EN");
        public final static Property CustomerCategoryDisplayOrderFr = new Property(14, int.class, "customerCategoryDisplayOrderFr", false, "CUSTOMER_CATEGORY_DISPLAY_ORDER_FR");
        public final static Property CustomerCategoryDisplayOrderEn = new Property(15, int.class, "customerCategoryDisplayOrderEn", false, "CUSTOMER_CATEGORY_DISPLAY_ORDER_EN");
        public final static Property BrandId = new Property(16, int.class, "brandId", false, "BRAND_ID");
        public final static Property BrandFr = new Property(17, String.class, "brandFr", false, "BRAND_FR");
        public final static Property BrandEn = new Property(18, String.class, "brandEn", false, "BRAND_EN");
        public final static Property SubBrandId = new Property(19, int.class, "subBrandId", false, "SUB_BRAND_ID");
        public final static Property SubBrandFr = new Property(20, String.class, "subBrandFr", false, "SUB_BRAND_FR");
        public final static Property SubBrandEn = new Property(21, String.class, "subBrandEn", false, "SUB_BRAND_EN");
        public final static Property Province = new Property(22, String.class, "province", false, "PROVINCE");
        public final static Property ProvinceCode = new Property(23, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property TrimMetroSAPNumber = new Property(24, String.class, "trimMetroSAPNumber", false, "TRIM_METRO_SAPNUMBER");
        public final static Property UpcProdCode = new Property(25, String.class, "upcProdCode", false, "UPC_PROD_CODE");
        public final static Property Relevance = new Property(26, int.class, "relevance", false, "RELEVANCE");
        public final static Property Note = new Property(27, String.class, "note", false, "NOTE");
        public final static Property Quantity = new Property(28, int.class, "quantity", false, "QUANTITY");
        /**
         * ORDER is an SQL keyword. The generated SQL always wraps column names in double quotes,
         * which is what lets it serve as a column name, and hand-written queries against this
         * column need the same quoting.
         */
        public final static Property Order = new Property(29, int.class, "order", false, "ORDER");
        public final static Property Selected = new Property(30, boolean.class, "selected", false, "SELECTED");
        public final static Property Added = new Property(31, boolean.class, "added", false, "ADDED");
        /**
         * This value is written with bindLong and read with getLong, so the full 64-bit range
         * survives, unlike the int columns that are read through getInt.
         */
        public final static Property TimeStamp = new Property(32, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property StrikeThrough = new Property(33, boolean.class, "strikeThrough", false, "STRIKE_THROUGH");
    }

    
    /**
     * Builds the DAO from a DaoConfig alone, so the base class gets no session.
     */
    public HealthyProductDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both the config and the owning DaoSession, and passes both to
     * AbstractDao.
     */
    public HealthyProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // when the table already exists does nothing. With false, SQLite raises an error if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes each column's position, and it must match the Properties
        // ordinals, the bind indices and the cursor offsets below. "_id" is declared INTEGER
        // PRIMARY KEY, which in SQLite makes it an alias of the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTHY_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: productId
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 1: isActive
                "\"HEALTH_SCORE\" TEXT," + // 2: healthScore
                "\"DESCRIPTION_FR\" TEXT," + // 3: descriptionFr
                "\"DESCRIPTION_EN\" TEXT," + // 4: descriptionEn
                "\"IMAGE_NAME_FR\" TEXT," + // 5: imageNameFr
                "\"IMAGE_NAME_EN\" TEXT," + // 6: imageNameEn
                "\"TYPE\" TEXT," + // 7: type
                "\"PRODUCT_FAMILY_ID\" INTEGER NOT NULL ," + // 8: productFamilyId
                "\"PRODUCT_FAMILY_DESCRIPTION_FR\" TEXT," + // 9: productFamilyDescriptionFr
                "\"PRODUCT_FAMILY_DESCRIPTION_EN\" TEXT," + // 10: productFamilyDescriptionEn
                "\"CUSTOMER_CATEGORY_ID\" INTEGER NOT NULL ," + // 11: customerCategoryId
                "\"CUSTOMER_CATEGORY_FR\" TEXT," + // 12: customerCategoryFr
                "\"CUSTOMER_CATEGORY_EN\" TEXT," + // 13: customerCategoryEn
                "\"CUSTOMER_CATEGORY_DISPLAY_ORDER_FR\" INTEGER NOT NULL ," + // 14: customerCategoryDisplayOrderFr
                "\"CUSTOMER_CATEGORY_DISPLAY_ORDER_EN\" INTEGER NOT NULL ," + // 15: customerCategoryDisplayOrderEn
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 16: brandId
                "\"BRAND_FR\" TEXT," + // 17: brandFr
                "\"BRAND_EN\" TEXT," + // 18: brandEn
                "\"SUB_BRAND_ID\" INTEGER NOT NULL ," + // 19: subBrandId
                "\"SUB_BRAND_FR\" TEXT," + // 20: subBrandFr
                "\"SUB_BRAND_EN\" TEXT," + // 21: subBrandEn
                "\"PROVINCE\" TEXT," + // 22: province
                "\"PROVINCE_CODE\" TEXT," + // 23: provinceCode
                "\"TRIM_METRO_SAPNUMBER\" TEXT," + // 24: trimMetroSAPNumber
                "\"UPC_PROD_CODE\" TEXT," + // 25: upcProdCode
                "\"RELEVANCE\" INTEGER NOT NULL ," + // 26: relevance
                "\"NOTE\" TEXT," + // 27: note
                "\"QUANTITY\" INTEGER NOT NULL ," + // 28: quantity
                "\"ORDER\" INTEGER NOT NULL ," + // 29: order
                "\"SELECTED\" INTEGER NOT NULL ," + // 30: selected
                "\"ADDED\" INTEGER NOT NULL ," + // 31: added
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 32: timeStamp
                "\"STRIKE_THROUGH\" INTEGER NOT NULL );"); // 33: strikeThrough
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is skipped silently. With false, SQLite
        // reports an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTHY_PRODUCT\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity's fields into a prepared statement through greenDAO's Database wrapper. The
     * parameter index is the Property ordinal plus one, so productId at ordinal 0 goes to index 1
     * and strikeThrough at ordinal 33 goes to index 34.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HealthyProduct entity) {
        // Clearing first matters because the statement object is reused. A null string is skipped
        // rather than bound, so without this reset the parameter would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // The primitive key is always bound, so the row gets the entity's own productId, including
        // 0, rather than a value SQLite chooses.
        stmt.bindLong(1, entity.getProductId());
        // The boolean becomes 1L or 0L to fit the NOT NULL INTEGER column.
        stmt.bindLong(2, entity.getIsActive() ? 1L: 0L);
 
        String healthScore = entity.getHealthScore();
        // A null string is left unbound, which after clearBindings means the column receives SQL
        // NULL.
        if (healthScore != null) {
            stmt.bindString(3, healthScore);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(4, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(5, descriptionEn);
        }
 
        String imageNameFr = entity.getImageNameFr();
        if (imageNameFr != null) {
            stmt.bindString(6, imageNameFr);
        }
 
        String imageNameEn = entity.getImageNameEn();
        if (imageNameEn != null) {
            stmt.bindString(7, imageNameEn);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        // The int field widens to long for bindLong, and as a primitive it can never be null, so
        // it needs no check.
        stmt.bindLong(9, entity.getProductFamilyId());
 
        String productFamilyDescriptionFr = entity.getProductFamilyDescriptionFr();
        if (productFamilyDescriptionFr != null) {
            stmt.bindString(10, productFamilyDescriptionFr);
        }
 
        String productFamilyDescriptionEn = entity.getProductFamilyDescriptionEn();
        if (productFamilyDescriptionEn != null) {
            stmt.bindString(11, productFamilyDescriptionEn);
        }
        stmt.bindLong(12, entity.getCustomerCategoryId());
 
        String customerCategoryFr = entity.getCustomerCategoryFr();
        if (customerCategoryFr != null) {
            stmt.bindString(13, customerCategoryFr);
        }
 
        String customerCategoryEn = entity.getCustomerCategoryEn();
        if (customerCategoryEn != null) {
            stmt.bindString(14, customerCategoryEn);
        }
        stmt.bindLong(15, entity.getCustomerCategoryDisplayOrderFr());
        stmt.bindLong(16, entity.getCustomerCategoryDisplayOrderEn());
        stmt.bindLong(17, entity.getBrandId());
 
        String brandFr = entity.getBrandFr();
        if (brandFr != null) {
            stmt.bindString(18, brandFr);
        }
 
        String brandEn = entity.getBrandEn();
        if (brandEn != null) {
            stmt.bindString(19, brandEn);
        }
        stmt.bindLong(20, entity.getSubBrandId());
 
        String subBrandFr = entity.getSubBrandFr();
        if (subBrandFr != null) {
            stmt.bindString(21, subBrandFr);
        }
 
        String subBrandEn = entity.getSubBrandEn();
        if (subBrandEn != null) {
            stmt.bindString(22, subBrandEn);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(23, province);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(24, provinceCode);
        }
 
        String trimMetroSAPNumber = entity.getTrimMetroSAPNumber();
        if (trimMetroSAPNumber != null) {
            stmt.bindString(25, trimMetroSAPNumber);
        }
 
        String upcProdCode = entity.getUpcProdCode();
        if (upcProdCode != null) {
            stmt.bindString(26, upcProdCode);
        }
        stmt.bindLong(27, entity.getRelevance());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(28, note);
        }
        stmt.bindLong(29, entity.getQuantity());
        stmt.bindLong(30, entity.getOrder());
        stmt.bindLong(31, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(32, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(33, entity.getTimeStamp());
        stmt.bindLong(34, entity.getStrikeThrough() ? 1L: 0L);
    }

    /**
     * Does the same mapping as the overload above, but against a raw Android SQLiteStatement. The
     * two bodies must stay identical, index for index, or rows written by one path would differ
     * from rows written by the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HealthyProduct entity) {
        // The reset is needed for the same reason as in the Database overload: a skipped null must
        // not inherit an earlier entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getProductId());
        stmt.bindLong(2, entity.getIsActive() ? 1L: 0L);
 
        String healthScore = entity.getHealthScore();
        if (healthScore != null) {
            stmt.bindString(3, healthScore);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(4, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(5, descriptionEn);
        }
 
        String imageNameFr = entity.getImageNameFr();
        if (imageNameFr != null) {
            stmt.bindString(6, imageNameFr);
        }
 
        String imageNameEn = entity.getImageNameEn();
        if (imageNameEn != null) {
            stmt.bindString(7, imageNameEn);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        stmt.bindLong(9, entity.getProductFamilyId());
 
        String productFamilyDescriptionFr = entity.getProductFamilyDescriptionFr();
        if (productFamilyDescriptionFr != null) {
            stmt.bindString(10, productFamilyDescriptionFr);
        }
 
        String productFamilyDescriptionEn = entity.getProductFamilyDescriptionEn();
        if (productFamilyDescriptionEn != null) {
            stmt.bindString(11, productFamilyDescriptionEn);
        }
        stmt.bindLong(12, entity.getCustomerCategoryId());
 
        String customerCategoryFr = entity.getCustomerCategoryFr();
        if (customerCategoryFr != null) {
            stmt.bindString(13, customerCategoryFr);
        }
 
        String customerCategoryEn = entity.getCustomerCategoryEn();
        if (customerCategoryEn != null) {
            stmt.bindString(14, customerCategoryEn);
        }
        stmt.bindLong(15, entity.getCustomerCategoryDisplayOrderFr());
        stmt.bindLong(16, entity.getCustomerCategoryDisplayOrderEn());
        stmt.bindLong(17, entity.getBrandId());
 
        String brandFr = entity.getBrandFr();
        if (brandFr != null) {
            stmt.bindString(18, brandFr);
        }
 
        String brandEn = entity.getBrandEn();
        if (brandEn != null) {
            stmt.bindString(19, brandEn);
        }
        stmt.bindLong(20, entity.getSubBrandId());
 
        String subBrandFr = entity.getSubBrandFr();
        if (subBrandFr != null) {
            stmt.bindString(21, subBrandFr);
        }
 
        String subBrandEn = entity.getSubBrandEn();
        if (subBrandEn != null) {
            stmt.bindString(22, subBrandEn);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(23, province);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(24, provinceCode);
        }
 
        String trimMetroSAPNumber = entity.getTrimMetroSAPNumber();
        if (trimMetroSAPNumber != null) {
            stmt.bindString(25, trimMetroSAPNumber);
        }
 
        String upcProdCode = entity.getUpcProdCode();
        if (upcProdCode != null) {
            stmt.bindString(26, upcProdCode);
        }
        stmt.bindLong(27, entity.getRelevance());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(28, note);
        }
        stmt.bindLong(29, entity.getQuantity());
        stmt.bindLong(30, entity.getOrder());
        stmt.bindLong(31, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(32, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(33, entity.getTimeStamp());
        stmt.bindLong(34, entity.getStrikeThrough() ? 1L: 0L);
    }

    /**
     * Reads only the key from the current row. The offset is the cursor column where this entity's
     * first column sits, so table column k is read at offset + k.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so getLong returns the stored id, which is then boxed to
        // Long for AbstractDao's key type.
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new HealthyProduct from one cursor row by passing all 34 values to the constructor
     * in column order. That order must match the constructor's parameter order, because swapped
     * arguments of the same type, such as two adjacent Strings, would still compile but fill the
     * wrong fields.
     */
    @Override
    public HealthyProduct readEntity(Cursor cursor, int offset) {
        // Each string checks isNull first so that SQL NULL becomes null rather than whatever
        // getString returns. Each boolean is read as a short and compared with zero, so a stored 1
        // gives true and 0 gives false.
        HealthyProduct entity = new HealthyProduct( //
            cursor.getLong(offset + 0), // productId
            cursor.getShort(offset + 1) != 0, // isActive
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // healthScore
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descriptionFr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descriptionEn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageNameFr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageNameEn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.getInt(offset + 8), // productFamilyId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // productFamilyDescriptionFr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // productFamilyDescriptionEn
            cursor.getInt(offset + 11), // customerCategoryId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // customerCategoryFr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // customerCategoryEn
            cursor.getInt(offset + 14), // customerCategoryDisplayOrderFr
            cursor.getInt(offset + 15), // customerCategoryDisplayOrderEn
            cursor.getInt(offset + 16), // brandId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // brandFr
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // brandEn
            cursor.getInt(offset + 19), // subBrandId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // subBrandFr
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // subBrandEn
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // province
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // provinceCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // trimMetroSAPNumber
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // upcProdCode
            cursor.getInt(offset + 26), // relevance
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // note
            cursor.getInt(offset + 28), // quantity
            cursor.getInt(offset + 29), // order
            cursor.getShort(offset + 30) != 0, // selected
            cursor.getShort(offset + 31) != 0, // added
            cursor.getLong(offset + 32), // timeStamp
            cursor.getShort(offset + 33) != 0 // strikeThrough
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row instead of allocating a new
     * object. It uses the same offsets and null handling as the constructor-based overload, so the
     * two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, HealthyProduct entity, int offset) {
        // The key is overwritten too, so the instance takes on the identity of whatever row the
        // cursor is positioned on.
        entity.setProductId(cursor.getLong(offset + 0));
        // Any non-zero stored value, not only 1, reads back as true here.
        entity.setIsActive(cursor.getShort(offset + 1) != 0);
        entity.setHealthScore(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescriptionFr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescriptionEn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageNameFr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageNameEn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductFamilyId(cursor.getInt(offset + 8));
        entity.setProductFamilyDescriptionFr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProductFamilyDescriptionEn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCustomerCategoryId(cursor.getInt(offset + 11));
        entity.setCustomerCategoryFr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustomerCategoryEn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCustomerCategoryDisplayOrderFr(cursor.getInt(offset + 14));
        entity.setCustomerCategoryDisplayOrderEn(cursor.getInt(offset + 15));
        entity.setBrandId(cursor.getInt(offset + 16));
        entity.setBrandFr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBrandEn(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSubBrandId(cursor.getInt(offset + 19));
        entity.setSubBrandFr(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubBrandEn(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProvince(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setProvinceCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTrimMetroSAPNumber(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUpcProdCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRelevance(cursor.getInt(offset + 26));
        entity.setNote(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setQuantity(cursor.getInt(offset + 28));
        entity.setOrder(cursor.getInt(offset + 29));
        entity.setSelected(cursor.getShort(offset + 30) != 0);
        entity.setAdded(cursor.getShort(offset + 31) != 0);
        entity.setTimeStamp(cursor.getLong(offset + 32));
        entity.setStrikeThrough(cursor.getShort(offset + 33) != 0);
     }
    
    /**
     * Runs after an insert with the row id SQLite returned and copies it into the entity's key.
     * Because "_id" is INTEGER PRIMARY KEY and therefore the rowid alias, the row id equals the
     * bound productId. For example, inserting productId 42 gives rowId 42, and the entity keeps
     * 42.
     */
    @Override
    public final Long updateKeyAfterInsert(HealthyProduct entity, long rowId) {
        entity.setProductId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's primitive key boxed as a Long. It returns null only when the entity
     * itself is null, so a non-null entity always yields a key, even when that key is 0.
     */
    @Override
    public Long getKey(HealthyProduct entity) {
        if(entity != null) {
            return entity.getProductId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException, so callers must not ask this DAO whether an
     * entity has a key. The key is a primitive long, so getKey always returns a value for a
     * non-null entity.
     */
    @Override
    public boolean hasKey(HealthyProduct entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Always returns true, which tells AbstractDao that HealthyProduct instances may have their
     * fields rewritten in place, as the setter-based readEntity overload does.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
