/*
 * Maps Coupon objects to and from rows of the SQLite table COUPON for greenDAO's AbstractDao.
 * bindValues fills an insert or update statement from a Coupon. readEntity builds a new Coupon
 * from a cursor row or refills an existing one, and readKey, getKey and updateKeyAfterInsert
 * handle the primitive long primary key. Every one of these methods depends on the same fixed
 * column order, set by the Property ordinals and the CREATE TABLE text. The three converter fields
 * turn the display-info, reward and store-id values into TEXT and back. createTable has to have
 * run on a database before any of these statements are used against it.
 */
package com.allara.metro.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.base.app.data.converter.IntegerListConverter;

import com.allara.metro.model.CouponDisplayInfo;
import com.allara.metro.model.CouponReward;
import com.allara.metro.model.entities.Coupon;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CouponDao extends AbstractDao<Coupon, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so a rename
     * has to change all three places together.
     */
    public static final String TABLENAME = "COUPON";
    /**
     * Turns a CouponDisplayInfo into the TEXT stored in COUPON_DISPLAY_INFO and back again. The
     * one instance serves every bind and read on this DAO, and it only ever sees non-null values
     * because the callers check for null first.
     */
    private final CouponDisplayInfo.CouponDisplayInfoConverter couponDisplayInfoConverter = new CouponDisplayInfo.CouponDisplayInfoConverter();
    /**
     * Turns a CouponReward into the TEXT of the COUPON_REWARD column and back, and it is likewise
     * only called with non-null values.
     */
    private final CouponReward.CouponRewardConverter couponRewardConverter = new CouponReward.CouponRewardConverter();
    /**
     * Turns the list of store ids into the TEXT of METRO_STORE_IDS and back. bindValues skips a
     * null list and readEntity checks isNull before calling it, so it never receives null.
     */
    private final IntegerListConverter metroStoreIdsConverter = new IntegerListConverter();

    /**
     * Properties of entity Coupon.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used by readEntity, and it is one less than the
         * bind index used by bindValues. For example, Money has ordinal 3, is bound at index 4 and
         * is read at offset + 3. Only Id is flagged as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property DeviceDisplayOrder = new Property(1, int.class, "deviceDisplayOrder", false, "DEVICE_DISPLAY_ORDER");
        public final static Property Points = new Property(2, int.class, "points", false, "POINTS");
        public final static Property Money = new Property(3, String.class, "money", false, "MONEY");
        public final static Property ShortDescription = new Property(4, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property FullDescription = new Property(5, String.class, "fullDescription", false, "FULL_DESCRIPTION");
        public final static Property ImageName = new Property(6, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property Barcode = new Property(7, String.class, "barcode", false, "BARCODE");
        /**
         * Declared as String.class rather than as the object type, because the column holds the
         * converter's text form.
         */
        public final static Property CouponDisplayInfo = new Property(8, String.class, "couponDisplayInfo", false, "COUPON_DISPLAY_INFO");
        public final static Property CouponReward = new Property(9, String.class, "couponReward", false, "COUPON_REWARD");
        public final static Property MetroCouponId = new Property(10, String.class, "metroCouponId", false, "METRO_COUPON_ID");
        public final static Property CouponType = new Property(11, int.class, "couponType", false, "COUPON_TYPE");
        public final static Property LegalNote = new Property(12, String.class, "legalNote", false, "LEGAL_NOTE");
        public final static Property XcCouponId = new Property(13, String.class, "xcCouponId", false, "XC_COUPON_ID");
        public final static Property DateOfUse = new Property(14, String.class, "dateOfUse", false, "DATE_OF_USE");
        public final static Property Burned = new Property(15, boolean.class, "burned", false, "BURNED");
        /**
         * This and the other three Date properties are stored as INTEGER millisecond counts taken
         * from Date.getTime(), not as text.
         */
        public final static Property ValidityStartDate = new Property(16, Date.class, "validityStartDate", false, "VALIDITY_START_DATE");
        public final static Property ValidityEndDate = new Property(17, Date.class, "validityEndDate", false, "VALIDITY_END_DATE");
        public final static Property DisplayStartDate = new Property(18, Date.class, "displayStartDate", false, "DISPLAY_START_DATE");
        public final static Property DisplayEndDate = new Property(19, Date.class, "displayEndDate", false, "DISPLAY_END_DATE");
        public final static Property ModalityText1 = new Property(20, String.class, "modalityText1", false, "MODALITY_TEXT1");
        public final static Property ModalityText2 = new Property(21, String.class, "modalityText2", false, "MODALITY_TEXT2");
        public final static Property ModalityText3 = new Property(22, String.class, "modalityText3", false, "MODALITY_TEXT3");
        public final static Property Free = new Property(23, boolean.class, "free", false, "FREE");
        public final static Property Special = new Property(24, boolean.class, "special", false, "SPECIAL");
        public final static Property Unclippable = new Property(25, boolean.class, "unclippable", false, "UNCLIPPABLE");
        public final static Property Clippable = new Property(26, boolean.class, "clippable", false, "CLIPPABLE");
        public final static Property DateEndToDisplay = new Property(27, String.class, "dateEndToDisplay", false, "DATE_END_TO_DISPLAY");
        public final static Property HourEndToDisplay = new Property(28, String.class, "hourEndToDisplay", false, "HOUR_END_TO_DISPLAY");
        public final static Property Selected = new Property(29, boolean.class, "selected", false, "SELECTED");
        public final static Property Added = new Property(30, boolean.class, "added", false, "ADDED");
        public final static Property StrikeThrough = new Property(31, boolean.class, "strikeThrough", false, "STRIKE_THROUGH");
        public final static Property CouponWithClipLimit = new Property(32, boolean.class, "couponWithClipLimit", false, "COUPON_WITH_CLIP_LIMIT");
        public final static Property LimitReached = new Property(33, boolean.class, "limitReached", false, "LIMIT_REACHED");
        public final static Property HeaderImage = new Property(34, String.class, "headerImage", false, "HEADER_IMAGE");
        public final static Property TimeStamp = new Property(35, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UnclipDeactivated = new Property(36, boolean.class, "unclipDeactivated", false, "UNCLIP_DEACTIVATED");
        /**
         * Also typed String.class, because the integer list is kept as converter text in a single
         * column.
         */
        public final static Property MetroStoreIds = new Property(37, String.class, "metroStoreIds", false, "METRO_STORE_IDS");
        /**
         * The last ordinal, 38, so the table has 39 columns and the highest bind index is 39.
         */
        public final static Property CombinedCoupons = new Property(38, int.class, "combinedCoupons", false, "COMBINED_COUPONS");
    }


    /**
     * Builds the DAO from its table config alone; the constructor below also gives AbstractDao the
     * owning DaoSession.
     */
    public CouponDao(DaoConfig config) {
        super(config);
    }

    public CouponDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing with an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Property ordinals and the bind indices. Primitive
        // fields get NOT NULL. Nullable strings, dates and converted objects have no constraint,
        // so they hold NULL when absent. Booleans are INTEGER columns holding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"COUPON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DEVICE_DISPLAY_ORDER\" INTEGER NOT NULL ," + // 1: deviceDisplayOrder
                "\"POINTS\" INTEGER NOT NULL ," + // 2: points
                "\"MONEY\" TEXT," + // 3: money
                "\"SHORT_DESCRIPTION\" TEXT," + // 4: shortDescription
                "\"FULL_DESCRIPTION\" TEXT," + // 5: fullDescription
                "\"IMAGE_NAME\" TEXT," + // 6: imageName
                "\"BARCODE\" TEXT," + // 7: barcode
                "\"COUPON_DISPLAY_INFO\" TEXT," + // 8: couponDisplayInfo
                "\"COUPON_REWARD\" TEXT," + // 9: couponReward
                "\"METRO_COUPON_ID\" TEXT," + // 10: metroCouponId
                "\"COUPON_TYPE\" INTEGER NOT NULL ," + // 11: couponType
                "\"LEGAL_NOTE\" TEXT," + // 12: legalNote
                "\"XC_COUPON_ID\" TEXT," + // 13: xcCouponId
                "\"DATE_OF_USE\" TEXT," + // 14: dateOfUse
                "\"BURNED\" INTEGER NOT NULL ," + // 15: burned
                "\"VALIDITY_START_DATE\" INTEGER," + // 16: validityStartDate
                "\"VALIDITY_END_DATE\" INTEGER," + // 17: validityEndDate
                "\"DISPLAY_START_DATE\" INTEGER," + // 18: displayStartDate
                "\"DISPLAY_END_DATE\" INTEGER," + // 19: displayEndDate
                "\"MODALITY_TEXT1\" TEXT," + // 20: modalityText1
                "\"MODALITY_TEXT2\" TEXT," + // 21: modalityText2
                "\"MODALITY_TEXT3\" TEXT," + // 22: modalityText3
                "\"FREE\" INTEGER NOT NULL ," + // 23: free
                "\"SPECIAL\" INTEGER NOT NULL ," + // 24: special
                "\"UNCLIPPABLE\" INTEGER NOT NULL ," + // 25: unclippable
                "\"CLIPPABLE\" INTEGER NOT NULL ," + // 26: clippable
                "\"DATE_END_TO_DISPLAY\" TEXT," + // 27: dateEndToDisplay
                "\"HOUR_END_TO_DISPLAY\" TEXT," + // 28: hourEndToDisplay
                "\"SELECTED\" INTEGER NOT NULL ," + // 29: selected
                "\"ADDED\" INTEGER NOT NULL ," + // 30: added
                "\"STRIKE_THROUGH\" INTEGER NOT NULL ," + // 31: strikeThrough
                "\"COUPON_WITH_CLIP_LIMIT\" INTEGER NOT NULL ," + // 32: couponWithClipLimit
                "\"LIMIT_REACHED\" INTEGER NOT NULL ," + // 33: limitReached
                "\"HEADER_IMAGE\" TEXT," + // 34: headerImage
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 35: timeStamp
                "\"UNCLIP_DEACTIVATED\" INTEGER NOT NULL ," + // 36: unclipDeactivated
                "\"METRO_STORE_IDS\" TEXT," + // 37: metroStoreIds
                "\"COMBINED_COUPONS\" INTEGER NOT NULL );"); // 38: combinedCoupons
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of raising an SQLite
        // error; otherwise the table and every stored coupon are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUPON\"";
        db.execSQL(sql);
    }

    /**
     * Binds one Coupon into greenDAO's DatabaseStatement wrapper. The overload below does the same
     * for a raw Android SQLiteStatement, and the two must keep identical indices and conversions.
     * Indices start at 1, so each one is the column's ordinal plus one.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Coupon entity) {
        // Statements are reused from one entity to the next. Clearing first resets every parameter
        // to NULL, and a null field relies on that because its bind is skipped. Without the clear,
        // a coupon whose money is null would be written with the previous coupon's money.
        stmt.clearBindings();

        // The id is a primitive long and is always bound, so an insert stores the entity's own id
        // in _id instead of leaving SQLite to choose one.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDisplayOrder());
        stmt.bindLong(3, entity.getPoints());

        // Each nullable String follows the same pattern: bound only when present, and otherwise
        // left as the NULL set by clearBindings.
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(4, money);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(5, shortDescription);
        }

        String fullDescription = entity.getFullDescription();
        if (fullDescription != null) {
            stmt.bindString(6, fullDescription);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(7, imageName);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(8, barcode);
        }

        // The converter's text is what gets stored; when the object is null the converter is not
        // called and the column stays NULL.
        CouponDisplayInfo couponDisplayInfo = entity.getCouponDisplayInfo();
        if (couponDisplayInfo != null) {
            stmt.bindString(9, couponDisplayInfoConverter.convertToDatabaseValue(couponDisplayInfo));
        }

        CouponReward couponReward = entity.getCouponReward();
        if (couponReward != null) {
            stmt.bindString(10, couponRewardConverter.convertToDatabaseValue(couponReward));
        }

        String metroCouponId = entity.getMetroCouponId();
        if (metroCouponId != null) {
            stmt.bindString(11, metroCouponId);
        }
        stmt.bindLong(12, entity.getCouponType());

        String legalNote = entity.getLegalNote();
        if (legalNote != null) {
            stmt.bindString(13, legalNote);
        }

        String xcCouponId = entity.getXcCouponId();
        if (xcCouponId != null) {
            stmt.bindString(14, xcCouponId);
        }

        String dateOfUse = entity.getDateOfUse();
        if (dateOfUse != null) {
            stmt.bindString(15, dateOfUse);
        }
        // Booleans are bound as 1 for true and 0 for false; readEntity treats any nonzero value as
        // true.
        stmt.bindLong(16, entity.getBurned() ? 1L : 0L);

        // A Date is stored as its millisecond count, so a Date whose getTime() is 1000 is bound as
        // 1000 and later read back as new Date(1000).
        Date validityStartDate = entity.getValidityStartDate();
        if (validityStartDate != null) {
            stmt.bindLong(17, validityStartDate.getTime());
        }

        Date validityEndDate = entity.getValidityEndDate();
        if (validityEndDate != null) {
            stmt.bindLong(18, validityEndDate.getTime());
        }

        Date displayStartDate = entity.getDisplayStartDate();
        if (displayStartDate != null) {
            stmt.bindLong(19, displayStartDate.getTime());
        }

        Date displayEndDate = entity.getDisplayEndDate();
        if (displayEndDate != null) {
            stmt.bindLong(20, displayEndDate.getTime());
        }

        String modalityText1 = entity.getModalityText1();
        if (modalityText1 != null) {
            stmt.bindString(21, modalityText1);
        }

        String modalityText2 = entity.getModalityText2();
        if (modalityText2 != null) {
            stmt.bindString(22, modalityText2);
        }

        String modalityText3 = entity.getModalityText3();
        if (modalityText3 != null) {
            stmt.bindString(23, modalityText3);
        }
        stmt.bindLong(24, entity.getFree() ? 1L : 0L);
        stmt.bindLong(25, entity.getSpecial() ? 1L : 0L);
        stmt.bindLong(26, entity.getUnclippable() ? 1L : 0L);
        stmt.bindLong(27, entity.getClippable() ? 1L : 0L);

        String dateEndToDisplay = entity.getDateEndToDisplay();
        if (dateEndToDisplay != null) {
            stmt.bindString(28, dateEndToDisplay);
        }

        String hourEndToDisplay = entity.getHourEndToDisplay();
        if (hourEndToDisplay != null) {
            stmt.bindString(29, hourEndToDisplay);
        }
        stmt.bindLong(30, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(31, entity.getAdded() ? 1L : 0L);
        stmt.bindLong(32, entity.getStrikeThrough() ? 1L : 0L);
        stmt.bindLong(33, entity.getCouponWithClipLimit() ? 1L : 0L);
        stmt.bindLong(34, entity.getLimitReached() ? 1L : 0L);

        String headerImage = entity.getHeaderImage();
        if (headerImage != null) {
            stmt.bindString(35, headerImage);
        }
        stmt.bindLong(36, entity.getTimeStamp());
        stmt.bindLong(37, entity.getUnclipDeactivated() ? 1L : 0L);

        // The store-id list goes through its converter only when it is non-null; a null list
        // leaves METRO_STORE_IDS as NULL.
        List<Integer> metroStoreIds = entity.getMetroStoreIds();
        if (metroStoreIds != null) {
            stmt.bindString(38, metroStoreIdsConverter.convertToDatabaseValue(metroStoreIds));
        }
        // Index 39 is the last column (ordinal 38). A new column needs index 40 here, in the other
        // overload, in createTable, in Properties and in both readEntity methods.
        stmt.bindLong(39, entity.getCombinedCoupons());
    }

    /**
     * The same binding as the DatabaseStatement overload, but on a raw SQLiteStatement; any change
     * to one has to be copied to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Coupon entity) {
        // Clearing is needed here for the same reason as above: skipped nulls must come out as
        // NULL and not as a previous entity's values.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDeviceDisplayOrder());
        stmt.bindLong(3, entity.getPoints());

        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(4, money);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(5, shortDescription);
        }

        String fullDescription = entity.getFullDescription();
        if (fullDescription != null) {
            stmt.bindString(6, fullDescription);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(7, imageName);
        }

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(8, barcode);
        }

        CouponDisplayInfo couponDisplayInfo = entity.getCouponDisplayInfo();
        if (couponDisplayInfo != null) {
            stmt.bindString(9, couponDisplayInfoConverter.convertToDatabaseValue(couponDisplayInfo));
        }

        CouponReward couponReward = entity.getCouponReward();
        if (couponReward != null) {
            stmt.bindString(10, couponRewardConverter.convertToDatabaseValue(couponReward));
        }

        String metroCouponId = entity.getMetroCouponId();
        if (metroCouponId != null) {
            stmt.bindString(11, metroCouponId);
        }
        stmt.bindLong(12, entity.getCouponType());

        String legalNote = entity.getLegalNote();
        if (legalNote != null) {
            stmt.bindString(13, legalNote);
        }

        String xcCouponId = entity.getXcCouponId();
        if (xcCouponId != null) {
            stmt.bindString(14, xcCouponId);
        }

        String dateOfUse = entity.getDateOfUse();
        if (dateOfUse != null) {
            stmt.bindString(15, dateOfUse);
        }
        stmt.bindLong(16, entity.getBurned() ? 1L : 0L);

        Date validityStartDate = entity.getValidityStartDate();
        if (validityStartDate != null) {
            stmt.bindLong(17, validityStartDate.getTime());
        }

        Date validityEndDate = entity.getValidityEndDate();
        if (validityEndDate != null) {
            stmt.bindLong(18, validityEndDate.getTime());
        }

        Date displayStartDate = entity.getDisplayStartDate();
        if (displayStartDate != null) {
            stmt.bindLong(19, displayStartDate.getTime());
        }

        Date displayEndDate = entity.getDisplayEndDate();
        if (displayEndDate != null) {
            stmt.bindLong(20, displayEndDate.getTime());
        }

        String modalityText1 = entity.getModalityText1();
        if (modalityText1 != null) {
            stmt.bindString(21, modalityText1);
        }

        String modalityText2 = entity.getModalityText2();
        if (modalityText2 != null) {
            stmt.bindString(22, modalityText2);
        }

        String modalityText3 = entity.getModalityText3();
        if (modalityText3 != null) {
            stmt.bindString(23, modalityText3);
        }
        stmt.bindLong(24, entity.getFree() ? 1L : 0L);
        stmt.bindLong(25, entity.getSpecial() ? 1L : 0L);
        stmt.bindLong(26, entity.getUnclippable() ? 1L : 0L);
        stmt.bindLong(27, entity.getClippable() ? 1L : 0L);

        String dateEndToDisplay = entity.getDateEndToDisplay();
        if (dateEndToDisplay != null) {
            stmt.bindString(28, dateEndToDisplay);
        }

        String hourEndToDisplay = entity.getHourEndToDisplay();
        if (hourEndToDisplay != null) {
            stmt.bindString(29, hourEndToDisplay);
        }
        stmt.bindLong(30, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(31, entity.getAdded() ? 1L : 0L);
        stmt.bindLong(32, entity.getStrikeThrough() ? 1L : 0L);
        stmt.bindLong(33, entity.getCouponWithClipLimit() ? 1L : 0L);
        stmt.bindLong(34, entity.getLimitReached() ? 1L : 0L);

        String headerImage = entity.getHeaderImage();
        if (headerImage != null) {
            stmt.bindString(35, headerImage);
        }
        stmt.bindLong(36, entity.getTimeStamp());
        stmt.bindLong(37, entity.getUnclipDeactivated() ? 1L : 0L);

        // Null-guarded for the same reason as in the other overload, so the converter never
        // receives null.
        List<Integer> metroStoreIds = entity.getMetroStoreIds();
        if (metroStoreIds != null) {
            stmt.bindString(38, metroStoreIdsConverter.convertToDatabaseValue(metroStoreIds));
        }
        // The final bind, at index 39, matching the last column of createTable.
        stmt.bindLong(39, entity.getCombinedCoupons());
    }

    /**
     * Returns the boxed value of the _id column. The offset is the index of this entity's first
     * column in the cursor, so the same code works when the COUPON columns do not start at index
     * 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Coupon from one row. The constructor arguments are positional, so their order
     * must follow column ordinals 0 through 38 exactly.
     */
    @Override
    public Coupon readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so NULL becomes Java null instead of
        // being passed to a converter or turned into a Date built from getLong's result. Boolean
        // columns are read with getShort and compared against 0.
        Coupon entity = new Coupon( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // deviceDisplayOrder
                cursor.getInt(offset + 2), // points
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // money
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shortDescription
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fullDescription
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // barcode
                cursor.isNull(offset + 8) ? null : couponDisplayInfoConverter.convertToEntityProperty(cursor.getString(offset + 8)), // couponDisplayInfo
                cursor.isNull(offset + 9) ? null : couponRewardConverter.convertToEntityProperty(cursor.getString(offset + 9)), // couponReward
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // metroCouponId
                cursor.getInt(offset + 11), // couponType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // legalNote
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // xcCouponId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dateOfUse
                cursor.getShort(offset + 15) != 0, // burned
                cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // validityStartDate
                cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // validityEndDate
                cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // displayStartDate
                cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // displayEndDate
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // modalityText1
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // modalityText2
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // modalityText3
                cursor.getShort(offset + 23) != 0, // free
                cursor.getShort(offset + 24) != 0, // special
                cursor.getShort(offset + 25) != 0, // unclippable
                cursor.getShort(offset + 26) != 0, // clippable
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // dateEndToDisplay
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // hourEndToDisplay
                cursor.getShort(offset + 29) != 0, // selected
                cursor.getShort(offset + 30) != 0, // added
                cursor.getShort(offset + 31) != 0, // strikeThrough
                cursor.getShort(offset + 32) != 0, // couponWithClipLimit
                cursor.getShort(offset + 33) != 0, // limitReached
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // headerImage
                cursor.getLong(offset + 35), // timeStamp
                cursor.getShort(offset + 36) != 0, // unclipDeactivated
                cursor.isNull(offset + 37) ? null : metroStoreIdsConverter.convertToEntityProperty(cursor.getString(offset + 37)), // metroStoreIds
                cursor.getInt(offset + 38) // combinedCoupons
        );
        // The returned entity carries the id read from _id, so greenDAO can relate it to later
        // updates or deletes by that key.
        return entity;
    }

    /**
     * Refills an existing Coupon in place instead of creating a new one. Every setter runs, so a
     * field whose column is now NULL is overwritten with null rather than keeping its old value.
     * The offsets must stay the same as in the constructing readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, Coupon entity, int offset) {
        // The id is overwritten too, so after this call the object matches the row's key.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDeviceDisplayOrder(cursor.getInt(offset + 1));
        entity.setPoints(cursor.getInt(offset + 2));
        // As in the constructor path, a NULL column becomes null here rather than an empty or
        // default value.
        entity.setMoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShortDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBarcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Both converters are called only when the column holds text, so a NULL column becomes a
        // null field.
        entity.setCouponDisplayInfo(cursor.isNull(offset + 8) ? null : couponDisplayInfoConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setCouponReward(cursor.isNull(offset + 9) ? null : couponRewardConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setMetroCouponId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCouponType(cursor.getInt(offset + 11));
        entity.setLegalNote(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setXcCouponId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDateOfUse(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A stored 1 becomes true and 0 becomes false; any other nonzero value would also become
        // true.
        entity.setBurned(cursor.getShort(offset + 15) != 0);
        // The stored millisecond count is wrapped in a new Date object; NULL stays null.
        entity.setValidityStartDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setValidityEndDate(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setDisplayStartDate(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setDisplayEndDate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setModalityText1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setModalityText2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setModalityText3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFree(cursor.getShort(offset + 23) != 0);
        entity.setSpecial(cursor.getShort(offset + 24) != 0);
        entity.setUnclippable(cursor.getShort(offset + 25) != 0);
        entity.setClippable(cursor.getShort(offset + 26) != 0);
        entity.setDateEndToDisplay(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHourEndToDisplay(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSelected(cursor.getShort(offset + 29) != 0);
        entity.setAdded(cursor.getShort(offset + 30) != 0);
        entity.setStrikeThrough(cursor.getShort(offset + 31) != 0);
        entity.setCouponWithClipLimit(cursor.getShort(offset + 32) != 0);
        entity.setLimitReached(cursor.getShort(offset + 33) != 0);
        entity.setHeaderImage(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setTimeStamp(cursor.getLong(offset + 35));
        entity.setUnclipDeactivated(cursor.getShort(offset + 36) != 0);
        // The converter rebuilds the store-id list only from non-null text.
        entity.setMetroStoreIds(cursor.isNull(offset + 37) ? null : metroStoreIdsConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        // The last column, at offset + 38, matching bind index 39 in bindValues.
        entity.setCombinedCoupons(cursor.getInt(offset + 38));
    }

    /**
     * Sets the rowId that SQLite returned as the entity's id and returns it boxed. Because _id is
     * an INTEGER PRIMARY KEY, the rowid is that same column, so inserting a coupon with id 42
     * gives rowId 42 and the id stays 42.
     */
    @Override
    public final Long updateKeyAfterInsert(Coupon entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only when the entity itself is null; otherwise the primitive id is boxed and
     * returned, including 0.
     */
    @Override
    public Long getKey(Coupon entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity and returns no value. The message links this to the key being a
     * primitive, never-null long.
     */
    @Override
    public boolean hasKey(Coupon entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returns true, which marks Coupon entities as updatable through this DAO.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
