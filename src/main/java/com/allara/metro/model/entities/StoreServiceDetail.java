/*
 * Holds one store service's detail record as a greenDAO entity keyed by metroServiceId, with
 * descriptions in two languages and a lazily loaded to-one link to a StoreServiceCategory through
 * categoryId. Once __setDaoSession attaches a DaoSession, delete, update and refresh forward to
 * this entity's DAO, and getStoreServiceTitle can load the category; before that, each of them
 * throws DaoException. getCorrectDescription picks the English or French text from the language
 * stored in AppPreferences.
 */
package com.allara.metro.model.entities;

import android.content.Context;

import com.allara.metro.AppPreferences;

import com.allara.metro.dao.DaoSession;
import com.allara.metro.dao.StoreServiceCategoryDao;
import com.allara.metro.dao.StoreServiceDetailDao;

import java.util.Objects;

import org.greenrobot.greendao.DaoException;

public class StoreServiceDetail {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient StoreServiceDetailDao myDao;

    private String metroServiceId;
    /**
     * Foreign key for the storeServiceTitle relation. getStoreServiceTitle loads by it, and
     * setStoreServiceTitle overwrites it with the linked category's id.
     */
    private String categoryId;
    private StoreServiceCategory storeServiceTitle;
    /**
     * Key that the cached storeServiceTitle was loaded for. Null means nothing has been resolved
     * yet, which forces a load on the next getStoreServiceTitle call.
     */
    private transient String storeServiceTitle__resolvedKey;
    /**
     * Not read by getCorrectDescription, which only chooses between descriptionEn and
     * descriptionFr.
     */
    private String description;
    private String descriptionFr;
    private String descriptionEn;

    // KEEP METHODS - put your custom methods here

    public String getCorrectDescription(Context context) {
        // Read from the preferences on every call rather than cached in the entity.
        String language = AppPreferences.getInstance(context).getLanguage();

        // Objects.equals tolerates a null language. Only the exact string "en" selects English, so
        // "EN", "en-CA", null or any other value falls through to French.
        if(Objects.equals(language, "en")) {
            return descriptionEn;
        } else {
            // French is the fallback even when descriptionFr is null, so the result can be null
            // rather than the English text.
            return descriptionFr;
        }
    }

    // KEEP METHODS END

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A null DAO means __setDaoSession was never called or was given null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public StoreServiceDetail(String metroServiceId, String categoryId, String description, String descriptionFr, String descriptionEn) {
        this.metroServiceId = metroServiceId;
        this.categoryId = categoryId;
        this.description = description;
        this.descriptionFr = descriptionFr;
        this.descriptionEn = descriptionEn;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDescriptionEn() {
        return this.descriptionEn;
    }

    public String getDescriptionFr() {
        return this.descriptionFr;
    }

    public String getMetroServiceId() {
        return this.metroServiceId;
    }

    /** To-one relationship, resolved on first access. */
    public StoreServiceCategory getStoreServiceTitle() {
        String __key = this.categoryId;
        // Loads only when no key has been resolved yet or the resolved key is not the same as
        // categoryId. Otherwise the cached category is returned with no database access.
        if (storeServiceTitle__resolvedKey == null
                || storeServiceTitle__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity cannot resolve the relation, even when categoryId is set.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StoreServiceCategoryDao targetDao = daoSession.getStoreServiceCategoryDao();
            StoreServiceCategory storeServiceTitleNew = targetDao.load(__key);
            // Entity and key are stored together under the instance lock, matching the locking in
            // setStoreServiceTitle.
            synchronized (this) {
                storeServiceTitle = storeServiceTitleNew;
                storeServiceTitle__resolvedKey = __key;
            }
        }
        return storeServiceTitle;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    public void setMetroServiceId(String metroServiceId) {
        this.metroServiceId = metroServiceId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setStoreServiceTitle(StoreServiceCategory storeServiceTitle) {
        synchronized (this) {
            this.storeServiceTitle = storeServiceTitle;
            // Keeps the foreign key in step with the object. Linking a category copies its id into
            // categoryId, and passing null clears categoryId.
            categoryId = storeServiceTitle == null ? null : storeServiceTitle.getCategoryId();
            // Marking the new key as resolved lets getStoreServiceTitle return the given object
            // without reloading it. After a null argument the resolved key is null, so the next
            // get loads again.
            storeServiceTitle__resolvedKey = categoryId;
        }
    }

    public StoreServiceDetail() {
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both session fields together, detaching the entity again.
        myDao = daoSession != null ? daoSession.getStoreServiceDetailDao() : null;
    }

}
