/*
 * Receives the results of loading personal offers and flyer items into
 * ShoppingListPersonalOffersActivity. Both success consumers share one display path, and both
 * failure consumers share one error path.
 */
package com.allara.metro.feature.shoppinglist

import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.enums.ErrorType
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Shows the loaded items, or the empty state when there are none. */
private fun ShoppingListPersonalOffersActivity.showItems(items: List<*>) {
    showLoading(false)
    // The presenter's data is replaced before notifyDataSetChanged so the redraw reads the new
    // items.
    presenter.replace(items)
    presenter.notifyDataSetChanged()
    // An empty result hides the list behind the empty-list message.
    if (items.isEmpty()) setError(ErrorType.FLYERS_LIST_EMPTY)
}

private fun ShoppingListPersonalOffersActivity.showLoadError(error: Throwable) {
    // The error is logged; the user sees only the generic flyer error, for offers and flyers
    // alike.
    Timber.tag("ShoppingListOffers").e(error)
    showLoading(false)
    setError(ErrorType.SHOPPING_LIST_FLYER_ERROR)
}

class OffersLoadedConsumer(private val activity: ShoppingListPersonalOffersActivity) : Consumer<List<PersonalOffer>> {
    override fun accept(offers: List<PersonalOffer>) = activity.showItems(offers)
}

class OffersLoadFailedConsumer(private val activity: ShoppingListPersonalOffersActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) = activity.showLoadError(error)
}

class FlyersLoadedConsumer(private val activity: ShoppingListPersonalOffersActivity) : Consumer<List<FlyerItem>> {
    override fun accept(items: List<FlyerItem>) = activity.showItems(items)
}

class FlyersLoadFailedConsumer(private val activity: ShoppingListPersonalOffersActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) = activity.showLoadError(error)
}
