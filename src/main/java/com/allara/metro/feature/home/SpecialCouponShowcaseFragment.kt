/*
 * Shows coupons on the home screen in the coupon base fragment's header-and-list layout. Its
 * adapter gets the activity, the coupon manager, the shopping-list service, this fragment as
 * listener and the base fragment's disposable container. Taps open coupon detail, and bind
 * callbacks do nothing.
 */
package com.allara.metro.feature.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import core.common.app.service.CouponManager
import com.allara.metro.service.ShoppingListItemService
import core.base.app.ui.showcase.CouponBaseFragment
import app.metro.core.ui.home.CouponShowcaseAdapter
import core.base.app.ui.showcase.ShowcaseAdapter
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.enums.NavigationItem
import javax.inject.Inject
import metro.mobile.R

class SpecialCouponShowcaseFragment : CouponBaseFragment() {

    @Inject
    lateinit var couponManager: CouponManager

    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.setText(R.string.feature_special_coupon_title)
    }

    override fun createAdapter(): ShowcaseAdapter<Coupon> = CouponShowcaseAdapter(
        requireActivity(), couponManager, shoppingListItemService,
        this, compositeDisposable
    )

    /**
     * Nothing happens when the host activity is missing or is not a NavigationActivity.
     */
    override fun navigateToTab() {
        (activity as? NavigationActivity)?.navigateTo(NavigationItem.COUPON)
    }

    override fun onBindItem(
        binding: ViewDataBinding?,
        item: Coupon
    ) {
        // Nothing to do for coupons.
    }

    override fun onItemClicked(
        view: View?,
        item: Coupon
    ) {
        // Each tap opens the detail screen for that coupon, and no analytics event is sent.
        CouponDetailActivity.start(requireContext(), item)
    }
}
