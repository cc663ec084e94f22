/*
 * Fills rows of the shared shopping-list adapter with usual products. All of them use one layout,
 * and each bind checks the product's list state through ShoppingListItemService.
 */
package app.shared.core.feature.list

import androidx.databinding.ViewDataBinding
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.databinding.ItemUsualProductBinding
import com.allara.metro.model.entities.UsualProduct
import com.allara.metro.service.ShoppingListItemService
import metro.mobile.R

/** The user's usual products, each with its name and whether it is on the shopping list. */
class UsualProductPresenter(private val shoppingListItemService: ShoppingListItemService) : ShoppingListPresenter() {

    override fun layoutFor(item: Any?) = R.layout.item_usual_product

    override fun bind(binding: ViewDataBinding, item: Any?) {
        val product = item as UsualProduct
        (binding as ItemUsualProductBinding).name.text = product.getName(binding.root.context, null)
        // blockingGet waits for the service's answer on the thread running onBindViewHolder before
        // the checkbox is set.
        binding.added.isChecked = shoppingListItemService.isOnShoppingList(product).blockingGet()
    }
}
