/*
 * Adds nothing to its parent: the enable flag, listener and action type, and the way bindVariables
 * applies them, all come from LayoutInStoreAirMileGroceryListBinding, so this layout needs views
 * with the ids icon and description.
 */
package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_store_in_range_voucher: the same grocery-list in-store banner as
 * layout/layout_in_store_air_mile_grocery_list.
 */
public class LayoutStoreInRangeVoucherBinding extends LayoutInStoreAirMileGroceryListBinding {
    public LayoutStoreInRangeVoucherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
