package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/pager_item_pharmacy_hours; no code uses it yet, so the layout is its root alone. */
public class PagerItemPharmacyHoursBinding extends BaseDataBinding {
    public PagerItemPharmacyHoursBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
