/*
 * Drives the store detail screen under Robolectric against a local backend, after copying store
 * 101 into the app's database so the screen has a saved record to show before the server's record
 * replaces it. Each activity is built from an intent carrying "store_id". Helpers render one tab
 * page's texts, push a GPS location to the shadow location manager, and read analytics lines from
 * the log. The tests cover the online path with distance, call, directions and selection, a store
 * open all day, a location permission denied and then granted, and the offline case with the
 * server stopped.
 */
package com.allara.metro.feature.store

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.client.main.ui.common.StoreDetailPagerAdapter
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.model.Schedule
import com.allara.metro.model.entities.Store
import com.allara.metro.model.entities.StoreServiceOffered
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.server.BackendServer

/** Store 101's detail (a copy in the database, the stand-in server's record): hours, services, location and selection. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {
    /**
     * Started in the init block, which publishes its URL as the "metro.api.url" system property
     * before any activity is built.
     */
    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    /**
     * This is the DAO session the app itself uses, so rows inserted here are what the screen
     * reads, and the chosen store is checked here afterwards.
     */
    private val daoSession = app.userSessionService.accountDao.session as DaoSession
    /**
     * Shadow of the platform location manager: it lets the tests enable GPS and push locations
     * that the screen's listeners receive.
     */
    private val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    /**
     * Both location permissions, granted together and reported together to
     * onRequestPermissionsResult.
     */
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    init {
        System.setProperty("metro.api.url", server.start())
        // io work runs where it is subscribed, so the database answer reaches the screen before the server's
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Saved hours exist only for Monday and Tuesday, 08:00 to 21:00, so the offline test can
        // recognise the database copy on the first page.
        val hours = Schedule().apply { mondayFrom = "08:00"; mondayTo = "21:00"; tuesdayFrom = "08:00"; tuesdayTo = "21:00" }
        // The saved name ends in "(saved)" so its views can be told apart from the server's. Its
        // coordinates are the ones the map camera and the directions link are later checked
        // against.
        daoSession.storeDao.insert(Store(101, 1101, 1, "Metro Plateau (saved)", "1000", "Avenue du Mont-Royal Est", "Montréal",
            "QC", "H2J 1X3", "514-555-0101", null, 45.5262, -73.579, false, false, true, 1, hours, true))
        // One saved service row for store 101, which the offline services page shows.
        daoSession.storeServiceOfferedDao.insert(StoreServiceOffered(7, 101, "BAKERY", null, null, null))
        // Enabled before any activity exists, so a location can be delivered as soon as a
        // permission allows it.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() {
        // Drops the io scheduler handler so that later tests schedule on real threads again.
        RxJavaPlugins.reset()
        // runCatching is used because the offline test has already stopped the server.
        runCatching { server.stop() }
    }

    /**
     * setup runs the activity through create, start and resume; the default opens the saved store
     * 101.
     */
    private fun open(storeId: Long = 101L) = Robolectric.buildActivity(StoreDetailActivity::class.java,
        Intent(app, StoreDetailActivity::class.java).putExtra("store_id", storeId)).setup()

    /** The texts of the adapter's page [position]. */
    private fun page(activity: StoreDetailActivity, position: Int): List<String> {
        // Binds a page directly through the adapter instead of laying out the ViewPager, so any
        // page can be read without swiping.
        val adapter = activity.binding.viewPager.adapter as StoreDetailPagerAdapter
        val holder = adapter.createViewHolder(activity.binding.viewPager, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        // Collects texts depth first: a TextView, buttons included, gives its text, a ViewGroup
        // gives its children's texts in order, and any other view gives nothing.
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { texts((v as ViewGroup).getChildAt(it)) }
        return texts(holder.itemView)
    }

    /**
     * Keeps the store's longitude so that only latitude changes the distance; idling the main
     * looper delivers the location to listeners.
     */
    private fun locate(latitude: Double) {
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; longitude = -73.579; time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Messages logged under the "Analytics" tag, in logging order.
     */
    private fun analytics() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun detailShowsTheSavedThenTheServedStoreWithDistanceCallDirectionsAndSelection() {
        // Granted before the activity is created, unlike the denied-location test, where creating
        // the activity makes it ask.
        shadowOf(app).grantPermissions(*permissions)
        val activity = open().get()
        val binding = activity.binding
        // Store 101 produces two page views: the saved name first and the server's name second,
        // each URL-encoded (a space as %20, parentheses as %28 and %29).
        assertEquals(listOf("page /android/localisateur/detail/Metro%20Plateau%20%28saved%29-101",
            "page /android/localisateur/detail/Metro%20Plateau-101"), analytics().filter { it.endsWith("-101") })
        // Flushes data binding so the views show the server's record before they are read.
        binding.executePendingBindings()
        assertEquals("Metro Plateau", binding.toolbar.title)
        assertEquals(listOf("1000 Avenue du Mont-Royal Est", "514-555-0101", "Call", "Directions", "Choose my store"),
            listOf(binding.address.text, binding.phone.text, binding.callButton.text, binding.directionsButton.text,
                binding.floatingButton.contentDescription).map { it.toString() })
        // Online there are three tabs; offline there are two, because the third tab comes with the
        // server's record.
        assertEquals(listOf("Hours", "Services", "Pharmacy"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text })
        // Page 0 holds the server's hours, not the saved 08:00 – 21:00.
        assertTrue(page(activity, 0).contains("07:00 – 23:00"))
        assertEquals(listOf("Pharmacy"), page(activity, 1))
        // A day without hours on the third page reads "Closed".
        assertEquals(listOf("Monday", "09:00 – 21:00", "Tuesday", "Closed"), page(activity, 2).take(4))
        val map = (activity.supportFragmentManager.findFragmentByTag("DetailMapFragment") as StoreMapFragment).map!!
        assertEquals(LatLng(45.5262, -73.579), map.cameraPosition.target)
        assertEquals(listOf("Metro Plateau"), map.markers.map { it.title })

        // A location 0.1 degree of latitude south of the store, at the same longitude, is about
        // 11.1 km away, which the subtitle shows as "11 km".
        locate(45.4262)
        binding.executePendingBindings()
        assertEquals("11 km", binding.toolbar.subtitle)

        // The call button opens the dialer with a tel: URI built from the phone text; it does not
        // place a call.
        binding.callButton.performClick()
        assertEquals("tel:514-555-0101", shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); it.dataString })
        // Directions use a geo: URI that carries the coordinates twice, the second time with the
        // URL-encoded name as its label.
        binding.directionsButton.performClick()
        assertEquals("geo:45.5262,-73.579?q=45.5262,-73.579(Metro%20Plateau)", shadowOf(activity).nextStartedActivity.dataString)
        // Choosing the store writes its id to account row 21 and finishes with RESULT_OK; idling
        // lets the queued save run before the checks.
        binding.floatingButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(101L, daoSession.accountDao.load(21L).storeId)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aStoreOpen24HoursSaysSoEveryDay() {
        // Store 102 is not in the database, so its hours come only from the server; each of the
        // seven days on the first page reads "Open 24 hours".
        assertEquals(7, page(open(102L).get(), 0).count { it == "Open 24 hours" })
    }

    @Test
    fun deniedLocationIsReportedAndAskedAgainUntilGranted() {
        // No permission is granted here, so creating the activity requests one.
        val controller = open()
        val activity = controller.get()
        val firstRequest = shadowOf(activity).lastRequestedPermission
        // This request code is the one the test later answers through onRequestPermissionsResult.
        assertEquals(23, firstRequest.requestCode)
        assertTrue(ShadowLog.getLogsForTag("LocationProvider").any { it.msg == "Location permission missing" })
        activity.onRequestPermissionsResult(23, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertTrue(analytics().contains("event Localisation / Permission refusée"))

        // Returning to the foreground asks again, so a new request object is recorded.
        controller.pause().stop().start().resume()
        assertNotSame(firstRequest, shadowOf(activity).lastRequestedPermission)
        shadowOf(app).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(23, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(analytics().contains("event Localisation / Permission accordée"))
        // 0.05 degree south is about 5.56 km, which the subtitle shows as "5.6 km".
        locate(45.5262 - 0.05)
        activity.binding.executePendingBindings()
        assertEquals("5.6 km", activity.binding.toolbar.subtitle)
    }

    @Test
    fun offlineTheSavedStoreShowsAndCannotBeSelected() {
        // With the server down, only the database copy can load.
        server.stop()
        val activity = open().get()
        activity.binding.executePendingBindings()
        assertEquals("Metro Plateau (saved)", activity.binding.toolbar.title)
        assertTrue(page(activity, 0).contains("08:00 – 21:00"))
        // Service names come with the server's record: offline the id shows.
        assertEquals(listOf("BAKERY"), page(activity, 1))
        assertEquals(2, activity.binding.tabLayout.tabCount)
        // Selection needs the server's record: the click leaves the account's store unset, and the
        // activity neither finishes nor disables the button.
        activity.binding.floatingButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(daoSession.accountDao.load(21L).storeId)
        assertFalse(activity.isFinishing)
        assertTrue(activity.binding.floatingButton.isEnabled)
    }
}
