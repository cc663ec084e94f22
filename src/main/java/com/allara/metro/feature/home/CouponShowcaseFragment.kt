/*
 * Fills the home showcase's coupon row and routes taps on it. setItems keeps at most nine coupons
 * and appends a synthetic see-all coupon. It then replaces the adapter's items and refreshes in
 * the loaded state. A tap sends the see-all entry to the coupon section of NavigationActivity and
 * any other coupon to CouponDetailActivity. createAdapter passes the injected managers into
 * CouponShowcaseAdapter.
 */
package com.allara.metro.feature.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import core.common.app.service.CouponManager
import com.allara.metro.service.ShoppingListItemService
import app.metro.core.ui.home.CouponShowcaseAdapter
import core.base.app.ui.showcase.ShowcaseAdapter
import app.metro.core.ui.home.ShowcaseFragment
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.enums.CouponType
import com.allara.metro.model.enums.NavigationItem
import java.util.Date
import javax.inject.Inject
import metro.mobile.R

class CouponShowcaseFragment : ShowcaseFragment() {

    /**
     * Must be injected before createAdapter runs, since the adapter is built with it.
     */
    @Inject
    lateinit var couponManager: CouponManager

    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getShowcaseBinding().title.setText(R.string.feature_coupon_title)
    }

    override fun createAdapter(): ShowcaseAdapter<Coupon> {
        return CouponShowcaseAdapter(requireActivity(), couponManager, shoppingListItemService, this, compositeDisposable)
    }

    override fun setItems(items: Collection<Any>) {
        var displayableItems: MutableList<Coupon> = items.toMutableList() as MutableList<Coupon>
        // Caps the list at nine so that see-all is at most the tenth entry; twelve coupons become
        // nine plus see-all, while three stay three plus see-all.
        if (displayableItems.size > 9) {
            displayableItems = displayableItems.subList(0, 9)
        }
        // The see-all entry is itself a Coupon so the adapter can hold it; its validity runs from
        // the epoch to Long.MAX_VALUE milliseconds.
        val seeAll = Coupon()
        seeAll.validityStartDate = Date(0)
        seeAll.validityEndDate = Date(java.lang.Long.MAX_VALUE)
        // This type is what onShowcaseItemClick tests to tell the see-all entry apart from real
        // coupons.
        seeAll.couponType = CouponType.SEE_ALL_COUPONS.identifier
        seeAll.burned = false
        seeAll.clippable = true
        seeAll.unclippable = true
        seeAll.limitReached = false
        displayableItems.add(seeAll)
        // replace the adapter's items
        val adapter = getAdapter()
        // Clearing before adding replaces the items rather than appending, so repeated calls never
        // duplicate entries.
        adapter.items.clear()
        adapter.items.addAll(displayableItems)
        // refresh items
        refreshItems(STATE_LOADED)
    }

    override fun navigateToCoupons() {
        val navigationActivity = (activity as? NavigationActivity)
        // Does nothing when the host activity is not a NavigationActivity.
        navigationActivity?.navigateTo(NavigationItem.COUPON)
    }

    override fun onShowcaseItemBind(binding: ViewDataBinding, data: Any?) {
        // The "see all" placeholder opens the coupon list on a tap only (onShowcaseItemClick).
    }

    override fun onShowcaseItemClick(view: View, data: Any?) {
        // Only the see-all entry, recognised by its coupon type, opens the coupon list; every
        // other coupon opens its own detail screen.
        val coupon = data as Coupon
        // navigate to coupon detail / coupon list
        if (coupon.couponTypeEnum == CouponType.SEE_ALL_COUPONS) {
            navigateToCoupons()
        } else {
            CouponDetailActivity.start(requireContext(), coupon)
        }
    }
}
