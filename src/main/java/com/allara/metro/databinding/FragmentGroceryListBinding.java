/*
 * Looks up the shopping-list screen's views once at construction: a search view with its progress
 * indicator, two buttons and the family ListView. It has no inflate of its own, so it is built
 * through the base class from a root that is already inflated.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import metro.mobile.R;

/** Binding of layout/fragment_grocery_list (ShoppingListFragment): the family search, the list's entries, its families. */
public class FragmentGroceryListBinding extends BaseDataBinding {
    @NonNull public final SearchView searchView;
    /**
     * Typed as a plain View, so callers can change its visibility or other View properties but
     * nothing specific to a progress widget without a cast.
     */
    @NonNull public final View searchProgress;
    @NonNull public final Button usualProductsButton;
    @NonNull public final Button offersButton;
    @NonNull public final ListView familyList;

    public FragmentGroceryListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        searchView = root.findViewById(R.id.search_view);
        searchProgress = root.findViewById(R.id.search_progress);
        usualProductsButton = root.findViewById(R.id.usual_products_button);
        offersButton = root.findViewById(R.id.offers_button);
        familyList = root.findViewById(R.id.family_list);
    }
}
