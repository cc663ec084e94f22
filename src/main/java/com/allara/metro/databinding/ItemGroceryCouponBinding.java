/*
 * Looks up the row's single name TextView once at construction; with no inflate and no variables,
 * it is created through the base class and the caller sets the text.
 */
package com.allara.metro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import metro.mobile.R;

/** Binding of layout/item_grocery_coupon: the item's name. */
public class ItemGroceryCouponBinding extends BaseDataBinding {
    @NonNull public final TextView name;

    public ItemGroceryCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        name = root.findViewById(R.id.name);
    }
}
