/*
 * Maps Voucher entities to rows of the VOUCHER SQLite table through greenDAO's AbstractDao, keyed
 * by the string voucher id. The Properties ordinals 0 to 8 set one column order. createTable
 * declares the columns in that order, bindValues binds them at ordinal plus one, and both
 * readEntity overloads read them from a cursor at offset plus ordinal. Adding or moving a column
 * means changing all of these places together. The key is set by the caller on the entity, so an
 * insert never derives it from the SQLite row id.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.Voucher;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOUCHER".
 */
public class VoucherDao extends AbstractDao<Voucher, String> {

    public static final String TABLENAME = "VOUCHER";

    /**
     * Properties of entity Voucher.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * VoucherId is the only property flagged as the primary key.
         */
        public final static Property VoucherId = new Property(0, String.class, "voucherId", true, "VOUCHER_ID");
        public final static Property RedemptionTimestamp = new Property(1, String.class, "redemptionTimestamp", false, "REDEMPTION_TIMESTAMP");
        public final static Property RedemptionStoreName = new Property(2, String.class, "redemptionStoreName", false, "REDEMPTION_STORE_NAME");
        /**
         * The two double properties are primitives stored as REAL NOT NULL, so they are bound and
         * read without any null check, unlike the text columns.
         */
        public final static Property VoucherInitialValue = new Property(3, double.class, "voucherInitialValue", false, "VOUCHER_INITIAL_VALUE");
        public final static Property RemainingBalance = new Property(4, double.class, "remainingBalance", false, "REMAINING_BALANCE");
        public final static Property VoucherIssuanceDate = new Property(5, String.class, "voucherIssuanceDate", false, "VOUCHER_ISSUANCE_DATE");
        public final static Property VoucherExpiryDate = new Property(6, String.class, "voucherExpiryDate", false, "VOUCHER_EXPIRY_DATE");
        public final static Property VoucherIsoSerial = new Property(7, String.class, "voucherIsoSerial", false, "VOUCHER_ISO_SERIAL");
        public final static Property VoucherCardNumber = new Property(8, String.class, "voucherCardNumber", false, "VOUCHER_CARD_NUMBER");
    }


    public VoucherDao(DaoConfig config) {
        super(config);
    }

    public VoucherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VOUCHER" (...),
        // so running it against a database that already has the table succeeds instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOUCHER\" (" +
                "\"VOUCHER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: voucherId
                "\"REDEMPTION_TIMESTAMP\" TEXT," + // 1: redemptionTimestamp
                "\"REDEMPTION_STORE_NAME\" TEXT," + // 2: redemptionStoreName
                "\"VOUCHER_INITIAL_VALUE\" REAL NOT NULL ," + // 3: voucherInitialValue
                "\"REMAINING_BALANCE\" REAL NOT NULL ," + // 4: remainingBalance
                "\"VOUCHER_ISSUANCE_DATE\" TEXT," + // 5: voucherIssuanceDate
                "\"VOUCHER_EXPIRY_DATE\" TEXT," + // 6: voucherExpiryDate
                "\"VOUCHER_ISO_SERIAL\" TEXT," + // 7: voucherIsoSerial
                "\"VOUCHER_CARD_NUMBER\" TEXT);"); // 8: voucherCardNumber
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this runs DROP TABLE IF EXISTS "VOUCHER", which is a no-op when the
        // table is absent; with false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOUCHER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Voucher entity) {
        // Statements are reused from entity to entity, and null fields below are skipped rather
        // than bound. Clearing first makes each skipped parameter NULL instead of the value left
        // over from the previous entity.
        stmt.clearBindings();

        // The key column is TEXT PRIMARY KEY NOT NULL, so an entity whose id is null reaches the
        // statement with parameter 1 unbound and cannot be stored.
        String voucherId = entity.getVoucherId();
        if (voucherId != null) {
            stmt.bindString(1, voucherId);
        }
 
        String redemptionTimestamp = entity.getRedemptionTimestamp();
        if (redemptionTimestamp != null) {
            stmt.bindString(2, redemptionTimestamp);
        }
 
        String redemptionStoreName = entity.getRedemptionStoreName();
        if (redemptionStoreName != null) {
            stmt.bindString(3, redemptionStoreName);
        }
        // Parameters 4 and 5 are bound unconditionally, because primitive doubles cannot be null.
        stmt.bindDouble(4, entity.getVoucherInitialValue());
        stmt.bindDouble(5, entity.getRemainingBalance());
 
        String voucherIssuanceDate = entity.getVoucherIssuanceDate();
        if (voucherIssuanceDate != null) {
            stmt.bindString(6, voucherIssuanceDate);
        }
 
        String voucherExpiryDate = entity.getVoucherExpiryDate();
        if (voucherExpiryDate != null) {
            stmt.bindString(7, voucherExpiryDate);
        }
 
        String voucherIsoSerial = entity.getVoucherIsoSerial();
        if (voucherIsoSerial != null) {
            stmt.bindString(8, voucherIsoSerial);
        }
 
        String voucherCardNumber = entity.getVoucherCardNumber();
        if (voucherCardNumber != null) {
            stmt.bindString(9, voucherCardNumber);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Voucher entity) {
        // This overload does the same binding for greenDAO's DatabaseStatement wrapper; it must
        // stay in step with the SQLiteStatement overload above, parameter for parameter.
        stmt.clearBindings();
 
        String voucherId = entity.getVoucherId();
        if (voucherId != null) {
            stmt.bindString(1, voucherId);
        }
 
        String redemptionTimestamp = entity.getRedemptionTimestamp();
        if (redemptionTimestamp != null) {
            stmt.bindString(2, redemptionTimestamp);
        }
 
        String redemptionStoreName = entity.getRedemptionStoreName();
        if (redemptionStoreName != null) {
            stmt.bindString(3, redemptionStoreName);
        }
        stmt.bindDouble(4, entity.getVoucherInitialValue());
        stmt.bindDouble(5, entity.getRemainingBalance());
 
        String voucherIssuanceDate = entity.getVoucherIssuanceDate();
        if (voucherIssuanceDate != null) {
            stmt.bindString(6, voucherIssuanceDate);
        }
 
        String voucherExpiryDate = entity.getVoucherExpiryDate();
        if (voucherExpiryDate != null) {
            stmt.bindString(7, voucherExpiryDate);
        }
 
        String voucherIsoSerial = entity.getVoucherIsoSerial();
        if (voucherIsoSerial != null) {
            stmt.bindString(8, voucherIsoSerial);
        }
 
        String voucherCardNumber = entity.getVoucherCardNumber();
        if (voucherCardNumber != null) {
            stmt.bindString(9, voucherCardNumber);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so the key is the
        // column at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public Voucher readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order. For example, at offset 0, column 3 becomes
        // voucherInitialValue and column 4 becomes remainingBalance.
        Voucher entity = new Voucher(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // voucherId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // redemptionTimestamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // redemptionStoreName
            cursor.getDouble(offset + 3), // voucherInitialValue
            cursor.getDouble(offset + 4), // remainingBalance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // voucherIssuanceDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // voucherExpiryDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // voucherIsoSerial
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // voucherCardNumber
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Voucher entity, int offset) {
        // Refills an existing entity in place, using the same column order as the
        // constructor-based overload. Every field is overwritten, including the key.
        entity.setVoucherId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRedemptionTimestamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRedemptionStoreName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoucherInitialValue(cursor.getDouble(offset + 3));
        entity.setRemainingBalance(cursor.getDouble(offset + 4));
        entity.setVoucherIssuanceDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVoucherExpiryDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVoucherIsoSerial(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVoucherCardNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(Voucher entity, long rowId) {
        // The row id is ignored, because the key is the caller-supplied voucher id already held by
        // the entity, so it is returned unchanged.
        return entity.getVoucherId();
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Voucher entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getVoucherId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Voucher entity) {
        // Reports true only when the voucher id is set; the entity itself must be non-null here.
        return entity.getVoucherId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows from changed entities.
        return true;
    }
    
}
