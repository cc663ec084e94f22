/*
 * Maps Store objects to and from rows of the STORE table for greenDAO, with Properties,
 * createTable, bindValues and both readEntity methods keeping one column order. The weekly
 * schedule is the one field kept as an object: weeklyScheduleConverter turns it into TEXT on write
 * and back into a Schedule on read. The key storeId is a primitive long stored in _id INTEGER
 * PRIMARY KEY NOT NULL, so every insert binds an id and hasKey is unsupported. The two-argument
 * constructor keeps the session that attachEntity gives each loaded Store.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.Schedule;
import com.allara.metro.model.entities.Store;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STORE".
*/
public class StoreDao extends AbstractDao<Store, Long> {

    /**
     * createTable and dropTable write the table name into their SQL directly, so this constant and
     * that SQL have to agree.
     */
    public static final String TABLENAME = "STORE";

    /**
     * Properties of entity Store.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key uses long.class, not Long, because it is never null and is bound on every
         * insert.
         */
        public final static Property StoreId = new Property(0, long.class, "storeId", true, "_id");
        /**
         * Primitive int, double and boolean properties become NOT NULL INTEGER or REAL columns,
         * and they are bound and read without null checks.
         */
        public final static Property MetroStoreId = new Property(1, int.class, "metroStoreId", false, "METRO_STORE_ID");
        public final static Property BannerId = new Property(2, int.class, "bannerId", false, "BANNER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CivicAddress = new Property(4, String.class, "civicAddress", false, "CIVIC_ADDRESS");
        public final static Property Street = new Property(5, String.class, "street", false, "STREET");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property Province = new Property(7, String.class, "province", false, "PROVINCE");
        public final static Property PostalCode = new Property(8, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property StorePhone = new Property(9, String.class, "storePhone", false, "STORE_PHONE");
        public final static Property StoreFax = new Property(10, String.class, "storeFax", false, "STORE_FAX");
        public final static Property Latitude = new Property(11, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(12, double.class, "longitude", false, "LONGITUDE");
        /**
         * Flag columns hold 0 or 1, as written by bindValues.
         */
        public final static Property Open24H = new Property(13, boolean.class, "open24H", false, "OPEN24_H");
        public final static Property ParkingAvailable = new Property(14, boolean.class, "parkingAvailable", false, "PARKING_AVAILABLE");
        public final static Property Active = new Property(15, boolean.class, "active", false, "ACTIVE");
        /**
         * loyaltyProgram is kept as a raw int in its column.
         */
        public final static Property LoyaltyProgram = new Property(16, int.class, "loyaltyProgram", false, "LOYALTY_PROGRAM");
        /**
         * Stored as TEXT through weeklyScheduleConverter, so the property type is the database
         * type String.
         */
        public final static Property WeeklySchedule = new Property(17, String.class, "weeklySchedule", false, "WEEKLY_SCHEDULE");
        public final static Property InEcommerce = new Property(18, boolean.class, "inEcommerce", false, "IN_ECOMMERCE");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes that null on to
     * each Store.
     */
    private DaoSession daoSession;

    /**
     * One converter instance serves both bindValues methods and both readEntity methods of this
     * DAO.
     */
    private final Schedule.ScheduleConverter weeklyScheduleConverter = new Schedule.ScheduleConverter();

    public StoreDao(DaoConfig config) {
        super(config);
    }
    
    public StoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, which lets the statement run against a database that
        // already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every NOT NULL column here matches a primitive property that bindValues always binds, so
        // an insert cannot leave one of them unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: storeId
                "\"METRO_STORE_ID\" INTEGER NOT NULL ," + // 1: metroStoreId
                "\"BANNER_ID\" INTEGER NOT NULL ," + // 2: bannerId
                "\"NAME\" TEXT," + // 3: name
                "\"CIVIC_ADDRESS\" TEXT," + // 4: civicAddress
                "\"STREET\" TEXT," + // 5: street
                "\"CITY\" TEXT," + // 6: city
                "\"PROVINCE\" TEXT," + // 7: province
                "\"POSTAL_CODE\" TEXT," + // 8: postalCode
                "\"STORE_PHONE\" TEXT," + // 9: storePhone
                "\"STORE_FAX\" TEXT," + // 10: storeFax
                "\"LATITUDE\" REAL NOT NULL ," + // 11: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 12: longitude
                "\"OPEN24_H\" INTEGER NOT NULL ," + // 13: open24H
                "\"PARKING_AVAILABLE\" INTEGER NOT NULL ," + // 14: parkingAvailable
                "\"ACTIVE\" INTEGER NOT NULL ," + // 15: active
                "\"LOYALTY_PROGRAM\" INTEGER NOT NULL ," + // 16: loyaltyProgram
                "\"WEEKLY_SCHEDULE\" TEXT," + // 17: weeklySchedule
                "\"IN_ECOMMERCE\" INTEGER NOT NULL );"); // 18: inEcommerce
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Store entity) {
        // Reused statements keep old bindings. Clearing first makes every skipped null field below
        // NULL rather than the previous Store's value.
        stmt.clearBindings();
        // Slots are 1-based, one above the Property index. storeId at index 0 goes to slot 1 and
        // is always bound, since it is primitive.
        stmt.bindLong(1, entity.getStoreId());
        stmt.bindLong(2, entity.getMetroStoreId());
        stmt.bindLong(3, entity.getBannerId());
 
        // Nullable text columns are bound only when the value is present, leaving the cleared slot
        // NULL otherwise.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String civicAddress = entity.getCivicAddress();
        if (civicAddress != null) {
            stmt.bindString(5, civicAddress);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(6, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(9, postalCode);
        }
 
        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(10, storePhone);
        }
 
        String storeFax = entity.getStoreFax();
        if (storeFax != null) {
            stmt.bindString(11, storeFax);
        }
        // Coordinates are primitive doubles, so both are bound to slots 12 and 13 for every Store.
        stmt.bindDouble(12, entity.getLatitude());
        stmt.bindDouble(13, entity.getLongitude());
        // Each flag is written as 1 or 0. For example, a store open all day without parking binds
        // 1 to slot 14 and 0 to slot 15.
        stmt.bindLong(14, entity.getOpen24H() ? 1L: 0L);
        stmt.bindLong(15, entity.getParkingAvailable() ? 1L: 0L);
        stmt.bindLong(16, entity.getActive() ? 1L: 0L);
        // The int program number is widened to long for bindLong and stored as a plain INTEGER.
        stmt.bindLong(17, entity.getLoyaltyProgram());
 
        // A null schedule stays NULL; the converter is only given non-null values.
        Schedule weeklySchedule = entity.getWeeklySchedule();
        if (weeklySchedule != null) {
            stmt.bindString(18, weeklyScheduleConverter.convertToDatabaseValue(weeklySchedule));
        }
        // inEcommerce, Property index 18, fills the last slot, 19.
        stmt.bindLong(19, entity.getInEcommerce() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Store entity) {
        // Uses the same slots, null rules and converter as the DatabaseStatement version, for a
        // raw SQLiteStatement, so a column change has to be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStoreId());
        stmt.bindLong(2, entity.getMetroStoreId());
        stmt.bindLong(3, entity.getBannerId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String civicAddress = entity.getCivicAddress();
        if (civicAddress != null) {
            stmt.bindString(5, civicAddress);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(6, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(9, postalCode);
        }
 
        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(10, storePhone);
        }
 
        String storeFax = entity.getStoreFax();
        if (storeFax != null) {
            stmt.bindString(11, storeFax);
        }
        stmt.bindDouble(12, entity.getLatitude());
        stmt.bindDouble(13, entity.getLongitude());
        stmt.bindLong(14, entity.getOpen24H() ? 1L: 0L);
        stmt.bindLong(15, entity.getParkingAvailable() ? 1L: 0L);
        stmt.bindLong(16, entity.getActive() ? 1L: 0L);
        stmt.bindLong(17, entity.getLoyaltyProgram());
 
        Schedule weeklySchedule = entity.getWeeklySchedule();
        if (weeklySchedule != null) {
            stmt.bindString(18, weeklyScheduleConverter.convertToDatabaseValue(weeklySchedule));
        }
        stmt.bindLong(19, entity.getInEcommerce() ? 1L: 0L);
    }

    /**
     * Gives every Store this DAO hands out the session, so getStoreServices and
     * delete/refresh/update work.
     */
    @Override
    protected final void attachEntity(Store entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check here because _id is NOT NULL, so the value at offset plus 0 is
        // always a real key.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Store readEntity(Cursor cursor, int offset) {
        // offset is where Store's columns start, so with offset 0 they are read from columns 0 to
        // 18 in Property order. The schedule reaches the converter only when its column is not
        // NULL, and each flag counts any nonzero value as true.
        Store entity = new Store( //
            cursor.getLong(offset + 0), // storeId
            cursor.getInt(offset + 1), // metroStoreId
            cursor.getInt(offset + 2), // bannerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // civicAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // street
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // postalCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // storePhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // storeFax
            cursor.getDouble(offset + 11), // latitude
            cursor.getDouble(offset + 12), // longitude
            cursor.getShort(offset + 13) != 0, // open24H
            cursor.getShort(offset + 14) != 0, // parkingAvailable
            cursor.getShort(offset + 15) != 0, // active
            cursor.getInt(offset + 16), // loyaltyProgram
            cursor.isNull(offset + 17) ? null : weeklyScheduleConverter.convertToEntityProperty(cursor.getString(offset + 17)), // weeklySchedule
            cursor.getShort(offset + 18) != 0 // inEcommerce
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Store entity, int offset) {
        // Refills a Store the caller already holds rather than building one, overwriting its key
        // and every other field from the row.
        entity.setStoreId(cursor.getLong(offset + 0));
        entity.setMetroStoreId(cursor.getInt(offset + 1));
        entity.setBannerId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCivicAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreet(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPostalCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStorePhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStoreFax(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLatitude(cursor.getDouble(offset + 11));
        entity.setLongitude(cursor.getDouble(offset + 12));
        entity.setOpen24H(cursor.getShort(offset + 13) != 0);
        entity.setParkingAvailable(cursor.getShort(offset + 14) != 0);
        entity.setActive(cursor.getShort(offset + 15) != 0);
        entity.setLoyaltyProgram(cursor.getInt(offset + 16));
        // A NULL schedule column sets the field to null without calling the converter.
        entity.setWeeklySchedule(cursor.isNull(offset + 17) ? null : weeklyScheduleConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        // inEcommerce, the last column, sits at offset plus 18.
        entity.setInEcommerce(cursor.getShort(offset + 18) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Store entity, long rowId) {
        // _id is the SQLite row id, and the insert bound storeId into it, so this writes the same
        // value back. For example, a Store with id 7 gets 7.
        entity.setStoreId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Store entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getStoreId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Store entity) {
        // Always throws, because a primitive key has no null state that could mark a Store as not
        // yet stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // True lets this DAO update existing STORE rows from changed entities.
        return true;
    }
    
}
