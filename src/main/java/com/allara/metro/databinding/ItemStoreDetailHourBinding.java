package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_store_detail_hour; no code uses it yet, so the layout is its root alone. */
public class ItemStoreDetailHourBinding extends BaseDataBinding {
    public ItemStoreDetailHourBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
