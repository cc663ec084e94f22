/*
 * Shows the coupons that CouponManager loads as one list, headed by a line with their summed
 * points in the program's format. When the load fails or returns nothing, an error view is shown
 * instead. The fragment passes itself to the adapter as listener: a tapped coupon opens its detail
 * screen, while the adapter does the clipping using the fragment's disposables. All subscriptions
 * go into one CompositeDisposable, which is cleared when the view is destroyed.
 */
package ui.app.main.tabs.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.allara.metro.databinding.FragmentCouponBinding
import com.allara.metro.di.inject
import com.allara.metro.feature.coupon.CouponDetailActivity
import com.allara.metro.feature.navigation.NavigationFragment
import com.allara.metro.model.entities.Coupon
import com.allara.metro.model.enums.ErrorType
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.UserSessionData
import core.base.app.ui.showcase.ShowcaseListener
import core.common.app.service.CouponManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/** The coupon tab: the coupons of the user's store under the points they give, or why there are none. */
class CouponFragment : NavigationFragment(), ShowcaseListener<Any> {
    @Inject
    lateinit var couponManager: CouponManager

    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    @Inject
    lateinit var userSessionData: UserSessionData

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit services are set before any later
        // lifecycle step reads them.
        context.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCouponBinding.inflate(inflater, container, false)
        // The adapter adds its clip requests to this fragment's disposables, so onDestroyView
        // drops those pending requests as well.
        val adapter = CouponAdapter(shoppingListItemService, this, disposables)
        binding.couponList.adapter = adapter
        disposables += couponManager.getCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ coupons ->
                val points = getString(userSessionData.fidelityProgram.couponPointsFormat, coupons.sumOf { it.points }.toString())
                // The header string goes first. For coupons worth 10 and 5 points, the items
                // become [header showing "15", coupon, coupon]. With no coupons nothing is added
                // and the error view takes over.
                if (coupons.isNotEmpty()) adapter.items.addAll(listOf(points) + coupons)
                adapter.notifyDataSetChanged()
                binding.error.errorType = if (coupons.isEmpty()) ErrorType.COUPON_ERROR else null
            }, { e ->
                Timber.tag(javaClass.simpleName).e(e)
                // An IOException picks the no-network message; any other failure shows the general
                // coupon error.
                binding.error.errorType = if (e is IOException) ErrorType.COUPON_NO_NETWORK else ErrorType.COUPON_ERROR
            })
        return binding.root
    }

    override fun onDestroyView() {
        // It uses clear rather than dispose, so the same CompositeDisposable stays usable if the
        // view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onBindItem(binding: ViewDataBinding?, item: Any) {}

    override fun onItemClicked(view: View?, item: Any) {
        if (item is Coupon) CouponDetailActivity.start(requireContext(), item)
    }

    override fun navigateToTab() {}
}
