package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_flyer; no code uses it yet, so the layout is its root alone. */
public class ItemFlyerBinding extends BaseDataBinding {
    public ItemFlyerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
