/*
 * Drives the app's entry and main navigation screens under Robolectric and checks where each
 * click, activity result, deep-link section and back press leads. Each test builds an activity,
 * triggers a view or an intent, and runs the main looper with idle or until. It then reads either
 * the next intent the activity's shadow recorded or the fragment that is visible. State is shared
 * through the process-wide SessionHolder account and the DaoSession taken from the application's
 * account DAO, so tests set a token, card or store there before building the screen. Each test
 * instance starts a BackendServer and puts its URL in the "metro.api.url" property, and tearDown
 * stops it.
 */
package com.allara.metro.feature.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.feature.card.AddCardActivity
import com.allara.metro.feature.card.CardDetailActivity
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.dashboard.DashboardFragment
import com.allara.metro.feature.store.IntroActivity
import com.allara.metro.feature.store.StoreSelectorActivity
import com.allara.metro.feature.webview.AuthenticatedWebViewActivity
import com.allara.metro.feature.webview.dto.AuthenticatedUrl
import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.entities.Store
import com.allara.metro.model.enums.FidelityProgram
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
import ui.app.main.tabs.coupon.CouponFragment
import ui.app.main.tabs.flyer.FlyerFragment
import ui.app.main.tabs.home.HomeFragment
import ui.app.main.tabs.shoppinglist.ShoppingListFragment

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * The server starts in the field initializer, so the API URL property is already set when the
     * test instance exists, before any activity is built inside a test method.
     */
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as MetroApplication
    /**
     * The cast assumes the account DAO's session is the generated DaoSession. Tests insert cards,
     * stores and coupons through it and read rows back to confirm what the screens wrote.
     */
    private val daoSession = app.userSessionService.accountDao.session as DaoSession

    /**
     * Runs the tasks that are due now on the main looper without advancing its clock, so delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done], while background calls answer. */
    private fun until(done: () -> Boolean) {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, because server replies finish
        // off the main thread and post results that only run when the looper is idled again.
        repeat(100) { idle(); if (done()) return; Thread.sleep(50) }
        // Failing after the last poll turns a stalled screen into a test failure instead of a
        // hang.
        throw AssertionError("condition not met")
    }

    /**
     * Stops the server started by the field so each test gets its own.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun introButtonsAndResultLeadWhereTheCodeSays() {
        // The card number given to the intro is expected to be forwarded unchanged to the store
        // selector below.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent().putExtra("card_number", "606171")).setup().get()
        intro.findViewById<View>(R.id.primary_button)!!.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each later call sees
        // only later starts.
        val selector = shadowOf(intro).nextStartedActivity
        assertEquals(StoreSelectorActivity::class.java.name, selector.component!!.className)
        assertTrue(selector.getBooleanExtra("init_store_locator", false))
        assertEquals("606171", selector.getStringExtra("card_number"))
        intro.findViewById<View>(R.id.secondary_button)!!.performClick()
        // The secondary button starts the web view for a result, passing the LOGIN target as a
        // serializable extra keyed "URL".
        val login = shadowOf(intro).nextStartedActivityForResult
        assertEquals(AuthenticatedUrl.LOGIN, login.intent.getSerializableExtra("URL"))

        // logged out: back to the selector; logged in: on to navigation
        shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, null)
        // With no metroToken on the session account, an OK result still routes back to the store
        // selector.
        assertEquals(StoreSelectorActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        // Setting a token on the shared account makes the same result count as signed in.
        SessionHolder.account!!.metroToken = "token"
        shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertEquals(NavigationActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun aSignedOutUserWhoChoosesAStoreInSetupLandsOnNavigationInTheChosenLanguage() {
        // Points the API URL at a freshly started server before this test builds its screens.
        System.setProperty("metro.api.url", BackendServer().start())
        val app = RuntimeEnvironment.getApplication() as MetroApplication
        // The language is read from the default shared preferences file (package name plus
        // "_preferences"), and commit writes synchronously, so the intro built next already sees
        // "fr".
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit().putString("language", "fr").commit()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals("Choisir mon épicerie", intro.findViewById<TextView>(R.id.primary_button)!!.text.toString())

        val setup = Intent(app, StoreSelectorActivity::class.java).putExtra("init_store_locator", true).putExtra("card_number", "606171")
        val selector = Robolectric.buildActivity(StoreSelectorActivity::class.java, setup).setup().get()
        val list = selector.findViewById<RecyclerView>(R.id.store_list)!!
        // Waits up to 50 rounds of 20 ms for the adapter to fill. The loop does not fail on
        // timeout, so an empty list shows up later as a null view holder.
        repeat(50) { if (list.adapter!!.itemCount == 0) { Thread.sleep(20); idle() } }
        // Robolectric does not lay views out by itself, so measuring and laying out the list in a
        // 1000 by 2000 box creates the view holder for position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val navigation = shadowOf(selector).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, navigation.component!!.className)
        assertEquals("606171", navigation.getStringExtra("card_number"))
        // CLEAR_TASK is checked by bitmask, so other flags may also be set.
        assertTrue(navigation.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The first store in the list is expected to have id 101, saved on the session account by
        // the click.
        assertEquals(101L, SessionHolder.account!!.store!!.storeId)
        assertTrue(selector.isFinishing)
    }

    @Test
    fun tabsOpenTheirFragmentsAndBackGoesHomeThenExits() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val activity = controller.get()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.root) is HomeFragment)
        val tabs = mapOf(R.id.flyer_tab to FlyerFragment::class.java, R.id.coupon_tab to CouponFragment::class.java,
            R.id.list_tab to ShoppingListFragment::class.java, R.id.dashboard_tab to DashboardFragment::class.java)
        for ((tab, fragment) in tabs) {
            activity.findViewById<View>(tab)!!.performClick()
            idle()
            // Earlier tab fragments may stay added but hidden, so the check takes the first
            // visible fragment rather than whatever sits in a container.
            assertTrue(fragment.isInstance(activity.supportFragmentManager.fragments.first { it.isVisible }))
        }
        // The first back press from a non-home tab returns to home instead of closing.
        activity.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.first { it.isVisible } is HomeFragment)
        activity.onBackPressed()
        // From home, a back press finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rewardsBadgeShowsTheBalance() {
        // A METRO_ET_MOI card with a voucher of 20.0 is expected to render as "$20.00" in the
        // badge.
        val card = Card().apply { type = FidelityProgram.METRO_ET_MOI.id; metroEtMoiVoucher = 20.0 }
        daoSession.cardDao.insert(card)
        SessionHolder.account!!.card = card
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idle()
        val badge = activity.findViewById<TextView>(R.id.card_badge)!!
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("$20.00", badge.text.toString())
    }

    @Test
    fun sectionsRouteToTheirTabOrToAddCard() {
        // Deep-link section 1002 is expected to select the coupon tab.
        val intent = Intent().putExtra("deep_link_app_section_id", 1002)
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.first { it.isVisible } is CouponFragment)
        // a notification's section, tapped while the screen runs, opens at the next resume
        controller.pause().newIntent(Intent().putExtra("notif_app_section_id", 3)).resume()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.first { it.isVisible } is ShoppingListFragment)

        // With a token but no card on the account, section 1007 starts AddCardActivity for a
        // result instead of switching tab.
        SessionHolder.account!!.metroToken = "token"
        val noCard = Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("deep_link_app_section_id", 1007)).setup().get()
        idle()
        assertEquals(AddCardActivity::class.java.name, shadowOf(noCard).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun couponTabListsTheStoreCouponsAndAClipMarksOne() {
        // Store 101 is inserted and set on the account so the coupon list is loaded for that
        // store.
        val store = Store().apply { storeId = 101; name = "Metro Plus" }
        daoSession.storeDao.insert(store)
        SessionHolder.account!!.store = store
        // Updating the account row persists the store for code that reloads the account from the
        // DAO.
        daoSession.accountDao.update(SessionHolder.account)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, Intent().putExtra("deep_link_app_section_id", 1002)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.coupon_list)!!
        until { list.childCount == 4 }
        val texts = (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(listOf("50 points", "\$1 off any milk: \$1", "50 points on bread: 50 <img>m</img>", "100 AIR MILES on a \$50 purchase: 100"), texts)
        // Clicking the add button on the third row is expected to mark coupon 9002 addedToList.
        // The save finishes asynchronously, so until polls the DAO rather than the view.
        list.getChildAt(2).findViewById<View>(R.id.add_button)!!.performClick()
        until { daoSession.couponDao.load(9002)!!.addedToList }
        assertTrue(list.getChildAt(2).findViewById<CheckBox>(R.id.add_button)!!.isChecked)
        list.getChildAt(1).performClick()
        // Tapping row 1 opens the detail screen with coupon 9001 passed as a parcelable extra.
        assertEquals(9001L, shadowOf(activity).nextStartedActivity.getParcelableExtra<Coupon>(CouponDetailActivity.EXTRA_COUPON)!!.id)
    }

    @Test
    fun cardButtonOpensTheCardFromHomeAndDashboardWhichShowsGaugeAndEntries() {
        // An AIR_MILES card with a cash balance of 190 drives both the button label and the
        // gauge's current balance.
        val card = Card().apply { type = FidelityProgram.AIR_MILES.id; airMileCashBalance = 190 }
        daoSession.cardDao.insert(card)
        SessionHolder.account!!.card = card
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val fab = activity.findViewById<TextView>(R.id.floating_card_action_button)!!
        assertEquals("My AIR MILES card", fab.text.toString())
        // The local helper checks that each entry point starts CardDetailActivity for request code
        // 3001 with SHOW_REWARDS false. The true default makes a missing extra fail.
        fun opensCardTab() = shadowOf(activity).nextStartedActivityForResult.let {
            assertEquals(CardDetailActivity::class.java.name, it.intent.component!!.className)
            assertEquals(3001, it.requestCode)
            assertFalse(it.intent.getBooleanExtra("SHOW_REWARDS", true))
        }
        fab.performClick()
        // idleFor advances the looper clock 5 seconds, so tasks the click posted with a delay also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        opensCardTab()
        assertEquals("AIR MILES", activity.findViewById<View>(R.id.dashboard_tab)!!.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals("190", activity.findViewById<TextView>(R.id.ui_loyalty_point_progress_panel_current_balance)!!.text.toString())
        activity.findViewById<View>(R.id.rewards_entry)!!.performClick()
        // The false default makes the check fail unless the rewards entry really sets
        // SHOW_REWARDS.
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.getBooleanExtra("SHOW_REWARDS", false))
        // This press is checked without advancing the clock, so the card screen must start at once
        // this time.
        fab.performClick()
        opensCardTab()
    }
}
