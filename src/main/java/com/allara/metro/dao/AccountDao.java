/*
 * Maps Account objects to and from rows of the ACCOUNT table for greenDAO. Each Property's first
 * number is its column index, and createTable, bindValues and both readEntity methods follow that
 * same order. Statement slots run one above the index, and cursor columns sit at offset plus the
 * index. The key is a nullable Long in _id, so an Account inserted without an id gets the row id
 * back through updateKeyAfterInsert. The two-argument constructor keeps the session that
 * attachEntity hands to every Account this DAO loads.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.allara.metro.model.entities.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT".
*/
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out rather than using this
     * constant, so both must change along with it.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Reordering these, the CREATE TABLE columns or the readEntity offsets without the others
         * would read and write values in the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property PostalCode = new Property(4, String.class, "postalCode", false, "POSTAL_CODE");
        /**
         * This is a primitive boolean, so the column is INTEGER NOT NULL holding 0 or 1 and is
         * read without a null check.
         */
        public final static Property ReceiptsActive = new Property(5, boolean.class, "receiptsActive", false, "RECEIPTS_ACTIVE");
        public final static Property MetroToken = new Property(6, String.class, "metroToken", false, "METRO_TOKEN");
        public final static Property MetroRefreshToken = new Property(7, String.class, "metroRefreshToken", false, "METRO_REFRESH_TOKEN");
        public final static Property AirMilesToken = new Property(8, String.class, "airMilesToken", false, "AIR_MILES_TOKEN");
        public final static Property AirMilesRefreshToken = new Property(9, String.class, "airMilesRefreshToken", false, "AIR_MILES_REFRESH_TOKEN");
        public final static Property AirMilesTokenType = new Property(10, String.class, "airMilesTokenType", false, "AIR_MILES_TOKEN_TYPE");
        /**
         * Foreign keys of the to-one relations card and store; the Card and Store objects are not
         * columns and are loaded lazily by Account itself.
         */
        public final static Property CardId = new Property(11, Long.class, "cardId", false, "CARD_ID");
        /**
         * createTable declares no foreign key constraint for CARD_ID or STORE_ID, so the database
         * does not check that these ids exist.
         */
        public final static Property StoreId = new Property(12, Long.class, "storeId", false, "STORE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to each Account.
     */
    private DaoSession daoSession;


    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so SQLite makes it the row id and assigns
        // one when the id slot is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIRST_NAME\" TEXT," + // 1: firstName
                "\"LAST_NAME\" TEXT," + // 2: lastName
                "\"EMAIL\" TEXT," + // 3: email
                "\"POSTAL_CODE\" TEXT," + // 4: postalCode
                "\"RECEIPTS_ACTIVE\" INTEGER NOT NULL ," + // 5: receiptsActive
                "\"METRO_TOKEN\" TEXT," + // 6: metroToken
                "\"METRO_REFRESH_TOKEN\" TEXT," + // 7: metroRefreshToken
                "\"AIR_MILES_TOKEN\" TEXT," + // 8: airMilesToken
                "\"AIR_MILES_REFRESH_TOKEN\" TEXT," + // 9: airMilesRefreshToken
                "\"AIR_MILES_TOKEN_TYPE\" TEXT," + // 10: airMilesTokenType
                "\"CARD_ID\" INTEGER," + // 11: cardId
                "\"STORE_ID\" INTEGER);"); // 12: storeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent; without it, a missing
        // table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Account entity) {
        // The statement is reused across entities, and null fields below skip their bind. Clearing
        // first makes those slots NULL instead of keeping the previous Account's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based and one above the Property index, so id (index 0) goes to slot 1
            // and storeId (index 12) goes to slot 13.
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(5, postalCode);
        }
        // Bound for every Account, with true as 1 and false as 0.
        stmt.bindLong(6, entity.getReceiptsActive() ? 1L: 0L);
 
        String metroToken = entity.getMetroToken();
        if (metroToken != null) {
            stmt.bindString(7, metroToken);
        }
 
        String metroRefreshToken = entity.getMetroRefreshToken();
        if (metroRefreshToken != null) {
            stmt.bindString(8, metroRefreshToken);
        }
 
        String airMilesToken = entity.getAirMilesToken();
        if (airMilesToken != null) {
            stmt.bindString(9, airMilesToken);
        }
 
        String airMilesRefreshToken = entity.getAirMilesRefreshToken();
        if (airMilesRefreshToken != null) {
            stmt.bindString(10, airMilesRefreshToken);
        }
 
        String airMilesTokenType = entity.getAirMilesTokenType();
        if (airMilesTokenType != null) {
            stmt.bindString(11, airMilesTokenType);
        }
 
        Long cardId = entity.getCardId();
        // A null card id or store id skips the bind, so its foreign key column is stored as NULL.
        if (cardId != null) {
            stmt.bindLong(12, cardId);
        }
 
        Long storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindLong(13, storeId);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Account entity) {
        // Uses the same slots and null rules as the DatabaseStatement version, for a raw
        // SQLiteStatement, so a column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(5, postalCode);
        }
        stmt.bindLong(6, entity.getReceiptsActive() ? 1L: 0L);
 
        String metroToken = entity.getMetroToken();
        if (metroToken != null) {
            stmt.bindString(7, metroToken);
        }
 
        String metroRefreshToken = entity.getMetroRefreshToken();
        if (metroRefreshToken != null) {
            stmt.bindString(8, metroRefreshToken);
        }
 
        String airMilesToken = entity.getAirMilesToken();
        if (airMilesToken != null) {
            stmt.bindString(9, airMilesToken);
        }
 
        String airMilesRefreshToken = entity.getAirMilesRefreshToken();
        if (airMilesRefreshToken != null) {
            stmt.bindString(10, airMilesRefreshToken);
        }
 
        String airMilesTokenType = entity.getAirMilesTokenType();
        if (airMilesTokenType != null) {
            stmt.bindString(11, airMilesTokenType);
        }
 
        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(12, cardId);
        }
 
        Long storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindLong(13, storeId);
        }
    }

    /**
     * Gives every Account this DAO hands out the session, so its lazy card and store relations
     * and its delete/refresh/update calls work.
     */
    @Override
    protected final void attachEntity(Account entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key. isNull is checked first because getLong has no way to
        // return null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // offset is where Account's columns start in the cursor: with offset 3, id comes from
        // column 3 and storeId from column 15. Each nullable column is checked with isNull first,
        // while receiptsActive counts any nonzero value as true.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // postalCode
            cursor.getShort(offset + 5) != 0, // receiptsActive
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // metroToken
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // metroRefreshToken
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // airMilesToken
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // airMilesRefreshToken
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // airMilesTokenType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // cardId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // storeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an Account the caller already holds instead of building one. Every field is
        // overwritten, so a NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPostalCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiptsActive(cursor.getShort(offset + 5) != 0);
        entity.setMetroToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMetroRefreshToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAirMilesToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAirMilesRefreshToken(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAirMilesTokenType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCardId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // storeId sits at offset plus 12, the last of the thirteen columns.
        entity.setStoreId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Account entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. For example, an insert that lands on
        // row 42 sets id to 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Account entity) {
        // A null id means the Account has no key yet, which is the case where the database assigns
        // one on insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // True lets this DAO update existing ACCOUNT rows from changed entities.
        return true;
    }
    
}
