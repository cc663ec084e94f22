/*
 * Represents a store as a greenDAO entity that can also be drawn on a map as a cluster item. Plain
 * fields and accessors carry its identity, address, coordinates and flags, and createMarkerOptions
 * turns the banner and coordinates into a map pin. The database operations delete, refresh and
 * update, and the lazy loading of its offered services, all go through a DaoSession that must
 * first be attached with __setDaoSession. Until then each of them throws DaoException.
 */
package com.allara.metro.model.entities;

import android.content.Context;

import com.core.maps.cluster.ClusterItem;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import com.allara.metro.dao.DaoSession;
import com.allara.metro.dao.StoreDao;
import com.allara.metro.model.Schedule;
import com.allara.metro.model.enums.StoreBannerType;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Store implements ClusterItem {

    private long storeId;
    private int metroStoreId;
    private int bannerId;
    private String name;
    private String civicAddress;
    private String street;
    private String city;
    private String province;
    private String postalCode;
    private String storePhone;
    private String storeFax;
    private double latitude;
    private double longitude;
    private boolean open24H;
    private boolean parkingAvailable;
    private boolean active;
    private int loyaltyProgram;
    private Schedule weeklySchedule;
    private boolean inEcommerce;
    /**
     * Set only through __setDaoSession; getStoreServices needs it, and myDao is derived from it.
     */
    private transient DaoSession daoSession;

    /**
     * StoreDao taken from daoSession; delete, refresh and update throw DaoException while it is
     * null.
     */
    private transient StoreDao myDao;

    /**
     * Filled lazily by getStoreServices and cleared by resetStoreServices; null means not yet
     * loaded.
     */
    private List<StoreServiceOffered> storeServices;


    public Store() {
    }

    public Store(long storeId, int metroStoreId, int bannerId, String name, String civicAddress, String street, String city, String province, String postalCode, String storePhone, String storeFax, double latitude, double longitude, boolean open24H, boolean parkingAvailable, boolean active, int loyaltyProgram, Schedule weeklySchedule, boolean inEcommerce) {
        this.storeId = storeId;
        this.metroStoreId = metroStoreId;
        this.bannerId = bannerId;
        this.name = name;
        this.civicAddress = civicAddress;
        this.street = street;
        this.city = city;
        this.province = province;
        this.postalCode = postalCode;
        this.storePhone = storePhone;
        this.storeFax = storeFax;
        this.latitude = latitude;
        this.longitude = longitude;
        this.open24H = open24H;
        this.parkingAvailable = parkingAvailable;
        this.active = active;
        this.loyaltyProgram = loyaltyProgram;
        this.weeklySchedule = weeklySchedule;
        this.inEcommerce = inEcommerce;
    }

    /**
     * Attaches the entity, or detaches it when given null; both fields are set together, so myDao
     * always matches the current session.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getStoreDao() : null;
    }

    @Override
    public MarkerOptions createMarkerOptions(final Context context) {
        // The banner id chooses the pin drawable through StoreBannerType.
        int markerResource = StoreBannerType.findById(this.getBannerId()).getPinRes();

        MarkerOptions marker = new MarkerOptions();
        LatLng position = this.getGeolocation();
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        // The title is the store name, which Google Maps shows in the marker's info window when it
        // is tapped.
        marker.position(position);
        marker.title(name);

        // Builds the banner pin icon from its drawable resource; the factory rethrows a
        // RemoteException as the unchecked RuntimeRemoteException.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(markerResource);
        marker.icon(icon);

        return marker;
    }

    public boolean getActive() {
        return active;
    }

    public String getAddress() {
        // Joins the civic number and the street with one space, skipping null parts. "123" and
        // "Main St" give "123 Main St"; a null civic address gives " Main St" with its leading
        // space; both null give an empty string.
        StringBuilder address = new StringBuilder();
        address.append(civicAddress != null ? civicAddress : "");
        address.append(street != null ? " " + street : "");

        return address.toString();
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getCity() {
        return city;
    }

    public String getCivicAddress() {
        return civicAddress;
    }

    public LatLng getGeolocation() {
        // A new LatLng is built on each call; the Maps LatLng constructor clamps latitude to
        // -90..90 and normalizes longitude into [-180, 180).
        return new LatLng(latitude, longitude);
    }

    public boolean getInEcommerce() {
        return inEcommerce;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLoyaltyProgram() {
        return loyaltyProgram;
    }

    public int getMetroStoreId() {
        return metroStoreId;
    }

    public String getName() {
        return name;
    }

    public boolean getOpen24H() {
        return open24H;
    }

    public boolean getParkingAvailable() {
        return parkingAvailable;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvince() {
        return province;
    }

    public String getStoreFax() {
        return storeFax;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStorePhone() {
        return storePhone;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<StoreServiceOffered> getStoreServices() {
        // With no cached list and no attached session the call throws rather than returning null
        // or an empty list.
        if (storeServices == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the re-check inside
            // synchronized keeps the first list assigned and discards the other.
            List<StoreServiceOffered> storeServicesNew = daoSession.getStoreServiceOfferedDao()._queryStore_StoreServices(storeId);
            synchronized (this) {
                if (storeServices == null) {
                    storeServices = storeServicesNew;
                }
            }
        }
        return storeServices;
    }

    public String getStreet() {
        return street;
    }

    public Schedule getWeeklySchedule() {
        return weeklySchedule;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity's column values from the database through its DAO; like delete and
     * update, it needs an attached session.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Resets to-many field so it can be updated from the database later.
     *
     * @see #getStoreServices()
     */
    public synchronized void resetStoreServices() {
        storeServices = null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCivicAddress(String civicAddress) {
        this.civicAddress = civicAddress;
    }

    public void setInEcommerce(boolean inEcommerce) {
        this.inEcommerce = inEcommerce;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLoyaltyProgram(int loyaltyProgram) {
        this.loyaltyProgram = loyaltyProgram;
    }

    public void setMetroStoreId(int metroStoreId) {
        this.metroStoreId = metroStoreId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen24H(boolean open24H) {
        this.open24H = open24H;
    }

    public void setParkingAvailable(boolean parkingAvailable) {
        this.parkingAvailable = parkingAvailable;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStoreFax(String storeFax) {
        this.storeFax = storeFax;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setWeeklySchedule(Schedule weeklySchedule) {
        this.weeklySchedule = weeklySchedule;
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
