package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_coupon_detail; no code uses it yet, so the layout is its root alone. */
public class ActivityCouponDetailBinding extends BaseDataBinding {
    public ActivityCouponDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
