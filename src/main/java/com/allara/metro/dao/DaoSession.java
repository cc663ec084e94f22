/*
 * Builds one greenDAO data-access object for each of nineteen entity types. All of them share the
 * one database handed to the superclass. The constructor works in three fixed phases: it derives a
 * per-session DaoConfig from each template in the supplied map and sets that config's identity
 * scope, then builds each DAO from its config and this session, then registers each DAO under its
 * entity class. Callers either fetch a typed DAO through a getter or use the inherited
 * entity-class-based operations, which find the DAO through that registration. clear() empties the
 * per-entity identity caches held in the configs and leaves the database untouched.
 */
package com.allara.metro.dao;

import com.allara.metro.model.entities.Account;
import com.allara.metro.model.entities.Card;
import com.allara.metro.model.entities.Coupon;
import com.allara.metro.model.entities.FidelityProgramPoints;
import com.allara.metro.model.entities.FlyerItem;
import com.allara.metro.model.entities.HealthyProduct;
import com.allara.metro.model.entities.PersonalOffer;
import com.allara.metro.model.entities.ProductFamily;
import com.allara.metro.model.entities.ProductFamilyCategory;
import com.allara.metro.model.entities.ScanProduct;
import com.allara.metro.model.entities.Store;
import com.allara.metro.model.entities.StoreServiceCategory;
import com.allara.metro.model.entities.StoreServiceDetail;
import com.allara.metro.model.entities.StoreServiceOffered;
import com.allara.metro.model.entities.StoreSpecialOpenHour;
import com.allara.metro.model.entities.UserProductFamily;
import com.allara.metro.model.entities.UserSettings;
import com.allara.metro.model.entities.UsualProduct;
import com.allara.metro.model.entities.Voucher;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, kept as a field so clear() can reach its identity scope later; each is
     * the same object passed into the matching DAO, so the DAO and this session work on one scope.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig cardDaoConfig;
    private final DaoConfig couponDaoConfig;
    private final DaoConfig fidelityProgramPointsDaoConfig;
    private final DaoConfig flyerItemDaoConfig;
    private final DaoConfig healthyProductDaoConfig;
    private final DaoConfig personalOfferDaoConfig;
    private final DaoConfig productFamilyDaoConfig;
    private final DaoConfig productFamilyCategoryDaoConfig;
    private final DaoConfig scanProductDaoConfig;
    private final DaoConfig storeDaoConfig;
    private final DaoConfig storeServiceCategoryDaoConfig;
    private final DaoConfig storeServiceDetailDaoConfig;
    private final DaoConfig storeServiceOfferedDaoConfig;
    private final DaoConfig storeSpecialOpenHourDaoConfig;
    private final DaoConfig userProductFamilyDaoConfig;
    private final DaoConfig userSettingsDaoConfig;
    private final DaoConfig usualProductDaoConfig;
    private final DaoConfig voucherDaoConfig;

    /**
     * Final and assigned once in the constructor, so every getter call for a type returns the same
     * DAO instance for the life of the session.
     */
    private final AccountDao accountDao;
    private final CardDao cardDao;
    private final CouponDao couponDao;
    private final FidelityProgramPointsDao fidelityProgramPointsDao;
    private final FlyerItemDao flyerItemDao;
    private final HealthyProductDao healthyProductDao;
    private final PersonalOfferDao personalOfferDao;
    private final ProductFamilyDao productFamilyDao;
    private final ProductFamilyCategoryDao productFamilyCategoryDao;
    private final ScanProductDao scanProductDao;
    private final StoreDao storeDao;
    private final StoreServiceCategoryDao storeServiceCategoryDao;
    private final StoreServiceDetailDao storeServiceDetailDao;
    private final StoreServiceOfferedDao storeServiceOfferedDao;
    private final StoreSpecialOpenHourDao storeSpecialOpenHourDao;
    private final UserProductFamilyDao userProductFamilyDao;
    private final UserSettingsDao userSettingsDao;
    private final UsualProductDao usualProductDao;
    private final VoucherDao voucherDao;

    /**
     * The map must hold a template config for every one of the nineteen DAO classes used below,
     * because get() returns null for a missing entry; the single identity scope type is applied to
     * all of them alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires this to run first; the superclass keeps the database and the entity-to-DAO
        // registry that the registerDao calls fill at the end.
        super(db);

        // A new config object is built from the shared template, so the identity scope set on the
        // next line belongs to this session and is not shared with other sessions built from the
        // same map.
        accountDaoConfig = new DaoConfig(daoConfigMap.get(AccountDao.class));
        // With IdentityScopeType.Session this attaches a key-to-entity cache, so repeated loads of
        // one id return one object; with None no cache is kept.
        accountDaoConfig.initIdentityScope(type);

        // The same two steps repeat for each DAO class; adding an entity type needs a config pair
        // like this plus a DAO field, a construction, a registerDao call, a clear() line and a
        // getter.
        cardDaoConfig = new DaoConfig(daoConfigMap.get(CardDao.class));
        cardDaoConfig.initIdentityScope(type);

        couponDaoConfig = new DaoConfig(daoConfigMap.get(CouponDao.class));
        couponDaoConfig.initIdentityScope(type);

        fidelityProgramPointsDaoConfig = new DaoConfig(daoConfigMap.get(FidelityProgramPointsDao.class));
        fidelityProgramPointsDaoConfig.initIdentityScope(type);

        flyerItemDaoConfig = new DaoConfig(daoConfigMap.get(FlyerItemDao.class));
        flyerItemDaoConfig.initIdentityScope(type);

        healthyProductDaoConfig = new DaoConfig(daoConfigMap.get(HealthyProductDao.class));
        healthyProductDaoConfig.initIdentityScope(type);

        personalOfferDaoConfig = new DaoConfig(daoConfigMap.get(PersonalOfferDao.class));
        personalOfferDaoConfig.initIdentityScope(type);

        productFamilyDaoConfig = new DaoConfig(daoConfigMap.get(ProductFamilyDao.class));
        productFamilyDaoConfig.initIdentityScope(type);

        productFamilyCategoryDaoConfig = new DaoConfig(daoConfigMap.get(ProductFamilyCategoryDao.class));
        productFamilyCategoryDaoConfig.initIdentityScope(type);

        scanProductDaoConfig = new DaoConfig(daoConfigMap.get(ScanProductDao.class));
        scanProductDaoConfig.initIdentityScope(type);

        storeDaoConfig = new DaoConfig(daoConfigMap.get(StoreDao.class));
        storeDaoConfig.initIdentityScope(type);

        storeServiceCategoryDaoConfig = new DaoConfig(daoConfigMap.get(StoreServiceCategoryDao.class));
        storeServiceCategoryDaoConfig.initIdentityScope(type);

        storeServiceDetailDaoConfig = new DaoConfig(daoConfigMap.get(StoreServiceDetailDao.class));
        storeServiceDetailDaoConfig.initIdentityScope(type);

        storeServiceOfferedDaoConfig = new DaoConfig(daoConfigMap.get(StoreServiceOfferedDao.class));
        storeServiceOfferedDaoConfig.initIdentityScope(type);

        storeSpecialOpenHourDaoConfig = new DaoConfig(daoConfigMap.get(StoreSpecialOpenHourDao.class));
        storeSpecialOpenHourDaoConfig.initIdentityScope(type);

        userProductFamilyDaoConfig = new DaoConfig(daoConfigMap.get(UserProductFamilyDao.class));
        userProductFamilyDaoConfig.initIdentityScope(type);

        userSettingsDaoConfig = new DaoConfig(daoConfigMap.get(UserSettingsDao.class));
        userSettingsDaoConfig.initIdentityScope(type);

        usualProductDaoConfig = new DaoConfig(daoConfigMap.get(UsualProductDao.class));
        usualProductDaoConfig.initIdentityScope(type);

        voucherDaoConfig = new DaoConfig(daoConfigMap.get(VoucherDao.class));
        voucherDaoConfig.initIdentityScope(type);

        // Every config is prepared before any DAO exists, because each DAO takes its config and
        // identity scope at construction; passing this links each DAO back to the session.
        accountDao = new AccountDao(accountDaoConfig, this);
        cardDao = new CardDao(cardDaoConfig, this);
        couponDao = new CouponDao(couponDaoConfig, this);
        fidelityProgramPointsDao = new FidelityProgramPointsDao(fidelityProgramPointsDaoConfig, this);
        flyerItemDao = new FlyerItemDao(flyerItemDaoConfig, this);
        healthyProductDao = new HealthyProductDao(healthyProductDaoConfig, this);
        personalOfferDao = new PersonalOfferDao(personalOfferDaoConfig, this);
        productFamilyDao = new ProductFamilyDao(productFamilyDaoConfig, this);
        productFamilyCategoryDao = new ProductFamilyCategoryDao(productFamilyCategoryDaoConfig, this);
        scanProductDao = new ScanProductDao(scanProductDaoConfig, this);
        storeDao = new StoreDao(storeDaoConfig, this);
        storeServiceCategoryDao = new StoreServiceCategoryDao(storeServiceCategoryDaoConfig, this);
        storeServiceDetailDao = new StoreServiceDetailDao(storeServiceDetailDaoConfig, this);
        storeServiceOfferedDao = new StoreServiceOfferedDao(storeServiceOfferedDaoConfig, this);
        storeSpecialOpenHourDao = new StoreSpecialOpenHourDao(storeSpecialOpenHourDaoConfig, this);
        userProductFamilyDao = new UserProductFamilyDao(userProductFamilyDaoConfig, this);
        userSettingsDao = new UserSettingsDao(userSettingsDaoConfig, this);
        usualProductDao = new UsualProductDao(usualProductDaoConfig, this);
        voucherDao = new VoucherDao(voucherDaoConfig, this);

        // Registration maps each entity class to its DAO in the superclass, which is how inherited
        // calls such as insert(entity) or load(Class, key) pick the right DAO; an unregistered
        // entity class cannot go through those calls.
        registerDao(Account.class, accountDao);
        registerDao(Card.class, cardDao);
        registerDao(Coupon.class, couponDao);
        registerDao(FidelityProgramPoints.class, fidelityProgramPointsDao);
        registerDao(FlyerItem.class, flyerItemDao);
        registerDao(HealthyProduct.class, healthyProductDao);
        registerDao(PersonalOffer.class, personalOfferDao);
        registerDao(ProductFamily.class, productFamilyDao);
        registerDao(ProductFamilyCategory.class, productFamilyCategoryDao);
        registerDao(ScanProduct.class, scanProductDao);
        registerDao(Store.class, storeDao);
        registerDao(StoreServiceCategory.class, storeServiceCategoryDao);
        registerDao(StoreServiceDetail.class, storeServiceDetailDao);
        registerDao(StoreServiceOffered.class, storeServiceOfferedDao);
        registerDao(StoreSpecialOpenHour.class, storeSpecialOpenHourDao);
        registerDao(UserProductFamily.class, userProductFamilyDao);
        registerDao(UserSettings.class, userSettingsDao);
        registerDao(UsualProduct.class, usualProductDao);
        registerDao(Voucher.class, voucherDao);
    }

    /**
     * After clearing, the next load of any key builds a fresh object from the database instead of
     * returning an instance handed out earlier; objects callers already hold are not changed. The
     * nineteen calls touch independent scopes, so their order does not matter.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        cardDaoConfig.clearIdentityScope();
        couponDaoConfig.clearIdentityScope();
        fidelityProgramPointsDaoConfig.clearIdentityScope();
        flyerItemDaoConfig.clearIdentityScope();
        healthyProductDaoConfig.clearIdentityScope();
        personalOfferDaoConfig.clearIdentityScope();
        productFamilyDaoConfig.clearIdentityScope();
        productFamilyCategoryDaoConfig.clearIdentityScope();
        scanProductDaoConfig.clearIdentityScope();
        storeDaoConfig.clearIdentityScope();
        storeServiceCategoryDaoConfig.clearIdentityScope();
        storeServiceDetailDaoConfig.clearIdentityScope();
        storeServiceOfferedDaoConfig.clearIdentityScope();
        storeSpecialOpenHourDaoConfig.clearIdentityScope();
        userProductFamilyDaoConfig.clearIdentityScope();
        userSettingsDaoConfig.clearIdentityScope();
        usualProductDaoConfig.clearIdentityScope();
        voucherDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the final DAO field filled in the constructor, with no lazy creation, so
     * none of them returns null once the session exists.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public CouponDao getCouponDao() {
        return couponDao;
    }

    public FidelityProgramPointsDao getFidelityProgramPointsDao() {
        return fidelityProgramPointsDao;
    }

    public FlyerItemDao getFlyerItemDao() {
        return flyerItemDao;
    }

    public HealthyProductDao getHealthyProductDao() {
        return healthyProductDao;
    }

    public PersonalOfferDao getPersonalOfferDao() {
        return personalOfferDao;
    }

    public ProductFamilyCategoryDao getProductFamilyCategoryDao() {
        return productFamilyCategoryDao;
    }

    public ProductFamilyDao getProductFamilyDao() {
        return productFamilyDao;
    }

    public ScanProductDao getScanProductDao() {
        return scanProductDao;
    }

    public StoreDao getStoreDao() {
        return storeDao;
    }

    public StoreServiceCategoryDao getStoreServiceCategoryDao() {
        return storeServiceCategoryDao;
    }

    public StoreServiceDetailDao getStoreServiceDetailDao() {
        return storeServiceDetailDao;
    }

    public StoreServiceOfferedDao getStoreServiceOfferedDao() {
        return storeServiceOfferedDao;
    }

    public StoreSpecialOpenHourDao getStoreSpecialOpenHourDao() {
        return storeSpecialOpenHourDao;
    }

    public UserProductFamilyDao getUserProductFamilyDao() {
        return userProductFamilyDao;
    }

    public UserSettingsDao getUserSettingsDao() {
        return userSettingsDao;
    }

    public UsualProductDao getUsualProductDao() {
        return usualProductDao;
    }

    public VoucherDao getVoucherDao() {
        return voucherDao;
    }

}
