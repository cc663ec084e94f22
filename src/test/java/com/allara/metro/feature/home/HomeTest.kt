/*
 * Tests the home tab, both as HomeFragment alone and inside NavigationActivity, against a single
 * BackendServer started before the first test of the class. Helpers write a store, a card and a
 * last known GPS fix into the app's database and Robolectric's location manager, then open a
 * screen and pump the main looper until background loads land. The tests cover the in-store
 * banner, the welcome header for each card program, failures that must hide parts of the screen,
 * the Crashlytics record of an HTTP 404, the showcases with their list toggles and tab links, and
 * the promotional banners of the selected store with their actions.
 */
package com.allara.metro.feature.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.metro.core.ui.home.BannerAdapter
import com.allara.metro.data.bus.StateStoreSelectionChanged
import com.allara.metro.feature.card.AddCardActivity
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.feature.product.ProductDetailActivity
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateChangeTab
import com.allara.metro.data.bus.StatePersonalOffersUpdated
import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.model.enums.ShoppingListItemType
import com.allara.metro.ui.HomeWelcomeView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import core.common.app.service.SessionHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    /**
     * The DAO session and the session account are taken once per test instance. The helpers change
     * this account object and save it through the DAO, so the object and its row agree.
     */
    private val daoSession = app.userSessionService.accountDao.session as DaoSession
    private val account = SessionHolder.account!!

    // FirebaseApp starts as the app's manifest provider starts it: the screens record the HTTP errors they log
    init { Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "metro.mobile.firebaseinitprovider") }

    /**
     * Inserts or replaces the store row with banner 1 and the given coordinates, then makes it the
     * account's store and saves the account.
     */
    private fun selectStore(id: Long, name: String, latitude: Double, longitude: Double) {
        val store = Store().apply { storeId = id; this.name = name; bannerId = 1; this.latitude = latitude; this.longitude = longitude }
        daoSession.storeDao.insertOrReplace(store)
        account.store = store
        daoSession.accountDao.update(account)
    }

    /**
     * Each call inserts a new card row of the given program, set up by init, and makes it the
     * account's card in place of any earlier one.
     */
    private fun setCard(program: FidelityProgram, init: Card.() -> Unit) {
        val card = Card().apply { type = program.id; init() }
        daoSession.cardDao.insert(card)
        account.card = card
        daoSession.accountDao.update(account)
    }

    /**
     * Turns the GPS provider on in Robolectric's LocationManager shadow and stores the given last
     * known fix. Each test passes increasing times: 1, then 2.
     */
    private fun locateAt(latitude: Double, longitude: Double, time: Long) {
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.time = time
        })
    }

    /**
     * Hosts a new HomeFragment in a bare AppCompatActivity, commits it at once, then idles the
     * main looper so work posted during creation runs before the caller reads views.
     */
    private fun openHome(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Up to 100 rounds 50 ms apart that return as soon as condition holds. It does not fail on a
     * timeout: callers assert afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun inStoreBannerFollowsTheDistanceToTheStore() {
        // The fix at the next line is 0.0001° from the store on each axis, roughly ten metres, and
        // fine location is granted.
        selectStore(101, "Metro Plateau", 45.5262, -73.5790)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locateAt(45.5263, -73.5791, 1)
        // The test observer subscribes to StateChangeTab before the home opens, so the tab event
        // from the banner click is recorded.
        val tabs = RxBus.forEvent(StateChangeTab::class).test()
        val banner = openHome().findViewById<android.view.ViewGroup>(R.id.store_in_range)!!

        // Near the chosen store the banner container holds exactly one banner, welcoming the
        // customer by the store's name.
        assertEquals(1, banner.childCount)
        assertEquals("Welcome to Metro Plateau", banner.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        banner.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the banner posts a single change to the COUPON tab.
        assertEquals(listOf(NavigationItem.COUPON), tabs.values().map { it.tab })

        // A later fix far from the store; once StatePersonalOffersUpdated is posted and the looper
        // idles, the container is empty.
        locateAt(45.4275, -75.6900, 2)
        RxBus.post(StatePersonalOffersUpdated)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, banner.childCount)
    }

    @Test
    fun welcomeViewShowsLogoPointsAirMilesOrGreetingPerSession() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Lists which of logo, name, points and miles are visible, giving a TextView's text or
        // "logo" for the non-text view.
        fun shown(view: HomeWelcomeView) = listOf(R.id.logo, R.id.name, R.id.metro_points, R.id.am_miles)
            .filter { view.findViewById<View>(it)!!.visibility == View.VISIBLE }
            .map { (view.findViewById<View>(it) as? TextView)?.text?.toString() ?: "logo" }

        // A view built before this test changes the account shows only the logo.
        assertEquals(listOf("logo"), shown(HomeWelcomeView(activity, null)))

        account.firstName = "Alice"
        account.metroToken = "token-alice"
        setCard(FidelityProgram.METRO_ET_MOI) { metroEtMoiPoints = 1234 }
        // A new welcome view is built after each change, so each check sees the account as it then
        // stands. The points read 1,234, with a thousands separator.
        assertEquals(listOf("Hello Alice", "1,234 * points"), shown(HomeWelcomeView(activity, null)))

        // With a connected card of this program, the name stays and the miles line shows the dream
        // balance of 50 and the cash balance of 20.
        setCard(FidelityProgram.AIR_MILES) { airMileDreamBalance = 50; airMileCashBalance = 20; airmilesConnected = true }
        assertEquals(listOf("Hello Alice", "* 50 Dream** 20 Cash"), shown(HomeWelcomeView(activity, null)))

        setCard(FidelityProgram.THUNDER_BUCKS) { thunderbucksPoints = 5 }
        // With a THUNDER_BUCKS card, name, points and miles are hidden and only a generic greeting
        // shows.
        assertEquals(listOf("Hello!"), shown(HomeWelcomeView(activity, null)))
    }

    @Test
    fun errorPathsShowNothingInsteadOfFailing() {
        // Near the store but without location permission, or with no store chosen: no in-store banner.
        locateAt(45.5262, -73.5790, 1)
        val banner = openHome().findViewById<android.view.ViewGroup>(R.id.store_in_range)!!
        assertEquals(0, banner.childCount)
        // Permission is never granted in this test, so a store at the very coordinates of the fix
        // still gives no banner.
        selectStore(101, "Metro Plateau", 45.5262, -73.5790)
        assertEquals(0, openHome().findViewById<android.view.ViewGroup>(R.id.store_in_range)!!.childCount)

        // An expired token: the server refuses the usual products (401) and their showcase is hidden.
        account.metroToken = "expired"
        daoSession.accountDao.update(account)
        val activity = openNavigation()
        val usual = activity.findViewById<android.view.ViewGroup>(R.id.usual_product_showcase)!!
        // The first child of the usual-products container turns GONE once the 401 arrives. The
        // coupon showcase still fills, with 2 coupons plus its see-all item.
        idleUntil { usual.getChildAt(0)?.visibility == View.GONE }
        assertEquals(View.GONE, usual.getChildAt(0).visibility)
        assertEquals(3, list(activity, R.id.coupon_showcase).adapter!!.itemCount)
    }

    @Test
    fun aFlyerTheBackendLacksIsRecordedByCrashlyticsUnderItsStatusCode() {
        selectStore(105, "Metro Verdun", 45.459, -73.569) // no flyer this week: the offers showcase gets a 404
        // the events Crashlytics keeps for its report (FirebaseApp lives on from the first test that started it)
        // (Crashlytics keeps the newest 8 events of a session and drops older files: new files are counted)
        val recorded = { FirebaseApp.getInstance().applicationContext.filesDir.walk().filter {
            it.name.startsWith("event") && "\"type\":\"com.allara.metro.logging.WrappedHttpException404\"" in runCatching { it.readText() }.getOrDefault("") }.map { it.path }.toSet() }
        // Only paths new since this snapshot count, so events left by earlier tests are ignored.
        val before = recorded()
        openNavigation()
        // The event is written in the background, so the wait polls the files until a new one
        // appears.
        idleUntil { (recorded() - before).isNotEmpty() }
        assertTrue((recorded() - before).isNotEmpty())
    }

    /**
     * A new NavigationActivity taken through setup() on each call.
     */
    private fun openNavigation(): NavigationActivity =
        Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

    /**
     * Each showcase container holds a RecyclerView with id showcase_list.
     */
    private fun list(activity: NavigationActivity, container: Int) =
        activity.findViewById<View>(container)!!.findViewById<RecyclerView>(R.id.showcase_list)!!

    /**
     * A tab counts as shown when the fragment under its tag is added and not detached; with no
     * such fragment the result is false.
     */
    private fun tabShown(activity: NavigationActivity, item: NavigationItem) =
        activity.supportFragmentManager.findFragmentByTag(item.tag)?.let { it.isAdded && !it.isDetached } == true

    @Test
    fun showcasesListTheirItemsToggleThemOnTheListAndOpenTheirTab() {
        selectStore(101, "Metro Plateau", 45.5262, -73.5790)
        account.metroToken = "token-alice"
        daoSession.accountDao.update(account)
        val activity = openNavigation()
        val lists = listOf(R.id.coupon_showcase, R.id.special_coupon_showcase, R.id.offers_showcase, R.id.usual_product_showcase)
        // Waits until all four lists hold items before counting them.
        idleUntil { lists.all { list(activity, it).adapter!!.itemCount > 0 } }
        // 2 coupons + "see all"; the special one of store 101; its 2 personal offers + 3 flyer items; Alice's 2 usual products
        assertEquals(listOf(3, 1, 5, 2), lists.map { list(activity, it).adapter!!.itemCount })

        // The first offer is a personal offer: its add button toggles addedToList on the only
        // personal offer row and shows a snackbar, and a second click clears it.
        val offer = list(activity, R.id.offers_showcase).getChildAt(0)
        offer.findViewById<View>(R.id.add_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), daoSession.personalOfferDao.loadAll().map { it.addedToList })
        assertEquals("Added to your list", activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        offer.findViewById<View>(R.id.add_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), daoSession.personalOfferDao.loadAll().map { it.addedToList })

        // Adding the first usual product marks product 61 as added to the list.
        list(activity, R.id.usual_product_showcase).getChildAt(0).findViewById<View>(R.id.add_button)!!.performClick()
        assertEquals(listOf(61L), daoSession.usualProductDao.loadAll().filter { it.addedToList }.map { it.productId })
        assertEquals("\$1 off any milk: \$1", list(activity, R.id.coupon_showcase).getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())

        // Offers are 2 personal offers followed by 3 flyer items, so position 2 is the first flyer
        // item. It starts off screen, so the list is scrolled and laid out before its holder is
        // looked up.
        val offers = list(activity, R.id.offers_showcase).apply { scrollToPosition(2) }
        shadowOf(Looper.getMainLooper()).idle()
        offers.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.add_button)!!.performClick()
        assertEquals(listOf(3001L to ShoppingListItemType.CURRENT_FLYER),
            daoSession.flyerItemDao.loadAll().filter { it.addedToList }.map { it.promotionId to it.itemType })

        // Tapping the offer itself starts ProductDetailActivity, which is then opened from that
        // same intent.
        offer.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        val detailActivity = Robolectric.buildActivity(ProductDetailActivity::class.java, detail).setup().get()
        assertEquals("Natrel milk", detailActivity.findViewById<TextView>(R.id.title)!!.text.toString())

        list(activity, R.id.special_coupon_showcase).getChildAt(0).performClick()
        assertEquals(CouponDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Position 2 in the coupon list is the see-all item after the two coupons, and tapping it
        // brings up the COUPON tab.
        val coupons = list(activity, R.id.coupon_showcase)
        coupons.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tabShown(activity, NavigationItem.COUPON))
        coupons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabShown(activity, NavigationItem.COUPON))

        // Five round trips between the COUPON and HOME tabs, each idled, before the home
        // fragment's child fragments are counted.
        repeat(5) {
            RxBus.post(StateChangeTab(NavigationItem.COUPON))
            RxBus.post(StateChangeTab(NavigationItem.HOME))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(5, activity.supportFragmentManager.findFragmentByTag(NavigationItem.HOME.tag)!!.childFragmentManager.fragments.size)
        // The usual products' see-all opens the LIST tab.
        activity.findViewById<View>(R.id.usual_product_showcase)!!.findViewById<View>(R.id.see_all)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabShown(activity, NavigationItem.LIST))
    }

    /**
     * Titles of the banner adapter's items, with null titles read as empty strings.
     */
    private fun bannerTitles(activity: NavigationActivity): List<String> {
        val banners = activity.findViewById<RecyclerView>(R.id.banner_list)!!
        val adapter = banners.adapter as BannerAdapter
        return adapter.items.map { it.title.orEmpty() }
    }

    /**
     * Finds the first banner with that title and scrolls it into view, so a view holder exists,
     * then clicks it and idles for the action.
     */
    private fun tapBanner(activity: NavigationActivity, title: String) {
        val banners = activity.findViewById<RecyclerView>(R.id.banner_list)!!
        val position = (banners.adapter as BannerAdapter).items.indexOfFirst { it.title == title }
        banners.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        banners.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bannersOfTheSelectedStoreReloadOnStoreChangeAndRunTheirActionOnTap() {
        selectStore(101, "Metro Plateau", 45.5262, -73.5790)
        val activity = openNavigation()
        idleUntil { bannerTitles(activity).isNotEmpty() }
        // Store 101 gets the flyer banner and an add-card banner, and tapping the latter starts
        // AddCardActivity.
        assertEquals(listOf("This week's flyer", "Add your card"), bannerTitles(activity))
        tapBanner(activity, "Add your card")
        assertEquals(AddCardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Store 104 replaces 101, and posting StateStoreSelectionChanged reloads the banners; the
        // flyer banner stays first.
        selectStore(104, "Metro Ottawa", 45.4275, -75.6900)
        RxBus.post(StateStoreSelectionChanged)
        idleUntil { "Ottawa deals" in bannerTitles(activity) }
        assertEquals(listOf("This week's flyer", "Ottawa deals"), bannerTitles(activity))
        tapBanner(activity, "Ottawa deals")
        // The deal banner opens its link in AuthenticatedWebViewActivity, with tracking parameters
        // added to the address.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticatedWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.shop.example/ottawa?utm_source=grocery&utm_medium=app-mobile&utm_content=bandeau-accueil", page.dataString)
        // an outside site loads as it is: no sign-in code in the address, no verification or Authorization header
        val web = shadowOf(Robolectric.buildActivity(AuthenticatedWebViewActivity::class.java, page).setup().get().findViewById<WebView>(R.id.web))
        assertEquals(page.dataString, web.lastLoadedUrl)
        assertNull(web.lastAdditionalHttpHeaders)
        // The flyer banner switches to the FLYER tab.
        tapBanner(activity, "This week's flyer")
        assertTrue(tabShown(activity, NavigationItem.FLYER))
    }

    companion object {
        /**
         * One server for the whole class, started before the first test and stopped after the
         * last, so all tests share its state.
         */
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
