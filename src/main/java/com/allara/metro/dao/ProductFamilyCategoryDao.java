/*
 * Maps ProductFamilyCategory objects to rows of the PRODUCT_FAMILY_CATEGORY SQLite table for
 * greenDAO, keyed by customerCategoryId stored in the "_id" column. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity's fields into statement
 * parameters, and readKey and the two readEntity methods rebuild entities from cursor rows. Every
 * method addresses columns by position rather than by name. The order in Properties, in the CREATE
 * TABLE text, in the bind positions and in the cursor offsets must therefore stay identical.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.ProductFamilyCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProductFamilyCategoryDao extends AbstractDao<ProductFamilyCategory, Long> {

    public static final String TABLENAME = "PRODUCT_FAMILY_CATEGORY";

    /**
     * Each Property's first argument is its column ordinal, which equals the cursor offset used in
     * readEntity and is one less than the bind position in bindValues; the boolean true marks
     * "_id" as the primary key.
     */
    public static class Properties {
        public final static Property CustomerCategoryId = new Property(0, long.class, "customerCategoryId", true, "_id");
        public final static Property DescriptionEn = new Property(1, String.class, "descriptionEn", false, "DESCRIPTION_EN");
        public final static Property DescriptionFr = new Property(2, String.class, "descriptionFr", false, "DESCRIPTION_FR");
        public final static Property DisplayOrderQc = new Property(3, int.class, "displayOrderQc", false, "DISPLAY_ORDER_QC");
        public final static Property DisplayOrderOn = new Property(4, int.class, "displayOrderOn", false, "DISPLAY_ORDER_ON");
        public final static Property DefaultCategory = new Property(5, boolean.class, "defaultCategory", false, "DEFAULT_CATEGORY");
    }

    public ProductFamilyCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public ProductFamilyCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_FAMILY_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: customerCategoryId
                "\"DESCRIPTION_EN\" TEXT," + // 1: descriptionEn
                "\"DESCRIPTION_FR\" TEXT," + // 2: descriptionFr
                "\"DISPLAY_ORDER_QC\" INTEGER NOT NULL ," + // 3: displayOrderQc
                "\"DISPLAY_ORDER_ON\" INTEGER NOT NULL ," + // 4: displayOrderOn
                "\"DEFAULT_CATEGORY\" INTEGER NOT NULL );"); // 5: defaultCategory
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_FAMILY_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ProductFamilyCategory entity) {
        // Clearing first matters because a statement can be reused across entities: a null
        // description is simply left unbound, and only the cleared binding makes that parameter
        // NULL instead of keeping the previous entity's text.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so ordinal 0 binds at position 1; the key is a primitive
        // long and is always bound, matching the NOT NULL primary key.
        stmt.bindLong(1, entity.getCustomerCategoryId());
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(2, descriptionEn);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(3, descriptionFr);
        }
        stmt.bindLong(4, entity.getDisplayOrderQc());
        stmt.bindLong(5, entity.getDisplayOrderOn());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 in an INTEGER column and
        // turned back with != 0 when read.
        stmt.bindLong(6, entity.getDefaultCategory() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ProductFamilyCategory entity) {
        // Performs the same bindings as the DatabaseStatement overload for the Android statement
        // type; a column change has to be made in both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCustomerCategoryId());
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(2, descriptionEn);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(3, descriptionFr);
        }
        stmt.bindLong(4, entity.getDisplayOrderQc());
        stmt.bindLong(5, entity.getDisplayOrderOn());
        stmt.bindLong(6, entity.getDefaultCategory() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3 the
        // key comes from column 3 and defaultCategory from column 8.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductFamilyCategory readEntity(Cursor cursor, int offset) {
        // Text columns are tested with isNull so a stored NULL description yields a Java null; the
        // numeric columns are declared NOT NULL and are read directly.
        ProductFamilyCategory entity = new ProductFamilyCategory( //
            cursor.getLong(offset + 0), // customerCategoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descriptionEn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descriptionFr
            cursor.getInt(offset + 3), // displayOrderQc
            cursor.getInt(offset + 4), // displayOrderOn
            cursor.getShort(offset + 5) != 0 // defaultCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductFamilyCategory entity, int offset) {
        // Refills an existing instance in place, using the same column positions as the
        // constructing readEntity, so the two must stay in step.
        entity.setCustomerCategoryId(cursor.getLong(offset + 0));
        entity.setDescriptionEn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescriptionFr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayOrderQc(cursor.getInt(offset + 3));
        entity.setDisplayOrderOn(cursor.getInt(offset + 4));
        // A stored 1 reads back as true and 0 as false.
        entity.setDefaultCategory(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ProductFamilyCategory entity, long rowId) {
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid, so
        // the rowid from the insert is the row's key and is copied back into the entity.
        entity.setCustomerCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductFamilyCategory entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCustomerCategoryId();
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
    public boolean hasKey(ProductFamilyCategory entity) {
        // Asking whether an entity has a key always throws for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
