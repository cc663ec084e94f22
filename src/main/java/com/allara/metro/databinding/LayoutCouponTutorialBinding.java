package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_coupon_tutorial; no code uses it yet, so the layout is its root alone. */
public class LayoutCouponTutorialBinding extends BaseDataBinding {
    /**
     * The component may be null; the root goes to BaseDataBinding unchanged and nothing else is
     * looked up.
     */
    public LayoutCouponTutorialBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
