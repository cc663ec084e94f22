package core.base.app.ui.showcase

import com.allara.metro.model.entities.GroceryItem
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.service.ShoppingListItemService
import metro.mobile.R

/** The personal offers and flyer items of the home, loaded for the session's customer and store. */
class FlyerShowcaseAdapter(
    val customerId: Long?,
    val storeId: Long?,
    shoppingListItemService: ShoppingListItemService,
    listener: ShowcaseListener<GroceryItem>
) : ShowcaseAdapter<GroceryItem>(listener, shoppingListItemService) {
    /**
     * The layout also serves as the view type, so offers and flyer items get separate holders.
     */
    override fun layoutOf(item: GroceryItem) =
        if (item is PersonalOffer) R.layout.pager_item_showcase_personal_offers else R.layout.pager_item_showcase_flyer
}
