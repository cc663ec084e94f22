package com.allara.metro.feature.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateChangeTab
import com.allara.metro.data.bus.StatePersonalOffersUpdated
import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.ui.HomeWelcomeView
import core.common.app.service.SessionHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import metro.mobile.R
import stubs.server.BackendServer
import ui.app.main.tabs.home.HomeFragment

/** The home tab under the real app graph, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    private val daoSession = app.userSessionService.accountDao.session as DaoSession
    private val account = SessionHolder.account!!

    private fun selectStore(id: Long, name: String, latitude: Double, longitude: Double) {
        val store = Store().apply { storeId = id; this.name = name; bannerId = 1; this.latitude = latitude; this.longitude = longitude }
        daoSession.storeDao.insertOrReplace(store)
        account.store = store
        daoSession.accountDao.update(account)
    }

    private fun setCard(program: FidelityProgram, init: Card.() -> Unit) {
        val card = Card().apply { type = program.id; init() }
        daoSession.cardDao.insert(card)
        account.card = card
        daoSession.accountDao.update(account)
    }

    private fun locateAt(latitude: Double, longitude: Double, time: Long) {
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.time = time
        })
    }

    private fun openHome(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun inStoreBannerFollowsTheDistanceToTheStore() {
        selectStore(101, "Metro Plateau", 45.5262, -73.5790)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locateAt(45.5263, -73.5791, 1)
        val tabs = RxBus.forEvent(StateChangeTab::class).test()
        val banner = openHome().findViewById<android.view.ViewGroup>(R.id.store_in_range)!!

        assertEquals(1, banner.childCount)
        assertEquals("Welcome to Metro Plateau", banner.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        banner.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(NavigationItem.COUPON), tabs.values().map { it.tab })

        locateAt(45.4275, -75.6900, 2)
        RxBus.post(StatePersonalOffersUpdated)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, banner.childCount)
    }

    @Test
    fun welcomeViewShowsLogoPointsAirMilesOrGreetingPerSession() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun shown(view: HomeWelcomeView) = listOf(R.id.logo, R.id.name, R.id.metro_points, R.id.am_miles)
            .filter { view.findViewById<View>(it)!!.visibility == View.VISIBLE }
            .map { (view.findViewById<View>(it) as? TextView)?.text?.toString() ?: "logo" }

        assertEquals(listOf("logo"), shown(HomeWelcomeView(activity, null)))

        account.firstName = "Alice"
        account.metroToken = "token-alice"
        setCard(FidelityProgram.METRO_ET_MOI) { metroEtMoiPoints = 1234 }
        assertEquals(listOf("Hello Alice", "1,234 * points"), shown(HomeWelcomeView(activity, null)))

        setCard(FidelityProgram.AIR_MILES) { airMileDreamBalance = 50; airMileCashBalance = 20; airmilesConnected = true }
        assertEquals(listOf("Hello Alice", "* 50 Dream** 20 Cash"), shown(HomeWelcomeView(activity, null)))

        setCard(FidelityProgram.THUNDER_BUCKS) { thunderbucksPoints = 5 }
        assertEquals(listOf("Hello!"), shown(HomeWelcomeView(activity, null)))
    }

    companion object {
        private val server = BackendServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("metro.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
