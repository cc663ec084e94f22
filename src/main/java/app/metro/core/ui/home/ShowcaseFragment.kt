package app.metro.core.ui.home

import android.view.View
import androidx.databinding.ViewDataBinding
import com.allara.metro.model.entities.Coupon
import core.base.app.ui.showcase.ShowcaseBaseFragment
import io.reactivex.rxjava3.core.Single

/** The coupon showcase on the showcase base, with callbacks named for any item ([data]). */
abstract class ShowcaseFragment : ShowcaseBaseFragment<Any>() {

    /**
     * The header of the showcase, for subclasses.
     */
    fun getShowcaseBinding() = headerBinding

    /** The coupons that are not special ones (those have their own showcase). */
    override fun loadItems(): Single<List<Coupon>> = couponSource.getCoupons().map { coupons -> coupons.filter { !it.special } }

    /**
     * Nothing happens unless a subclass opens the coupons.
     */
    open fun navigateToCoupons() {}

    open fun onShowcaseItemBind(binding: ViewDataBinding, data: Any?) {}

    open fun onShowcaseItemClick(view: View, data: Any?) {}

    /**
     * Final, so subclasses hook in through the named callbacks only.
     */
    final override fun navigateToTab() = navigateToCoupons()

    /**
     * A null binding from the base throws here.
     */
    final override fun onBindItem(binding: ViewDataBinding?, item: Any) = onShowcaseItemBind(binding!!, item)

    /**
     * A null view from the base throws here.
     */
    final override fun onItemClicked(view: View?, item: Any) = onShowcaseItemClick(view!!, item)
}
