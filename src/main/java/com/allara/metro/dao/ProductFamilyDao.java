/*
 * Maps ProductFamily objects to rows of the PRODUCT_FAMILY SQLite table for greenDAO, keyed by
 * productFamilyId in the "_id" column. The static methods create and drop the table, the
 * bindValues overloads copy fields into statement parameters, and readKey and readEntity read them
 * back from a cursor. Each row also carries a customerCategoryId, stored as a plain NOT NULL
 * integer with no foreign key declared in the schema. All access is positional, so Properties, the
 * CREATE TABLE text, the bind indices and the cursor offsets must list the columns in the same
 * order.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.ProductFamily;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProductFamilyDao extends AbstractDao<ProductFamily, Long> {

    public static final String TABLENAME = "PRODUCT_FAMILY";

    /**
     * Ordinals here differ from ProductFamilyCategoryDao: descriptionFr is column 1 and
     * descriptionEn column 2, so code shared between the two DAOs cannot assume one layout.
     */
    public static class Properties {
        public final static Property ProductFamilyId = new Property(0, long.class, "productFamilyId", true, "_id");
        public final static Property DescriptionFr = new Property(1, String.class, "descriptionFr", false, "DESCRIPTION_FR");
        public final static Property DescriptionEn = new Property(2, String.class, "descriptionEn", false, "DESCRIPTION_EN");
        public final static Property CustomerCategoryId = new Property(3, long.class, "customerCategoryId", false, "CUSTOMER_CATEGORY_ID");
        public final static Property Popularity = new Property(4, int.class, "popularity", false, "POPULARITY");
        public final static Property MetroProductFamilyId = new Property(5, int.class, "metroProductFamilyId", false, "METRO_PRODUCT_FAMILY_ID");
    }

    public ProductFamilyDao(DaoConfig config) {
        super(config);
    }
    
    public ProductFamilyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS " so repeated creation on an existing database is
        // skipped instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_FAMILY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: productFamilyId
                "\"DESCRIPTION_FR\" TEXT," + // 1: descriptionFr
                "\"DESCRIPTION_EN\" TEXT," + // 2: descriptionEn
                "\"CUSTOMER_CATEGORY_ID\" INTEGER NOT NULL ," + // 3: customerCategoryId
                "\"POPULARITY\" INTEGER NOT NULL ," + // 4: popularity
                "\"METRO_PRODUCT_FAMILY_ID\" INTEGER NOT NULL );"); // 5: metroProductFamilyId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_FAMILY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductFamily entity) {
        // Clearing is required because the statement may have been used for an earlier entity; a
        // null description is not bound, and the cleared slot is what leaves it NULL.
        stmt.clearBindings();
 
        // Position 1 holds ordinal 0, the key; being a primitive long it is always bound, in line
        // with the NOT NULL primary key.
        stmt.bindLong(1, entity.getProductFamilyId());
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(2, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(3, descriptionEn);
        }
        // The three remaining fields are primitives and are always bound, matching their NOT NULL
        // columns; the int values widen to long for bindLong.
        stmt.bindLong(4, entity.getCustomerCategoryId());
        stmt.bindLong(5, entity.getPopularity());
        stmt.bindLong(6, entity.getMetroProductFamilyId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProductFamily entity) {
        // Same bindings as the DatabaseStatement overload for the Android statement type; both
        // must change together.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getProductFamilyId());
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(2, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(3, descriptionEn);
        }
        stmt.bindLong(4, entity.getCustomerCategoryId());
        stmt.bindLong(5, entity.getPopularity());
        stmt.bindLong(6, entity.getMetroProductFamilyId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, so with offset 2 the key is
        // column 2 and metroProductFamilyId column 7.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductFamily readEntity(Cursor cursor, int offset) {
        // Description columns go through isNull so a stored NULL gives a Java null; the others are
        // NOT NULL and are read directly.
        ProductFamily entity = new ProductFamily( //
            cursor.getLong(offset + 0), // productFamilyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descriptionFr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descriptionEn
            cursor.getLong(offset + 3), // customerCategoryId
            cursor.getInt(offset + 4), // popularity
            cursor.getInt(offset + 5) // metroProductFamilyId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductFamily entity, int offset) {
        // Overwrites every field of an existing instance using the same offsets as the
        // constructing readEntity.
        entity.setProductFamilyId(cursor.getLong(offset + 0));
        entity.setDescriptionFr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescriptionEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerCategoryId(cursor.getLong(offset + 3));
        entity.setPopularity(cursor.getInt(offset + 4));
        entity.setMetroProductFamilyId(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ProductFamily entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY and so aliases the SQLite rowid; the inserted rowid is
        // therefore the key and is written back into the entity.
        entity.setProductFamilyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductFamily entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getProductFamilyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ProductFamily entity) {
        // This DAO always throws when asked whether an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
