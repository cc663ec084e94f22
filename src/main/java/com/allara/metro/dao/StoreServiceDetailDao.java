/*
 * Maps StoreServiceDetail entities to a five-column table keyed by a text service id, with
 * CATEGORY_ID holding the key of a StoreServiceCategory row. Writes go through the two bindValues
 * overloads and loads through readKey and the readEntity overloads, all following the column order
 * createTable sets. Entities this DAO attaches are handed the DaoSession kept from the
 * two-argument constructor, the only state the DAO holds beyond its base class.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.StoreServiceDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STORE_SERVICE_DETAIL".
*/
public class StoreServiceDetailDao extends AbstractDao<StoreServiceDetail, String> {

    public static final String TABLENAME = "STORE_SERVICE_DETAIL";

    /**
     * Properties of entity StoreServiceDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes METRO_SERVICE_ID the primary key; ordinals 0 to 4
         * equal the read offsets and are one below the bind indexes.
         */
        public final static Property MetroServiceId = new Property(0, String.class, "metroServiceId", true, "METRO_SERVICE_ID");
        /**
         * Foreign key of the to-one relation storeServiceTitle (a StoreServiceCategory).
         */
        public final static Property CategoryId = new Property(1, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property DescriptionFr = new Property(3, String.class, "descriptionFr", false, "DESCRIPTION_FR");
        public final static Property DescriptionEn = new Property(4, String.class, "descriptionEn", false, "DESCRIPTION_EN");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public StoreServiceDetailDao(DaoConfig config) {
        super(config);
    }
    
    public StoreServiceDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored for attachEntity, which sets it on each entity this DAO attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is inserted, so repeated schema creation on an
        // existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATEGORY_ID is plain nullable TEXT with no SQL foreign-key constraint, so a detail may
        // name a category id that has no row, or none at all.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_SERVICE_DETAIL\" (" + //
                "\"METRO_SERVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: metroServiceId
                "\"CATEGORY_ID\" TEXT," + // 1: categoryId
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"DESCRIPTION_FR\" TEXT," + // 3: descriptionFr
                "\"DESCRIPTION_EN\" TEXT);"); // 4: descriptionEn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_SERVICE_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, StoreServiceDetail entity) {
        // Resets all five parameters to NULL so a null field skipped below does not keep a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        String metroServiceId = entity.getMetroServiceId();
        if (metroServiceId != null) {
            stmt.bindString(1, metroServiceId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // A null categoryId leaves parameter 2 NULL, storing a detail with no category.
            stmt.bindString(2, categoryId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(4, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(5, descriptionEn);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, StoreServiceDetail entity) {
        // Must stay index for index identical to the DatabaseStatement overload, since either may
        // be used to write the same table.
        stmt.clearBindings();
 
        String metroServiceId = entity.getMetroServiceId();
        if (metroServiceId != null) {
            stmt.bindString(1, metroServiceId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(2, categoryId);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String descriptionFr = entity.getDescriptionFr();
        if (descriptionFr != null) {
            stmt.bindString(4, descriptionFr);
        }
 
        String descriptionEn = entity.getDescriptionEn();
        if (descriptionEn != null) {
            stmt.bindString(5, descriptionEn);
        }
    }

    /**
     * Gives every StoreServiceDetail this DAO hands out the session, so getStoreServiceTitle and
     * delete/refresh/update work.
     */
    @Override
    protected final void attachEntity(StoreServiceDetail entity) {
        // The base class's attach step runs before the session is set on the instance.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of the block; with offset 5 in a joined query
        // it comes from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StoreServiceDetail readEntity(Cursor cursor, int offset) {
        // NULL cells become null fields, so a stored row with no category yields an entity whose
        // categoryId is null.
        StoreServiceDetail entity = new StoreServiceDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // metroServiceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descriptionFr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // descriptionEn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StoreServiceDetail entity, int offset) {
        // Refreshes a held instance in place in the same offset order, keeping its identity.
        entity.setMetroServiceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescriptionFr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescriptionEn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(StoreServiceDetail entity, long rowId) {
        // The key is the text service id, not the SQLite row id, so rowId is ignored.
        return entity.getMetroServiceId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StoreServiceDetail entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getMetroServiceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StoreServiceDetail entity) {
        // Dereferences entity, so null must not be passed; a null id means no key yet, and since
        // the key column is NOT NULL such an entity cannot be stored.
        return entity.getMetroServiceId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh held instances through the three-argument
        // readEntity.
        return true;
    }
    
}
