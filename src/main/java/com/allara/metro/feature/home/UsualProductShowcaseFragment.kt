/*
 * Shows the user's usual products on the home screen in the base fragment's header-and-list
 * layout, with an adapter that gets the shopping-list service and this fragment as listener. Bind
 * callbacks toggle a product on the shopping list and show a check snackbar, and taps open product
 * detail with a home origin. To switch tabs, it posts a tab change on the event bus instead of
 * calling the activity.
 */
package com.allara.metro.feature.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.allara.metro.service.ShoppingListItemService
import core.base.app.ui.showcase.ShowcaseAdapter
import core.base.app.ui.showcase.UsualProductBaseFragment
import core.base.app.ui.showcase.UsualProductShowcaseAdapter
import com.allara.metro.util.SnackBarBuilder
import com.allara.metro.data.bus.RxBus
import com.allara.metro.data.bus.StateChangeTab
import com.allara.metro.feature.product.ProductDetailActivity
import com.allara.metro.model.dto.ProductDetailInfo
import com.allara.metro.model.dto.ProductDetailOrigin
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.model.enums.SnackBarType
import javax.inject.Inject
import metro.mobile.R

class UsualProductShowcaseFragment : UsualProductBaseFragment() {

    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.setText(R.string.feature_usual_product_title)
    }

    override fun createAdapter(): ShowcaseAdapter<UsualProduct> {
        return UsualProductShowcaseAdapter(shoppingListItemService, this)
    }

    override fun navigateToTab() {
        // The handler of this event must read the exact key "open essential" from the bundle. Here
        // the value is always true.
        RxBus.post(StateChangeTab(NavigationItem.LIST, Bundle().apply {
            putBoolean("open essential", true)
        }))
    }

    override fun onBindItem(
        binding: ViewDataBinding?,
        item: UsualProduct
    ) {
        // This sends the opposite of addedToList, so a product already on the list is removed. The
        // stream is subscribed with no handlers.
        shoppingListItemService.update(item, !item.addedToList).subscribe()

        listBinding().progressView.hide()
        SnackBarBuilder(requireContext(), requireActivity()).apply {
            type = SnackBarType.CHECK
            // The text follows item.isAdded as it is read at this point: true gives the added
            // message and false gives the removed one.
            setMessage(
                if (item.isAdded) R.string.flyer_detail_added
                else R.string.flyer_detail_removed
            )
            show()
        }
    }

    override fun onItemClicked(
        view: View?,
        item: UsualProduct
    ) {
        ProductDetailActivity.launcher.launch(
            this,
            ProductDetailInfo.build(
                requireContext(),
                ProductDetailOrigin.HOME,
                item
            ),
            false
        )
    }
}
