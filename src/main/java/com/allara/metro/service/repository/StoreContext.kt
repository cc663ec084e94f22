/*
 * Reads product families and categories through the session's DAOs, and decides whether the device
 * is near the account's preferred store. The store comes from a StoreRepository over the same
 * DaoSession, so it follows whatever store the stored account holds. The range check uses only
 * cached positions from the location providers and never requests a new fix.
 */
package com.allara.metro.service.repository

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.allara.metro.dao.DaoSession
import com.allara.metro.dao.ProductFamilyCategoryDao
import com.allara.metro.dao.ProductFamilyDao
import com.allara.metro.model.entities.ProductFamily
import com.allara.metro.model.entities.ProductFamilyCategory
import com.allara.metro.service.api.StoreRepository
import javax.inject.Inject
import javax.inject.Singleton

/** Looks up product families and their categories for the items of the current store. */
@Singleton
class StoreContext @Inject constructor(daoSession: DaoSession, private val application: Application) {

    @JvmField
    val categoryDao: ProductFamilyCategoryDao = daoSession.productFamilyCategoryDao

    private val productFamilyDao: ProductFamilyDao = daoSession.productFamilyDao

    private val storeRepository = StoreRepository(daoSession)

    /** The category flagged as default, used for items whose family or category is unknown. */
    fun getDefaultCategory(): ProductFamilyCategory? = categoryDao.queryBuilder()
        .where(ProductFamilyCategoryDao.Properties.DefaultCategory.eq(true))
        .limit(1)
        .unique()

    /**
     * Null for an id the database does not hold.
     */
    fun getProductFamily(productFamilyId: Long): ProductFamily? = productFamilyDao.load(productFamilyId)

    /** The device's last known position is within [IN_RANGE_METERS] of the user's store; false without location permission. */
    fun isInRange(): Boolean {
        val store = storeRepository.getPreferredStore() ?: return false
        // Either precise or approximate permission is enough; without one, getLastKnownLocation
        // would throw a SecurityException.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val locationManager = application.getSystemService(LocationManager::class.java)!!
        // Takes the newest cached fix among the enabled providers; when none has one, the check
        // answers false.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return false
        val distance = FloatArray(1)
        // distanceBetween writes the distance in meters into distance[0]; a store 150 m away
        // passes, one 250 m away does not.
        Location.distanceBetween(location.latitude, location.longitude, store.latitude, store.longitude, distance)
        return distance[0] <= IN_RANGE_METERS
    }

    companion object {
        const val IN_RANGE_METERS = 200f
    }
}
