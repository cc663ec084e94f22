package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/pager_item_showcase_coupon; no code uses it yet, so the layout is its root alone. */
public class PagerItemShowcaseCouponBinding extends BaseDataBinding {
    /**
     * Component and root go unchanged to BaseDataBinding; the layout's views are not looked up.
     */
    public PagerItemShowcaseCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
