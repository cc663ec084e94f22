/*
 * Maps UsualProduct objects to and from the SQLite table USUAL_PRODUCT through greenDAO's
 * AbstractDao, using the entity's primitive long productId, stored in the "_id" column, as the
 * key. The Properties ordinals, the column list in createTable, the bind indexes in both
 * bindValues overloads and the cursor offsets in both readEntity methods all describe one column
 * layout. Writes go entity → bindValues → statement parameters 1 to 28. Reads go cursor row →
 * readEntity at offset + ordinal. Adding, removing or reordering a column means changing all of
 * these places in step, or values land in the wrong columns.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.UsualProduct;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UsualProductDao extends AbstractDao<UsualProduct, Long> {

    /**
     * The same table name is written out as a literal inside createTable and dropTable, so
     * renaming it here alone leaves those statements pointing at the old table.
     */
    public static final String TABLENAME = "USUAL_PRODUCT";

    /**
     * Properties of entity UsualProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks this as the primary key, mapped to "_id". Ordinal 0 is
         * the cursor column relative to the read offset, and 0 + 1 = 1 is its bind parameter index
         * in bindValues.
         */
        public final static Property ProductId = new Property(0, long.class, "productId", true, "_id");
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
        public final static Property ProvinceCode = new Property(12, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property UpcProdCode = new Property(14, String.class, "upcProdCode", false, "UPC_PROD_CODE");
        public final static Property HealthScore = new Property(15, String.class, "healthScore", false, "HEALTH_SCORE");
        public final static Property Type = new Property(16, String.class, "type", false, "TYPE");
        public final static Property Relevance = new Property(17, int.class, "relevance", false, "RELEVANCE");
        /**
         * Boolean properties such as this one are stored as INTEGER 0 or 1. bindValues writes them
         * as 1L or 0L, and readEntity turns any nonzero value back into true.
         */
        public final static Property Active = new Property(18, boolean.class, "active", false, "ACTIVE");
        public final static Property Note = new Property(19, String.class, "note", false, "NOTE");
        public final static Property Quantity = new Property(20, int.class, "quantity", false, "QUANTITY");
        public final static Property UpcDerived = new Property(21, String.class, "upcDerived", false, "UPC_DERIVED");
        public final static Property Name = new Property(22, String.class, "name", false, "NAME");
        /**
         * ORDER is an SQL keyword, and it only works as a column name because createTable
         * double-quotes every column. Any hand-written SQL that names this column must quote it as
         * well.
         */
        public final static Property Order = new Property(23, int.class, "order", false, "ORDER");
        public final static Property Selected = new Property(24, boolean.class, "selected", false, "SELECTED");
        public final static Property Added = new Property(25, boolean.class, "added", false, "ADDED");
        /**
         * Stored as a full 64-bit INTEGER and read back with getLong, so no precision is lost,
         * unlike the int columns, which are read with getInt.
         */
        public final static Property TimeStamp = new Property(26, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property StrikeThrough = new Property(27, boolean.class, "strikeThrough", false, "STRIKE_THROUGH");
    }


    /**
     * The single-argument constructor passes only the table configuration to AbstractDao, with no
     * session attached.
     */
    public UsualProductDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the configuration.
     */
    public UsualProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists = true gives CREATE TABLE IF NOT EXISTS "USUAL_PRODUCT" (...),
        // which does nothing when the table is already there. With false, creating an existing
        // table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field becomes an INTEGER NOT NULL column, while String fields become
        // nullable TEXT. That is why bindValues may leave only String parameters unbound, and why
        // readEntity null-checks only String columns. Declaring "_id" INTEGER PRIMARY KEY makes it
        // SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USUAL_PRODUCT\" (" + //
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
                "\"PROVINCE_CODE\" TEXT," + // 12: provinceCode
                "\"PROVINCE\" TEXT," + // 13: province
                "\"UPC_PROD_CODE\" TEXT," + // 14: upcProdCode
                "\"HEALTH_SCORE\" TEXT," + // 15: healthScore
                "\"TYPE\" TEXT," + // 16: type
                "\"RELEVANCE\" INTEGER NOT NULL ," + // 17: relevance
                "\"ACTIVE\" INTEGER NOT NULL ," + // 18: active
                "\"NOTE\" TEXT," + // 19: note
                "\"QUANTITY\" INTEGER NOT NULL ," + // 20: quantity
                "\"UPC_DERIVED\" TEXT," + // 21: upcDerived
                "\"NAME\" TEXT," + // 22: name
                "\"ORDER\" INTEGER NOT NULL ," + // 23: order
                "\"SELECTED\" INTEGER NOT NULL ," + // 24: selected
                "\"ADDED\" INTEGER NOT NULL ," + // 25: added
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 26: timeStamp
                "\"STRIKE_THROUGH\" INTEGER NOT NULL );"); // 27: strikeThrough
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists = false this yields DROP TABLE "USUAL_PRODUCT", and SQLite raises an error
        // if the table is absent. With true, a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USUAL_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UsualProduct entity) {
        // Clearing is needed because a prepared statement keeps its earlier bindings. Null strings
        // below are skipped rather than bound, so without this call a reused statement would write
        // the previous entity's text into that column instead of NULL.
        stmt.clearBindings();
        // SQLite parameters start at 1, so each bind index is the Property ordinal plus one. For
        // example, ProductId (ordinal 0) goes to 1, and StrikeThrough (ordinal 27) goes to 28.
        stmt.bindLong(1, entity.getProductId());
        stmt.bindLong(2, entity.getProductFamilyId());
 
        String productFamilyDescription = entity.getProductFamilyDescription();
        // Leaving the parameter unbound after clearBindings stores SQL NULL, which readEntity's
        // isNull check turns back into a null String.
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
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(13, provinceCode);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String upcProdCode = entity.getUpcProdCode();
        if (upcProdCode != null) {
            stmt.bindString(15, upcProdCode);
        }
 
        String healthScore = entity.getHealthScore();
        if (healthScore != null) {
            stmt.bindString(16, healthScore);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
        stmt.bindLong(18, entity.getRelevance());
        // Booleans are written as 1L or 0L to fit the INTEGER NOT NULL column. readEntity reverses
        // this with getShort(...) != 0.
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
        // The order value is bound at index 24 (ordinal 23 + 1), into the column quoted as
        // "ORDER".
        stmt.bindLong(24, entity.getOrder());
        stmt.bindLong(25, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(26, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(27, entity.getTimeStamp());
        // This is the last parameter, 28, matching the 28 columns declared in createTable. A
        // statement built with fewer placeholders would reject this index.
        stmt.bindLong(28, entity.getStrikeThrough() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UsualProduct entity) {
        stmt.clearBindings();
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
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(13, provinceCode);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String upcProdCode = entity.getUpcProdCode();
        if (upcProdCode != null) {
            stmt.bindString(15, upcProdCode);
        }
 
        String healthScore = entity.getHealthScore();
        if (healthScore != null) {
            stmt.bindString(16, healthScore);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
        stmt.bindLong(18, entity.getRelevance());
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
        stmt.bindLong(24, entity.getOrder());
        stmt.bindLong(25, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(26, entity.getAdded() ? 1L: 0L);
        stmt.bindLong(27, entity.getTimeStamp());
        stmt.bindLong(28, entity.getStrikeThrough() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of the entity's block, so it is read at the offset
        // itself. The offset lets an entity's columns start partway through a wider row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UsualProduct readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the constructor's arguments, taken in Property ordinal order.
        // String columns are explicitly mapped from SQL NULL to null. Primitive columns are read
        // directly, since the schema keeps them NOT NULL. For example, a row with ACTIVE = 1 and
        // SELECTED = 0 gives active true and selected false.
        UsualProduct entity = new UsualProduct( //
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
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // provinceCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // upcProdCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // healthScore
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // type
            cursor.getInt(offset + 17), // relevance
            cursor.getShort(offset + 18) != 0, // active
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // note
            cursor.getInt(offset + 20), // quantity
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // upcDerived
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // name
            cursor.getInt(offset + 23), // order
            cursor.getShort(offset + 24) != 0, // selected
            cursor.getShort(offset + 25) != 0, // added
            cursor.getLong(offset + 26), // timeStamp
            cursor.getShort(offset + 27) != 0 // strikeThrough
        );
        // The entity returned is a fresh object on every call. Filling an existing instance is
        // done by the three-argument overload below.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UsualProduct entity, int offset) {
        // Overwrites every field of the caller's entity from the row, using the same offsets as
        // the constructing version. A string column holding NULL sets that field to null rather
        // than leaving its old value.
        entity.setProductId(cursor.getLong(offset + 0));
        entity.setProductFamilyId(cursor.getInt(offset + 1));
        entity.setProductFamilyDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerCategoryId(cursor.getInt(offset + 3));
        entity.setCustomerCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomerCategoryDisplayOrder(cursor.getInt(offset + 5));
        entity.setBrandId(cursor.getInt(offset + 6));
        entity.setBrand(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubBrandId(cursor.getInt(offset + 8));
        entity.setSubBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProvinceCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpcProdCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHealthScore(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRelevance(cursor.getInt(offset + 17));
        // getShort(...) != 0 treats any nonzero stored value as true, not just 1.
        entity.setActive(cursor.getShort(offset + 18) != 0);
        entity.setNote(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setQuantity(cursor.getInt(offset + 20));
        entity.setUpcDerived(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOrder(cursor.getInt(offset + 23));
        entity.setSelected(cursor.getShort(offset + 24) != 0);
        entity.setAdded(cursor.getShort(offset + 25) != 0);
        // The timestamp is read with getLong, matching the long bound in bindValues, so large
        // values come back unchanged.
        entity.setTimeStamp(cursor.getLong(offset + 26));
        entity.setStrikeThrough(cursor.getShort(offset + 27) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(UsualProduct entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, SQLite's rowid is the _id value itself. For
        // example, inserting an entity with productId 42 returns rowId 42, and this assignment
        // writes 42 back.
        entity.setProductId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UsualProduct entity) {
        // A null entity gives a null key. Otherwise the primitive long is boxed, so a non-null
        // entity never yields a null key.
        if(entity != null) {
            return entity.getProductId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UsualProduct entity) {
        // The key is a primitive long, so every entity has one and a presence check has no
        // meaning. Any call to this method throws instead of returning.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing entity objects may be refreshed in place,
        // which is what the three-argument readEntity does.
        return true;
    }
    
}
