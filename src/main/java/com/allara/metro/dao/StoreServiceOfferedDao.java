/*
 * Maps StoreServiceOffered entities to a six-column table keyed by a primitive long _id, each row
 * linking a store id to a StoreServiceDetail id with phone, fax and schedule. Besides the usual
 * bind and read steps, it converts the schedule between a Schedule object and TEXT through one
 * shared converter. It serves the Store storeServices relation through _queryStore_StoreServices,
 * which builds one cached query under a lock on first use and then runs a per-thread copy with the
 * store id set. Entities it attaches are handed the DaoSession kept from the two-argument
 * constructor.
 */
package com.allara.metro.dao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.Schedule;
import com.allara.metro.model.entities.StoreServiceOffered;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "STORE_SERVICE_OFFERED".
*/
public class StoreServiceOfferedDao extends AbstractDao<StoreServiceOffered, Long> {

    public static final String TABLENAME = "STORE_SERVICE_OFFERED";

    /**
     * Properties of entity StoreServiceOffered.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * long.class makes the key primitive: it is never null, is always bound, and is read
         * without a null check.
         */
        public final static Property StoreServiceOfferedId = new Property(0, long.class, "storeServiceOfferedId", true, "_id");
        /**
         * Key of the owning Store; Store.storeServices is the to-many relation read through
         * _queryStore_StoreServices.
         */
        public final static Property StoreId = new Property(1, long.class, "storeId", false, "STORE_ID");
        /**
         * Foreign key of the to-one relation storeServiceDetail.
         */
        public final static Property MetroServiceId = new Property(2, String.class, "metroServiceId", false, "METRO_SERVICE_ID");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Fax = new Property(4, String.class, "fax", false, "FAX");
        /**
         * Stored as TEXT through scheduleConverter.
         */
        public final static Property Schedule = new Property(5, String.class, "schedule", false, "SCHEDULE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities a
     * null session.
     */
    private DaoSession daoSession;

    /**
     * One converter instance serves every bind and read call of this DAO.
     */
    private final Schedule.ScheduleConverter scheduleConverter = new Schedule.ScheduleConverter();
    /**
     * Built on first use by _queryStore_StoreServices and reused afterwards; its creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<StoreServiceOffered> store_StoreServicesQuery;

    public StoreServiceOfferedDao(DaoConfig config) {
        super(config);
    }
    
    public StoreServiceOfferedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STORE_ID is NOT NULL and a primitive long in the entity, so every row carries a store
        // id; _id is INTEGER PRIMARY KEY, which in SQLite makes it the table's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_SERVICE_OFFERED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: storeServiceOfferedId
                "\"STORE_ID\" INTEGER NOT NULL ," + // 1: storeId
                "\"METRO_SERVICE_ID\" TEXT," + // 2: metroServiceId
                "\"PHONE\" TEXT," + // 3: phone
                "\"FAX\" TEXT," + // 4: fax
                "\"SCHEDULE\" TEXT);"); // 5: schedule
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_SERVICE_OFFERED\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, StoreServiceOffered entity) {
        stmt.clearBindings();
        // The key is bound unconditionally from a primitive, so the id the entity holds is written
        // as given rather than left for SQLite to assign.
        stmt.bindLong(1, entity.getStoreServiceOfferedId());
        stmt.bindLong(2, entity.getStoreId());
 
        String metroServiceId = entity.getMetroServiceId();
        if (metroServiceId != null) {
            stmt.bindString(3, metroServiceId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(5, fax);
        }
 
        // A null schedule leaves parameter 6 NULL and the converter is not called.
        Schedule schedule = entity.getSchedule();
        if (schedule != null) {
            // The converter turns the Schedule into the TEXT stored in SCHEDULE.
            stmt.bindString(6, scheduleConverter.convertToDatabaseValue(schedule));
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, StoreServiceOffered entity) {
        // Must match the DatabaseStatement overload index for index, including the schedule
        // conversion.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStoreServiceOfferedId());
        stmt.bindLong(2, entity.getStoreId());
 
        String metroServiceId = entity.getMetroServiceId();
        if (metroServiceId != null) {
            stmt.bindString(3, metroServiceId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(5, fax);
        }
 
        Schedule schedule = entity.getSchedule();
        if (schedule != null) {
            stmt.bindString(6, scheduleConverter.convertToDatabaseValue(schedule));
        }
    }

    /**
     * Gives every StoreServiceOffered this DAO hands out the session, so getStoreServiceDetail
     * and delete/refresh/update work.
     */
    @Override
    protected final void attachEntity(StoreServiceOffered entity) {
        super.attachEntity(entity);
        // Sets the kept session on the instance after the base class's attach step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because the column is NOT NULL; with offset 0 the key is
        // cursor column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StoreServiceOffered readEntity(Cursor cursor, int offset) {
        // The two long columns are read directly, the four text columns map NULL to null, and only
        // non-NULL SCHEDULE text is passed to the converter.
        StoreServiceOffered entity = new StoreServiceOffered( //
            cursor.getLong(offset + 0), // storeServiceOfferedId
            cursor.getLong(offset + 1), // storeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // metroServiceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fax
            cursor.isNull(offset + 5) ? null : scheduleConverter.convertToEntityProperty(cursor.getString(offset + 5)) // schedule
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StoreServiceOffered entity, int offset) {
        entity.setStoreServiceOfferedId(cursor.getLong(offset + 0));
        entity.setStoreId(cursor.getLong(offset + 1));
        entity.setMetroServiceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFax(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchedule(cursor.isNull(offset + 5) ? null : scheduleConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(StoreServiceOffered entity, long rowId) {
        // Because _id is the rowid alias, rowId equals the _id stored, and writing it back keeps
        // the entity's field equal to the row's key; an insert with id 42 returns 42.
        entity.setStoreServiceOfferedId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StoreServiceOffered entity) {
        // A null entity gives null; otherwise the primitive id is boxed into a Long.
        if(entity != null) {
            return entity.getStoreServiceOfferedId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StoreServiceOffered entity) {
        // Throws for every entity: a primitive long key cannot be null, so whether one is set
        // cannot be told from the entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "storeServices" to-many relationship of Store. */
    public List<StoreServiceOffered> _queryStore_StoreServices(long storeId) {
        // The query is built once with a placeholder and reused; forCurrentThread gives each
        // thread its own copy, so setting the parameter does not race with other threads.
        synchronized (this) {
            // Only the first caller builds the query; later callers find it set while holding the
            // same lock.
            if (store_StoreServicesQuery == null) {
                QueryBuilder<StoreServiceOffered> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.StoreId.eq(null));
                store_StoreServicesQuery = queryBuilder.build();
            }
        }
        Query<StoreServiceOffered> query = store_StoreServicesQuery.forCurrentThread();
        // Parameter 0 is the only one, created by the StoreId condition; with storeId 7 the result
        // holds every row whose STORE_ID is 7.
        query.setParameter(0, storeId);
        // list runs the query at once and returns all matches, empty when the store has none.
        return query.list();
    }

}
