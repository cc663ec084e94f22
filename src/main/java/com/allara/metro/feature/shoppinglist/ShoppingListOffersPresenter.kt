/*
 * Binds personal offers and flyer items into their two row layouts. layoutFor chooses the layout
 * by item type, and bind fills in the name, which depends on the account's store, and the check
 * that shows whether the item is on the shopping list.
 */
package com.allara.metro.feature.shoppinglist

import androidx.databinding.ViewDataBinding
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.databinding.ItemPersonnalOfferBinding
import com.allara.metro.databinding.ItemSummaryFlyerBinding
import com.allara.metro.model.entities.GroceryItem
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.UserSessionData
import metro.mobile.R

/** Personal offers and flyer items, each with its name and whether it is on the shopping list. */
class ShoppingListOffersPresenter(private val userSessionData: UserSessionData,
                                  private val shoppingListItemService: ShoppingListItemService) : ShoppingListPresenter() {

    override fun layoutFor(item: Any?) = if (item is PersonalOffer) R.layout.item_personnal_offer else R.layout.item_summary_flyer

    override fun bind(binding: ViewDataBinding, item: Any?) {
        // Every item must be a GroceryItem; anything else throws a ClassCastException.
        val groceryItem = item as GroceryItem
        val name = groceryItem.getName(binding.root.context, userSessionData.getAccount()?.store)
        // blockingGet waits on the calling thread for the service's answer before the row is
        // filled.
        val added = shoppingListItemService.isOnShoppingList(groceryItem).blockingGet()
        when (binding) {
            is ItemPersonnalOfferBinding -> { binding.name.text = name; binding.added.isChecked = added }
            is ItemSummaryFlyerBinding -> { binding.name.text = name; binding.added.isChecked = added }
        }
    }
}
