/*
 * Maps Card objects to rows of the CARD table and back for greenDAO. Properties gives each of the
 * 18 columns an ordinal. That ordinal is the cursor offset used by readEntity and one less than
 * the statement parameter index used by bindValues, so all three must change together when a
 * column is added. createTable and dropTable issue the schema SQL, and the two bindValues
 * overloads fill an insert or update statement from an entity. readKey, readEntity and
 * updateKeyAfterInsert carry the auto-assigned _id back into the object.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.Card;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CARD".
*/
public class CardDao extends AbstractDao<Card, Long> {

    /**
     * The table name is unquoted here, but the SQL below writes it as "CARD" in quotes, so a
     * rename must change both places.
     */
    public static final String TABLENAME = "CARD";

    /**
     * Properties of entity Card.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and maps to _id. It is a boxed
         * Long so that a null id can stand for a row that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Example of the index rule: ordinal 1 is read from cursor offset + 1 and bound at
         * statement parameter 2.
         */
        public final static Property CardNumber = new Property(1, String.class, "cardNumber", false, "CARD_NUMBER");
        /**
         * Primitive property types such as int pair with NOT NULL columns, while String and Long
         * pair with nullable ones.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and turned back into a boolean by
         * comparing the stored value with zero.
         */
        public final static Property CardAddLogged = new Property(3, boolean.class, "cardAddLogged", false, "CARD_ADD_LOGGED");
        public final static Property CardMedia = new Property(4, String.class, "cardMedia", false, "CARD_MEDIA");
        public final static Property IsCardLinkedToAccount = new Property(5, boolean.class, "isCardLinkedToAccount", false, "IS_CARD_LINKED_TO_ACCOUNT");
        public final static Property MetroCxNumber = new Property(6, String.class, "metroCxNumber", false, "METRO_CX_NUMBER");
        public final static Property AirmilesConnected = new Property(7, boolean.class, "airmilesConnected", false, "AIRMILES_CONNECTED");
        public final static Property AirMileTier = new Property(8, String.class, "airMileTier", false, "AIR_MILE_TIER");
        public final static Property AirMileCashBalance = new Property(9, int.class, "airMileCashBalance", false, "AIR_MILE_CASH_BALANCE");
        public final static Property AirMileDreamBalance = new Property(10, int.class, "airMileDreamBalance", false, "AIR_MILE_DREAM_BALANCE");
        /**
         * This long property is bound with bindLong and read with getLong, so the full 64-bit
         * value survives, unlike the int columns read with getInt.
         */
        public final static Property LastAirMilesInfoUpdate = new Property(11, long.class, "lastAirMilesInfoUpdate", false, "LAST_AIR_MILES_INFO_UPDATE");
        public final static Property MetroEtMoiRewardsActive = new Property(12, boolean.class, "metroEtMoiRewardsActive", false, "METRO_ET_MOI_REWARDS_ACTIVE");
        public final static Property MetroEtMoiPoints = new Property(13, int.class, "metroEtMoiPoints", false, "METRO_ET_MOI_POINTS");
        public final static Property MetroEtMoiVoucher = new Property(14, double.class, "metroEtMoiVoucher", false, "METRO_ET_MOI_VOUCHER");
        public final static Property MetroEtMoiVoucherConsent = new Property(15, boolean.class, "metroEtMoiVoucherConsent", false, "METRO_ET_MOI_VOUCHER_CONSENT");
        public final static Property ThunderbucksRewards = new Property(16, double.class, "thunderbucksRewards", false, "THUNDERBUCKS_REWARDS");
        public final static Property ThunderbucksPoints = new Property(17, int.class, "thunderbucksPoints", false, "THUNDERBUCKS_POINTS");
    }


    /**
     * Used when no session is attached; the second constructor also hands a DaoSession to the base
     * class.
     */
    public CardDao(DaoConfig config) {
        super(config);
    }
    
    public CardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if CARD already exists; IF NOT
        // EXISTS makes the call a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite fills it in when a NULL id is inserted, and every primitive
        // field gets NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_NUMBER\" TEXT," + // 1: cardNumber
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"CARD_ADD_LOGGED\" INTEGER NOT NULL ," + // 3: cardAddLogged
                "\"CARD_MEDIA\" TEXT," + // 4: cardMedia
                "\"IS_CARD_LINKED_TO_ACCOUNT\" INTEGER NOT NULL ," + // 5: isCardLinkedToAccount
                "\"METRO_CX_NUMBER\" TEXT," + // 6: metroCxNumber
                "\"AIRMILES_CONNECTED\" INTEGER NOT NULL ," + // 7: airmilesConnected
                "\"AIR_MILE_TIER\" TEXT," + // 8: airMileTier
                "\"AIR_MILE_CASH_BALANCE\" INTEGER NOT NULL ," + // 9: airMileCashBalance
                "\"AIR_MILE_DREAM_BALANCE\" INTEGER NOT NULL ," + // 10: airMileDreamBalance
                "\"LAST_AIR_MILES_INFO_UPDATE\" INTEGER NOT NULL ," + // 11: lastAirMilesInfoUpdate
                "\"METRO_ET_MOI_REWARDS_ACTIVE\" INTEGER NOT NULL ," + // 12: metroEtMoiRewardsActive
                "\"METRO_ET_MOI_POINTS\" INTEGER NOT NULL ," + // 13: metroEtMoiPoints
                "\"METRO_ET_MOI_VOUCHER\" REAL NOT NULL ," + // 14: metroEtMoiVoucher
                "\"METRO_ET_MOI_VOUCHER_CONSENT\" INTEGER NOT NULL ," + // 15: metroEtMoiVoucherConsent
                "\"THUNDERBUCKS_REWARDS\" REAL NOT NULL ," + // 16: thunderbucksRewards
                "\"THUNDERBUCKS_POINTS\" INTEGER NOT NULL );"); // 17: thunderbucksPoints
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Card entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound,
        // so clearing first resets every parameter to NULL. Without it, a null cardNumber would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so an insert lets SQLite assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(2, cardNumber);
        }
        // Parameter indexes are ordinal plus one: type, ordinal 2, goes to parameter 3.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCardAddLogged() ? 1L: 0L);
 
        String cardMedia = entity.getCardMedia();
        if (cardMedia != null) {
            stmt.bindString(5, cardMedia);
        }
        stmt.bindLong(6, entity.getIsCardLinkedToAccount() ? 1L: 0L);
 
        String metroCxNumber = entity.getMetroCxNumber();
        if (metroCxNumber != null) {
            stmt.bindString(7, metroCxNumber);
        }
        stmt.bindLong(8, entity.getAirmilesConnected() ? 1L: 0L);
 
        String airMileTier = entity.getAirMileTier();
        if (airMileTier != null) {
            stmt.bindString(9, airMileTier);
        }
        stmt.bindLong(10, entity.getAirMileCashBalance());
        stmt.bindLong(11, entity.getAirMileDreamBalance());
        stmt.bindLong(12, entity.getLastAirMilesInfoUpdate());
        stmt.bindLong(13, entity.getMetroEtMoiRewardsActive() ? 1L: 0L);
        stmt.bindLong(14, entity.getMetroEtMoiPoints());
        // These amounts are bound as doubles into REAL columns.
        stmt.bindDouble(15, entity.getMetroEtMoiVoucher());
        stmt.bindLong(16, entity.getMetroEtMoiVoucherConsent() ? 1L: 0L);
        stmt.bindDouble(17, entity.getThunderbucksRewards());
        // The last parameter, 18, matches the 18 columns of CARD; a new column needs a new bind
        // here and in the other overload.
        stmt.bindLong(18, entity.getThunderbucksPoints());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Card entity) {
        // Binds exactly as the DatabaseStatement overload does, but against the Android
        // SQLiteStatement directly. The two must stay identical, or rows written by one path would
        // differ from rows written by the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(2, cardNumber);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCardAddLogged() ? 1L: 0L);
 
        String cardMedia = entity.getCardMedia();
        if (cardMedia != null) {
            stmt.bindString(5, cardMedia);
        }
        stmt.bindLong(6, entity.getIsCardLinkedToAccount() ? 1L: 0L);
 
        String metroCxNumber = entity.getMetroCxNumber();
        if (metroCxNumber != null) {
            stmt.bindString(7, metroCxNumber);
        }
        stmt.bindLong(8, entity.getAirmilesConnected() ? 1L: 0L);
 
        String airMileTier = entity.getAirMileTier();
        if (airMileTier != null) {
            stmt.bindString(9, airMileTier);
        }
        stmt.bindLong(10, entity.getAirMileCashBalance());
        stmt.bindLong(11, entity.getAirMileDreamBalance());
        stmt.bindLong(12, entity.getLastAirMilesInfoUpdate());
        stmt.bindLong(13, entity.getMetroEtMoiRewardsActive() ? 1L: 0L);
        stmt.bindLong(14, entity.getMetroEtMoiPoints());
        stmt.bindDouble(15, entity.getMetroEtMoiVoucher());
        stmt.bindLong(16, entity.getMetroEtMoiVoucherConsent() ? 1L: 0L);
        stmt.bindDouble(17, entity.getThunderbucksRewards());
        stmt.bindLong(18, entity.getThunderbucksPoints());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL and the row id otherwise; offset is where the
        // Card columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Long getKey(Card entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Card entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null Card; a null
        // id means the entity has not been stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows Card rows to be updated; the three-argument readEntity is what
        // refills an existing object.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Card readEntity(Cursor cursor, int offset) {
        // Builds a new Card from consecutive columns starting at offset. Nullable columns are
        // checked with isNull so they become null rather than a default; with offset 3, for
        // example, cardNumber comes from column 4.
        Card entity = new Card( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardNumber
            cursor.getInt(offset + 2), // type
            cursor.getShort(offset + 3) != 0, // cardAddLogged
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cardMedia
            cursor.getShort(offset + 5) != 0, // isCardLinkedToAccount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // metroCxNumber
            cursor.getShort(offset + 7) != 0, // airmilesConnected
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // airMileTier
            cursor.getInt(offset + 9), // airMileCashBalance
            cursor.getInt(offset + 10), // airMileDreamBalance
            cursor.getLong(offset + 11), // lastAirMilesInfoUpdate
            cursor.getShort(offset + 12) != 0, // metroEtMoiRewardsActive
            cursor.getInt(offset + 13), // metroEtMoiPoints
            cursor.getDouble(offset + 14), // metroEtMoiVoucher
            cursor.getShort(offset + 15) != 0, // metroEtMoiVoucherConsent
            cursor.getDouble(offset + 16), // thunderbucksRewards
            cursor.getInt(offset + 17) // thunderbucksPoints
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Card entity, int offset) {
        // Refills an existing Card using the same column layout as the other readEntity. Every
        // setter is called, so the object keeps no field from its previous state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCardAddLogged(cursor.getShort(offset + 3) != 0);
        entity.setCardMedia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsCardLinkedToAccount(cursor.getShort(offset + 5) != 0);
        entity.setMetroCxNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAirmilesConnected(cursor.getShort(offset + 7) != 0);
        entity.setAirMileTier(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAirMileCashBalance(cursor.getInt(offset + 9));
        entity.setAirMileDreamBalance(cursor.getInt(offset + 10));
        entity.setLastAirMilesInfoUpdate(cursor.getLong(offset + 11));
        entity.setMetroEtMoiRewardsActive(cursor.getShort(offset + 12) != 0);
        entity.setMetroEtMoiPoints(cursor.getInt(offset + 13));
        entity.setMetroEtMoiVoucher(cursor.getDouble(offset + 14));
        entity.setMetroEtMoiVoucherConsent(cursor.getShort(offset + 15) != 0);
        entity.setThunderbucksRewards(cursor.getDouble(offset + 16));
        entity.setThunderbucksPoints(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Card entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as an alias of the row id, so the
        // rowId from the insert is the new key. Storing it lets hasKey report true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
}
