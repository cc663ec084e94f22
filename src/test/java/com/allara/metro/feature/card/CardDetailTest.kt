/*
 * Covers CardDetailActivity over the session account and BackendServer. signIn stores a token on
 * the account and blocks until the user session service has refreshed that customer's card, then
 * each test opens the activity with SHOW_REWARDS off or on. Data the screen loads in the
 * background is awaited with until, which idles the main looper between sleeps. The first test
 * checks the card's barcode, number and coupon counts. The others check the rewards tab for each
 * fidelity program, switching the program or its connection by rewriting the card row and
 * reopening the screen.
 */
package com.allara.metro.feature.card

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.allara.metro.MetroApplication
import com.allara.metro.dao.DaoSession
import com.allara.metro.feature.voucher.VoucherDetailActivity
import com.allara.metro.model.entities.Card
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.ui.BarcodeCardView
import core.common.app.service.SessionHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import metro.mobile.R
import stubs.server.BackendServer

/** The card screen and its rewards tab, over the session's account and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardDetailTest {
    /**
     * A fresh server per test instance, with its address in the system property before any
     * request.
     */
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as MetroApplication

    /**
     * The account DAO's session is cast to DaoSession to reach the coupon and card DAOs.
     */
    private val daoSession get() = app.userSessionService.accountDao.session as DaoSession

    @After
    fun tearDown() = server.stop()

    /** Signs the session's account in as a customer of the stand-in and loads its card. */
    private fun signIn(token: String) {
        SessionHolder.account!!.metroToken = token
        app.userSessionService.accountDao.update(SessionHolder.account)
        // blockingAwait holds the test until the account refresh completes, so the card is loaded
        // before the activity opens.
        app.userSessionService.updateAcccountInfo().blockingAwait()
    }

    private fun open(showRewards: Boolean) = Robolectric.buildActivity(CardDetailActivity::class.java,
        Intent(app, CardDetailActivity::class.java).putExtra("SHOW_REWARDS", showRewards)).setup().get()

    /** Runs the main looper until [done], while background calls answer. */
    private fun until(done: () -> Boolean) {
        // Up to 100 rounds 50 ms apart, about 5 s, before the AssertionError.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met")
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun cardDetailShowsTheSessionCardBarcodeAndCouponCounts() {
        signIn("token-chloe")
        // Inserts three coupons before the screen opens: two clippable, one of those with an
        // xcCouponId, and one that is neither.
        daoSession.couponDao.insertOrReplaceInTx(
            Coupon().apply { id = 1; clippable = true; xcCouponId = "XC-1" },
            Coupon().apply { id = 2; clippable = true },
            Coupon().apply { id = 3 })
        val activity = open(showRewards = false)
        val card = activity.requireViewById<BarcodeCardView>(R.id.card)
        // The barcode image arrives later, so the test waits until the ImageView holds a bitmap.
        until { card.requireViewById<ImageView>(R.id.barcode).drawable is BitmapDrawable }
        // The number is shown in groups of 6, 5, 9 and 1 digits separated by spaces.
        assertEquals("606171 54321 543215432 1", card.text(R.id.number))
        // The clipped count is filled in after a load, so it is awaited; the available count is
        // read once it has appeared.
        until { activity.window.decorView.text(R.id.nb_clipped_coupon) == "1 coupon added" }
        assertEquals("2 coupons available", activity.window.decorView.text(R.id.nb_available_coupon))
        assertEquals(View.VISIBLE, activity.badge.visibility)
        assertEquals("$20.00", activity.badge.text.toString())
    }

    @Test
    fun rewardsTabShowsVouchersForMetroEtMoi() {
        signIn("token-chloe")
        val activity = open(showRewards = true)
        // With SHOW_REWARDS set, the rewards tab is visible and the tab layout has two tabs, card
        // first.
        assertEquals(View.VISIBLE, activity.binding.tabRewards.visibility)
        assertEquals(listOf("My card", "My rewards"), (0..1).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val pager = activity.requireViewById<ViewPager>(R.id.pager_voucher)
        // Vouchers come from the server, so the test waits until the adapter holds both and at
        // least one page is attached as a child.
        until { pager.adapter!!.count == 2 && pager.childCount > 0 }
        // Tapping the first page starts VoucherDetailActivity for a result, with the voucher id as
        // an extra.
        pager.getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(VoucherDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("V-1001", detail.getStringExtra("voucher_id"))

        // Opening the detail screen with that same intent shows the voucher's number.
        val voucher = Robolectric.buildActivity(VoucherDetailActivity::class.java, detail).setup().get()
        assertEquals("2400000000011", voucher.window.decorView.text(R.id.number))
    }

    @Test
    fun rewardsTabShowsAirMilesBalanceOrSignInAndThunderBucksPoints() {
        // This token's card is on the program whose tab is tab_rewards_am, connected, and its
        // balances make up the summary text.
        signIn("token-bob")
        var activity = open(showRewards = true)
        val am = activity.requireViewById<View>(R.id.tab_rewards_am)
        assertEquals("$20.00 in rewards, 190 Cash Miles", am.text(R.id.txt_rewards))
        // The coupon block appears only after a background load.
        until { am.requireViewById<View>(R.id.coupon_air_miles).visibility == View.VISIBLE }
        assertEquals("012345678905", am.text(R.id.barcode_number))
        assertEquals(View.GONE, am.requireViewById<View>(R.id.disconnected).visibility)

        // Clearing airmilesConnected on the row and reopening the screen swaps the balance for the
        // disconnected block and its sign-in button.
        val card = SessionHolder.account!!.card.apply { airmilesConnected = false }
        daoSession.cardDao.update(card)
        activity = open(showRewards = true)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.disconnected).visibility)
        assertEquals("Sign in to your AIR MILES account", activity.window.decorView.text(R.id.btn_login))

        // With the card's type switched to THUNDER_BUCKS, the screen shows tab_rewards_tb instead,
        // and its button finishes the activity with a true "coupons" extra in the result.
        card.type = FidelityProgram.THUNDER_BUCKS.id
        daoSession.cardDao.update(card)
        activity = open(showRewards = true)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tab_rewards_am).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tab_rewards_tb).visibility)
        activity.requireViewById<View>(R.id.button).performClick()
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("coupons", false))
        assertTrue(activity.isFinishing)
    }
}
