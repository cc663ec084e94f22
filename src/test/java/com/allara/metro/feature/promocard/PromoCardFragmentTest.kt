/*
 * Hosts PromoCardFragment in a bare AppCompatActivity and checks that its visibility follows the
 * session account. The card is hidden when a card is present but there is no token, and shown with
 * a two-page pager once a token is set. Visibility is recomputed only when updateVisibility is
 * called and content only on refreshContent, so the test calls them after each change. Both
 * add-card views report through onDataChangedListener.
 */
package com.allara.metro.feature.promocard

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allara.metro.model.entities.Card
import core.common.app.service.SessionHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import metro.mobile.R

/** The promo card carousel of the session's program, hidden for anonymous users. */
@RunWith(RobolectricTestRunner::class)
class PromoCardFragmentTest {

    @Test
    fun promoCardHidesForAnonymousUsersAndOffersToAddACard() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PromoCardFragment()
        // commitNow attaches the fragment synchronously, so its binding exists before the next
        // lines use it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var addCardAsked = 0
        // The listener only counts calls, letting the test confirm that each of the two add-card
        // views fires it once.
        fragment.onDataChangedListener = { addCardAsked++ }

        // An anonymous user: a card holder who has not signed in
        SessionHolder.account!!.card = Card().apply { id = 5L }
        fragment.updateVisibility()
        assertEquals(View.GONE, fragment.binding.root.visibility)

        SessionHolder.account!!.metroToken = "token-alice"
        fragment.updateVisibility()
        fragment.refreshContent()
        assertEquals(View.VISIBLE, fragment.binding.root.visibility)
        assertEquals("Get more with metro&moi", fragment.binding.pagerSubtitle.text.toString())
        assertEquals(2, fragment.binding.pager.adapter!!.count)
        fragment.binding.addCard.performClick()
        fragment.binding.addCardIcon.performClick()
        assertEquals(2, addCardAsked)
    }
}
