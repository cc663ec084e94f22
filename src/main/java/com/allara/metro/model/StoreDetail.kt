/*
 * Holds one store's details and turns them into map data and upcoming daily hours.
 * createMarkerOptions resolves the banner's pin drawable into a BitmapDescriptor, using a
 * two-entry cache shared by every instance, and places it at the store's coordinates.
 * getNextSpecialOpeningHours walks forward day by day from today. For each day it uses the
 * matching special opening hour, or else builds an open entry from weeklySchedule, which must then
 * be set.
 */
package com.allara.metro.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.LruCache

import com.core.maps.cluster.ClusterItem

import com.allara.metro.model.entities.StoreSpecialOpenHour
import com.allara.metro.model.enums.StoreBannerType
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class StoreDetail : ClusterItem {

    var storeId: Long = 0

    var metroStoreId: Int = 0

    var name: String? = null

    var street: String? = null

    var civicAddress: String? = null

    var city: String? = null

    var province: String? = null

    var postalCode: String? = null

    var isOpen24H: Boolean = false

    var isParkingAvailable: Boolean = false

    var bannerId: Int = 0

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    var storePhone: String? = null

    var storeFax: String? = null

    var specialOpeningHours: List<StoreSpecialOpenHour> = listOf()

    var weeklySchedule: Schedule? = null

    var services: List<CompleteStoreService> = listOf()

    var loyaltyProgram: Int = 0

    var isInEcommerce: Boolean = false

    var isActive: Boolean = false

    /**
     * Joins the civic number and street with a space, e.g. "12" and "Main St" give "12 Main St";
     * with no civic number the result starts with a space, and with both null it is empty.
     */
    val address: String
        get() = (civicAddress ?: "") + (street?.let { " $it" } ?: "")

    val geolocation: LatLng
        get() = LatLng(latitude, longitude)

    // Position of the special opening hour for the given date, or -1 if there is none
    private fun indexOf(date: LocalDate): Int {
        // This is a linear scan, so if several entries share a date, the first one wins.
        for (i in specialOpeningHours.indices) {
            if (specialOpeningHours[i].date == date) return i
        }
        return -1
    }

    // Days without a special opening hour fall back to the weekly schedule
    fun getNextSpecialOpeningHours(forwardDays: Int): List<StoreSpecialOpenHour> {
        // Counting starts from today on the device's clock, so today is the first entry.
        var newDate = LocalDate.now()
        val result = ArrayList<StoreSpecialOpenHour>(forwardDays)
        // Zero or negative counts return an empty list; without this check the do-while would
        // still add one day.
        if (forwardDays > 0) {
            var i = 0
            do {
                i++
                val index = indexOf(newDate)
                if (index >= 0) {
                    result.add(specialOpeningHours[index])
                } else {
                    result.add(
                        StoreSpecialOpenHour().apply {
                            setOpen(true)
                            date = newDate
                            // For days with no special entry, weeklySchedule must be non-null or
                            // this throws.
                            openingHour = weeklySchedule!!.getStartTimeFrom(
                                Schedule.castToCalendarWeekDay(
                                    newDate.dayOfWeek
                                )
                            )
                            closingHour = weeklySchedule!!.getEndTimeFrom(
                                Schedule.castToCalendarWeekDay(
                                    newDate.dayOfWeek
                                )
                            )
                        }
                    )
                }
                // For example, forwardDays 3 yields today, tomorrow and the day after, in that
                // order.
                newDate = newDate.plus(1, ChronoUnit.DAYS)
            } while (i < forwardDays)
        }
        return result
    }

    override fun createMarkerOptions(context: Context): MarkerOptions {
        val pinRes = StoreBannerType.findById(bannerId).pinRes
        // Stores sharing a banner's pin reuse one descriptor instead of decoding the drawable
        // again.
        var descriptor: BitmapDescriptor? = pinCache[pinRes]
        if (descriptor == null) {
            // If the drawable cannot be loaded, descriptor stays null and is passed to icon as is.
            AppCompatResources.getDrawable(context, pinRes)?.let {
                val width = it.intrinsicWidth
                val height = it.intrinsicHeight
                descriptor = BitmapDescriptorFactory.fromBitmap(
                    if (it is BitmapDrawable) {
                        it.bitmap
                    } else {
                        // Drawables other than BitmapDrawable, such as vectors, are drawn onto a
                        // new bitmap at their intrinsic size.
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                            val canvas = Canvas(bitmap)
                            it.setBounds(0, 0, canvas.width, canvas.height)
                            it.draw(canvas)
                        }
                    }
                ).also { created -> pinCache.put(pinRes, created) }
            }
        }
        return MarkerOptions().apply {
            position(geolocation)
            title(name)
            icon(descriptor)
        }
    }

    companion object {
        // Marker icons, keyed by pin drawable resource
        private val pinCache = LruCache<Int, BitmapDescriptor>(2)
    }
}
