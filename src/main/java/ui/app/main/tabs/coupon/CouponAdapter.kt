package ui.app.main.tabs.coupon

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.allara.metro.model.entities.Coupon
import com.allara.metro.service.ShoppingListItemService
import core.base.app.ui.showcase.ShowcaseAdapter
import core.base.app.ui.showcase.ShowcaseListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import metro.mobile.R

/**
 * The coupon tab's list: a header text, then the coupons, each on `item_coupon` (or `item_coupon_special`);
 * a coupon's clip puts it on the shopping list or takes it off, as on the home showcases.
 */
class CouponAdapter(
    private val shoppingListItemService: ShoppingListItemService,
    listener: ShowcaseListener<Any>,
    private val disposables: CompositeDisposable
) : ShowcaseAdapter<Any>(listener, shoppingListItemService) {

    /**
     * Any item that is not a coupon is the header text.
     */
    override fun layoutOf(item: Any) = when {
        item !is Coupon -> R.layout.item_coupon_header
        item.special -> R.layout.item_coupon_special
        else -> R.layout.item_coupon
    }

    override fun onBindViewHolder(holder: ShowcaseViewHolder, position: Int) {
        // Only the header is a CharSequence. Its layout must hold a TextView with id title, or the
        // !! throws.
        super.onBindViewHolder(holder, position)
        (items[position] as? CharSequence)?.let { holder.binding.root.findViewById<TextView>(R.id.title)!!.text = it }
    }

    /**
     * Only coupons may reach here; the cast throws for the header.
     */
    override fun onAction(binding: ViewDataBinding, item: Any) {
        val coupon = item as Coupon
        // Toggles the coupon: one on the list comes off, one off it goes on. The base action runs
        // only after the service emits, on the main thread. These disposables belong to the
        // fragment, so they are cleared with its view.
        disposables += shoppingListItemService.update(coupon, !coupon.addedToList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { super.onAction(binding, item) }
    }
}
