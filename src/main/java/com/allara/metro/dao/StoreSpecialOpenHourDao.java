/*
 * Maps StoreSpecialOpenHour entities to a seven-column table holding a date, opening and closing
 * hour strings, two flags and a store id, keyed by a nullable Long. Dates pass through one shared
 * LocalDateConverter to TEXT, the two booleans are stored as integers 1 and 0, and the hours are
 * kept exactly as the strings the entity holds. Insert binds a null id as NULL so SQLite picks the
 * row id, and updateKeyAfterInsert writes that id back into the entity.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.base.app.data.converter.LocalDateConverter;

import com.allara.metro.model.entities.StoreSpecialOpenHour;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.threeten.bp.LocalDate;

/** 
 * DAO for table "STORE_SPECIAL_OPEN_HOUR".
*/
public class StoreSpecialOpenHourDao extends AbstractDao<StoreSpecialOpenHour, Long> {

    public static final String TABLENAME = "STORE_SPECIAL_OPEN_HOUR";

    /**
     * Properties of entity StoreSpecialOpenHour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Long.class, unlike a primitive, lets the id be null before insert, which is what makes
         * hasKey meaningful here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as TEXT through dateConverter.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        /**
         * Hours are stored as the entity's strings with no parsing or validation in this DAO.
         */
        public final static Property OpeningHour = new Property(2, String.class, "openingHour", false, "OPENING_HOUR");
        public final static Property ClosingHour = new Property(3, String.class, "closingHour", false, "CLOSING_HOUR");
        public final static Property IsSpecial = new Property(4, boolean.class, "isSpecial", false, "IS_SPECIAL");
        public final static Property IsOpen = new Property(5, boolean.class, "isOpen", false, "IS_OPEN");
        /**
         * STORE_ID is nullable and this DAO defines no SQL constraint or relation query on it.
         */
        public final static Property StoreId = new Property(6, Long.class, "storeId", false, "STORE_ID");
    }

    /**
     * One converter instance serves both bind overloads and both read overloads.
     */
    private final LocalDateConverter dateConverter = new LocalDateConverter();

    public StoreSpecialOpenHourDao(DaoConfig config) {
        super(config);
    }
    
    public StoreSpecialOpenHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose an id above any it has used before for a row inserted
        // with a NULL _id; IS_SPECIAL and IS_OPEN are NOT NULL because the flags are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_SPECIAL_OPEN_HOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"OPENING_HOUR\" TEXT," + // 2: openingHour
                "\"CLOSING_HOUR\" TEXT," + // 3: closingHour
                "\"IS_SPECIAL\" INTEGER NOT NULL ," + // 4: isSpecial
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 5: isOpen
                "\"STORE_ID\" INTEGER);"); // 6: storeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_SPECIAL_OPEN_HOUR\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, StoreSpecialOpenHour entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key; a set id is stored as
            // given.
            stmt.bindLong(1, id);
        }
 
        LocalDate date = entity.getDate();
        if (date != null) {
            // Only a non-null date reaches the converter, and its TEXT result fills parameter 2.
            stmt.bindString(2, dateConverter.convertToDatabaseValue(date));
        }
 
        String openingHour = entity.getOpeningHour();
        if (openingHour != null) {
            stmt.bindString(3, openingHour);
        }
 
        String closingHour = entity.getClosingHour();
        if (closingHour != null) {
            stmt.bindString(4, closingHour);
        }
        // SQLite has no boolean type, so true is written as 1L and false as 0L.
        stmt.bindLong(5, entity.getIsSpecial() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsOpen() ? 1L: 0L);
 
        Long storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindLong(7, storeId);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, StoreSpecialOpenHour entity) {
        // Must match the DatabaseStatement overload index for index, including the date conversion
        // and the 1/0 flags.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        LocalDate date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, dateConverter.convertToDatabaseValue(date));
        }
 
        String openingHour = entity.getOpeningHour();
        if (openingHour != null) {
            stmt.bindString(3, openingHour);
        }
 
        String closingHour = entity.getClosingHour();
        if (closingHour != null) {
            stmt.bindString(4, closingHour);
        }
        stmt.bindLong(5, entity.getIsSpecial() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsOpen() ? 1L: 0L);
 
        Long storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindLong(7, storeId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL, so it is read as a nullable Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StoreSpecialOpenHour readEntity(Cursor cursor, int offset) {
        // Flags are read with getShort and any non-zero value counts as true, so a stored 1 yields
        // true and 0 false; a NULL date stays null without calling the converter.
        StoreSpecialOpenHour entity = new StoreSpecialOpenHour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getString(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openingHour
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // closingHour
            cursor.getShort(offset + 4) != 0, // isSpecial
            cursor.getShort(offset + 5) != 0, // isOpen
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // storeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StoreSpecialOpenHour entity, int offset) {
        // Same offsets as the constructor call, used to refresh an instance already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : dateConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setOpeningHour(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClosingHour(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSpecial(cursor.getShort(offset + 4) != 0);
        entity.setIsOpen(cursor.getShort(offset + 5) != 0);
        entity.setStoreId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(StoreSpecialOpenHour entity, long rowId) {
        // Writes the SQLite-assigned id into the entity; after inserting with id null into a table
        // whose highest id ever used is 9, rowId 10 is set.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StoreSpecialOpenHour entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StoreSpecialOpenHour entity) {
        // A null id marks an entity not yet inserted; this dereferences entity, so a null entity
        // is not accepted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
