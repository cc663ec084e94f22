/*
 * Shows the user's product families from the local database in a plain list, and tapping one opens
 * its detail screen. A child ProductFamilySearchFragment receives the search view's queries. It
 * reports back through SearchListener to clear the query, restore the list and toggle the progress
 * bar. The list is reloaded on every resume and on search reset. Buttons open the usual products
 * and the personal offers, and an argument can open the usual products on resume.
 */
package ui.app.main.tabs.shoppinglist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.allara.metro.dao.DaoSession
import com.allara.metro.databinding.FragmentGroceryListBinding
import com.allara.metro.di.inject
import com.allara.metro.feature.navigation.NavigationFragment
import com.allara.metro.feature.shoppinglist.ProductFamilySearchFragment
import com.allara.metro.feature.shoppinglist.ShoppingListPersonalOffersActivity
import com.allara.metro.feature.shoppinglist.UserProductFamilyDetailActivity
import com.allara.metro.feature.shoppinglist.UsualProductListActivity
import com.allara.metro.model.entities.UserProductFamily
import javax.inject.Inject
import metro.mobile.R

/**
 * The shopping list tab: the families on the list (a tap opens one), the product-family search that adds
 * to it, and the entries to the usual products and the week's offers.
 */
class ShoppingListFragment : NavigationFragment(), ProductFamilySearchFragment.SearchListener {
    @Inject
    lateinit var daoSession: DaoSession

    lateinit var binding: FragmentGroceryListBinding
    /**
     * Must match the adapter's rows one to one, because the click listener looks up a family by
     * row position.
     */
    private var families: List<UserProductFamily> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grocery_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A search fragment restored by the child manager is reused. A new one is added only when
        // none exists, so recreation never stacks two.
        val search = childFragmentManager.findFragmentById(R.id.search_container) as ProductFamilySearchFragment?
            ?: ProductFamilySearchFragment().also { childFragmentManager.beginTransaction().replace(R.id.search_container, it).commit() }
        // The listener is set again on every view creation, so a restored search fragment reports
        // to this instance.
        search.listener = this
        // The search fragment handles the query text itself, since it is passed as the search
        // view's query listener.
        binding.searchView.setOnQueryTextListener(search)
        binding.usualProductsButton.setOnClickListener { openUsualProducts() }
        binding.offersButton.setOnClickListener {
            startActivity(Intent(requireContext(), ShoppingListPersonalOffersActivity::class.java))
        }
        binding.familyList.setOnItemClickListener { _, _, position, _ ->
            UserProductFamilyDetailActivity.start(this, families[position].id)
        }
    }

    /** The list may have changed in the screens this tab opened. */
    override fun onResume() {
        super.onResume()
        showFamilies()
        // The home's usual-product showcase opens the tab on the usual products ("see all")
        if (arguments?.getBoolean(OPEN_ESSENTIAL) == true) {
            // The flag is removed before opening, so coming back to the tab, which runs onResume
            // again, does not open the usual products a second time.
            arguments?.remove(OPEN_ESSENTIAL)
            openUsualProducts()
        }
    }

    private fun openUsualProducts() {
        startActivity(Intent(requireContext(), UsualProductListActivity::class.java))
    }

    override fun onSearchReset() {
        // submit is false, so clearing the text does not start a new search.
        binding.searchView.setQuery("", false)
        showFamilies()
    }

    override fun setLoading(active: Boolean) {
        binding.searchProgress.visibility = if (active) View.VISIBLE else View.GONE
    }

    private fun showFamilies() {
        // loadAll reads the whole table synchronously on the calling thread each time.
        families = daoSession.userProductFamilyDao.loadAll()
        // Row texts follow the order of families, and each name is taken with null as its second
        // argument.
        binding.familyList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            families.map { it.getName(requireContext(), null) })
    }

    companion object {
        /**
         * The argument key a caller sets to true to have the next resume open the usual products.
         */
        const val OPEN_ESSENTIAL = "open essential"
    }
}
