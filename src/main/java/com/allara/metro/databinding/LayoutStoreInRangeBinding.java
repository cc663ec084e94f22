package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/layout_store_in_range: the same home in-store banner as layout/layout_in_store_air_mile. */
public class LayoutStoreInRangeBinding extends LayoutInStoreAirMileBinding {
    /**
     * Fields and variables all come from LayoutInStoreAirMileBinding, so this layout needs the
     * same icon, title and description ids.
     */
    public LayoutStoreInRangeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
