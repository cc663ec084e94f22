/*
 * Ties the DAOs of all 19 tables into one schema at version 19. It creates or drops every table,
 * registers each DAO class so that sessions can be built, and supplies open helpers that create
 * the tables on a new database. The constructor's registrations fill daoConfigMap, which
 * newSession hands to each DaoSession along with the database. DevOpenHelper upgrades by dropping
 * and recreating every table, so stored rows are lost whenever the file's version is older.
 */
package com.allara.metro.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 19): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to the open helper. When the database file records a lower version, the
     * helper calls onUpgrade, so a table change needs a higher value before existing installs pick
     * it up.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call creates one table. The same list appears in dropAllTables and in the
        // constructor, so a new DAO needs an entry in all three.
        AccountDao.createTable(db, ifNotExists);
        CardDao.createTable(db, ifNotExists);
        CouponDao.createTable(db, ifNotExists);
        FidelityProgramPointsDao.createTable(db, ifNotExists);
        FlyerItemDao.createTable(db, ifNotExists);
        HealthyProductDao.createTable(db, ifNotExists);
        PersonalOfferDao.createTable(db, ifNotExists);
        ProductFamilyDao.createTable(db, ifNotExists);
        ProductFamilyCategoryDao.createTable(db, ifNotExists);
        ScanProductDao.createTable(db, ifNotExists);
        StoreDao.createTable(db, ifNotExists);
        StoreServiceCategoryDao.createTable(db, ifNotExists);
        StoreServiceDetailDao.createTable(db, ifNotExists);
        StoreServiceOfferedDao.createTable(db, ifNotExists);
        StoreSpecialOpenHourDao.createTable(db, ifNotExists);
        UserProductFamilyDao.createTable(db, ifNotExists);
        UserSettingsDao.createTable(db, ifNotExists);
        UsualProductDao.createTable(db, ifNotExists);
        VoucherDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        CardDao.dropTable(db, ifExists);
        CouponDao.dropTable(db, ifExists);
        FidelityProgramPointsDao.dropTable(db, ifExists);
        FlyerItemDao.dropTable(db, ifExists);
        HealthyProductDao.dropTable(db, ifExists);
        PersonalOfferDao.dropTable(db, ifExists);
        ProductFamilyDao.dropTable(db, ifExists);
        ProductFamilyCategoryDao.dropTable(db, ifExists);
        ScanProductDao.dropTable(db, ifExists);
        StoreDao.dropTable(db, ifExists);
        StoreServiceCategoryDao.dropTable(db, ifExists);
        StoreServiceDetailDao.dropTable(db, ifExists);
        StoreServiceOfferedDao.dropTable(db, ifExists);
        StoreSpecialOpenHourDao.dropTable(db, ifExists);
        UserProductFamilyDao.dropTable(db, ifExists);
        UserSettingsDao.dropTable(db, ifExists);
        UsualProductDao.dropTable(db, ifExists);
        VoucherDao.dropTable(db, ifExists);
    }
    
    /**
     * The class is abstract, so callers pick a subclass. Both constructors fix the version to
     * SCHEMA_VERSION, and the second also passes a CursorFactory.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a database with no schema yet;
            // an existing table would make this call fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing for a table that the older schema did not
            // have.
            dropAllTables(db, true);
            // Recreates every table at the current schema, leaving them all empty.
            onCreate(db);
        }
    }

    /**
     * Wraps the Android database in StandardDatabase so that the rest of the class works against
     * greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which both newSession overloads pass
        // to DaoSession.
        registerDaoClass(AccountDao.class);
        registerDaoClass(CardDao.class);
        registerDaoClass(CouponDao.class);
        registerDaoClass(FidelityProgramPointsDao.class);
        registerDaoClass(FlyerItemDao.class);
        registerDaoClass(HealthyProductDao.class);
        registerDaoClass(PersonalOfferDao.class);
        registerDaoClass(ProductFamilyDao.class);
        registerDaoClass(ProductFamilyCategoryDao.class);
        registerDaoClass(ScanProductDao.class);
        registerDaoClass(StoreDao.class);
        registerDaoClass(StoreServiceCategoryDao.class);
        registerDaoClass(StoreServiceDetailDao.class);
        registerDaoClass(StoreServiceOfferedDao.class);
        registerDaoClass(StoreSpecialOpenHourDao.class);
        registerDaoClass(UserProductFamilyDao.class);
        registerDaoClass(UserSettingsDao.class);
        registerDaoClass(UsualProductDao.class);
        registerDaoClass(VoucherDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps loaded entities in a per-session identity map, so the same key
        // yields the same object within this session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed; with
        // DevOpenHelper, an older file has all its tables dropped.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
