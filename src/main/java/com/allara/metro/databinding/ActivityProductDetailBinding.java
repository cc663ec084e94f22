package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_product_detail; no code uses it yet, so the layout is its root alone. */
public class ActivityProductDetailBinding extends BaseDataBinding {
    public ActivityProductDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
