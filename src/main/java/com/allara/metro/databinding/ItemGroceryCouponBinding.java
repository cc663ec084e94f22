package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_grocery_coupon; no code uses it yet, so the layout is its root alone. */
public class ItemGroceryCouponBinding extends BaseDataBinding {
    public ItemGroceryCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
