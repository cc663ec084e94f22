/*
 * Maps FidelityProgramPoints entities, each a long id and two int counters, to rows of the
 * METRO_LOYALTY_POINT_PROGRESS table for greenDAO. createTable and dropTable issue the schema
 * statements. bindValues writes an entity into an insert or update statement, and readKey and
 * readEntity read it back from a cursor, all in the same column order: id, CURRENT_POINT, RECORD.
 * After an insert, updateKeyAfterInsert copies the SQLite row id into the entity.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.FidelityProgramPoints;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FidelityProgramPointsDao extends AbstractDao<FidelityProgramPoints, Long> {

    /**
     * The table name differs from the entity name, so raw queries and migrations must use this
     * string.
     */
    public static final String TABLENAME = "METRO_LOYALTY_POINT_PROGRESS";

    /**
     * Properties of entity FidelityProgramPoints.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching the cursor offsets in readEntity and
         * one less than the 1-based bind index in bindValues; the true flag marks "_id" as the
         * primary key, and Long.TYPE means the id is a primitive long.
         */
        public final static Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public final static Property CurrentPoint = new Property(1, Integer.TYPE, "currentPoint", false, "CURRENT_POINT");
        public final static Property Record = new Property(2, Integer.TYPE, "record", false, "RECORD");
    }

    public FidelityProgramPointsDao(DaoConfig config) {
        super(config);
    }

    public FidelityProgramPointsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "METRO_LOYALTY_POINT_PROGRESS", so calling it on an existing schema does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" + //
      "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
      "\"CURRENT_POINT\" INTEGER NOT NULL ," + // 1: currentPoint
      "\"RECORD\" INTEGER NOT NULL );"); // 2: record
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FidelityProgramPoints entity) {
        stmt.clearBindings();

        // An id of 0 (an entity not yet saved) is left unbound, so AUTOINCREMENT assigns one.
        if (entity.getId() != 0) stmt.bindLong(1, entity.getId());
        // Bind indices are 1-based and fixed, so currentPoint goes to 2 and record to 3 whether or
        // not the id was bound.
        stmt.bindLong(2, entity.getCurrentPoint());
        stmt.bindLong(3, entity.getRecord());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FidelityProgramPoints entity) {
        stmt.clearBindings();

        // Same binding as the other overload, for statements built directly on an Android
        // SQLiteStatement.
        if (entity.getId() != 0) stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCurrentPoint());
        stmt.bindLong(3, entity.getRecord());
    }

   @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets these columns start later in a wider row; with offset 4 the id comes from
        // column 4, currentPoint from 5 and record from 6.
        return cursor.getLong(offset + 0);
    }

    @Override
    public FidelityProgramPoints readEntity(Cursor cursor, int offset) {
        FidelityProgramPoints entity = new FidelityProgramPoints( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currentPoint
            cursor.getInt(offset + 2) // record
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FidelityProgramPoints entity, int offset) {
        // Refills an existing instance in place; isEntityUpdateable returning true lets greenDAO
        // use this path instead of building a new object.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCurrentPoint(cursor.getInt(offset + 1));
        entity.setRecord(cursor.getInt(offset + 2));
     }

    @Override
    public final Long updateKeyAfterInsert(FidelityProgramPoints entity, long rowId) {
        // The new row id replaces the 0 held by an unsaved entity, so later update or delete calls
        // on this object target the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FidelityProgramPoints entity) {
        // Only a null entity gives null; because the id is a primitive long, an unsaved entity
        // gives 0 here, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FidelityProgramPoints entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
