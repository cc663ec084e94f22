/*
 * Describes one service offered by a store: its ids, phone, fax and a Schedule. It is stored as a
 * greenDAO entity and can be passed between Android components as a Parcelable. writeToParcel and
 * readFromParcel move the scalar fields and the schedule in one fixed order. The DAO session and
 * the lazily loaded StoreServiceDetail are not written, so an unparcelled copy is detached.
 * Attaching a session through __setDaoSession enables delete, update, refresh and
 * getStoreServiceDetail, which loads the detail whose key is metroServiceId.
 */
package com.allara.metro.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.allara.metro.dao.DaoSession;
import com.allara.metro.dao.StoreServiceDetailDao;
import com.allara.metro.dao.StoreServiceOfferedDao;
import com.allara.metro.model.Schedule;

import org.greenrobot.greendao.DaoException;

public class StoreServiceOffered implements Parcelable {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient StoreServiceOfferedDao myDao;

    private long storeServiceOfferedId;

    private long storeId;

    /**
     * Foreign key used by getStoreServiceDetail. setStoreServiceDetail overwrites it with the
     * detail's own metroServiceId.
     */
    private String metroServiceId;

    private StoreServiceDetail storeServiceDetail;

    /**
     * Key that the cached storeServiceDetail was loaded for. It is transient and not parcelled, so
     * a rebuilt copy starts unresolved.
     */
    private transient String storeServiceDetail__resolvedKey;

    private String phone;

    private String fax;

    /**
     * Parcelled as a nested Parcelable through writeParcelable, so Schedule has to implement
     * Parcelable.
     */
    private Schedule schedule;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order in readFromParcel. Adding, removing or reordering
        // a field in only one of them shifts every later read.
        parcel.writeLong(storeServiceOfferedId);
        parcel.writeLong(storeId);
        parcel.writeString(metroServiceId);
        parcel.writeString(phone);
        parcel.writeString(fax);
        // flags are passed through unchanged to the nested Schedule.
        parcel.writeParcelable(schedule, flags);
    }

    /**
     * Fields not read here keep their defaults: storeServiceDetail, its resolved key, daoSession
     * and myDao stay null.
     */
    private void readFromParcel(Parcel in) {
        storeServiceOfferedId = in.readLong();
        storeId = in.readLong();
        metroServiceId = in.readString();
        phone = in.readString();
        fax = in.readString();
        // Schedule's class loader is supplied so the Parcel can locate that type when rebuilding
        // the nested object.
        schedule = in.readParcelable(Schedule.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the private constructor
     * and to allocate typed arrays.
     */
    public static final Creator<StoreServiceOffered> CREATOR = new Creator<StoreServiceOffered>() {
        @Override
        public StoreServiceOffered createFromParcel(Parcel in) {
            return new StoreServiceOffered(in);
        }

        @Override
        public StoreServiceOffered[] newArray(int size) {
            return new StoreServiceOffered[size];
        }
    };

    /**
     * Private; within this class only CREATOR calls it.
     */
    private StoreServiceOffered(Parcel in) {
        readFromParcel(in);
    }

    public StoreServiceOffered(long storeServiceOfferedId, long storeId, String metroServiceId, String phone, String fax, Schedule schedule) {
        this.storeServiceOfferedId = storeServiceOfferedId;
        this.storeId = storeId;
        this.metroServiceId = metroServiceId;
        this.phone = phone;
        this.fax = fax;
        this.schedule = schedule;
    }

    public String getFax() {
        return this.fax;
    }

    public String getMetroServiceId() {
        return this.metroServiceId;
    }

    public String getPhone() {
        return this.phone;
    }

    public Schedule getSchedule() {
        return this.schedule;
    }

    public long getStoreId() {
        return this.storeId;
    }

    public long getStoreServiceOfferedId() {
        return this.storeServiceOfferedId;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setMetroServiceId(String metroServiceId) {
        this.metroServiceId = metroServiceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreServiceOfferedId(long storeServiceOfferedId) {
        this.storeServiceOfferedId = storeServiceOfferedId;
    }

    /** To-one relationship, resolved on first access. */
    public StoreServiceDetail getStoreServiceDetail() {
        String __key = this.metroServiceId;
        // The detail is loaded when nothing is resolved yet or the resolved key is not the same as
        // metroServiceId. Otherwise the cached object is returned.
        if (storeServiceDetail__resolvedKey == null
                || storeServiceDetail__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A copy rebuilt from a Parcel reaches this throw unless a session has been
                // attached or setStoreServiceDetail was given a detail first.
                throw new DaoException("Entity is detached from DAO context");
            }
            StoreServiceDetailDao targetDao = daoSession.getStoreServiceDetailDao();
            StoreServiceDetail storeServiceDetailNew = targetDao.load(__key);
            // Entity and key are updated as a pair under the instance lock.
            synchronized (this) {
                storeServiceDetail = storeServiceDetailNew;
                storeServiceDetail__resolvedKey = __key;
            }
        }
        return storeServiceDetail;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setStoreServiceDetail(StoreServiceDetail storeServiceDetail) {
        synchronized (this) {
            this.storeServiceDetail = storeServiceDetail;
            // Linking a detail copies its metroServiceId into this entity. Passing null clears the
            // foreign key and the resolved key, so the next getStoreServiceDetail loads again.
            metroServiceId = storeServiceDetail == null ? null : storeServiceDetail.getMetroServiceId();
            storeServiceDetail__resolvedKey = metroServiceId;
        }
    }

    /**
     * Leaves every field at its default: the ids are 0 and the references are null.
     */
    public StoreServiceOffered() {
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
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
        // Passing null detaches the entity by clearing both session fields.
        myDao = daoSession != null ? daoSession.getStoreServiceOfferedDao() : null;
    }

}
