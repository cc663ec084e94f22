/*
 * Holds one user's profile, program tokens and the keys of a linked card and store, and acts as a
 * greenDAO active entity. Once __setDaoSession attaches a session, delete, refresh and update pass
 * straight to the account DAO. getCard and getStore lazily load the related rows by key and cache
 * each result together with the key it was loaded for. setCard and setStore keep the key, the
 * cached object and the resolved key in step, while setCardId and setStoreId change only the key,
 * so the next getter call reloads. Every DAO-backed method throws DaoException while no session is
 * attached.
 */
package com.allara.metro.model.entities;

import com.allara.metro.dao.AccountDao;
import com.allara.metro.dao.CardDao;
import com.allara.metro.dao.DaoSession;
import com.allara.metro.dao.StoreDao;

import org.greenrobot.greendao.DaoException;

@SuppressWarnings("RedundantIfStatement")
public class Account {

    private Long id;

    private String firstName;
    private String lastName;
    private String email;
    private String postalCode;
    /**
     * Defaults to false only for the no-arg and id-only constructors; the full constructor
     * overwrites it.
     */
    private boolean receiptsActive = false;

    /**
     * Token fields start as null, meaning no token is stored yet.
     */
    private String metroToken = null;
    private String metroRefreshToken = null;
    private String airMilesToken = null;
    private String airMilesRefreshToken = null;
    private String airMilesTokenType = null;

    private Store store;
    /**
     * storeId is the key getStore resolves; the store field is only a cache of that lookup.
     */
    private Long storeId;

    private Card card;

    /**
     * Key that getCard resolves; the card field above caches the loaded row.
     */
    private Long cardId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccountDao myDao;

    /**
     * Key the cached card was last loaded or set for. getCard compares it with cardId to decide
     * whether the cache is still valid, and null means nothing has been resolved yet.
     */
    private transient Long card__resolvedKey;

    /**
     * Same role as card__resolvedKey, for storeId and the cached store.
     */
    private transient Long store__resolvedKey;

    /**
     * Only the relation keys are set here, not the Card or Store objects, so the first getCard or
     * getStore call loads them.
     */
    public Account(Long id, String firstName, String lastName, String email,
            String postalCode, boolean receiptsActive, String metroToken,
            String metroRefreshToken, String airMilesToken,
            String airMilesRefreshToken, String airMilesTokenType, Long cardId,
            Long storeId) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.postalCode = postalCode;
        this.receiptsActive = receiptsActive;
        this.metroToken = metroToken;
        this.metroRefreshToken = metroRefreshToken;
        this.airMilesToken = airMilesToken;
        this.airMilesRefreshToken = airMilesRefreshToken;
        this.airMilesTokenType = airMilesTokenType;
        this.cardId = cardId;
        this.storeId = storeId;
    }

    public Account() {}

    public Account(Long id) {
        this.id = id;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is assigned only by __setDaoSession, so an account built by a constructor and
        // never attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getAirMilesRefreshToken() {
        return airMilesRefreshToken;
    }

    public String getAirMilesToken() {
        return airMilesToken;
    }

    public String getAirMilesTokenType() {
        return airMilesTokenType;
    }

    /** To-one relationship, resolved on first access. */
    public Card getCard() {
        Long __key = this.cardId;
        // Reloads when nothing is resolved yet or the key changed since the last load, e.g. after
        // setCardId(7L) while the resolved key is still 5L. When cardId is null the resolved key
        // stays null, so the lookup runs on every call.
        if (card__resolvedKey == null
                || !card__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CardDao targetDao = daoSession.getCardDao();
            Card cardNew = targetDao.load(__key);
            // The load runs outside the lock, and only the pair of cache fields is written under
            // it, so readers see a card that matches its key.
            synchronized (this) {
                card = cardNew;
                card__resolvedKey = __key;
            }
        }
        return card;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMetroRefreshToken() {
        return metroRefreshToken;
    }

    public String getMetroToken() {
        return metroToken;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public boolean getReceiptsActive() {
        return receiptsActive;
    }

    /** To-one relationship, resolved on first access. */
    public Store getStore() {
        Long __key = this.storeId;
        // Same lazy resolution as getCard, keyed on storeId and using the store DAO.
        if (store__resolvedKey == null || !store__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StoreDao targetDao = daoSession.getStoreDao();
            Store storeNew = targetDao.load(__key);
            synchronized (this) {
                store = storeNew;
                store__resolvedKey = __key;
            }
        }
        return store;
    }

    public Long getStoreId() {
        return storeId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setAirMilesRefreshToken(String airMilesRefreshToken) {
        this.airMilesRefreshToken = airMilesRefreshToken;
    }

    public void setAirMilesToken(String airMilesToken) {
        this.airMilesToken = airMilesToken;
    }

    public void setAirMilesTokenType(String airMilesTokenType) {
        this.airMilesTokenType = airMilesTokenType;
    }

    /** To-one relationship, returned entity is not changed. */
    public void setCard(Card card) {
        synchronized (this) {
            this.card = card;
            // The key comes from the given card, and null clears the key.
            cardId = (card == null) ? null : card.getId();
            // Marks the cache valid for this key, so getCard returns the object just set instead
            // of reloading it.
            card__resolvedKey = cardId;
        }
    }

    public void setCardId(Long cardId) {
        // Only the key changes; the cached card stays until the next getCard sees the mismatch and
        // reloads.
        this.cardId = cardId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMetroRefreshToken(String metroRefreshToken) {
        this.metroRefreshToken = metroRefreshToken;
    }

    public void setMetroToken(String metroToken) {
        this.metroToken = metroToken;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setReceiptsActive(boolean receiptsActive) {
        this.receiptsActive = receiptsActive;
    }

    /** To-one relationship, returned entity is not changed. */
    public void setStore(Store store) {
        synchronized (this) {
            this.store = store;
            // The key is read from Store.getStoreId().
            storeId = (store == null) ? null : store.getStoreId();
            store__resolvedKey = storeId;
        }
    }

    public void setStoreId(Long storeId) {
        // The cached store stays until getStore notices that storeId no longer matches
        // store__resolvedKey.
        this.storeId = storeId;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and also clears myDao, so delete, refresh and update
        // throw afterwards.
        myDao = daoSession != null ? daoSession.getAccountDao() : null;
    }

}
