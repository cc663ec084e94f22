package core.base.app.ui.showcase

import com.allara.metro.model.entities.GroceryItem
import io.reactivex.rxjava3.core.Single

/** The showcase of the user's personal offers, then the items of this week's flyer. */
abstract class OffersBaseFragment : ShowcaseBaseFragment<GroceryItem>() {
    /**
     * The list waits for both calls; an error in either one fails the whole list. Offers come
     * first.
     */
    override fun loadItems(): Single<List<GroceryItem>> =
        Single.zip(apiClient.getPersonalOffers(), apiClient.getFlyerItemsForStoreCurrentWeek()) { offers, flyerItems ->
            offers + flyerItems
        }
}
