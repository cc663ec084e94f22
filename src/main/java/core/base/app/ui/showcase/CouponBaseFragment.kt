package core.base.app.ui.showcase

import com.allara.metro.model.entities.Coupon

/** The showcase of the special coupons. */
abstract class CouponBaseFragment : ShowcaseBaseFragment<Coupon>() {
    /**
     * Coupons that are not special are dropped before the adapter sees them.
     */
    override fun loadItems() = couponSource.getCoupons().map { coupons -> coupons.filter { it.special } }
}
