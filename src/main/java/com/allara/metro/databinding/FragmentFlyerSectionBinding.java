package com.allara.metro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_flyer_section; no code uses it yet, so the layout is its root alone. */
public class FragmentFlyerSectionBinding extends BaseDataBinding {
    /**
     * Exposes no views and no variables; anything inside is reached only through the root.
     */
    public FragmentFlyerSectionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
