/*
 * Exercises AddCardActivity against BackendServer, whose address is put in a system property
 * before the app's API client is used. Each test stores a token on the session account, opens the
 * screen with the extras the navigation screen sends, types or scans a number, then presses add
 * and pumps the main looper until the server's answer shows. One path links a card and checks the
 * result intent and the account's card. The other checks the field's errors for empty, short,
 * rejected and already-linked numbers.
 */
package com.allara.metro.feature.card

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.common.core.feature.Redirection
import com.allara.metro.MetroApplication
import com.allara.metro.feature.barcode.BarcodeScannerActivity
import com.google.android.material.textfield.TextInputLayout
import core.common.app.service.SessionHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import metro.mobile.R
import stubs.server.BackendServer

/** Adding a card as the navigation screen starts it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AddCardActivityTest {
    /**
     * The server starts when the test instance is built, so each test gets a fresh server and the
     * property is set before open() runs.
     */
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val app = RuntimeEnvironment.getApplication() as MetroApplication

    @After
    fun tearDown() = server.stop()

    /** Signed in as Alice, who has no card yet; opened with the extras NavigationActivity sends. */
    private fun open(): AddCardActivity {
        // The token is set on the session account and saved with the DAO update, so the stored row
        // matches the object.
        SessionHolder.account!!.metroToken = "token-alice"
        app.userSessionService.accountDao.update(SessionHolder.account)
        val intent = Intent(app, AddCardActivity::class.java).putExtra("init_add_card", false)
            .putExtra("redirect_on_link", Redirection.HOME).putExtra("redirect_on_create", Redirection.NONE)
        return Robolectric.buildActivity(AddCardActivity::class.java, intent).setup().get()
    }

    private fun AddCardActivity.enter(number: String) =
        requireViewById<TextView>(R.id.card_number_text_field).setText(number)

    private val AddCardActivity.error get() = requireViewById<TextInputLayout>(R.id.card_number_layout).error?.toString()

    /**
     * Clicks add, then polls up to 100 times: it idles the main looper so posted results run,
     * stops as soon as done() holds, and otherwise sleeps 50 ms. After about 5 s it fails with "no
     * answer".
     */
    private fun AddCardActivity.add(done: () -> Boolean) {
        requireViewById<TextView>(R.id.add_card_button).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun addCardWithAValidNumberLinksItAndReturnsTheResultNavigationExpects() {
        val activity = open()
        // The field opens prefilled with the prefix and a dash, and add stays disabled until the
        // number is complete.
        assertEquals("606171-", activity.requireViewById<TextView>(R.id.card_number_text_field).text.toString())
        assertFalse(activity.requireViewById<TextView>(R.id.add_card_button).isEnabled)

        activity.requireViewById<android.view.View>(R.id.scan_card_button).performClick()
        // The scan button starts BarcodeScannerActivity for a result, which the test then answers
        // itself.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, scan.intent.component!!.className)
        // The scanner's spaced digits come back as the result extra and are rewritten with dashes
        // in the field: 606171 12345 123456789 1 becomes 606171-12345-123456789-1.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("barcode_number", "606171 12345 123456789 1"))
        assertEquals("606171-12345-123456789-1", activity.requireViewById<TextView>(R.id.card_number_text_field).text.toString())
        assertNull(activity.error)
        // A successful add shows as the activity finishing.
        activity.add { activity.isFinishing }

        val result = shadowOf(activity)
        // isCardAddedResult gets request code 6001 together with the recorded result code and
        // intent. The REDIRECTION extra carries the redirect_on_link value that open() passed.
        assertTrue(AddCardActivity.isCardAddedResult(6001, result.resultCode, result.resultIntent))
        assertEquals(Redirection.HOME, result.resultIntent.getSerializableExtra("REDIRECTION"))
        // The account's card keeps the number without separators, along with the points the server
        // sent back.
        assertEquals("606171123451234567891", SessionHolder.account!!.card.cardNumber)
        assertEquals(1250, SessionHolder.account!!.card.metroEtMoiPoints)
    }

    @Test
    fun emptyOrInvalidNumbersShowTheirError() {
        val activity = open()
        // Errors appear as the text changes, before any click: empty text gives the enter message,
        // and a number too short gives the invalid one.
        activity.enter("")
        assertEquals("Please enter your card number.", activity.error)
        activity.enter("606171-12345")
        assertEquals("This card number is not valid.", activity.error)
        assertFalse(activity.requireViewById<TextView>(R.id.add_card_button).isEnabled)

        // A well-formed number clears the local error, but the server rejects it, so the same
        // invalid message returns after add.
        activity.enter("606171999999999999999")
        assertNull(activity.error)
        activity.add { activity.error != null }
        assertEquals("This card number is not valid.", activity.error)

        // The server reports this number as linked to another account: a dialog shows that
        // message, the activity stays open and the result stays RESULT_CANCELED.
        activity.enter("606171543215432154321")
        activity.add { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("This metro&moi card is already linked to another account.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
