/*
 * Fills the card tab with the user's barcode and a summary of clipped and clippable coupons.
 * onCreateView creates the binding that the other methods use, so none of them may run before it.
 * onStart reloads the barcode from session data, resets the summary to zero and subscribes to the
 * coupon stream. Each emission recomputes both counts on the main thread.
 */
package com.allara.metro.feature.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ktx.rx.disposable.addDisposable
import core.common.app.service.CouponManager
import app.client.main.core.TrackingEvent
import com.allara.metro.service.UserSessionData
import com.allara.metro.databinding.FragmentCardDetailCardTabBinding
import app.metro.core.ui.common.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R
import timber.log.Timber
import ui.view.ext.animateElevation
import ui.view.ext.neverAgainHideAnimation

class CardDetailInfoFragment : BaseFragment() {

    lateinit var binding: FragmentCardDetailCardTabBinding

    @Inject
    lateinit var couponManager: CouponManager

    @Inject
    lateinit var userSessionData: UserSessionData

    /**
     * Display the coupon summary and set the animation.
     */
    fun updateCouponSummary(
        nbClipped: Int,
        nbClippable: Int
    ) {
        // First, update the text of each field.
        binding.couponSummary.nbClippedCoupon.text = resources.getQuantityString(
            R.plurals.dashboard_clipped_coupon,
            nbClipped,
            nbClipped
        )
        // getQuantityString uses the count both to pick the plural form and as the format
        // argument, so 1 and 5 can get different wording.
        binding.couponSummary.nbAvailableCoupon.text = resources.getQuantityString(
            R.plurals.dashboard_available_coupon,
            nbClippable,
            nbClippable
        )

        // Now, start the animation.
        binding.couponSummary.root.neverAgainHideAnimation { }
    }

    override fun onStart() {
        super.onStart()

        TrackingEvent.create().submitCard()

        binding.card.setBarcodeType(userSessionData.cardType().barcodeType.id)
        binding.card.setBarcodeNumber(userSessionData.cardNumber)

        // Resetting to zero first keeps counts from an earlier start off screen until the stream
        // emits. The stream is read on an IO thread but handled on the main thread because the
        // handler updates views.
        updateCouponSummary(
            0,
            0
        )
        // Init the coupon summary view
        disposables.addDisposable(
            couponManager.coupons
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ coupons ->
                    val nbClipped = coupons.count { it.isClipped }
                    // The two counts are taken independently, so one coupon can add to both. For
                    // example, 4 coupons with 2 clipped and 3 clippable show 2 and 3.
                    val nbClippable = coupons.count { it.clippable }
                    updateCouponSummary(nbClipped, nbClippable)
                }, { ex ->
                    Timber.tag(CardDetailActivity::class.simpleName).e(ex)
                })
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns this view and its container attaches
        // it.
        binding = FragmentCardDetailCardTabBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While in this screen, set the elevation of this container to 35f.
        binding.cardContainer.animateElevation(
            35f,
            1f,
            1f,
            0,
            0
        )
    }
}
