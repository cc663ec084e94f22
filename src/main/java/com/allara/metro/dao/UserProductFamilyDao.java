/*
 * Maps UserProductFamily objects to and from rows of USER_PRODUCT_FAMILY for greenDAO's
 * AbstractDao, which calls these methods when it inserts, loads, refreshes or updates. On write,
 * bindValues puts the fields into a prepared statement by column position. On read, readEntity
 * turns a cursor row back into an object, and updateKeyAfterInsert copies the new row id into the
 * entity. Column positions must agree in four places: the Properties ordinals, the CREATE TABLE
 * order, the bind indexes (ordinal plus one) and the cursor offsets. Entities get the DAO session
 * through attachEntity so they can reach related objects.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.UserProductFamily;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_PRODUCT_FAMILY".
*/
public class UserProductFamilyDao extends AbstractDao<UserProductFamily, Long> {

    public static final String TABLENAME = "USER_PRODUCT_FAMILY";

    /**
     * Properties of entity UserProductFamily.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position in CREATE TABLE and in every cursor read
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Foreign key of the not-null to-one relation productFamily.
         */
        public final static Property ProductFamilyId = new Property(1, long.class, "productFamilyId", false, "PRODUCT_FAMILY_ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Note = new Property(3, String.class, "note", false, "NOTE");
        public final static Property Quantity = new Property(4, int.class, "quantity", false, "QUANTITY");
        public final static Property TimeStamp = new Property(5, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property StrikeThrough = new Property(6, boolean.class, "strikeThrough", false, "STRIKE_THROUGH");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity hands that null to each entity.
     */
    private DaoSession daoSession;


    public UserProductFamilyDao(DaoConfig config) {
        super(config);
    }
    
    public UserProductFamilyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row; the primitive fields are
        // NOT NULL because readEntity reads them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PRODUCT_FAMILY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_FAMILY_ID\" INTEGER NOT NULL ," + // 1: productFamilyId
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"NOTE\" TEXT," + // 3: note
                "\"QUANTITY\" INTEGER NOT NULL ," + // 4: quantity
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 5: timeStamp
                "\"STRIKE_THROUGH\" INTEGER NOT NULL );"); // 6: strikeThrough
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PRODUCT_FAMILY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserProductFamily entity) {
        // The statement is reused, so clearing matters: a null description or note is skipped
        // below and would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves NULL in the INTEGER PRIMARY KEY column, so SQLite picks the id and
        // updateKeyAfterInsert writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductFamilyId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }
        stmt.bindLong(5, entity.getQuantity());
        stmt.bindLong(6, entity.getTimeStamp());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getStrikeThrough() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserProductFamily entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android statement; when a
        // column is added, both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductFamilyId());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }
        stmt.bindLong(5, entity.getQuantity());
        stmt.bindLong(6, entity.getTimeStamp());
        stmt.bindLong(7, entity.getStrikeThrough() ? 1L: 0L);
    }

    /**
     * Gives every UserProductFamily this DAO hands out the session, so getProductFamily and
     * delete/refresh/update work.
     */
    @Override
    protected final void attachEntity(UserProductFamily entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read at offset
        // + 0 even when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserProductFamily readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which matches column order; only id, description and
        // note are checked for NULL.
        UserProductFamily entity = new UserProductFamily( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // productFamilyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note
            cursor.getInt(offset + 4), // quantity
            cursor.getLong(offset + 5), // timeStamp
            cursor.getShort(offset + 6) != 0 // strikeThrough
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProductFamily entity, int offset) {
        // Overwrites every field of an existing object from the row, so the base class can refresh
        // an entity in place without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductFamilyId(cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuantity(cursor.getInt(offset + 4));
        entity.setTimeStamp(cursor.getLong(offset + 5));
        entity.setStrikeThrough(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserProductFamily entity, long rowId) {
        // rowId is the SQLite rowid of the new row; for an INTEGER PRIMARY KEY column it equals
        // _id, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserProductFamily entity) {
        // Null-safe, unlike hasKey, which throws a NullPointerException for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserProductFamily entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Declares that entities have setters and can be changed in place, which the
        // three-argument readEntity relies on.
        return true;
    }
    
}
