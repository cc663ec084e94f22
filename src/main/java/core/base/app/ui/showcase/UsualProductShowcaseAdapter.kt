/*
 * Shows every usual product on one layout, so all items share one view type and the base adapter's
 * binding of title, add button and taps.
 */
package core.base.app.ui.showcase

import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.service.ShoppingListItemService
import metro.mobile.R

/** The usual products of the home. */
class UsualProductShowcaseAdapter(
    shoppingListItemService: ShoppingListItemService,
    listener: ShowcaseListener<UsualProduct>
) : ShowcaseAdapter<UsualProduct>(listener, shoppingListItemService) {
    override fun layoutOf(item: UsualProduct) = R.layout.pager_item_showcase_usual_product
}
