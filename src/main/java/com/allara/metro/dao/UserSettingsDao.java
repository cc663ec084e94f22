/*
 * Maps UserSettings to and from rows of USER_SETTINGS for greenDAO's AbstractDao. bindValues
 * writes fields by column position, readEntity reads them back from a cursor offset, and
 * updateKeyAfterInsert copies the row id into the entity. The one field without a plain SQLite
 * type, an OffsetDateTime, goes through an OffsetDateTimeConverter in both directions and is
 * stored as TEXT. Unlike UserProductFamilyDao, it keeps no session and attaches none to its
 * entities.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.base.app.data.converter.OffsetDateTimeConverter;

import com.allara.metro.model.entities.UserSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.threeten.bp.OffsetDateTime;

/** 
 * DAO for table "USER_SETTINGS".
*/
public class UserSettingsDao extends AbstractDao<UserSettings, Long> {

    public static final String TABLENAME = "USER_SETTINGS";

    /**
     * Properties of entity UserSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * VoucherManager keeps a single row under the fixed key UserSettings.USER_SETTING_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LatestVoucherId = new Property(1, String.class, "latestVoucherId", false, "LATEST_VOUCHER_ID");
        /**
         * Stored as TEXT through latestVoucherDialogShowedDateConverter.
         */
        public final static Property LatestVoucherDialogShowedDate = new Property(2, String.class, "latestVoucherDialogShowedDate", false, "LATEST_VOUCHER_DIALOG_SHOWED_DATE");
        /**
         * Counts how often the voucher dialog was shown for the voucher whose id is in
         * LATEST_VOUCHER_ID.
         */
        public final static Property VoucherDisplayAttempt = new Property(3, int.class, "voucherDisplayAttempt", false, "VOUCHER_DISPLAY_ATTEMPT");
        public final static Property ShowVoucherDisplay = new Property(4, boolean.class, "showVoucherDisplay", false, "SHOW_VOUCHER_DISPLAY");
    }

    /**
     * One converter instance serves both directions: bindValues turns the date into text, and
     * readEntity turns the text back into a date.
     */
    private final OffsetDateTimeConverter latestVoucherDialogShowedDateConverter = new OffsetDateTimeConverter();

    public UserSettingsDao(DaoConfig config) {
        super(config);
    }
    
    public UserSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, so a caller can choose the id itself, as VoucherManager does,
        // and insertOrReplace then overwrites that same row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LATEST_VOUCHER_ID\" TEXT," + // 1: latestVoucherId
                "\"LATEST_VOUCHER_DIALOG_SHOWED_DATE\" TEXT," + // 2: latestVoucherDialogShowedDate
                "\"VOUCHER_DISPLAY_ATTEMPT\" INTEGER NOT NULL ," + // 3: voucherDisplayAttempt
                "\"SHOW_VOUCHER_DISPLAY\" INTEGER NOT NULL );"); // 4: showVoucherDisplay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SETTINGS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserSettings entity) {
        // The statement is reused, so clearing matters: a null voucher id or date skipped below
        // ends up NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String latestVoucherId = entity.getLatestVoucherId();
        if (latestVoucherId != null) {
            stmt.bindString(2, latestVoucherId);
        }
 
        OffsetDateTime latestVoucherDialogShowedDate = entity.getLatestVoucherDialogShowedDate();
        // The converter runs only for a non-null date; a null date leaves column 3 NULL.
        if (latestVoucherDialogShowedDate != null) {
            stmt.bindString(3, latestVoucherDialogShowedDateConverter.convertToDatabaseValue(latestVoucherDialogShowedDate));
        }
        stmt.bindLong(4, entity.getVoucherDisplayAttempt());
        // Example: showVoucherDisplay false binds 0, and readEntity reads 0 back as false; any
        // non-zero value reads as true.
        stmt.bindLong(5, entity.getShowVoucherDisplay() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserSettings entity) {
        // Same binding for a raw Android SQLiteStatement; when a column changes, both overloads
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String latestVoucherId = entity.getLatestVoucherId();
        if (latestVoucherId != null) {
            stmt.bindString(2, latestVoucherId);
        }
 
        OffsetDateTime latestVoucherDialogShowedDate = entity.getLatestVoucherDialogShowedDate();
        if (latestVoucherDialogShowedDate != null) {
            stmt.bindString(3, latestVoucherDialogShowedDateConverter.convertToDatabaseValue(latestVoucherDialogShowedDate));
        }
        stmt.bindLong(4, entity.getVoucherDisplayAttempt());
        stmt.bindLong(5, entity.getShowVoucherDisplay() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserSettings readEntity(Cursor cursor, int offset) {
        // NULL is checked before the converter runs, so the converter is never given a null
        // string.
        UserSettings entity = new UserSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // latestVoucherId
            cursor.isNull(offset + 2) ? null : latestVoucherDialogShowedDateConverter.convertToEntityProperty(cursor.getString(offset + 2)), // latestVoucherDialogShowedDate
            cursor.getInt(offset + 3), // voucherDisplayAttempt
            cursor.getShort(offset + 4) != 0 // showVoucherDisplay
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserSettings entity, int offset) {
        // Rewrites all five fields of an existing object from the row, with the same NULL check
        // before the converter.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatestVoucherId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatestVoucherDialogShowedDate(cursor.isNull(offset + 2) ? null : latestVoucherDialogShowedDateConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setVoucherDisplayAttempt(cursor.getInt(offset + 3));
        entity.setShowVoucherDisplay(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserSettings entity, long rowId) {
        // With an INTEGER PRIMARY KEY the rowid is the _id value: either the one the caller bound
        // or one SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserSettings entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserSettings entity) {
        // Throws a NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
