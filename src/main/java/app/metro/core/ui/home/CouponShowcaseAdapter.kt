package app.metro.core.ui.home

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.enums.CouponType
import com.allara.metro.service.ShoppingListItemService
import core.base.app.ui.showcase.ShowcaseAdapter
import core.base.app.ui.showcase.ShowcaseListener
import core.common.app.service.CouponManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import metro.mobile.R

/**
 * The coupons of a home showcase and the "see all" tile; a coupon's button puts it on the shopping list or takes
 * it off, then tells the listener. The coupons come from [couponManager] through the showcase fragment; the
 * activity and manager are the callers' arguments, which no tile needs.
 */
class CouponShowcaseAdapter(
    private val activity: FragmentActivity,
    private val couponManager: CouponManager,
    private val shoppingListItemService: ShoppingListItemService,
    private val listener: ShowcaseListener<Coupon>,
    private val disposables: CompositeDisposable
) : ShowcaseAdapter<Coupon>(listener, shoppingListItemService) {

    /**
     * The "see all" tile is checked first, so it wins even over a special coupon.
     */
    override fun layoutOf(item: Coupon) = when {
        item.couponTypeEnum == CouponType.SEE_ALL_COUPONS -> R.layout.item_coupon_see_all
        item.special -> R.layout.pager_item_showcase_special_coupon
        else -> R.layout.pager_item_showcase_coupon
    }

    /**
     * Flips the coupon's place on the shopping list. The listener hears of it only after the
     * update succeeds, on the main thread.
     */
    override fun onAction(binding: ViewDataBinding, item: Coupon) {
        // The subscription lives in the caller's container and ends when that is cleared.
        disposables += shoppingListItemService.update(item, !item.addedToList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { super.onAction(binding, item) }
    }
}
