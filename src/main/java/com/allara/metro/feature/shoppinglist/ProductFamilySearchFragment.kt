/*
 * Searches product families as the user types and adds the chosen one to the shopping list.
 * onQueryTextChange sends each non-empty text to MetroApiClient and hands the result to
 * SearchResultsAction or SearchErrorAction. Tapping a result looks its id up in StoreContext and
 * adds that family. Submitting adds the typed text itself. Every request runs on the io scheduler,
 * delivers on the main thread and is held in disposables, and listener is told when searching
 * starts or stops.
 */
package com.allara.metro.feature.shoppinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.metro.core.ui.common.BaseFragment
import com.allara.common.decoration.DividerDecoration
import com.allara.common.list.ShoppingListPresenter
import com.allara.metro.databinding.FragmentProductFamilySearchBinding
import com.allara.metro.model.dto.SearchRequestDTO
import com.allara.metro.model.dto.SearchedProductFamilyDTO
import com.allara.metro.service.ShoppingListItemService
import com.allara.metro.service.api.MetroApiClient
import com.allara.metro.service.repository.StoreContext
import com.allara.metro.ui.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import metro.mobile.R

class ProductFamilySearchFragment : BaseFragment(),
    ShoppingListPresenter.ShoppingListView<SearchedProductFamilyDTO?>, SearchView.OnQueryTextListener {
    @Inject
    lateinit var metroApiClient: MetroApiClient
    @Inject
    lateinit var shoppingListItemService: ShoppingListItemService
    @Inject
    lateinit var repository: StoreContext
    var listener: SearchListener? = null
    /**
     * Handle of the latest search only. The next text change removes it from disposables, which
     * also disposes it.
     */
    private var searchRequest: Disposable? = null
    lateinit var binding: FragmentProductFamilySearchBinding

    /**
     * Created on first use and reused afterwards. It gets this fragment as its view, so row clicks
     * come back to onItemClick.
     */
    val searchAdapter: SearchAdapter by lazy {
        SearchAdapter().apply { view = this@ProductFamilySearchFragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = searchAdapter
        // An index of -1 appends the divider after any decorations already added.
        binding.recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider_list)), -1)
    }

    override fun onItemClick(view: View, item: SearchedProductFamilyDTO?, position: Int) {
        // A null item, or an id StoreContext cannot resolve, is ignored without feedback. The
        // searched entry's note is carried into the added family.
        item?.let { searchedProductFamlilyDTO ->
            repository.getProductFamily(searchedProductFamlilyDTO.id)?.let { productFamlily ->
                var note = searchedProductFamlilyDTO.note

                // The keyboard is hidden before the add starts, so it is gone whether the add
                // succeeds or fails.
                hideKeyboard(binding.recyclerView)

                disposables.add(
                    shoppingListItemService.addUserProductFamily(productFamlily, note)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProductFamilyAddedAction(this), ProductFamilyErrorHandler)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to container to the fragment manager.
        binding = FragmentProductFamilySearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds the raw query as a free-text entry with a null note instead of a searched family. An
     * empty query only hides the keyboard. Returns true so the SearchView treats the submit as
     * handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        hideKeyboard(binding.recyclerView)
        if (query.isNotEmpty()) {
            disposables.add(
                shoppingListItemService.addUserProductFamily(query, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DescriptionAddedAction(this), DescriptionErrorHandler)
            )
        }
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each keystroke starts a new request and cancels the previous one, so a late answer
        // cannot replace newer results or refill a cleared list.
        searchRequest?.let(disposables::remove)
        if (newText.isNotEmpty()) {
            // Loading is switched on before the request is built. Turning it off is left to the
            // result and error actions.
            listener?.setLoading(true)
            val searchRequestDTO = SearchRequestDTO(newText)
            disposables.add(
                metroApiClient.searchProductFamilies(searchRequestDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResultsAction(this), SearchErrorAction(this))
                    .also { searchRequest = it }
            )
        } else {
            // Empty text, such as after deleting the last character, stops loading and empties the
            // list instead of sending a search.
            listener?.setLoading(false)
            searchAdapter.items.clear()
            searchAdapter.notifyDataSetChanged()
        }
        return true
    }

    /**
     * This interfaces is for managing search events.
     */
    interface SearchListener {
        fun onSearchReset()

        /**
         * @param active search is active or not.
         */
        fun setLoading(active: Boolean)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
