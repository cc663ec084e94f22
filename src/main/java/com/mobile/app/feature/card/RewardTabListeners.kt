package com.mobile.app.feature.card

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateRewardsUpdated
import com.allara.metro.feature.card.CardDetailRewardFragment
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.entities.Voucher
import com.mobile.app.util.CopyDeckBuilder
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** The account was reloaded after the AIR MILES sign-in: the tab shows the new balance. */
class AccountInfoUpdater(private val fragment: CardDetailRewardFragment) : Action {
    /**
     * The post comes first so other listeners update even when this tab is not showing. The tab's
     * views are only rebuilt while the fragment is resumed.
     */
    override fun run() {
        RxBus.post(StateRewardsUpdated)
        if (fragment.isResumed) fragment.setupAirMilesTab()
    }
}

/** Shows the AIR MILES coupon the customer is offered, with its number. */
class AirMilesCouponSuccess(private val fragment: CardDetailRewardFragment) : Consumer<Coupon> {
    override fun accept(coupon: Coupon) {
        // The number is set before the coupon is made visible.
        fragment.binding.tabRewardsAm.couponAirMiles.barcodeNumber.text = coupon.barcode
        fragment.binding.tabRewardsAm.couponAirMiles.root.visibility = View.VISIBLE
    }
}

/** No coupon could be loaded: the tab shows none. */
class AirMilesCouponError(private val fragment: CardDetailRewardFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.tag(CardDetailRewardFragment::class.java.simpleName).w(error, "AIR MILES coupon not loaded")
        // GONE also frees the coupon's space in the layout.
        fragment.binding.tabRewardsAm.couponAirMiles.root.visibility = View.GONE
    }
}

/** No coupon is offered: the tab shows none. */
class AirMilesCouponComplete(private val fragment: CardDetailRewardFragment) : Action {
    override fun run() {
        fragment.binding.tabRewardsAm.couponAirMiles.root.visibility = View.GONE
    }
}

/**
 * The adapter's setter redraws the pages.
 */
class VouchersLoaded(private val fragment: CardDetailRewardFragment) : Consumer<List<Voucher>> {
    override fun accept(vouchers: List<Voucher>) {
        fragment.voucherAdapter.vouchers = vouchers
    }
}

/**
 * The existing vouchers stay on screen; the error is only logged.
 */
class VoucherLoadError private constructor() : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.tag(CardDetailRewardFragment::class.java.simpleName).w(error, "Vouchers not loaded")
    }

    companion object {
        @JvmField
        val instance = VoucherLoadError()
    }
}

/**
 * Closes the card screen and has the navigation screen open another part of the app: "coupons" (the
 * coupons tab) or "dashboard" (the account's dashboard), the result extras NavigationActivity reads.
 */
private fun CardDetailRewardFragment.openInNavigation(extra: String) {
    requireActivity().run {
        // The extra's name tells the navigation screen which part to open; only its presence, set
        // to true, is read.
        setResult(Activity.RESULT_OK, Intent().putExtra(extra, true))
        // The result must be set before finish(), or the caller receives none.
        finish()
    }
}

/** The AIR MILES coupon is used from the coupons tab. */
class CouponClickListener(private val fragment: CardDetailRewardFragment) : View.OnClickListener {
    /**
     * Both this and the points button lead to the coupons tab.
     */
    override fun onClick(v: View) = fragment.openInNavigation("coupons")
}

/** Vouchers are activated from the account's dashboard. */
class MmActivateClickListener(private val fragment: CardDetailRewardFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openInNavigation("dashboard")
}

/** Thunder Bucks points are earned with the coupons. */
class PointsLeftClickListener(private val fragment: CardDetailRewardFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openInNavigation("coupons")
}

/** Colours the text of a `<b>` part. */
class ColorStyle(private val color: Int) : CopyDeckBuilder.Style {
    /**
     * A new span is made on each call: setting the same span object again would move it, leaving
     * only the last tagged part styled.
     */
    override fun createSpan(): Any = ForegroundColorSpan(color)
}

/** The AIR MILES sign-in link: underlined. */
class SignInLinkStyle private constructor() : CopyDeckBuilder.Style {
    override fun createSpan(): Any = UnderlineSpan()

    companion object {
        @JvmField
        val instance = SignInLinkStyle()
    }
}

/** The Thunder Bucks points button: bold. */
class PointsLeftStyle private constructor() : CopyDeckBuilder.Style {
    override fun createSpan(): Any = StyleSpan(Typeface.BOLD)

    companion object {
        @JvmField
        val instance = PointsLeftStyle()
    }
}
