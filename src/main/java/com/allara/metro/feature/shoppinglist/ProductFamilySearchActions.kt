/*
 * Handles the outcomes of the product family search fragment's calls: adding a searched family,
 * adding a typed description, and loading search results. A successful add resets the search and
 * confirms with a snack bar, while a failed add is only logged. Search results replace the
 * adapter's items, and both search outcomes end the loading state.
 */
package com.allara.metro.feature.shoppinglist

import com.allara.metro.model.dto.SearchedProductFamilyDTO
import com.allara.metro.model.enums.SnackBarType
import com.allara.metro.util.SnackBarBuilder
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import metro.mobile.R
import timber.log.Timber

/** A searched family is on the list: the search is reset and a snack bar says so. */
class ProductFamilyAddedAction(private val fragment: ProductFamilySearchFragment) : Action {
    override fun run() = confirmAdded(fragment)
}

/** A typed description is on the list: the same confirmation as for a family. */
class DescriptionAddedAction(private val fragment: ProductFamilySearchFragment) : Action {
    override fun run() = confirmAdded(fragment)
}

private fun confirmAdded(fragment: ProductFamilySearchFragment) {
    // The reset is sent first, so it happens even when the fragment has no activity and no snack
    // bar can be shown.
    fragment.listener?.onSearchReset()
    val activity = fragment.activity ?: return
    SnackBarBuilder(activity, activity).apply {
        type = SnackBarType.CHECK
        setMessage(R.string.flyer_detail_added)
    }.show()
}

object ProductFamilyErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // The user sees no message when an add fails.
        Timber.tag("ProductFamilySearch").e(error, "Family not added")
    }
}

object DescriptionErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.tag("ProductFamilySearch").e(error, "Description not added")
    }
}

/** The server's families replace the shown results. */
class SearchResultsAction(private val fragment: ProductFamilySearchFragment) : Consumer<List<SearchedProductFamilyDTO>> {
    override fun accept(results: List<SearchedProductFamilyDTO>) {
        fragment.listener?.setLoading(false)
        // Clearing and then adding replaces the list in place; an empty result leaves no rows.
        fragment.searchAdapter.items.clear()
        fragment.searchAdapter.items.addAll(results)
        fragment.searchAdapter.notifyDataSetChanged()
    }
}

class SearchErrorAction(private val fragment: ProductFamilySearchFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.listener?.setLoading(false)
        Timber.tag("ProductFamilySearch").e(error, "Search failed")
    }
}
