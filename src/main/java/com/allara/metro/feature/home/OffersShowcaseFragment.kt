/*
 * Shows flyer items and personal offers on the home screen, in the header-and-list layout that the
 * offers base fragment provides, using a flyer adapter built from the session's customer and store
 * ids. Toggle actions arrive in onBindItem, which flips the item's shopping-list state, logs an
 * analytics event and shows a check snackbar. Taps arrive in onItemClicked, which opens product
 * detail. Both injected fields must be set before createAdapter runs, because it reads them
 * directly.
 */
package com.allara.metro.feature.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import core.common.app.service.AnalyticsService
import com.allara.metro.service.ShoppingListItemService
import app.client.main.core.TrackingEvent
import com.allara.metro.service.UserSessionData
import core.base.app.ui.showcase.FlyerShowcaseAdapter
import core.base.app.ui.showcase.OffersBaseFragment
import core.base.app.ui.showcase.ShowcaseAdapter
import com.allara.metro.util.SnackBarBuilder
import com.allara.metro.feature.navigation.NavigationActivity
import com.allara.metro.feature.product.ProductDetailActivity
import com.allara.metro.model.dto.ProductDetailInfo
import com.allara.metro.model.dto.ProductDetailOrigin
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.GroceryItem
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.enums.NavigationItem
import com.allara.metro.model.enums.SnackBarType
import util.path.text.PathSegments
import javax.inject.Inject
import metro.mobile.R

class OffersShowcaseFragment : OffersBaseFragment() {
    @Inject
    lateinit var userSessionData: UserSessionData

    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.title.setText(R.string.feature_flyer_title)
    }

    /**
     * The fragment passes itself as the listener, so the adapter's callbacks reach onBindItem and
     * onItemClicked below.
     */
    override fun createAdapter(): ShowcaseAdapter<GroceryItem> {
        return FlyerShowcaseAdapter(
            userSessionData.customerId(),
            userSessionData.storeId(),
            shoppingListItemService,
            this
        )
    }

    /**
     * Because of the safe cast, nothing happens when the host activity is absent or is not a
     * NavigationActivity.
     */
    override fun navigateToTab() {
        (activity as? NavigationActivity)?.navigateTo(NavigationItem.FLYER)
    }

    override fun onBindItem(
        binding: ViewDataBinding?,
        item: GroceryItem
    ) {
        // The update call toggles membership: an offer whose isAdded is true is sent false, so it
        // is removed. The returned stream is subscribed with no handlers.
        if (item is PersonalOffer) {
            shoppingListItemService.update(item, !item.isAdded).subscribe()
            AnalyticsService.track(
                TrackingEvent("Circulaire",
                    "Accueil - Ajout Promotion - ${item.name.orEmpty()}")
            )
        }

        if (item is FlyerItem) {
            shoppingListItemService.update(item, !item.isAdded).subscribe()
            AnalyticsService.track(
                TrackingEvent("Circulaire",
                    "Accueil - Ajout Promotion - ${PathSegments.flyerName(item)}")
            )
        }

        // These steps run for any item, even one that matched neither type above.
        listBinding().progressView.hide()
        SnackBarBuilder(requireContext(), requireActivity()).apply {
            type = SnackBarType.CHECK
            // The message comes from a blocking membership query made after the update was
            // subscribed. A true result gives the added text and false gives the removed text.
            setMessage(
                if (shoppingListItemService.isOnShoppingList(item).blockingGet()) R.string.flyer_detail_added
                else R.string.flyer_detail_removed
            )
            show()
        }
    }

    override fun onItemClicked(view: View?, item: GroceryItem) {
        if (item is PersonalOffer) {
            ProductDetailActivity.launcher.launch(
                this,
                ProductDetailInfo.build(
                    requireContext(),
                    ProductDetailOrigin.HOME,
                    item
                ),
                false
            )
        } else if (item is FlyerItem) {
            // Unlike the offer branch, a flyer item also passes the session's store into the
            // detail info.
            ProductDetailActivity.launcher.launch(
                this,
                ProductDetailInfo.build(
                    requireContext(),
                    ProductDetailOrigin.HOME,
                    item,
                    userSessionData.store
                ),
                false
            )

        }

        // This event is tracked for every tap, whatever the item's type.
        AnalyticsService.track(TrackingEvent.factory.default())
    }
}
