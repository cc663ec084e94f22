/*
 * Maps StoreServiceCategory entities to rows of a four-column SQLite table keyed by a text
 * category id, as a greenDAO AbstractDao. createTable fixes the column order and the Properties
 * ordinals name the same order. Both bindValues overloads and both readEntity overloads walk that
 * order, binding at 1-based parameter indexes and reading at 0-based cursor offsets counted from a
 * starting offset. The key comes from the entity itself, never from SQLite, so getKey, hasKey and
 * updateKeyAfterInsert all read categoryId.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.StoreServiceCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STORE_SERVICE_CATEGORY".
*/
public class StoreServiceCategoryDao extends AbstractDao<StoreServiceCategory, String> {

    public static final String TABLENAME = "STORE_SERVICE_CATEGORY";

    /**
     * Properties of entity StoreServiceCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 equal the cursor offsets readEntity uses and are one less than the bind
         * indexes; the true flag marks the primary key column.
         */
        public final static Property CategoryId = new Property(0, String.class, "categoryId", true, "CATEGORY_ID");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionFr = new Property(2, String.class, "descriptionFr", false, "DESCRIPTION_FR");
        public final static Property DescriptionEn = new Property(3, String.class, "descriptionEn", false, "DESCRIPTION_EN");
    }


    public StoreServiceCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public StoreServiceCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind indexes and the read
        // offsets; because the key is NOT NULL, SQLite rejects a row whose categoryId is null.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_SERVICE_CATEGORY\" (" + //
                "\"CATEGORY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: categoryId
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"DESCRIPTION_FR\" TEXT," + // 2: descriptionFr
                "\"DESCRIPTION_EN\" TEXT);"); // 3: descriptionEn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_SERVICE_CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, StoreServiceCategory entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Parameter indexes start at 1, so categoryId, at ordinal 0, goes to index 1.
            stmt.bindString(1, categoryId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(3, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(4, descriptionEn);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, StoreServiceCategory entity) {
        // Mirrors the DatabaseStatement overload index for index; a change to one must be made to
        // the other.
        stmt.clearBindings();
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(1, categoryId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(3, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(4, descriptionEn);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so a joined query passing offset 4
        // reads the key from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StoreServiceCategory readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so a NULL cell becomes a null field; with offset 0
        // the description comes from cursor column 1.
        StoreServiceCategory entity = new StoreServiceCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descriptionFr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // descriptionEn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StoreServiceCategory entity, int offset) {
        // Fills an existing instance in the same column order, so an object already held is
        // refreshed instead of replaced.
        entity.setCategoryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescriptionFr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescriptionEn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(StoreServiceCategory entity, long rowId) {
        // The key is the text category id, not the SQLite row id, so rowId is ignored.
        return entity.getCategoryId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StoreServiceCategory entity) {
        if(entity != null) {
            return entity.getCategoryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StoreServiceCategory entity) {
        // Unlike getKey this dereferences entity, so it must not be given null; a null categoryId
        // means the entity has no key yet.
        return entity.getCategoryId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update held instances in place through the three-argument
        // readEntity.
        return true;
    }
    
}
