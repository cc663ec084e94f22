/*
 * Checks that the store map fragment turns the backend's store list into markers, and that a
 * marker's info window opens the store detail screen with the fragment's arguments passed along.
 * The stores are fetched once through an API client backed by an in-memory database. The fragment
 * is then hosted in a plain activity, and its map is captured from getMapAsync. Marker order,
 * icon, info window text and the started intent's extras are checked in turn.
 */
package com.allara.metro.feature.store

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.allara.metro.AppPreferences
import com.allara.metro.dao.DaoMaster
import com.allara.metro.model.mapper.ModelMapperImpl
import com.allara.metro.service.api.MetroApiClient
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMap
import core.common.app.service.api.ApiClientManager
import metro.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The store map (GoogleMap stand-in of stubs/java): the stand-in server's stores as markers opening their detail. */
@RunWith(RobolectricTestRunner::class)
class StoreMapFragmentTest {
    /**
     * Started while the test instance is built, so the API URL property is set before the client
     * below reads it.
     */
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }

    @After
    fun tearDown() = server.stop()

    @Test
    fun storeMarkersOpenTheirStoreDetailFromTheInfoWindow() {
        val app = RuntimeEnvironment.getApplication()
        // A null database name gives an in-memory database, and blockingGet waits for the whole
        // store list.
        val stores = MetroApiClient(ApiClientManager(AppPreferences(app)), DaoMaster(DaoMaster.DevOpenHelper(app, null).writableDb)
            .newSession(), ModelMapperImpl()).getStores().blockingGet()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StoreMapFragment().apply { arguments = bundleOf("init_store_locator" to true, "card_number" to "4000123412341234") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        lateinit var map: GoogleMap
        // The callback is queued on the main looper; idling runs it, and without that the lateinit
        // map would still be unset.
        fragment.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()

        // Markers follow the list order, so the first marker is store 101.
        fragment.showStoreMarkers(stores)
        assertEquals(listOf("Metro Plateau", "Metro Centre-Ville", "Metro Laval", "Metro Ottawa"), map.markers.map { it.title })
        val plateau = map.markers.first()
        // The icon descriptor wraps the drawable resource id.
        assertEquals(R.drawable.pin_metro, ObjectWrapper.unwrap<Int>(plateau.icon.zza()))

        map.performMarkerClick(plateau)
        assertEquals("Metro Plateau", (map.infoWindow as TextView).text.toString())
        map.performInfoWindowClick(plateau)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(StoreDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(101L, intent.getLongExtra("store_id", 0))
        // The card number comes from the fragment's arguments, not from the marker.
        assertTrue(intent.getBooleanExtra("init_store_detail", false))
        assertEquals("4000123412341234", intent.getStringExtra("card_number"))
    }
}
