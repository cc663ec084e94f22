/*
 * Renders the card, voucher, point-gauge and menu views with native graphics, so real bitmaps can
 * be read pixel by pixel. show adds each view to a frame 600 px wide with wrap-content height and
 * drains the main looper so the view is laid out. loadedBitmap then polls until the barcode
 * ImageView holds a BitmapDrawable.
 */
package com.allara.metro.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allara.metro.feature.dashboard.view.DashboardMenuItemView
import com.allara.metro.feature.dashboard.view.DashboardPointGaugeView
import com.allara.metro.feature.dashboard.view.DashboardPointGaugeView.PointGaugeAction
import com.allara.metro.model.entities.Voucher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import metro.mobile.R

/** The card, voucher and dashboard views, hosted in an activity of the running app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val content = FrameLayout(activity).also { activity.setContentView(it) }

    private fun <T : View> show(view: T): T = view.also {
        content.addView(it, FrameLayout.LayoutParams(600, FrameLayout.LayoutParams.WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets Glide's threads render and deliver the image, then returns it. */
    private fun loadedBitmap(image: ImageView): Bitmap {
        // Up to 100 tries 50 ms apart, about five seconds, before failing; each try drains the
        // main looper so that results posted back reach the view.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            (image.drawable as? BitmapDrawable)?.bitmap?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no barcode image")
    }

    @Test
    fun barcodeRendersIntoTheCard() {
        val card = show(BarcodeCardView(activity, null))
        card.setBarcodeType(1)
        // The 21-digit number is shown in groups of 6, 5, 9 and 1 digits: 606171 12345 123456789
        // 1.
        card.setBarcodeNumber("606171123451234567891")
        assertEquals("606171 12345 123456789 1", card.requireViewById<TextView>(R.id.number).text.toString())
        val barcode = loadedBitmap(card.requireViewById(R.id.barcode))
        // The barcode bitmap matches the image view's width, and at least one black pixel on its
        // middle row shows that bars were drawn.
        assertEquals(card.requireViewById<View>(R.id.barcode).width, barcode.width)
        assertTrue((0 until barcode.width).any { barcode.getPixel(it, barcode.height / 2) == android.graphics.Color.BLACK })
    }

    @Test
    fun voucherShowsNumberAmountAndBarcode() {
        val view = show(VoucherView(activity, null))
        // The voucher's number and its barcode value are separate fields; an amount of 10.0 is
        // shown as "$10", with no decimals.
        view.setVoucher(Voucher("V-1", null, null, 10.0, 10.0, null, null, null, "2400000000011"))
        assertEquals("2400000000011", view.requireViewById<TextView>(R.id.number).text.toString())
        assertEquals("$10", view.requireViewById<TextView>(R.id.amount).text.toString())
        loadedBitmap(view.requireViewById(R.id.barcode))
    }

    @Test
    fun gaugePlaysItsQueuedActionOnceVisible() {
        // The gauge starts hidden, so PLAY_READY is expected to be queued as a pending update
        // rather than played.
        val gauge = show(DashboardPointGaugeView(activity, null).apply { visibility = View.GONE })
        var finished = false
        var resets = 0
        gauge.setListener(object : LoyaltyPointProgressPanel.ProgressListener {
            override fun onFinished() { finished = true }
            override fun onReset() { resets++ }
        })
        val panel = gauge.requireViewById<LoyaltyPointProgressPanel>(R.id.loyalty_point_progress_panel)
        // A balance of 500 against a maximum of 1000 fills the gauge halfway.
        panel.balance = 500
        panel.maxValue = 1000
        gauge.sendAction(PointGaugeAction.PLAY_READY)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel.hasPendingUpdate)
        assertFalse(finished)

        gauge.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        gauge.sendAction(PointGaugeAction.PLAY_FILLING)
        // Five seconds of looper time let the fill animation run to its end, which calls
        // onFinished and shows the balance 500.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertFalse(panel.hasPendingUpdate)
        assertTrue(finished)
        assertEquals("500", panel.currentBalance.text.toString())
        // detached and attached again, as a recycled view is, the gauge still takes actions
        content.removeView(gauge)
        show(gauge)
        gauge.sendAction(PointGaugeAction.RESET)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, resets)

        val menuItem = show(DashboardMenuItemView(activity, null))
        menuItem.setTitle("Manage my account")
        // A null subtitle must leave the title untouched.
        menuItem.setSubtitle(null)
        assertEquals("Manage my account", menuItem.requireViewById<TextView>(R.id.title).text.toString())
    }
}
