package ui.app.main.tabs.shoppinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.allara.metro.feature.navigation.NavigationFragment
import metro.mobile.R

/** The shopping list tab. */
class ShoppingListFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.fragment_grocery_list, container, false).root
}
