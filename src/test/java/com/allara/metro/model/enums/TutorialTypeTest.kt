/*
 * Drives each TutorialType through its dialog over IntroActivity and checks the text, the image
 * and the number of pages. The server field is declared before the screen, so its URL is already
 * in the system property when the activity is built. show opens a tutorial and drains the main
 * looper. next clicks the positive button until the tutorial is dismissed, after which its dialog
 * property is null.
 */
package com.allara.metro.model.enums

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import client.shared.app.dialog.BaseTutorialDialog
import com.allara.metro.model.entities.Card
import core.common.app.service.SessionHolder
import metro.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import com.allara.metro.feature.store.IntroActivity

/** The tutorials, shown over the app's intro screen. */
@RunWith(RobolectricTestRunner::class)
class TutorialTypeTest {
    private val server = BackendServer().also { System.setProperty("metro.api.url", it.start()) }
    private val screen = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

    @After
    fun tearDown() = server.stop()

    @Test
    fun tutorialsShowTheirPagesAndCloseAfterTheLast() {
        // The card's program decides the coupon tutorial's text and image; a Thunder Bucks card is
        // expected to give the Thunder Bucks wording and drawable.
        SessionHolder.account!!.card = Card().apply { id = 5L; type = FidelityProgram.THUNDER_BUCKS.id }
        val coupon = show(TutorialType.COUPON)
        assertEquals("Add coupons to your Thunder Bucks card, then show your card at the checkout.", coupon.message())
        assertEquals(R.drawable.img_coupon_tutorial_tb, shadowOf(coupon.image().drawable).createdFromResId)
        // The coupon tutorial has a single page, so one click closes it.
        coupon.next()
        assertNull(coupon.dialog)

        val slides = show(TutorialType.GROCERY)
        assertEquals(R.drawable.img_slide1_en, shadowOf(slides.image().drawable).createdFromResId)
        // Four clicks move from slide 1 to slide 5, and the next click closes the dialog.
        repeat(4) { slides.next() }
        assertEquals(R.drawable.img_slide5_en, shadowOf(slides.image().drawable).createdFromResId)
        slides.next()
        assertNull(slides.dialog)

        val resume = show(TutorialType.RESUME)
        assertEquals("Metro", resume.message())
        // RESUME opens with a message page and then runs the same five slides: one click reaches
        // slide 1, then four clicks reach slide 5 and a fifth closes.
        resume.next()
        assertEquals(R.drawable.img_slide1_en, shadowOf(resume.image().drawable).createdFromResId)
        repeat(5) { resume.next() }
        assertNull(resume.dialog)
    }

    private fun show(type: TutorialType) = type.showTutorial(screen, screen.supportFragmentManager).also { idle() }

    private fun BaseTutorialDialog.alert() = dialog as AlertDialog

    private fun BaseTutorialDialog.message() = alert().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * The image is the first child of the AlertDialog's custom view frame, found by the appcompat
     * id.
     */
    private fun BaseTutorialDialog.image() =
        alert().findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as ImageView

    private fun BaseTutorialDialog.next() {
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Runs all queued main-looper work, so the dialog is shown or dismissed before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
