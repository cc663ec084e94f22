/*
 * Lists either personal offers or this week's store flyer items, and lets each tap add or remove
 * an item on the shopping list. loadItems picks the source: without a network it leaves a pending
 * network snack bar in preferences and closes the task. With a network, an anonymous session loads
 * personal offers and any other loads flyers. onItemClick toggles the item through
 * ShoppingListItemService, shows a snack bar for the new state and redraws that row.
 */
package com.allara.metro.feature.shoppinglist

import android.view.View
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.AppPreferences
import com.allara.metro.dao.FlyerItemDao
import com.allara.metro.model.entities.FlyerItem
import com.allara.metro.model.entities.GroceryItem
import com.allara.metro.model.entities.PersonalOffer
import com.allara.metro.model.enums.SnackBarType
import com.allara.metro.service.ScreenTracker
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.api.MetroApiClient
import com.allara.metro.util.ResourceChecker
import com.allara.metro.util.SnackBarBuilder
import com.allara.metro.util.isNetworkAvailable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R

class ShoppingListPersonalOffersActivity : ItemListActivity(), ShoppingListPresenter.ShoppingListView<GroceryItem> {
    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService
    @Inject
    lateinit var metroApiClient: MetroApiClient
    @Inject
    lateinit var flyerItemDao: FlyerItemDao

    override fun onResume() {
        super.onResume()

        ScreenTracker.personalOffers.track(ShoppingListPersonalOffersActivity::class.java)
    }

    public override fun createAdapter(): ShoppingListPresenter {
        // The presenter gets this activity as its view, so row taps arrive at onItemClick.
        return ShoppingListOffersPresenter(userSessionData, shoppingListItemService).apply { view = this@ShoppingListPersonalOffersActivity }
    }

    override fun onItemClick(view: View, item: GroceryItem, position: Int) {
        // RESULT_OK is set on every tap, before the update runs.
        item.also { groceryItem ->
            setResult(RESULT_OK)

            when (groceryItem) {
                is PersonalOffer -> {
                    // The update flips isAdded. It is subscribed with no scheduler and no error
                    // handler. A GroceryItem that is neither PersonalOffer nor FlyerItem is not
                    // updated but still gets a snack bar.
                    shoppingListItemService.update(groceryItem, !groceryItem.isAdded).subscribe()
                }
                is FlyerItem -> {
                    shoppingListItemService.update(groceryItem, !groceryItem.isAdded).subscribe()
                }
            }

            SnackBarBuilder(this, this).apply {
                type = SnackBarType.CHECK
                // blockingGet waits on the calling thread for the membership check. True shows
                // flyer_detail_added and false shows flyer_detail_removed.
                setMessage(if (shoppingListItemService.isOnShoppingList(groceryItem).blockingGet())
                    R.string.flyer_detail_added else R.string.flyer_detail_removed
                )
            }.show()
            // Only the tapped row is redrawn, to show its new state.
            presenter.notifyItemChanged(position)
        }
    }

    override fun loadItems() {
        // Clears any earlier error and shows loading before either branch runs.
        setError(null)
        showLoading(true)

        if (isNetworkAvailable(this)) {
            if (userSessionData.isAnonymous) {
                compositeDisposable.add(
                    metroApiClient.getPersonalOffers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OffersLoadedConsumer(this), OffersLoadFailedConsumer(this))
                )
            } else {
                loadFlyers()
            }
        } else {
            // If the string resource is absent, the stored title is null.
            val message = if (ResourceChecker.hasResource(this, R.string.error_no_network))
                getString(R.string.error_no_network) else null

            // Stores a pending network snack bar in the preferences before the task is closed.
            if (AppPreferences.instance == null) {
                // The preferences singleton is created here if no other code has created it yet.
                AppPreferences.instance = AppPreferences(applicationContext)
            }
            val editor = AppPreferences.instance!!.sharedPreferences.edit()
            editor.putBoolean("snack_bar_to_show", true)
            editor.putInt("snack_bar_type", SnackBarType.NETWORK.id)
            editor.putString("snack_bar_title", message)
            editor.putString("snack_bar_detail", null)
            // The stored duration is 3000 ms, which is three seconds.
            editor.putLong("snack_bar_duration", 3000L)
            // apply writes asynchronously, but the values are already in memory before
            // finishAffinity runs.
            editor.apply()

            // Closes this activity and those below it in the task that share its affinity.
            finishAffinity()
        }
    }

    /**
     * Loads the current week's flyer items for the store, with the same threading and disposal as
     * the offers request.
     */
    fun loadFlyers() {
        compositeDisposable.add(
            metroApiClient.getFlyerItemsForStoreCurrentWeek()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FlyersLoadedConsumer(this), FlyersLoadFailedConsumer(this))
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
