/*
 * Exercises the shopping list screens (healthy product detail, family search and detail, personal
 * offers and usual products) as the navigation screen or a started intent opens them, against a
 * BackendServer. Tests set up state by writing to the shared session account and DaoSession. Some
 * first preload data through a MetroApiClient built on the app's client manager. They then build
 * activities and poll with waitFor until asynchronous loads land on the main looper. Network
 * presence is switched through the ConnectivityManager shadow, restoring the network info captured
 * at construction. Field order matters: the server URL is set before the api field builds its
 * client.
 */
package com.allara.metro.feature.shoppinglist

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateChangeTab
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.HealthyProduct
import com.allara.metro.model.entities.UserProductFamily
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.model.mapper.ModelMapperImpl
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.api.MetroApiClient
import com.google.firebase.provider.FirebaseInitProvider
import core.common.app.service.SessionHolder
import metro.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import ui.app.main.tabs.shoppinglist.ShoppingListFragment

/** The shopping list's screens, started as the app starts them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListScreensTest {
    /**
     * Started in the initializer, so the API URL is set before the api field below is built.
     */
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    private val daoSession = app.userSessionService.accountDao.session as DaoSession
    /**
     * A separate client over the same DaoSession lets tests fill families and health products into
     * the database synchronously with blockingAwait and blockingGet.
     */
    private val api = MetroApiClient(app.apiClientManager, daoSession, ModelMapperImpl())
    /**
     * The non-null assertion needs a session account when the instance is built, and every helper
     * mutates this same object.
     */
    private val account = SessionHolder.account!!
    // FirebaseApp starts as the app's manifest provider starts it: the screens record the HTTP errors they log
    init { Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "metro.mobile.firebaseinitprovider") }
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @Suppress("DEPRECATION")
    private val network = connectivity.activeNetworkInfo

    @After
    fun tearDown() = server.stop()

    /**
     * signIn(null) leaves the user signed out while still fixing store 101. Updating the DAO row
     * persists the change for code that reloads the account.
     */
    private fun signIn(token: String? = "token-alice") {
        account.metroToken = token
        account.storeId = 101L
        daoSession.accountDao.update(account)
    }

    private fun waitFor(condition: () -> Boolean) {
        // 250 rounds of 20 ms give loads about 5 seconds before the test fails.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Opens the tab the way other screens do, by posting StateChangeTab on RxBus, then waits until
     * the fragment tagged for LIST is resumed. The optional bundle is carried to the tab.
     */
    private fun openListTab(host: NavigationActivity, bundle: android.os.Bundle? = null): ShoppingListFragment {
        RxBus.post(StateChangeTab(NavigationItem.LIST, bundle))
        waitFor { (host.supportFragmentManager.findFragmentByTag(NavigationItem.LIST.tag) as ShoppingListFragment?)?.isResumed == true }
        return host.supportFragmentManager.findFragmentByTag(NavigationItem.LIST.tag) as ShoppingListFragment
    }

    /**
     * Idles first so a snackbar posted by the last action is attached, and returns null when no
     * snackbar view exists.
     */
    private fun snackText(activity: AppCompatActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /**
     * A null active network info makes the app see no connection.
     */
    private fun setNetwork(connected: Boolean) = shadowOf(connectivity).setActiveNetworkInfo(if (connected) network else null)

    @Test
    fun healthyProductDetailShowsTheProduct() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A health score of "01" is expected to be named "Better choice" in English and "Meilleur
        // choix" in French.
        val product = HealthyProduct().apply { descriptionEn = "Skim milk 2 L"; brandEn = "Natrel"; healthScore = "01" }
        // start builds the intent from the host with request code 8001. The test then builds the
        // detail activity from that intent, so the extras are exactly what the app passes.
        HealthyProductDetailActivity.start(host, product, 8001)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(HealthyProductDetailActivity::class.java, intent).setup().get()
        // executePendingBindings applies data binding now instead of at the next frame.
        activity.binding.executePendingBindings()
        assertEquals(listOf("Skim milk 2 L", "Natrel", "Better choice"),
            listOf(activity.binding.name, activity.binding.brand, activity.binding.healthScore).map { it.text.toString() })

        // The score's name follows the app's language
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit().putString("language", "fr").commit()
        // A new activity from the same intent after the preference change shows the language is
        // read at creation.
        val french = Robolectric.buildActivity(HealthyProductDetailActivity::class.java, intent).setup().get()
        french.binding.executePendingBindings()
        assertEquals("Meilleur choix", french.binding.healthScore.text.toString())
    }

    @Test
    fun searchListsFamiliesAndPickingOneAddsItToTheList() {
        val host = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val tab = openListTab(host)
        // Search runs over the local family table, so the six families the navigation screen
        // fetches must be stored first.
        waitFor { daoSession.productFamilyDao.count() == 6L }   // the navigation screen brings them from the server
        tab.binding.searchView.setQuery("lait", false)
        val search = tab.childFragmentManager.findFragmentById(R.id.search_container) as ProductFamilySearchFragment
        // The query "lait" is expected to match three families, in this order, in the child search
        // fragment.
        waitFor { search.searchAdapter.items.size == 3 }
        assertEquals(listOf("Milk", "Chocolate milk", "Cheese"), search.searchAdapter.items.map { it!!.fullDescription })

        waitFor { search.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        search.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the first result is expected to store one user family for family 11, show a
        // snackbar and clear the query.
        waitFor { daoSession.userProductFamilyDao.count() == 1L }
        assertEquals(11L, daoSession.userProductFamilyDao.loadAll().single().productFamilyId)
        assertEquals("Added to your list", snackText(host))
        assertEquals("", tab.binding.searchView.query.toString())
        assertEquals("Milk", tab.binding.familyList.adapter.getItem(0))

        // The family on the list opens its detail
        tab.binding.familyList.performItemClick(null, 0, 0)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(UserProductFamilyDetailActivity::class.java.name, started.component!!.className)
        assertEquals(daoSession.userProductFamilyDao.loadAll().single().id, started.getLongExtra("user_product_family_id", 0))
    }

    @Test
    fun offersLoadAndATapTogglesOneOnTheList() {
        signIn()
        val activity = Robolectric.buildActivity(ShoppingListPersonalOffersActivity::class.java).setup().get()
        // Presenter items fill asynchronously from the server.
        waitFor { activity.presenter.items.size == 3 }
        val item = activity.presenter.items[0] as FlyerItem
        assertEquals("Natrel milk 2 L", item.shortDescription)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Each tap toggles the item: the first adds it and the second removes it, confirmed by
        // reading the database through ShoppingListItemService.
        assertTrue(ShoppingListItemService(daoSession).isOnShoppingList(item).blockingGet())
        assertEquals("Added to your list", snackText(activity))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertFalse(ShoppingListItemService(daoSession).isOnShoppingList(item).blockingGet())
        assertEquals("Removed from your list", snackText(activity))

        // A card holder who has not signed in gets the store's personal offers
        signIn(null)
        account.card = Card().apply { id = 5L; cardNumber = "4000123412341234" }.also { daoSession.cardDao.insert(it) }
        daoSession.accountDao.update(account)
        val anonymous = Robolectric.buildActivity(ShoppingListPersonalOffersActivity::class.java).setup().get()
        waitFor { anonymous.presenter.items.size == 2 }
        assertEquals(listOf("Natrel milk", "Bon Matin bread"), anonymous.presenter.items.map { (it as com.allara.metro.model.entities.PersonalOffer).name })
    }

    @Test
    fun familyDetailShowsItsRelatedPromotionsHealthyProductsAndCoupons() {
        signIn()
        // Preloads families and health products so the detail can resolve its family and related
        // healthy product, while coupon 9001 is inserted locally.
        api.updateProductFamilies().blockingAwait()
        api.getHealthProducts().blockingGet()
        daoSession.couponDao.insert(Coupon().apply { id = 9001L; fullDescription = "\$1 off any milk" })
        val family = UserProductFamily(11L, null, null).also { daoSession.userProductFamilyDao.insert(it) }

        // The inserted row's generated id is what the detail screen receives through the intent.
        val intent = Intent(app, UserProductFamilyDetailActivity::class.java).putExtra("user_product_family_id", family.id)
        val activity = Robolectric.buildActivity(UserProductFamilyDetailActivity::class.java, intent).setup().get()
        // The tab layout becoming visible marks the end of loading.
        waitFor { activity.binding.tabLayout.visibility == View.VISIBLE }
        activity.binding.executePendingBindings()
        assertEquals("Milk", activity.binding.name.text.toString())
        assertEquals(listOf("Promotions", "Healthy products", "Coupons"),
            (0 until activity.binding.tabLayout.tabCount).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        // adapter.pages is destructured into three lists in tab order.
        val (promotions, healthy, coupons) = activity.adapter.pages
        assertEquals(listOf(3001L), promotions.map { (it as FlyerItem).promotionId })
        assertEquals(listOf(7001L), healthy.map { (it as HealthyProduct).productId })
        assertEquals(listOf(9001L), coupons.map { (it as Coupon).id })
        // A null error means no empty, error or offline state is shown.
        assertEquals(null, activity.binding.error)

        // A promotion opens its product detail, whose result selects the promotions tab
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        waitFor { (pages.findViewHolderForAdapterPosition(0)?.itemView as RecyclerView?)?.findViewHolderForAdapterPosition(0) != null }
        (pages.findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(4004, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun usualProductsLoadForASignedInUserAndThePromoCardShowsForOthers() {
        signIn()
        // The home's usual-product showcase ("see all") opens the list tab on them
        val host = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // The bundle key "open essential" set to true makes the list tab start
        // UsualProductListActivity.
        openListTab(host, android.os.Bundle().apply { putBoolean("open essential", true) })
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(UsualProductListActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(UsualProductListActivity::class.java, intent).setup().get()
        // Two usual products, 61 and 62, are expected for the signed-in user.
        waitFor { activity.adapter.items.size == 2 }
        assertEquals(listOf(61L, 62L), activity.adapter.items.map { (it as com.allara.metro.model.entities.UsualProduct).productId })
        assertEquals(View.VISIBLE, activity.binding.contentView.visibility)
        waitFor { activity.binding.contentView.findViewHolderForAdapterPosition(0) != null }
        activity.binding.contentView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(ShoppingListItemService(daoSession).isOnShoppingList(activity.adapter.items[0] as com.allara.metro.model.entities.UsualProduct).blockingGet())
        assertEquals("Added to your shopping list", snackText(activity))

        // An "expired" token is expected to make the load fail and show R.string.error_generic.
        signIn("expired")
        val failed = Robolectric.buildActivity(UsualProductListActivity::class.java).setup().get()
        waitFor { failed.binding.errorMessage.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_generic), failed.binding.errorMessage.text.toString())

        // Without a token the content is INVISIBLE rather than GONE, and the promo fragment in
        // card_promo offers a card. Its add-card button starts AddCardActivity for request code
        // 6001 from the hosting activity.
        signIn(null)
        val signedOut = Robolectric.buildActivity(UsualProductListActivity::class.java).setup().get()
        assertEquals(View.INVISIBLE, signedOut.binding.contentView.visibility)
        assertEquals(View.VISIBLE, signedOut.supportFragmentManager.findFragmentById(R.id.card_promo)!!.requireView().visibility)
        (signedOut.supportFragmentManager.findFragmentById(R.id.card_promo) as com.allara.metro.feature.promocard.PromoCardFragment).binding.addCard.performClick()
        val addCard = shadowOf(signedOut).nextStartedActivityForResult
        assertEquals(com.allara.metro.feature.card.AddCardActivity::class.java.name, addCard.intent.component!!.className)
        assertEquals(6001, addCard.requestCode)
    }

    @Test
    fun familyDetailEmptyErrorAndOfflineStates() {
        // No signIn here, so the first open is signed out. Families are preloaded so family 13
        // resolves.
        api.updateProductFamilies().blockingAwait()
        val cheese = UserProductFamily(13L, null, null).also { daoSession.userProductFamilyDao.insert(it) }
        fun open() = Robolectric.buildActivity(UserProductFamilyDetailActivity::class.java,
            Intent(app, UserProductFamilyDetailActivity::class.java).putExtra("user_product_family_id", cheese.id)).setup().get()

        // Signed out, the error is already set at creation, with no waiting.
        assertEquals(ErrorType.SHOPPING_LIST_RELATED_ERROR, open().binding.error)   // signed out: nothing to ask
        signIn()
        val empty = open()
        // Signed in, the empty state arrives only after the server answers.
        waitFor { empty.binding.error != null }
        assertEquals(ErrorType.SHOPPING_LIST_RELATED_EMPTY, empty.binding.error)
        setNetwork(false)
        // With the network off, the no-network error is set synchronously at creation.
        assertEquals(ErrorType.SHOPPING_LIST_RELATED_NO_NETWORK, open().binding.error)
    }

    @Test
    fun offlineListStoresTheNetworkSnackBarThatTheNextScreenShows() {
        signIn()
        setNetwork(false)
        val offers = Robolectric.buildActivity(ShoppingListPersonalOffersActivity::class.java).setup().get()
        // Both list screens finish at once when offline, and the offers screen shows no snackbar
        // itself.
        assertTrue(offers.isFinishing)
        assertEquals(null, snackText(offers))
        assertTrue(Robolectric.buildActivity(UsualProductListActivity::class.java).setup().get().isFinishing)

        setNetwork(true)
        // After the network returns, the next screen built shows "No internet connection". A
        // second screen shows none, so the stored message is consumed on its first display.
        val next = Robolectric.buildActivity(HealthyProductDetailActivity::class.java).setup().get()
        assertEquals("No internet connection", snackText(next))
        val again = Robolectric.buildActivity(HealthyProductDetailActivity::class.java).setup().get()
        assertEquals(null, snackText(again))
    }
}
